/*
 * Binds four views of MainActivity's layout to its fields and later clears them. The one-argument
 * constructor searches the activity window's decor view, and the two-argument one searches the
 * root it is given. Each lookup goes through Butterknife's required-view helper, which throws if
 * an id is absent or the view has the wrong type, so the layout must contain all four ids.
 */
package com.dormevex.mychatrapp;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.bottomnavigation.BottomNavigationView;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    target.bottomNavigationMenu = Utils.findRequiredViewAsType(source, R.id.bottom_navigation, "field 'bottomNavigationMenu'", BottomNavigationView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.chatr_toolbar, "field 'toolbar'", Toolbar.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bottomNavigationMenu = null;
    target.progressBar = null;
    target.toolbar = null;
    target.toolbarTitle = null;
  }
}
