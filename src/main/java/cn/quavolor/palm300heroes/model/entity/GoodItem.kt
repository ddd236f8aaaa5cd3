/*
 * One entry whose Long articleid and uid lack defaults, so every construction must pass them.
 */
package cn.quavolor.palm300heroes.model.entity

data class GoodItem(val name: String = "", val head: String = "", val articleid: Long, val uid: Long, val title: String = "")
