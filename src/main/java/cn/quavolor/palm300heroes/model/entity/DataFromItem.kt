/*
 * Pairs a name and a color with a click callback that does nothing by default.
 */
package cn.quavolor.palm300heroes.model.entity

data class DataFromItem(
    val name:String,
    val color:String,
    val click:()->Unit = {}
)
