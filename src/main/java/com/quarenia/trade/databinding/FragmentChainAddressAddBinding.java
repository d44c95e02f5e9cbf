/*
 * Wraps a layout whose root is a LinearLayout and exposes its address, memo and remark inputs,
 * chain, asset and address-type rows, QR-code icons and labels as typed fields. Callers either
 * call inflate, which inflates R.layout.fragment_chain_address_add and passes the result to bind,
 * or call bind directly on a view they already inflated. bind looks up every child by id in a
 * fixed order, stops at the first one it cannot find and throws with that id's resource name. When
 * every lookup succeeds, the private constructor stores the root and all the children, so a
 * returned binding holds no null field.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quarenia.trade.play.R;
import com.quarenia.trade.widget.AddressExtrasLayout;
import com.quarenia.trade.widget.edittext.ClearEditText;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * All fields are final and set once in the constructor, so an instance keeps the references it was
 * built with; views replaced in the hierarchy later are not reflected here, and a new tree needs a
 * new bind call.
 */
public final class FragmentChainAddressAddBinding implements ViewBinding {
  /**
   * The view handed to bind, cast to LinearLayout; getRoot returns it.
   */
  @NonNull
  private final LinearLayout rootLayout;

  /**
   * Like every public field below, set once from the bind lookup for its id (here
   * R.id.address_extras_layout), and non-null because bind throws before constructing if that
   * lookup fails.
   */
  @NonNull
  public final AddressExtrasLayout addressExtrasLayout;

  @NonNull
  public final ClearEditText etAddress;

  @NonNull
  public final ClearEditText etMemo;

  @NonNull
  public final ClearEditText etRemark;

  @NonNull
  public final FrameLayout flAddress;

  @NonNull
  public final FrameLayout flAddressType;

  @NonNull
  public final FrameLayout flAsset;

  @NonNull
  public final FrameLayout flChain;

  @NonNull
  public final FrameLayout flMemo;

  @NonNull
  public final ImageView ivAddressQrCode;

  @NonNull
  public final ImageView ivAddressTypeArrow;

  @NonNull
  public final ImageView ivAssetArrow;

  @NonNull
  public final ImageView ivChainArrow;

  @NonNull
  public final ImageView ivMemoQrCode;

  @NonNull
  public final TextView tvAddressIllegal;

  @NonNull
  public final TextView tvAddressLabel;

  @NonNull
  public final TextView tvAddressType;

  @NonNull
  public final TextView tvAddressTypeLabel;

  @NonNull
  public final TextView tvAsset;

  @NonNull
  public final TextView tvAssetLabel;

  @NonNull
  public final TextView tvChain;

  @NonNull
  public final TextView tvChainLabel;

  @NonNull
  public final TextView tvCommonAddressTip;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvMemoLabel;

  @NonNull
  public final TextView tvRemarkLabel;

  @NonNull
  public final TextView tvRemarkWarning;

