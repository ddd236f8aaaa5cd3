package cn.quavolor.palm300heroes.model.entity

/**
 * 比赛英雄信息
 */
data class MatchHero(
    var ID: Int = 0,
    var Name: String = "",
    var IconFile: String = ""
)
