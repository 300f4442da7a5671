/*
 * Connects StoreLocatorFragment's four view fields and two button handlers to views found under a
 * given root, and clears them again on unbind. Each lookup throws an exception naming the field if
 * the id is missing or the view has the wrong type. Button clicks go through
 * DebouncingOnClickListener, which ignores repeat clicks until the first has been handled on the
 * main thread.
 */
package com.dormevex.mychatrapp.storeLocator;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dormevex.mychatrapp.R;

public class StoreLocatorFragment_ViewBinding implements Unbinder {
  private StoreLocatorFragment target;

  /**
   * Kept so unbind can remove the listeners after the fragment's fields are cleared.
   */
  private View dealersButtonView;
  private View chatrButtonView;

  public StoreLocatorFragment_ViewBinding(StoreLocatorFragment target, View source) {
    this.target = target;

    target.storeList = Utils.findRequiredViewAsType(source, R.id.rv_stores, "field 'storeList'", RecyclerView.class);
    View view;
    // One lookup serves both the dealersButton field and the onDealersClicked listener.
    view = Utils.findRequiredView(source, R.id.dealer_stores_button, "field 'dealersButton' and method 'onDealersClicked'");
    target.dealersButton = Utils.castView(view, R.id.dealer_stores_button, "field 'dealersButton'", Button.class);
    dealersButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDealersClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.chatr_stores_button, "field 'chatrButton' and method 'onChatrClicked'");
    target.chatrButton = Utils.castView(view, R.id.chatr_stores_button, "field 'chatrButton'", Button.class);
    chatrButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChatrClicked();
      }
    });
    target.noStoresText = Utils.findRequiredViewAsType(source, R.id.no_stores_text, "field 'noStoresText'", TextView.class);
  }

  @Override
  public void unbind() {
    StoreLocatorFragment target = this.target;
    // target is nulled on the first call, so a second unbind is detected and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.storeList = null;
    target.dealersButton = null;
    target.chatrButton = null;
    target.noStoresText = null;

    // Removing the listeners stops the buttons from holding the fragment through the click
    // callbacks.
    dealersButtonView.setOnClickListener(null);
    dealersButtonView = null;
    chatrButtonView.setOnClickListener(null);
    chatrButtonView = null;
  }
}
