/*
 * Builds the hero detail screen. The top-level composable stacks all sections in one vertically
 * scrolling column. It hands skins, card, stats and skills to the fragment's render methods and
 * draws three pattern sections itself. The HeroDetailContent class is called as a composable and
 * draws the hero name, its type icons and a row of coloured synopsis bars. Bar lengths are scaled
 * against two thirds of the fragment's screen width.
 */
package app.hero

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.utils.DensityUtils
import cn.quavolor.palm300heroes.model.entity.GameHeroData
import cn.quavolor.palm300heroes.model.entity.HeroData
import cn.quavolor.palm300heroes.model.entity.HeroSkill
import cn.quavolor.palm300heroes.model.entity.HeroSkin
import cn.quavolor.palm300heroes.model.entity.Pattern
import cn.quavolor.palm300heroes.model.entity.SynItem
import coil.compose.rememberImagePainter
import kotlin.math.abs

/**
 * The call order below fixes the top-to-bottom order on screen. Because the whole column scrolls,
 * each section can be any height.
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
    fragment.renderSkins(skins)

    fragment.renderHeroCard(data)

    fragment.renderHeroStats(data)

    fragment.renderSkills(skills)

    // The detail patterns get the fragment's shortcut cache, read through a static getter.
    PatternDetails(detailPatterns, HeroDetailFragment.getShortcutCache(fragment))

    PatternCards(cardPatterns)

    // Only the last pattern list is given the fragment's childFragmentManager.
    FragmentPatternList(fragmentPatterns, fragment.childFragmentManager)
}

/**
 * Holds the hero data and its fragment. The fragment is used only for its screenWidth when sizing
 * the synopsis bars.
 */
internal class HeroDetailContent(
    private val data: HeroData,
    private val fragment: HeroDetailFragment
) {
    @Composable
    operator fun invoke() {

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(8.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            SectionTitle(data.heroName)

            Spacer(modifier = Modifier.height(8.dp))

            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // types is trimmed and split on commas, and each piece becomes one icon-over-label
                // column. For example, "a,b" gives two columns. Trim only strips the outer ends,
                // so " a, b" passes "a" and " b" unchanged to genTypeImg and genTypeName. An empty
                // string still yields one piece.
                data.types.trim().split(",").forEach { type ->
                    Column(
                        modifier = Modifier.padding(end = 5.dp),
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // A black tint with SrcIn keeps the icon's alpha shape and replaces all
                        // its colours with black.
                        Image(
                            painter = rememberImagePainter(GameHeroData.INSTANCE.genTypeImg(type)),
                            contentDescription = "",
                            modifier = Modifier.size(40.dp),
                            colorFilter = ColorFilter.tint(
                                color = Color.Black,
                                blendMode = BlendMode.SrcIn
                            )
                        )

                        Text(
                            text = GameHeroData.INSTANCE.genTypeName(type),
                            modifier = Modifier.padding(top = 5.dp, bottom = 5.dp),
                            fontSize = 13.sp
                        )
                    }
                }
            }

            // 属性
            val list = mutableListOf<SynItem>()
            // Each comma-separated synopsis piece is converted together with its position, so the
            // order in the string is passed into genSynItem.
            data.synopsis.split(",").forEachIndexed { index, s ->
                list.add(GameHeroData.INSTANCE.genSynItem(index, s))
            }
            // screenWidth is scaled to two thirds and then converted from px to dp. For example,
            // 1080 px becomes 719.28 px before conversion. This is the length of a bar at value
            // 100.
            val maxWidth = DensityUtils.Instance.pxToDp(fragment.screenWidth * 0.666F)
            for (it in list) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(bottom = 5.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = it.name, fontSize = 13.sp
                    )
                    // The value is read as a percentage of maxWidth, and abs makes a negative
                    // value such as -30 draw the same as 30.
                    val value = abs(it.value)

                    // With maxWidth 240, a value of 50 gives 120 dp. Only a value of exactly zero
                    // takes the fixed 10 dp branch, so a zero entry still shows a stub.
                    val width = (if (value <= 0) 10 else (value * 0.01 * maxWidth).toInt()).dp
                    // Padding comes before background, so the first 5 dp of the width stays
                    // uncoloured as a gap after the label. A 10 dp stub therefore shows 5 dp of
                    // colour. it.color must be a string that parseColor accepts, such as
                    // "#RRGGBB", or parseColor throws.
                    Spacer(
                        modifier = Modifier
                            .width(width)
                            .height(6.dp)
                            .padding(start = 5.dp)
                            .background(
                                color = Color(
                                    android.graphics.Color.parseColor(
                                        it.color
                                    )
                                )
                            )
                    )
                }
            }

            // The gap after the synopsis bars separates this block from the next section.
            Spacer(modifier = Modifier.height(20.dp))
        }
    }
}
