/*
 * Holds one match's role name, id, type and result together with the winning and losing side.
 */
package cn.quavolor.palm300heroes.model.entity.jump

/**
 * Only winSide and loseSide lack defaults, so each construction must supply both.
 */
data class JumpBattleInfoWrapper(
    val roleName: String = "",
    val matchId: String = "",
    val matchType: Long = 0,
    val matchResult: Long = 0,
    val winSide: BattlePlayerSide,
    val loseSide: BattlePlayerSide
)
