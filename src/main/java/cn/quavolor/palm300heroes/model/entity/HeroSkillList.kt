package cn.quavolor.palm300heroes.model.entity

/**
 * All six skill slots and Ex are non-null, so every one must be supplied.
 */
data class HeroSkillList(val A: HeroSKillItem,
                         val T: HeroSKillItem,
                         val Q: HeroSKillItem,
                         val W: HeroSKillItem,
                         val E: HeroSKillItem,
                         val R: HeroSKillItem,
                         val Ex: EX)
