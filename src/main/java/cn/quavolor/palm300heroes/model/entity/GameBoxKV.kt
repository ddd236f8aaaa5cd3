package cn.quavolor.palm300heroes.model.entity

/**
 * @describe 掌游宝游戏详情实体类 子实体
 * */
data class GameBoxKV(var img: String = "", var url: String = "")
