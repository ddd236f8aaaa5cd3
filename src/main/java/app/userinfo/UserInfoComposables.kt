/*
 * Keeps the user info page's fixed top-bar and button slots as composable lambda values, built
 * once, for passing straight to slot parameters.
 */
package app.userinfo

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.sp

/** The user info page's title, back icon and sign-out button content. */
object UserInfoComposables {
    val title: @Composable () -> Unit = { Text("个人信息", fontSize = 16.sp) }

    val backIcon: @Composable () -> Unit = { Icon(Icons.Filled.ArrowBack, "") }

    /**
     * RowScope is the receiver so it matches a Button's content slot.
     */
    val logoutButtonContent: @Composable RowScope.() -> Unit = { Text("退出登录") }
}
