/*
 * Binds Main3Activity's frame layout and bottom tab bar from a root view, throwing if either ID is
 * missing or has the wrong type; unbind nulls both fields and throws if it was already called.
 */
package com.example.lc_shonghuo_qishou2;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hjm.bottomtabbar.BottomTabBar;

public class Main3Activity_ViewBinding implements Unbinder {
  private Main3Activity target;

  @UiThread
  public Main3Activity_ViewBinding(Main3Activity target) {
    // The decor view root means lookups search the whole window, so this must run after
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Main3Activity_ViewBinding(Main3Activity target, View source) {
    this.target = target;

    target.homeFrameLayout = Utils.findRequiredViewAsType(source, R.id.homeFrameLayout, "field 'homeFrameLayout'", FrameLayout.class);
    target.navigation = Utils.findRequiredViewAsType(source, R.id.navigation, "field 'navigation'", BottomTabBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Main3Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.homeFrameLayout = null;
    target.navigation = null;
  }
}
