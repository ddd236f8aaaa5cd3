/*
 * Shows the signed-in user's profile screen as a Compose view inside a fragment: avatar, name,
 * description, three counters and a logout button. onCreateView gets an activity-scoped
 * UserInfoViewModel, asks it to load data for the stored sign-in token, and observes the result.
 * updateUserInfo splits each result into two LiveData holders: a UserInfoItem for the header and a
 * HomeData for the counters. UserHeader and StatsRow read those holders through observeAsState, so
 * new data reaches the screen only through them. The ViewModel field must be assigned before
 * observeUserInfo runs, and onCreateView keeps that order.
 */
package app.userinfo

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Button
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
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import cn.quavolor.palm300heroes.R
import cn.quavolor.palm300heroes.model.entity.HomeData
import cn.quavolor.palm300heroes.model.entity.SignInEntity
import cn.quavolor.palm300heroes.model.entity.UserInfoData
import coil.compose.rememberImagePainter
import app.audio.cache.AccountStore

class UserInfoFragment : Fragment() {
    /**
     * Passed to lazy as its initializer, so the counters start from a default HomeData until the
     * first load result arrives.
     */
    object HomeDataLiveDataFactory : Function0<MutableLiveData<HomeData>> {

        override fun invoke(): MutableLiveData<HomeData> = MutableLiveData(HomeData())
    }

    /**
     * Read through lazy, so the sign-in record seen on first access is cached for the life of this
     * fragment instance. Later changes in AccountStore are not picked up.
     */
    object SignInEntityProvider : Function0<SignInEntity?> {

        override fun invoke(): SignInEntity? = AccountStore.getSignInEntity()
    }

    object PostsClick : Function0<Unit> {

        override fun invoke() {}
    }

    object UserItemLiveDataFactory : Function0<MutableLiveData<UserInfoItem>> {

        override fun invoke(): MutableLiveData<UserInfoItem> = MutableLiveData(UserInfoItem())
    }

    object FollowClick : Function0<Unit> {

        override fun invoke() {}
    }

    object LikeClick : Function0<Unit> {

        override fun invoke() {}
    }

    companion object {

        fun newInstance(): UserInfoFragment = UserInfoFragment()
    }
    /**
     * Assigned in onCreateView; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var userInfoViewModel: UserInfoViewModel
    val signInEntity by lazy(SignInEntityProvider)
    val userItemLiveData by lazy(UserItemLiveDataFactory)
    val homeDataLiveData by lazy(HomeDataLiveDataFactory)

    /**
     * Picks the shown name and avatar from three sources, in falling priority: account profile,
     * game profile, then the stored sign-in record. A null result returns early and leaves both
     * holders at their previous values. Example: with userinfo null and data300info holding name
     * "Kai" and head "k.png", the result is UserInfoItem("Kai", "k.png", its description). With
     * both null, name and avatar come from signInEntity, or are "" if that is null too.
     */
    private fun updateUserInfo(userInfoData: UserInfoData?) {
        if (userInfoData == null) {
            return
        }
        val userinfo = userInfoData.userinfo
        val user300data = userInfoData.user300data
        val data300info = user300data?.data300info
        var name = signInEntity?.name ?: ""
        var headImg = signInEntity?.headimg ?: ""
        // The description always comes from the game profile, even when the account profile
        // supplies the name, and falls back to empty.
        val desc = data300info?.description ?: ""
        // The account's own profile wins over the game profile
        if (userinfo != null) {
            name = userinfo.name
            headImg = userinfo.headimg
        } else if (data300info != null) {
            name = data300info.name
            headImg = data300info.head
        }
        // Setting value directly is fine here because LiveData observers, including the one in
        // observeUserInfo, are called on the main thread.
        this.userItemLiveData.value = UserInfoItem(name, headImg, desc)
        this.homeDataLiveData.value = userInfoData.homedata
    }

    @Composable
    fun ScreenContent() {
        // The back arrow finishes the whole activity rather than popping a fragment back stack
        // entry.
        Scaffold(
            topBar = {
                TopAppBar(
                    title = UserInfoComposables.title,
                    navigationIcon = {
                        IconButton(
                            onClick = { requireActivity().finish() },
                            content = UserInfoComposables.backIcon
                        )
                    },
                    backgroundColor = Color.White
                )
            }
        ) {
            MaterialTheme {
                Column(modifier = Modifier.fillMaxSize()) {
                    UserHeader()
                    StatsRow()
                    // Its click goes through logout, which clears the stored account before
                    // closing the activity.
                    Button(
                        onClick = { logout() },
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(10.dp),
                        content = UserInfoComposables.logoutButtonContent
                    )
                }
            }
        }
    }

