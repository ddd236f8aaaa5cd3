/*
 * Shows one hero's detail screen in Jetpack Compose inside a Fragment. onCreateView reads the hero
 * id and name from the arguments, asks an activity-scoped HeroDataViewModel to load that hero,
 * then composes renderDetailScreen. renderDetailScreen observes the loading flag and the hero
 * wrapper, splits the talents by type, and passes everything to ThemeWrapper, which shows
 * pull-to-refresh around the sections once the hero is non-null. The skin, skill and stats
 * sections each keep their own remembered selection. The skill composables write each skill's icon
 * into the fragment's shortcutCache under its shortcut, and the companion object exposes that map
 * and the other private state to the top-level composables.
 */
package app.hero

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Card
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.utils.ScreenUtils
import app.image.ImageUtils
import app.utils.DensityUtils
import cn.quavolor.palm300heroes.R
import cn.quavolor.palm300heroes.model.entity.BannerHeroEntity
import cn.quavolor.palm300heroes.model.entity.GameHeroData
import cn.quavolor.palm300heroes.model.entity.HeroData
import cn.quavolor.palm300heroes.model.entity.HeroSkill
import cn.quavolor.palm300heroes.model.entity.HeroSkin
import cn.quavolor.palm300heroes.model.entity.Pattern
import coil.compose.rememberImagePainter
import com.google.accompanist.swiperefresh.SwipeRefreshState
import com.google.accompanist.swiperefresh.SwipeRefresh

class HeroDetailFragment : Fragment() {
    /**
     * Screen width in pixels, set in onCreateView and used to size the skin image; it stays 0
     * until the view is created.
     */
    internal var screenWidth = 0
    /**
     * Read from the "heroId" argument; Bundle.getInt gives 0 when the key is absent, so 0 is also
     * what loadHero receives without arguments.
     */
    private var heroId: Int = 0
    /**
     * Maps a skill shortcut to that skill's icon, filled during composition by Skill and SkillRow
     * and handed to PatternDetails through the companion; a later write for the same shortcut
     * replaces the earlier icon.
     */
    private val shortcutCache = HashMap<String, String>()
    private var heroName: String = ""
    // 英雄数据ViewModel（包含技能、皮肤、天赋等）
    private lateinit var heroDataViewModel: HeroDataViewModel

    /**
     * Reads heroDataViewModel, so it may only be composed after onCreateView has initialised that
     * lateinit field.
     */
    @Composable
    fun renderDetailScreen() {

        // Starting at true keeps the refresh indicator showing until the ViewModel emits its first
        // loading value.
        val heroDataLoading = heroDataViewModel.loading().observeAsState(initial = true)
        // Observe hero data
        val heroData = heroDataViewModel.heroDataWrapper().observeAsState()
        // Extract hero data or default values
        val hero = heroData.value?.hero


        // Extract skins and skills or default empty lists
        val skins = heroData.value?.skins ?: emptyList()
        // hero stays null and both lists stay empty until the wrapper arrives, so the sections
        // below must cope with null and empty input.
        val skills = heroData.value?.skills ?: emptyList()

        // These three lists are rebuilt on every recomposition from the current patterns, so they
        // never carry entries over from an earlier hero.
        val defensiveTalents = mutableListOf<Pattern>()
        val attackTalents = mutableListOf<Pattern>()
        val utilityTalents = mutableListOf<Pattern>()
        // Type 1 goes to attack, 2 to defensive and 3 to utility; a pattern with any other type
        // appears in none of the lists.
        heroData.value?.patterns?.forEach { pat ->
            when (pat.type) {
                1 -> {
                    attackTalents.add(pat)
                }

                2 -> {
                    defensiveTalents.add(pat)
                }

                3 -> {
                    utilityTalents.add(pat)
                }

            }
        }
        // The title and close button receive the fragment as `this`, because these slot lambdas
        // have no receiver of their own.
        Scaffold(
            topBar = {
                TopAppBar(
                    title = { TitleText(this) },
                    navigationIcon = { CloseButton(this) },
                    backgroundColor = Color.White,
                )
            },
        ) {
            // The order of these arguments fixes the mapping: defensive (type 2) becomes
            // detailPatterns, utility (type 3) becomes cardPatterns and attack (type 1) becomes
            // fragmentPatterns.
            ThemeWrapper (
                heroDataLoading,
                this,
                skins,
                hero,
                skills,
                defensiveTalents,
                utilityTalents,
                attackTalents
            )
        }
    }

