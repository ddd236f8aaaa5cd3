/*
 * Shows one hero's detail screen. readArguments copies three string extras into fields, and
 * setupViews then puts the name and type in the header and builds four tab pages, each given the
 * hero's code. The toolbar serves as the action bar, with an up arrow that finishes the activity.
 * Titles and fragments are built as parallel lists and handed to GameDataPagerAdapter, which pairs
 * them by index. The TabLayout then takes its tabs from the pager.
 */
package cn.quavolor.palm300heroes.view.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import java.util.Arrays;
import java.util.List;

import butterknife.BindView;
import cn.quavolor.palm300heroes.R;
import cn.quavolor.palm300heroes.base.BaseActivity;
import cn.quavolor.palm300heroes.view.adapter.GameDataPagerAdapter;
import cn.quavolor.palm300heroes.view.fragment.HeroDataFragment;
import cn.quavolor.palm300heroes.view.fragment.HeroSkillFragment;
import cn.quavolor.palm300heroes.view.fragment.HeroSkinFragment;
import cn.quavolor.palm300heroes.view.fragment.HeroSoundFragment;

/**
 * A hero of the older game data screen (extras heroName, heroUNCode, heroType): its name and type
 * over the tabs of its stats, skills, skins and voice lines.
 */
public class HeroesDetailActivity extends BaseActivity {
    @BindView(R.id.heroes_detail_name)
    TextView heroesDetailName;
    @BindView(R.id.heroes_detail_type)
    TextView heroesDetailType;
    @BindView(R.id.heroes_detail_viewpager)
    ViewPager viewPager;
    @BindView(R.id.heroes_detail_tab)
    TabLayout tabLayout;
    @BindView(R.id.heroes_detail_toolbar)
    Toolbar toolbar;

    /**
     * Empty defaults keep these fields non-null when the bundle or a key is missing.
     */
    private String heroName = "";
    private String heroUNCode = "";
    private String heroType = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_heroes_detail;
    }

    @Override
    protected void readArguments(Bundle bundle) {
        // A null bundle leaves all three fields empty, so every page receives an empty code.
        if (bundle != null) {
            heroName = bundle.getString("heroName", "");
            heroUNCode = bundle.getString("heroUNCode", "");
            heroType = bundle.getString("heroType", "");
        }
    }

    @Override
    protected void setupViews() {
        setSupportActionBar(toolbar);
        // Both the navigation click and the up arrow end the activity.
        toolbar.setNavigationOnClickListener(v -> finish());
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
        }
        heroesDetailName.setText(heroName);
        heroesDetailType.setText(heroType);
        // Order matters: the title at each index labels the fragment at the same index in pages.
        List<String> titles = Arrays.asList("数据", "技能", "皮肤", "语音");
        // Each fragment comes from its own static factory, and each receives heroUNCode as its
        // only argument.
        List<Fragment> pages = Arrays.asList(
                HeroDataFragment.Companion.createInstance(heroUNCode),
                HeroSkillFragment.Companion.newInstance(heroUNCode),
                HeroSkinFragment.FACTORY.newInstance(heroUNCode),
                HeroSoundFragment.newInstance(heroUNCode));
        viewPager.setAdapter(new GameDataPagerAdapter(getSupportFragmentManager(), titles, pages));
        // A limit of 3 keeps all four pages alive once they are created (the current one plus
        // three), so switching tabs does not recreate them and reload their data.
        viewPager.setOffscreenPageLimit(3);
        // setupWithViewPager reads the tab labels from the adapter's getPageTitle, so the adapter
        // must be set first.
        tabLayout.setupWithViewPager(viewPager);
    }
}
