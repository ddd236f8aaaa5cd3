package cn.quavolor.palm300heroes.model.entity

/**
 * 合成方案说明
 */

data class SynItem(val name: String, val value: Int, val color: String)
