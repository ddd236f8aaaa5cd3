/*
 * Immutable record of one notification message with numeric ids, a text body and a time value.
 */
package cn.quavolor.palm300heroes.model.entity

/**
 * Every field has a default of zero or empty string, so a caller can omit any of them.
 */
data class NotificationItem(
        val msgid: Long = 0,                    // 消息id
        val msg: String = "",                   // 消息内容
        val taskid: Long = 0,                   // 任务id
        val shopid: Long = 0,
        val itemid: Long = 0,
        val jfid: Long = 0,
        val zjitemid: Long = 0,
        val msguid: Long = 0,
        val msgbuid: Long = 0,
        val time: Long = 0,
        val steam: Long = 0,
        val sfyd: Long = 0
)
