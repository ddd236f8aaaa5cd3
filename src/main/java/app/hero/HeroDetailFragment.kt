package app.hero

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Card
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import cn.quavolor.palm300heroes.model.entity.GameHeroData
import cn.quavolor.palm300heroes.model.entity.HeroData
import cn.quavolor.palm300heroes.model.entity.HeroSkill
import cn.quavolor.palm300heroes.model.entity.HeroSkin
import cn.quavolor.palm300heroes.model.entity.Pattern
import ui.swiperefresh.SwipeRefresh
import com.google.accompanist.swiperefresh.SwipeRefreshState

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
    // Reading through the delegate here makes Content recompose when refreshing changes.
    val isRefreshing by refreshing
    Scaffold {
        MaterialTheme {
            // A new state object is built from isRefreshing on each recomposition, so the
            // indicator tracks refreshing. Pulling calls saveHero().
            SwipeRefresh(state = SwipeRefreshState(isRefreshing),
                onRefresh = { saveHero() }) {
                val scrollState = rememberScrollState()
                Column(
                    Modifier
                        .fillMaxSize()
                        .verticalScroll(scrollState)
                ) {
                    Background(data)
                    Skin(skins, data, scrollState)
                    Skill(skills)
                    PatternItem(0, data, patterns1)
                    PatternItem(1, data, patterns2)
                    PatternItem(2, data, patterns3)
                    Move(data)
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
    // Icons and the initial selection follow skillIndex order; sortedBy is stable, so equal
    // indexes keep their input order.
    val sortedSkills = skills.sortedBy { it.skillIndex }
    // first() throws on an empty skills list. remember has no key, so the initial pick is computed
    // once; a later skills list keeps the old selected skill until an icon is tapped.
    var selectedSkill by remember { mutableStateOf(sortedSkills.first()) }
    // Description and cost come from selectedSkill on each recomposition, so tapping an icon
    // switches name, cost and text together.
    val description = AnnotatedString(selectedSkill.skillDesc)
    val skillInfo = selectedSkill.skillCost
    Card {
        Column(
            Modifier
                .fillMaxWidth()
                .padding(8.dp)
        ) {
            Title("\u82f1\u96c4\u6280\u80fd")
            Spacer(Modifier.height(8.dp))
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Center
            ) {
                sortedSkills.forEach { skill ->
                    val img = GameHeroData.genHeroSkillImg(skill)
                    // The shortcut is the map key, so a later skill with the same shortcut
                    // replaces an earlier icon. The write repeats on every recomposition.
                    val shortCut = GameHeroData.genSkillShortCut(skill.skillIndex)
                    // remembers the icon of each skill by its shortcut
                    skillImgMap[shortCut] = img
                    SkillIcon(img, shortCut) { selectedSkill = skill }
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
