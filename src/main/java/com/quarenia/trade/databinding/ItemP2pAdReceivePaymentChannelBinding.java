/*
 * Binds the views of a P2P ad payment channel row with a check box, two texts and a colour view
 * under a ConstraintLayout root. inflate creates the row and hands it to bind, which looks up the
 * children in order and throws at the first one missing. The layout field is not looked up: bind
 * sets it to the root itself, so layout and getRoot refer to the same object.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;

public final class ItemP2pAdReceivePaymentChannelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatCheckBox checkBox;

  /**
   * Holds the same object as rootView, because bind casts the root for this field rather than
   * searching for a child.
   */
  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final TextView tvPaymentForm;

  @NonNull
  public final TextView tvPaymentMethod;

  @NonNull
  public final View viewColor;

  private ItemP2pAdReceivePaymentChannelBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatCheckBox checkBox, @NonNull ConstraintLayout layout,
      @NonNull TextView tvPaymentForm, @NonNull TextView tvPaymentMethod, @NonNull View viewColor) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.layout = layout;
    this.tvPaymentForm = tvPaymentForm;
    this.tvPaymentMethod = tvPaymentMethod;
    this.viewColor = viewColor;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemP2pAdReceivePaymentChannelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemP2pAdReceivePaymentChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The row is inflated detached, with parent used only for layout params; attaching by hand
    // then requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_p2p_ad_receive_payment_channel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemP2pAdReceivePaymentChannelBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The checkBox field is bound from the cb_checkbox id, so renaming that id in the layout
      // breaks this lookup.
      id = R.id.cb_checkbox;
      AppCompatCheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      // Cast before the remaining lookups, so a root that is not a ConstraintLayout throws
      // ClassCastException here, even if a later child is also missing.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      id = R.id.tv_payment_form;
      TextView tvPaymentForm = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentForm == null) {
        break missingId;
      }

      id = R.id.tv_payment_method;
      TextView tvPaymentMethod = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentMethod == null) {
        break missingId;
      }

      id = R.id.view_color;
      View viewColor = ViewBindings.findChildViewById(rootView, id);
      if (viewColor == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as layout.
      return new ItemP2pAdReceivePaymentChannelBinding((ConstraintLayout) rootView, checkBox,
          layout, tvPaymentForm, tvPaymentMethod, viewColor);
    }
    // Reached only by a break from a failed child lookup; the message names that id, for example
    // tv_payment_method if the check box and tv_payment_form resolved.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
