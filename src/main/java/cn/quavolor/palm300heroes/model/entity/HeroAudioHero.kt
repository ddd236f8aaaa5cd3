/*
 * Holds a hero's numeric id, name and head text as mutable properties.
 */
package cn.quavolor.palm300heroes.model.entity

data class HeroAudioHero(var heroId: Int,
                         var heroName: String,
                         var heroHead: String)
