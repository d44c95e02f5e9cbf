/*
 * Wraps the inflated withdraw-address-save dialog layout and gives typed references to its nine
 * required child views. Callers either inflate the layout with one of the two inflate methods or
 * pass an already inflated view to bind. Both routes end in bind, which looks up every child by id
 * and then either builds the binding or throws. The binding keeps no state beyond its final view
 * references, so every field stays non-null once an instance exists.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;

/**
 * Instances come only from bind, because the constructor is private; each one pairs a root
 * LinearLayout with the children found beneath it.
 */
public final class DialogFragmentWithdrawAddressSaveBinding implements ViewBinding {
  /**
   * The layout's top view, returned by getRoot; bind casts it to LinearLayout, so the layout must
   * use that root type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final AppCompatCheckBox cbUniversalAddress;

  @NonNull
  public final EditText etRemark;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout llUniversal;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvAddressLabel;

  @NonNull
  public final TextView tvOutLength;

  @NonNull
  public final TextView tvTitle;

  /**
   * Stores the views exactly as bind found them and does no lookup or checking of its own.
   */
  private DialogFragmentWithdrawAddressSaveBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnConfirm, @NonNull AppCompatCheckBox cbUniversalAddress,
      @NonNull EditText etRemark, @NonNull ImageView ivClose, @NonNull LinearLayout llUniversal,
      @NonNull TextView tvAddress, @NonNull TextView tvAddressLabel, @NonNull TextView tvOutLength,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.cbUniversalAddress = cbUniversalAddress;
    this.etRemark = etRemark;
    this.ivClose = ivClose;
    this.llUniversal = llUniversal;
    this.tvAddress = tvAddress;
    this.tvAddressLabel = tvAddressLabel;
    this.tvOutLength = tvOutLength;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and stays
   * detached.
   */
  @NonNull
  public static DialogFragmentWithdrawAddressSaveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentWithdrawAddressSaveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach forced to false so parent only supplies layout params; the attach is
    // done by addView below, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_fragment_withdraw_address_save, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional attach, so the root is already inside parent when the child
    // lookups happen.
    return bind(root);
  }

  @NonNull
  public static DialogFragmentWithdrawAddressSaveBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is named in the exception.
    int id;
    // Breaking out of this block skips the return and leaves id holding the value from the lookup
    // that failed.
    missingId: {
      id = R.id.btn_confirm;
      Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.cb_universal_address;
      AppCompatCheckBox cbUniversalAddress = ViewBindings.findChildViewById(rootView, id);
      if (cbUniversalAddress == null) {
        break missingId;
      }

      id = R.id.et_remark;
      EditText etRemark = ViewBindings.findChildViewById(rootView, id);
      if (etRemark == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ll_universal;
      LinearLayout llUniversal = ViewBindings.findChildViewById(rootView, id);
      if (llUniversal == null) {
        break missingId;
      }

      id = R.id.tv_address;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_address_label;
      TextView tvAddressLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvAddressLabel == null) {
        break missingId;
      }

      id = R.id.tv_out_length;
      TextView tvOutLength = ViewBindings.findChildViewById(rootView, id);
      if (tvOutLength == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded; the cast throws ClassCastException if
      // rootView is not a LinearLayout.
      return new DialogFragmentWithdrawAddressSaveBinding((LinearLayout) rootView, btnConfirm,
          cbUniversalAddress, etRemark, ivClose, llUniversal, tvAddress, tvAddressLabel,
          tvOutLength, tvTitle);
    }
    // For example, if et_remark were absent, id would still be R.id.et_remark here, and the
    // message would end with its full name in package:id/et_remark form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
