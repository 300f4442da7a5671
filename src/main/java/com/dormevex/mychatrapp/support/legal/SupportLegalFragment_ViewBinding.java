/*
 * Links the legal layout's five buttons to SupportLegalFragment's click handlers and removes those
 * links on unbind. The constructor finds each required view, stores it in its own field and
 * attaches a debouncing listener that forwards the click to the matching method. unbind drops the
 * target and then clears each listener and view field.
 */
package com.dormevex.mychatrapp.support.legal;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dormevex.mychatrapp.R;

public class SupportLegalFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; a null value is what marks the bindings as cleared.
   */
  private SupportLegalFragment target;

  private View view2131296867;

  private View view2131296871;

  private View view2131296785;

  private View view2131296525;

  private View view2131296863;

  public SupportLegalFragment_ViewBinding(final SupportLegalFragment target, View source) {
    this.target = target;

    View view;
    // If the layout has no view with this id, findRequiredView throws, and the message names the
    // handler that could not be bound.
    view = Utils.findRequiredView(source, R.id.privacyButton, "method 'onPrivacyClicked'");
    view2131296867 = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap does not open the page
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPrivacyClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.termsAndConditionsButton, "method 'onTermsAndConditionsClicked'");
    view2131296871 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTermsAndConditionsClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.accessibilityButton, "method 'onAccessibilityClicked'");
    view2131296785 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAccessibilityClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.codeOfConductButton, "method 'onCodeOfConductButtonClicked'");
    view2131296525 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCodeOfConductButtonClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.managementPolicyButton, "method 'onManagementPolicyButtonClicked'");
    view2131296863 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onManagementPolicyButtonClicked();
      }
    });
  }

  @Override
  public void unbind() {
    // Calling unbind twice reaches this check and throws, instead of touching views already set to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view2131296867.setOnClickListener(null);
    view2131296867 = null;
    view2131296871.setOnClickListener(null);
    view2131296871 = null;
    view2131296785.setOnClickListener(null);
    view2131296785 = null;
    view2131296525.setOnClickListener(null);
    view2131296525 = null;
    view2131296863.setOnClickListener(null);
    view2131296863 = null;
  }
}
