/*
 * Renders a hero detail screen as a pull-to-refresh, vertically scrolling column. Each composition
 * reads the state holders through BannerHeroDataFragment's static helpers. A swipe runs
 * RefreshHeroDataAction on the fragment. Once banner data exists, the sections are emitted in a
 * fixed top-to-bottom order.
 */
package app.hero

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import cn.quavolor.palm300heroes.model.entity.BannerHeroData
import cn.quavolor.palm300heroes.model.entity.DataFromItem
import cn.quavolor.palm300heroes.model.entity.PatternList
import com.google.accompanist.swiperefresh.SwipeRefresh
import com.google.accompanist.swiperefresh.SwipeRefreshState

/**
 * Implements the composable function type taking PaddingValues, so an instance can serve as
 * content wherever such a lambda is expected.
 */
class ScaffoldContent(
    private val isRefreshing: State<Boolean>,
    private val fragment: BannerHeroDataFragment,
    private val bannerData: State<BannerHeroData?>,
    private val textValue: MutableState<String>,
    private val patternList: State<PatternList?>,
    private val dataFromList: State<List<DataFromItem>?>
) : @Composable (PaddingValues) -> Unit {
    @Composable
    override fun invoke(paddingValues: PaddingValues) {
            MaterialTheme {
                // A new SwipeRefreshState is built on every composition from the current loading
                // flag, so the indicator follows isRefreshing rather than holding its own state.
                SwipeRefresh(
                    state =
                    SwipeRefreshState(
                            BannerHeroDataFragment.isLoading(isRefreshing)
                        ),
                    onRefresh = RefreshHeroDataAction(fragment)
                ) {
                    // The scroll position is remembered across recompositions while the stacked
                    // sections exceed the screen height.
                    Column(
                        modifier = Modifier.fillMaxWidth()
                            .verticalScroll(rememberScrollState()),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        // The column stays empty until the banner state holds a non-null value;
                        // the lambda parameter shadows the bannerData field.
                        BannerHeroDataFragment.getBannerData(bannerData)?.also { bannerData ->
                            if (BannerHeroDataFragment.getTextValue(textValue).isEmpty()) {
                                // The hero name is written only while the text is empty, so later
                                // compositions leave any non-empty value untouched.
                                BannerHeroDataFragment.setTextValue(textValue, bannerData.heroinfo.name)
                            }
                            fragment.SkinList(skinList = bannerData.heroskinlist)
                            fragment.HeroInfoCard(heroInfo = bannerData.heroinfo)
                            fragment.SkillCard(heroInfo = bannerData.heroinfo, bannerData.heroskilllist.a)
                            fragment.SkillList(heroSkillList = bannerData.heroskilllist)
                            // The pattern sections each read a different sublist of the same
                            // pattern list: grades here, properties and talents further down.
                            PatternDetails(
                                patternList = BannerHeroDataFragment.getPatternList(patternList).pat2GradeList,
                                skillImgMap = BannerHeroDataFragment.getImageUrlsOf(fragment)
                            )
                            fragment.TitleList(bannerData.herotitle)
                            fragment.ItemCarousel(bannerData.heroitemlist)
                            PatternCards(BannerHeroDataFragment.getPatternList(patternList).pat3PropList)
                            fragment.StoryCard(story = bannerData.heroinfo.story)
                            // Only the talent section is handed the fragment's child fragment
                            // manager.
                            FragmentPatternList(
                                BannerHeroDataFragment.getPatternList(patternList).pat1TalentList,
                                fragmentManager = fragment.childFragmentManager
                            )
                            DataFromSection(BannerHeroDataFragment.getDataFromList(dataFromList))
                        }
                    }
                }
            }
        }
    }
