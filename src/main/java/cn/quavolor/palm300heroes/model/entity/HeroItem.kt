/*
 * Holds one item with its Info; price and extra may be omitted.
 */
package cn.quavolor.palm300heroes.model.entity

data class HeroItem(
    val id: Int,
    val itemid: Int,
    val itemname: String,
    val itemimg: String,
    val info: Info,
    val price: String = "",
    val extra: String? = null
)
