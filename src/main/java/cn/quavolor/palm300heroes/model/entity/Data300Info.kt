/*
 * Holds one user's record as mutable fields that default to zero or an empty string, so an
 * instance can be built without arguments and filled in field by field.
 */
package cn.quavolor.palm300heroes.model.entity

/**
 * 用户信息
 */
data class Data300Info (
    var uid:Long = 0,
    var account:String = "",
    var name:String = "",
    var email :String = "",
    var head :String = "",
    var level :Long = 0,
    var status :Long = 0,
    var identity :Long = 0,
    var description:String = "",
    var modifyname :Long= 0,
    var reset :Long = 0,
    var xcxnumber:Long = 0,
    var qq:String = ""
){
    /**
     * Prints every field in the order it is declared.
     */
    override fun toString(): String {
        return "Data300Info(uid=$uid, account=$account, name=$name, email=$email, head=$head, level=$level, status=$status, identity=$identity, description=$description, modifyname=$modifyname, reset=$reset, xcxnumber=$xcxnumber, qq=$qq)"
    }
}
