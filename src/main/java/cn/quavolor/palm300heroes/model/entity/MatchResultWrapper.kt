/*
 * Holds one match's summary: kill counts for each side, preformatted time, type and result text,
 * and the winning and losing side entries.
 */
package cn.quavolor.palm300heroes.model.entity

/**
 * Every property has a default, so it can be built with no arguments; only matchDate may hold
 * null.
 */
data class MatchResultWrapper (
    var matchId: String = "",
    var matchDate: String? = "",
    var winKillCount: Int = 0,
    var loseKillCount: Int = 0,
    var usedTimeFormat: String = "",
    var matchTypeFormat: String = "",
    var matchResultFormat: String = "",
    var winMatchSide: List<MatchSideWrapper> = ArrayList(),
    var loseMatchSide: List<MatchSideWrapper> = ArrayList()
)
