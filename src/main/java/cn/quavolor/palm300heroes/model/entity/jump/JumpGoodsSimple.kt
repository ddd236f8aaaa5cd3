/*
 * Immutable goods record whose defaults give a no-argument constructor; only types is nullable.
 */
package cn.quavolor.palm300heroes.model.entity.jump

data class JumpGoodsSimple(
        val goodsId: Long = 0L,
        val goodsName: String = "",
        val goodsAlias: String = "",
        val classId: Int = 0,
        val types: String? = ""
)
