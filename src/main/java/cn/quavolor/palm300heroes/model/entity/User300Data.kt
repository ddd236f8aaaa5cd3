/*
 * Mutable pair of an Int flag and a nullable Data300Info that is absent by default.
 */
package cn.quavolor.palm300heroes.model.entity

data class User300Data(var ture: Int = 0,
                       var data300info: Data300Info? = null)
