/*
 * Draws a white top app bar titled with the observed hero name, whose back button finishes the
 * hosting activity.
 */
package app.hero

import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.sp

@Composable
internal fun BannerHeroDataFragment.TopBarContent(heroName: MutableState<String>) {
    // The title lambda reads heroName.value, so the bar recomposes whenever the caller updates
    // that state.
    TopAppBar(
        title = { Text(text = heroName.value, fontSize = 16.sp) },
        navigationIcon = {
            IconButton(onClick = { requireActivity().finish() }, content = { TopBarBackIcon.content(currentComposer, 0) })
        },
        backgroundColor = Color.White,
    )
}
