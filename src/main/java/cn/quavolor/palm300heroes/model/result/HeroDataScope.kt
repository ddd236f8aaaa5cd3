/*
 * Bundles mutable lists of hero details, skills and skins into one value; the lists are held by
 * reference, not copied.
 */
package cn.quavolor.palm300heroes.model.result

import cn.quavolor.palm300heroes.model.entity.HeroDetail
import cn.quavolor.palm300heroes.model.entity.Skill
import cn.quavolor.palm300heroes.model.entity.Skin

data class HeroDataScope(
    val heroDetailList: MutableList<HeroDetail>,
    val skillList: MutableList<Skill>,
    val skinList: MutableList<Skin>
)
