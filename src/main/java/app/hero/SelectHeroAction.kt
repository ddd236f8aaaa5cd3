/*
 * Click handler that, when invoked, stores its captured hero item into the shared selection state.
 */
package app.hero

import androidx.compose.runtime.MutableState
import cn.quavolor.palm300heroes.model.entity.HeroItem

class SelectHeroAction(
    private val item: HeroItem,
    private val state: MutableState<HeroItem?>
) : () -> Unit {
    override fun invoke() {
        BannerHeroDataFragment.setHeroItem(
            state, item
        )
    }

}
