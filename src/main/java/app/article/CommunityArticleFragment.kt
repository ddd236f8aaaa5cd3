/*
 * Shows one community article in a Fragment whose whole view is a Compose tree: onCreateView reads
 * the article id, takes the activity-scoped CommunityViewModel, starts the load and sets
 * ArticleScreen as content. A successful load writes ArticleInfoData into articleInfo, which
 * ArticleScreen observes and splits into the header with images, the nested comment list and a
 * pinned bottom bar. Tapping a comment or the footer's comment box goes through postReplyData,
 * which stores the reply target in replyData and sets replyVisible so the reply bar slides over
 * the footer. Sending goes through submitReply, which disables send via submitting and, on
 * success, reloads the article, hides the bar and clears contentState. The small top-level classes
 * wrap factories and callbacks as named function objects, such as the like-count increment and the
 * lazy sign-in lookup.
 */
package app.article

import network.ApiClient
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.MutableLiveData
import app.article.CommunityArticleFragment.ReplyExtraData
import app.audio.cache.AccountStore
import cn.quavolor.palm300heroes.model.entity.ArticleInfoData
import cn.quavolor.palm300heroes.model.entity.SignInEntity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.text.selection.SelectionContainer
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Scaffold
import androidx.compose.material.TextField
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Cancel
import androidx.compose.material.icons.filled.Comment
import androidx.compose.material.icons.filled.Send
import androidx.compose.material.icons.filled.ThumbUpOffAlt
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.image.ImageUtils
import app.image.ToastUtils
import app.userinfo.CommunityViewModel
import cn.quavolor.palm300heroes.R
import cn.quavolor.palm300heroes.model.entity.Articleinfo
import cn.quavolor.palm300heroes.model.entity.CommentItem
import coil.compose.rememberImagePainter
import coil.size.OriginalSize
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Each invoke returns a new MutableLiveData with no value set, so an observer reads null until
 * something is posted.
 */
internal class ArticleLiveDataFactory : () -> MutableLiveData<ArticleInfoData> {
    override fun invoke(): MutableLiveData<ArticleInfoData> = MutableLiveData()
}

/**
 * Callback whose invoke does nothing and returns Unit.
 */
internal class EmptyAction : () -> Unit {
    override fun invoke() = Unit
}

/**
 * Wraps a lambda in a named class; invoke just forwards to the captured action, so calling this is
 * the same as calling the lambda.
 */
internal class InvokingAction(
    private val action: () -> Unit
) : () -> Unit {
    override fun invoke() = action()
}

/**
 * Starts with "" instead of no value, the same start value contentState uses for the reply text.
 */
internal class EmptyStringLiveDataFactory : () -> MutableLiveData<String> {
    override fun invoke(): MutableLiveData<String> = MutableLiveData("")
}

/**
 * Starts with a default ReplyExtraData, whose empty name makes ReplyBar show its generic "回复帖子"
 * label.
 */
internal class DefaultStateLiveDataFactoryWithValue : () -> MutableLiveData<ReplyExtraData> {
    override fun invoke(): MutableLiveData<ReplyExtraData> = MutableLiveData(ReplyExtraData())
}

/**
 * Starts true, the same start value as submitting, where true means the send button is enabled.
 */
internal class TrueLiveDataFactory : () -> MutableLiveData<Boolean> {
    override fun invoke(): MutableLiveData<Boolean> = MutableLiveData(true)
}

/**
 * Starts false, the same start value as replyVisible, where false means the reply bar is hidden.
 */
internal class FalseLiveDataFactory : () -> MutableLiveData<Boolean> {
    override fun invoke(): MutableLiveData<Boolean> = MutableLiveData(false)
}

/**
 * Reads AccountStore on each invoke; passed to lazy for signInEntity, the store is read once on
 * first access and that result, null included, is kept for the fragment's lifetime.
 */
internal class SignInEntityFactory : () -> SignInEntity? {
    override fun invoke(): SignInEntity? = AccountStore.getSignInEntity()
}

/**
 * Callback whose invoke does nothing.
 */
internal class NoOpAction : () -> Unit {
    override fun invoke() = Unit
}

/**
 * Stacks a bold 16sp title over a 14sp subtitle, both aligned to the start edge, each with 5dp of
 * top padding and the subtitle also with 5dp below.
 */
