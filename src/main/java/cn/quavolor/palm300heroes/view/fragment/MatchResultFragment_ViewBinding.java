/*
 * Binds MatchResultFragment's annotated fields to views under a given root and wires the two
 * toolbar buttons to onViewClicked. The constructor finds each required view, casts it to the
 * field's type and keeps the button views. unbind later clears the fields and those listeners. The
 * description strings name the field and method in the error raised when a view is missing or of
 * the wrong type.
 */
package cn.quavolor.palm300heroes.view.fragment;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import com.google.android.material.appbar.AppBarLayout;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.quavolor.lrecyclerview.recyclerview.LRecyclerView;
import cn.quavolor.palm300heroes.R;

public class MatchResultFragment_ViewBinding implements Unbinder {
   private MatchResultFragment target;
   /**
    * Held only so that unbind can remove the click listeners set here.
    */
   private View toolbarSelect1View;
   private View toolbarSelect2View;

   @UiThread
   public MatchResultFragment_ViewBinding(final MatchResultFragment target, View source) {
      this.target = target;
      View clickView = Utils.findRequiredView(source, R.id.toolbar_select_1, "field 'toolbarSelect1' and method 'onViewClicked'");
      target.toolbarSelect1 = (RadioButton) Utils.castView(clickView, R.id.toolbar_select_1, "field 'toolbarSelect1'", RadioButton.class);
      this.toolbarSelect1View = clickView;
      // DebouncingOnClickListener drops rapid repeat clicks before forwarding to onViewClicked.
      clickView.setOnClickListener(new DebouncingOnClickListener() {
         public void doClick(View v) {
            target.onViewClicked(v);
         }
      });
      clickView = Utils.findRequiredView(source, R.id.toolbar_select_2, "field 'toolbarSelect2' and method 'onViewClicked'");
      target.toolbarSelect2 = (RadioButton) Utils.castView(clickView, R.id.toolbar_select_2, "field 'toolbarSelect2'", RadioButton.class);
      this.toolbarSelect2View = clickView;
      clickView.setOnClickListener(new DebouncingOnClickListener() {
         public void doClick(View v) {
            target.onViewClicked(v);
         }
      });
      target.toolbar = (Toolbar) Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
      target.appbar = (AppBarLayout) Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
      target.lRecyclerView = (LRecyclerView) Utils.findRequiredViewAsType(source, R.id.lRecyclerView, "field 'lRecyclerView'", LRecyclerView.class);
      target.rootView = (LinearLayout) Utils.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", LinearLayout.class);
   }

   @Override
   @CallSuper
   public void unbind() {
      // Clearing target first makes a second call throw instead of touching fields that are
      // already null.
      MatchResultFragment target = this.target;
      if (target != null) {
         this.target = null;
         target.toolbarSelect1 = null;
         target.toolbarSelect2 = null;
         target.toolbar = null;
         target.appbar = null;
         target.lRecyclerView = null;
         target.rootView = null;
         // Listeners are removed so the buttons no longer call back into the fragment after
         // unbinding.
         this.toolbarSelect1View.setOnClickListener(null);
         this.toolbarSelect1View = null;
         this.toolbarSelect2View.setOnClickListener(null);
         this.toolbarSelect2View = null;
      } else {
         throw new IllegalStateException("Bindings already cleared.");
      }
   }
}
