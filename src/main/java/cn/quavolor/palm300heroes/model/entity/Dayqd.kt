/*
 * Holds one Int and two Strings that default to zero or empty.
 */
package cn.quavolor.palm300heroes.model.entity

data class Dayqd(
    var ture:Int = 0,
    var lxqd:String = "",
    var zhqd:String = ""
)
