/*
 * Players alone is nullable, so callers must handle null despite its empty-list default.
 */
package cn.quavolor.palm300heroes.model.entity.jump

data class JumpBattleInfo(
    val MTID: String = "",
    val MTIDInt: Long = 0L,
    val MID: Long = 0L,
    val UsedTime: Long = 0L,
    val Players: List<Player>? = emptyList(),
    val CreateTime: Long = 0L,
    val KillTrees: String = ""
)