@Composable
internal fun TwoLineTextContent(title: String, subtitle: String) {
    Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        Text(
            text = title,
            fontWeight = FontWeight.Bold,
            fontSize = 16.sp,
            modifier = Modifier.padding(top = 5.dp)
        )
        Text(
            text = subtitle,
            fontSize = 14.sp,
            modifier = Modifier.padding(top = 5.dp, bottom = 5.dp)
        )
    }
}

/**
 * Plain 13sp text with no other styling.
 */
@Composable
internal fun SmallText(text: String) {
    Text(
        text = text,
        fontSize = 13.sp
    )
}

/**
 * Adds one to the held Compose state on each call; ArticleFooter passes it as the success callback
 * of articleGood, so a shown count of 12 becomes 13 and recomposes without reloading the article.
 */
internal class IncrementCounterAction(
    private val state: MutableState<Long>
) : () -> Unit {
    override fun invoke() {
        state.value = state.value + 1L
    }
}

/**
 * Effect body that requests focus for the given requester and then shows the keyboard if a
 * controller exists; with a null controller only focus moves. Its result's dispose does nothing,
 * so leaving composition neither clears focus nor hides the keyboard.
 */
@OptIn(ExperimentalComposeUiApi::class)
internal class FocusRequestEffect(
    private val focusRequester: FocusRequester,
    private val softwareKeyboardController: SoftwareKeyboardController?
) : (DisposableEffectScope) -> DisposableEffectResult {
    override fun invoke(scope: DisposableEffectScope): DisposableEffectResult {
        focusRequester.requestFocus()
        softwareKeyboardController?.show()

        return NoOpDisposable()
    }

    private class NoOpDisposable : DisposableEffectResult {
        override fun dispose() = Unit
    }
}

/**
 * Detail page of a community/forum article.
 * 社区/论坛动态详细信息
 */
class CommunityArticleFragment : Fragment() {

    /**
     * Empty until onCreateView reads the "articleId" argument; if that argument is missing it
     * stays "" and is still passed to every view model call.
     */
    private var articleId = ""
    /**
     * Assigned in onCreateView before setContent, so every composable and click handler below runs
     * after it is set; touching it earlier throws.
     */
    private lateinit var communityViewModel: CommunityViewModel

