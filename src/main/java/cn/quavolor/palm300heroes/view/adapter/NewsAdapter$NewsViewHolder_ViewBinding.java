/*
 * Assigns a NewsViewHolder's title and date fields from its row view by id, and clears them on
 * unbind, which may run only once per instance.
 */
package cn.quavolor.palm300heroes.view.adapter;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.quavolor.palm300heroes.R;

public class NewsAdapter$NewsViewHolder_ViewBinding implements Unbinder {
    private NewsAdapter.NewsViewHolder target;

    @UiThread
    public NewsAdapter$NewsViewHolder_ViewBinding(NewsAdapter.NewsViewHolder target, View source) {
        this.target = target;

        // A missing id, or a view that is not a TextView, throws IllegalStateException here.
        target.newsTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'newsTitle'", TextView.class);
        target.newsDate = Utils.findRequiredViewAsType(source, R.id.ndate, "field 'newsDate'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NewsAdapter.NewsViewHolder target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.newsTitle = null;
        target.newsDate = null;
    }
}
