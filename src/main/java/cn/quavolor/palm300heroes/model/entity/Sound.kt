package cn.quavolor.palm300heroes.model.entity

/**
 * 声音
 */
data class Sound(val id: Int, val bankName: String, val soundName: String, val filePath: String)
