/*
 * Connects a StoreListAdapter.ViewHolder to its row layout. It finds the two text views and stores
 * them in the holder, and it puts click listeners on three layouts that call the holder's info,
 * call and directions methods. It keeps those layouts so unbind can detach their listeners and
 * clear every reference it set.
 */
package com.dormevex.mychatrapp.storeLocator;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dormevex.mychatrapp.R;

public class StoreListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private StoreListAdapter.ViewHolder target;

  private View itemStoreInfoLayout;

  private View itemCallLayout;

  private View itemDirectionsLayout;

  public StoreListAdapter$ViewHolder_ViewBinding(StoreListAdapter.ViewHolder target, View source) {
    this.target = target;

    View view;
    // findRequiredView and findRequiredViewAsType throw if the id is missing from the row, naming
    // the field or method in the message.
    target.storeName = Utils.findRequiredViewAsType(source, R.id.item_store_name, "field 'storeName'", TextView.class);
    target.storeData = Utils.findRequiredViewAsType(source, R.id.item_store_data, "field 'storeData'", TextView.class);
    view = Utils.findRequiredView(source, R.id.item_store_info_layout, "method 'onInfoClicked'");
    itemStoreInfoLayout = view;
    // DebouncingOnClickListener ignores a click that arrives before the previous one has been
    // handled, so a quick double tap runs the action once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onInfoClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.item_call_layout, "method 'onCallClicked'");
    itemCallLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCallClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.item_directions_layout, "method 'onDirectionsClicked'");
    itemDirectionsLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDirectionsClicked();
      }
    });
  }

  @Override
  public void unbind() {
    StoreListAdapter.ViewHolder target = this.target;
    // target is cleared on the first unbind, so calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.storeName = null;
    target.storeData = null;

    // Removing the listeners stops later clicks from reaching a holder whose views were just
    // nulled.
    itemStoreInfoLayout.setOnClickListener(null);
    itemStoreInfoLayout = null;
    itemCallLayout.setOnClickListener(null);
    itemCallLayout = null;
    itemDirectionsLayout.setOnClickListener(null);
    itemDirectionsLayout = null;
  }
}
