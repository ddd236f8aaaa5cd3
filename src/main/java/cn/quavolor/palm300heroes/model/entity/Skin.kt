/*
 * ObjectBox skin entity whose Long skinId is the database key, separate from the Int id.
 */
package cn.quavolor.palm300heroes.model.entity

import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id

@Entity
data class Skin(
    @Id var skinId: Long = 0, // 主键
    var id: Int = 0,
    var name: String = "",
    var image: String = ""
)
