package cn.quavolor.palm300heroes.model.result

import cn.quavolor.palm300heroes.model.entity.SelnoVex
import cn.quavolor.palm300heroes.model.entity.GameVideo
import cn.quavolor.palm300heroes.model.entity.JumperActivity

/**
 * Banners and news share SelnoVex; only the holding list tells them apart.
 */
data class LatestSelnoVexWrapper(val bannerList: List<SelnoVex>, val jumperActivityList: List<JumperActivity>,
                                 val selnoVexList: List<SelnoVex>, val videoList: List<GameVideo>)
