/*
 * Wraps four filled Material icons as composable calls, each passing an empty string as its
 * content description, for use wherever a composable is expected.
 */
package app.about

import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Send
import androidx.compose.runtime.Composable

/** The icons of the posting page. */
object AppIcons {
    @Composable
    fun close() = Icon(Icons.Filled.Close, "")

    @Composable
    fun add() = Icon(Icons.Filled.Add, "")

    @Composable
    fun send() = Icon(Icons.Filled.Send, "")

    @Composable
    fun back() = Icon(Icons.Filled.ArrowBack, "")
}
