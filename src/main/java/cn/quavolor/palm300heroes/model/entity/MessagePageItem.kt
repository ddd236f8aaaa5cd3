/*
 * Wraps a NotificationItem list with two page strings; msgList has no default.
 */
package cn.quavolor.palm300heroes.model.entity

data class MessagePageItem(
        val Page: String = "",
        val Zpge: String = "",
        val msgList: List<NotificationItem>
)
