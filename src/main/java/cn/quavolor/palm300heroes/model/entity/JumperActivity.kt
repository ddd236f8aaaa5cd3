/*
 * Mutable activity record: link, title, image, dates, text and type, each empty by default.
 */
package cn.quavolor.palm300heroes.model.entity

data class JumperActivity(
    var url: String = "",
    var title: String = "",
    var image: String = "",
    var startDate: String = "",
    var endDate: String = "",
    var introduce: String = "",
    var type: String = ""
)
