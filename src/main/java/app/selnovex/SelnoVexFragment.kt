/*
 * Builds a scrolling home screen in Compose from one SelnoVexViewModel, observing its loading flag
 * and its content object. Until loading turns false, LoadingView is shown. After that, the
 * content's lists feed the sections in a fixed order: banner carousel, menu bar, news list, video
 * row and activity row. Each section returns early and draws nothing when its list is null or
 * empty. Each click starts another activity, either ContainerActivity with an int "type" extra or
 * a WebViewActivity launcher. News descriptions load in coroutines that fill Compose state after
 * the list is already on screen.
 */
package app.selnovex

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.content.res.AppCompatResources
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Audiotrack
import androidx.compose.material.icons.filled.DataUsage
import androidx.compose.material.icons.filled.Leaderboard
import androidx.compose.material.icons.filled.More
import androidx.compose.material.icons.filled.NavigateNext
import androidx.compose.material.icons.filled.SmartDisplay
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.utils.ActivityLauncher
import app.utils.DensityUtils
import cn.quavolor.palm300heroes.R
import cn.quavolor.palm300heroes.model.entity.SelnoVex
import cn.quavolor.palm300heroes.model.entity.GameVideo
import cn.quavolor.palm300heroes.model.entity.JumperActivity
import cn.quavolor.palm300heroes.view.activity.ContainerActivity
import cn.quavolor.palm300heroes.view.activity.WebViewActivity
import coil.compose.rememberImagePainter
import app.image.ImageLoader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import newsdesc.NewsDescriptionExtractor
import app.utils.ScreenUtils

/**
 * The fragment keeps no UI state of its own besides the ViewModel reference. Every section is
 * recomputed from the observed LiveData and from screen-width arithmetic on each composition.
 */
class SelnoVexFragment : Fragment() {

    /**
     * Assigned in onCreateView before setContent runs. Content reads it, so composing before
     * onCreateView would throw an uninitialized-property error.
     */
    private lateinit var selnoVexViewModel: SelnoVexViewModel

    /**
     * These items are built when the fragment is constructed, when no context is attached yet.
     * Each lambda reads context only when it is clicked. The entries differ only in the int put
     * under "type", and ContainerActivity uses that int to choose what to show. The list's size
     * also sets the cell width in MenuBar.
     */
    private val menuItems = listOf(
            MenuItem("战报查询", Icons.Default.Leaderboard) {
                val i = Intent(context, ContainerActivity::class.java)
                i.putExtras(Bundle().apply { putInt("type", 19) })
                startActivity(i)
            },
            MenuItem("游戏视频", Icons.Default.SmartDisplay) {
                val i = Intent(context, ContainerActivity::class.java)
                i.putExtras(Bundle().apply { putInt("type", 20) })
                startActivity(i)
            },
            MenuItem("官网资料", Icons.Default.DataUsage) {
                val i = Intent(context, ContainerActivity::class.java)
                i.putExtras(Bundle().apply { putInt("type", 23) })
                startActivity(i)
            },
            MenuItem("英雄语音", Icons.Default.Audiotrack) {
                val i = Intent(context, ContainerActivity::class.java)
                i.putExtras(Bundle().apply { putInt("type", 28) })
                startActivity(i)
            },
            MenuItem("更多", Icons.Default.More) {
                val i = Intent(context, ContainerActivity::class.java)
                i.putExtras(Bundle().apply { putInt("type", 16) })
                startActivity(i)
            },
    )

    companion object {
        // Takes no arguments and puts no Bundle in place, so the fragment needs nothing from its
        // creator.
        fun newInstance() = SelnoVexFragment()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The ViewModel is scoped to the host activity, so it outlives this fragment's view and is
        // shared with any other fragment that asks the same activity for SelnoVexViewModel.
        selnoVexViewModel = ViewModelProvider(requireActivity())[SelnoVexViewModel::class.java]

        // The root view is a plain ComposeView. The hero drawable is set as its Android
        // background, so it shows behind any Compose content that leaves areas transparent.
        return ComposeView(requireContext()).apply {
            background = AppCompatResources.getDrawable(requireContext(), R.drawable.bg_hero)

            setContent {
                // The qualified receiver makes the call go to the fragment's Content, not to
                // anything reachable from the ComposeView apply scope.
                this@SelnoVexFragment.Content()
            }
        }
    }

