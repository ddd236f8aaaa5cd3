/*
 * Three Long fields default to 0L; name and updateTime default to empty strings.
 */
package cn.quavolor.palm300heroes.model.entity.jump

data class GameZone(
    val guid: Long = 0L,
    val serverId: Long = 0L,
    val name: String = "",
    val mergeId: Long = 0L,
    val updateTime: String = ""
)
