/*
 * Mutable audio record with an Int heroId and four string fields, all defaulted.
 */
package cn.quavolor.palm300heroes.model.entity

data class HeroAudio(var heroId: Int = 0, var title: String = "", var url: String = "", var trans: String = "", var types: String = "")
