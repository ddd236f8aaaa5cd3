/*
 * Immutable role record that also carries an account id and a data String; every field defaults to
 * empty.
 */
package cn.quavolor.palm300heroes.model.entity.jump

data class JumpRoleInfo(
        val roleId: String = "",
        val accountId: String = "",
        val guid: String = "",
        val roleName: String = "",
        val data: String = "",
        val updateTime: String = ""
)
