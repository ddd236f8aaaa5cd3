/*
 * Holds one article record; equality, hashing and copy compare every constructor property.
 */
package cn.quavolor.palm300heroes.model.entity

/**
 * All parameters have defaults (numbers 0, strings null), so it can be built with no arguments.
 */
data class Articleinfo(
        var id: Long = 0,
        var title: String? = null,
        var img: String? = null,
        var contentimg: String? = null,
        var type: Long = 0,
        var view: Long = 0,
        var content: String? = null,
        var good: Long = 0,
        var bad: Long = 0,
        var authoruid: Long = 0,
        var fbtime: Long = 0,
        var comment: Long = 0,
        var commentx: Long = 0
)
