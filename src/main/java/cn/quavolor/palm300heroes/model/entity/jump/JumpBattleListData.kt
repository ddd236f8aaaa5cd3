/*
 * Middle layer of the list response, holding only the nested match container.
 */
package cn.quavolor.palm300heroes.model.entity.jump

data class JumpBattleListData(
    val Matchs: JumpBattleMatchs
)