    // 将影响类型本地化为游戏术语
    private fun localizeSkinType(skinType: String): String {
        // Only this exact value is replaced; every other skin type, including an empty one, is
        // returned unchanged.
        return if (skinType == "影响") {
            "英雄"
        } else skinType
    }

    /**
     * The steps must run in this order: the arguments set heroId before loadHero uses it, and the
     * ViewModel must exist before the ComposeView first composes.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // With no arguments, heroName stays "" and heroId stays 0.
        arguments?.let {
            heroName = it.getString("heroName") ?: ""
            heroId = it.getInt("heroId")
        }
        screenWidth = ScreenUtils.getScreenWidth()
        // Scoping to requireActivity() shares one ViewModel with every fragment of the same
        // activity, and that ViewModel outlives this fragment's view.
        heroDataViewModel = ViewModelProvider(requireActivity()).get(HeroDataViewModel::class.java)
        // Called on every view creation, so recreating the view asks for the hero again.
        heroDataViewModel.loadHero(heroId)
        return ComposeView(requireContext()).apply {
            setContent {
                renderDetailScreen()
            }
        }
    }
    /**
     * Accessors that let the top-level composables in this file reach the fragment's private
     * fields.
     */
    companion object {
        fun readFloatState(state: MutableState<Float>) = state.value
        fun writeFloatState(state: MutableState<Float>, value: Float) { state.value = value }
        fun getHeroName(fragment: HeroDetailFragment) = fragment.heroName
        fun getHeroId(fragment: HeroDetailFragment) = fragment.heroId
        fun getShortcutCache(fragment: HeroDetailFragment): MutableMap<String, String> = fragment.shortcutCache
        /**
         * Returns null instead of throwing when onCreateView has not yet initialised the
         * ViewModel.
         */
        fun getHeroDataViewModel(fragment: HeroDetailFragment) =
            if (fragment::heroDataViewModel.isInitialized) fragment.heroDataViewModel else null

        /**
         * The bundle becomes the arguments unchanged; onCreateView reads the "heroName" and
         * "heroId" keys from it.
         */
        fun newInstance(BUNDLE: Bundle?): HeroDetailFragment {
            return HeroDetailFragment().apply {
                arguments = BUNDLE
            }
        }
    }

