/*
 * Binds a rank-title row holder to its title TextView, time TextView and root FrameLayout, which
 * are looked up by id in the row view. unbind nulls all three along with the target and throws if
 * it is called again.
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

public class HostRankAdapter$RankTitleViewHolder_ViewBinding implements Unbinder {

    private HostRankAdapter.RankTitleViewHolder target;

    @UiThread
    public HostRankAdapter$RankTitleViewHolder_ViewBinding(HostRankAdapter.RankTitleViewHolder target, View source) {
        this.target = target;

        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
        // Every id here is required, so the title layout must also carry rootView for the lookup
        // to succeed.
        target.rootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HostRankAdapter.RankTitleViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title = null;
        target.time = null;
        target.rootView = null;
    }
}
