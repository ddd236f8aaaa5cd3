package app.hero

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import cn.quavolor.palm300heroes.model.entity.HeroData
import cn.quavolor.palm300heroes.model.entity.HeroSkill
import cn.quavolor.palm300heroes.model.entity.HeroSkin
import cn.quavolor.palm300heroes.model.entity.Pattern

/**
 * One vertically scrolling column; sections appear top to bottom in call order.
 */
@Composable
fun HeroDetailContent(
    fragment: HeroDetailFragment,
    skins: List<HeroSkin>,
    data: HeroData,
    skills: List<HeroSkill>,
    detailPatterns: ArrayList<Pattern>,
    cardPatterns: ArrayList<Pattern>,
    fragmentPatterns: ArrayList<Pattern>,
) = Column(
    modifier = Modifier
        .fillMaxSize()
        .verticalScroll(rememberScrollState()),
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.Start
) {
    // Reordering these calls reorders the sections on screen.
    fragment.renderSkins(skins)

    fragment.renderHeroCard(data)

    fragment.renderHeroStats(data)

    fragment.renderSkills(skills)

    PatternDetails(detailPatterns, HeroDetailFragment.getShortcutCache(fragment))

    PatternCards(cardPatterns)

    // The child fragment manager keeps these entries scoped to this fragment's lifecycle.
    FragmentPatternList(fragmentPatterns, fragment.childFragmentManager)
}
