/*
 * Mutable record of four Long fields that default to 0 and three String fields that default to
 * empty.
 */
package cn.quavolor.palm300heroes.model.entity

data class Userinfo(var xid: Long = 0L,
                    var account: String = "",
                    var accounttype: Long = 0L,
                    var number: Long = 0L,
                    var headimg: String = "",
                    var name: String = "",
                    var uid: Long = 0L)
