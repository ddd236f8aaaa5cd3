/*
 * Hosts one screen at a time, chosen by an integer "type" from the launch bundle. readArguments
 * keeps the bundle and reads the type, a title and a toolbar flag into fields. setupViews then
 * either sets up the toolbar or hides the include3 view, and calls showFragment. showFragment maps
 * the type to a fragment, passes the bundle to the factories that take it, and replaces the
 * container's content. The chosen fragment is kept so back presses can go to it first, and view
 * lookups are memoized in viewCache.
 */
package cn.quavolor.palm300heroes.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import cn.quavolor.palm300heroes.R;
import cn.quavolor.palm300heroes.base.BaseActivity;

import app.module.common.ui.BackPressHandler;
import app.module.main.view.fragment.AboutFragment;
import app.module.main.view.fragment.AllJumperActivityFragment;
import app.module.main.view.fragment.AllNewsFragment;
import app.module.main.view.fragment.NewsDetailFragment;
import app.article.CommunityArticleFragment;
import app.article.PostArticleFragment;
import app.community.message.LikeFragment;
import app.community.message.MessageFragment;
import app.community.message.NotificationFragment;
import app.about.SearchFragment;
import app.selnovex.GameBoxFragment;
import app.hero.HeroAudioFragment;
import app.hero.HeroAudioListFragment;
import app.hero.HeroDetailFragment;
import app.hero.HeroListFragment;
import app.hero.HeroVideoFragment;
import app.matchlist.MatchListFragment;
import app.matchlist.MatchResultFragment;
import app.matchlist.RoleInfoFragment;
import cn.quavolor.palm300heroes.view.fragment.MediaGiftsFragment;
import app.userinfo.UserInfoFragment;
import sign.ResetPwdFragment;
import sign.SignInFragment;
import sign.SignUpFragment;


import java.util.HashMap;

public final class ContainerActivity extends BaseActivity {
    /**
     * -1 matches no case in showFragment, so without a "type" key the container stays empty.
     */
    public int contentType = -1;
    public String title = "";
    public boolean showToolbar = false;

    /**
     * Values arrive under the "type" bundle key; showFragment also switches on plain numbers (16
     * and 18 to 35), and constants with no matching case there, such as TYPE_FIGHT_SKILL, open no
     * screen.
     */
    public static final int TYPE_ALL_NEWS = 1;
    public static final int TYPE_RECORD_MATCH_LIST = 3;
    public static final int TYPE_RECORD_MATCH_RESULT = 4;
    public static final int TYPE_FIGHT_SKILL = 5;
    public static final int TYPE_MEDIA_GIFTS = 6;
    public static final int TYPE_NEWS_DETAIL = 7;
    public static final int TYPE_DOWNLOAD_MANAGER = 9;
    public static final int TYPE_ABOUT = 12;
    public static final int TYPE_RECORD_ROLE = 14;
    public static final int TYPE_ALL_MATCH = 15;
    public static final int TYPE_VIDEO_ALL = 16;
    public static final int TYPE_JUMPER_ACTIVITY_ALL = 17;
    public static final int TYPE_SETTING = 18;
    public static final int TYPE_HERO_DATA = 11;

    public static final Companion Companion = new Companion();

    public static final class Companion {
        public Companion() {
        }

    }

    /**
     * The whole launch bundle, handed unchanged to the fragment factories that accept one; null if
     * readArguments received null.
     */
    public Bundle arguments;
    /**
     * Last fragment picked by showFragment, or null when its type matched no case; onBackPressed
     * checks it.
     */
    public Fragment currentFragment;
    @Override
    public int getLayoutId() {
        return R.layout.activity_container;
    }

