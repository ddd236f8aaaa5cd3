/*
 * Shows a list of reply messages. onCreateView gets the activity-scoped MessageViewModel, asks it
 * to load the message list, and hosts ScreenContent in a ComposeView. ScreenContent observes the
 * view model's messages LiveData. It draws each entry with RenderMessage inside a scrolling
 * column, or shows centered empty-state text when there are none. Tapping a card calls
 * openArticle, which starts ContainerActivity with a type code and the article id. The view model
 * must be assigned before composition runs, and onCreateView does that ahead of setContent.
 */
package app.community.message

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material.Card
import androidx.compose.material.Divider
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import v.MessageViewModel
import coil.compose.LocalImageLoader
import coil.compose.rememberImagePainter
import coil.request.ImageRequest
import cn.quavolor.palm300heroes.R
import cn.quavolor.palm300heroes.model.entity.MsgItem
import cn.quavolor.palm300heroes.view.activity.ContainerActivity
import java.text.SimpleDateFormat
import java.util.Locale

class MessageFragment : Fragment() {
    /**
     * One formatter serves every card's timestamp, at minute precision, using the device's default
     * time zone.
     */
    private val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA)

    /**
     * Assigned in onCreateView. Reading it earlier throws UninitializedPropertyAccessException,
     * and ScreenContent and both toolbar actions depend on it.
     */
    private lateinit var messageViewModel: MessageViewModel

    companion object {
        fun newInstance() = MessageFragment()
    }

    /**
     * Builds one clickable card from a MsgItem. pltime is parsed as seconds and multiplied by 1000
     * to get milliseconds, so "1600000000" becomes 1600000000000 ms. A non-numeric pltime falls
     * back to 0, so the card shows the epoch start in local time instead of failing.
     */
    @Composable
    fun RenderMessage(msgItem: MsgItem) {
        val headImage = msgItem.head
        val name = msgItem.name
        val title = msgItem.title
        // pltime is in seconds
        val publishTime = dateFormat.format((msgItem.pltime.toLongOrNull() ?: 0L) * 1000)
        val responseContent = msgItem.content
        // Converted to String because openArticle passes it as a string extra. The click lambda
        // captures this value.
        val articleId = msgItem.articleid.toString()

        // The whole card is the tap target, so a tap anywhere on it opens the article.
        Card(
            modifier = Modifier
                .fillMaxWidth()
                .padding(8.dp)
                .clickable(onClick = { openArticle(articleId) }),
            elevation = 10.dp
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(8.dp)
            ) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(40.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Coil shows img_loading while the avatar loads and img_error if it fails. It
                    // uses the image loader from the composition local, and the image is clipped
                    // to a 30dp circle inside the 40dp header row.
                    Image(
                        painter = rememberImagePainter(
                            request = ImageRequest.Builder(context = LocalContext.current)
                                .data(data = headImage)
                                .crossfade(enable = true)
                                .placeholder(R.drawable.img_loading)
                                .error(R.drawable.img_error)
                                .build(),
                            imageLoader = LocalImageLoader.current
                        ),
                        modifier = Modifier
                            .size(size = 30.dp)
                            .clip(shape = CircleShape),
                        contentDescription = ""
                    )
                    // fillMaxWidth here takes the row width left after the avatar. The name and
                    // time are each capped at one ellipsized line, so long values cannot grow the
                    // fixed 30dp height.
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(30.dp)
                            .padding(start = 5.dp, end = 5.dp),
                        contentAlignment = Alignment.CenterStart
                    ) {
                        Column {
                            Text(text = name, fontSize = 11.sp, overflow = TextOverflow.Ellipsis, maxLines = 1)
                            Text(
                                text = publishTime,
                                modifier = Modifier.padding(top = 3.dp),
                                color = Color.DarkGray,
                                fontSize = 11.sp,
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 1
                            )
                        }
                    }
                }
                Divider(color = colorResource(R.color.bg_grey), thickness = 1.dp)
                Spacer(modifier = Modifier
                    .fillMaxWidth()
                    .height(10.dp))
                // Reads as one sentence: gray fixed text, the article title in blue, then more
                // gray fixed text.
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    verticalAlignment = Alignment.Top
                ) {
                    Text(
                        modifier = Modifier.padding(end = 5.dp),
                        text = "在",
                        fontSize = 13.sp,
                        color = Color.DarkGray
                    )
                    Text(text = title, fontSize = 13.sp, color = Color.Blue)
                    Text(
                        modifier = Modifier.padding(start = 5.dp),
                        text = "回复了你",
                        fontSize = 13.sp,
                        color = Color.DarkGray
                    )
                }
                Spacer(modifier = Modifier
                    .fillMaxWidth()
                    .height(10.dp))
                Text(text = responseContent, fontSize = 14.sp)
                Spacer(modifier = Modifier
                    .fillMaxWidth()
                    .height(10.dp))
            }
        }
    }

    @Composable
    fun ScreenContent() {
        // observeAsState yields null until the LiveData emits, which is why the checks below are
        // null-aware.
        val messages by messageViewModel.messages.observeAsState()

        Scaffold(
            topBar = {
                TopAppBar(
                    title = AppIcons.title(),
                    navigationIcon = {
                        IconButton(
                            onClick = { requireActivity().finish() },
                            content = AppIcons.back()
                        )
                    },
                    actions = {
                        IconButton(
                            onClick = { messageViewModel.loadMessageList() },
                            content = AppIcons.clear()
                        )
                    },
                    backgroundColor = Color.White
                )
            }
        ) { innerPadding ->
            MaterialTheme {
                // A null list and an empty list both show the empty-state text.
                if (messages.isNullOrEmpty()) {
                    Box(
                        modifier = Modifier.fillMaxSize(),
                        contentAlignment = Alignment.Center
                    ) {
                        Text(text = "暂无回复", color = Color.DarkGray)
                    }
                } else {
                    // A Column with verticalScroll composes every message at once, unlike a lazy
                    // list, so its cost grows with the list size.
                    Column(
                        modifier = Modifier
                            .fillMaxSize()
                            .verticalScroll(rememberScrollState())) {
                        // The safe call is needed because a property delegated with "by" cannot be
                        // smart-cast after the null check.
                        messages?.forEach { message -> RenderMessage(message) }
                    }
                }
            }
        }
    }

    /**
     * Opens the tapped reply's article in ContainerActivity. The extras carry the integer 29 under
     * "type" and the id under "articleId".
     */
    private fun openArticle(articleId: String){
        val intent = Intent(requireContext(), ContainerActivity::class.java)
        val bundle = Bundle()
        bundle.putInt("type", 29)
        bundle.putString("articleId", articleId)
        intent.putExtras(bundle)
        startActivity(intent)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Scoping the provider to the activity keeps the view model across recreations of this
        // fragment's view. Other fragments in the same activity asking for the same class get the
        // same instance.
        messageViewModel = ViewModelProvider(requireActivity()).get(MessageViewModel::class.java)
        // Runs every time the view is created, for example when the fragment returns from the back
        // stack, so the list is requested again each time.
        messageViewModel.loadMessageList()
        // Hosts the Compose UI in a plain View, so the fragment needs no XML layout.
        return ComposeView(requireContext()).apply {
            setContent { ScreenContent() }
        }
    }
}
