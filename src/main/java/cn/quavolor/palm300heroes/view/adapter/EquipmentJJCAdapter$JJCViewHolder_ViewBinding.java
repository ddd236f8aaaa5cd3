/*
 * Binds a JJC row holder to its views. The constructor finds the avatar ImageView and name
 * TextView in the row view by id and stores them in the holder's fields. unbind clears both fields
 * and the target, so it can run only once.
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

public class EquipmentJJCAdapter$JJCViewHolder_ViewBinding implements Unbinder {

    private EquipmentJJCAdapter.JJCViewHolder target;

    @UiThread
    public EquipmentJJCAdapter$JJCViewHolder_ViewBinding(EquipmentJJCAdapter.JJCViewHolder target, View source) {
        this.target = target;

        target.itemImage = Utils.findRequiredViewAsType(source, R.id.heroes_avatar, "field 'itemImage'", ImageView.class);
        target.itemText = Utils.findRequiredViewAsType(source, R.id.heroes_name, "field 'itemText'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        EquipmentJJCAdapter.JJCViewHolder target = this.target;
        // A second unbind finds the target already null and throws, so double release shows up at
        // once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.itemImage = null;
        target.itemText = null;
    }
}
