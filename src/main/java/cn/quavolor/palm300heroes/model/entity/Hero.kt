/*
 * Immutable hero record whose every field has a default, so a no-argument constructor exists.
 */
package cn.quavolor.palm300heroes.model.entity

data class Hero(val id: Int = 0,
                val heroId: Int = 0,
                val heroName: String = "",
                val heroAlias: String = "",
                val types: String = "",
                val keyword: String = "")
