/*
 * Holds id, title, type and view, all strings defaulting to empty.
 */
package cn.quavolor.palm300heroes.model.entity

data class HotArticleItem(
    val id: String = "",
    val title: String = "",
    val type: String = "",
    val `view`: String = ""
)
