/*
 * Holds one author record; its generated equality and hashing also call Roleinfo's own equals and
 * hashCode for the nested roleinfo.
 */
package cn.quavolor.palm300heroes.model.entity

data class Author(
        var uid: Long = 0,
        var name: String? = null,
        var head: String? = null,
        var level: Long = 0,
        var groupname: String? = null,
        var groupdescribe: String? = null,
        var identityname: String? = null,
        var identitydescribe: String? = null,
        var identityimg: String? = null,
        var roleinfo: Roleinfo? = null
)
