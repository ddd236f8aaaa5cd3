/*
 * Wraps a GoodItem list with two page strings; GoodList has no default.
 */
package cn.quavolor.palm300heroes.model.entity

data class GoodPageItem(val Page: String = "", val Zpge: String = "", val GoodList: List<GoodItem>)
