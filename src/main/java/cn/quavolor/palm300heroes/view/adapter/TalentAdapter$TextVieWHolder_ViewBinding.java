/*
 * Binds the single TextView of a TalentAdapter.TextVieWHolder by id and clears it on unbind. A
 * missing or mistyped view makes the constructor throw, and a repeated unbind throws
 * IllegalStateException.
 */
package cn.quavolor.palm300heroes.view.adapter;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.quavolor.palm300heroes.R;

public class TalentAdapter$TextVieWHolder_ViewBinding implements Unbinder {
  private TalentAdapter.TextVieWHolder target;

  @UiThread
  public TalentAdapter$TextVieWHolder_ViewBinding(TalentAdapter.TextVieWHolder target, View source) {
    this.target = target;

    // The quoted name appears only in the error text raised when R.id.text is missing or is not a
    // TextView.
    target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TalentAdapter.TextVieWHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.text = null;
  }
}
