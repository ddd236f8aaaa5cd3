package cn.quavolor.palm300heroes.model.entity

/**
 * 个人中心角色信息 item Bean
 */

data class RoleItem(
        var RoleName: String = "",
        var RoleID: Long = 0,
        var RoleLevel: Long = 0,
        var JumpValue: Long = 0,
        var WinCount: Long = 0,
        var MatchCount: Long = 0,
        var UpdateTime: String = ""
)
