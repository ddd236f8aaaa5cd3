package cn.quavolor.palm300heroes.model.entity

//掌游宝游戏英雄报告实体类
data class GameReportRole(
    var Result: String = "", //查询结果
    var Role: RoleItem, //当前角色
    var Rank: List<RankItem> //排行榜信息
)
