/*
 * Pairs a name and a describe text, both nullable and defaulting to null.
 */
package cn.quavolor.palm300heroes.model.entity

data class Authorgroup(
        var name: String? = null,
        var describe: String? = null
)
