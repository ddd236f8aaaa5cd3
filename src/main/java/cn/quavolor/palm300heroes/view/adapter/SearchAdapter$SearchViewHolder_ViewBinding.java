/*
 * Assigns a SearchViewHolder's single text field from its row view by id, and clears it on unbind,
 * which throws if called a second time.
 */
package cn.quavolor.palm300heroes.view.adapter;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.quavolor.palm300heroes.R;

public class SearchAdapter$SearchViewHolder_ViewBinding implements Unbinder {
    private SearchAdapter.SearchViewHolder target;

    @UiThread
    public SearchAdapter$SearchViewHolder_ViewBinding(SearchAdapter.SearchViewHolder target, View source) {
        this.target = target;

        // Throws IllegalStateException if the row has no TextView with this id.
        target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SearchAdapter.SearchViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.text = null;
    }
}
