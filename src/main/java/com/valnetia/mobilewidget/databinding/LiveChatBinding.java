/*
 * Abstract binding for the live chat screen, whose only bound view is a WebView. It tracks no
 * observable fields, and inflate builds the layout with the default binding component.
 */
package com.valnetia.mobilewidget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.valnetia.mobilewidget.R;

public abstract class LiveChatBinding extends ViewDataBinding {

    public final WebView webView;

    public LiveChatBinding(DataBindingComponent _bindingComponent, View _root
        , WebView webView) {
        super((Object) _bindingComponent, _root, 0);
        this.webView = webView;
    }

    public static LiveChatBinding inflate(LayoutInflater inflater) {
        DataBindingComponent defaultComponent = DataBindingUtil.getDefaultComponent();
        // Inflates with no parent and without attaching, so the caller places the returned root
        // view itself.
        return (LiveChatBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_valnetia_livechat, null, false, defaultComponent);
    }
}
