/*
 * Pairs an Int named ture with a Taskdaylist list that defaults to null.
 */
package cn.quavolor.palm300heroes.model.entity

data class Taskday(var ture: Int = 0, var taskdaylist: List<Taskdaylist>? = null)
