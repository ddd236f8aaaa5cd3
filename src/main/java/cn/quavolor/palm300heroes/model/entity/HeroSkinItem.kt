package cn.quavolor.palm300heroes.model.entity

/**
 * 英雄皮肤实体类
 */

data class HeroSkinItem(
        val hero_id: Int,
        val hero_name: String,
        val item_id: Int,
        val name: String,
        val skin_id: Int,
        val quality: Int,
        var image: String,
        val half: String,
        val head: String,
        val pay1: String,
        val pay2: String,
        val money1: String,
        val money2: String,
        val is_show: Int,
        val sound: Sound
)
