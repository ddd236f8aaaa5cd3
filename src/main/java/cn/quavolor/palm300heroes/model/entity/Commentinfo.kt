/*
 * Holds one page of comments with its page counters and type.
 */
package cn.quavolor.palm300heroes.model.entity

data class Commentinfo(
    var page: Long = 0,
    var zpage: Long = 0,
    var type: Long = 0,
    var list: List<CommentItem>? = null
)
