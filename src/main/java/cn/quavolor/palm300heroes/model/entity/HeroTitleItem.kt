package cn.quavolor.palm300heroes.model.entity

/**
 * 英雄称号实体类
 */
data class HeroTitleItem(
        val id: Int,
        val d_id: Int,
        val title: String,
        val info: String,
        val point: Int,
        val type: String,
        val ico: String,
        val hero_id: Int,
        val scene: Int,
        val is_show: Int
)
