/*
 * Shows a searchable, pull-to-refresh grid of heroes, and tapping one opens a detail screen.
 * onCreateView fetches the activity-scoped view model first and then hosts the Compose tree,
 * because the composables read that lateinit field. The grid and the refresh spinner observe the
 * view model's LiveData. Typing in the search view and pulling to refresh both call back into the
 * view model, so its published list is the only data the grid draws.
 */
package app.hero

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import cn.quavolor.palm300heroes.R
import cn.quavolor.palm300heroes.model.entity.HeroAudioHero
import cn.quavolor.palm300heroes.view.activity.ContainerActivity
import coil.compose.rememberImagePainter
import com.google.accompanist.swiperefresh.SwipeRefresh
import com.google.accompanist.swiperefresh.SwipeRefreshState

class HeroAudioListFragment : Fragment() {
    /**
     * Set in onCreateView before setContent; touching it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var heroAudioListViewModel: HeroAudioListViewModel

    companion object {
        fun create(): HeroAudioListFragment {
            return HeroAudioListFragment()
        }
    }

    @Composable
    fun ScreenContent() {
        Scaffold(
            topBar = {
                TopAppBar(
                    title = {
                        Text(text = "英雄语音", fontSize = 16.sp)
                        AndroidView(
                            modifier = Modifier.fillMaxWidth(),
                            factory = { context -> buildSearchView(context) }
                        )
                    },
                    navigationIcon = {
                        IconButton(onClick = { requireActivity().finish() }) {
                            Icon(imageVector = Icons.Filled.ArrowBack, contentDescription = "")
                        }
                    },
                    backgroundColor = Color.White,
                )
            },
            content = {
                MaterialTheme {
                    // Starts as an empty list, so the grid draws nothing until the view model
                    // publishes a list.
                    val bannerHeroList by heroAudioListViewModel.audioList.observeAsState(emptyList())
                    // Starts as true, so the spinner shows until loadingState emits its first
                    // value.
                    val isRefreshing by heroAudioListViewModel.loadingState.observeAsState(true)
                    // The state is rebuilt from isRefreshing on each recomposition, so the
                    // indicator follows loadingState rather than its own gesture state.
                    SwipeRefresh(state = SwipeRefreshState(isRefreshing),
                        onRefresh = { heroAudioListViewModel.loadAudioHeroList() }) {
                        Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                            HeroGrid(bannerHeroList)
                        }
                    }
                }
            }
        )
    }

    @Composable
    fun HeroGrid(list: List<HeroAudioHero> = emptyList()) {
        // Adaptive fits as many columns of at least 80dp as the width allows; a 360dp width gives
        // 4 columns of 90dp each.
        LazyVerticalGrid(columns = GridCells.Adaptive(80.dp)) {
            // Index-based items, so each cell reads the hero at the same position in the current
            // list.
            items(list.size) {
                val audioHero = list[it]
                Column(
                    modifier = Modifier
                        .padding(3.dp)
                        .clickable {
                            openHeroDetail(audioHero)
                        },
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // Shows img_loading while the head image loads, img_error if loading fails,
                    // and crossfades to the result.
                    val painter =
                        rememberImagePainter(
                            data = audioHero.heroHead,
                            builder = {
                                crossfade(true)
                                placeholder(R.drawable.img_loading)
                                error(R.drawable.img_error)
                            }
                        )
                    Image(
                        painter = painter,
                        contentDescription = "",
                        modifier = Modifier.size(66.dp)
                    )
                    // Names are cut to one line with an ellipsis so every cell keeps the same
                    // height.
                    Text(
                        text = audioHero.heroName,
                        fontSize = 12.sp,
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis
                    )
                }
            }
        }
    }

    /**
     * Built once by the AndroidView factory, so the listener is attached a single time for the
     * view's life.
     */
    private fun buildSearchView(mContext: Context): SearchView {
        val searchView = SearchView(mContext)
        // If the inner text view is not found, the resulting exception is caught and printed, and
        // the search view is still returned at its default text size.
        try {
            //修改SearchView输入框的字体大小
            val mSearchSrcTextView = searchView.findViewById<TextView>(
                R.id.search_src_text
            )
            mSearchSrcTextView.textSize = 14f
        } catch (e: Exception) {
            e.printStackTrace()
        }
        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            // Returning false leaves submit handling to the SearchView itself; filtering happens
            // only on text changes.
            override fun onQueryTextSubmit(query: String?): Boolean {
                return false
            }

            override fun onQueryTextChange(newText: String?): Boolean {
                // A null query is passed on as an empty string, and every keystroke triggers a
                // filter call.
                heroAudioListViewModel.filterAudioHeroes(newText ?: "")
                return false
            }
        })
        return searchView
    }

    private fun openHeroDetail(audioHero: HeroAudioHero) {
        // Packs the hero's id and name with a fixed type value of 18 into the intent extras for
        // ContainerActivity.
        val intent = Intent(context, ContainerActivity::class.java)
        val bundle = Bundle()
        bundle.putInt("type", 18)
        bundle.putInt("heroId", audioHero.heroId)
        bundle.putString("heroName", audioHero.heroName)
        intent.putExtras(bundle)
        startActivity(intent)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Scoped to the activity, so the instance outlives this fragment's view and is shared by
        // anything in the same activity asking for this class.
        heroAudioListViewModel =
            ViewModelProvider(requireActivity()).get(HeroAudioListViewModel::class.java)
        return ComposeView(requireContext()).apply {
            setContent {
                ScreenContent()
            }
        }
    }
}
