/*
 * Immutable holder of five strings, each empty by default; size is kept as text, not a number.
 */
package cn.quavolor.palm300heroes.model.entity

data class UploadImgData(val path: String = "",
                         val url: String = "",
                         val name: String = "",
                         val size: String = "",
                         val md5: String = "")
