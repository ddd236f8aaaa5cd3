/*
 * Shows a Compose screen for writing a post with a title, body text and up to three picked images,
 * then submits it through a view model that is scoped to the host activity. onCreateView fetches
 * that view model and sets ArticleScreen as the view's content. ArticleScreen keeps the title and
 * body in remembered state and passes their current values to PublishBar on every recomposition.
 * Picked image Uris live in one LiveData list owned by the fragment: the picker callback appends
 * to it, the close buttons remove from it, and ImagePickerSection observes it. Publishing rejects
 * blank fields, passes the list to the view model, and either finishes the activity or re-enables
 * the send button.
 */
package app.article

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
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
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import app.about.AppIcons
import app.utils.DensityUtils
import app.utils.ScreenUtils
import app.image.ToastUtils
import cn.quavolor.palm300heroes.R
import coil.compose.rememberImagePainter

class PostArticleFragment : Fragment() {

    companion object Factory {
        /**
         * Takes no arguments and sets nothing on the new instance, so it gives the same result as
         * calling the constructor directly.
         */
        fun create(): PostArticleFragment {
            return PostArticleFragment()
        }
    }

    /**
     * Assigned in onCreateView before setContent runs, so publishArticle can read it by the time
     * any button is tapped. Reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var postArticleViewModel: PostArticleViewModel

    /**
     * Starts as an empty list. Every change builds a new list and assigns it, rather than mutating
     * the old one, so observers always see a new value.
     */
    private val pickImgList by lazy { MutableLiveData<List<Uri>>(emptyList()) }

    /**
     * Registered as a property initializer, so registration happens while the fragment is being
     * constructed, which is before it is created, as registerForActivityResult requires.
     * GetContent returns a single Uri, or null when the user cancels.
     */
    private val pickImageLauncher = registerForActivityResult(
        ActivityResultContracts.GetContent(),
    ) { uri: Uri? -> onImagePicked(uri) }

    /**
     * A null Uri from a cancelled pick leaves the list untouched. Otherwise the current list is
     * copied, the Uri is appended and the copy is assigned. Picking the same image twice adds it
     * twice.
     */
    private fun onImagePicked(uri: Uri?) = uri?.let {
        val images = (pickImgList.value ?: emptyList()).toMutableList()
        images.add(it)
        pickImgList.value = images
    }

