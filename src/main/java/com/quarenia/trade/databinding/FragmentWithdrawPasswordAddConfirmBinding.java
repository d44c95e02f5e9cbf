/*
 * Wraps the inflated withdraw-password add confirmation layout, a LinearLayout root holding a fill
 * button and a text view, so callers get typed references instead of repeated lookups. Both
 * inflate overloads load the layout and pass the inflated view to bind. bind finds each required
 * child and builds the holder. bind can also be called on its own for a view that was inflated
 * elsewhere.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;
import com.quarenia.uicommon.view.button.FillButton;

public final class FragmentWithdrawPasswordAddConfirmBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FillButton confirmButton;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView contentText;

  private FragmentWithdrawPasswordAddConfirmBinding(@NonNull LinearLayout rootView,
      @NonNull FillButton confirmButton, @NonNull LinearLayout contentLayout,
      @NonNull TextView contentText) {
    this.rootView = rootView;
    this.confirmButton = confirmButton;
    this.contentLayout = contentLayout;
    this.contentText = contentText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWithdrawPasswordAddConfirmBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWithdrawPasswordAddConfirmBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing parent without attaching lets the inflater take layout params from it, and the call
    // still returns the inflated root rather than the parent, which bind needs. Attaching is then
    // done by hand, so attachToParent true with a null parent fails with a NullPointerException
    // from addView.
    View root = inflater.inflate(R.layout.fragment_withdraw_password_add_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWithdrawPasswordAddConfirmBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is assigned before each lookup so that, after a break out of the labeled block, it
      // still names the view that was not found.
      id = R.id.btn_confirm;
      FillButton confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      // The root itself serves as the content layout, so no lookup is made. A root that is not a
      // LinearLayout fails here with a ClassCastException instead of the missing-view message.
      LinearLayout contentLayout = (LinearLayout) rootView;

      id = com.appsflyer.R.id.content;
      TextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      return new FragmentWithdrawPasswordAddConfirmBinding((LinearLayout) rootView, confirmButton,
          contentLayout, contentText);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message. Only
    // the first missing view in lookup order is reported, because the block exits at the first
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
