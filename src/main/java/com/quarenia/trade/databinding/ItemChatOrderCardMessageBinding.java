/*
 * Binds a chat order card message item with a ConstraintLayout root, holding one LinearLayout and
 * six text views for order id, payment, receive amount, side, time and unit. inflate inflates the
 * layout and passes it to bind, which resolves all seven children by id in field order. bind
 * returns a full binding or throws naming the first view not found. The references stay fixed
 * after construction, so callers set text on these views and do not look them up again.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;

/**
 * The views of item chat order card message that the code reads.
 */
public final class ItemChatOrderCardMessageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A LinearLayout, unlike the other fields, which are all TextViews.
   */
  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView orderIdText;

  @NonNull
  public final TextView paymentText;

  @NonNull
  public final TextView receiveText;

  @NonNull
  public final TextView sideText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView unitText;

  /**
   * Argument order matches the lookup order in bind, from contentLayout through unitText.
   */
  private ItemChatOrderCardMessageBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout contentLayout, @NonNull TextView orderIdText, @NonNull TextView paymentText, @NonNull TextView receiveText, @NonNull TextView sideText, @NonNull TextView timeText, @NonNull TextView unitText) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.orderIdText = orderIdText;
    this.paymentText = paymentText;
    this.receiveText = receiveText;
    this.sideText = sideText;
    this.timeText = timeText;
    this.unitText = unitText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatOrderCardMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // Always passes no parent and no attach, leaving the caller to place getRoot.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatOrderCardMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the parent to the inflater lets it compute the root's layout params; the separate
    // addView below attaches only on request.
    View root = inflater.inflate(R.layout.item_chat_order_card_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatOrderCardMessageBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before searching for it, so a break reports the view being sought.
    // With both payment and time missing, only payment's id is reported, because payment is
    // checked first.
    missingId: {
      id = R.id.content_layout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.order_id_text;
      TextView orderIdText = ViewBindings.findChildViewById(rootView, id);
      if (orderIdText == null) {
        break missingId;
      }

      id = R.id.payment_text;
      TextView paymentText = ViewBindings.findChildViewById(rootView, id);
      if (paymentText == null) {
        break missingId;
      }

      id = R.id.receive_text;
      TextView receiveText = ViewBindings.findChildViewById(rootView, id);
      if (receiveText == null) {
        break missingId;
      }

      id = R.id.side_text;
      TextView sideText = ViewBindings.findChildViewById(rootView, id);
      if (sideText == null) {
        break missingId;
      }

      id = R.id.time_text;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      // The final lookup; past it, all seven references are known non-null.
      id = R.id.unit_text;
      TextView unitText = ViewBindings.findChildViewById(rootView, id);
      if (unitText == null) {
        break missingId;
      }

      // Requires a ConstraintLayout root; a different root type throws ClassCastException here.
      return new ItemChatOrderCardMessageBinding((ConstraintLayout) rootView, contentLayout, orderIdText, paymentText, receiveText, sideText, timeText, unitText);
    }
    // Converts the failed id to its resource name so the NullPointerException identifies which
    // view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
