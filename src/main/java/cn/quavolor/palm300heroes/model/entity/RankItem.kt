package cn.quavolor.palm300heroes.model.entity

/**
 * 个人排行榜信息 item Bean
 */
data class RankItem(
        var Type: Int = 0,
        var RankName: String = "",
        var ValueName: String = "",
        var Rank: Int = 0,
        var Value: Long = 0,
        var RankChange: Long = 0,
        var RankIndex: Int = 0
)
