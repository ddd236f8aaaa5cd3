/*
 * Mutable record of one ranking entry: a type, two names and four Long values.
 */
package cn.quavolor.palm300heroes.model.entity

data class Rank(
        var type: Int,
        var rankName: String,
        var valueName: String,
        var rank: Long,
        var value: Long,
        var rankChange: Long,
        var rankIndex: Long
)
