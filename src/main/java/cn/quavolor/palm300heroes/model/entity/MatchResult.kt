package cn.quavolor.palm300heroes.model.entity

/**
 * 比赛结果
 */
data class MatchResult(
        var matchId: String = "",
        var matchType: Int = 1,
        var matchDate: String = "",
        var winKillCount: Int = 0,
        var loseKillCount: Int = 0,
        var usedTime: Int = 0,
        var matchSideJson: String = ""
)
