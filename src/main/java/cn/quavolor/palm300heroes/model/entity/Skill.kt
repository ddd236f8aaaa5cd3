/*
 * Stores one skill as an ObjectBox entity; skillId is the database key, separate from the Int id
 * field.
 */
package cn.quavolor.palm300heroes.model.entity

import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id

@Entity
data class Skill(
    @Id var skillId: Long = 0, // 主键
    var id: Int = 0,
    var name: String = "",
    var image: String = "",
    var shortcut: String = "",
    var consume: String = "",
    var cd: String = "",
    var effect: String = ""
)
