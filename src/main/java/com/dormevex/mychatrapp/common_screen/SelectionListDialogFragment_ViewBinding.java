/*
 * Connects SelectionListDialogFragment's title layout, title text and list view to the inflated
 * layout, and unbind clears them again. A layout without one of these ids, or with a view of the
 * wrong type there, fails when binding.
 */
package com.dormevex.mychatrapp.common_screen;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dormevex.mychatrapp.R;

public class SelectionListDialogFragment_ViewBinding implements Unbinder {
  private SelectionListDialogFragment target;

  public SelectionListDialogFragment_ViewBinding(SelectionListDialogFragment target, View source) {
    this.target = target;

    // These must be set before the fragment's initUI runs, because it uses all three.
    target.dialogTitleLayout = Utils.findRequiredViewAsType(source, R.id.dialogTitleLayout, "field 'dialogTitleLayout'", LinearLayout.class);
    target.dialogTitleTextView = Utils.findRequiredViewAsType(source, R.id.dialogTitleTextView, "field 'dialogTitleTextView'", TextView.class);
    target.mDialogDataList = Utils.findRequiredViewAsType(source, R.id.dialogDataList, "field 'mDialogDataList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SelectionListDialogFragment target = this.target;
    // A second unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dialogTitleLayout = null;
    target.dialogTitleTextView = null;
    target.mDialogDataList = null;
  }
}
