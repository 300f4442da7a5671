/*
 * Binds InboxFragment's recycler view and empty text view from an inflated layout. The constructor
 * finds each view by id and type. unbind clears both fields and the stored target, and a second
 * unbind throws.
 */
package com.dormevex.mychatrapp.Inbox;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dormevex.mychatrapp.R;

public class InboxFragment_ViewBinding implements Unbinder {
  private InboxFragment target;

  public InboxFragment_ViewBinding(InboxFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type; the quoted
    // field name is used in that error message.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.emptyTextView = Utils.findRequiredViewAsType(source, R.id.empty_textview, "field 'emptyTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    InboxFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so the null check above catches a repeated unbind.
    this.target = null;

    target.recyclerView = null;
    target.emptyTextView = null;
  }
}
