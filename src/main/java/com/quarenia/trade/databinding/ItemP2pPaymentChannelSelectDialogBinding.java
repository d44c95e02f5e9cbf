/*
 * Binds a row of the payment-channel selection dialog, which holds a checkbox and a name text, to
 * typed references. inflate builds the row from its layout and passes the root to bind. bind looks
 * up both children by id and throws, naming the id, if either is absent. The binding keeps only
 * final references to the LinearLayout root and the two children.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;

public final class ItemP2pPaymentChannelSelectDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox cbCheckbox;

  @NonNull
  public final TextView tvName;

  private ItemP2pPaymentChannelSelectDialogBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox cbCheckbox, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.cbCheckbox = cbCheckbox;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemP2pPaymentChannelSelectDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the row has no container layout params until a
    // caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemP2pPaymentChannelSelectDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced off here and done below when requested, so bind always receives the row's
    // own root. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.item_p2p_payment_channel_select_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemP2pPaymentChannelSelectDialogBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block with its id for the error below.
    int id;
    // The checkbox is checked first, so if both views are missing the error names cb_checkbox.
    missingId: {
      id = R.id.cb_checkbox;
      CheckBox cbCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (cbCheckbox == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; another root type throws ClassCastException instead
      // of the missing-view error.
      return new ItemP2pPaymentChannelSelectDialogBinding((LinearLayout) rootView, cbCheckbox,
          tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
