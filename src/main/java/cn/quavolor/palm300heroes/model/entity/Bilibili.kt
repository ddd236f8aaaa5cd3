/*
 * Plain holder for one video listing's display fields; it carries no ObjectBox annotations, so it
 * is not stored in the box store.
 */
package cn.quavolor.palm300heroes.model.entity

/**
 * Every field is a String defaulting to empty, so counts, dates and durations are kept as text
 * rather than numbers.
 */
data class Bilibili(
        /** 视频ID */
        var avId: String = "",
        /** 封面 */
        var image: String = "",
        /** 标题 */
        var title: String = "",
        /** UP主 */
        var author: String = "",
        /** 播放 */
        var playCount: String = "",
        /** 日期 */
        var uploadDate: String = "",
        /** 时长 */
        var videoTime: String = "",
        /** 介绍 */
        var description: String = "",
        /** 弹幕数量 */
        var danmuCount: String = "",
        /** 视频类型 */
        var videoType: String = "")
