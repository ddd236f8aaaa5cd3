package cn.quavolor.palm300heroes.model.entity

/**
 * 重置密码
 */
data class ResetPwdEntity(
        var success: Boolean = false,
        var code: Int = 0,
        var msg: String = ""
)
