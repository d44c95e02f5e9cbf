/*
 * Binds the fiat filter dialog layout, rooted at a ConstraintLayout, to typed fields for its
 * nineteen required children: three label texts, a close image, three LinearLayout rows, a
 * RecyclerView, confirm, reset and title texts, five status texts and three trade-type texts.
 * inflate loads the layout and passes the root to bind, which looks each child up by id in a fixed
 * order. bind builds the binding through the private constructor when all are present and
 * otherwise throws, naming the first id not found.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;

public final class DialogFragmentFiatFilterBinding implements ViewBinding {
  /**
   * Private and read through getRoot, which returns it with its ConstraintLayout type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as TextView, like ivStatusLabel and ivTradeTypeLabel, so text setters apply to it;
   * ivClose is the only ImageView in this binding.
   */
  @NonNull
  public final TextView ivAssetTypeLabel;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView ivStatusLabel;

  @NonNull
  public final TextView ivTradeTypeLabel;

  /**
   * The status text fields are looked up from the root view rather than through these rows, so
   * bind needs both rows and all five texts to exist somewhere under the root.
   */
  @NonNull
  public final LinearLayout llOrderStatusFilter1;

  @NonNull
  public final LinearLayout llOrderStatusFilter2;

  @NonNull
  public final LinearLayout llTradeTypeFilter;

  /**
   * bind checks only that this view exists; nothing here sets an adapter or layout manager, so it
   * lists nothing until the caller supplies them.
   */
  @NonNull
  public final RecyclerView rvAssetTypeFilter;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvReset;

  /**
   * The five status texts are independent fields, and this binding keeps no selection state, so
   * which one is chosen has to be tracked by the caller.
   */
  @NonNull
  public final TextView tvStatusAll;

  @NonNull
  public final TextView tvStatusApproved;

  @NonNull
  public final TextView tvStatusDeclined;

  @NonNull
  public final TextView tvStatusPending;

  @NonNull
  public final TextView tvStatusRefunded;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTradeTypeAll;

  @NonNull
  public final TextView tvTradeTypeBuy;

  @NonNull
  public final TextView tvTradeTypeSell;

  /**
   * Takes the root plus nineteen children in the order bind finds them; bind is the only caller,
   * so every argument has already passed a null check.
   */
  private DialogFragmentFiatFilterBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView ivAssetTypeLabel, @NonNull ImageView ivClose,
      @NonNull TextView ivStatusLabel, @NonNull TextView ivTradeTypeLabel,
      @NonNull LinearLayout llOrderStatusFilter1, @NonNull LinearLayout llOrderStatusFilter2,
      @NonNull LinearLayout llTradeTypeFilter, @NonNull RecyclerView rvAssetTypeFilter,
      @NonNull TextView tvConfirm, @NonNull TextView tvReset, @NonNull TextView tvStatusAll,
      @NonNull TextView tvStatusApproved, @NonNull TextView tvStatusDeclined,
      @NonNull TextView tvStatusPending, @NonNull TextView tvStatusRefunded,
      @NonNull TextView tvTitle, @NonNull TextView tvTradeTypeAll, @NonNull TextView tvTradeTypeBuy,
      @NonNull TextView tvTradeTypeSell) {
    this.rootView = rootView;
    this.ivAssetTypeLabel = ivAssetTypeLabel;
    this.ivClose = ivClose;
    this.ivStatusLabel = ivStatusLabel;
    this.ivTradeTypeLabel = ivTradeTypeLabel;
    this.llOrderStatusFilter1 = llOrderStatusFilter1;
    this.llOrderStatusFilter2 = llOrderStatusFilter2;
    this.llTradeTypeFilter = llTradeTypeFilter;
    this.rvAssetTypeFilter = rvAssetTypeFilter;
    this.tvConfirm = tvConfirm;
    this.tvReset = tvReset;
    this.tvStatusAll = tvStatusAll;
    this.tvStatusApproved = tvStatusApproved;
    this.tvStatusDeclined = tvStatusDeclined;
    this.tvStatusPending = tvStatusPending;
    this.tvStatusRefunded = tvStatusRefunded;
    this.tvTitle = tvTitle;
    this.tvTradeTypeAll = tvTradeTypeAll;
    this.tvTradeTypeBuy = tvTradeTypeBuy;
    this.tvTradeTypeSell = tvTradeTypeSell;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentFiatFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentFiatFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent without attaching so the root itself comes back for bind;
    // attachToParent true then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.dialog_fragment_fiat_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentFiatFilterBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it naming the first missing view: if only
    // tvTradeTypeSell, the last lookup, is missing, the eighteen before it all run and the message
    // names tvTradeTypeSell.
    missingId: {
      id = R.id.ivAssetTypeLabel;
      TextView ivAssetTypeLabel = ViewBindings.findChildViewById(rootView, id);
      if (ivAssetTypeLabel == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivStatusLabel;
      TextView ivStatusLabel = ViewBindings.findChildViewById(rootView, id);
      if (ivStatusLabel == null) {
        break missingId;
      }

      id = R.id.ivTradeTypeLabel;
      TextView ivTradeTypeLabel = ViewBindings.findChildViewById(rootView, id);
      if (ivTradeTypeLabel == null) {
        break missingId;
      }

      id = R.id.llOrderStatusFilter1;
      LinearLayout llOrderStatusFilter1 = ViewBindings.findChildViewById(rootView, id);
      if (llOrderStatusFilter1 == null) {
        break missingId;
      }

      id = R.id.llOrderStatusFilter2;
      LinearLayout llOrderStatusFilter2 = ViewBindings.findChildViewById(rootView, id);
      if (llOrderStatusFilter2 == null) {
        break missingId;
      }

      id = R.id.llTradeTypeFilter;
      LinearLayout llTradeTypeFilter = ViewBindings.findChildViewById(rootView, id);
      if (llTradeTypeFilter == null) {
        break missingId;
      }

      id = R.id.rvAssetTypeFilter;
      RecyclerView rvAssetTypeFilter = ViewBindings.findChildViewById(rootView, id);
      if (rvAssetTypeFilter == null) {
        break missingId;
      }

      id = R.id.tvConfirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tvReset;
      TextView tvReset = ViewBindings.findChildViewById(rootView, id);
      if (tvReset == null) {
        break missingId;
      }

      // Ids mix snake case, from tv_status_all to tv_status_pending, with camel case from
      // tvStatusRefunded on, while the fields are camel case throughout; renaming a layout id
      // means changing the matching R.id reference here.
      id = R.id.tv_status_all;
      TextView tvStatusAll = ViewBindings.findChildViewById(rootView, id);
      if (tvStatusAll == null) {
        break missingId;
      }

      id = R.id.tv_status_approved;
      TextView tvStatusApproved = ViewBindings.findChildViewById(rootView, id);
      if (tvStatusApproved == null) {
        break missingId;
      }

      id = R.id.tv_status_declined;
      TextView tvStatusDeclined = ViewBindings.findChildViewById(rootView, id);
      if (tvStatusDeclined == null) {
        break missingId;
      }

      id = R.id.tv_status_pending;
      TextView tvStatusPending = ViewBindings.findChildViewById(rootView, id);
      if (tvStatusPending == null) {
        break missingId;
      }

      id = R.id.tvStatusRefunded;
      TextView tvStatusRefunded = ViewBindings.findChildViewById(rootView, id);
      if (tvStatusRefunded == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvTradeTypeAll;
      TextView tvTradeTypeAll = ViewBindings.findChildViewById(rootView, id);
      if (tvTradeTypeAll == null) {
        break missingId;
      }

      id = R.id.tvTradeTypeBuy;
      TextView tvTradeTypeBuy = ViewBindings.findChildViewById(rootView, id);
      if (tvTradeTypeBuy == null) {
        break missingId;
      }

      id = R.id.tvTradeTypeSell;
      TextView tvTradeTypeSell = ViewBindings.findChildViewById(rootView, id);
      if (tvTradeTypeSell == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the bound root is not a ConstraintLayout.
      return new DialogFragmentFiatFilterBinding((ConstraintLayout) rootView, ivAssetTypeLabel,
          ivClose, ivStatusLabel, ivTradeTypeLabel, llOrderStatusFilter1, llOrderStatusFilter2,
          llTradeTypeFilter, rvAssetTypeFilter, tvConfirm, tvReset, tvStatusAll, tvStatusApproved,
          tvStatusDeclined, tvStatusPending, tvStatusRefunded, tvTitle, tvTradeTypeAll,
          tvTradeTypeBuy, tvTradeTypeSell);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix followed by the resource name getResourceName returns for
    // the missing id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
