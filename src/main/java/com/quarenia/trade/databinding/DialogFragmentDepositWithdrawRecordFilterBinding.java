/*
 * Binds the deposit and withdraw record filter layout to typed fields: a close image, a radio
 * group with three radio buttons, an asset view, confirm and reset buttons, and two labels under a
 * LinearLayout root. Both inflate methods pass the new view to bind. bind looks up the ten
 * children in a fixed order and builds the binding only when all are found; otherwise it throws
 * with the resource name of the first missing id.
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
import com.quarenia.trade.widget.TextWithDrawableView;
import com.quarenia.uicommon.view.button.FillButton;
import com.quarenia.uicommon.view.button.OutlineButton;

public final class DialogFragmentDepositWithdrawRecordFilterBinding implements ViewBinding {
  /**
   * Root of the layout, exposed by getRoot as a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  /**
   * The three radio buttons are held apart from rgTypeFilter, so each can be read or checked
   * directly without searching the group.
   */
  @NonNull
  public final RadioButton rbTypeAll;

  @NonNull
  public final RadioButton rbTypeLocal;

  @NonNull
  public final RadioButton rbTypeOnChain;

  @NonNull
  public final RadioGroup rgTypeFilter;

  /**
   * Typed as TextWithDrawableView, so callers can use that class's own methods without a cast.
   */
  @NonNull
  public final TextWithDrawableView tvAsset;

  @NonNull
  public final FillButton tvConfirm;

  @NonNull
  public final OutlineButton tvReset;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTypeLabel;

  /**
   * Private and reached only through bind, after every one of the ten views was checked as
   * non-null.
   */
  private DialogFragmentDepositWithdrawRecordFilterBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivClose, @NonNull RadioButton rbTypeAll,
      @NonNull RadioButton rbTypeLocal, @NonNull RadioButton rbTypeOnChain,
      @NonNull RadioGroup rgTypeFilter, @NonNull TextWithDrawableView tvAsset,
      @NonNull FillButton tvConfirm, @NonNull OutlineButton tvReset, @NonNull TextView tvTitle,
      @NonNull TextView tvTypeLabel) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.rbTypeAll = rbTypeAll;
    this.rbTypeLocal = rbTypeLocal;
    this.rbTypeOnChain = rbTypeOnChain;
    this.rgTypeFilter = rgTypeFilter;
    this.tvAsset = tvAsset;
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
  public static DialogFragmentDepositWithdrawRecordFilterBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentDepositWithdrawRecordFilterBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplying parent lets the inflater make layout params for it while attaching is left to the
    // caller's flag; attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.dialog_fragment_deposit_withdraw_record_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentDepositWithdrawRecordFilterBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.iv_close;
      // Every lookup searches from rootView, so the radio buttons are found even though they are
      // sought before rgTypeFilter. The first null ends the search: if rb_type_local is absent,
      // the error names rb_type_local and the seven views after it are not looked up.
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.rb_type_all;
      RadioButton rbTypeAll = ViewBindings.findChildViewById(rootView, id);
      if (rbTypeAll == null) {
        break missingId;
      }

      id = R.id.rb_type_local;
      RadioButton rbTypeLocal = ViewBindings.findChildViewById(rootView, id);
      if (rbTypeLocal == null) {
        break missingId;
      }

      id = R.id.rb_type_on_chain;
      RadioButton rbTypeOnChain = ViewBindings.findChildViewById(rootView, id);
      if (rbTypeOnChain == null) {
        break missingId;
      }

      id = R.id.rg_type_filter;
      RadioGroup rgTypeFilter = ViewBindings.findChildViewById(rootView, id);
      if (rgTypeFilter == null) {
        break missingId;
      }

      id = R.id.tv_asset;
      TextWithDrawableView tvAsset = ViewBindings.findChildViewById(rootView, id);
      if (tvAsset == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      // These two lookups bind to FillButton and OutlineButton, not TextView. A view with this id
      // that is not of the field's type fails with ClassCastException rather than the missing-view
      // message.
      FillButton tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_reset;
      OutlineButton tvReset = ViewBindings.findChildViewById(rootView, id);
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

      // Casts the root to LinearLayout; any other root type throws ClassCastException here.
      return new DialogFragmentDepositWithdrawRecordFilterBinding((LinearLayout) rootView, ivClose,
          rbTypeAll, rbTypeLocal, rbTypeOnChain, rgTypeFilter, tvAsset, tvConfirm, tvReset, tvTitle,
          tvTypeLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
