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
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material.Card
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import cn.quavolor.palm300heroes.R
import cn.quavolor.palm300heroes.model.entity.BannerHeroEntity
import cn.quavolor.palm300heroes.model.entity.GameHeroData
import cn.quavolor.palm300heroes.model.entity.HeroData
import cn.quavolor.palm300heroes.model.entity.HeroSkill
import cn.quavolor.palm300heroes.model.entity.HeroSkin
import cn.quavolor.palm300heroes.model.entity.Pattern
import coil.compose.rememberImagePainter
import app.image.ImageUtils
import app.utils.DensityUtils
import app.image.AppContext

class HeroDetailFragment : Fragment() {
    private var screenWidth = 0
    private var heroId: Int = 0
    private val shortcutCache = HashMap<String, String>()
    private var heroName: String = ""
    // 英雄数据ViewModel（包含技能、皮肤、天赋等）
    private lateinit var heroDataViewModel: HeroDataViewModel

    @Composable
    fun renderDetailScreen() {

        // The initial value is true, so the loading state shows until the first emission arrives.
        val heroDataLoading = heroDataViewModel.loading().observeAsState(initial = true)
        // Observe hero data
        val heroData = heroDataViewModel.heroDataWrapper().observeAsState()
        // Extract hero data or default values
        val hero = heroData.value?.hero


        // Extract skins and skills or default empty lists
        val skins = heroData.value?.skins ?: emptyList()
        val skills = heroData.value?.skills ?: emptyList()

        // Patterns are sorted into three lists by type: 1 is attack, 2 is defensive, 3 is utility.
        // A pattern of any other type is dropped.
        val defensiveTalents = mutableListOf<Pattern>()
        val attackTalents = mutableListOf<Pattern>()
        val utilityTalents = mutableListOf<Pattern>()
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
        Scaffold(
            topBar = {
                TopAppBar(
                    title = { TitleText() },
                    navigationIcon = { CloseButton() },
                    backgroundColor = Color.White,
                )
            },
        ) {
            // The talent lists are passed as defensive, utility, attack, which is not the order of
            // the type numbers. Any reordering must match ThemeWrapper's parameter order.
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
        // Only an exact match of "影响" is replaced. Every other value, including an empty one,
        // passes through unchanged.
        return if (skinType == "影响") {
            "英雄"
        } else skinType
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // When arguments is null, heroName stays "" and heroId stays 0. getInt also returns 0 if
        // the key is missing, and loadHero then receives 0.
        arguments?.let {
            heroName = it.getString("heroName") ?: ""
            heroId = it.getInt("heroId")
        }
        screenWidth = AppContext.instance.queryContextState()
        // The ViewModel is scoped to the activity, so every fragment in that activity gets this
        // same instance. loadHero runs on each onCreateView.
        heroDataViewModel = ViewModelProvider(requireActivity()).get(HeroDataViewModel::class.java)
        heroDataViewModel.loadHero(heroId)
        return ComposeView(requireContext()).apply {
            setContent {
                renderDetailScreen()
            }
        }
    }
    companion object {
        /**
         * BUNDLE may be null, and onCreateView then falls back to its defaults.
         */
        fun newInstance(BUNDLE: Bundle?): HeroDetailFragment {
            return HeroDetailFragment().apply {
                arguments = BUNDLE
            }
        }
    }

    @Composable
    fun renderSkins(skinList: List<HeroSkin>) {
        // This early return keeps sortedSkins[0] from throwing on an empty list.
        if (skinList.isEmpty()) return
        val sortedSkins = skinList.sortedBy { it.skinSortId }
        // State variables for the UI
        val currentSkin =
            remember {
                mutableStateOf(
                    sortedSkins[0]
                )
            }

        // Calculate derived properties
        val currentSkinImg = GameHeroData.genHeroSkinImg(currentSkin.value)
        val skinType = localizeSkinType(currentSkin.value.skinType)
        val skinName = currentSkin.value.skinName

        // Image height is screenWidth divided by 1.39 and then converted from px to dp. For
        // example, a screenWidth of 1080 gives about 777 px. screenWidth is set in onCreateView
        // before setContent, so it is filled in before the first composition.
        val skinImageHeightDp =   DensityUtils.Instance.pxToDp((screenWidth / 1.39f))

        // Hero skin display
        Column(
            verticalArrangement = Arrangement.Top, modifier = Modifier, horizontalAlignment = Alignment.Start,
        ) {
            Box(
                modifier = Modifier
                    .height(skinImageHeightDp.dp),

                contentAlignment = Alignment.TopStart
            ) {
                val painter = rememberImagePainter(
                    data = currentSkinImg,
                    builder = {
                        crossfade(true)
                        placeholder(R.drawable.img_loading)
                        error(R.drawable.img_error)
                    }
                )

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
                    val skinHeadUri = GameHeroData.genHeroSkinHeadImg(skin)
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
        // This early return keeps sortedSkins[0] from throwing on an empty list.
        if (heroSkillList.isEmpty()) return
        // State variables for the UI
        val sortedSkills = heroSkillList.sortedBy { it.skillIndex }
        // With no key, the lowest skillIndex is the initial selection and stays selected across
        // recompositions.
        val currentSkill =
            remember {
                mutableStateOf(
                    sortedSkills[0]
                )
            }
        val currentSkillCooldown = currentSkill.value.cooldown.toString()
        val currentSkillCost = currentSkill.value.cost
        val currentSkillShortCut = GameHeroData.genSkillShortCut(currentSkill.value.skillIndex)
        // For a cooldown of 8, this part reads "冷却时间：8秒". The shortcut and cost are inserted
        // unformatted.
        val mSkillDescription = "快捷键：" + currentSkillShortCut + " 冷却时间：" +
                currentSkillCooldown + "秒 消耗：" + currentSkillCost
        val bannerHeroItemDes = GameHeroData.genSkillDesc(currentSkill.value)
        val potentialSkill = BannerHeroEntity.parseBannerItemDes(bannerHeroItemDes)
        // Skills Container
        Card(
            modifier = Modifier
                .fillMaxWidth()
                .padding(8.dp),
            elevation = 10.dp, // Pass the required elevation
        ) {
            SkillRow(potentialSkill, sortedSkills, this,currentSkill,mSkillDescription)
        }
    }

    @Composable
    fun renderHeroStats(hero: HeroData?) {
        // A null hero, such as while loading, renders nothing.
        if (hero == null) return
        // The level is a Float starting at 1.0, and every stat truncates it with toInt(). For
        // example, 2.7 counts as level 2.
        val mLevel = remember { mutableStateOf(1.0f) }
        val attMainList = listOf(
            AttrItem(description = "等级", attr = 1.0 * mLevel.value.toInt()),
            AttrItem(
                description = "生命数值",
                attr = hero.basehp + (mLevel.value.toInt() - 1.0) * hero.leveluphp
            ),
            AttrItem(
                description = "物理攻击",
                attr = hero.baseAttack + (mLevel.value.toInt() - 1.0) * hero.levelupAttack
            ),
            AttrItem(
                description = "物理防御",
                attr = hero.baseArmor + (mLevel.value.toInt() - 1.0) * hero.levelupArmor
            ),
            AttrItem(description = "暴击", attr = hero.critialHit),
            AttrItem(description = "攻击范围", attr = hero.attackDistance)
        )

        val attributeList = listOf(
            AttrItem(
                description = "魔法值",
                attr = hero.basemp + (mLevel.value.toInt() - 1.0) * hero.levelupmp
            ),
            AttrItem(
                description = "法术强度",
                attr = hero.magicAttack + (mLevel.value.toInt() - 1.0) * hero.levelupMagic
            ),
            AttrItem(
                description = "魔法抗性",
                attr = hero.baseMagicArmor + (mLevel.value.toInt() - 1.0) * hero.levelupMagicArmor
            ),
            AttrItem(
                description = "攻击速度",
                attr = hero.baseAttackSpeed + (mLevel.value.toInt() - 1.0) * hero.levelupAttackSpeed
            ),
            AttrItem(description = "移动速度", attr = hero.moveSpeed)
        )

        // Attributes section

        Card(
            modifier = Modifier
                .fillMaxWidth()
                .padding(8.dp),
            elevation = 10.dp,
        ) {

            // mLevel.value is read in this function, so any change made inside AttributeCalcLayout
            // recomposes it and rebuilds both lists.
            AttributeCalcLayout(mLevel,attMainList,attributeList)
        }
    }



    /**
     * Renders the hero detail card.
     */
    @Composable
    fun renderHeroCard(hero: HeroData?) {
        // A null hero renders nothing.
        if (hero == null) return
        // Container Card
        Card(
            modifier = Modifier
                .fillMaxWidth()
                .padding(8.dp),
            elevation = 10.dp
        ) {
            HeroDetailContent(hero,this)
        }


    }
}
