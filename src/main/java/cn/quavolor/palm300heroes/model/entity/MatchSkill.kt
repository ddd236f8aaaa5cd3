package cn.quavolor.palm300heroes.model.entity

/**
 * 技能属性, 英雄拥有的技能
 *
 *
 * skillId 技能ID
 * skillName 技能名称
 * skillIcon 技能图标
 */

data class MatchSkill(
        var skillId: Long = 0L,
        var skillName: String = "",
        var skillIcon: String = "")
