/*
 * Binds six views of a Main4Activity to its fields by id and clears them again, as a ButterKnife
 * Unbinder. The one-argument constructor searches the window's decor view, and the two-argument
 * one searches any root it is given. Utils.findRequiredViewAsType fails at once if an id is absent
 * or its view has another type. unbind may run only once: it drops the held activity first and
 * then nulls every bound field.
 */
package com.example.lc_shonghuo_qishou2;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.navigation.NavigationView;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class Main4Activity_ViewBinding implements Unbinder {
  private Main4Activity target;

  @UiThread
  public Main4Activity_ViewBinding(Main4Activity target) {
    // Uses the whole window as the search root, so the activity's content view must already be set
    // when this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Main4Activity_ViewBinding(Main4Activity target, View source) {
    this.target = target;

    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawerLayout, "field 'drawerLayout'", DrawerLayout.class);
    target.navigationView = Utils.findRequiredViewAsType(source, R.id.nav_view, "field 'navigationView'", NavigationView.class);
    target.mNewsList = Utils.findRequiredViewAsType(source, R.id.mNewsList, "field 'mNewsList'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.topbarPage = Utils.findRequiredViewAsType(source, R.id.topbar_page, "field 'topbarPage'", QMUITopBar.class);
    target.LLTitlePage = Utils.findRequiredViewAsType(source, R.id.LL_title_page, "field 'LLTitlePage'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Main4Activity target = this.target;
    // A second call finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.drawerLayout = null;
    target.navigationView = null;
    target.mNewsList = null;
    target.refreshLayout = null;
    target.topbarPage = null;
    target.LLTitlePage = null;
  }
}
