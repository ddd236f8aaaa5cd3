package cn.quavolor.palm300heroes.model.entity

/**
 * son nests replies as full CommentItems, so replies can go any depth.
 */
data class CommentItem(
    var id: Long = 0, //id
    var content: String? = null, //评论内容
    var uid: Long = 0, //uid
    var name: String? = null, //用户名
    var head: String? = null, //用户头像
    var floor: Long = 0, //楼层
    var pltime: String? = null, //时间
    var fid: Long = 0, //父id
    var fuid: Long = 0, //父uid
    var funame: String? = null, //父名字
    var bid: Long = 0, //帖子id
    var son: List<CommentItem>? = null,
    var roleinfo: Roleinfo? = null
)
