/*
 * Holds one past-match entry; MatchList keeps these in its List property.
 */
package cn.quavolor.palm300heroes.model.entity

/**
 * Hero has no default value, so every constructor call must pass it.
 */
data class MatchItem(
        var MatchID: String = "",

        var MatchType: Int = 0,

        var HeroLevel: Int = 0,

        var Result: Int = 0,

        var MatchDate: String = "",

        var Hero: MatchHero
)
