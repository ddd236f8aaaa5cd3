package app.hero

import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable

@Composable
fun CloseButton(fragment: HeroDetailFragment) {
    IconButton(
        onClick = {
            fragment.requireActivity().finish()
        },
        content = BackIconThree.content
    )
}
