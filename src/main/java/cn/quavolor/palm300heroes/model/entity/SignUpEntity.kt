/*
 * Carries a success flag, code and message, defaulting to false, zero and empty.
 */
package cn.quavolor.palm300heroes.model.entity

data class SignUpEntity(var success: Boolean = false, var code: Int = 0, var msg: String = "")
