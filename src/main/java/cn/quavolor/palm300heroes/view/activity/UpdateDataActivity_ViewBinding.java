/*
 * Binds UpdateDataActivity's tips text, progress bar, update tip text and root layout from the
 * source view, and clears them on unbind. Each lookup throws if the id is missing or the view has
 * another type.
 */
package cn.quavolor.palm300heroes.view.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.quavolor.palm300heroes.R;

public class UpdateDataActivity_ViewBinding implements Unbinder {
  private UpdateDataActivity target;

  @UiThread
  public UpdateDataActivity_ViewBinding(UpdateDataActivity target, View source) {
    this.target = target;

    target.tips = Utils.findRequiredViewAsType(source, R.id.tips, "field 'tips'", TextView.class);
    // progressBar must be a ProgressBar so that progress can call setProgress on it.
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.updateTips = Utils.findRequiredViewAsType(source, R.id.updateTips, "field 'updateTips'", TextView.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UpdateDataActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call fail the null check above.
    this.target = null;

    target.tips = null;
    target.progressBar = null;
    target.updateTips = null;
    target.rootView = null;
  }
}