    @Composable
    fun Content() {
        // No initial value is given, so this is null until the LiveData has a value. The null case
        // falls through to EmptyContent below.
        val selnoVex by selnoVexViewModel.selnoVex.observeAsState()
        // Starts as true, so the first frame shows LoadingView even before the LiveData has
        // emitted anything.
        val loading by selnoVexViewModel.loading.observeAsState(true)

        Scaffold(
                topBar = {},
                content = {
                    if (loading) {
                        // EmptyContent is passed as the slot content to LoadingView.
                        LoadingView { EmptyContent() }
                    } else {
                        // This branch is reached when loading is false and the content is
                        // non-null. A null value falls to the elvis branch, which draws nothing.
                        selnoVex?.let {
                            // One shared vertical scroll holds every section. The rows inside
                            // scroll horizontally on their own, so the two scroll directions do
                            // not compete.
                            Column(modifier = Modifier.verticalScroll(enabled = true, state = rememberScrollState())) {
                                NewsCarousel(it.bannerList)
                                MenuBar()
                                NewsList(it.selnoVexList)
                                VideoRow(it.videoList)
                                ActivityRow(it.jumperActivityList)
                            }
                        } ?: EmptyContent()
                    }
                },
        )
    }


    @Composable
    fun NewsCarousel(list: List<SelnoVex>?) {
        // Returns before any views are created, so an empty banner list takes no vertical space at
        // all.
        if (list.isNullOrEmpty()) return
        // Both gaps are converted to pixels because BannerDataSetter receives them in pixels along
        // with the views.
        val sideBoardWidth = DensityUtils.Instance.dpToPx(2f)
        val centerGap = DensityUtils.Instance.dpToPx(24f)
        // The height comes from the width left after two side borders and two centre gaps, divided
        // by 1.9. For example, on a 1080 px screen where the gaps come to 6 and 72 px, 1080 − 156
        // = 924 px, and 924 / 1.9 ≈ 486 px, which is then converted to dp for the modifier.
        val bannerHeight = DensityUtils.Instance.run {
            pxToDp((ScreenUtils.getScreenWidth() - (sideBoardWidth + centerGap) * 2) / 1.9f).dp
        }

        // A new ImageView is built for every item each time this composable runs. The list is not
        // remembered, so recomposition hands BannerDataSetter fresh views.
        val views = list.map { item ->
            ImageView(requireContext()).apply {
                scaleType = ImageView.ScaleType.CENTER_CROP
                // The loading drawable is set first, so the view shows it until ImageLoader
                // replaces it.
                setImageResource(R.drawable.img_loading)
                ImageLoader.load(this, item.image)
                // Banner taps and news-list taps share openNewsDetail, so both open the same
                // detail screen for a given item.
                setOnClickListener {
                    openNewsDetail(item)
                }
            }
        }
        val creator = BannerCreator

        val dataSetter = BannerDataSetter(views, centerGap, sideBoardWidth)

        // AndroidView calls the factory to create the host view and then runs the update callback
        // on it. The banner's content therefore comes from dataSetter, not from the factory.
        AndroidView(
                factory = creator,
                modifier = Modifier
                        .fillMaxWidth()
                        .height(bannerHeight),
                update = dataSetter
        )
    }

    /**
     * Draws nothing. Both the loading slot and the no-data fallback show a blank area.
     */
    @Composable
    fun EmptyContent() {

    }

