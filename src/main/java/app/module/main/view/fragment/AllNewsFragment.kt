/*
 * Shows news in a Compose list backed by snapshot state, so the LiveData observer updates the UI
 * only by changing news, refreshing and hasMore. load records the page and asks the view model.
 * Results replace the list for page 1 and are appended otherwise. A full page adds a loading row
 * whose composition requests the next page.
 */
package app.module.main.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.selnovex.AllSelnoVexViewModel
import cn.quavolor.palm300heroes.model.entity.SelnoVex
import cn.quavolor.palm300heroes.view.activity.WebViewActivity
import com.google.accompanist.swiperefresh.SwipeRefresh
import com.google.accompanist.swiperefresh.rememberSwipeRefreshState

/**
 * All news (ContainerActivity type 1): AllSelnoVexViewModel's pages of ten, the next page loaded
 * when the list reaches its end; pulling down starts again at page 1. A tap opens the news page.
 */
class AllNewsFragment : Fragment() {
    private lateinit var viewModel: AllSelnoVexViewModel
    /**
     * A snapshot list, so each addition recomposes the LazyColumn.
     */
    private val news = mutableStateListOf<SelnoVex>()
    private var page = 1
    /**
     * Starts true, so the spinner shows until the observer's first result turns it off.
     */
    private var refreshing by mutableStateOf(true)
    private var hasMore by mutableStateOf(false)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        viewModel = ViewModelProvider(this)[AllSelnoVexViewModel::class.java]
        viewModel.getSelnoVex().observe(viewLifecycleOwner) { list ->
            if (page == 1) news.clear()
            news.addAll(list)
            // Exactly ten items means another page may exist; fewer ends paging, which removes the
            // loading row.
            hasMore = list.size == PAGE_SIZE
            refreshing = false
        }
        return ComposeView(requireContext()).apply { setContent { NewsPage() } }
    }

    private fun load(nextPage: Int) {
        page = nextPage
        viewModel.loadSelnoVexList(page)
    }

    @Composable
    private fun NewsPage() {
        // onRefresh sets refreshing itself, so the indicator stays on until the first page
        // arrives.
        SwipeRefresh(state = rememberSwipeRefreshState(refreshing), onRefresh = { refreshing = true; load(1) }) {
            LazyColumn(modifier = Modifier.fillMaxSize()) {
                items(news) { item -> NewsRow(item) }
                if (hasMore) {
                    item {
                        Text("加载中…", modifier = Modifier.fillMaxWidth().padding(16.dp), color = Color.Gray)
                        // Keyed by news.size, the effect runs when the loading row is composed and
                        // again only after the list grows. Example: at 10 items it asks for page
                        // 2, and when the list reaches 20 the key changes and it asks for page 3.
                        LaunchedEffect(news.size) { load(page + 1) }
                    }
                }
            }
        }
    }

    @Composable
    private fun NewsRow(item: SelnoVex) {
        // clickable comes before padding, so the whole padded row is the tap target.
        Column(modifier = Modifier.fillMaxWidth().clickable { WebViewActivity.launchNews(requireContext(), item) }.padding(12.dp)) {
            Text(item.title, fontSize = 15.sp)
            Text("${item.type} | ${item.date}", modifier = Modifier.padding(top = 4.dp), fontSize = 12.sp, color = Color.Gray)
        }
        // Placed outside the Column, so the divider is not part of the tap area.
        Divider()
    }

    companion object {
        const val PAGE_SIZE = 10
    }
}
