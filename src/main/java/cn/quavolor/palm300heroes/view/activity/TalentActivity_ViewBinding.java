/*
 * Binds TalentActivity's toolbar title, toolbar, LRecyclerView and root layout from the source
 * view, casting each to its field type, and unbind releases them. The constructor throws if any
 * required id is missing or has another type. unbind may run only once, since it nulls target
 * before clearing the fields.
 */
package cn.quavolor.palm300heroes.view.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.quavolor.lrecyclerview.recyclerview.LRecyclerView;
import cn.quavolor.palm300heroes.R;

public class TalentActivity_ViewBinding implements Unbinder {
  private TalentActivity target;

  @UiThread
  public TalentActivity_ViewBinding(TalentActivity target, View source) {
    this.target = target;

    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbarTitle, "field 'toolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // The recycler must be an LRecyclerView, because the activity calls its refresh and load-more
    // methods.
    target.lRecyclerView = Utils.findRequiredViewAsType(source, R.id.lRecyclerView, "field 'lRecyclerView'", LRecyclerView.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TalentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitle = null;
    target.toolbar = null;
    target.lRecyclerView = null;
    target.rootView = null;
  }
}
