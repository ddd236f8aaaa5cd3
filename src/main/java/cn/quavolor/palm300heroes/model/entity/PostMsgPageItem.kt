/*
 * One page of messages; PostrMsgList has no default, so callers must supply it.
 */
package cn.quavolor.palm300heroes.model.entity

data class PostMsgPageItem(
        val qcsj: String = "",
        val Page: String = "",
        val Zpge: String = "",
        val PostrMsgList: List<MsgItem>
)
