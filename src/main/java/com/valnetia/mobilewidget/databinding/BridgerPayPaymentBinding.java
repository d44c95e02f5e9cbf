/*
 * Exposes the progress bar and web view of the payment screen, together with a bindable loading
 * flag, and inflates that screen's layout. A subclass must implement setLoading, because it is
 * abstract here.
 */
package com.valnetia.mobilewidget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.valnetia.mobilewidget.R;

public abstract class BridgerPayPaymentBinding extends ViewDataBinding {
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final WebView webView;

  /**
   * A boxed Boolean, so it can be null until setLoading assigns it.
   */
  @Bindable
  public Boolean mLoading;

  public BridgerPayPaymentBinding(DataBindingComponent _bindingComponent, View _root, ProgressBar progressBar,
      WebView webView) {
    // 0 means no observable slots. The loading flag is a plain variable that changes only through
    // setLoading.
    super((Object) _bindingComponent, _root, 0);
    this.progressBar = progressBar;
    this.webView = webView;
  }

  public abstract void setLoading(@Nullable Boolean loading);

  @NonNull
  public static BridgerPayPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    DataBindingComponent component = DataBindingUtil.getDefaultComponent();
    // Passes no parent and false for attach, so the caller must add the returned root to a window
    // or view itself.
    return (BridgerPayPaymentBinding)inflateInternal(inflater, R.layout.activity_valnetia_bridgerpay_payment, null, false, component);
  }
}