  /**
   * Private, so the only path to an instance is bind, which calls this after all 27 child lookups
   * succeed. Arguments are positional and many share a type, with 13 TextViews in a row, so a
   * swapped pair in the call at the end of bind still compiles and silently wires views to the
   * wrong fields.
   */
  private FragmentChainAddressAddBinding(@NonNull LinearLayout rootLayout,
      @NonNull AddressExtrasLayout addressExtrasLayout, @NonNull ClearEditText etAddress,
      @NonNull ClearEditText etMemo, @NonNull ClearEditText etRemark,
      @NonNull FrameLayout flAddress, @NonNull FrameLayout flAddressType,
      @NonNull FrameLayout flAsset, @NonNull FrameLayout flChain, @NonNull FrameLayout flMemo,
      @NonNull ImageView ivAddressQrCode, @NonNull ImageView ivAddressTypeArrow,
      @NonNull ImageView ivAssetArrow, @NonNull ImageView ivChainArrow,
      @NonNull ImageView ivMemoQrCode, @NonNull TextView tvAddressIllegal,
      @NonNull TextView tvAddressLabel, @NonNull TextView tvAddressType,
      @NonNull TextView tvAddressTypeLabel, @NonNull TextView tvAsset,
      @NonNull TextView tvAssetLabel, @NonNull TextView tvChain, @NonNull TextView tvChainLabel,
      @NonNull TextView tvCommonAddressTip, @NonNull TextView tvConfirm,
      @NonNull TextView tvMemoLabel, @NonNull TextView tvRemarkLabel,
      @NonNull TextView tvRemarkWarning) {
    this.rootLayout = rootLayout;
    this.addressExtrasLayout = addressExtrasLayout;
    this.etAddress = etAddress;
    this.etMemo = etMemo;
    this.etRemark = etRemark;
    this.flAddress = flAddress;
    this.flAddressType = flAddressType;
    this.flAsset = flAsset;
    this.flChain = flChain;
    this.flMemo = flMemo;
    this.ivAddressQrCode = ivAddressQrCode;
    this.ivAddressTypeArrow = ivAddressTypeArrow;
    this.ivAssetArrow = ivAssetArrow;
    this.ivChainArrow = ivChainArrow;
    this.ivMemoQrCode = ivMemoQrCode;
    this.tvAddressIllegal = tvAddressIllegal;
    this.tvAddressLabel = tvAddressLabel;
    this.tvAddressType = tvAddressType;
    this.tvAddressTypeLabel = tvAddressTypeLabel;
    this.tvAsset = tvAsset;
    this.tvAssetLabel = tvAssetLabel;
    this.tvChain = tvChain;
    this.tvChainLabel = tvChainLabel;
    this.tvCommonAddressTip = tvCommonAddressTip;
    this.tvConfirm = tvConfirm;
    this.tvMemoLabel = tvMemoLabel;
    this.tvRemarkLabel = tvRemarkLabel;
    this.tvRemarkWarning = tvRemarkWarning;
  }

  /**
   * Returns the stored root, narrowed to LinearLayout from the View type the ViewBinding interface
   * declares.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  /**
   * Inflates with no parent and no attachment, so the root's layout_ attributes from XML are not
   * turned into layout params; a container that adds the root later supplies its own defaults.
   */
  @NonNull
  public static FragmentChainAddressAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChainAddressAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params for the root, while false stops
    // the inflater from attaching; attaching by hand below keeps root as the inflated LinearLayout
    // instead of the parent that inflate returns when it attaches.
    View root = inflater.inflate(R.layout.fragment_chain_address_add, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the view is attached, so a missing id throws with the root already added to
    // parent.
    return bind(root);
  }

  /**
   * Accepts a view already inflated from this layout and resolves all children beneath it; the
   * root must be a LinearLayout for the cast at the end to succeed.
   */
  @NonNull
  public static FragmentChainAddressAddBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the id of the
    // lookup that just failed.
    int id;
    // Each lookup assigns id first and breaks out on null; the block ends in a return, so reaching
    // the code after it means exactly one id was not found.
    missingId: {
      // Lookups run in this fixed order and stop at the first miss. If et_memo were absent,
      // address_extras_layout and et_address would be found, id would be set to R.id.et_memo, the
      // null check would break, and later ids such as et_remark would never be looked up or
      // reported.
      id = R.id.address_extras_layout;
      AddressExtrasLayout addressExtrasLayout = ViewBindings.findChildViewById(rootView, id);
      if (addressExtrasLayout == null) {
        break missingId;
      }

      id = R.id.et_address;
      ClearEditText etAddress = ViewBindings.findChildViewById(rootView, id);
      if (etAddress == null) {
        break missingId;
      }

      id = R.id.et_memo;
      ClearEditText etMemo = ViewBindings.findChildViewById(rootView, id);
      if (etMemo == null) {
        break missingId;
      }

      id = R.id.et_remark;
      ClearEditText etRemark = ViewBindings.findChildViewById(rootView, id);
      if (etRemark == null) {
        break missingId;
      }

      id = R.id.fl_address;
      FrameLayout flAddress = ViewBindings.findChildViewById(rootView, id);
      if (flAddress == null) {
        break missingId;
      }

      id = R.id.fl_address_type;
      FrameLayout flAddressType = ViewBindings.findChildViewById(rootView, id);
      if (flAddressType == null) {
        break missingId;
      }

      id = R.id.fl_asset;
      FrameLayout flAsset = ViewBindings.findChildViewById(rootView, id);
      if (flAsset == null) {
        break missingId;
      }

      id = R.id.fl_chain;
      FrameLayout flChain = ViewBindings.findChildViewById(rootView, id);
      if (flChain == null) {
        break missingId;
      }

      id = R.id.fl_memo;
      FrameLayout flMemo = ViewBindings.findChildViewById(rootView, id);
      if (flMemo == null) {
        break missingId;
      }

      id = R.id.iv_address_qr_code;
      ImageView ivAddressQrCode = ViewBindings.findChildViewById(rootView, id);
      if (ivAddressQrCode == null) {
        break missingId;
      }

      id = R.id.iv_address_type_arrow;
      ImageView ivAddressTypeArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivAddressTypeArrow == null) {
        break missingId;
      }

