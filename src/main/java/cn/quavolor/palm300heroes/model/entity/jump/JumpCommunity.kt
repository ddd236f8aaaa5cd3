/*
 * Record of one community entry; every field defaults to an empty string.
 */
package cn.quavolor.palm300heroes.model.entity.jump

data class JumpCommunity(
    val hid: String = "",
    val category: String = "",
    val image: String = "",
    val name: String = "",
    val updateTime: String = ""
)
