/*
 * Connects InformationFragment's four view fields to views in the inflated layout and sends button
 * clicks to onButton. The constructor does the binding, and unbind clears the fields and the click
 * listener. Each lookup requires its view, so a layout lacking one of these ids fails at bind
 * time.
 */
package com.dormevex.mychatrapp.common_screen;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dormevex.mychatrapp.R;

public class InformationFragment_ViewBinding implements Unbinder {
  private InformationFragment target;

  /**
   * The button is kept here so unbind can remove its click listener.
   */
  private View view2131362192;

  public InformationFragment_ViewBinding(final InformationFragment target, View source) {
    this.target = target;

    View view;
    target.infoTitle = Utils.findRequiredViewAsType(source, R.id.information_title, "field 'infoTitle'", TextView.class);
    target.infoDescription = Utils.findRequiredViewAsType(source, R.id.information_description, "field 'infoDescription'", TextView.class);
    target.infoDescriptionWebview = Utils.findRequiredViewAsType(source, R.id.information_description_webview, "field 'infoDescriptionWebview'", WebView.class);
    view = Utils.findRequiredView(source, R.id.information_button, "field 'infoButton' and method 'onButton'");
    target.infoButton = Utils.castView(view, R.id.information_button, "field 'infoButton'", Button.class);
    view2131362192 = view;
    // The debouncing listener drops a repeat click that arrives before the first one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButton();
      }
    });
  }

  @Override
  public void unbind() {
    InformationFragment target = this.target;
    // Unbinding twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.infoTitle = null;
    target.infoDescription = null;
    target.infoDescriptionWebview = null;
    target.infoButton = null;

    // Clearing the listener stops the button from keeping a reference back to the fragment.
    view2131362192.setOnClickListener(null);
    view2131362192 = null;
  }
}
