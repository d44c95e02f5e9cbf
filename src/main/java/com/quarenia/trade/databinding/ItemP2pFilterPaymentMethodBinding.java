/*
 * Wraps an inflated item_p2p_filter_payment_method layout and gives typed access to its seven
 * child views under a ConstraintLayout root. Both inflate methods end in bind, which looks up
 * every child by ID, throws if any is absent, and otherwise passes them all to the private
 * constructor. Nothing here changes after construction, so one instance serves for the life of the
 * inflated view.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;

/**
 * The views of item p2p filter payment method that the code reads.
 */
public final class ItemP2pFilterPaymentMethodBinding implements ViewBinding {
  /**
   * Private and read only through getRoot; the public fields cover the children alone.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final TextView confirmButton;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final RecyclerView payChannelList;

  @NonNull
  public final TextView resetButton;

  @NonNull
  public final EditText searchInput;

  @NonNull
  public final CheckBox selectAllCheckBox;

  /**
   * Private, so every instance comes from bind after each argument has been checked for null;
   * arguments are matched by position, not by name.
   */
  private ItemP2pFilterPaymentMethodBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView closeIcon, @NonNull TextView confirmButton, @NonNull TextView nameText, @NonNull RecyclerView payChannelList, @NonNull TextView resetButton, @NonNull EditText searchInput, @NonNull CheckBox selectAllCheckBox) {
    this.rootView = rootView;
    this.closeIcon = closeIcon;
    this.confirmButton = confirmButton;
    this.nameText = nameText;
    this.payChannelList = payChannelList;
    this.resetButton = resetButton;
    this.searchInput = searchInput;
    this.selectAllCheckBox = selectAllCheckBox;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemP2pFilterPaymentMethodBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no LayoutParams built from a parent, so its layout_
    // attributes go unused until something else sets them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemP2pFilterPaymentMethodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false because inflating with true returns the parent rather than the new
    // view; the parent is used only to build LayoutParams, and attaching, when asked for, is done
    // by hand next.
    View root = inflater.inflate(R.layout.item_p2p_filter_payment_method, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemP2pFilterPaymentMethodBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search, so breaking out of this block leaves it naming the first child
    // not found; lookups after that one never run.
    missingId: {
      id = R.id.close_icon;
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.confirm_button;
      TextView confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.name_text;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.pay_channel_list;
      RecyclerView payChannelList = ViewBindings.findChildViewById(rootView, id);
      if (payChannelList == null) {
        break missingId;
      }

      id = R.id.reset_button;
      TextView resetButton = ViewBindings.findChildViewById(rootView, id);
      if (resetButton == null) {
        break missingId;
      }

      id = R.id.search_input;
      EditText searchInput = ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      id = R.id.select_all_check_box;
      CheckBox selectAllCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (selectAllCheckBox == null) {
        break missingId;
      }

      return new ItemP2pFilterPaymentMethodBinding((ConstraintLayout) rootView, closeIcon, confirmButton, nameText, payChannelList, resetButton, searchInput, selectAllCheckBox);
    }
    // Example: if close_icon is found but confirm_button is not, id holds R.id.confirm_button and
    // the message ends in a name of the form package:id/confirm_button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
