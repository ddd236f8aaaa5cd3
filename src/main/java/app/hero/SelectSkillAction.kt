/*
 * Binds one skill item to a state holder as a no-argument function; calling it passes both to
 * BannerHeroDataFragment.setSkillItem.
 */
package app.hero

import androidx.compose.runtime.MutableState

import cn.quavolor.palm300heroes.model.entity.HeroSKillItem

/**
 * 将所选技能写入状态
 */
class SelectSkillAction(private val item: HeroSKillItem,
                        private val state: MutableState<HeroSKillItem>
) : () -> Unit {
    override fun invoke() {
        BannerHeroDataFragment.setSkillItem(state, item)
    }
}
