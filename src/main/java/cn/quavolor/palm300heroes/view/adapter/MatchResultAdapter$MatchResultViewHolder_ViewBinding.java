/*
 * Fills each view field of a MatchResultViewHolder from one inflated match-result row, and clears
 * those fields again on unbind. The constructor looks up every view by id in the row and assigns
 * it. The six equipment slots and the two skill slots are gathered into ordered lists. The
 * instance keeps the holder only until unbind, which succeeds once; a second call throws.
 */
package cn.quavolor.palm300heroes.view.adapter;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.quavolor.palm300heroes.R;

public class MatchResultAdapter$MatchResultViewHolder_ViewBinding implements Unbinder {
    /**
     * Holder being filled. unbind sets this to null, and a null here is how a repeated unbind is
     * detected.
     */
    private MatchResultAdapter.MatchResultViewHolder target;

    @UiThread
    public MatchResultAdapter$MatchResultViewHolder_ViewBinding(MatchResultAdapter.MatchResultViewHolder target, View source) {
        this.target = target;

        // Each lookup throws IllegalStateException, naming the quoted field, when the id is absent
        // from source or the view is not of the given class. A layout that lacks any of these
        // views therefore fails when the holder is built, not later during binding.
        target.roleHead = Utils.findRequiredViewAsType(source, R.id.role_head, "field 'roleHead'", FrameLayout.class);
        target.roleImage = Utils.findRequiredViewAsType(source, R.id.role_image, "field 'roleImage'", ImageView.class);
        target.roleName = Utils.findRequiredViewAsType(source, R.id.role_name, "field 'roleName'", TextView.class);
        target.elo = Utils.findRequiredViewAsType(source, R.id.elo, "field 'elo'", TextView.class);
        target.winRate = Utils.findRequiredViewAsType(source, R.id.win_rate, "field 'winRate'", TextView.class);
        target.kda = Utils.findRequiredViewAsType(source, R.id.kda, "field 'kda'", TextView.class);
        target.killCount = Utils.findRequiredViewAsType(source, R.id.kill_count, "field 'killCount'", TextView.class);
        target.assCount = Utils.findRequiredViewAsType(source, R.id.ass_count, "field 'assCount'", TextView.class);
        target.deathCount = Utils.findRequiredViewAsType(source, R.id.death_count, "field 'deathCount'", TextView.class);
        target.towerCount = Utils.findRequiredViewAsType(source, R.id.tower_count, "field 'towerCount'", TextView.class);
        target.armyCount = Utils.findRequiredViewAsType(source, R.id.army_count, "field 'armyCount'", TextView.class);
        target.moneyCount = Utils.findRequiredViewAsType(source, R.id.money_count, "field 'moneyCount'", TextView.class);
        target.rootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", LinearLayout.class);
        // List order follows equ_image1 to equ_image6, and bindMatchResult fills slots by index,
        // so the first equipment entry shows in equ_image1. Every lookup is required and never
        // yields null, so the list always holds six views.
        target.equiImages = Utils.listFilteringNull(
                Utils.findRequiredViewAsType(source, R.id.equ_image1, "field 'equiImages'", ImageView.class),
                Utils.findRequiredViewAsType(source, R.id.equ_image2, "field 'equiImages'", ImageView.class),
                Utils.findRequiredViewAsType(source, R.id.equ_image3, "field 'equiImages'", ImageView.class),
                Utils.findRequiredViewAsType(source, R.id.equ_image4, "field 'equiImages'", ImageView.class),
                Utils.findRequiredViewAsType(source, R.id.equ_image5, "field 'equiImages'", ImageView.class),
                Utils.findRequiredViewAsType(source, R.id.equ_image6, "field 'equiImages'", ImageView.class));
        // Same for skills: the list always holds two views, with skill_image1 first.
        target.skillImages = Utils.listFilteringNull(
                Utils.findRequiredViewAsType(source, R.id.skill_image1, "field 'skillImages'", ImageView.class),
                Utils.findRequiredViewAsType(source, R.id.skill_image2, "field 'skillImages'", ImageView.class));
    }

    @Override
    @CallSuper
    public void unbind() {
        MatchResultAdapter.MatchResultViewHolder target = this.target;
        // The local copy lets the field be cleared before the holder's fields are. The null check
        // makes unbind usable only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Dropping these references stops the holder from keeping the row's views after unbind.
        target.roleHead = null;
        target.roleImage = null;
        target.roleName = null;
        target.elo = null;
        target.winRate = null;
        target.kda = null;
        target.killCount = null;
        target.assCount = null;
        target.deathCount = null;
        target.towerCount = null;
        target.armyCount = null;
        target.moneyCount = null;
        target.rootView = null;
        target.equiImages = null;
        target.skillImages = null;
    }
}
