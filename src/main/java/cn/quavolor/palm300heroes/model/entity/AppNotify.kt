/*
 * Immutable record of four string fields, each defaulting to an empty string.
 */
package cn.quavolor.palm300heroes.model.entity

data class AppNotify(
        val hid: String = "",
        val title: String = "",
        val content: String = "",
        val updateTime: String = ""
)
