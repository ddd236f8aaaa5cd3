/*
 * Renders a hero's profile as a Compose column: the name title, a row of career icons with labels,
 * then five horizontal rating bars. Each bar's length scales with an evaluation value against a
 * fraction of the screen width. The class is itself a composable lambda, so invoking it emits this
 * UI; it reads only the HeroInfo and the screen width supplied by the fragment.
 */
package app.hero

import android.graphics.Color.parseColor
import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import cn.quavolor.palm300heroes.model.entity.BannerHeroEntity
import cn.quavolor.palm300heroes.model.entity.HeroInfo
import cn.quavolor.palm300heroes.model.entity.SynItem
import coil.compose.rememberImagePainter
import kotlin.math.abs
import app.utils.DensityUtils

class HeroInfoContent(private val info: HeroInfo, private val viewModel: BannerHeroDataFragment) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        Column(modifier = Modifier.fillMaxWidth().padding(8.dp)) {
            SectionTitle(info.name)
            Spacer(modifier = Modifier.height(8.dp))

            Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
                // The career string is stripped of ".000000" and split on semicolons, giving one
                // icon column per entry; for example, "1.000000;3.000000" becomes "1" and "3". An
                // empty career still yields one empty entry.
                info.career.replace(".000000", "").trim().split(";").forEach {
                    Column(verticalArrangement = Arrangement.Center, horizontalAlignment = Alignment.CenterHorizontally, modifier = Modifier.padding(end = 5.dp)) {
                        // The SrcIn tint draws the icon's shape in solid black, whatever its own
                        // colors are.
                        Image(painter = rememberImagePainter(data = BannerHeroEntity.genTypeImg(it)), contentDescription = "", modifier = Modifier.size(40.dp), colorFilter = ColorFilter.tint(Color.Black, BlendMode.SrcIn))
                        Text(text = BannerHeroEntity.genTypeName(it), modifier = Modifier.padding(top = 5.dp, bottom = 5.dp), fontSize = 13.sp)
                    }
                }
            }

            // Each SynItem pairs a label with an evaluation value and a hex color, which
            // parseColor turns into that bar's fill.
            val requirements = listOf(SynItem(name = "物理攻击", value = info.eval_ad, color = "#1c8fea"), SynItem(name = "魔法攻击", value = info.eval_ap, color = "#e33ccf"), SynItem(name = "防御能力", value = info.eval_hp, color = "#5dd473"), SynItem(name = "团队合作", value = info.eval_team, color = "#e84a33"), SynItem(name = "上手难度", value = info.eval_operate, color = "#1565C0"))

            // Two thirds of the screen width, converted from px to dp, is the length a rating of
            // 10 reaches.
            val maxWidth = DensityUtils.Instance.pxToDp(viewModel.getScreenWidthOf() * 0.666f)
            requirements.forEach {
                Row(verticalAlignment = Alignment.CenterVertically, modifier = Modifier.fillMaxWidth().padding(bottom = 5.dp), horizontalArrangement = Arrangement.Start) {
                    Text(text = it.name, fontSize = 13.sp)
                    // Taking the absolute value makes a negative rating draw the same as a
                    // positive one.
                    val v = abs(it.value)
                    // Bar length scales with the rating; a zero rating still gets a short bar
                    val width = if(v <= 0) 10 else (v * 0.1 * maxWidth).toInt()
                    // With maxWidth 240 and a rating of 7, the width is 0.7 × 240 = 168dp. The
                    // start padding comes before the background, so only 163dp is colored, leaving
                    // a gap after the label.
                    Spacer(modifier = Modifier.width(width.dp).height(6.dp).padding(start = 5.dp).background(Color(parseColor(it.color))))
                }
            }

            Spacer(modifier = Modifier.height(20.dp))
        }
    }
}