    @Composable
    fun ActivityRow(list: List<JumperActivity>?) {
        // Nothing is drawn, not even the section title, when there are no activities.
        if (list.isNullOrEmpty()) return
        // Each card is the screen width divided by 1.6, so more than one card is partly visible
        // and the row invites sideways scrolling. For example, on a 1080 px screen a card is 675
        // px wide, and its image is 675 / 2.46 ≈ 274 px tall.
        val itemWidthPx = ScreenUtils.getScreenWidth() / 1.6f
        val width = DensityUtils.Instance.pxToDp(itemWidthPx).dp
        val height = DensityUtils.Instance.pxToDp(itemWidthPx / 2.46f).dp

        Column {
            SectionTitle("最新活动") {
                val bundle = Bundle()
                bundle.putBoolean("showToolbar", false)
                bundle.putInt("type", ContainerActivity.TYPE_JUMPER_ACTIVITY_ALL)
                ActivityLauncher.launch(requireContext(), ContainerActivity::class.java, bundle)
            }
            // The row height is a fixed 225 dp while the image height depends on screen width. On
            // wide screens the text below the image can be clipped by fillMaxHeight.
            Row(
                    modifier = Modifier
                            .fillMaxWidth()
                            .height(225.dp)
                            .horizontalScroll(rememberScrollState()),
            ) {
                // Only the first card gets a start padding, and every card gets an end padding.
                // The result is a 5 dp gap at the left edge and between each pair of cards.
                list.forEachIndexed { index, item ->
                    Column(
                            modifier = Modifier
                                    .width(width)
                                    .fillMaxHeight()
                                    .padding(start = if (index == 0) 5.dp else 0.dp, end = 5.dp)
                                    .background(Color.White)
                                    .clickable {
                                        WebViewActivity.launchJumper(requireContext(), item)
                                    }
                    ) {
                        // Coil shows img_loading while the request runs and img_error if it fails.
                        val painter = rememberImagePainter(
                                item.image,
                                builder = {
                                    placeholder(R.drawable.img_loading)
                                    error(R.drawable.img_error)
                                })
                        Image(
                                painter = painter,
                                modifier = Modifier
                                        .width(width)
                                        .height(height),
                                contentDescription = ""
                        )
                        Text(
                                item.title,
                                modifier = Modifier.padding(start = 5.dp, top = 5.dp, end = 5.dp),
                                fontSize = 13.sp,
                        )
                        // The date range is shown only when both ends are non-blank. The two dates
                        // are joined by the literal between them.
                        if (!item.startDate.isBlank() && !item.endDate.isBlank()) {
                            Text(
                                    item.startDate + "至" + item.endDate,
                                    modifier = Modifier.padding(start = 5.dp, end = 5.dp),
                                    fontSize = 12.sp,
                            )
                        }
                        Divider(
                                modifier = Modifier.padding(top = 5.dp, bottom = 5.dp),
                                color = colorResource(id = R.color.bg_grey),
                                thickness = 1.dp
                        )
                        // A thin vertical red bar, 2 dp by 20 dp, sits in front of the
                        // introduction text.
                        Row {
                            Divider(
                                    modifier = Modifier
                                            .width(2.dp)
                                            .height(20.dp),
                                    color = Color(android.graphics.Color.parseColor("#d11f20")),
                            )
                            Text(
                                    item.introduce,
                                    modifier = Modifier.padding(start = 5.dp, end = 5.dp),
                                    color = Color.DarkGray,
                                    fontSize = 12.sp,
                            )
                        }
                    }
                }
            }
        }
    }

    @Composable
    fun MenuBar() {
        // The screen width is split evenly among the menu items and used as both width and height,
        // so each cell is square. For example, 1080 px / 5 items = 216 px per cell. Adding an item
        // shrinks every cell and the bar's height.
        val width = DensityUtils.Instance.pxToDp(ScreenUtils.getScreenWidth() / menuItems.size.toFloat()).dp
        Row(
                modifier = Modifier
                        .fillMaxWidth()
                        .height(width)
                        .background(Color.White)
        ) {
            menuItems.forEach {
                // clickable comes before padding, so the touch area covers the whole cell,
                // including the 8 dp padding.
                Column(modifier = Modifier
                        .size(width)
                        .clickable { it.click() }
                        .padding(8.dp), verticalArrangement = Arrangement.Center, horizontalAlignment = Alignment.CenterHorizontally) {
                    Icon(it.icon, "")
                    Text(
                            it.name,
                            modifier = Modifier.padding(top = 5.dp),
                            fontSize = 12.sp,
                    )
                }
            }
        }
    }

