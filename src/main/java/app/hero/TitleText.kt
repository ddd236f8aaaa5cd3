/*
 * Shows the fragment's hero name as 16 sp text, read through a static getter each time it
 * composes.
 */
package app.hero

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.sp

@Composable
fun TitleText(fragment: HeroDetailFragment) {

    Text(
        text = HeroDetailFragment.getHeroName(fragment),
        fontSize = 16.sp
    )
}
