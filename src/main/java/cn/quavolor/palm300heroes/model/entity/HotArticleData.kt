/*
 * Wraps a required list of HotArticleItem entries; unlike the items, it has no default.
 */
package cn.quavolor.palm300heroes.model.entity

data class HotArticleData(
    val list: List<HotArticleItem>
)
