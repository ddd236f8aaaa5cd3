/*
 * Mutable holder whose list is untyped and defaults to null, not empty.
 */
package cn.quavolor.palm300heroes.model.entity

data class Taskweek(var ture: Int = 0,
                    var weekstart: String = "",
                    var taskweeklsit: List<Any>? = null)
