/*
 * Fills HeroSoundFragment's lRecyclerView and rootView fields from the inflated view and sets them
 * back to null on unbind; Butter Knife's findRequiredViewAsType throws if an id is missing or has
 * the wrong type.
 */
package cn.quavolor.palm300heroes.view.fragment;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.quavolor.lrecyclerview.recyclerview.LRecyclerView;
import cn.quavolor.palm300heroes.R;

public class HeroSoundFragment_ViewBinding implements Unbinder {
  private HeroSoundFragment target;

  @UiThread
  public HeroSoundFragment_ViewBinding(HeroSoundFragment target, View source) {
    this.target = target;

    target.lRecyclerView = Utils.findRequiredViewAsType(source, R.id.lRecyclerView, "field 'lRecyclerView'", LRecyclerView.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HeroSoundFragment target = this.target;
    // Unbinding works only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lRecyclerView = null;
    target.rootView = null;
  }
}
