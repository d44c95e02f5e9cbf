/*
 * Holds typed references to the views of the strategy filter dialog layout, including a
 * RadioGroup, three RadioButtons and a SelectorCommonView. inflate builds the tree and passes its
 * root to bind, which resolves each child by ID, throws a NullPointerException naming the first ID
 * not found, and otherwise creates the instance. Nothing here reads or sets which radio button is
 * checked; the fields only expose the views.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;
import com.quarenia.trade.widget.selecor.SelectorCommonView;

public final class DialogFragmentMyStrategyFilterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RadioButton rbTypeAll;

  @NonNull
  public final RadioButton rbTypeAutoInvest;

  @NonNull
  public final RadioButton rbTypeSpotGrid;

  /**
   * The group and its three buttons are separate fields, each looked up on its own under the root;
   * this code does not check that the buttons sit inside the group.
   */
  @NonNull
  public final RadioGroup rgTypeFilter;

  @NonNull
  public final SelectorCommonView scvStatus;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvReset;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTypeLabel;

  /**
   * Private, so only bind creates an instance, and it does so only once all ten lookups have
   * succeeded.
   */
  private DialogFragmentMyStrategyFilterBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivClose, @NonNull RadioButton rbTypeAll,
      @NonNull RadioButton rbTypeAutoInvest, @NonNull RadioButton rbTypeSpotGrid,
      @NonNull RadioGroup rgTypeFilter, @NonNull SelectorCommonView scvStatus,
      @NonNull TextView tvConfirm, @NonNull TextView tvReset, @NonNull TextView tvTitle,
      @NonNull TextView tvTypeLabel) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.rbTypeAll = rbTypeAll;
    this.rbTypeAutoInvest = rbTypeAutoInvest;
    this.rbTypeSpotGrid = rbTypeSpotGrid;
    this.rgTypeFilter = rgTypeFilter;
    this.scvStatus = scvStatus;
    this.tvConfirm = tvConfirm;
    this.tvReset = tvReset;
    this.tvTitle = tvTitle;
    this.tvTypeLabel = tvTypeLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentMyStrategyFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached tree; with no parent, the XML root's layout_ attributes are not turned
    // into LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentMyStrategyFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout root itself; addView attaches
    // afterwards, and bind gets the same kind of argument either way.
    View root = inflater.inflate(R.layout.dialog_fragment_my_strategy_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentMyStrategyFilterBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing ID is reported.
    int id;
    // Each null result jumps to the end of this block, skipping the return and leaving id at the
    // ID that was not found.
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      // The rb_type_ IDs sort before rg_type_filter, so a missing button is reported ahead of a
      // missing group.
      id = R.id.rb_type_all;
      RadioButton rbTypeAll = ViewBindings.findChildViewById(rootView, id);
      if (rbTypeAll == null) {
        break missingId;
      }

      id = R.id.rb_type_auto_invest;
      RadioButton rbTypeAutoInvest = ViewBindings.findChildViewById(rootView, id);
      if (rbTypeAutoInvest == null) {
        break missingId;
      }

      id = R.id.rb_type_spot_grid;
      RadioButton rbTypeSpotGrid = ViewBindings.findChildViewById(rootView, id);
      if (rbTypeSpotGrid == null) {
        break missingId;
      }

      id = R.id.rg_type_filter;
      RadioGroup rgTypeFilter = ViewBindings.findChildViewById(rootView, id);
      if (rgTypeFilter == null) {
        break missingId;
      }

      id = R.id.scv_status;
      SelectorCommonView scvStatus = ViewBindings.findChildViewById(rootView, id);
      if (scvStatus == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_reset;
      TextView tvReset = ViewBindings.findChildViewById(rootView, id);
      if (tvReset == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_type_label;
      TextView tvTypeLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvTypeLabel == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's top element is not a LinearLayout, even
      // though every child lookup passed.
      return new DialogFragmentMyStrategyFilterBinding((LinearLayout) rootView, ivClose, rbTypeAll,
          rbTypeAutoInvest, rbTypeSpotGrid, rgTypeFilter, scvStatus, tvConfirm, tvReset, tvTitle,
          tvTypeLabel);
    }
    // The resource name, not the raw integer, goes into the message, so it names the ID, for
    // example one ending in id/scv_status.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
