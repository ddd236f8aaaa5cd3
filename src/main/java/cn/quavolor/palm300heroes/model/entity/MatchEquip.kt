/*
 * Equipment id, name and icon; defaults are zero and empty strings.
 */
package cn.quavolor.palm300heroes.model.entity

data class MatchEquip(
    var equipId: Long = 0,
    var equipName: String = "",
    var equipIcon: String = ""
)
