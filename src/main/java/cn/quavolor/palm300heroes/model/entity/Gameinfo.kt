/*
 * Holds an account string and a guid string, both defaulting to empty.
 */
package cn.quavolor.palm300heroes.model.entity

data class Gameinfo(
    var account: String = "",
    var guid: String = ""
)
