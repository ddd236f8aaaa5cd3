/*
 * Holds a flat set of read-only Long and String fields; each has a default, so an instance can be
 * built from any subset of them.
 */
package cn.quavolor.palm300heroes.model.entity

data class MsgItem(
        val id: Long = 0,
        val articleid: Long = 0,
        val luid: Long = 0,
        val content: String = "",
        val uid: Long = 0,
        val name: String = "",
        val head: String = "",
        val status: Long = 0,
        val pltime: String = "",
        val zzyd: Long = 0,
        val floor: Long = 0,
        val fid: Long = 0,
        val fuid: Long = 0,
        val funame: String = "",
        val bid: Long = 0,
        val heroid: Long = 0,
        val itemid: Long = 0,
        val title: String = ""
)
