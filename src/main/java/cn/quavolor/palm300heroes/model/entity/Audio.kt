/*
 * Stores one hero voice line: its audio URL, the spoken text and its type.
 */
package cn.quavolor.palm300heroes.model.entity

import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id

/**
 * An audioId of 0 marks a new row, and ObjectBox assigns the key when it is first put; id links
 * the line to a hero.
 */
@Entity
data class Audio(
        /** 音频ID */
        @Id var audioId: Long = 0,
        /** 英雄ID */
        var id: Int = 0,
        /** 音频地址 */
        var url: String = "",
        /** 英雄说话内容 */
        var content: String = "",
        /** 音频类型 */
        var type: String = ""
)
