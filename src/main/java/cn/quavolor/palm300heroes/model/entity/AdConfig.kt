package cn.quavolor.palm300heroes.model.entity

/**
 * 广告配置
 */
data class AdConfig(
        /**
         * 开启广告
         */
        var showAd: Boolean = true,

        /**
         * 显示广告类型
         */
        var showType: String = "GDT"
)
