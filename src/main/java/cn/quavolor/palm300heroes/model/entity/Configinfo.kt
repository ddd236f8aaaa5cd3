/*
 * Holds four mutable Long fields, each defaulting to zero, and its toString prints them all.
 */
package cn.quavolor.palm300heroes.model.entity

/**
 * 配置信息
 */
data class Configinfo (
    var admin:Long = 0,
    var fj:Long = 0,
    var del :Long = 0,
    var dz:Long = 0
){
    override fun toString(): String {
        return "Configinfo(admin=$admin, fj=$fj, del=$del, dz=$dz)"
    }
}
