/*
 * Binds the close icon, the confirm and title texts and the web view of the risk-protocol dialog
 * layout to typed fields. inflate inflates the layout, attaches it if asked, then hands the root
 * to bind. bind fetches the four required views in order and either builds the binding or throws,
 * naming the first id it could not find.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;

public final class DialogFragmentStrategyRiskProtocolBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView closeIcon;

    @NonNull
    public final TextView confirmText;

    @NonNull
    public final TextView titleText;

    /**
     * Bound as found. Nothing here configures the WebView or loads content into it; that is left
     * to whoever holds the binding.
     */
    @NonNull
    public final WebView protocolWebView;

    private DialogFragmentStrategyRiskProtocolBinding(@NonNull ConstraintLayout rootView,
        @NonNull ImageView closeIcon, @NonNull TextView confirmText, @NonNull TextView titleText,
        @NonNull WebView protocolWebView) {
      this.rootView = rootView;
      this.closeIcon = closeIcon;
      this.confirmText = confirmText;
      this.titleText = titleText;
      this.protocolWebView = protocolWebView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
      return rootView;
    }

    @NonNull
    public static DialogFragmentStrategyRiskProtocolBinding inflate(
        @NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogFragmentStrategyRiskProtocolBinding inflate(
        @NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // The parent only shapes the root's LayoutParams; attaching is done by hand below so that
      // bind always receives the layout root.
      View root = inflater.inflate(R.layout.dialog_fragment_strategy_risk_protocol, parent, false);
      if (attachToParent) {
        parent.addView(root);
      }
      return bind(root);
    }

    @NonNull
    public static DialogFragmentStrategyRiskProtocolBinding bind(@NonNull View rootView) {
      // Each lookup records its id so a missing view can be reported by name.
      int id;
      // A break from any check skips every later lookup, so at most one missing id is ever
      // reported, even when several are absent.
      missingId: {
        id = R.id.iv_close;
        ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
        if (closeIcon == null) {
          break missingId;
        }

        id = R.id.tv_confirm;
        TextView confirmText = ViewBindings.findChildViewById(rootView, id);
        if (confirmText == null) {
          break missingId;
        }

        id = R.id.tv_title;
        TextView titleText = ViewBindings.findChildViewById(rootView, id);
        if (titleText == null) {
          break missingId;
        }

        id = R.id.wv_protocol;
        WebView protocolWebView = ViewBindings.findChildViewById(rootView, id);
        if (protocolWebView == null) {
          break missingId;
        }

        // The root must be a ConstraintLayout, or this cast throws ClassCastException after all
        // four views were found.
        return new DialogFragmentStrategyRiskProtocolBinding((ConstraintLayout) rootView, closeIcon,
            confirmText, titleText, protocolWebView);
      }
      // Resolves the recorded id to its resource name, so the exception says which view is absent
      // rather than giving a bare integer.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
