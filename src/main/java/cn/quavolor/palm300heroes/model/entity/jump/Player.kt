package cn.quavolor.palm300heroes.model.entity.jump

/**
 * Every field except PD, PE, MG and MS has a default of zero, an empty string or an empty list, so
 * constructing a Player needs only those four. Ep alone among the lists may be null. Generated
 * equals and copy cover every field, including the Any? ones.
 */
data class Player(
    val PlayerID: Long = 0L, // 玩家ID
    val RN: String = "", // 玩家名字
    val AM: List<Long> = listOf(),
    val Ep: List<Long>? = listOf(),
    val KM: List<Long> = listOf(),// 杀死的野怪
    val MD: List<Long> = listOf(),// 死亡野怪
    val SummonerLevel: Long = 0L, // 召唤师等级
    val HeroID: Int = 0, // 英雄ID
    val HeroLv: Int = 0, // 英雄的等级
    val Side: Int = 0, // 什么阵营
    val Result: Int = 0, // 结果
    val FirstWin: Int = 0, // 是否为初胜(0:不是,1:是)
    val SummonerSkill1: Long = 0L, // 召唤师技能1
    val SummonerSkill2: Long = 0L, // 召唤师技能2
    val TotalMoney: Long = 0L, // 获得的总金钱
    val KillUnit: Long = 0L, // 击杀小兵总数
    val KillPlayer: Long = 0L, // 击杀玩家数量
    val Death: Long = 0L, // 死亡数量
    val Assist: Long = 0L, // 助攻数量
    val ConKillMax: Long = 0L, // 最高连续击杀数量
    val MulKillMax: Long = 0L, // 最高连击数量
    val DestoryTower: Long = 0L, // 摧毁塔数量
    val Treat: Long = 0L, // 恢复血量总数
    val PutEyes: Long = 0L, // 插眼数量
    val DestoryEyes: Long = 0L, // 拔眼数量
    val AwardMoney: Long = 0L, // 收益真金
    val AwardExp: Long = 0L, // 收益经验
    val JumpMax: Long = 0L, // 最后跳跃次数
    val WinCount: Long = 0L, // 胜利次数
    val TotalCount: Long = 0L, // 总场次
    val KGGoal: Long = 0L, // 杀狗总数
    val IsSurrender: Long = 0L, // 是否投降
    val Elo: Long = 0L, // 积分
    val LUpTime: List<Long> = listOf(), // 升级时间
    val LUpSO: List<Long> = listOf(), // 升级时拥有金钱数量
    val SD: List<Long> = listOf(),
    val ED: List<Long> = listOf(),
    val TD: List<Long> = listOf(),
    val PD: Any?,
    val PE: Any?,
    val MG: Any?,
    val MS: Any?,
    val HS: Long = 0L,
    val Guid: Long = 0L,
    val FV: Long = 0L
)
