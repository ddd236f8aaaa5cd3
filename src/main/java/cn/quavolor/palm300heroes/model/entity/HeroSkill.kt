/*
 * Describes one hero skill as a flat, immutable record; cooldown and cost are stored as strings
 * rather than numbers.
 */
package cn.quavolor.palm300heroes.model.entity

data class HeroSkill(val heroId: Int,
                     val skillId: Int,
                     val skillName: String,
                     val skillAlias: String,
                     val skillIndex: Int,
                     //CD
                     val cooldown: String,
                     //消耗
                     val cost: String,
                     val description: String)
