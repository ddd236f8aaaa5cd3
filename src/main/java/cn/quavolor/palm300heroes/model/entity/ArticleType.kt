/*
 * Pairs an article type id with its name; the id is read-only and the name can change.
 */
package cn.quavolor.palm300heroes.model.entity

data class ArticleType(
        val id: Int = 0,
        var name: String = ""
)