      id = R.id.iv_asset_arrow;
      ImageView ivAssetArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivAssetArrow == null) {
        break missingId;
      }

      id = R.id.iv_chain_arrow;
      ImageView ivChainArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivChainArrow == null) {
        break missingId;
      }

      id = R.id.iv_memo_qr_code;
      ImageView ivMemoQrCode = ViewBindings.findChildViewById(rootView, id);
      if (ivMemoQrCode == null) {
        break missingId;
      }

      id = R.id.tv_address_illegal;
      TextView tvAddressIllegal = ViewBindings.findChildViewById(rootView, id);
      if (tvAddressIllegal == null) {
        break missingId;
      }

      id = R.id.tv_address_label;
      TextView tvAddressLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvAddressLabel == null) {
        break missingId;
      }

      id = R.id.tv_address_type;
      TextView tvAddressType = ViewBindings.findChildViewById(rootView, id);
      if (tvAddressType == null) {
        break missingId;
      }

      id = R.id.tv_address_type_label;
      TextView tvAddressTypeLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvAddressTypeLabel == null) {
        break missingId;
      }

      id = R.id.tv_asset;
      TextView tvAsset = ViewBindings.findChildViewById(rootView, id);
      if (tvAsset == null) {
        break missingId;
      }

      id = R.id.tv_asset_label;
      TextView tvAssetLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvAssetLabel == null) {
        break missingId;
      }

      id = R.id.tv_chain;
      TextView tvChain = ViewBindings.findChildViewById(rootView, id);
      if (tvChain == null) {
        break missingId;
      }

      id = R.id.tv_chain_label;
      TextView tvChainLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvChainLabel == null) {
        break missingId;
      }

      id = R.id.tv_common_address_tip;
      TextView tvCommonAddressTip = ViewBindings.findChildViewById(rootView, id);
      if (tvCommonAddressTip == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_memo_label;
      TextView tvMemoLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvMemoLabel == null) {
        break missingId;
      }

      id = R.id.tv_remark_label;
      TextView tvRemarkLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvRemarkLabel == null) {
        break missingId;
      }

      id = R.id.tv_remark_warning;
      TextView tvRemarkWarning = ViewBindings.findChildViewById(rootView, id);
      if (tvRemarkWarning == null) {
        break missingId;
      }

      // The cast happens only here, after all children are found, so a root of another type fails
      // with ClassCastException rather than with the missing-id error.
      return new FragmentChainAddressAddBinding((LinearLayout) rootView, addressExtrasLayout,
          etAddress, etMemo, etRemark, flAddress, flAddressType, flAsset, flChain, flMemo,
          ivAddressQrCode, ivAddressTypeArrow, ivAssetArrow, ivChainArrow, ivMemoQrCode,
          tvAddressIllegal, tvAddressLabel, tvAddressType, tvAddressTypeLabel, tvAsset,
          tvAssetLabel, tvChain, tvChainLabel, tvCommonAddressTip, tvConfirm, tvMemoLabel,
          tvRemarkLabel, tvRemarkWarning);
    }
    // Turns the numeric id into its full resource name in the form package:id/entry, for example
    // <package>:id/et_memo, which reads better in a crash log than the integer.
    String missingId = rootView.getResources().getResourceName(id);
    // The missing view is reported as a NullPointerException, and the message names only the first
    // missing id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
