/*
 * Holds one hero skill as a data class, so equality, hashing and copy use all eighteen constructor
 * properties; ex holds further items of the same type, so one record can nest others.
 */
package cn.quavolor.palm300heroes.model.entity

/**
 * Only name, info, image and keyShort can be reassigned after construction, and of these only
 * name, info and image may be null.
 */
data class HeroSKillItem(val id: Int,
                         val s_id: Int,
                         var name: String?,
                         val hero_id: Double,
                         val level: Double,
                         val s_key: Double,
                         val cd: Double,
                         val mp: Double,
                         val s_range: Double,
                         val target: String,
                         var info: String?,
                         val info_up: String,
                         val info_sample: String,
                         val sound: String,
                         val video: String,
                         var image: String?,
                         //技能快捷键
                         var keyShort: String,
                         val ex: List<HeroSKillItem>)
