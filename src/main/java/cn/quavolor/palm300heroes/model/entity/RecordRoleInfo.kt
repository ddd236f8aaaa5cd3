package cn.quavolor.palm300heroes.model.entity

/**
 * 记录查询 用到的角色信息
 */
data class RecordRoleInfo(
        var roleId: Long = 0,
        var roleName: String = "",
        var roleLevel: Int = 0,
        var jumpValue: Long = 0,
        var winCount: Long = 0,
        var matchCount: Long = 0,
        var winRate: String = "",
        var updateTime: String = "",
        var rankJson: String = "",
        var addTime: String = ""
)
