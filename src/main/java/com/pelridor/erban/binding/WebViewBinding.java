/*
 * Abstract data-binding holder for a web page screen: it exposes the root ConstraintLayout, a
 * ProgressBar and a WebView as public final fields that the constructor sets once, with no bound
 * variables.
 */
package com.pelridor.erban.binding;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class WebViewBinding extends ViewDataBinding {

  public final ConstraintLayout rootLayout;

  public final ProgressBar progressBar;

  public final WebView webView;

  protected WebViewBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout rootLayout, ProgressBar progressBar, WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.progressBar = progressBar;
    this.webView = webView;
  }
}
