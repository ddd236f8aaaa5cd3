/*
 * ObjectBox entity for one skill: name, icon image, level, effect text and cooldown.
 */
package cn.quavolor.palm300heroes.model.entity

import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id

/**
 * Level and cd are kept as text, not numbers; an id of 0 marks an object that has not been put
 * yet.
 */
@Entity
data class FightSkill(
        @Id var id: Long = 0,
        var name: String = "",
        var image: String = "",
        /** 等级 */
        var level: String = "",
        /** 技能效果 */
        var effect: String = "",
        /** cd */
        var cd: String = "")
