/*
 * Four string fields (playerId, roleName, guid, updateTime), each defaulting to empty.
 */
package cn.quavolor.palm300heroes.model.entity.jump

data class BattleRole(
    val playerId: String = "",
    val roleName: String = "",
    val guid: String = "",
    val updateTime: String = ""
)
