/*
 * Fills the activity's annotated view fields from a root view and clears them again. The
 * constructor looks up each id and casts it to the field's type, and unbind nulls every field. A
 * binder can be unbound only once.
 */
package cn.quavolor.palm300heroes.view.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.quavolor.palm300heroes.R;

public class EquJJCDetailActivity_ViewBinding  implements Unbinder {
    /**
     * Non-null from construction until unbind; its null value marks the binder as already cleared.
     */
    private EquJJCDetailActivity target;

    @UiThread
    public EquJJCDetailActivity_ViewBinding(EquJJCDetailActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has another type; the
        // quoted text names the field in that error.
        target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbarTitle, "field 'toolbarTitle'", TextView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.equImage = Utils.findRequiredViewAsType(source, R.id.equ_image, "field 'equImage'", ImageView.class);
        target.equName = Utils.findRequiredViewAsType(source, R.id.equ_name, "field 'equName'", TextView.class);
        target.equPp = Utils.findRequiredViewAsType(source, R.id.equ_pp, "field 'equPp'", TextView.class);
        target.equCp = Utils.findRequiredViewAsType(source, R.id.equ_cp, "field 'equCp'", TextView.class);
        target.equAttribute = Utils.findRequiredViewAsType(source, R.id.equ_attribute, "field 'equAttribute'", TextView.class);
        target.equSkill = Utils.findRequiredViewAsType(source, R.id.equ_skill, "field 'equSkill'", TextView.class);
        target.rootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        EquJJCDetailActivity target = this.target;
        // A second unbind throws instead of quietly doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so that the binder stops holding the activity.
        this.target = null;

        // Nulling each field lets the views be collected once the activity drops them.
        target.toolbarTitle = null;
        target.toolbar = null;
        target.equImage = null;
        target.equName = null;
        target.equPp = null;
        target.equCp = null;
        target.equAttribute = null;
        target.equSkill = null;
        target.rootView = null;
    }
}
