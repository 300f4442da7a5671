package com.dormevex.mychatrapp.managePlan;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dormevex.mychatrapp.R;

/**
 * Connects AddOnFragment's annotated fields and click handler to its inflated layout. The
 * constructor finds each required view by id and assigns it to the fragment's field, and routes
 * taps on the no-thanks button to onNoThanksBtnClick. unbind reverses this by nulling the fields
 * and removing the listener. It can run only once: a second call finds target null and throws.
 */
public class AddOnFragment_ViewBinding implements Unbinder {
  private AddOnFragment target;

  private View noThanksBtnView;

  public AddOnFragment_ViewBinding(final AddOnFragment target, View source) {
    this.target = target;

    View view;
    target.headerTextView = Utils.findRequiredViewAsType(source, R.id.headerTextView, "field 'headerTextView'", TextView.class);
    target.headerOptionTextView = Utils.findRequiredViewAsType(source, R.id.headerOptionTextView, "field 'headerOptionTextView'", TextView.class);
    target.planTitle = Utils.findRequiredViewAsType(source, R.id.planTitle, "field 'planTitle'", TextView.class);
    target.planDescriptionLayout = Utils.findRequiredViewAsType(source, R.id.planDescriptionLayout, "field 'planDescriptionLayout'", LinearLayout.class);
    target.dataAddOnList = Utils.findRequiredViewAsType(source, R.id.dataAddOnList, "field 'dataAddOnList'", RecyclerView.class);
    // Kept in a field so that unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.noThanksBtn, "method 'onNoThanksBtnClick'");
    noThanksBtnView = view;
    // The debouncing listener ignores a click that arrives while a previous click is still being
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onNoThanksBtnClick();
      }
    });
  }

  @Override
  public void unbind() {
    AddOnFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerTextView = null;
    target.headerOptionTextView = null;
    target.planTitle = null;
    target.planDescriptionLayout = null;
    target.dataAddOnList = null;

    noThanksBtnView.setOnClickListener(null);
    noThanksBtnView = null;
  }
}
