/*
 * Bundles the article, author, config and comment parts, each nullable and defaulting to null.
 */
package cn.quavolor.palm300heroes.model.entity

data class ArticleInfoData(
        var articleinfo : Articleinfo? = null,
        var authorinfo : Authorinfo? = null,
        var configinfo : Configinfo? = null,
        var commentinfo : Commentinfo? = null
)