    @Composable
    fun VideoRow(list: List<GameVideo>?) {
        // An empty or null video list removes the section together with its title.
        if (list.isNullOrEmpty()) return
        // Dividing by 2.1 shows about two cards per screen width. For example, 1080 / 2.1 ≈ 514 px
        // wide, and 514 / 1.5 ≈ 343 px tall for the thumbnail.
        val itemWidthPx = ScreenUtils.getScreenWidth() / 2.1f
        val width = DensityUtils.Instance.pxToDp(itemWidthPx).dp
        val height = DensityUtils.Instance.pxToDp(itemWidthPx / 1.5f).dp

        Column {
            SectionTitle("游戏视频") {
                val bundle = Bundle()
                bundle.putInt("type", 20)
                ActivityLauncher.launch(requireContext(), ContainerActivity::class.java, bundle)
            }
            Row(
                    modifier = Modifier
                            .fillMaxWidth()
                            .height(180.dp)
                            .horizontalScroll(rememberScrollState()),
            ) {
                list.forEachIndexed { index, item ->
                    Column(
                            modifier = Modifier
                                    .width(width)
                                    .fillMaxHeight()
                                    .padding(start = if (index == 0) 5.dp else 0.dp, end = 5.dp)
                                    .background(Color.White)
                                    .clickable {
                                        WebViewActivity.launchVideo(requireContext(), item)
                                    }
                    ) {
                        // The thumbnail and the date overlay share this box, so the date is drawn
                        // on top of the image.
                        Box(
                                modifier = Modifier
                                        .width(width)
                                        .height(height),
                                contentAlignment = Alignment.TopStart
                        ) {
                            val painter = rememberImagePainter(
                                    item.image,
                                    builder = {
                                        placeholder(R.drawable.img_loading)
                                        error(R.drawable.img_error)
                                    })
                            Image(
                                    painter = painter,
                                    modifier = Modifier
                                            .width(width)
                                            .height(height),
                                    contentDescription = ""
                            )
                            // The inner box fills the outer box, which is sized to the image, so
                            // BottomEnd pins the upload date to the image's bottom-right corner
                            // rather than to the card's.
                            Box(
                                    modifier = Modifier
                                            .fillMaxSize(),
                                    contentAlignment = Alignment.BottomEnd
                            ) {
                                Text(
                                        item.uploadDate,
                                        modifier = Modifier.padding(end = 5.dp, bottom = 5.dp),
                                        color = Color.White,
                                        fontSize = 12.sp,
                                )
                            }
                        }
                        // The bracketed literal is removed from anywhere in the title, then the
                        // surrounding whitespace is trimmed. The result is capped at two lines
                        // with an ellipsis.
                        Text(
                                item.title.replace("【300英雄】", "").trim(),
                                modifier = Modifier.padding(3.dp),
                                fontSize = 12.sp,
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 2,
                        )
                    }
                }
            }
        }
    }

