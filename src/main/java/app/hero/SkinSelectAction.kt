/*
 * Holds one skin and a shared selection state as a no-argument action, and invoking it passes both
 * to BannerHeroDataFragment.setSkinItemValue.
 */
package app.hero

import androidx.compose.runtime.MutableState

import cn.quavolor.palm300heroes.model.entity.HeroSkinItem

/**
 * 皮肤选择事件
 */
class SkinSelectAction(
    private val item: HeroSkinItem,
    private val state: MutableState<HeroSkinItem>
) :
    () -> Unit {
    override fun invoke() {
        BannerHeroDataFragment.setSkinItemValue(state, item)
    }
}
