/*
 * Binds a ThemeMusicAdapter.ThemeMusicViewHolder to its five views by looking each one up by id in
 * the source view: cover image, title, view count, duration and root frame. unbind() clears the
 * stored target first and then every holder field, so calling it twice throws
 * IllegalStateException.
 */
package cn.quavolor.palm300heroes.view.adapter;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.quavolor.palm300heroes.R;

public class ThemeMusicAdapter$ThemeMusicViewHolder_ViewBinding implements Unbinder {
  private ThemeMusicAdapter.ThemeMusicViewHolder target;

  @UiThread
  public ThemeMusicAdapter$ThemeMusicViewHolder_ViewBinding(
      ThemeMusicAdapter.ThemeMusicViewHolder target, View source) {
    this.target = target;

    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.viewNum = Utils.findRequiredViewAsType(source, R.id.viewNum, "field 'viewNum'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    // rootView must be a FrameLayout in the item layout, or findRequiredViewAsType throws when the
    // holder is created.
    target.rootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ThemeMusicAdapter.ThemeMusicViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img = null;
    target.title = null;
    target.viewNum = null;
    target.time = null;
    target.rootView = null;
  }
}
