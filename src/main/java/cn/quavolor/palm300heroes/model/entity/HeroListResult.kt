/*
 * Every field defaults: code 0, empty msg and no Hero entries.
 */
package cn.quavolor.palm300heroes.model.entity

data class HeroListResult(
    val code: Int = 0,
    val msg: String = "",
    val data: List<Hero> = emptyList()
)
