package cn.quavolor.palm300heroes.model.entity

import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id

/**
 * talent entity
 */
@Entity
data class Talent(
        @Id var id: Long = 0,
        var name: String = "",
        var icon: String = "",
        var detail: String = "",
        var type: String = "")