    @Composable
    fun renderSkins(skinList: List<HeroSkin>) {
        // With no skins nothing is drawn and no selection state is created.
        if (skinList.isEmpty()) return
        val sortedSkins = skinList.sortedBy { it.sortId }
        // State variables for the UI
        val currentSkin =
            remember {
                // remember has no key, so the skin with the lowest sortId at first composition
                // stays selected across recompositions, even when a different skin list arrives
                // later.
                mutableStateOf(
                    sortedSkins[0]
                )
            }

        // Calculate derived properties
        val currentSkinImg = GameHeroData.INSTANCE.genHeroSkinImg(currentSkin.value)
        val skinType = localizeSkinType(currentSkin.value.skinType)
        val skinName = currentSkin.value.skinName

        // The image height is the screen width divided by 1.39, converted by DensityUtils; for
        // example, a 1080 px wide screen gives about 777 px before conversion.
        val skinImageHeightDp =   DensityUtils.Instance.pxToDp((screenWidth / 1.39f))

        // Hero skin display
        Column(
            verticalArrangement = Arrangement.Top, modifier = Modifier, horizontalAlignment = Alignment.Start,
        ) {
            // The image and the info column share this height and stack in the Box, so the name
            // and badge sit at the bottom-right corner over the image.
            Box(
                modifier = Modifier
                    .height(skinImageHeightDp.dp),

                contentAlignment = Alignment.TopStart
            ) {
                // Shows the loading drawable while the image loads and the error drawable if it
                // fails, cross-fading into the final image.
                val painter = rememberImagePainter(
                    data = currentSkinImg,
                    builder = {
                        crossfade(true)
                        placeholder(R.drawable.img_loading)
                        error(R.drawable.img_error)
                    }
                )

                // Tapping passes the currently selected skin's image to ImageUtils.showImage.
                Image(modifier = Modifier
                    .fillMaxWidth()

                    .height(skinImageHeightDp.dp)
                    .clickable {
                        // Handle skin click - show full-size image
                        ImageUtils.showImage(requireContext(), currentSkinImg)
                    },painter=painter,contentDescription = "")

                // Skin Info Box
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(skinImageHeightDp.dp)
                        .padding(end = 5.dp, bottom = 5.dp),
                    verticalArrangement = Arrangement.Bottom,
                    horizontalAlignment = Alignment.End
                ) {
                    Row(
                        modifier = Modifier
                            .padding(end = 5.dp),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Text(
                            modifier = Modifier.padding(end = 5.dp),
                            text = skinName,
                            color = Color.White,
                            fontSize = 15.sp
                        )

                        // Skin type badge if available
                        if (skinType.isNotBlank()) {
                            // The badge appears only when the localised type is not blank, on a
                            // fixed blue background.
                            Text(
                                text = skinType,
                                modifier = Modifier
                                    .background(color = Color(android.graphics.Color.parseColor("#1565C0")))
                                    .padding(start = 5.dp, end = 5.dp),
                                color = Color.White,
                                fontSize = 13.sp
                            )
                        }
                    }
                }
            }
            // Skin selection row
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(80.dp)
                    .horizontalScroll(rememberScrollState()), // Make row scrollable if many skins
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Skin thumbnails
                skinList.forEach { skin ->
                    val skinHeadUri = GameHeroData.INSTANCE.genHeroSkinHeadImg(skin)
                    // Thumbnails follow skinList's own order, not the sortId order used for the
                    // initial selection.
                    val painter = rememberImagePainter(
                        data = skinHeadUri,
                        builder = {
                            crossfade(true)
                            placeholder(R.drawable.img_loading)
                            error(R.drawable.img_error)
                        }
                    )
                    // Define the onClick action that updates hero skin
                    val skinSelectAction: () -> Unit = {
                        currentSkin.value = skin
                    }
                    // Tapping writes the skin into currentSkin, which recomposes the large image,
                    // the name and the badge.
                    Image(painter = painter, contentDescription = "",
                        modifier = Modifier
                            .size(66.dp)
                            .clickable(onClick = skinSelectAction)
                            .padding(5.dp), )

                }
            }
        }
    }

    @Composable
    fun renderSkills(
        heroSkillList: List<HeroSkill>
    ) {
        // An empty list draws nothing, which also guards the sortedSkills[0] lookup below.
        if (heroSkillList.isEmpty()) return
        // State variables for the UI
        val sortedSkills = heroSkillList.sortedBy { it.skillIndex }
        // Keyed by the skills, the lowest skillIndex is the initial selection and stays selected
        // across recompositions until a refresh brings another skills list.
        val currentSkill =
            remember(heroSkillList) {
                mutableStateOf(
                    sortedSkills[0]
                )
            }
        // All these values are re-derived from currentSkill on every recomposition, so a tap in
        // SkillRow updates them.
        val currentSkillCooldown = currentSkill.value.cooldown.toString()
        val currentSkillCost = currentSkill.value.cost
        val currentSkillShortCut = GameHeroData.INSTANCE.genSkillShortCut(currentSkill.value.skillIndex)
        // For example, cooldown 8 gives "快捷键：<shortcut> 冷却时间：8秒 消耗：<cost>".
        val mSkillDescription = "快捷键：" + currentSkillShortCut + " 冷却时间：" +
                currentSkillCooldown + "秒 消耗：" + currentSkillCost
        val bannerHeroItemDes = GameHeroData.INSTANCE.genSkillDesc(currentSkill.value)
        // The text from genSkillDesc is turned into the AnnotatedString that SkillRow shows as the
        // description.
        val potentialSkill = BannerHeroEntity.parseBannerItemDes(bannerHeroItemDes)
        // Skills Container
        Card(
            modifier = Modifier
                .fillMaxWidth()
                .padding(8.dp),
            elevation = 10.dp, // Pass the required elevation
        ) {
            // SkillRow gets the remembered state itself, so its icon taps change this function's
            // selection.
            SkillRow(potentialSkill, sortedSkills, this,currentSkill,mSkillDescription)
        }
    }

    @Composable
    fun renderHeroStats(hero: HeroData?) {
        // A null hero draws nothing; the level state below is only created once a hero exists.
        if (hero == null) return
        // Level state that starts at 1.0f and is handed to AttributeCalcLayout; each value below
        // uses its integer part.
        val mLevel = remember { mutableStateOf(1.0f) }
        // Scaled stats are base + (level − 1) × growth; for example, level 3.7 truncates to 3, so
        // basehp 500 with leveluphp 80 gives 500 + 2 × 80 = 660. Crit and attack range do not
        // change with level.
        val attMainList = listOf(
            AttrItem("等级", 1.0 * mLevel.value.toInt()),
            AttrItem(
                "生命数值",
                hero.basehp + (mLevel.value.toInt() - 1.0) * hero.leveluphp
            ),
            AttrItem(
                "物理攻击",
                hero.baseAttack + (mLevel.value.toInt() - 1.0) * hero.levelupAttack
            ),
            AttrItem(
                "物理防御",
                hero.baseArmor + (mLevel.value.toInt() - 1.0) * hero.levelupArmor
            ),
            AttrItem("暴击", hero.critialHit),
            AttrItem("攻击范围", hero.attackDistance)
        )

        // Uses the same level formula for mana, spell power, magic resist and attack speed; move
        // speed stays fixed.
        val attributeList = listOf(
            AttrItem(
                "魔法值",
                hero.basemp + (mLevel.value.toInt() - 1.0) * hero.levelupmp
            ),
            AttrItem(
                "法术强度",
                hero.magicAttack + (mLevel.value.toInt() - 1.0) * hero.levelupMagic
            ),
            AttrItem(
                "魔法抗性",
                hero.baseMagicArmor + (mLevel.value.toInt() - 1.0) * hero.levelupMagicArmor
            ),
            AttrItem(
                "攻击速度",
                hero.baseAttackSpeed + (mLevel.value.toInt() - 1.0) * hero.levelupAttackSpeed
            ),
            AttrItem("移动速度", hero.moveSpeed)
        )

        // Attributes section

        Card(
            modifier = Modifier
                .fillMaxWidth()
                .padding(8.dp),
            elevation = 10.dp,
        ) {

            // Both lists are rebuilt whenever mLevel changes, so the layout always shows values
            // for the current level.
            AttributeCalcLayout(mLevel,attMainList,attributeList)
        }
    }



    /**
     * Renders the hero detail card.
     */
    @Composable
    fun renderHeroCard(hero: HeroData?) {
        // Nothing is drawn until the hero is loaded.
        if (hero == null) return
        // Container Card
        Card(
            modifier = Modifier
                .fillMaxWidth()
                .padding(8.dp),
            elevation = 10.dp
        ) {
            // HeroDetailContent is called with the hero and the fragment, and its result is
            // invoked at once to fill the card.
            HeroDetailContent(hero, this)()
        }


    }
}

