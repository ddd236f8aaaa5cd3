/*
 * Binds TalentDetailActivity's image, text views and root layout from the source view, and routes
 * clicks on the talent_button view to onViewClicked. The constructor throws if any required id is
 * missing or has the wrong type. unbind can run only once because it clears target first.
 */
package cn.quavolor.palm300heroes.view.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.quavolor.palm300heroes.R;

public class TalentDetailActivity_ViewBinding implements Unbinder {
  private TalentDetailActivity target;

  /**
   * Kept so that unbind can remove the click listener attached to it.
   */
  private View talentButton;

  @UiThread
  public TalentDetailActivity_ViewBinding(TalentDetailActivity target, View source) {
    this.target = target;

    target.talentImg = Utils.findRequiredViewAsType(source, R.id.talent_img, "field 'talentImg'", ImageView.class);
    target.talentName = Utils.findRequiredViewAsType(source, R.id.talent_name, "field 'talentName'", TextView.class);
    target.talentRecommend = Utils.findRequiredViewAsType(source, R.id.talent_recommend, "field 'talentRecommend'", TextView.class);
    target.talentLevel = Utils.findRequiredViewAsType(source, R.id.talent_level, "field 'talentLevel'", TextView.class);
    target.talentSkill = Utils.findRequiredViewAsType(source, R.id.talent_skill, "field 'talentSkill'", TextView.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", LinearLayout.class);
    View view;
    // Looked up without a type cast, since only setOnClickListener is needed on it.
    view = Utils.findRequiredView(source, R.id.talent_button, "method 'onViewClicked'");
    talentButton = view;
    // A DebouncingOnClickListener ignores further clicks that arrive right after one has been
    // handled, so a double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TalentDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.talentImg = null;
    target.talentName = null;
    target.talentRecommend = null;
    target.talentLevel = null;
    target.talentSkill = null;
    target.rootView = null;

    // Detaching the listener stops it from calling onViewClicked on the cleared activity.
    talentButton.setOnClickListener(null);
    talentButton = null;
  }
}
