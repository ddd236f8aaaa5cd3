/*
 * Holds one player's record for a single match: role and hero identity, result flags, combat
 * counts, money and experience rewards, rating figures, and the skills and equipment used. Every
 * property has a default, so an empty instance can be built and filled in later.
 */
package cn.quavolor.palm300heroes.model.entity

/**
 * As a data class, equality, hashCode and copy cover all these mutable properties, including both
 * lists.
 */
data class MatchSide(
        var roleName: String = "",
        var roleId: Long = 0,
        var roleLevel: Int = 0,
        var heroId: Long = 0,
        var heroName: String = "",
        var heroIcon: String = "",
        var heroLevel: Int = 0,
        var result: Int = 0,
        var teamResult: Int = 0,

        var firstWin: Boolean = false,

        var killCount: Int = 0,    // 击杀(玩家)
        var deathCount: Int = 0,    // 死亡
        var assistCount: Int = 0,  // 助攻
        var towerDestroy: Int = 0, // 摧毁(建筑)
        var killUnitCount: Int = 0,    // 击杀兵数

        var totalMoney: Int = 0,
        var rewardMoney: Int = 0,   // 赚取钻石
        var rewardExp: Int = 0,
        var jumpValue: Int = 0,

        var winCount: Int = 0,  // 对局：胜
        var matchCount: Int = 0,
        var elo: Int = 0,

        var kda: Int = 0,

        var skillList: List<MatchSkill> = arrayListOf(),
        var equipList: List<MatchEquip> = arrayListOf()
)
