/*
 * Wraps the layout_coin_introduction layout, whose root is itself a WebView, so there are no child
 * lookups. inflate builds the tree and passes its root to bind, which casts it and stores it in
 * both rootView and webView.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quarenia.trade.play.R;

public final class LayoutCoinIntroductionBinding implements ViewBinding {

  @NonNull
  private final WebView rootView;

  @NonNull
  public final WebView webView;

  /**
   * Both arguments are the same object when called from bind.
   */
  private LayoutCoinIntroductionBinding(@NonNull WebView rootView,
      @NonNull WebView webView) {
    this.rootView = rootView;
    this.webView = webView;
  }

  @Override
  @NonNull
  public WebView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCoinIntroductionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCoinIntroductionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params. Attaching is done below, so bind receives the WebView
    // root.
    View root = inflater.inflate(R.layout.layout_coin_introduction, parent, false);
    // attachToParent true requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCoinIntroductionBinding bind(@NonNull View rootView) {
    // A null root throws NullPointerException with the message rootView, and a root of another
    // type fails the WebView cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    WebView webView = (WebView) rootView;
    return new LayoutCoinIntroductionBinding((WebView) rootView, webView);
  }
}
