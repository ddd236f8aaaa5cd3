package cn.quavolor.palm300heroes.model.entity

/**
 * @Description 视频
 */
data class GameVideo(
        val avId: String = "",      // AV号
        val image: String = "",
        val title: String = "",
        val author: String = "",
        val uploadDate: String = "",
        val videoTime: String = "", // 时长
        val description: String = "",
        val videoType: String = "", // 分类
        val aid: String = "",       // AV号
        val cid: String = ""        // CID
)
