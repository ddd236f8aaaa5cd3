/*
 * Keeps two separate HeroItem lists, jjctiem and zcitem, both required.
 */
package cn.quavolor.palm300heroes.model.entity

data class HeroItemList(
    val jjctiem: List<HeroItem>,
    val zcitem: List<HeroItem>
)
