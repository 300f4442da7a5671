/*
 * Connects the support layout's four buttons to SupportFragment's click handlers and undoes that
 * link on unbind. The constructor looks up each required view in the inflated layout, keeps a
 * reference to it and sets a debouncing listener that calls the matching fragment method. unbind
 * clears the target, then each listener and view reference, so the fragment and views can be
 * released.
 */
package com.dormevex.mychatrapp.support;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dormevex.mychatrapp.R;

public class SupportFragment_ViewBinding implements Unbinder {
  private SupportFragment target;

  private View view2131296438;

  private View view2131296874;

  private View view2131296927;

  private View view2131296521;

  public SupportFragment_ViewBinding(final SupportFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks this id, and the method name in the message
    // identifies which binding failed.
    view = Utils.findRequiredView(source, R.id.contactUsButton, "method 'onContactUsSelected'");
    view2131296438 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onContactUsSelected();
      }
    });
    view = Utils.findRequiredView(source, R.id.legalButton, "method 'onLegalSelected'");
    view2131296874 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLegalSelected();
      }
    });
    view = Utils.findRequiredView(source, R.id.storeLocatorButton, "method 'onStoreLocatorSelected'");
    view2131296927 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStoreLocatorSelected();
      }
    });
    view = Utils.findRequiredView(source, R.id.coverageButton, "method 'onCoverageSelected'");
    view2131296521 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCoverageSelected();
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind call fails here because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view2131296438.setOnClickListener(null);
    view2131296438 = null;
    view2131296874.setOnClickListener(null);
    view2131296874 = null;
    view2131296927.setOnClickListener(null);
    view2131296927 = null;
    view2131296521.setOnClickListener(null);
    view2131296521 = null;
  }
}
