/*
 * Groups one hero's data with its lists of skills, skins and patterns.
 */
package cn.quavolor.palm300heroes.model.entity

data class GameHeroDataWrapper(val skills: List<HeroSkill>, val skins: List<HeroSkin>, val patterns: List<Pattern>, val hero: HeroData)
