/*
 * Gson target that pairs one hero detail with its skill, skin and audio lists, using JSON keys
 * that match the property names.
 */
package cn.quavolor.palm300heroes.model.result

import cn.quavolor.palm300heroes.model.entity.Audio
import cn.quavolor.palm300heroes.model.entity.HeroDetail
import cn.quavolor.palm300heroes.model.entity.Skill
import cn.quavolor.palm300heroes.model.entity.Skin
import com.google.gson.annotations.SerializedName

/**
 * Only heroDetail is var and can be replaced; the val lists can still change in place.
 */
data class HeroDataWrapper(
        @SerializedName("heroDetail") var heroDetail: HeroDetail,
        @SerializedName("skillList") val skillList: MutableList<Skill>,
        @SerializedName("skinList")val skinList: MutableList<Skin>,
        @SerializedName("audioList")val audioList: MutableList<Audio>
)
