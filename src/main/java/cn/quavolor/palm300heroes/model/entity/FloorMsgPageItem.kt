/*
 * Holds two page Strings that default to empty, plus a MsgItem list that must be given.
 */
package cn.quavolor.palm300heroes.model.entity

data class FloorMsgPageItem(
    val Page:String = "",
    val Zpge:String = "",
    val FloorMsgList:List<MsgItem>
)