    /**
     * Turns comment times into minute-precision strings with a fixed Locale.CHINA pattern, in the
     * device's default time zone.
     */
    private val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA)

    /**
     * 输入框中的评论内容
     */
    private val contentState: MutableLiveData<String> by lazy { MutableLiveData("") }

    /**
     * 为文章的互动消息反馈类
     */
    data class ReplyExtraData(val fid: String = "", val bid: String = "", val name: String = "")

    /**
     * 为文章的互动消息反馈类的LiveData属性
     */
    val replyData: MutableLiveData<ReplyExtraData> by lazy { MutableLiveData<ReplyExtraData>() }

    /**
     * 发送按钮是否可用
     */
    private val submitting: MutableLiveData<Boolean> by lazy { MutableLiveData(true) }

    /**
     * 回复输入栏是否显示
     */
    private val replyVisible: MutableLiveData<Boolean> by lazy { MutableLiveData(false) }

    /**
     * 用户的登录实体信息
     */
    private val signInEntity: SignInEntity? by lazy(SignInEntityFactory())

    /**
     * 让文章的回复编辑框消失
     */
    private fun hideReplyBar() {
        // Setting false makes the AnimatedVisibility in ArticleBottomBar animate ReplyBar out;
        // replyData and the typed text are left as they are.
        replyVisible.value = false
    }

    /**
     * 加载文章的详细信息
     */
    private fun loadArticleInfo() {
        // Only the success path writes articleInfo here, and ArticleScreen recomposes from that
        // LiveData; no failure callback is given, so a failed load leaves the previous value, or
        // none, on screen.
        communityViewModel.loadArticleInfo(
            articleId = articleId,
            success = { it -> articleInfo.value = it },
        )
    }

    /**
     * at回复
     */
    private fun replyToCommentItem(commentItem: CommentItem?) {
        // A null item is ignored, so the reply bar stays as it is.
        if (commentItem == null) return
        // The target is the comment's id as fid with bid "", so an empty bid is sent, not "0"; the
        // name feeds the "回复 name" label in ReplyBar.
        postReplyData(
            ReplyExtraData(
                fid = commentItem.id.toString(),
                bid = "",
                name = commentItem.name ?: ""
            )
        )
    }

    /**
     * 回复文章或评论，未指定回复对象时 fid、bid 为 "0"
     */
    private fun submitReply(content: String) {
        // Whitespace-only text counts as blank; the toast is shown and the method returns before
        // send is disabled, so the button stays usable.
        if (content.isBlank()) {
            ToastUtils.showLongToast("请输入内容！")
            return
        }
        // Disables the send button before the request goes out, so repeated taps cannot start a
        // second send; it is enabled again by the fail callback or when ReplyBar is next shown.
        submitting.value = false
        // replyData has no value only before any postReplyData call, and only then are fid and bid
        // "0"; after a footer tap both are "" from ReplyExtraData's defaults.
        val fid = replyData.value?.fid ?: "0"
        val bid = replyData.value?.bid ?: "0"
        // On success the order is toast, reload so the new comment appears, hide the bar, then
        // clear the input; on failure the server message is shown and send is enabled again, with
        // the text kept.
        communityViewModel.replyArticle(articleId = articleId, content = content, bid = bid, fid =fid,
            success = {
                ToastUtils.showLongToast("评论成功！")
                loadArticleInfo()
                hideReplyBar()
                contentState.value = ""
            },
            fail = {
                ToastUtils.showLongToast(it)
                submitting.value = true
            })
    }

    /**
     * 回复数据附加进来(通过UI交互)
     */
    private fun postReplyData(extra: ReplyExtraData) {
        // The target is set before the bar is shown, so ReplyBar's label already reads the new
        // name when it appears.
        replyData.value = extra
        replyVisible.value = true
    }

    /**
     * 将文章的图片集合转化为一个List<String>
     */
    private fun getImageUrls(articleinfo: Articleinfo?): List<String> {
        // A missing article has no images.
        if (articleinfo == null) return emptyList()
        val urls = mutableListOf<String>()
        // contentimg wins whenever it is non-blank; img is used only when contentimg is null or
        // blank, and then as a single URL.
        if (articleinfo.contentimg.isNullOrBlank().not()) {
            // contentimg 是形如 ["a","b"] 的字符串
            articleinfo.contentimg?.replace("[", "")?.replace("]", "")?.split(",")?.forEach {
                // Example: ["a/1.jpg","b.png"] loses its brackets, splits on commas into "a/1.jpg"
                // and "b.png", then loses the quotes; an empty [] gives one blank piece, which is
                // dropped.
                val url = it.replace("\"", "")
                if (url.isNotBlank()) urls.add(url)
            }
        } else {
            articleinfo.img?.let {
                if (it.isNotBlank()) urls.add(articleinfo.img ?: "")
            }
        }
        // A URL is kept as is when it starts with "http", which also covers "https"; the check is
        // case-sensitive, so any other value, such as a relative path, is prefixed with the fixed
        // server base and passed through ApiClient.serverUrl.
        return urls.map {
            var url = it
            if (url.startsWith("http", false).not()) {
                url = ApiClient.serverUrl("https://300data.com/${it}")
            }
            return@map url
        }
    }

    /**
     * 文章的详细信息
     */
    private val articleInfo: MutableLiveData<ArticleInfoData> by lazy { MutableLiveData<ArticleInfoData>() }

    @Composable
    fun ArticleScreen() {
        // Before the first successful load this is null, so every value derived below is null and
        // the header, list and bottom bar draw nothing.
        val articleInfoData = articleInfo.observeAsState().value
        val sending = communityViewModel.loading.observeAsState(true)
        val articleinfo = articleInfoData?.articleinfo
        val authorinfo = articleInfoData?.authorinfo
        val commentList = articleInfoData?.commentinfo?.list
        // The back arrow forwards to the activity's onBackPressedDispatcher, so back handling is
        // the same as the system back key.
        Scaffold(topBar = {
            TopAppBar(
                title = { Text(text = "") },
                navigationIcon = {
                    IconButton(onClick = { activity?.onBackPressedDispatcher?.onBackPressed() }) {
                        Icon(
                            imageVector = Icons.Default.ArrowBack,
                            contentDescription = "",
                            tint = Color.DarkGray
                        )
                    }
                },
                backgroundColor = Color.White
            )
        }) {
            Column(modifier = Modifier.fillMaxSize()) {
                // weight(1f) gives the scrolling column all the height the bottom bar does not
                // take, which keeps the bar pinned at the bottom while the header and all comments
                // scroll together.
                Column(modifier = Modifier
                    .weight(1f)
                    .verticalScroll(rememberScrollState())) {
                    ArticleHeader(f = articleinfo)
                    CommentList(f = commentList)
                }
                ArticleBottomBar(f = articleinfo)
            }
        }
    }

    @Composable
    fun ArticleHeader(f: Articleinfo?) {
        // Nothing is drawn until the article has loaded.
        if (f == null) return
        val title = f.title ?: ""
        val content = f.content ?: ""
        // The image list is rebuilt from the article on every recomposition of the header.
        val urls = getImageUrls(f)
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(8.dp)
        ) {
            // Lets the user select and copy the title and body; the images are outside the
            // selection.
            SelectionContainer {
                Column {
                    Text(title)
                    Text(content)
                }
            }
            urls.forEach {
                Spacer(modifier = Modifier
                    .fillMaxWidth()
                    .height(10.dp))
                // OriginalSize asks for the full-size image and FillWidth scales it to the column
                // width keeping its ratio; a tap opens the same URL through ImageUtils.showImage.
                Image(painter = rememberImagePainter(data = it, builder = {
                        size(OriginalSize)
                        crossfade(true)
                        placeholder(R.drawable.img_loading)
                        error(R.drawable.img_error)
                    }),
                    contentDescription = "",
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable { ImageUtils.showImage(requireContext(), it) },
                    contentScale = ContentScale.FillWidth)
            }
            Spacer(modifier = Modifier
                .fillMaxWidth()
                .height(10.dp))
        }
    }

    @Composable
    fun CommentRow(f: CommentItem?, onAtClick: () -> Unit = {}) {
        // Nothing is drawn for a null comment.
        if (f == null) return
        val head = f.head ?: ""
        val name = f.name ?: ""
        // pltime is in seconds, so it is multiplied by 1000 for the formatter, e.g. 90 becomes
        // 90000 ms; a null pltime formats as the epoch start.
        val time = dateFormat.format((f.pltime?.toLong() ?: 0L) * 1000)
        val content = f.content ?: ""
        // The whole row is the click target; with the default empty callback, rows drawn without
        // onAtClick react to taps with nothing.
        Column(modifier = Modifier
            .fillMaxWidth()
            .clickable { onAtClick() }
            .padding(8.dp)) {
            // Comments use a 30dp avatar instead of CommentHeader's 40dp default.
            CommentHeader(headImg = head, name = name, time = time, size = 30.dp)
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 10.dp)
            ) {
                Spacer(modifier = Modifier
                    .fillMaxWidth()
                    .height(10.dp))
                Text(content, fontSize = 13.sp)
                Spacer(modifier = Modifier
                    .fillMaxWidth()
                    .height(10.dp))
            }
        }
    }

    @Composable
    fun CommentList(f: List<CommentItem>?) {
        // A null or empty list draws nothing, not even a divider.
        if (f.isNullOrEmpty()) return
        f.forEach { commentItem ->
            Column(modifier = Modifier.fillMaxWidth()) {
                // Only top-level comments get a handler, so tapping one opens the reply bar aimed
                // at it.
                CommentRow(commentItem, onAtClick = { replyToCommentItem(commentItem) })
                val son = commentItem.son
                // Nested replies sit on a grey block with no click handler, so tapping one does
                // not change the reply target.
                if (!son.isNullOrEmpty()) {
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(10.dp)
                            .background(colorResource(id = R.color.bg_grey))
                    ) {
                        // White dividers go only between nested replies, never after the last: 3
                        // replies get 2 dividers.
                        val lastIndex = son.size - 1
                        son.forEachIndexed { index, item ->
                            CommentRow(item)
                            if (index != lastIndex) {
                                Divider(color = Color.White, thickness = 1.dp)
                            }
                        }
                    }
                }
            }
            // Grey divider after each top-level comment, below its nested block.
            Divider(
                color = colorResource(id = R.color.bg_grey),
                thickness = 1.dp
            )
        }
    }

    /**
     * 底部操作栏，回复输入框展开时覆盖在其上方
     */
    @Composable
    fun ArticleBottomBar(f: Articleinfo?) {
        // Nothing is drawn until the article has loaded.
        if (f == null) return
        val expanded = replyVisible.observeAsState(false)
        // In a Box later children draw on top, so the animated ReplyBar covers the footer instead
        // of pushing it.
        Box(modifier = Modifier.fillMaxWidth()) {
            ArticleFooter(f = f)
            AnimatedVisibility(visible = expanded.value) {
                ReplyBar()
            }
        }
    }

    @Composable
    fun ArticleFooter(f: Articleinfo?) {
        // Nothing is drawn for a null article.
        if (f == null) return
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .height(60.dp)
                .background(Color.White)
        ) {
            Divider(color = colorResource(id = R.color.bg_grey), thickness = 1.dp)
            // Weights 7 and 4 split the row, so the comment box takes 7/11 of the width and the
            // counters 4/11.
            Row(modifier = Modifier
                .fillMaxSize()
                .padding(10.dp)) {
                // The pill opens the reply bar with a default ReplyExtraData, a reply to the
                // article itself sent with empty fid and bid.
                Box(
                    modifier = Modifier
                        .fillMaxHeight()
                        .weight(7f)
                        .padding(end = 8.dp)
                        .clip(shape = CircleShape)
                        .background(colorResource(id = R.color.bg_grey))
                        .clickable { postReplyData(ReplyExtraData()) },
                    contentAlignment = Alignment.Center
                ) {
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Spacer(modifier = Modifier.width(8.dp))
                        // The avatar shows only when a signed-in entity with a non-blank head
                        // image was found on first access.
                        val headimg = signInEntity?.headimg
                        if (!headimg.isNullOrBlank()) {
                            Image(painter = rememberImagePainter(data = headimg, builder = {
                                    crossfade(true)
                                    placeholder(R.drawable.img_loading)
                                    error(R.drawable.img_error)
                                }),
                                contentDescription = "",
                                modifier = Modifier
                                    .size(24.dp)
                                    .clip(CircleShape))
                        }
                        Text(
                            "我要评论",
                            color = Color.DarkGray,
                            fontSize = 13.sp,
                            modifier = Modifier.padding(start = 5.dp)
                        )
                    }
                }
                Row(
                    modifier = Modifier
                        .fillMaxHeight()
                        .weight(4f),
                    horizontalArrangement = Arrangement.End,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Row(
                        modifier = Modifier
                            .fillMaxHeight()
                            .weight(1f),
                        horizontalArrangement = Arrangement.Center,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // The comment icon's click does nothing; the number beside it is the
                        // article's comment count.
                        IconButton(onClick = {}) {
                            Icon(imageVector = Icons.Default.Comment,
                                contentDescription = "",
                                tint = Color.DarkGray)
                        }
                        Text(f.comment.toString(), fontSize = 12.sp)
                    }

                    // remember has no key, so the count starts from f.good at first composition
                    // and is not reset when articleInfo reloads after a reply; only successful
                    // likes change it, one at a time.
                    val good = remember { mutableStateOf(f.good) }
                    Row(
                        modifier = Modifier
                            .fillMaxHeight()
                            .weight(1f),
                        horizontalArrangement = Arrangement.Center,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // Sends the like for this article id; the shown count rises only when the
                        // success callback runs.
                        IconButton(onClick = {
                            communityViewModel.articleGood(
                                articleId = f.id.toString(),
                                success = IncrementCounterAction(good))
                        }) {
                            Icon(imageVector = Icons.Default.ThumbUpOffAlt,
                                contentDescription = "",
                                tint = Color.DarkGray)
                        }
                        Text(good.value.toString(), fontSize = 12.sp)
                    }
                }
            }
        }
    }

    /**
     * 可以直接对文章进行评论的输入框
     */
    @OptIn(ExperimentalComposeUiApi::class)
    @Composable
    fun ReplyBar() {
        // Tracks submitting; it gates the send button's enabled state below.
        val sendEnable = submitting.observeAsState(true)
        val content = contentState.observeAsState("")
        val controller = LocalSoftwareKeyboardController.current
        // Attached to the TextField below and used by the DisposableEffect to move focus into it.
        val focusRequester = FocusRequester()
        val replyState = replyData.observeAsState(ReplyExtraData())
        // The label names the target when it has a name, e.g. "回复 张三", and falls back to the
        // generic post reply text otherwise.
        val contentDesc = if (replyState.value.name.isNotEmpty()) "回复 ${replyState.value.name}" else "回复帖子"
        // Runs each time the bar is shown again, so the send button is enabled then, even after a
        // successful send left it disabled.
        LaunchedEffect(Unit) { submitting.value = true }
        Column(modifier = Modifier
            .fillMaxWidth()
            .background(Color.White),
            verticalArrangement = Arrangement.Bottom) {
            // 顶部分割线
            Divider(color = colorResource(id = R.color.bg_grey), thickness = 1.dp)
            // Main Text Content Shows.
            Column(modifier = Modifier.fillMaxWidth()) {
                Box(modifier = Modifier
                    .fillMaxWidth()
                    .height(100.dp)
                    .padding(10.dp)) {
                    // Every edit goes into contentState and the field reads back from it, so
                    // clearing contentState after a successful send empties the field; maxLines
                    // keeps it to one line.
                    TextField(value = content.value,
                        onValueChange = { contentState.value = it },
                        modifier = Modifier
                            .fillMaxSize()
                            .focusRequester(focusRequester),
                        textStyle = TextStyle(fontSize = 13.sp),
                        label = { Text(contentDesc) },
                        maxLines = 1)
                }
            }
            // Runs once each time ReplyBar enters composition, i.e. each time the bar is shown;
            // effects run after the composition is applied, so the focusRequester modifier is
            // already attached when focus is requested, and the keyboard opens after.
            DisposableEffect(Unit) {
                focusRequester.requestFocus()
                controller?.show()
                onDispose { }
            }
            Divider(color = colorResource(id = R.color.bg_grey), thickness = 1.dp)
            // Footers Bar Shows.
            Row(modifier = Modifier
                .fillMaxWidth()
                .height(50.dp)
                .background(Color.White)
                .padding(8.dp),
                verticalAlignment = Alignment.CenterVertically) {
                // Cancel hides the bar and the keyboard but keeps the typed text in contentState,
                // so reopening the bar shows it again.
                IconButton(onClick = {
                    hideReplyBar()
                    controller?.hide()
                }) {
                    Icon(imageVector = Icons.Default.Cancel,
                        contentDescription = "",
                        tint = Color.DarkGray)
                }
                Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.CenterEnd) {
                    // Sends the current text; the button is disabled while submitting is false.
                    IconButton(onClick = { submitReply(content = content.value) }, enabled = sendEnable.value) {
                        Icon(imageVector = Icons.Default.Send,
                            contentDescription = "",
                            tint = Color.DarkGray)
                    }
                }
            }
        }
    }

    @Composable
    fun CommentHeader(headImg: String, name: String, time: String, size: Dp = 40.dp) {
        Row {
            Image(painter = rememberImagePainter(data = headImg, builder = {
                    crossfade(true)
                    placeholder(R.drawable.img_loading)
                    error(R.drawable.img_error)
                }),
                contentDescription = "",
                modifier = Modifier
                    .size(size)
                    .clip(CircleShape))
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(size)
                    .padding(start = 5.dp, end = 5.dp),
                contentAlignment = Alignment.CenterStart
            ) {
                Column {
                    // Long names and times are cut to one line with an ellipsis.
                    Text(name, fontSize = 12.sp, maxLines = 1, overflow = TextOverflow.Ellipsis)
                    Text(time,
                        modifier = Modifier.padding(top = 3.dp),
                        color = Color.DarkGray,
                        fontSize = 12.sp,
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis)
                }
            }
        }
    }


    companion object {
        /**
         * The bundle becomes the arguments as given; it should hold the "articleId" string that
         * onCreateView reads, and a null bundle leaves articleId as "".
         */
        fun newInstance(bundle: Bundle?): CommunityArticleFragment {
            return CommunityArticleFragment().apply {
                arguments = bundle
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // A missing argument or missing key gives "".
        articleId = arguments?.getString("articleId") ?: ""
        // Scoped to the activity, so fragments of the same activity that request
        // CommunityViewModel get the same instance and share its state.
        communityViewModel = ViewModelProvider(requireActivity()).get(CommunityViewModel::class.java)
        // The load starts before the view is returned; its result reaches the screen through
        // articleInfo whenever it arrives.
        loadArticleInfo()
        // A ComposeView is the fragment's whole view, with ArticleScreen as its content.
        return ComposeView(requireContext()).apply {
            setContent {
                ArticleScreen()
            }
        }
    }
}
