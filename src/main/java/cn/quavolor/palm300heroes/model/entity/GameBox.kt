package cn.quavolor.palm300heroes.model.entity

/**
 * @describe 掌游宝游戏详情实体类
 * */
data class GameBox(var banner: GameBoxKV, var buttons: List<GameBoxKV>, var heroes: List<GameBoxKV>, var actCenter: GameBoxKV)
