/*
 * Draws a white Material top bar whose only content is a fixed 16sp title, with no navigation or
 * action icons.
 */
package app.about

import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.sp

/** The "我的" tab's top bar. */
object TopBarComposables {

    @Composable
    fun getTopAppBar() {
        TopAppBar(title = { Text("我的", fontSize = 16.sp) }, backgroundColor = Color.White)
    }
}
