/*
 * Mutable news item record: every field is a String defaulting to empty, except banner, which
 * defaults to false.
 */
package cn.quavolor.palm300heroes.model.entity.jump

data class JumpNews(
    var url : String = "",
    var title : String = "",
    var date : String = "",
    var category : String = "",
    var image : String = "",
    var content : String = "" ,
    var banner : Boolean = false,
    var updateTime : String = ""
) {

}
