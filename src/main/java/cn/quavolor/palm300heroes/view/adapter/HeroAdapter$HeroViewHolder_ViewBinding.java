/*
 * Binds a hero row holder to its views. The constructor looks up the avatar ImageView and the name
 * TextView in the row view by id and assigns them to the holder. unbind nulls them along with the
 * target, and a repeated unbind throws.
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

public class HeroAdapter$HeroViewHolder_ViewBinding implements Unbinder {

    private HeroAdapter.HeroViewHolder target;

    @UiThread
    public HeroAdapter$HeroViewHolder_ViewBinding(HeroAdapter.HeroViewHolder target, View source) {
        this.target = target;

        target.heroesAvatar = Utils.findRequiredViewAsType(source, R.id.heroes_avatar, "field 'heroesAvatar'", ImageView.class);
        target.heroesName = Utils.findRequiredViewAsType(source, R.id.heroes_name, "field 'heroesName'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HeroAdapter.HeroViewHolder target = this.target;
        // The null check turns a second unbind into an IllegalStateException instead of a silent
        // no-op.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.heroesAvatar = null;
        target.heroesName = null;
    }
}
