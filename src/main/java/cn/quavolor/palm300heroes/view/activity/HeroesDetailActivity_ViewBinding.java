/*
 * Binds five views of HeroesDetailActivity (name and type text, a view pager, a tab layout and a
 * toolbar) and releases them in unbind. Ids and field names differ, so each lookup pairs them
 * explicitly.
 */
package cn.quavolor.palm300heroes.view.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import com.google.android.material.tabs.TabLayout;
import androidx.viewpager.widget.ViewPager;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.quavolor.palm300heroes.R;

public class HeroesDetailActivity_ViewBinding  implements Unbinder {
    private HeroesDetailActivity target;

    @UiThread
    public HeroesDetailActivity_ViewBinding(HeroesDetailActivity target, View source) {
        this.target = target;

        // Each lookup fails fast when its id is absent or the view has the wrong type, and names
        // the field in the message.
        target.heroesDetailName = Utils.findRequiredViewAsType(source, R.id.heroes_detail_name, "field 'heroesDetailName'", TextView.class);
        target.heroesDetailType = Utils.findRequiredViewAsType(source, R.id.heroes_detail_type, "field 'heroesDetailType'", TextView.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.heroes_detail_viewpager, "field 'viewPager'", ViewPager.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.heroes_detail_tab, "field 'tabLayout'", TabLayout.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.heroes_detail_toolbar, "field 'toolbar'", Toolbar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HeroesDetailActivity target = this.target;
        // Unbinding twice throws, because target is nulled the first time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields keeps the activity from holding the views after unbinding.
        target.heroesDetailName = null;
        target.heroesDetailType = null;
        target.viewPager = null;
        target.tabLayout = null;
        target.toolbar = null;
    }
}
