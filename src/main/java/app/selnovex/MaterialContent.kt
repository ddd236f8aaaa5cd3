/*
 * Renders the news screen as a pull-to-refresh scrolling column, fed by two states owned
 * elsewhere. Pulling down asks the fragment's view model to reload. The refreshing flag and the
 * news wrapper are read as Compose state, so a change to either recomposes the content. The
 * fragment's composables draw the sections in a fixed order, and only the refresh wrapper appears
 * until news is non-null.
 */
package app.selnovex

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import cn.quavolor.palm300heroes.model.result.LatestSelnoVexWrapper
import ui.swiperefresh.RefreshState
import ui.swiperefresh.SwipeRefresh

class MaterialContent(val isRefreshingState: State<Boolean>,
                      private val fragment: SelnoVexFragment,
                      private val newsState: State<LatestSelnoVexWrapper?>) : @Composable (PaddingValues)->Unit {

    /**
     * Delegated property, so each access reads the current value of isRefreshingState.
     */
    private val isRefreshing  by isRefreshingState

    @Composable
    override fun invoke(padding: PaddingValues) {
        MaterialTheme {
            SwipeRefresh(state = RefreshState(isRefreshing = isRefreshing),
                onRefresh = { fragment.selnoVexViewModel.loadSelnoVex() }) {

                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .fillMaxHeight()
                        .verticalScroll(
                            rememberScrollState()
                        ),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    val news by newsState
                    news?.run {
                        // The order of these calls is the top-to-bottom order on screen, with
                        // EmptyContent last, after the news list.
                        fragment.NewsCarousel(bannerList)
                        fragment.MenuBar()
                        fragment.VideoRow(videoList)
                        fragment.ActivityRow(jumperActivityList)
                        fragment.NewsList(selnoVexList)
                        fragment.EmptyContent()
                    }
                }
            }
        }

    }
}
