/*
 * Draws an icon button that finishes the fragment's whole hosting activity, not just the fragment.
 */
package app.hero

import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer

@Composable
fun CloseButton(fragment: HeroDetailFragment) {
    IconButton(
        onClick = {
            fragment.requireActivity().finish()
        },
        content = { CloseButtonIcon.content(currentComposer, 0) }
    )
}
