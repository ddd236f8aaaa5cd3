/*
 * Immutable role record with String id, name, guid and update time, each defaulting to empty.
 */
package cn.quavolor.palm300heroes.model.entity.jump

data class JumpRole (
        val roleId: String = "",
        val roleName: String = "",
        val guid: String = "",
        val updateTime: String = ""
)
