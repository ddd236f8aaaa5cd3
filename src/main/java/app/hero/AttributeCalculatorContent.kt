/*
 * Lays out a hero attribute calculator: a titled section with a level slider above two columns of
 * attribute rows, each item drawn through AttrItemRow. The caller owns levelValue. The slider
 * writes into it directly, so any composable reading that state recomposes while the user drags.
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
internal fun AttributeCalculatorContent(
    levelValue: MutableState<Float>,
    attributesLeft: List<AttrItem>,
    attributesRight: List<AttrItem>,
) {
    Column(modifier = Modifier.fillMaxWidth().padding(5.dp)) {
        SectionTitle("属性计算器")
        Row(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 10.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text("英雄等级：", fontSize = 13.sp)
            // The slider has no steps, so levelValue can hold any fraction from 1 to 18, such as
            // 7.43. Any rounding to whole levels must happen in the code that reads the state.
            Slider(
                value = levelValue.value,
                onValueChange = { levelValue.value = it },
                valueRange = 1f..18f,
            )
        }
        Row(
            modifier = Modifier.fillMaxWidth().padding(5.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            // Both columns take weight 1f, so each gets half the row width no matter how many
            // items its list holds. An empty list leaves its half blank.
            Column(modifier = Modifier.weight(1f).padding(top = 5.dp)) {
                attributesLeft.forEach { AttrItemRow(it) }
            }
            Column(modifier = Modifier.weight(1f).padding(top = 5.dp)) {
                attributesRight.forEach { AttrItemRow(it) }
            }
        }
        Spacer(modifier = Modifier.height(20.dp))
    }
}
