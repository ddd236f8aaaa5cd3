/*
 * Adapter over two lists supplied by the caller: getItem and getCount read the fragment list, and
 * getPageTitle reads the title list.
 */
package cn.quavolor.palm300heroes.view.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/** The pages of a tabbed screen, each with its tab title; titles and pages pair by index. */
public class GameDataPagerAdapter extends FragmentPagerAdapter {
    private final List<String> titles;
    private final List<Fragment> fragments;

    public GameDataPagerAdapter(FragmentManager manager, List<String> titles, List<Fragment> fragments) {
        // With this behavior only the visible page is resumed, and the others stay started.
        super(manager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        // Both lists are stored as given. titles must be at least as long as fragments, or
        // getPageTitle throws for the extra positions.
        this.titles = titles;
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