    @Composable
    fun SectionTitle(name: String, click: () -> Unit) {
        // clickable is applied before padding, so the full 50 dp row, including the side padding,
        // responds to taps.
        Row(
                modifier = Modifier.fillMaxWidth().height(50.dp).clickable { click() }.padding(start = 8.dp, end = 8.dp),
                verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                    name,
                    modifier = Modifier.padding(start = 8.dp),
                    fontSize = 14.sp,
            )
            // This box fills the width left after the title text, which pushes the arrow icon to
            // the row's end.
            Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.CenterEnd) {
                Icon(Icons.Default.NavigateNext, "")
            }
        }
    }

    @Composable
    fun NewsList(list: List<SelnoVex>?) {
        if (list.isNullOrEmpty()) return
        // The image width is the screen width minus 20 dp, and the height is that divided by 1.9.
        // For example, on a 1080 px screen where 20 dp is 60 px: 1020 / 1.9 ≈ 537 px.
        val imageHeight = DensityUtils.Instance.run {
            pxToDp((ScreenUtils.getScreenWidth() - dpToPx(20f)) / 1.9f).dp
        }

        Column(
                modifier = Modifier.fillMaxWidth(),
        ) {
            SectionTitle("游戏资讯") {
                val bundle = Bundle()
                bundle.putString("title", "游戏资讯")
                bundle.putBoolean("showToolbar", true)
                bundle.putInt("type", ContainerActivity.TYPE_ALL_NEWS)
                ActivityLauncher.launch(requireContext(), ContainerActivity::class.java, bundle)
            }
            // Items are emitted with forEach inside the outer Column, not with a lazy list, so
            // every news item is composed at once.
            list.forEach { item ->
                Column(
                        modifier = Modifier
                                .fillMaxWidth()
                                .clickable {
                                    openNewsDetail(item)
                                }
                                .padding(start = 8.dp, end = 8.dp, bottom = 10.dp)
                ) {
                    // Items without an image URL skip the image entirely instead of showing a
                    // placeholder. The text then starts at the top of the item.
                    if (!item.image.isBlank()) {
                        val painter = rememberImagePainter(
                                item.image,
                                builder = {
                                    placeholder(R.drawable.img_loading)
                                    error(R.drawable.img_error)
                                })
                        Image(
                                painter = painter,
                                modifier = Modifier
                                        .fillMaxWidth()
                                        .height(imageHeight),
                                contentDescription = ""
                        )
                    }
                    // The item type and the cleaned title are joined by a literal separator on one
                    // line.
                    Text(
                            item.type + " | " + cleanTitle(item.title),
                            modifier = Modifier.padding(top = 8.dp),
                            fontSize = 15.sp,
                    )
                    // remember is keyed by the item, so the background load starts the first time
                    // this item is composed at this position, and again when another item takes it.
                    val titleState = remember(item) { rememberTitleState(item) }
                    // Shows an empty string until genNewsDesc writes into the state. The write
                    // then recomposes this Text, which is limited to three lines.
                    Text(
                            titleState.value,
                            modifier = Modifier.padding(top = 8.dp),
                            fontSize = 13.sp,
                            overflow = TextOverflow.Ellipsis,
                            color = colorResource(id = android.R.color.tab_indicator_text),
                            maxLines = 3,
                    )
                    Text(
                            item.date,
                            modifier = Modifier.padding(top = 8.dp, bottom = 8.dp),
                            fontSize = 13.sp,
                            color = Color(android.graphics.Color.parseColor("#E53935")),
                    )
                    Divider(modifier = Modifier.width(100.dp).height(1.dp), color = Color(android.graphics.Color.parseColor("#E53935")))
                }
            }
        }
    }

    /**
     * Delegates to NewsDescriptionExtractor. The news list is its only caller here.
     */
    private fun cleanTitle(title: String): String {
        return NewsDescriptionExtractor.stripTitlePrefix(title)
    }

    // Starts loading the news description in the background; the returned state is filled in later.
    private fun rememberTitleState(item: SelnoVex): MutableState<String> {
        // The state is created empty so the Text above has a value to draw before the background
        // work finishes.
        val titleState = mutableStateOf("")
        // The coroutine runs on the fragment's lifecycleScope, not on the view's lifecycle. It is
        // tied to the fragment's lifetime, and IO keeps the work off the main thread.
        lifecycleScope.launch(Dispatchers.IO) {
            genNewsDesc(item, titleState)
        }
        // The state is returned at once, while the launched coroutine still holds a reference to
        // it and fills it in later.
        return titleState
    }

    /**
     * The one place both the banner and the news list open a news item.
     */
    private fun openNewsDetail(item: SelnoVex) {
        WebViewActivity.launchNews(requireContext(),item)
    }

    /**
     * Pairs a label and an icon with the action run on tap. MenuBar draws the cells in list order.
     */
    data class MenuItem(
            val name: String,
            val icon: ImageVector,
            val click: () -> Unit
    )
}