/**
 * 英雄详情
 */
@Composable
fun HeroDetailFragment.Content(
    refreshing: State<Boolean>,
    skins: List<HeroSkin>, data: HeroData, skills: List<HeroSkill>,
    patterns1: ArrayList<Pattern>,
    patterns2: ArrayList<Pattern>, patterns3: ArrayList<Pattern>
) {
    // Reading through the delegate makes this composable recompose when the refreshing state
    // changes.
    val isRefreshing by refreshing
    Scaffold {
        MaterialTheme {
            // A new SwipeRefreshState is built from the flag on each recomposition, so the
            // indicator follows refreshing; pulling runs the action from SaveHeroAction.
            SwipeRefresh(state = SwipeRefreshState(isRefreshing),
                onRefresh = SaveHeroAction(this)) {
                // One scroll state covers the whole column, so all sections scroll together.
                val scrollState = rememberScrollState()
                Column(
                    Modifier
                        .fillMaxSize()
                        .verticalScroll(scrollState)
                ) {
                    // The sections are drawn in this order. Skill comes before PatternDetails, so
                    // within one pass the shortcut cache is filled before PatternDetails reads it.
                    renderHeroCard(data)
                    renderSkins(skins)
                    Skill(skills)
                    PatternDetails(patterns1, HeroDetailFragment.getShortcutCache(this@Content))
                    PatternCards(patterns2)
                    // FragmentPatternList is given childFragmentManager, so any fragments it adds
                    // are owned by this fragment.
                    FragmentPatternList(patterns3, childFragmentManager)
                    renderHeroStats(data)
                }
            }
        }
    }
}

/**
 * 英雄技能
 */
