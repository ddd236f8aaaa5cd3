/*
 * Holds one hero's data: text and image fields, Double stats each paired with a matching _g field,
 * Int skill values and Int evaluation scores.
 */
package cn.quavolor.palm300heroes.model.entity

/**
 * No parameter has a default, so all 35 values must be supplied, and data-class equality compares
 * every one.
 */
data class HeroInfo(
    val id: Int,
    val is_show: Int,
    val name: String,
    val story: String,
    val head: String,
    val image: String,
    val hp: Double,
    val hp_g: Double,
    val mp: Double,
    val mp_g: Double,
    val ad: Double,
    val ad_g: Double,
    val ap: Double,
    val ap_g: Double,
    val ad_shield: Double,
    val ad_shield_g: Double,
    val ap_shield: Double,
    val ap_shield_g: Double,
    val attack_speed: Double,
    val attack_speed_g: Double,
    val move_speed: Double,
    val move_speed_g: Double,
    val skill_t: Int,
    val skill_a: Int,
    val skill_q: Int,
    val skill_w: Int,
    val skill_e: Int,
    val skill_r: Int,
    val career: String,
    val eval_hp: Int,
    val eval_ad: Int,
    val eval_ap: Int,
    val eval_team: Int,
    val eval_operate: Int,
    val icon: String
)
