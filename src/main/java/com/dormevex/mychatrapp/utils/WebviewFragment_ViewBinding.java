/*
 * Binds the view with id web_view into the fragment's webview field and clears it again on unbind.
 * The lookup throws if the layout lacks that view, and a second unbind throws
 * IllegalStateException because target is already null.
 */
package com.dormevex.mychatrapp.utils;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;

import com.dormevex.mychatrapp.R;

public class WebviewFragment_ViewBinding implements Unbinder {
  private WebviewFragment target;

  public WebviewFragment_ViewBinding(WebviewFragment target, View source) {
    this.target = target;

    target.webview = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webview'", WebView.class);
  }

  @Override
  public void unbind() {
    WebviewFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webview = null;
  }
}