    @Composable
    fun ImagePickerSection() {
        // Observing the list recomposes this section each time the list is replaced by
        // onImagePicked or removeImage.
        val imgList = pickImgList.observeAsState(initial = emptyList())

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .height(150.dp)
                .padding(8.dp)
                .background(
                    color = colorResource(id = R.color.bg_grey),
                )
        ) {

            Text(
                modifier = Modifier.padding(8.dp),
                text = "图片",
                fontSize = 14.sp,
            )

            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(5.dp),
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.Start,
            ) {
                // Splits the screen width into three equal box sizes in dp. It subtracts twice the
                // column's 8dp padding and twice the row's 5dp padding before dividing by 3. For
                // example, if pxToDp returns 360, each box is (360 - 16 - 10) / 3 ≈ 111.3dp. The
                // image inside each box stays fixed at 100dp.
                val width = (DensityUtils.Instance.pxToDp(ScreenUtils.getScreenWidth().toFloat()) - 8 * 2 - 5 * 2) / 3

                // Draws one box per Uri, in the order the images were picked. launchImagePicker
                // refuses to open the picker once three are present, which keeps the row at three
                // boxes or fewer.
                imgList.value.forEach { uri ->
                    Box(
                        modifier = Modifier.size(width.dp),
                        contentAlignment = Alignment.Center,
                    ) {
                        Image(
                            modifier = Modifier.size(100.dp),
                            painter = rememberImagePainter(
                                data = uri,
                                builder = {
                                    crossfade(true)
                                    placeholder(R.drawable.img_loading)
                                    error(R.drawable.img_error)
                                },
                            ),
                            contentDescription = "",
                        )

                        // The Box centers both of its children, so this close button is drawn over
                        // the middle of the image.
                        IconButton(
                            onClick = { removeImage(uri) },
                        ) {
                            AppIcons.close()
                        }
                    }
                }
            }
        }
    }

    /**
     * Copies the list and assigns it, the same way onImagePicked does. List.remove drops only the
     * first equal Uri, so one tap removes a single copy of an image that was picked twice.
     */
    private fun removeImage(uri: Uri) {
        val images = (pickImgList.value ?: emptyList()).toMutableList()
        images.remove(uri)
        pickImgList.value = images
    }

    private fun launchImagePicker() {
        // Counts the slots left out of three. With three images, limits is 0, so a toast is shown
        // and the picker is not launched. With two images, limits is 1 and the picker opens.
        val limits = 3 - (pickImgList.value ?: emptyList()).size
        if (limits <= 0) {
            ToastUtils.showLongToast("最多只能添加${3}张图片")
            return
        }
        pickImageLauncher.launch("image/*")
    }

    @Composable
    fun PublishBar(
        title: String,
        content: String,
    ) {
        // Controls whether the send button is enabled. A tap sets it to false so that repeated
        // taps cannot start a second publish. Only onFailure sets it back to true; on success the
        // activity finishes instead.
        val flag = remember { mutableStateOf(true) }
        // fillMaxSize combined with Arrangement.Bottom pins the divider and button row to the
        // bottom of the enclosing Box.
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Bottom,
            horizontalAlignment = Alignment.Start,
        ) {
            Divider(
                color = colorResource(id = R.color.bg_grey),
                thickness = 1.dp,
            )

            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(50.dp)
                    .background(Color.White)
                    .padding(8.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start,
            ) {
                IconButton(
                    onClick = { launchImagePicker() },
                ) {
                    AppIcons.add()
                }

                // Filling the remaining width and aligning to CenterEnd pushes the send button to
                // the right edge, while the add button stays on the left.
                Box(
                    modifier = Modifier.fillMaxWidth(),
                    contentAlignment = Alignment.CenterEnd,
                ) {
                    IconButton(
                        onClick = {
                            flag.value = false
                            publishArticle(
                                title = title,
                                content = content,
                                onSuccess = {
                                    requireActivity().finish()
                                },
                                onFailure = {
                                    flag.value = true
                                }
                            )
                        },
                        enabled = flag.value,
                    ) {
                        AppIcons.send()
                    }
                }
            }
        }
    }

    private fun publishArticle(
        title: String,
        content: String,
        onSuccess: () -> Unit,
        onFailure: () -> Unit,
    ) {
        // isBlank treats a title made only of whitespace the same as an empty one. Each early
        // return calls onFailure so that the send button is enabled again.
        if (title.isBlank()) {
            ToastUtils.showLongToast("标题为空！")
            onFailure()
            return
        }

        if (content.isBlank()) {
            ToastUtils.showLongToast("内容为空！")
            onFailure()
            return
        }

        // Takes the image list as it is at the moment of the tap. Images added or removed later do
        // not affect this request.
        val img = pickImgList.value ?: emptyList()

        // The outcome now depends on the view model calling success or fail. The value passed to
        // fail is shown inside the failure toast.
        postArticleViewModel.postArticle(
            title = title,
            content = content,
            imgList = img,
            success = {
                ToastUtils.showLongToast("发布成功！")
                onSuccess()
            },
            fail = {
                ToastUtils.showLongToast("发布失败！($it)")
                onFailure()
            }
        )
    }

    @Composable
    private fun AppBarTitle() {
        Text(
            text = "发咸鱼",
            modifier = Modifier,
            style = TextStyle(
                fontSize = 20.sp,
                fontWeight = FontWeight.Bold
            ),
        )
    }

    @Composable
    private fun TitleHint() {
        Text(
            text = "输入您的标题",
            color = Color.DarkGray,
            fontSize = 14.sp,
        )
    }

    @Composable
    private fun ContentHint() {
        Text(
            text = "输入正文",
            fontSize = 14.sp,
        )
    }

    @Composable
    fun ArticleScreen() {
        // remember keeps both strings across recompositions of this composable. They feed both
        // TextFields and PublishBar.
        val title = remember { mutableStateOf("") }
        val text = remember { mutableStateOf("") }

        Scaffold(
            topBar = {
                TopAppBar(
                    title = { AppBarTitle() },
                    navigationIcon = {
                        IconButton(
                            onClick = { requireActivity().finish() },
                        ) {
                            AppIcons.back()
                        }
                    },
                    backgroundColor = Color.White,
                )
            },
        ) {
            // Applied inside the Scaffold's content, so the top bar does not get this theme.
            MaterialTheme {
                // Stacks the scrolling form and PublishBar in one Box. PublishBar is declared
                // last, so it is drawn on top of the form's lower part.
                Box(
                    modifier = Modifier.fillMaxSize(),
                ) {
                    Column(
                        modifier = Modifier
                            .fillMaxSize()
                            .verticalScroll(rememberScrollState()),
                    ) {
                        Spacer(
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(10.dp),
                        )

                        TextField(
                            value = title.value,
                            onValueChange = { title.value = it },
                            maxLines = 1,
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(start = 8.dp, end = 8.dp),
                            textStyle = TextStyle(
                                fontSize = 14.sp,
                                fontWeight = FontWeight.Bold,
                            ),
                            label = { TitleHint() },
                        )

                        Spacer(
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(10.dp),
                        )

                        TextField(
                            value = text.value,
                            onValueChange = { text.value = it },
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(288.dp)
                                .padding(start = 8.dp, end = 8.dp),
                            textStyle = TextStyle(fontSize = 13.sp),
                            label = { ContentHint() },
                        )

                        Spacer(
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(10.dp),
                        )

                        // Reads the fragment's own LiveData list directly rather than taking it as
                        // a parameter.
                        ImagePickerSection()

                        Spacer(
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(10.dp),
                        )

                        Column(
                            modifier = Modifier.fillMaxWidth(),
                            horizontalAlignment = Alignment.CenterHorizontally,
                        ) {
                            Text(
                                text = "请勿发布违法、违禁内容以及任何政治内容",
                                color = Color.DarkGray,
                                fontSize = 13.sp,
                            )
                            Text(
                                text = "网络不是法外之地，请理智发言！",
                                color = Color.DarkGray,
                                fontSize = 13.sp,
                            )
                        }
                    }

                    // Receives the current text values, so every keystroke in either field
                    // recomposes the bar with fresh values.
                    PublishBar(title = title.value, content = text.value)
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The view model is scoped to the activity, so it outlives this fragment's views and is
        // shared with anything else in the same activity. It must be assigned before setContent,
        // because the composables publish through it.
        postArticleViewModel = ViewModelProvider(requireActivity()).get(PostArticleViewModel::class.java)
        return ComposeView(requireContext()).apply {
            setContent {
                ArticleScreen()
            }
        }
    }
}
