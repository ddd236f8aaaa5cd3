package cn.quavolor.palm300heroes.model.entity

/**
 * All 28 fields lack defaults, so every value must be supplied at construction; equals and
 * hashCode compare all of them, stats included.
 */
data class Info(
    val id: Int,          //英雄ID
    val type: String,      //英雄类型
    val name: String,     //英雄名称
    val info: String,     //英雄简介
    val image: String,    //英雄图片
    val hp: Int,          //生命值
    val mp: Int,          //魔法值
    val hp_s: Int,        //生命回复
    val mp_s: Int,        //魔法回复
    val ad: Int,          //物理攻击
    val ap: Int,          //魔法攻击
    val ad_ct: Int,       //物理暴击
    val ad_ct_r: Int,     //物理暴击伤害百分比
    val ap_ct: Int,       //法术暴击
    val ap_ct_r: Int,     //法术暴击伤害百分比
    val ad_steal: Int,    //物理吸血
    val ap_steal: Int,    //法术吸血
    val attack_speed: Int,//攻击速度
    val cd: Int,          //技能急速
    val crit: Int,        //暴击率
    val ad_shield: Int,   //物理护挡
    val ap_shield: Int,   //魔法护挡
    val move_speed: Int,  //移动速度
    val move_speed_base: Int, //基础移动速度
    val tenacity: Int,    //韧性
    val hit: Int,         //命中
    val evade: Int,       //闪避
    val skill_id: Int     //技能ID
)
