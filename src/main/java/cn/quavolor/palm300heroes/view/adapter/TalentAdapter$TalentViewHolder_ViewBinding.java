/*
 * Binds a TalentAdapter.TalentViewHolder to the image, label and root layout of its item view, and
 * releases them on unbind. Each lookup throws if the id is missing or the view has a different
 * type.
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

public class TalentAdapter$TalentViewHolder_ViewBinding implements Unbinder {
  private TalentAdapter.TalentViewHolder target;

  @UiThread
  public TalentAdapter$TalentViewHolder_ViewBinding(TalentAdapter.TalentViewHolder target,
      View source) {
    this.target = target;

    target.itemImg = Utils.findRequiredViewAsType(source, R.id.item_img, "field 'itemImg'", ImageView.class);
    target.itemText = Utils.findRequiredViewAsType(source, R.id.item_text, "field 'itemText'", TextView.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TalentAdapter.TalentViewHolder target = this.target;
    // A second unbind finds target already null and throws, because the first call cleared it
    // before nulling the view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemImg = null;
    target.itemText = null;
    target.rootView = null;
  }
}
