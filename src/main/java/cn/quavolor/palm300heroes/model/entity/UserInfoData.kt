/*
 * Groups seven mutable, nullable sections into one object; each starts as null, so every section
 * needs a null check before use.
 */
package cn.quavolor.palm300heroes.model.entity

data class UserInfoData(var userinfo: Userinfo? = null,
                        var dayqd: Dayqd? = null,
                        var gamebind: Gamebind? = null,
                        var taskday: Taskday? = null,
                        var taskweek: Taskweek? = null,
                        var user300data: User300Data? = null,
                        var homedata: HomeData? = null)
