/*
 * Shows a list of notifications held by an activity-scoped MessageViewModel, drawn with Compose
 * inside a fragment. onCreateView gets the view model, asks it to load, and returns a ComposeView
 * that renders Content. Content watches the notifications LiveData and shows either a centered
 * placeholder or one NotificationRow card per item. The top bar's back button finishes the
 * activity, and its action button asks for the list again. messageViewModel must be assigned
 * before Content composes, and onCreateView does this before calling setContent.
 */
package app.community.message

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Card
import androidx.compose.material.Divider
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import v.MessageViewModel
import cn.quavolor.palm300heroes.R
import cn.quavolor.palm300heroes.model.entity.NotificationItem
import java.text.SimpleDateFormat
import java.util.Locale

class NotificationFragment : Fragment() {
    /**
     * Assigned in onCreateView. Content and the refresh button read it, so touching it before
     * onCreateView throws UninitializedPropertyAccessException.
     */
    private lateinit var messageViewModel: MessageViewModel
    /**
     * One formatter is shared by every row. It formats to the minute, using the JVM default time
     * zone.
     */
    private val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA)

    @Composable
    fun Content() {
        // Refreshing only calls loadNotificationList. New data reaches the screen through the
        // LiveData observed below, not through a return value.
        Scaffold(
            topBar = {
                TopAppBar(
                    title = HeroSelectionState.AppIcons.title(),
                    navigationIcon = {
                        IconButton(
                            onClick = { requireActivity().finish() },
                            content = HeroSelectionState.AppIcons.navigationIcon()
                        )
                    },
                    actions = {
                        IconButton(
                            onClick = { messageViewModel.loadNotificationList() },
                            content = HeroSelectionState.AppIcons.actionIcon()
                        )
                    },
                    backgroundColor = Color.White
                )
            },
            content = {
                MaterialTheme {
                    // With no initial value, observeAsState yields null until the LiveData emits,
                    // so "not loaded yet" and "empty list" both take the placeholder branch.
                    val notifications = messageViewModel.notifications.observeAsState().value
                    if (notifications.isNullOrEmpty()) {
                        Box(
                            modifier = Modifier.fillMaxSize(),
                            contentAlignment = Alignment.Center,
                        ) {
                            Text(text = "暂无通知", color = Color.DarkGray)
                        }
                        // Returning from the MaterialTheme lambda skips the list. After this point
                        // notifications is smart-cast to non-null.
                        return@MaterialTheme
                    }
                    // A scrolling Column composes every row at once rather than lazily, so its
                    // cost grows with the length of the list.
                    Column(
                        modifier = Modifier
                            .fillMaxSize()
                            .verticalScroll(rememberScrollState()),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        // Rows appear in the same order the view model's list holds them.
                        notifications.forEach {
                            NotificationRow(notifyItem = it)
                        }
                    }
                }
            }
        )
    }


    /**
     * format receives a Number, which it treats as epoch milliseconds, so seconds are multiplied
     * by 1000. For example, 1_700 becomes 1_700_000 ms.
     */
    @Composable
    fun NotificationRow(notifyItem: NotificationItem) {
        // the item's time is in seconds
        val time = dateFormat.format(notifyItem.time * 1000)
        val msg = notifyItem.msg
        Card(
            modifier = Modifier
                .fillMaxWidth()
                .padding(8.dp),
            elevation = 10.dp
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(8.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // A fixed 30dp height plus single-line, ellipsized text keeps the time header the
                // same height on every card.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(30.dp),
                    contentAlignment = Alignment.CenterStart,
                ) {
                    Text(
                        text = time,
                        fontSize = 14.sp,
                        overflow = TextOverflow.Ellipsis,
                        softWrap = false,
                        maxLines = 1
                    )
                }
                Divider(
                    color = colorResource(id = R.color.bg_grey),
                    thickness = 1.dp
                )
                Spacer(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(10.dp)
                )
                // Unlike the time, the message has no maxLines, so long text wraps and makes the
                // card taller.
                Text(text = msg, color = Color.DarkGray, fontSize = 14.sp)
                Spacer(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(10.dp)
                )
            }

        }
    }


    companion object {
        /**
         * Takes no arguments and sets no Bundle, so the fragment needs nothing passed in.
         */
        fun newInstance(): NotificationFragment {
            return NotificationFragment()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Scoping to the activity shares one view model with anything else in that activity that
        // asks for MessageViewModel. requireActivity throws IllegalStateException if the fragment
        // is not attached.
        messageViewModel = ViewModelProvider(requireActivity()).get(MessageViewModel::class.java)
        // Runs on every view creation, for example when the fragment comes back from the back
        // stack, so the list is fetched again each time.
        messageViewModel.loadNotificationList()
        return ComposeView(requireContext()).apply {
            setContent {
                // Inside apply, this is the ComposeView, so the qualifier names the fragment whose
                // Content should render.
                this@NotificationFragment.Content()
            }
        }
    }

}
