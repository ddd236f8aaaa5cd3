package cn.quavolor.palm300heroes.model.entity

/**
 * 帐号密码实体封装
 */
data class AccountEntity(var account: String = "", var pwd: String = "")
