/*
 * Holds team-wide match totals; every field is mutable and defaults to zero, so an empty instance
 * can be filled in later.
 */
package cn.quavolor.palm300heroes.model.entity

data class MatchTeamResult(
        var teamElo: Double = 0.toDouble(),
        var teamKda: Double = 0.toDouble(),
        var teamKillCount: Int = 0,
        var teamDeathCount: Int = 0,
        var teamAssistCount: Int = 0,
        var teamTowerDestroy: Int = 0,
        var teamArmyKillCount: Int = 0,
        var teamMoney: Long = 0.toLong(),
        var teamResult: Int = 0
)
