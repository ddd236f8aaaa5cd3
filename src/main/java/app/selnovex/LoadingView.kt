/*
 * Layers a loading indicator over any composable content, inside a Box that fills the available
 * space.
 */
package app.selnovex

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

/** A spinner in the middle of the page, over what content draws. */
@Composable
fun LoadingView(content: @Composable () -> Unit) {
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        content()
        // Emitted after content, so it draws on top; contentAlignment also centres content.
        CircularProgressIndicator()
    }
}
