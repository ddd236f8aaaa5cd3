/*
 * Stores one search entry, its type code and text, in ObjectBox.
 */
package cn.quavolor.palm300heroes.model.entity

import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id

@Entity
data class SearchHistory(
        @Id var id: Long = 0,
        var type: Int = 0,
        var text: String = ""
)
