/*
 * Connects a SkillAdapter.SkillViewHolder to the six views of its item layout, and later releases
 * them. The constructor looks up each view by id in the given source view and stores it in the
 * matching holder field. unbind() clears those fields and the stored target, so it can run only
 * once per binding.
 */
package cn.quavolor.palm300heroes.view.adapter;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.quavolor.palm300heroes.R;

public class SkillAdapter$SkillViewHolder_ViewBinding implements Unbinder {
  private SkillAdapter.SkillViewHolder target;

  @UiThread
  public SkillAdapter$SkillViewHolder_ViewBinding(SkillAdapter.SkillViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from source or the view is not the
    // requested class. The quoted field name is used only in that error message.
    target.skillPicture = Utils.findRequiredViewAsType(source, R.id.heroes_skill_pic, "field 'skillPicture'", ImageView.class);
    target.skillName = Utils.findRequiredViewAsType(source, R.id.heroes_skill_name, "field 'skillName'", TextView.class);
    target.skillConsumption = Utils.findRequiredViewAsType(source, R.id.heroes_skill_consumption, "field 'skillConsumption'", TextView.class);
    target.skillChilldown = Utils.findRequiredViewAsType(source, R.id.heroes_skill_chilldown, "field 'skillChilldown'", TextView.class);
    target.skillShortCut = Utils.findRequiredViewAsType(source, R.id.heroes_skill_shortcut, "field 'skillShortCut'", TextView.class);
    target.skillEffectiveness = Utils.findRequiredViewAsType(source, R.id.heroes_skill_effectiveness, "field 'skillEffectiveness'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SkillAdapter.SkillViewHolder target = this.target;
    // The target is cleared before the view fields are nulled, so a second unbind finds null here
    // and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.skillPicture = null;
    target.skillName = null;
    target.skillConsumption = null;
    target.skillChilldown = null;
    target.skillShortCut = null;
    target.skillEffectiveness = null;
  }
}
