/*
 * Shows a searchable, pull-to-refresh grid of hero icons and names in a Compose screen hosted by a
 * fragment, and opens a detail activity when a tile is tapped. onCreateView gets a view model
 * scoped to the host activity, then composes renderScreen, which observes the view model's hero
 * list and loading LiveData and redraws when either changes. Each edit in the embedded SearchView
 * calls filterHeroes, and a pull gesture calls loadBannerHeroList; their results reach the screen
 * only through the observed LiveData. The view model must be assigned before any composable or
 * search callback reads it.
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
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

import coil.compose.LocalImageLoader
import coil.compose.rememberImagePainter
import coil.request.ImageRequest

import cn.quavolor.palm300heroes.R
import cn.quavolor.palm300heroes.model.entity.BannerHero
import cn.quavolor.palm300heroes.view.pages.hero.GameHeroActivity

import com.google.accompanist.swiperefresh.SwipeRefresh
import com.google.accompanist.swiperefresh.SwipeRefreshState

class BannerHeroListFragment : Fragment() {

    /**
     * Assigned in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var bannerHeroViewModel: BannerHeroListViewModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The activity is the owner, so the same instance outlives this fragment's view and is
        // shared with anything else in that activity that requests this class.
        bannerHeroViewModel = requireActivity().run {
            ViewModelProvider(this).get(BannerHeroListViewModel::class.java)
        }
        return ComposeView(requireContext()).apply {
            setContent {
                renderScreen()
            }
        }
    }

    @Composable
    fun renderScreen() {
        // Until the first emission the list is empty, so no grid is drawn, and loading starts true
        // so the refresh indicator shows at once.
        val heroListState = bannerHeroViewModel.heroList.observeAsState(emptyList())
        val loadingState = bannerHeroViewModel.loadingState.observeAsState(true)
        Scaffold(
            topBar = {
                TopAppBar(
                    title = {
                        Text(text = "资料", fontSize = 16.sp)
                        AndroidView(
                            factory = { context ->
                                createSearchView(context)
                            },
                            modifier = Modifier.fillMaxWidth()
                        )
                    },
                    backgroundColor = Color.White
                )
            },
        ) {
            MaterialTheme {
                // The state is rebuilt on every recomposition from loadingState, so the spinner
                // follows the view model's flag rather than the gesture alone.
                SwipeRefresh(
                    state = SwipeRefreshState(loadingState.value),
                    onRefresh = { bannerHeroViewModel.loadBannerHeroList() }
                ) {
                    Column(
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        renderHeroGrid(heroListState.value)
                    }
                }
            }
        }
    }

    @Composable
    fun renderHeroGrid(list: List<BannerHero> = emptyList()) {
        // An empty list, including a filter that matches nothing, draws no grid at all.
        if (list.isEmpty()) return
        // Column count is the available width divided by 80dp; a 360dp-wide screen gets 4 columns.
        LazyVerticalGrid(
            columns = GridCells.Adaptive(80.dp)
        ) {
            // Tiles are addressed by index, and each tile captures its own hero for the click
            // handler.
            items(list.size) {
                val hero = list[it]
                Column(
                    modifier = Modifier
                        .padding(3.dp)
                        .clickable {
                            startHeroDetail(hero)
                        },
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    val imageLoader = LocalImageLoader.current
                    // The icon URL comes from the hero; the placeholder shows while it loads and
                    // the error drawable if loading fails.
                    val request = ImageRequest.Builder(LocalContext.current)
                        .data(hero.icon)
                        .crossfade(true)
                        .placeholder(R.drawable.img_loading)
                        .error(R.drawable.img_error)
                        .build()
                    val painter = rememberImagePainter(request, imageLoader)
                    Image(
                        painter = painter,
                        modifier = Modifier.size(65.dp),
                        contentDescription = "",
                    )
                    Text(
                        text = hero.name,
                        fontSize = 12.sp,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )
                }
            }
        }
    }

    private fun startHeroDetail(hero: BannerHero) {
        val intent = Intent(context, GameHeroActivity::class.java)
        // The id and name travel as extras under these keys, so the receiving activity must read
        // the same keys.
        intent.putExtra("heroId", hero.id)
        intent.putExtra("heroName", hero.name)
        startActivity(intent)
    }

    private fun createSearchView(context: Context): SearchView {
        val searchView = SearchView(context)

        // 获取SearchView内部的TextView并设置字体大小
        try {
            // If the internal text view is absent, the null access throws and is caught below,
            // leaving the default text size while the search view still works.
            val searchText = searchView.findViewById<TextView>(R.id.search_src_text)
            searchText.textSize = 14f
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // 设置搜索监听器
        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String?): Boolean {
                // Returning false adds no handling of its own on submit; filtering already happens
                // on each change.
                return false
            }

            override fun onQueryTextChange(newText: String?): Boolean {
                // A null query becomes an empty string, so clearing the box sends "" to
                // filterHeroes.
                bannerHeroViewModel.filterHeroes(newText ?: "")
                return false
            }
        })

        return searchView
    }

    companion object {
        /**
         * Factory that takes no arguments; callers get a fresh fragment each time.
         */
        fun create() = BannerHeroListFragment()
    }
}
