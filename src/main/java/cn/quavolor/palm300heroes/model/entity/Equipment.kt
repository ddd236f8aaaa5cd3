/*
 * Stores one equipment item in ObjectBox, with prices kept as text; an id of 0 lets ObjectBox
 * assign an id when it is first put.
 */
package cn.quavolor.palm300heroes.model.entity

import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id

@Entity
data class Equipment(
        @Id var id: Long = 0,
        var name: String = "",
        var image: String = "",
        var type: String = "",
        var purchasePrice: String = "",
        var compoundPrice: String = "",
        var attribute: String = "",
        var effect: String = ""
)
