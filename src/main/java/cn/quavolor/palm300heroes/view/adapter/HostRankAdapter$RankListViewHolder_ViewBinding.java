/*
 * Binds a rank-list row holder to its five views. The constructor finds the rank, name, value and
 * change TextViews and the root FrameLayout in the row view by id and stores each in the holder.
 * unbind sets all five fields and the target to null. Only the first unbind succeeds; later calls
 * throw.
 */
package cn.quavolor.palm300heroes.view.adapter;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.quavolor.palm300heroes.R;

public class HostRankAdapter$RankListViewHolder_ViewBinding implements Unbinder {

    private HostRankAdapter.RankListViewHolder target;

    @UiThread
    public HostRankAdapter$RankListViewHolder_ViewBinding(HostRankAdapter.RankListViewHolder target, View source) {
        this.target = target;

        target.rank = Utils.findRequiredViewAsType(source, R.id.rank, "field 'rank'", TextView.class);
        target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
        target.value = Utils.findRequiredViewAsType(source, R.id.value, "field 'value'", TextView.class);
        target.change = Utils.findRequiredViewAsType(source, R.id.change, "field 'change'", TextView.class);
        // The root FrameLayout is bound like the TextViews, so the row layout must contain
        // rootView or binding fails.
        target.rootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HostRankAdapter.RankListViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rank = null;
        target.name = null;
        target.value = null;
        target.change = null;
        target.rootView = null;
    }
}
