/*
 * Renders a profile tab as Compose UI: a user row on top, then a fixed menu list, inside a
 * Scaffold with a shared top bar. Every tap launches ContainerActivity with an int "type" extra
 * that picks the screen to show. onResume reads AccountStore's sign-in entity and writes a
 * UserItem into userLiveData. UserRow observes that LiveData, so the row refreshes each time the
 * tab becomes visible again. The user row's tap reads AccountStore again at tap time to choose
 * sign-in or user info.
 */
package app.about

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Comment
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material.icons.filled.NavigateNext
import androidx.compose.material.icons.filled.Notifications
import androidx.compose.material.icons.filled.ThumbUpAlt
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import app.audio.cache.AccountStore
import cn.quavolor.palm300heroes.R
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import cn.quavolor.palm300heroes.view.activity.ContainerActivity
import coil.compose.rememberImagePainter

class MineFragment : Fragment() {

    /**
     * One menu entry: the label shown, its leading icon, and the lambda that MenuList runs when
     * the row is tapped.
     */
    data class MenuItem(val name: String, val icon: ImageVector, val click: () -> Unit)

    /**
     * Starts holding a default UserItem, so the row shows 未登录 until onResume writes the signed-in
     * user; onResume replaces the value on every resume.
     */
    val userLiveData: MutableLiveData<UserItem> by lazy {
        MutableLiveData(UserItem())
    }

    /**
     * List order is display order; the first four entries go through openContainer with a TYPE_
     * constant, so they also pass showToolbar=false.
     */
    private val menuItems = listOf(
        MenuItem("回复我的", Icons.Default.Comment) { openContainer(TYPE_REPLIES) },
        MenuItem("赞", Icons.Default.Favorite) { openContainer(TYPE_LIKES) },
        MenuItem("通知", Icons.Default.Notifications) { openContainer(TYPE_NOTIFICATIONS) },
        MenuItem("发帖", Icons.Default.Edit) { openContainer(TYPE_POST) },
        MenuItem("关于", Icons.Default.ThumbUpAlt) {
            // This entry builds its intent by hand and puts only "type", so ContainerActivity gets
            // no showToolbar extra for the about page.
            val intent = Intent(context, ContainerActivity::class.java)
            val bundle = Bundle()
            bundle.putInt("type", ContainerActivity.TYPE_ABOUT)
            intent.putExtras(bundle)
            startActivity(intent)
        },
    )

    @Composable
    fun Screen() {
        Scaffold(topBar = {
            TopBarComposables.getTopAppBar()
        }) {
            MaterialTheme {
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(Color.White),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    UserRow()
                    MenuList()
                }
            }
        }
    }

    /** The signed-in user (or 未登录); a tap opens the user info page, or sign-in when signed out. */
    @Composable
    fun UserRow() {
        // Recomposes UserRow whenever onResume sets a new value; the initial UserItem covers the
        // first frame.
        val user by userLiveData.observeAsState(UserItem())
        // The click checks AccountStore directly rather than the observed user, so a non-null
        // entity with a blank name shows 未登录 yet opens user info.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(80.dp)
                .clickable { openContainer(if (AccountStore.signInEntity() == null) TYPE_SIGN_IN else TYPE_USER_INFO) }
                .padding(start = 16.dp, end = 8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Coil loads headImg; img_loading is shown both while loading and when loading fails.
            Image(
                painter = rememberImagePainter(user.headImg, builder = {
                    placeholder(R.drawable.img_loading)
                    error(R.drawable.img_loading)
                }),
                contentDescription = "",
                modifier = Modifier.size(56.dp)
            )
            // Shows the user's name, or the UserItem default 未登录 when no usable sign-in entity was
            // found.
            Text(user.name, modifier = Modifier.padding(start = 12.dp), fontSize = 16.sp)
        }
        Divider(modifier = Modifier.fillMaxWidth(), color = colorResource(id = R.color.bg_grey), thickness = 1.dp)
    }

    /**
     * Shared launcher for menu and user-row taps: a Bundle carrying the chosen type with
     * showToolbar set to false.
     */
    private fun openContainer(type: Int) {
        // These pages draw their own top bar.
        startActivity(Intent(context, ContainerActivity::class.java).putExtras(Bundle().apply { putInt("type", type); putBoolean("showToolbar", false) }))
    }

    @Composable
    fun MenuList() {
        Column(
            modifier = Modifier
                .fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Each entry becomes a 50dp tappable row followed by a divider, so a divider also
            // follows the last entry.
            menuItems.forEach {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(50.dp)
                        .clickable(onClick = { it.click() })
                        .padding(start = 8.dp, end = 8.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Icon(imageVector = it.icon, contentDescription = "")
                    Text(
                        it.name,
                        modifier = Modifier.padding(start = 8.dp),
                        fontSize = 14.sp
                    )

                    // Filling the width left after the icon and label lets CenterEnd push the
                    // chevron to the row's right edge.
                    Box(
                        modifier = Modifier
                            .fillMaxWidth(),
                        contentAlignment = Alignment.CenterEnd
                    ) {
                        Icon(imageVector = Icons.Default.NavigateNext, contentDescription = "")
                    }
                }
                Divider(
                    modifier = Modifier
                        .fillMaxWidth(),
                    color = colorResource(id = R.color.bg_grey),
                    thickness = 1.dp,
                    startIndent = 0.dp
                )
            }
        }
    }


    /**
     * Returns a ComposeView instead of inflating XML; the whole tab is drawn by Screen.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            setContent {
                Screen()
            }
        }
    }

    /**
     * Refreshes the user row on every resume, e.g. after returning from sign-in. An entity named
     * "Ann" gives UserItem("Ann", its headimg). A null entity or a blank name such as "  " falls
     * back to the default item.
     */
    override fun onResume() {
        super.onResume()
        val entity = AccountStore.signInEntity()
        if (entity != null && !entity.name.isBlank()) {
            userLiveData.value = UserItem(
                entity.name,
                entity.headimg
            )
        } else {
            userLiveData.value = UserItem()
        }
    }

    /**
     * Only what the user row draws; the defaults stand for the signed-out state.
     */
    data class UserItem(
        val name: String = "未登录",
        val headImg: String = ""
    )

    companion object {
        /** ContainerActivity's types of the screens that this tab opens (关于 is 12). */
        const val TYPE_SIGN_IN = 30
        const val TYPE_USER_INFO = 31
        const val TYPE_REPLIES = 32
        const val TYPE_LIKES = 33
        const val TYPE_NOTIFICATIONS = 34
        const val TYPE_POST = 35

        /**
         * Plain factory; the fragment takes no arguments, and all state is read from AccountStore
         * in onResume.
         */
        fun create(): MineFragment {
            return MineFragment()
        }
    }
}
