package cn.quavolor.palm300heroes.model.entity

/**
 * 双方对战情况配置包装类
 */
data class MatchSideWrapper(
        var roleName: String = "",
        var roleLevel: Int = 0,

        var heroName: String = "",
        var heroIcon: String = "",
        var heroLevel: Int = 0,
        var result: Int = 0,
        var teamResult: Int = 0,
        var firstWin: Boolean = false,

        var killCount: Int = 0,
        var deathCount: Int = 0,
        var assistCount: Int = 0,
        var towerDestroy: Int = 0,
        var killUnitCount: Int = 0,

        var totalMoney: Int = 0,
        var rewardMoney: Int = 0,
        var rewardExp: Int = 0,

        var jumpValue: Int = 0,
        var winRate: String = "", // 胜率
        var elo: Int = 0,
        var kda: Int = 0,

        var skillList: MutableList<MatchSkill> = mutableListOf(), // 技能列表
        var equipList: MutableList<MatchEquip> = mutableListOf(),

        var matchTeamResult: MatchTeamResult? = null
)
