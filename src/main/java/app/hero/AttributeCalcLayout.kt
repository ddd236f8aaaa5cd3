/*
 * Renders the attribute calculator section: a title, a hero level slider bound to a shared float
 * state, and two side-by-side columns of attribute rows. The slider never touches the state
 * directly and goes through HeroDetailFragment's static read and write helpers. The two attribute
 * lists are drawn exactly as passed in, so any level-based recomputation happens wherever the
 * caller builds them.
 */
package app.hero

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Slider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
fun AttributeCalcLayout(
    state: MutableState<Float>,
    primaryAttrs: List<AttrItem>,
    secondaryAttrs: List<AttrItem>
) = Column(
    modifier = Modifier.fillMaxWidth().padding(5.dp),
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.Start
) {
    SectionTitle("属性计算器")

    Row(
        modifier = Modifier.fillMaxWidth().padding(start = 10.dp, end = 10.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = "英雄等级：",
            fontSize = 13.sp
        )
        // The slider is continuous over 1 to 18 with no steps, so it can store fractional levels
        // such as 7.4. Any rounding to a whole level is left to whoever reads the state.
        Slider(
            value = HeroDetailFragment.readFloatState(state),
            onValueChange = { HeroDetailFragment.writeFloatState(state, it) },
            valueRange = 1f..18f
        )
    }

    Row(
        modifier = Modifier.fillMaxWidth().padding(5.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // Both columns use weight(1f), so they split the row width evenly no matter how many items
        // each list holds.
        Column(
            modifier = Modifier.weight(1f).padding(top = 5.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Each item becomes one row. An empty list leaves its column blank but still takes
            // half the width.
            primaryAttrs.forEach { AttrItemRow(it) }
        }

        Column(
            modifier = Modifier.weight(1f).padding(top = 5.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            secondaryAttrs.forEach { AttrItemRow(it) }
        }
    }

    // The gap after the section separates it from whatever the caller places below.
    Spacer(modifier = Modifier.height(20.dp))
}
