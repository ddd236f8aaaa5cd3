/*
 * Holds an author profile; identity is typed Any?, so readers must check its runtime type before
 * use.
 */
package cn.quavolor.palm300heroes.model.entity

data class Authorinfo(
        var uid: Long = 0,
        var name: String? = null,
        var head: String? = null,
        var level: Long = 0,
        var identity: Any? = null,
        var status: Long = 0,
        var authorgroup: Authorgroup? = null,
        var viwe: Long = 0,
        var fans: Long = 0,
        var roleinfo: Roleinfo? = null
)
