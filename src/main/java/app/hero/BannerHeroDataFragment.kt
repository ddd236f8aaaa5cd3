/*
 * Shows one hero's detail page in Jetpack Compose. onCreateView reads heroId and heroName from the
 * arguments and asks an activity-scoped BannerHeroDataViewModel to load the banner. It then builds
 * a ComposeView whose screen observes the view model's LiveData as Compose state and hands them to
 * TopBarContent and ScaffoldContent. The composables below draw skins, skills, titles, story,
 * items, an attribute calculator and an info card from that data. They share fragment state:
 * screenWidth sizes images, imageUrls collects skill icons while SkillList composes, and a lazily
 * built MediaPlayer plays skin voice clips until onDestroy releases it. onCreateView must run
 * before any composable, because the view model is lateinit and screenWidth stays 0 until then.
 */
package app.hero

import android.media.MediaPlayer
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.lightColors
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Diamond
import androidx.compose.material.icons.filled.MonetizationOn
import androidx.compose.material.icons.filled.PlayCircle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import cn.quavolor.palm300heroes.R
import cn.quavolor.palm300heroes.model.entity.BannerHeroData
import cn.quavolor.palm300heroes.model.entity.BannerHeroEntity
import cn.quavolor.palm300heroes.model.entity.DataFromItem
import cn.quavolor.palm300heroes.model.entity.HeroAudio
import cn.quavolor.palm300heroes.model.entity.HeroInfo
import cn.quavolor.palm300heroes.model.entity.HeroItem
import cn.quavolor.palm300heroes.model.entity.HeroItemList
import cn.quavolor.palm300heroes.model.entity.HeroSKillItem
import cn.quavolor.palm300heroes.model.entity.HeroSkillList
import cn.quavolor.palm300heroes.model.entity.HeroSkinItem
import cn.quavolor.palm300heroes.model.entity.HeroTitleItem
import cn.quavolor.palm300heroes.model.entity.PatternList
import app.audio.cache.AudioCache
import app.utils.DensityUtils
import app.image.ImageUtils
import app.utils.ScreenUtils
import coil.compose.rememberImagePainter
import coil.request.ImageRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class BannerHeroDataFragment : Fragment() {

    /**
     * Assigned in onCreateView. Reading it earlier throws UninitializedPropertyAccessException. It
     * is scoped to the host activity, so every fragment of that activity sharing this view model
     * sees the banner that loadBanner last loaded.
     */
    internal lateinit var bannerHeroDataViewModel: BannerHeroDataViewModel
    /**
     * Screen width in pixels, 0 until onCreateView measures it. SkinList derives its image height
     * from it, and getScreenWidthOf exposes it.
     */
    private var screenWidth = 0
    /**
     * Stays 0 when the fragment has no arguments or the key is missing. playAudio also uses it to
     * key the cached audio file.
     */
    internal var heroId = 0
    /**
     * Seed for the title state in BannerHeroDataScreen. Later edits to that state do not write
     * back here.
     */
    private var heroName: String = ""
    /**
     * Created on first playback only; a fragment whose sounds are never played never allocates a
     * player. One that was allocated is released with the fragment.
     */
    private val mediaPlayerLazy = lazy { MediaPlayer() }
    /**
     * Delegates to the Lazy held in mediaPlayerLazy so that onDestroy can ask isInitialized()
     * without forcing creation. Only playAudio touches the player, and only on the main thread.
     */
    internal val mediaPlayer: MediaPlayer by mediaPlayerLazy
    /**
     * Skill keyShort mapped to its image URL, filled as a side effect each time SkillList
     * composes. A null image is stored as an empty string, and a repeated keyShort overwrites the
     * earlier entry.
     */
    private val imageUrls = hashMapOf<String, String>()

    /** Read by HeroInfoContent to size its rating bars. */
    fun getScreenWidthOf() = screenWidth

    /**
     * Static helpers that read or write a Compose state holder. Only getPatternList and
     * getDataFromList change the value, turning null into an empty PatternList or an empty list.
     */
    companion object {
        fun isLoading(state: State<Boolean>) = state.value
        fun getBannerData(state: State<BannerHeroData?>) = state.value
        fun getTextValue(state: MutableState<String>) = state.value
        fun setTextValue(state: MutableState<String>, value: String) { state.value = value }
        /**
         * A null value gives a fresh PatternList() on every call, not a shared instance.
         */
        fun getPatternList(state: State<PatternList?>) = state.value ?: PatternList()
        /**
         * Returns the fragment's own HashMap behind a read-only type. Entries that SkillList adds
         * later show up through the returned map.
         */
        fun getImageUrlsOf(fragment: BannerHeroDataFragment): Map<String, String> = fragment.imageUrls
        fun getDataFromList(state: State<List<DataFromItem>?>) = state.value.orEmpty()
        fun getSkillItem(state: MutableState<HeroSKillItem>) = state.value
        fun setSkillItem(state: MutableState<HeroSKillItem>, item: HeroSKillItem) { state.value = item }
        fun setSkinItemValue(state: MutableState<HeroSkinItem>, item: HeroSkinItem) { state.value = item }
        fun setHeroItem(state: MutableState<HeroItem?>, item: HeroItem) { state.value = item }

        /**
         * A null bundle is allowed. The fragment then has no arguments, so heroId stays 0 and
         * loadBanner is never called.
         */
        fun newInstance(bundle: Bundle?): BannerHeroDataFragment {
            val fragment = BannerHeroDataFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Order matters here: measure the screen, bind the view model, read the arguments and start
     * the load, and only then create the Compose content that reads all of these.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // Measured before setContent so SkinList and getScreenWidthOf never see the initial 0.
        screenWidth = ScreenUtils.getScreenWidth()

        // requireActivity() makes the owner the activity, so the same view model instance outlives
        // this fragment's view.
        bannerHeroDataViewModel = ViewModelProvider(requireActivity()).get(BannerHeroDataViewModel::class.java)

        // Load hero data from arguments
        arguments?.let { args ->
            heroId = args.getInt("heroId")
            // getInt returns 0 when "heroId" is absent. The load is requested again every time the
            // view is recreated, not once per fragment.
            bannerHeroDataViewModel.loadBanner(heroId)
        }
        // A missing "heroName" gives an empty title until something updates the title state.
        heroName = arguments?.getString("heroName") ?: ""

        return ComposeView(requireContext()).apply {
            setContent {
                // The cards' texts are drawn in white: the cards are dark, the page and its bar light.
                MaterialTheme(colors = lightColors(surface = Color(0xFF546E7A), onSurface = Color.White)) {
                    // The content is composed inside the theme above, so Card surfaces get the
                    // dark slate color and white content color.
                    BannerHeroDataScreen()
                }
            }
        }
    }

    @Composable
    fun BannerHeroDataScreen() {
        // The initial value true makes the first frame count as loading until the LiveData emits.
        // bannerData starts as null because no initial value is given.
        val isLoading = bannerHeroDataViewModel.getLoading().observeAsState(true)
        val bannerData = bannerHeroDataViewModel.getBannerData().observeAsState()
        val patternList = bannerHeroDataViewModel.getPatterns().observeAsState(PatternList())
        val skillList = bannerHeroDataViewModel.getSkillItems().observeAsState(listOf())

        // remember keeps the first value across recompositions. The one holder goes to both
        // TopBarContent and ScaffoldContent, so a write from either side retitles the bar.
        val heroName = remember { mutableStateOf(heroName) }

        // ScaffoldContent returns a composable function of the padding, which is invoked right
        // away. Here `this` is the fragment, because the content lambda has no receiver.
        Scaffold(
            topBar = { TopBarContent(heroName) },
            content = { innerPadding ->
                ScaffoldContent(
                    isLoading,
                    this,
                    bannerData,
                    heroName,
                    patternList,
                    skillList
                )(innerPadding)
            }
        )
    }

    /**
     * Draws nothing for an empty list. Otherwise it shows a large picture of the selected skin,
     * with its name, voice button, prices and quality overlaid, above a strip of skin heads.
     */
    @Composable
    fun SkinList(skinList: List<HeroSkinItem>) {
        if (skinList.isEmpty()) {
            return
        }
        // Starts on the first skin. The state is not keyed to skinList, so a new list passed later
        // keeps the old selection until a head is tapped.
        var selectSkin by remember { mutableStateOf(skinList[0]) }
        // Gives the picture a 1.6:1 width-to-height ratio. For example, a 1080 px wide screen
        // gives 675 px, which pxToDp converts before it is used as a Dp height.
        val imageHeight = DensityUtils.Instance.pxToDp(screenWidth / 1.6f)
        Column {
            // The Box stacks the Column over the Image, so the texts below are drawn on top of the
            // picture.
            Box(modifier = Modifier.height(Dp(imageHeight))) {
                Image(
                    painter = rememberImagePainter(data = selectSkin.image) {
                        crossfade(true)
                        placeholder(R.drawable.img_loading)
                        error(R.drawable.img_error)
                    },
                    contentDescription = "",
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(Dp(imageHeight))
                        .clickable {
                            // Tapping the picture passes the selected skin's image to
                            // ImageUtils.showImage.
                            ImageUtils.showImage(requireContext(), selectSkin.image)
                        }
                )
                // Same height as the picture, with bottom and end alignment, so the name and price
                // rows sit in its lower-right corner.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(Dp(imageHeight))
                        .padding(end = Dp(8f), bottom = Dp(8f)),
                    verticalArrangement = Arrangement.Bottom,
                    horizontalAlignment = Alignment.End
                ) {
                    // Example of the name cleanup below: with hero_name "Beta", the name
                    // "Alpha皮肤（Beta）" becomes "Alpha". Both full-width and ASCII parentheses are
                    // removed.
                    Row(
                        modifier = Modifier.padding(end = Dp(5f), bottom = Dp(5f)),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // Strip the skin suffix and the hero name from the display name
                        Text(
                            text = selectSkin.name
                                .replace("皮肤", "")
                                .replace("（${selectSkin.hero_name}）", "")
                                .replace("(${selectSkin.hero_name})", "")
                                .trim(),
                            modifier = Modifier.padding(end = Dp(5f)),
                            color = Color.White, fontSize = 15.sp
                        )
                        // The play icon appears only when the skin has a non-blank sound path.
                        // Tapping it hands that path to playAudio.
                        if (selectSkin.sound.filePath.isNotBlank()) {
                            Icon(
                                imageVector = Icons.Default.PlayCircle,
                                contentDescription = "",
                                modifier = Modifier
                                    .size(Dp(20f))
                                    .clickable { playAudio(selectSkin.sound.filePath) },
                                tint = Color.White
                            )
                        }
                    }
                    // Prices are shown as given: money1 beside the diamond icon and money2 beside
                    // the coin icon.
                    Row(
                        horizontalArrangement = Arrangement.Center,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Icon(
                            imageVector = Icons.Default.Diamond,
                            contentDescription = "",
                            modifier = Modifier.size(Dp(20f)),
                            tint = Color.White
                        )
                        Text(
                            text = selectSkin.money1,
                            modifier = Modifier.padding(start = Dp(5f), end = Dp(5f)),
                            color = Color.White, fontSize = 13.sp
                        )
                        Icon(
                            imageVector = Icons.Default.MonetizationOn,
                            contentDescription = "",
                            modifier = Modifier.size(Dp(20f)),
                            tint = Color.White
                        )
                        Text(
                            text = selectSkin.money2,
                            modifier = Modifier.padding(start = Dp(5f), end = Dp(5f)),
                            color = Color.White, fontSize = 13.sp
                        )
                        // A blank quality text from genSkinQua hides the blue badge entirely.
                        val skinQuality = BannerHeroEntity.genSkinQua(selectSkin.quality)
                        if (skinQuality.isNotBlank()) {
                            Text(
                                text = skinQuality,
                                modifier = Modifier
                                    .background(Color(android.graphics.Color.parseColor("#1565C0")))
                                    .padding(start = Dp(5f), end = Dp(5f)),
                                color = Color.White, fontSize = 13.sp
                            )
                        }
                    }
                }
            }
            // The row scrolls sideways when the heads are wider than the screen. Tapping one
            // replaces selectSkin, which recomposes the picture, name and prices above.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(Dp(80f))
                    .horizontalScroll(rememberScrollState()),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // clickable comes before padding in the modifier chain, so the whole 66 dp cell is
                // tappable while the head is drawn inside the 5 dp inset.
                skinList.forEach { skin ->
                    Image(
                        painter = rememberImagePainter(data = skin.head) {
                            crossfade(true)
                            placeholder(R.drawable.img_loading)
                            error(R.drawable.img_error)
                        },
                        contentDescription = "",
                        modifier = Modifier
                            .size(Dp(66f))
                            .clickable { selectSkin = skin }
                            .padding(Dp(5f))
                    )
                }
            }
        }
    }

    /**
     * Collects the five skills in the fixed order t, q, w, e, r. It records each icon in imageUrls
     * on every composition, then shows an icon row and the details of the selected skill.
     */
    @Composable
    fun SkillList(heroSkillList: HeroSkillList) {
        val skills = mutableListOf<HeroSKillItem>()
        heroSkillList.run {
            imageUrls[t.keyShort] = t.image ?: ""
            skills.add(t)
            imageUrls[q.keyShort] = q.image ?: ""
            skills.add(q)
            imageUrls[w.keyShort] = w.image ?: ""
            skills.add(w)
            imageUrls[e.keyShort] = e.image ?: ""
            skills.add(e)
            imageUrls[r.keyShort] = r.image ?: ""
            skills.add(r)
        }
        if (skills.isEmpty()) {
            return
        }
        // The first skill, t, is selected at first. The state is not keyed to heroSkillList, so it
        // survives recomposition with a different list.
        var selectSkill by remember { mutableStateOf(skills[0]) }
        Card(
            modifier = Modifier
                .fillMaxWidth()
                .padding(Dp(8f)),
            elevation = Dp(10f)
        ) {
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // One 50 dp icon per skill. Tapping an icon makes it the selected skill for the
                // detail rows below.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(Dp(8f)),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    skills.forEach {
                        Image(
                            painter = rememberImagePainter(
                                ImageRequest
                                    .Builder(requireContext())
                                    .data(data = it.image)
                                    .crossfade(true)
                                    .build()
                            ),
                            contentDescription = "",
                            modifier = Modifier.size(50.dp, 50.dp)
                                .clickable { selectSkill = it }
                        )
                    }
                }
                Row(
                    modifier = Modifier.fillMaxWidth()
                        .padding(Dp(5f)),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Column(
                        modifier = Modifier.fillMaxWidth()
                            .padding(Dp(5f)),
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        Row(
                            modifier = Modifier.fillMaxWidth(),
                            horizontalArrangement = Arrangement.Center,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // Larger 100 dp icon of the selected skill, followed by its name; a
                            // null name shows as empty.
                            Image(
                                painter = rememberImagePainter(
                                    ImageRequest
                                        .Builder(requireContext())
                                        .data(data = selectSkill.image)
                                        .crossfade(true)
                                        .build()
                                ),
                                contentDescription = "",
                                modifier = Modifier.size(100.dp, 100.dp)
                            )
                            Text(
                                text = selectSkill.name.orEmpty(),
                                modifier = Modifier.padding(Dp(5f)),
                                color = Color.White.copy(alpha = 0.7f),
                                fontSize = 17.sp, fontWeight = FontWeight.W500
                            )
                        }
                        Row(
                            modifier = Modifier.fillMaxWidth()
                                .padding(Dp(5f)),
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // The three labels read cooldown, cost and range, each followed by the
                            // raw value of the selected skill.
                            Text(
                                text = "冷却：${selectSkill.cd}",
                                modifier = Modifier.padding(end = Dp(5f)),
                                color = Color.White.copy(alpha = 0.7f), fontSize = 15.sp
                            )
                            Text(
                                text = "消耗：${selectSkill.mp}",
                                modifier = Modifier.padding(end = Dp(5f)),
                                color = Color.White.copy(alpha = 0.7f), fontSize = 15.sp
                            )
                            Text(
                                text = "范围：${selectSkill.s_range}",
                                color = Color.White.copy(alpha = 0.7f), fontSize = 15.sp
                            )
                        }
                    }
                }
                Row(
                    modifier = Modifier.fillMaxWidth()
                        .padding(Dp(5f)),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The skill description, where null shows as an empty text.
                    Text(
                        text = selectSkill.info.orEmpty(),
                        modifier = Modifier.padding(Dp(5f)),
                        color = Color.White.copy(alpha = 0.7f),
                        fontSize = 13.sp, lineHeight = 20.sp
                    )
                }
            }
        }
    }

    /**
     * Draws nothing for an empty list. Otherwise it writes every title as its own text, in list
     * order, in one row inside a card.
     */
    @Composable
    fun TitleList(heroTitleList: List<HeroTitleItem>) {
        if (heroTitleList.isEmpty()) {
            return
        }
        Card(
            modifier = Modifier
                .fillMaxWidth()
                .padding(Dp(8f)),
            elevation = Dp(10f)
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                heroTitleList.forEach {
                    Text(
                        text = it.title,
                        modifier = Modifier.padding(Dp(5f)),
                        color = Color.White.copy(alpha = 0.7f), fontSize = 13.sp
                    )
                }
            }
        }
    }

    /**
     * Skipped when the story is blank or begins with "敬请期待", the "stay tuned" placeholder text, so
     * only real stories get a card.
     */
    @Composable
    fun StoryCard(story: String) {
        if (story.isBlank() || story.startsWith("敬请期待")) {
            return
        }
        Card(
            modifier = Modifier
                .fillMaxWidth()
                .padding(Dp(8f)),
            elevation = Dp(10f)
        ) {
            Text(
                text = story,
                color = Color.White.copy(alpha = 0.7f), fontSize = 13.sp,
                lineHeight = 25.sp
            )
        }
    }

    /**
     * Uses only the zcitem list, drawing nothing when it is empty. The first item is selected at
     * first and its image, name, price and optional extra text are shown under the icon row.
     */
    @Composable
    fun ItemCarousel(heroItemList: HeroItemList) {
        if (heroItemList.zcitem.isEmpty()) {
            return
        }
        // Both states are remembered without keys, so a later heroItemList does not replace the
        // items or selection already held.
        var items by remember { mutableStateOf(heroItemList.zcitem) }
        var selectItem by remember { mutableStateOf(items[0]) }
        Card(
            modifier = Modifier
                .fillMaxWidth()
                .padding(Dp(8f)),
            elevation = Dp(10f)
        ) {
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(Dp(8f)),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The icon row is not scrollable. Tapping an icon switches the details below
                    // to that item.
                    items.forEach {
                        Image(
                            painter = rememberImagePainter(
                                ImageRequest
                                    .Builder(requireContext())
                                    .data(data = it.itemimg)
                                    .crossfade(true)
                                    .build()
                            ),
                            contentDescription = "",
                            modifier = Modifier.size(50.dp, 50.dp)
                                .clickable { selectItem = it }
                                .padding(Dp(4f))
                        )
                    }
                }
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(Dp(5f)),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // weight(1f) takes all the width the price does not need, pushing the price
                    // text to the row's end.
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .weight(weight = 1f)
                            .padding(Dp(5f)),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Image(
                            painter = rememberImagePainter(
                                ImageRequest
                                    .Builder(requireContext())
                                    .data(data = selectItem.itemimg)
                                    .crossfade(true)
                                    .build()
                            ),
                            contentDescription = "",
                            modifier = Modifier.size(50.dp, 50.dp)
                        )
                        Text(
                            text = selectItem.itemname,
                            modifier = Modifier.padding(Dp(5f)),
                            color = Color.White.copy(alpha = 0.7f), fontSize = 15.sp
                        )
                    }
                    Text(
                        text = selectItem.price,
                        modifier = Modifier.padding(Dp(5f)),
                        color = Color.White.copy(alpha = 0.7f), fontSize = 15.sp
                    )
                }
                // The extra row appears only for non-null, non-empty text. The !! below relies on
                // this check.
                if (!selectItem.extra.isNullOrEmpty()) {
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(Dp(5f)),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Text(
                            text = selectItem.extra!!,
                            modifier = Modifier.padding(Dp(5f)),
                            color = Color.White.copy(alpha = 0.7f), fontSize = 15.sp
                        )
                    }
                }
            }
        }
    }

    /**
     * Attribute calculator: each stat is its base value plus its growth times (level − 1). For
     * example, hp 500 with hp_g 80 at level 5 gives 500 + 80 × 4 = 820.
     */
    @Composable
    fun SkillCard(heroInfo: HeroInfo, heroSKillItem: HeroSKillItem) {
        // The level is a Float that starts at 1, and the lists below are rebuilt on every
        // recomposition.
        val attrLevel = remember { mutableStateOf(1f) }
        // toInt truncates, so a level of 3.7 counts as 3 and adds 2 growth steps.
        val addLevel: Int = attrLevel.value.toInt() - 1
        // The left column holds the level (shown as a Double), HP, attack, armor, a fixed 0 crit
        // and the skill's range. None of these grow except the base-plus-growth stats.
        val lAttrList = listOf(
            AttrItem("等级", 1.0 * attrLevel.value.toInt()),
            AttrItem("生命数值", heroInfo.hp + heroInfo.hp_g * addLevel),
            AttrItem("物理攻击", heroInfo.ad + heroInfo.ad_g * addLevel),
            AttrItem("物理防御", heroInfo.ad_shield + heroInfo.ad_shield_g * addLevel),
            AttrItem("暴击", 0.0),
            AttrItem("攻击范围", heroSKillItem.s_range),
        )
        val rAttrList = listOf(
            AttrItem("魔法值", heroInfo.mp + heroInfo.mp_g * addLevel),
            AttrItem("法术强度", heroInfo.ap + heroInfo.ap_g * addLevel),
            AttrItem("魔法抗性", heroInfo.ap_shield + heroInfo.ap_shield_g * addLevel),
            AttrItem("攻击速度", heroInfo.attack_speed + heroInfo.attack_speed_g * addLevel),
            AttrItem("移动速度", heroInfo.move_speed + heroInfo.move_speed_g * addLevel),
        )
        // AttributeCalculatorContent receives the mutable level, so changing it there recomposes
        // this card and recomputes both lists.
        Card(
            modifier = Modifier.fillMaxWidth().padding(Dp(8f)),
            elevation = Dp(10f)
        ) {
            AttributeCalculatorContent(
                attrLevel, lAttrList, rAttrList
            )
        }
    }

    /**
     * Wraps HeroInfoContent in a card. HeroInfoContent returns a composable that is invoked at
     * once.
     */
    @Composable
    fun HeroInfoCard(heroInfo: HeroInfo) {
        Card(
            modifier = Modifier.fillMaxWidth().padding(Dp(8f)),
            elevation = Dp(10f),
        ) {
            // `this` is the fragment, because Card's content lambda has no receiver. Passing it
            // lets HeroInfoContent read getScreenWidthOf.
            HeroInfoContent(heroInfo, this)()
        }
    }

    /**
     * Fetches and plays one clip off the main thread. The job is launched in lifecycleScope, so it
     * is cancelled when the fragment's lifecycle is destroyed.
     */
    private fun playAudio(audioUrl: String) {
        lifecycleScope.launch(Dispatchers.Default) {
            // The hero id together with the URL identifies the cache entry.
            val audio = HeroAudio(heroId = heroId, url = audioUrl)
            if (!AudioCache.isCached(audio)) {
                AudioCache.download(audio)
            }
            // Checked again after the download attempt. If the file is still not cached, the tap
            // does nothing and no error is shown.
            if (!AudioCache.isCached(audio)) {
                return@launch
            }
            val cachedFile = AudioCache.getFile(audio)
            // MediaPlayer calls go back to the main thread, and prepare() blocks there while the
            // file loads.
            withContext(Dispatchers.Main) {
                // reset() returns the player to its idle state, stopping any clip that is playing.
                // setDataSource would throw IllegalStateException on a player that is already
                // prepared or playing.
                mediaPlayer.reset()
                mediaPlayer.setDataSource(cachedFile.absolutePath)
                mediaPlayer.prepare()
                mediaPlayer.start()
            }
        }
    }

    /**
     * Releases the player only if it was ever created, so a fragment that played no sound never
     * builds one just to free it.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (mediaPlayerLazy.isInitialized()) mediaPlayer.release()
    }
}
