/*
 * ObjectBox entity for one named gift with a link and an image.
 */
package cn.quavolor.palm300heroes.model.entity

import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id

/**
 * An id of 0 lets ObjectBox assign the key when the object is first put.
 */
@Entity
data class MediaGift(
        @Id var id: Long = 0,
        var name: String = "",
        var url: String = "",
        var image: String = ""
)
