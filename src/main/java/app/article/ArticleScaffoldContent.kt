/*
 * Shows an article screen inside a swipe-to-refresh container: a scrolling list with an optional
 * author row, the article header, a comments block and a footer, with a bottom bar laid over it.
 * Author, article and comments are fixed when the class is built. Only the refreshing flag is read
 * from State, and pulling down calls the fragment's article loader.
 */
package app.article

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import cn.quavolor.palm300heroes.model.entity.Articleinfo
import cn.quavolor.palm300heroes.model.entity.Authorinfo
import cn.quavolor.palm300heroes.model.entity.CommentItem
import ui.swiperefresh.RefreshState
import ui.swiperefresh.SwipeRefresh

/**
 * A null author drops the author row, null or empty comments drop the whole comments block, and a
 * null article is passed on as is.
 */
class ArticleScaffoldContent(private val refreshingState: State<Boolean>, private val fragment: CommunityArticleFragment, private val authorinfo: Authorinfo?, private val comments: List<CommentItem>?, private val articleinfo: Articleinfo?) {
    @OptIn(ExperimentalFoundationApi::class)
    @Composable
    operator fun invoke(it: PaddingValues) {
        MaterialTheme {
            // The flag is read on every composition and wrapped in a new RefreshState.
            val isRefreshing = CommunityArticleFragment.getBooleanStateValue(refreshingState)
            SwipeRefresh(state = RefreshState(isRefreshing), onRefresh = { CommunityArticleFragment.loadArticle(fragment) }) {
                Box {
                    LazyColumn(modifier = Modifier.fillMaxSize()) {

                        if (authorinfo != null) {
                            item {
                                // Missing text becomes an empty string, and a missing publish time
                                // becomes 0, so the formatter gets timestamp 0.
                                val head = authorinfo.head ?: ""
                                val name = authorinfo.name ?: ""
                                val fbtime = (articleinfo?.fbtime ?: 0).toLong()
                                // fbtime is in seconds, the formatter expects milliseconds
                                val date = fragment.getDateFormat().format(fbtime * 1000)
                                Column(modifier = Modifier.fillMaxWidth().padding(8.dp), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                                    fragment.CommentHeader(head = head, name = name, date = date)
                                }
                            }
                        }

                        item { fragment.ArticleHeader(articleinfo) }
                        // The heading, the sticky header and the list appear together or not at
                        // all.
                        if (!comments.isNullOrEmpty()) {
                            item(content = AppIcons.CommentsTop)
                            stickyHeader(content = AppIcons.CommentsStickyHeader)
                            // All comments fill one lazy item rather than one item per comment.
                            item { fragment.CommentList(comments) }
                        }
                        item(content = AppIcons.ListFooter)
                    }
                    // Coming after the list in the same Box, this full-size Column draws the
                    // bottom bar over it at the bottom edge.
                    Column(modifier = Modifier.fillMaxSize(), verticalArrangement = Arrangement.Bottom, horizontalAlignment = Alignment.Start) {
                        fragment.BottomBar(articleinfo)
                    }
                }
            }
        }
    }
}
