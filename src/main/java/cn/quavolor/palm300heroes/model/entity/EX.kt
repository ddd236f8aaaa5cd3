/*
 * Groups four HeroSKillItem lists, one each under q, w, e and r.
 */
package cn.quavolor.palm300heroes.model.entity

data class EX(
    val q: List<HeroSKillItem>,
    val w:List<HeroSKillItem>,
    val e: List<HeroSKillItem>,
    val r: List<HeroSKillItem>
)
