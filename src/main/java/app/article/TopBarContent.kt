/*
 * Supplies a top-bar back button.
 */
package app.article

import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import app.about.AppIcons

class TopBarContent(private val fragment: CommunityArticleFragment) {
    @Composable
    operator fun invoke() {
        // Tapping finishes the fragment's whole hosting activity.
        IconButton(onClick = { fragment.requireActivity().finish() }, content = { AppIcons.back() })
    }
}
