/*
 * taskid defaults to 0, and taskendtime and taskrq default to empty strings.
 */
package cn.quavolor.palm300heroes.model.entity

data class Taskdaylist(var taskid: Long = 0, var taskendtime: String = "", var taskrq: String = "")
