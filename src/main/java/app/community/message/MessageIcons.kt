/*
 * Gives two top bars their pieces as functions that return composable lambdas: a title text, a
 * back arrow and a refresh icon, with a new lambda on each call. The AppIcons nested in
 * HeroSelectionState is reached by its qualified name, which keeps it apart from the top-level
 * AppIcons in this file.
 */
package app.community.message

import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.sp

/** The replies page's top bar: its title, back icon and reload icon. */
object AppIcons {
    fun title(): @Composable () -> Unit = { Text("回复我的", fontSize = 16.sp) }

    fun back(): @Composable () -> Unit = { Icon(Icons.Filled.ArrowBack, "") }

    fun clear(): @Composable () -> Unit = { Icon(Icons.Filled.Refresh, "") }
}

/** Holder of the notifications page's top bar icons. */
object HeroSelectionState {
    object AppIcons {
        fun title(): @Composable () -> Unit = { Text("通知", fontSize = 16.sp) }

        fun navigationIcon(): @Composable () -> Unit = { Icon(Icons.Filled.ArrowBack, "") }

        fun actionIcon(): @Composable () -> Unit = { Icon(Icons.Filled.Refresh, "") }
    }
}
