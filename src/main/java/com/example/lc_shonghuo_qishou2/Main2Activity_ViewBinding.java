/*
 * Connects Main2Activity to its layout through ButterKnife. The constructor looks up four views by
 * ID under a root view and stores them in the activity's fields. It then finds thirteen clickable
 * views, keeps each in a field of this binder, and gives each a debouncing listener that forwards
 * to the activity's onViewClicked. unbind reverses all of this: it clears the activity fields,
 * detaches every listener and drops the held views. The target field records whether the bindings
 * are still live, so unbind may run only once.
 */
package com.example.lc_shonghuo_qishou2;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.navigation.NavigationView;

public class Main2Activity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind checks it first and then sets it to null,
   * which is how a second unbind is detected.
   */
  private Main2Activity target;

  /**
   * Each view field below holds one clickable view only so that unbind can remove its listener
   * later; these references are not assigned to the activity.
   */
  private View view7f09015d;

  private View view7f090163;

  private View view7f09015e;

  private View view7f090159;

  private View view7f090161;

  private View view7f090158;

  private View view7f09015f;

  private View view7f090162;

  private View view7f09015c;

  private View view7f09015b;

  private View view7f09015a;

  private View view7f090160;

  private View view7f090165;

  @UiThread
  public Main2Activity_ViewBinding(Main2Activity target) {
    // Uses the window's decor view as the search root, so every lookup covers the whole activity
    // layout; before setContentView the required lookups would find nothing and throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Main2Activity_ViewBinding(final Main2Activity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException if the ID is absent or the view has
    // another type, and the quoted description names the field in that message.
    target.myKechengList = Utils.findRequiredViewAsType(source, R.id.mKechengList, "field 'myKechengList'", RecyclerView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_2, "field 'toolbar'", Toolbar.class);
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawerLayout, "field 'drawerLayout'", DrawerLayout.class);
    target.navigationView = Utils.findRequiredViewAsType(source, R.id.nav_view, "field 'navigationView'", NavigationView.class);
    // One local is reused for each clickable view; it is copied into its own field before the
    // listener is attached, so unbind can reach the same view.
    view = Utils.findRequiredView(source, R.id.mainLq, "method 'onViewClicked'");
    view7f09015d = view;
    // The debouncing base class drops a click that arrives while it is still disabled from a
    // previous one, so a fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // All thirteen listeners call the same method with the clicked view, so the activity has
        // to tell them apart by that view.
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.mainZq, "method 'onViewClicked'");
    view7f090163 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.mainPq, "method 'onViewClicked'");
    view7f09015e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.mainGlq, "method 'onViewClicked'");
    view7f090159 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.mainWq, "method 'onViewClicked'");
    view7f090161 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.mainBq, "method 'onViewClicked'");
    view7f090158 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.mainPqang, "method 'onViewClicked'");
    view7f09015f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.mainWqiu, "method 'onViewClicked'");
    view7f090162 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.mainJs, "method 'onViewClicked'");
    view7f09015c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.mainJj, "method 'onViewClicked'");
    view7f09015b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.mainHx, "method 'onViewClicked'");
    view7f09015a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.mainQj, "method 'onViewClicked'");
    view7f090160 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Adding another clickable view means adding a new field, a block like this one, and a
    // matching pair of lines in unbind.
    view = Utils.findRequiredView(source, R.id.main_xinwen, "method 'onViewClicked'");
    view7f090165 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    Main2Activity target = this.target;
    // A second unbind fails here instead of touching fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the remaining steps, so the binder counts as unbound even if a later line
    // throws.
    this.target = null;

    // Nulls the activity's view fields so the activity keeps no references to the views bound
    // here.
    target.myKechengList = null;
    target.toolbar = null;
    target.drawerLayout = null;
    target.navigationView = null;

    // Each listener is an anonymous class holding the activity, so it is detached from its view
    // before the field is dropped.
    view7f09015d.setOnClickListener(null);
    view7f09015d = null;
    view7f090163.setOnClickListener(null);
    view7f090163 = null;
    view7f09015e.setOnClickListener(null);
    view7f09015e = null;
    view7f090159.setOnClickListener(null);
    view7f090159 = null;
    view7f090161.setOnClickListener(null);
    view7f090161 = null;
    view7f090158.setOnClickListener(null);
    view7f090158 = null;
    view7f09015f.setOnClickListener(null);
    view7f09015f = null;
    view7f090162.setOnClickListener(null);
    view7f090162 = null;
    view7f09015c.setOnClickListener(null);
    view7f09015c = null;
    view7f09015b.setOnClickListener(null);
    view7f09015b = null;
    view7f09015a.setOnClickListener(null);
    view7f09015a = null;
    view7f090160.setOnClickListener(null);
    view7f090160 = null;
    view7f090165.setOnClickListener(null);
    view7f090165 = null;
  }
}
