/*
 * Wraps the item_pay_channel layout, a LinearLayout holding a colour view and a channel label, and
 * exposes both as final fields. The inflate overloads funnel into bind, which looks up the two
 * children by id and throws, naming the first one that is absent.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;

public final class ItemPayChannelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as plain View, so any view class declared under pay_method_color binds without a type
   * error.
   */
  @NonNull
  public final View payMethodColor;

  @NonNull
  public final TextView payChannelText;

  private ItemPayChannelBinding(@NonNull LinearLayout rootView, @NonNull View payMethodColor,
      @NonNull TextView payChannelText) {
    this.rootView = rootView;
    this.payMethodColor = payMethodColor;
    this.payChannelText = payChannelText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPayChannelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPayChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false, the root stays detached but still carries layout params built
    // from the given parent.
    View root = inflater.inflate(R.layout.item_pay_channel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPayChannelBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a failed lookup can be reported by name.
    int id;
    missingId: {
      // pay_method_color is checked before tv_pay_channel, so when both are missing the message
      // names pay_method_color.
      id = R.id.pay_method_color;
      View payMethodColor = ViewBindings.findChildViewById(rootView, id);
      if (payMethodColor == null) {
        break missingId;
      }

      id = R.id.tv_pay_channel;
      TextView payChannelText = ViewBindings.findChildViewById(rootView, id);
      if (payChannelText == null) {
        break missingId;
      }

      return new ItemPayChannelBinding((LinearLayout) rootView, payMethodColor, payChannelText);
    }
    // The message carries the full resource name of the first missing id, for example ending in
    // id/tv_pay_channel when only the label is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
