/*
 * Shows a searchable, pull-to-refresh grid of heroes in a Compose view hosted by a Fragment.
 * onCreateView gets a view model scoped to the host activity and sets HeroListScreen as the
 * content. The screen observes the view model's hero list and loading LiveData, so typing in the
 * search box (searchHeroes) and swiping to refresh (loadHeroList) both change what the grid shows.
 * Tapping a cell starts ContainerActivity for that hero. The view model must be assigned in
 * onCreateView before any composable or search listener reads it.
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
import androidx.compose.foundation.ExperimentalFoundationApi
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
import coil.compose.rememberImagePainter
import cn.quavolor.palm300heroes.R
import cn.quavolor.palm300heroes.model.entity.GameHeroData
import cn.quavolor.palm300heroes.model.entity.Hero
import cn.quavolor.palm300heroes.view.activity.ContainerActivity
import com.google.accompanist.swiperefresh.SwipeRefresh
import com.google.accompanist.swiperefresh.SwipeRefreshState

/**
 * 英雄列表，目前是基于官方数据
 */
class HeroListFragment : Fragment() {
    /**
     * This is assigned in onCreateView and shared by the composables and the search listener.
     * Reading it before that throws UninitializedPropertyAccessException.
     */
    private lateinit var heroListViewModel: HeroListViewModel

    companion object {
        fun newInstance(): HeroListFragment {
            return HeroListFragment()
        }
    }

    @OptIn(ExperimentalFoundationApi::class)
    @Composable
    fun HeroGrid(list: List<Hero> = emptyList()) {
        // An empty list composes nothing, so no grid exists until data arrives or a search
        // matches. The swipe-refresh wrapper around it still exists.
        if (list.isEmpty()) return
        // Adaptive fits as many columns as an 80dp minimum allows and shares out the leftover
        // width. For example, a 360dp width gives 360/80 = 4.5, so 4 columns of 90dp each.
        LazyVerticalGrid(
            columns = GridCells.Adaptive(80.dp),
        ) {
            items(list.size) { index ->
                val hero = list[index]
                // The image URL is derived from the hero by the GameHeroData singleton for each
                // cell as it is composed.
                val imgUrl = GameHeroData.INSTANCE.genHeroHeadImg(hero)
                Column(
                    Modifier
                        .padding(3.dp)
                        .clickable {
                            openHeroDetail(hero)
                        },
                    Arrangement.Center,
                    Alignment.CenterHorizontally,
                ) {
                    // Coil shows the loading drawable while fetching and the error drawable if the
                    // request fails, with a crossfade between them. The content description is
                    // empty.
                    Image(
                        painter = rememberImagePainter(
                            data = imgUrl,
                            builder = {
                                crossfade(true)
                                placeholder(R.drawable.img_loading)
                                error(R.drawable.img_error)
                            },
                        ),
                        "",
                        Modifier.size(65.dp)
                    )
                    // Names are capped at one ellipsized line, so long names cannot make one cell
                    // taller than the others.
                    Text(
                        hero.heroName,
                        fontSize = 12.sp,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                    )
                }
            }
        }
    }

    @Composable
    fun HeroListScreen() {
        // The initial values apply before the LiveData emits. At that point the list is empty, so
        // no grid is shown, and loading is true, so the refresh indicator shows.
        val heroList by heroListViewModel.heroListLiveData
            .observeAsState(emptyList())
        val isRefreshing by heroListViewModel.loadingLiveData
            .observeAsState(true)

        // The top bar puts the title text and a native SearchView, embedded through AndroidView,
        // side by side. The back icon finishes the whole activity rather than popping this
        // fragment.
        Scaffold(
            topBar = {
                TopAppBar(
                    title = {
                        Text(text = "官网资料", fontSize = 16.sp)
                        AndroidView(factory = { context ->
                            createSearchView(context)
                        }, modifier = Modifier.fillMaxWidth())
                    },
                    navigationIcon = {
                        IconButton(
                            onClick = { requireActivity().finish() },
                            content = {
                                Icon(Icons.Filled.ArrowBack, contentDescription = null)
                            }
                        )
                    },
                    backgroundColor = Color.White,
                )
            },
        ) { it ->
            MaterialTheme {
                // A new state is built from isRefreshing on each recomposition, so the indicator
                // follows the loading LiveData and not the gesture. A pull calls loadHeroList,
                // which is expected to flip loading back.
                SwipeRefresh(state = SwipeRefreshState(isRefreshing),
                    onRefresh = {
                        heroListViewModel.loadHeroList()
                    }) {
                    Column(verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start) {
                        HeroGrid(list = heroList)
                    }
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Scoping to the activity means the same view model instance survives recreation of this
        // fragment.
        heroListViewModel = requireActivity().run {
            ViewModelProvider(this).get(HeroListViewModel::class.java)
        }
        val view =
            ComposeView(requireContext())
            view.apply {
                setContent {
                    HeroListScreen()
                }
            }
        return view
    }

    private fun createSearchView(context: Context): SearchView {
        val searchView = SearchView(context)
        // This looks up the SearchView's internal text field to shrink its font. Any failure is
        // printed and ignored, which leaves the default text size.
        try {
            val editText = searchView.findViewById<TextView>(
                R.id.search_src_text)
            editText.textSize = 14f
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            // Returning false lets the SearchView perform its default submit handling. Filtering
            // already happens on each keystroke.
            override fun onQueryTextSubmit(query: String?): Boolean {
                return false
            }

            override fun onQueryTextChange(text: String?): Boolean {
                // A null query is treated as an empty string. Every change, including clearing the
                // box, triggers a new search.
                heroListViewModel.searchHeroes(text ?: "")
                return false
            }
        })
        return searchView
    }

    private fun openHeroDetail(hero: Hero) {
        // The Intent uses the fragment's context, so this only works while the fragment is
        // attached.
        val intent = Intent(context, ContainerActivity::class.java)
        val bundle = Bundle()
        // The type value 22, the hero's id and the hero's name travel together in one Bundle as
        // the Intent's extras.
        bundle.putInt("type", 22)
        bundle.putInt("heroId", hero.heroId)
        bundle.putString("heroName", hero.heroName)
        intent.putExtras(bundle)
        startActivity(intent)
    }

}
