/*
 * Holds one article with its counters and optional config and author; every property has a
 * default, so a no-argument constructor exists.
 */
package cn.quavolor.palm300heroes.model.entity

data class Article(
        var id : Long = 0,
        var title : String? = null,
        var img : String? = null,
        var type : Long = 0,
        var view : Long = 0,
        var content : String? = null,
        var good : Long = 0,
        var bad : Long = 0,
        var authoruid : Long = 0,
        var fbtime : Long = 0,
        var comment : Long = 0,
        var configinfo : Configinfo? = null,
        var author : Author? = null
)
