package cn.quavolor.palm300heroes.model.entity

import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id

/**
 * start music entity
 */
@Entity
data class StartMusic(
        @Id var id: Long = 0,
        var soundStr: String = "",
        var soundUrl: String = "",
        var coverImage: String = "",
        var viewCount: String = "",
        var duration: String = "",
        var createTime: String = "",
        var position: Int = 0)