    /**
     * One counter cell: the value in bold above a smaller grey label, centred in whatever width
     * the caller's modifier gives it.
     */
    @Composable
    fun StatItem(num: String, name: String, modifier: Modifier) {
        Column(
            modifier = modifier,
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(text = num, fontSize = 14.sp, fontWeight = FontWeight.Bold)
            Text(
                text = name,
                modifier = Modifier.padding(top = 5.dp),
                color = Color.DarkGray,
                fontSize = 12.sp
            )
        }
    }

    @Composable
    fun StatsRow() {
        // Subscribes this composable to homeDataLiveData, so each HomeData set in updateUserInfo
        // recomposes the row.
        val homeData by homeDataLiveData.observeAsState(HomeData())
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 8.dp),
            horizontalArrangement = Arrangement.Center
        ) {
            // weight(1f) on all three cells splits the row width into equal thirds, and each
            // cell's whole third is its touch target.
            StatItem(homeData.MyArticle.toString(), "帖子", Modifier.weight(1.0f).clickable(onClick = PostsClick))
            StatItem(homeData.ClockInSum.toString(), "关注", Modifier.weight(1.0f).clickable(onClick = FollowClick))
            StatItem(homeData.GoodTotal.toString(), "点赞", Modifier.weight(1.0f).clickable(onClick = LikeClick))
        }
    }

    @Composable
    fun UserHeader() {
        // Subscribes to userItemLiveData, so each UserInfoItem built in updateUserInfo recomposes
        // the header.
        val userItem by userItemLiveData.observeAsState(UserInfoItem())
        // The 80dp height minus 8dp padding on each side leaves 64dp, which fits the 60dp avatar
        // row.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .height(80.dp)
                .padding(8.dp)
        ) {
            Row {
                // Coil loads headImg. It shows img_loading while fetching and img_error if the
                // request fails, then crossfades into the loaded image.
                val painter = rememberImagePainter(
                    data = userItem.headImg,
                    builder = {
                        crossfade(true)
                        placeholder(R.drawable.img_loading)
                        error(R.drawable.img_error)
                    }
                )
                Image(
                    painter = painter,
                    contentDescription = "",
                    modifier = Modifier
                        .size(60.dp)
                        .clip(CircleShape)
                        .border(2.dp, Color.Green, CircleShape)
                )
                // fillMaxWidth here takes the width left after the 60dp avatar. The 8dp start and
                // end padding keeps the text off the image and the edge.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(60.dp)
                        .padding(start = 8.dp, end = 8.dp),
                    contentAlignment = Alignment.CenterStart
                ) {
                    Column {
                        // Name and description are each cut to one line with an ellipsis, so long
                        // text cannot push past the header's fixed height.
                        Text(
                            text = userItem.name,
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Bold,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1
                        )
                        Text(
                            text = userItem.desc,
                            modifier = Modifier.padding(top = 5.dp),
                            color = Color.DarkGray,
                            fontSize = 12.sp,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1
                        )
                    }
                }
            }
        }
    }

    /**
     * Order matters: fetch the ViewModel, start the load, then begin observing. Because the
     * ViewModel comes from the activity, it is shared with other fragments there and outlives this
     * fragment's recreation. A missing sign-in record still triggers a load, with an empty token.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val activity = requireActivity()
        this.userInfoViewModel = ViewModelProvider(activity).get(UserInfoViewModel::class.java)
        val token = signInEntity?.token ?: ""
        this.userInfoViewModel.loadUserInfoData(token)
        observeUserInfo()
        val context = requireContext()
        val composeView = ComposeView(context)
        // Content is set on a plain ComposeView, so this fragment needs no layout file.
        composeView.setContent { ScreenContent() }
        return composeView
    }

    fun logout() {
        // The account is cleared first, so the stored sign-in is gone before the activity closes.
        AccountStore.logout()
        requireActivity().finish()
    }

    fun observeUserInfo() {
        // Tied to the view lifecycle owner, so updates stop when the view is destroyed. Each
        // onCreateView adds a fresh observer without leaking the old one.
        this.userInfoViewModel.userInfoLiveData.observe(getViewLifecycleOwner()) {
            updateUserInfo(it)
        }
    }

    /**
     * Display-only snapshot for the header. Its all-empty defaults are the initial state for both
     * userItemLiveData and UserHeader.
     */
    data class UserInfoItem(
        val name: String = "",
        val headImg: String = "",
        val desc: String = ""
    )
}
