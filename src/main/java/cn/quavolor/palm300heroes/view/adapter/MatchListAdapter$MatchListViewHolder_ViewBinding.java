/*
 * Binds a match-list row holder to its six views. The constructor finds the hero name TextView,
 * hero icon ImageView, match type, time and result TextViews and the root LinearLayout by id in
 * the row view and stores each in the holder. unbind nulls all six fields and clears the target.
 * Calling unbind a second time throws IllegalStateException.
 */
package cn.quavolor.palm300heroes.view.adapter;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.quavolor.palm300heroes.R;

public class MatchListAdapter$MatchListViewHolder_ViewBinding implements Unbinder {

    private MatchListAdapter.MatchListViewHolder target;

    @UiThread
    public MatchListAdapter$MatchListViewHolder_ViewBinding(MatchListAdapter.MatchListViewHolder target, View source) {
        this.target = target;

        target.roleName = Utils.findRequiredViewAsType(source, R.id.role_name, "field 'roleName'", TextView.class);
        target.roleImage = Utils.findRequiredViewAsType(source, R.id.role_image, "field 'roleImage'", ImageView.class);
        target.matchType = Utils.findRequiredViewAsType(source, R.id.match_type, "field 'matchType'", TextView.class);
        target.matchTime = Utils.findRequiredViewAsType(source, R.id.match_time, "field 'matchTime'", TextView.class);
        target.matchResult = Utils.findRequiredViewAsType(source, R.id.match_result, "field 'matchResult'", TextView.class);
        // The root is looked up as a LinearLayout, so the rootView id in item_match_list must be
        // that type for the cast to succeed.
        target.rootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MatchListAdapter.MatchListViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before the fields so that any later unbind hits the null check
        // above.
        this.target = null;

        target.roleName = null;
        target.roleImage = null;
        target.matchType = null;
        target.matchTime = null;
        target.matchResult = null;
        target.rootView = null;
    }
}
