/*
 * Binds the item_deposit_history_address layout, a ConstraintLayout with an address text, a copy
 * icon and a time text, to typed fields. inflate builds the tree and passes it to bind. bind looks
 * up iv_copy, tv_address and tv_time in that order and either returns a binding holding all three
 * or throws naming the first ID it could not find. The root is cast to ConstraintLayout, so a
 * layout with another root type fails with ClassCastException.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;

public final class ItemDepositHistoryAddressBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView addressView;

  @NonNull
  public final ImageView copyIcon;

  @NonNull
  public final TextView timeView;

  private ItemDepositHistoryAddressBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView addressView, @NonNull ImageView copyIcon, @NonNull TextView timeView) {
    this.rootView = rootView;
    this.addressView = addressView;
    this.copyIcon = copyIcon;
    this.timeView = timeView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDepositHistoryAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDepositHistoryAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used by the inflater only to produce matching layout params; attachment happens in
    // the addView below, and only when requested.
    View root = inflater.inflate(R.layout.item_deposit_history_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDepositHistoryAddressBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // The icon is checked first although it is the second constructor argument; for example, a
      // layout lacking both iv_copy and tv_time reports iv_copy.
      id = R.id.iv_copy;
      ImageView copyIcon = ViewBindings.findChildViewById(rootView, id);
      if (copyIcon == null) {
        break missingId;
      }

      id = R.id.tv_address;
      TextView addressView = ViewBindings.findChildViewById(rootView, id);
      if (addressView == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView timeView = ViewBindings.findChildViewById(rootView, id);
      if (timeView == null) {
        break missingId;
      }

      // Arguments are passed in constructor order, address before icon, which differs from the
      // lookup order above; both text views share a type, so swapping them here would still
      // compile.
      return new ItemDepositHistoryAddressBinding((ConstraintLayout) rootView, addressView, copyIcon,
          timeView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
