package com.valnetia.mobilewidget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.valnetia.mobilewidget.R;
import com.valnetia.mobilewidget.ui.check.CheckStatusViewModel;

/**
 * Binding of activity_web_sumsub_activity: the verification web page and the progress bar shown
 * while its status loads. CheckWebBindingImpl fills it in.
 */
public abstract class WebSumsubBinding extends ViewDataBinding {

    public final ProgressBar progressBar;
    public final WebView webView;
    public CheckStatusViewModel mViewModel;

    public WebSumsubBinding(DataBindingComponent _bindingComponent, View _root
        , ProgressBar progressBar
        , WebView webView) {
        // One observable slot: the view model's status LiveData.
        super((Object) _bindingComponent, _root, 1);
        this.progressBar = progressBar;
        this.webView = webView;
    }

    public abstract void setViewModel(@Nullable CheckStatusViewModel viewModel);

    public static WebSumsubBinding inflate(LayoutInflater inflater) {
        DataBindingComponent defaultComponent = DataBindingUtil.getDefaultComponent();
        return (WebSumsubBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_web_sumsub_activity, null, false, defaultComponent);
    }
}
