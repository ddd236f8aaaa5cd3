/*
 * Response envelope with a status code, message, success flag and the match list payload.
 */
package cn.quavolor.palm300heroes.model.entity.jump

data class JumpBattleList(
    val code: Int = 0,
    val msg: String = "",
    val success: Boolean = false,
    val data: JumpBattleListData
)
