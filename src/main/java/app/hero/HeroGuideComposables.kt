/*
 * Composable building blocks for a hero guide screen, stateless apart from the image painters they
 * remember. The recommendation cards take Pattern strings that pack several values with commas and
 * bars, split them during composition, and lay out one image or label per piece. Skill images come
 * from a map keyed by skill name, and equipment images come from GameHeroData.genGoodsImg. All
 * images load through Coil with the same placeholder and error drawables. The talent card places a
 * FragmentContainerView in the layout and swaps in a HeroTalentFragment when its patterns change.
 */
package app.hero

import android.graphics.Color as AndroidColor
import android.view.View
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.NavigateNext
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.fragment.app.FragmentContainerView
import androidx.fragment.app.FragmentManager
import cn.quavolor.palm300heroes.R
import cn.quavolor.palm300heroes.model.entity.DataFromItem
import cn.quavolor.palm300heroes.model.entity.GameHeroData
import cn.quavolor.palm300heroes.model.entity.Pattern
import coil.compose.rememberImagePainter

/**
 * Draws one attribute as a name and value side by side. The value is used as a number, either
 * truncated with toInt or formatted with "%.1f".
 */
@Composable
fun AttrItemRow(attrItem: AttrItem) {
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // Both texts take weight 1f, so each gets half the row. The name is right-aligned and the
        // value left-aligned, so they meet at the centre.
        Text(
            text = attrItem.name,
            modifier = Modifier
                .weight(1f)
                .padding(
                    end = 5.dp

                ),
            fontSize = 13.sp,
            textAlign = TextAlign.End
        )

        // The "等级" attribute is shown as a whole number and every other attribute with one
        // decimal, so 12.0 shows as "12" and 3.14 as "3.1".
        val value = if (attrItem.name == "等级") {
            // toInt() truncates toward zero, so 12.9 shows as "12", not "13".
            attrItem.value.toInt().toString()
        } else {
            "%.1f".format(attrItem.value)
        }
        // The "%.1f" above formats with the default locale, so where the decimal separator is a
        // comma, 3.14 shows as "3,1".
        Text(
            text = value,
            modifier = Modifier
                .weight(1f)
                .background(Color(AndroidColor.parseColor("#f7f7f7"))),
            color = Color(AndroidColor.parseColor("#1565C0")),
            fontSize = 13.sp,
            textAlign = TextAlign.Start
        )
    }
}

/**
 * Shows the sources as one centred line: a caption followed by one coloured name per item. Tapping
 * a name runs that item's own click action.
 */
@Composable
fun DataFromSection(fromList: List<DataFromItem>) {
    // An empty list renders nothing at all, not even an empty row.
    if (fromList.isEmpty()) {
        return
    }
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 10.dp, bottom = 10.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.Top
    ) {
        // The caption has no padding of its own, so only the first name's 2dp start padding
        // separates the two.
        Text(
            text = "数据来自",
            fontSize = 12.sp,
        )
        for (item in fromList) {
            // A blank colour falls back to black. A non-blank value that parseColor cannot read
            // throws IllegalArgumentException during composition.
            val color = if (item.color.isBlank()) {
                Color.Black
            } else {
                Color(AndroidColor.parseColor(item.color))
            }
            // clickable comes before padding in the chain, so the 2dp padding on each side is part
            // of the tappable area.
            Text(
                text = item.name,
                modifier = Modifier.clickable { item.click() }.padding(start = 2.dp, end = 2.dp),
                color = color,
                fontSize = 12.sp
            )
        }
    }
}

/**
 * A 25dp-high title with a coloured bar at its start. With the default empty title, only the bar
 * is drawn.
 */
