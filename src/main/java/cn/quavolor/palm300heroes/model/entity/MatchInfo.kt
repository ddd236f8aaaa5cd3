package cn.quavolor.palm300heroes.model.entity

/**
 * 对战信息
 */
data class MatchInfo(
    var matchInfoId: Long = 0,

    var matchId: String = "",

    // 角色名
    var roleName: String = "",

    // 比赛类型
    var matchType: Int = 1,

    // 比赛结果
    var matchResult: Int = 1,

    // 比赛时间
    var matchDate: String = "",

    // 比分
    var matchScore: String = "",

    // 是否首胜
    var firstWin: Boolean = false,

    // KDA
    var kda: String = "",

    // 分数
    var elo: String = "",

    // 英雄ID
    var heroId: Long = 0,

    // 英雄等级
    var heroLevel: Int = 1,

    // 英雄名
    var heroName: String = "",

    // 英雄原画
    var heroIcon: String = ""
)
