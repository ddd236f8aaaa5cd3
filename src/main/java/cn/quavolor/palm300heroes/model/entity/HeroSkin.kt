/*
 * Describes one hero skin as an immutable record that holds the hero's id and name alongside the
 * skin's.
 */
package cn.quavolor.palm300heroes.model.entity

data class HeroSkin(val heroId: Int,
                    val heroName: String,
                    val skinId: Int,
                    val skinName: String,
                    val skinAlias: String,
                    val skinType: String,
                    val sortId: Int
)