@Composable
fun HeroDetailFragment.Skill(skills: List<HeroSkill>) {
    // Icons and the initial selection both use skillIndex order.
    val sortedSkills = skills.sortedBy { it.skillIndex }
    // first() throws on an empty skills list. remember is keyed by the skills, so a refreshed
    // skills list starts again from its first skill.
    var selectedSkill by remember(skills) { mutableStateOf(sortedSkills.first()) }
    // The raw description is wrapped as it is, without the parseBannerItemDes step that
    // renderSkills uses.
    val description = AnnotatedString(selectedSkill.description)
    // The line under the skill name shows only the cost string.
    val skillInfo = selectedSkill.cost
    Card {
        Column(
            Modifier
                .fillMaxWidth()
                .padding(8.dp)
        ) {
            SectionTitle("\u82f1\u96c4\u6280\u80fd")
            Spacer(Modifier.height(8.dp))
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Center
            ) {
                // Each composition of this loop writes every skill's icon into the shared cache
                // again.
                sortedSkills.forEach { skill ->
                    val img = GameHeroData.INSTANCE.genHeroSkillImg(skill)
                    val shortCut = GameHeroData.INSTANCE.genSkillShortCut(skill.skillIndex)
                    // remembers the icon of each skill by its shortcut
                    HeroDetailFragment.getShortcutCache(this@Skill)[shortCut] = img
                    // Tapping an icon replaces selectedSkill, which recomposes the name, cost and
                    // description below.
                    HeroIconButton(img, shortCut) { selectedSkill = skill }
                }
            }
            Column(
                Modifier
                    .fillMaxWidth()
                    .padding(top = 5.dp)
            ) {
                Text(
                    text = selectedSkill.skillName,
                    modifier = Modifier.padding(end = 3.dp),
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold
                )
                Row(
                    Modifier
                        .fillMaxWidth()
                        .padding(top = 5.dp)
                ) {
                    Text(
                        text = skillInfo,
                        modifier = Modifier.padding(end = 5.dp),
                        fontSize = 13.sp
                    )
                }
            }
            // The description always follows the currently selected skill.
            Text(
                text = description,
                modifier = Modifier.padding(top = 8.dp),
                color = Color.DarkGray,
                fontSize = 13.sp
            )
            Spacer(Modifier.height(20.dp))
        }
    }
}

/**
 * The detail screen's body: pull-to-refresh (which saves the hero again) around the hero's
 * sections, drawn once the hero has loaded.
 */
@Composable
fun ThemeWrapper(
    loading: State<Boolean>, fragment: HeroDetailFragment, skins: List<HeroSkin>, hero: HeroData?,
    skills: List<HeroSkill>, detailPatterns: List<Pattern>, cardPatterns: List<Pattern>, fragmentPatterns: List<Pattern>
) {
    MaterialTheme {
        // The indicator shows while loading is true, which includes the initial true from
        // renderDetailScreen.
        SwipeRefresh(state = SwipeRefreshState(loading.value), onRefresh = SaveHeroAction(fragment)) {
            // While the hero is null only the refresh container is drawn.
            if (hero != null) {
                // Each list is copied into a new ArrayList, so the three talent lists passed on
                // are separate from the caller's lists.
                HeroDetailContent(fragment, skins, hero, skills, ArrayList(detailPatterns), ArrayList(cardPatterns), ArrayList(fragmentPatterns))
            }
        }
    }
}

/** The skill card's body: one icon per skill (remembered by shortcut), then the chosen skill. */
@Composable
fun SkillRow(
    description: AnnotatedString, skills: List<HeroSkill>, fragment: HeroDetailFragment,
    currentSkill: MutableState<HeroSkill>, info: String
) {
    // currentSkill is owned by the caller, so a tap here recomposes the caller, which recomputes
    // info and description.
    Column(Modifier.fillMaxWidth().padding(8.dp)) {
        SectionTitle("英雄技能")
        Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.Center) {
            skills.forEach { skill ->
                val img = GameHeroData.INSTANCE.genHeroSkillImg(skill)
                val shortCut = GameHeroData.INSTANCE.genSkillShortCut(skill.skillIndex)
                // Writes this skill's icon under its shortcut in the fragment's cache on every
                // composition, the same way Skill does.
                HeroDetailFragment.getShortcutCache(fragment)[shortCut] = img
                // Only the selected skill changes here; the caller derives info and description
                // from it.
                HeroIconButton(img, shortCut) { currentSkill.value = skill }
            }
        }
        Text(currentSkill.value.skillName, Modifier.padding(top = 5.dp), fontSize = 16.sp, fontWeight = FontWeight.Bold)
        Text(info, Modifier.padding(top = 5.dp), fontSize = 13.sp)
        Text(description, Modifier.padding(top = 8.dp), color = Color.DarkGray, fontSize = 13.sp)
    }
}