@Composable
fun SectionTitle(title: String = "") {
    Row(
        modifier = Modifier.height(25.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The 4dp bar fills the full 25dp height of the row.
        Spacer(
            modifier = Modifier
                .fillMaxHeight()
                .width(4.dp)
                .background(Color(AndroidColor.parseColor("#1565C0")))
        )
        Text(
            modifier = Modifier
                .padding(
                    start = 5.dp
                ),
            text = title,
            fontSize = 13.sp
        )
    }
}

/**
 * All patterns share one card rather than one card each. Each pattern's header joins pattern1 and
 * updateTime, so pattern1 "A" gives "[A]官方推荐  更新时间: " followed by the time.
 */
@Composable
fun PatternCards(patternList: List<Pattern>) {
    // An empty list renders nothing, so no card appears.
    if (patternList.isEmpty()) {
        return
    }

    Card(
        modifier = Modifier
            .fillMaxWidth()
            .padding(8.dp), elevation = 10.dp
    ) {
        // This column's 8dp padding sits inside the card, which is itself inset 8dp, so the
        // content starts 16dp inside the space the card is given.
        Column(modifier = Modifier.fillMaxWidth().padding(8.dp)) {
            SectionTitle("竞技场装备推荐")
            Spacer(modifier = Modifier.height(8.dp))
            // Each pattern gets its own header plus two equipment rows, one for pattern2 and one
            // for pattern3.
            patternList.forEach {
                // split(",") never returns an empty list. An empty pattern2 or pattern3 still
                // gives one entry, an empty string, and that entry gets an image slot.
                val pattern2List = it.pattern2.split(",")
                // For example, a pattern3 of "a,b,c" gives three images, and "a,b," gives a third
                // image slot for an empty name as well.
                val pattern3List = it.pattern3.split(",")

                Column {
                    Text(
                        "[${it.pattern1}]官方推荐  更新时间: ${it.updateTime}",
                        modifier = Modifier.padding(top = 8.dp, bottom = 8.dp),
                        fontSize = 12.sp
                    )

                    GoodsImageRow(pattern2List, "出门装")
                    Spacer(modifier = Modifier.height(8.dp))
                    GoodsImageRow(pattern3List, "神装")
                }
            }
            // This spacer is drawn once after the loop, so it pads the bottom of the card and not
            // each pattern.
            Spacer(modifier = Modifier.height(20.dp))
        }
    }
}

/**
 * Reads only the first pattern. pattern1 feeds the upgrade order, with images from skillImgMap,
 * and pattern2 feeds the point order as plain text.
 */
@Composable
fun PatternDetails(patternList: List<Pattern>, skillImgMap: Map<String, String>) {
    // An empty list renders nothing, and the early return guards patternList[0] below.
    if (patternList.isEmpty()) {
        return
    }

    // Only the first pattern is used. Any later entries in the list are ignored here.
    val first = patternList[0]

    // pattern1 holds "|"-separated groups, and the first group is split on commas into the upgrade
    // order. For example, "Q,W,E|R" gives Q, W, E.
    val skillList = first.pattern1.split("|")
    // Groups after the first, such as R in "Q,W,E|R", appear nowhere in this card.
    val skillUpList = if (skillList.isEmpty()) {
        emptyList()
    } else {
        skillList[0].split(",")
    }

    // pattern2 is split on commas into the point order. For example, "Q,Q,W" is shown as 1 Q, 2 Q,
    // 3 W.
    val rcmList = first.pattern2.split(",")

    Card(
        modifier = Modifier
            .fillMaxWidth()
            .padding(8.dp), elevation = 10.dp
    ) {
        Column(modifier = Modifier.fillMaxWidth().padding(8.dp)) {
            SectionTitle("推荐加点")
            Spacer(modifier = Modifier.height(8.dp))
            Text(
                "升级顺序",
                modifier = Modifier.padding(top = 8.dp, bottom = 8.dp),
                fontSize = 14.sp
            )
            // 加点推荐
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.Top
            ) {
                // Each entry is one 54dp image above its name, and the entries are centred as a
                // group in the row.
                for (index in skillUpList.indices) {
                    val rcm = skillUpList[index]

                    Row(
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ) {
                        Column(
                            modifier = Modifier.padding(start = 4.dp, end = 4.dp),
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            // A skill name that is not a key in skillImgMap gives null image data.
                            val skillImgUrl = skillImgMap[rcm]
                            // No key wraps these calls, so each painter is tied to its position in
                            // the loop. The crossfade, placeholder and error drawables are the
                            // same as in the other image loaders in this file.
                            val painter = rememberImagePainter(
                                data = skillImgUrl,
                                builder = {
                                    crossfade(true)
                                    placeholder(R.drawable.img_loading)
                                    error(R.drawable.img_error)
                                }
                            )
                            Image(
                                painter = painter,
                                contentDescription = "",
                                modifier = Modifier.size(54.dp)
                            )

                            Text(
                                rcm, modifier = Modifier.width(54.dp),
                                fontSize = 14.sp, textAlign = TextAlign.Center
                            )
                        }

                        // An arrow is drawn between entries but not after the last one. A single
                        // entry therefore gets no arrow.
                        if (index != skillUpList.size - 1) {
                            // The box is as tall as the 54dp image, so the arrow lines up with the
                            // centre of the image rather than the centre of image plus name.
                            Box(
                                modifier = Modifier.height(54.dp),
                                contentAlignment = Alignment.Center
                            ) {
                                Icon(
                                    imageVector = Icons.Default.NavigateNext,
                                    contentDescription = ""
                                )
                            }
                        }
                    }
                }
            }

            // 推荐加点
            Text(
                "推荐加点",
                modifier = Modifier.padding(top = 8.dp, bottom = 8.dp),
                fontSize = 14.sp
            )
            // The whole point order sits on one light grey strip, inset 1dp from the edges of the
            // row.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(1.dp)
                    .background(Color(AndroidColor.parseColor("#f2f2f2"))),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.Top
            ) {
                // Unlike the upgrade order, these entries are text only, with no images and no
                // arrows.
                for (index in rcmList.indices) {
                    val rcm = rcmList[index]

                    Column(
                        modifier = Modifier.padding(start = 2.dp, end = 2.dp),
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // Positions are shown 1-based.
                        Text(
                            (index + 1).toString(), modifier = Modifier.padding(
                                top = 2.dp,
                                bottom = 2.dp
                            ),
                            fontSize = 13.sp
                        )
                        Text(
                            rcm, modifier = Modifier.padding(top = 2.dp, bottom = 2.dp),
                            fontSize = 13.sp
                        )
                    }
                }
            }
            Spacer(modifier = Modifier.height(20.dp))
        }
    }

}

