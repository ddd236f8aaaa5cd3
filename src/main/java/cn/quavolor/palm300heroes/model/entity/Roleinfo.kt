package cn.quavolor.palm300heroes.model.entity

/**
 * 角色信息
 */

data class Roleinfo(
    //role name
    var RoleName: String? = null,
    //role guid
    var RoleGuid: String? = null,
    var MasterLv: String? = null,
    //收费会员
    var LvVIP: String? = null,
    //排名
    var Elo: String? = null
)
