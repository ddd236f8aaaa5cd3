/*
 * Role record with Long ids defaulting to zero and a String name defaulting to empty.
 */
package cn.quavolor.palm300heroes.model.entity.jump

data class JumpRoleInfoSimple(
    val RoleID: Long = 0L,
    val AccountID: Long = 0L,
    val Guid: Long = 0L,
    val RoleName: String = ""
)
