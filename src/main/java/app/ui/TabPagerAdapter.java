/*
 * Gives a FragmentPagerAdapter a fixed list of fragments with optional tab titles read by
 * position. Pages come either from parallel lists or from a map whose keys are the titles.
 */
package app.ui;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;
import java.util.Map;

import kotlin.collections.CollectionsKt;


@StabilityInferred(parameters = 0)
public final class TabPagerAdapter extends FragmentPagerAdapter {
    public final List<Fragment> fragments;
    public final List<String> titles;

    @Override
    public Fragment getItem(int position) {
        return this.fragments.get(position);
    }

    @Override
    public int getCount() {
        return this.fragments.size();
    }

    public TabPagerAdapter(FragmentManager fm, List<? extends Fragment> fragmentList, List<String> titleList) {
        super(fm);
        // Unchecked cast; the caller's list is stored as given.
        this.fragments = (List<Fragment>) fragmentList;
        this.titles = titleList;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // An empty titles list falls back to the superclass title. A non-empty list needs an entry
        // for every fragment position, or get throws.
        return this.titles.isEmpty() ? super.getPageTitle(position) : this.titles.get(position);
    }

    // Map keys become the page titles, values the pages.
    public TabPagerAdapter(FragmentManager fm, Map<String, ? extends Fragment> map) {
        // Titles line up with fragments because keySet and values of one map iterate in the same
        // order. A LinkedHashMap keeps tabs in insertion order.
        this(fm, CollectionsKt.toList(map.values()), CollectionsKt.toList(map.keySet()));
    }
}
