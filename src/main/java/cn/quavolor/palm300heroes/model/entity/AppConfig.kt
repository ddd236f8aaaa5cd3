package cn.quavolor.palm300heroes.model.entity

/**
 * 应用配置实体
 */
data class AppConfig(val name: String = "", val value: String = "")
