/*
 * Holds seven mutable Long counts, each defaulting to zero, so `HomeData()` builds with no
 * arguments.
 */
package cn.quavolor.palm300heroes.model.entity

data class HomeData(
        var ClockInSum: Long = 0,
        var MyArticle: Long = 0,
        var GoodTotal: Long = 0,
        var UnreadMsg: Long = 0,
        var UnreadTopMsg: Long = 0,
        var UnreadTwoMsg: Long = 0,
        var UnreadNoticeMsg: Long = 0
)
