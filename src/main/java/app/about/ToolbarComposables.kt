/*
 * Holds two composable lambdas as values, created once with the object, so callers can pass them
 * as slot arguments without writing new lambdas. The box takes the PaddingValues it is given, such
 * as a Scaffold's, and fills the rest of the space inside them.
 */
package app.about

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** The record search page's back arrow, and its body: the space below the bar. */
object ToolbarComposables {
    val backArrowIcon: @Composable () -> Unit = { Icon(Icons.Filled.ArrowBack, "") }

    val paddedContent: @Composable (PaddingValues) -> Unit = { padding -> Box(Modifier.fillMaxSize().padding(padding)) }
}
