/*
 * Shows a list of likes as a Jetpack Compose screen hosted inside a fragment. onCreateView fetches
 * a MessageViewModel scoped to the host activity, asks it to load the list and sets LikeScreen as
 * the content of a ComposeView. LikeScreen observes the view model's goods LiveData and shows
 * either a centered placeholder or a scrolling column with one GoodItemCard per entry. Each card
 * loads the avatar through Coil, and tapping it calls openArticle, which starts ContainerActivity
 * with the article id. The view model must be assigned before any composable reads it, and
 * onCreateView does this before calling setContent.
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
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Card
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import v.MessageViewModel
import coil.compose.LocalImageLoader
import coil.compose.rememberImagePainter
import coil.request.ImageRequest
import cn.quavolor.palm300heroes.R
import cn.quavolor.palm300heroes.model.entity.GoodItem
import cn.quavolor.palm300heroes.view.activity.ContainerActivity

class LikeFragment : Fragment() {

    companion object {
        /**
         * The factory takes no parameters and sets no arguments bundle, so every instance it
         * returns starts out identical.
         */
        fun create(): LikeFragment = LikeFragment()
    }

    /**
     * This is assigned in onCreateView before setContent runs, so LikeScreen and its click
     * handlers only read it after it is set; reading it earlier would throw
     * UninitializedPropertyAccessException.
     */
    private lateinit var messageViewModel: MessageViewModel

    @Composable
    fun GoodItemCard(goodItem: GoodItem) {
        val head = goodItem.head
        val name = goodItem.name
        val title = goodItem.title
        // The id is turned into a String because openArticle puts it into the intent as a string
        // extra; for example, an id of 1024 is passed on as "1024".
        val articleId = goodItem.articleid.toString()

        Card(
            modifier = Modifier
                .fillMaxWidth()
                .padding(8.dp)
                .clickable {
                    // The lambda captures this card's own articleId, so each card opens its own
                    // article no matter where it sits in the list.
                    openArticle(articleId)
                },
            elevation = 10.dp
        ) {
            // The loader comes from the composition local, so every card uses whichever Coil
            // ImageLoader the composition provides rather than building its own.
            val loader = LocalImageLoader.current
            // The request shows img_loading while the avatar is fetched and img_error if the fetch
            // fails, and it crossfades the loaded image in.
            val request = ImageRequest.Builder(LocalContext.current)
                .data(head)
                .crossfade(true)
                .placeholder(R.drawable.img_loading)
                .error(R.drawable.img_error)
                .build()

            // rememberImagePainter keeps the painter across recompositions, so the avatar is not
            // requested again each time the card recomposes.
            val painter = rememberImagePainter(request, loader)

            Column(modifier = Modifier.fillMaxWidth().padding(8.dp)) {
                // 用户头像和昵称
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(30.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The 26dp avatar is clipped to a circle and sits centered in the 30dp-high
                    // row next to the name.
                    Image(
                        painter = painter,
                        contentDescription = "",
                        modifier = Modifier
                            .size(26.dp)
                            .clip(CircleShape)
                    )
                    Text(
                        text = name,
                        modifier = Modifier.padding(start = 5.dp),
                        fontSize = 13.sp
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
                // 文章标题
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    verticalAlignment = Alignment.Top
                ) {
                    // This fixed gray label sits before the blue article title, and the two form
                    // one line that wraps within the row.
                    Text(
                        text = "赞了",
                        color = Color.DarkGray,
                        fontSize = 14.sp,
                        modifier = Modifier.padding(end = 5.dp)
                    )
                    Text(
                        text = title,
                        color = Color.Blue,
                        fontSize = 14.sp
                    )
                }

                Spacer(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(10.dp)
                )
            }
        }
    }

    @Composable
    fun LikeScreen() {
        // observeAsState turns the LiveData into Compose state, which starts as null until a value
        // is emitted, so the first frame shows the empty placeholder.
        val goodList = messageViewModel.goods.observeAsState()

        Scaffold(
            topBar = {
                TopAppBar(
                    title = {
                        Text(text = "点赞")
                    },
                    navigationIcon = {
                        IconButton(
                            onClick = {
                                requireActivity().finish()
                            }
                        ) {
                            Icon(Icons.Filled.ArrowBack, contentDescription = null)
                        }
                    },
                    actions = {
                        IconButton(
                            onClick = {
                                messageViewModel.loadGoodList()
                            }
                        ) {
                            Icon(Icons.Filled.Refresh, contentDescription = null)
                        }
                    },
                    backgroundColor = Color.White
                )
            }
        ) {
            MaterialTheme {
                // 使用 goodList 的值
                val goods: List<GoodItem>? = goodList.value
                
                // A null list (nothing loaded yet) and an empty list both fall into the
                // placeholder branch.
                if (goods.isNullOrEmpty()) {
                    Box(
                        modifier = Modifier.fillMaxSize(),
                        contentAlignment = androidx.compose.ui.Alignment.Center
                    ) {
                        Text(
                            text = "暂无点赞",
                            color = Color.DarkGray
                        )
                    }
                } else {
                    // A scrollable Column composes every card at once instead of lazily, so the
                    // cost grows with the length of the list.
                    Column(
                        modifier = Modifier
                            .fillMaxSize()
                            .verticalScroll(rememberScrollState())
                    ) {
                        // Cards are drawn in the same order as the items in the list.
                        goodList.value?.forEach { goodItem ->
                            GoodItemCard(goodItem)
                        }
                    }
                }
            }
        }
    }

    private fun openArticle(articleId: String) {
        // The explicit intent carries a Bundle with an int under "type" and the article id string
        // under "articleId".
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
    ): View {
        // Because the provider is scoped to requireActivity(), any fragment in the same activity
        // that asks this provider gets the same instance and the same goods data.
        messageViewModel = ViewModelProvider(requireActivity()).get(MessageViewModel::class.java)
        // A reload starts every time the view is created, including when the fragment's view is
        // rebuilt after returning from the back stack.
        messageViewModel.loadGoodList()

        // The ComposeView is returned as the fragment's root view, so the whole UI is drawn by
        // LikeScreen.
        return ComposeView(requireContext()).apply {
            setContent {
                LikeScreen()
            }
        }
    }
}
