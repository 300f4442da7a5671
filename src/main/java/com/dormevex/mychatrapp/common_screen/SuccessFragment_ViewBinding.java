/*
 * Generated ButterKnife binding: it fills SuccessFragment's view fields from the inflated layout
 * and routes close-button clicks to onCloseButton; unbind clears both.
 */
package com.dormevex.mychatrapp.common_screen;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dormevex.mychatrapp.R;

public class SuccessFragment_ViewBinding implements Unbinder {
  private SuccessFragment target;

  private View closeButtonView;

  public SuccessFragment_ViewBinding(final SuccessFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type, naming the
    // field in the message.
    target.titleMessageTextView = Utils.findRequiredViewAsType(source, R.id.titleMessageTextView, "field 'titleMessageTextView'", TextView.class);
    target.descriptionMessageTextView = Utils.findRequiredViewAsType(source, R.id.descriptionMessageTextView, "field 'descriptionMessageTextView'", TextView.class);
    target.subDescriptionMessageTextView = Utils.findRequiredViewAsType(source, R.id.subDescriptionMessageTextView, "field 'subDescriptionMessageTextView'", TextView.class);
    target.optionButton = Utils.findRequiredViewAsType(source, R.id.optionButton, "field 'optionButton'", Button.class);
    // The close button is looked up once as a plain View, so the same instance is cast into the
    // field and also kept for removing its listener in unbind.
    view = Utils.findRequiredView(source, R.id.closeButton, "field 'closeButton' and method 'onCloseButton'");
    target.closeButton = Utils.castView(view, R.id.closeButton, "field 'closeButton'", Button.class);
    closeButtonView = view;
    // The debouncing listener filters rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseButton();
      }
    });
  }

  @Override
  public void unbind() {
    SuccessFragment target = this.target;
    // target is nulled first, so a second unbind call is detected and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleMessageTextView = null;
    target.descriptionMessageTextView = null;
    target.subDescriptionMessageTextView = null;
    target.optionButton = null;
    target.closeButton = null;

    closeButtonView.setOnClickListener(null);
    closeButtonView = null;
  }
}
