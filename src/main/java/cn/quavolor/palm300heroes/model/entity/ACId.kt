/*
 * Holds a title, an avid and a cid, where only title can be reassigned.
 */
package cn.quavolor.palm300heroes.model.entity

data class ACId(
    var title: String = "",
    val avid: String = "",
    val cid: String = "")
