/*
 * Pairs an Int field ture with a nullable Gameinfo, defaulting to 0 and null.
 */
package cn.quavolor.palm300heroes.model.entity

data class Gamebind(
    var ture: Int = 0,
    var gameinfo: Gameinfo? = null
)