/**
 * padding comes before clickable, so the 4dp on each side lies outside the tappable area. The name
 * is limited to 54dp, narrower than the 56dp image, so a long name wraps.
 */
@Composable
fun HeroIconButton(image: String, name: String, clickable: () -> Unit) {
    Column(
        modifier = Modifier.padding(start = 4.dp, end = 4.dp).clickable(onClick = clickable),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // image is passed to Coil as given. img_loading shows while it loads, and a failed load
        // shows img_error.
        val painter = rememberImagePainter(
            data = image,
            builder = {
                crossfade(true)
                placeholder(R.drawable.img_loading)
                error(R.drawable.img_error)
            }
        )
        Image(
            painter = painter,
            contentDescription = "",
            modifier = Modifier.size(56.dp)
        )
        Text(
            name, modifier = Modifier.width(54.dp),
            fontSize = 13.sp, textAlign = TextAlign.Center
        )
    }
}

/**
 * The tag check uses equals, so recomposing with a new list of equal content leaves the fragment
 * in place. The fragment itself receives a separate ArrayList copy of the patterns. commit() only
 * schedules the transaction, so the fragment appears after composition rather than during it.
 */
@Composable
fun FragmentPatternList(patternList: List<Pattern>, fragmentManager: FragmentManager) {
    // An empty list renders nothing, so no container or fragment transaction is created.
    if (patternList.isEmpty()) {
        return
    }

    Card(
        modifier = Modifier
            .fillMaxWidth()
            .padding(8.dp), elevation = 10.dp
    ) {
        Column(modifier = Modifier.fillMaxWidth().padding(8.dp)) {
            SectionTitle("天赋推荐")
            Spacer(modifier = Modifier.height(8.dp))
            // The factory creates the container once and gives it a generated id, because a
            // fragment transaction finds its container by id. The container keeps the patterns it
            // shows as its tag, so a recomposition replaces the fragment only for other patterns.
            AndroidView(
                modifier = Modifier.fillMaxWidth(),
                factory = { context ->
                    FragmentContainerView(context).apply { id = View.generateViewId() }
                },
                update = {
                    if (it.tag == patternList) return@AndroidView
                    it.tag = patternList
                    fragmentManager.beginTransaction()
                        .replace(
                            it.id, HeroTalentFragment.factory
                                .newInstance(
                                    ArrayList(patternList)
                                )
                        )
                        .commit()
                }
            )
        }
    }


}

/**
 * Draws a title tile followed by one image per name, in list order, all in a single row with no
 * wrapping.
 */
@Composable
fun GoodsImageRow(equList: List<String>, title: String) {
    Row {
        // The title sits over the 30×50dp background image. Its 15dp width makes the text wrap
        // into a narrow column.
        Box(Modifier.width(30.dp).height(50.dp), contentAlignment = Alignment.Center) {
            Image(
                painter = painterResource(R.drawable.bg_goods),
                contentDescription = "",
                modifier = Modifier.width(30.dp).height(50.dp)
            )
            Text(
                title,
                fontSize = 10.sp,
                modifier = Modifier.width(15.dp)
            )
        }
        for (eq in equList) {
            // Each comma-separated name is passed to genGoodsImg to get the image data loaded
            // below.
            val goodsImg = GameHeroData.INSTANCE.genGoodsImg(eq)
            val painter = rememberImagePainter(
                data = goodsImg,
                builder = {
                    crossfade(true)
                    placeholder(R.drawable.img_loading)
                    error(R.drawable.img_error)
                }
            )
            // The 2dp bottom padding lies inside the 50dp size, so each picture is drawn in a 50
            // by 48dp area.
            Image(
                painter = painter,
                contentDescription = "",
                modifier = Modifier.size(50.dp).padding(bottom = 2.dp)
            )
        }
    }
}
