/*
 * Record of one goods item with price, text details, class, left, mid and right ids, sort order
 * and state.
 */
package cn.quavolor.palm300heroes.model.entity.jump

/**
 * Numeric fields default to zero; the text fields default to empty strings but are nullable, so
 * readers must still handle null values passed in.
 */
data class JumpGoods(
    val id: Int = 0,
    val goodsId: Long = 0,
    val goodsName: String? = "",
    val goodsAlias: String? = "",
    val price: Int = 0,
    val ability: String? = "",
    val skill: String? = "",
    val exclusive: String? = "",
    val description: String? = "",
    val classId: Int = 0,
    val types: String? = "",
    val leftId: Long = 0,
    val midId: Long = 0,
    val rightId: Long = 0,
    val sortId: Int = 0,
    val state: Int = 0,
    val createTime: String? = ""
)
