/*
 * Holds a hero's id, name, career and icon, each defaulting to zero or empty text.
 */
package cn.quavolor.palm300heroes.model.entity

data class BannerHero (
    var id: Int = 0,
    var name: String = "",
    var career: String = "",
    var icon: String = ""
)
