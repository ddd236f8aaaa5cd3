/*
 * A page of articles plus a type list; the page fields are strings, with no defaults.
 */
package cn.quavolor.palm300heroes.model.entity

data class ArticlePage(
        var pxtype: String,
        var typelist: List<ArticleType>,
        var page: String,
        var zpage: String,
        var list: List<Article>

)
