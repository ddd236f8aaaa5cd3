/*
 * Binds a fight-skill row holder to its six views. The constructor looks up the icon ImageView and
 * the name, level, cooldown and two effect TextViews in the row view by id and assigns each to the
 * holder's matching field. unbind nulls all six fields and drops the target, so the row views can
 * be released. Each binding allows a single unbind.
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

public class FightSkillAdapter$FightSkillViewHolder_ViewBinding implements Unbinder {

    private FightSkillAdapter.FightSkillViewHolder target;

    @UiThread
    public FightSkillAdapter$FightSkillViewHolder_ViewBinding(FightSkillAdapter.FightSkillViewHolder target, View source) {
        this.target = target;

        target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
        target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
        target.level = Utils.findRequiredViewAsType(source, R.id.level, "field 'level'", TextView.class);
        target.cd = Utils.findRequiredViewAsType(source, R.id.cd, "field 'cd'", TextView.class);
        target.jjcEf = Utils.findRequiredViewAsType(source, R.id.jjc_ef, "field 'jjcEf'", TextView.class);
        target.zcEf = Utils.findRequiredViewAsType(source, R.id.zc_ef, "field 'zcEf'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FightSkillAdapter.FightSkillViewHolder target = this.target;
        // Unbinding twice throws IllegalStateException, because the first call has already set the
        // target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.img = null;
        target.name = null;
        target.level = null;
        target.cd = null;
        target.jjcEf = null;
        target.zcEf = null;
    }
}
