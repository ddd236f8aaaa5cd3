package cn.quavolor.palm300heroes.model.entity

/**
 * @describe 掌游宝游戏资讯实体类
 *
 * */
data class SelnoVex(var id: Long = 0, var title: String = "", var date: String = "", var type: String = "",
                    var image: String = "", var imageType: Int = 0, var content: String = "",
                    var url: String = "", var banner: Boolean = false)
