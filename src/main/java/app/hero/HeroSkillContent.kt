/*
 * Builds a hero's skill section on screen: a title, a centered row with one icon button per skill,
 * then the name, shortcut key and parsed description of the selected skill. That selection is the
 * shared MutableState. Each button receives a SelectSkillAction made from its own skill and that
 * state. The detail texts read the selection back through BannerHeroDataFragment.getSkillItem.
 */
package app.hero

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import cn.quavolor.palm300heroes.model.entity.BannerHeroEntity
import cn.quavolor.palm300heroes.model.entity.HeroSKillItem

import java.util.ArrayList

/**
 * The class implements a composable function type, so an instance can be passed wherever a
 * composable lambda is expected, and calling it renders the section.
 */
class HeroSkillContent(
    private val list: ArrayList<HeroSKillItem>,
    private val state: MutableState<HeroSKillItem>
) : @Composable() () -> Unit {
    @Composable
    override fun invoke() {
        Column(
            modifier = Modifier.fillMaxWidth().padding(8.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            SectionTitle("英雄技能")
            Spacer(Modifier.height(8.dp))
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.Top
            ) {
                // Buttons appear in list order, one for each entry, and an empty list leaves the
                // row blank.
                list.forEach {
                    // A null image becomes an empty path. Each "/\" pair is collapsed to "/", and
                    // any remaining backslash becomes "/", so "a/\b\c" turns into "a/b/c".
                    HeroIconButton(
                        (it.image ?: "").replace("/\\", "/").replace("\\", "/"),
                        it.keyShort, SelectSkillAction(it, state)
                    )
                }
            }
            Column(
                modifier = Modifier.fillMaxWidth().padding(top = 5.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // If the selected skill has a null name, the text is empty.
                Text(
                    BannerHeroDataFragment.getSkillItem(state).name ?: "",
                    modifier = Modifier.padding(end = 3.dp),
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold
                )
                Row(
                    modifier = Modifier.fillMaxWidth().padding(top = 5.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    Text(
                        "快捷键：" + BannerHeroDataFragment.getSkillItem(state).keyShort,
                        modifier = Modifier.padding(end = 5.dp),
                        fontSize = 13.sp
                    )
                }
            }
            // The raw info of the selected skill passes through parseBannerItemDes before it is
            // shown.
            Text(
                BannerHeroEntity.parseBannerItemDes(BannerHeroDataFragment.getSkillItem(state).info),
                modifier = Modifier.padding(top = 8.dp),
                fontSize = 13.sp
            )
            Spacer(Modifier.height(20.dp))
        }
    }
}
