/*
 * Innermost container carrying the list of individual JumpBattleInfo match records.
 */
package cn.quavolor.palm300heroes.model.entity.jump

data class JumpBattleMatchs(
    val Matchs: List<JumpBattleInfo>
)
