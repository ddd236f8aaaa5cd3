/*
 * Full-screen image viewer. readArguments copies the "images" list and the starting "position"
 * from the bundle. setupViews then feeds them to a PhotoPagerAdapter in a swipeable pager and
 * shows an "n/total" counter in the toolbar. Swiping updates the counter and imagePosition, and
 * the toolbar's download item saves the image at that position through ImageUtils.
 */
package cn.quavolor.palm300heroes.view.activity;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import cn.quavolor.palm300heroes.R;
import cn.quavolor.palm300heroes.base.BaseActivity;
import cn.quavolor.palm300heroes.view.custom.MultipleTouchViewPager;

import app.image.ImageUtils;
import app.image.ToastUtils;
import app.ui.PhotoPagerAdapter;

import java.util.ArrayList;
import java.util.HashMap;

public final class ShowImageActivity extends BaseActivity {
    /**
     * Filled once in readArguments; stays empty if the bundle has no "images" list.
     */
    public ArrayList <String> imageList = new ArrayList<>();
    /**
     * Zero-based index of the page on screen, kept current by onPageSelected so a download saves
     * the visible image.
     */
    public int imagePosition;

    @Override
    public int getLayoutId() {
        return R.layout.activity_show_image;
    }

    @Override
    public void setupViews() {
        super.setupViews();
        int toolbar = R.id.toolbar;
        setSupportActionBar((Toolbar) findCachedViewById(toolbar));
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
        }
        ActionBar supportActionBar2 = getSupportActionBar();
        if (supportActionBar2 != null) {
            supportActionBar2.setDisplayShowTitleEnabled(false);
        }
        ((Toolbar) findCachedViewById(toolbar)).setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                finish();
            }
        });
        // With fewer than two images the counter is hidden, though its text is still set below;
        // e.g. one image would read "1/1".
        if (imageList.size() < 2) {
            TextView textView = (TextView) findCachedViewById(R.id.toolbarTitle);
            textView.setVisibility(View.GONE);
        }
        TextView textView2 = (TextView) findCachedViewById(R.id.toolbarTitle);
        // The counter is one-based: position 2 of 5 images shows "3/5".
        textView2.setText((imagePosition + 1) + "/" + imageList.size());
        MultipleTouchViewPager multipleTouchViewPager = (MultipleTouchViewPager) findCachedViewById(R.id.viewPager);
        multipleTouchViewPager.setAdapter(new PhotoPagerAdapter(getContext(), imageList));
        // Opens on the page given in the bundle instead of the first.
        multipleTouchViewPager.setCurrentItem(imagePosition);
        multipleTouchViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int i) {
            }

            @Override
            public void onPageScrolled(int i, float f2, int i2) {
            }

            @Override
            public void onPageSelected(int i) {
                TextView textView = (TextView) findCachedViewById(R.id.toolbarTitle);
                textView.setText((i + 1) + "/" + imageList.size());
                // Recorded so onOptionsItemSelected saves the page now shown.
                imagePosition = i;
            }
        });
    }

    @Override
    public void readArguments(Bundle bundle) {
        super.readArguments(bundle);
        // A missing bundle means nothing to show, so the activity shows a short toast and
        // finishes; the return skips that path when a bundle exists.
        if (bundle != null) {
            ArrayList <String> stringArrayList = bundle.getStringArrayList("images");
            if (stringArrayList != null) {
                imageList.addAll(stringArrayList);
            }
            imagePosition = bundle.getInt("position", 0);
            return;
        }
        ToastUtils.showShortToast("\u83b7\u53d6\u6570\u636e\u51fa\u9519");
        finish();
    }

    @Override
    public void configWindow(Bundle bundle) {
        super.configWindow(bundle);
        setImmersiveStatusBar();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.show_image_toolbar, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        Integer num = null;
        if (menuItem != null) {
            num = Integer.valueOf(menuItem.getItemId());
        }
        // Saves only when the tapped item is download and there is at least one image; menuItem
        // may be null, so its id is read through a nullable Integer.
        if (num != null && num.intValue() == R.id.download && (!imageList.isEmpty())) {
            ImageUtils.INSTANCE.saveImage(this, imageList.get(imagePosition), "");
        }
        // Falls through to the base class for every item, including download.
        return super.onOptionsItemSelected(menuItem);
    }

    /**
     * Per-id view cache: the first findViewById result is stored and reused;
     * clearFindViewByIdCache empties it.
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

    public void clearFindViewByIdCache() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    public HashMap viewCache;
}
