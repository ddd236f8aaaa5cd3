/*
 * Holds sign-in fields with zero or empty-string defaults, so no field is null.
 */
package cn.quavolor.palm300heroes.model.entity

data class SignInEntity(var xid: Long = 0, var accounttype: Long = 0, var headimg: String = "", var number: Long = 0, var tokenstime: String = "", var token: String = "", var name: String = "", var uid: Long = 0)
