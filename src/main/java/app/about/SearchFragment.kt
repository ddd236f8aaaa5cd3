/*
 * Shows a Compose screen whose top bar holds a title, a back button that finishes the host
 * activity, and an embedded platform SearchView. Submitting a non-blank query packs the query into
 * a Bundle and opens ContainerActivity in record-match-list mode. The fragment itself keeps no
 * state.
 */
package app.about

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.IconButton
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.fragment.app.Fragment
import app.about.ToolbarComposables
import app.utils.ActivityLauncher
import cn.quavolor.palm300heroes.R
import cn.quavolor.palm300heroes.view.activity.ContainerActivity

class SearchFragment : Fragment() {

    @Composable
    fun SearchScreen() {
        // The search field sits in the title slot after the title Text. AndroidView's factory
        // builds it from the composition's context.
        Scaffold(
            topBar = {
                TopAppBar(
                    title = {
                        Text("战报查询", fontSize = 16.sp)
                        AndroidView(
                            factory = { ctx -> createSearchView(ctx) },
                            modifier = Modifier.fillMaxWidth()
                        )
                    },
                    navigationIcon = {
                        IconButton(
                            onClick = { requireActivity().finish() },
                            content = ToolbarComposables.backArrowIcon
                        )
                    },
                    backgroundColor = Color.White
                )
            },
            content = ToolbarComposables.paddedContent
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The view is a ComposeView, so no layout is inflated and the inflater and container go
        // unused.
        return ComposeView(requireContext()).apply {
            setContent { SearchScreen() }
        }
    }

    private fun createSearchView(context: Context): SearchView {
        val searchView = SearchView(context).apply {
            // Keeps the query field expanded instead of collapsing it to an icon.
            setIconifiedByDefault(false)
            queryHint = "角色名称"
            // 设置文字大小
            try {
                // Reaches the SearchView's internal text field by its AppCompat id to shrink the
                // text. If the lookup fails, the catch keeps view creation going.
                val searchTextView: TextView = findViewById(R.id.search_src_text)
                searchTextView.textSize = 14f
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String?): Boolean {
                if (query.isNullOrBlank()) return false
                val bundle = Bundle().apply {
                    // The keys title, name, type, from and showToolbar form the arguments handed
                    // to the launched screen. The title is the query followed by a fixed suffix.
                    putString("title", "${query}的战绩")
                    putString("name", query)
                    putInt("type", ContainerActivity.TYPE_RECORD_MATCH_LIST)
                    putInt("from", 0)
                    putBoolean("showToolbar", true)
                }
                ActivityLauncher.launch(requireContext(), ContainerActivity::class.java, bundle)
                // Returning false, here and for blank queries, leaves the SearchView's default
                // submit handling in place.
                return false
            }

            override fun onQueryTextChange(newText: String?): Boolean = false
        })
        return searchView
    }

    companion object {
        /**
         * Plain factory; the fragment is created without arguments.
         */
        fun create(): SearchFragment = SearchFragment()
    }
}
