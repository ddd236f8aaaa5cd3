/*
 * Builds the home ViewPager from an ordered map of titles to fragments and links it to the
 * TabLayout, which takes its titles from the adapter.
 */
package app.module.main.view.fragment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import app.about.MineFragment
import app.selnovex.SelnoVexFragment
import app.ui.TabPagerAdapter
import cn.quavolor.palm300heroes.R
import com.google.android.material.tabs.TabLayout

/** The home pager: one tab for each screen of the main page, titled by its map key. */
class MainListFragment : Fragment(R.layout.fragment_main_list) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // linkedMapOf keeps insertion order, so the tabs appear as 首页 then 我的. Page order follows
        // the keys.
        val tabs = linkedMapOf<String, Fragment>("首页" to SelnoVexFragment.newInstance(), "我的" to MineFragment.create())
        val pager = view.findViewById<ViewPager>(R.id.viewPager)
        // Uses childFragmentManager because the pages are nested inside this fragment.
        pager.adapter = TabPagerAdapter(childFragmentManager, tabs)
        // Called after the adapter is set, so the tabs are built from its pages.
        view.findViewById<TabLayout>(R.id.tabLayout).setupWithViewPager(pager)
    }
}
