package cn.quavolor.palm300heroes.model.entity

/**
 * 发送重置密码验证码
 */
data class ResetPwdCodeEntity(
        var success: Boolean = false,
        var code: Int = 0,
        var msg: String = ""
)