    @Override
    public void setupViews() {
        // In the toolbar branch the built-in title is turned off and the text goes into the custom
        // toolbarTitle view; the up arrow calls finish() directly rather than going through
        // onBackPressed.
        if (showToolbar) {
            int toolbar = R.id.toolbar;
            setSupportActionBar((Toolbar) findCachedViewById(toolbar));
            ActionBar actionBar = getSupportActionBar();
            if (actionBar != null) {
                actionBar.setDisplayHomeAsUpEnabled(true);
            }
            ActionBar actionBar2 = getSupportActionBar();
            if (actionBar2 != null) {
                actionBar2.setDisplayShowTitleEnabled(false);
            }
            ((Toolbar) findCachedViewById(toolbar)).setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    finish();
                }
            });
            TextView textView = (TextView) findCachedViewById(R.id.toolbarTitle);
            textView.setText(title);
        } else {
            // Without a toolbar the include3 view is set to GONE, not just invisible, so it takes
            // no layout space.
            View include3 = findCachedViewById(R.id.include3);
            include3.setVisibility(View.GONE);
        }
        // Runs in both branches and reads contentType and arguments, so readArguments must already
        // have run.
        showFragment(contentType, arguments);
    }


    @Override
    public void readArguments(Bundle bundle) {
        this.arguments = bundle;
        // A null bundle keeps the defaults: type -1, empty title, no toolbar.
        if (bundle != null) {
            contentType = bundle.getInt("type", -1);
            title = bundle.getString("title", "");
            showToolbar = bundle.getBoolean("showToolbar", false);
        }
    }

    @Override
    public void configWindow(Bundle bundle) {
        setImmersiveStatusBar();
        setDeepColorStatusBar();
        setPixelFormat();
    }

    @Override
    public void onBackPressed() {
        Fragment fragment = currentFragment;
        // A fragment that implements BackPressHandler takes over back presses fully; the activity
        // does not finish on its own, so that fragment must close it when needed.
        if (fragment instanceof BackPressHandler) {
            ((BackPressHandler) fragment).handleBackPressed();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onDestroy() {
        // Drops the bundle and fragment references before the base class tears down, so the
        // destroyed activity holds on to neither.
        this.arguments = null;
        this.currentFragment = null;
        super.onDestroy();
    }

    /**
     * Example: type 29 builds CommunityArticleFragment from the bundle, stores it in
     * currentFragment and replaces whatever sat in fragmentContainer; type 5 matches no case, so
     * the transaction commits with no change.
     */
    public final void showFragment(int type, Bundle bundle) {
        FragmentTransaction beginTransaction = getSupportFragmentManager().beginTransaction();
        Fragment fragment = null;
        // Each screen type opens its own fragment.
        switch (type) {
            case TYPE_ALL_NEWS:
                fragment = new AllNewsFragment();
                break;
            case TYPE_RECORD_MATCH_LIST:
                fragment = MatchListFragment.Companion.newInstance(bundle);
                break;
            case TYPE_RECORD_MATCH_RESULT:
                fragment = MatchResultFragment.factory.newInstance(bundle);
                break;
            case TYPE_MEDIA_GIFTS:
                fragment = new MediaGiftsFragment();
                break;
            case TYPE_NEWS_DETAIL:
                fragment = NewsDetailFragment.Companion.newInstance(bundle);
                break;
            case TYPE_ABOUT:
                fragment = new AboutFragment();
                break;
            case TYPE_RECORD_ROLE:
                fragment = RoleInfoFragment.Companion.newInstance(bundle);
                break;
            case 16:
                fragment = GameBoxFragment.Companion.newInstance();
                break;
            case TYPE_JUMPER_ACTIVITY_ALL:
                fragment = new AllJumperActivityFragment();
                break;
            case 18:
                fragment = HeroAudioFragment.factory.newInstance(bundle);
                break;
            case 19:
                fragment = SearchFragment.Companion.create();
                break;
            case 20:
                fragment = HeroVideoFragment.Companion.newInstance(bundle);
                break;
            case 22:
                fragment = HeroDetailFragment.Companion.newInstance(bundle);
                break;
            case 23:
                fragment = HeroListFragment.Companion.newInstance();
                break;
            case 25:
                fragment = SignUpFragment.Companion.create();
                break;
            case 26:
                fragment = ResetPwdFragment.Companion.createFragment();
                break;
            case 28:
                fragment = HeroAudioListFragment.Companion.create();
                break;
            case 29:
                fragment = CommunityArticleFragment.Companion.newInstance(bundle);
                break;
            case 30:
                fragment = SignInFragment.Companion.newInstance();
                break;
            case 31:
                fragment = UserInfoFragment.Companion.newInstance();
                break;
            case 32:
                fragment = MessageFragment.Companion.newInstance();
                break;
            case 33:
                fragment = LikeFragment.Companion.create();
                break;
            case 34:
                fragment = NotificationFragment.Companion.newInstance();
                break;
            case 35:
                fragment = PostArticleFragment.Factory.create();
                break;
            default:
                break;
        }
        // Set before the null check, so an unmatched type also clears the old value and back
        // presses fall to the default handling.
        currentFragment = fragment;
        if (fragment != null) {
            beginTransaction.replace(R.id.fragmentContainer, fragment);
        }
        // commit() is asynchronous and throws IllegalStateException if called after the activity
        // has saved its state.
        beginTransaction.commit();
    }

    /**
     * Looks a view up once and returns the cached one after that; a null result is stored but
     * reads back as a miss, so an absent id is looked up again on each call.
     */
    public View findCachedViewById(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(i));
        if (view == null) {
            View findViewById = findViewById(i);
            this.viewCache.put(Integer.valueOf(i), findViewById);
            return findViewById;
        }
        return view;
    }

    /**
     * Empties the cache so later lookups hit findViewById again, needed if the content view is
     * replaced.
     */
    public void clearFindViewByIdCache() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    public HashMap viewCache;
}
