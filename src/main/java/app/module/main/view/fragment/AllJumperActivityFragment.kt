/*
 * Keeps one list of events that the adapter shows and the view model refills. load records the
 * page and asks the view model; each result replaces the list for page 1 or is appended otherwise.
 * Tab changes, pull-to-refresh and view creation start at page 1. Reaching the bottom asks for
 * page + 1 while more may remain.
 */
package app.module.main.view.fragment

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.about.JumpActViewModel
import app.listener.ItemClickListener
import app.ui.JumperAdapter
import cn.quavolor.palm300heroes.R
import cn.quavolor.palm300heroes.model.entity.JumperActivity
import cn.quavolor.palm300heroes.view.activity.WebViewActivity
import com.google.android.material.tabs.TabLayout

/**
 * All in-game events (ContainerActivity type 17, opened without the container's toolbar): running
 * or ended events in pages of ten, the next page loaded at the end of the list; a tap opens the
 * event's page.
 */
class AllJumperActivityFragment : Fragment(R.layout.fragment_all_jumper) {
    /**
     * Shared by the adapter and the click listener, so a tapped position indexes this same list.
     */
    private val items = ArrayList<JumperActivity>()
    private lateinit var viewModel: JumpActViewModel
    private var type = TYPES[0]
    private var page = 1
    /**
     * True only when the last page came back full. Example: 23 events arrive as pages of 10, 10
     * and 3, and paging stops after the third. With exactly 20, a third request returns nothing.
     */
    private var hasMore = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener { requireActivity().finish() }
        val refresh = view.findViewById<SwipeRefreshLayout>(R.id.jumperRefreshView)
        val list = view.findViewById<RecyclerView>(R.id.jumperListView)
        val adapter = JumperAdapter(requireContext(), items, -1)
        adapter.setOnItemClickListener(ItemClickListener { position, _ -> WebViewActivity.launchJumper(requireContext(), items[position]) })
        list.layoutManager = LinearLayoutManager(requireContext())
        list.adapter = adapter
        list.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // isRefreshing blocks repeat requests while a load runs, because load turns it on.
                // canScrollVertically(1) being false means the list is at the bottom.
                if (hasMore && !refresh.isRefreshing && !recyclerView.canScrollVertically(1)) load(page + 1)
            }
        })
        val tabs = view.findViewById<TabLayout>(R.id.jumperTabs)
        // Tabs are added before the listener, so adding them triggers no load; the first tab
        // matches the initial TYPES[0].
        TYPES.forEach { tabs.addTab(tabs.newTab().setText(it)) }
        tabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // The tab position maps to the TYPES list by index, so the tab order and the list
                // order must match.
                type = TYPES[tab.position]
                load(1)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {}
            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
        refresh.setOnRefreshListener { load(1) }
        // Assigned before the load(1) below, which needs it.
        viewModel = ViewModelProvider(this)[JumpActViewModel::class.java]
        // page is read when the result arrives, so it reflects the most recent load call.
        viewModel.listLiveData.observe(viewLifecycleOwner) { result ->
            if (page == 1) items.clear()
            items.addAll(result)
            hasMore = result.size == PAGE_SIZE
            // Turning the spinner off also lets the scroll listener request the next page again.
            refresh.isRefreshing = false
            adapter.notifyDataSetChanged()
        }
        load(1)
    }

    private fun load(nextPage: Int) {
        page = nextPage
        // The spinner is turned on before the request, which keeps scroll-triggered loads from
        // stacking up.
        view?.findViewById<SwipeRefreshLayout>(R.id.jumperRefreshView)?.isRefreshing = true
        viewModel.loadJumpActList(type, page)
    }

    companion object {
        val TYPES = listOf("进行中", "已结束")
        const val PAGE_SIZE = 10
    }
}
