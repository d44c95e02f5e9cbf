/*
 * Binds the convert-confirm dialog layout to typed fields under a LinearLayout root. inflate
 * builds the tree from R.layout.dialog_fragment_convert_confirm and passes its root to bind. bind
 * resolves each required id in a fixed order and either returns a binding from the private
 * constructor or throws a NullPointerException naming the first id it could not find. Each view is
 * exposed under exactly one field. The binding only holds references and sets no text or listeners
 * itself.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;

public final class DialogFragmentConvertConfirmBinding implements ViewBinding {
  /**
   * Private and returned by getRoot, typed as LinearLayout because bind casts the root to that
   * class.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivClose;

  /**
   * A LinearLayout found under the root by ll_assets_pair. It is a separate view from rootView,
   * which getRoot returns.
   */
  @NonNull
  public final LinearLayout llAssetsPair;

  @NonNull
  public final TextView tvAmountLabel;

  @NonNull
  public final TextView tvAmountValue;

  @NonNull
  public final TextView tvAssetsPairLabel;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvCountDownTime;

  @NonNull
  public final TextView tvObtainLabel;

  @NonNull
  public final TextView tvObtainValue;

  @NonNull
  public final TextView tvProposedPriceLabel;

  @NonNull
  public final TextView tvProposedPriceValue;

  @NonNull
  public final TextView tvSourceAsset;

  @NonNull
  public final TextView tvTargetAsset;

  @NonNull
  public final TextView tvTitle;

  /**
   * Most parameters share the TextView type, so their order must match the call at the end of bind
   * exactly. A swapped pair would compile and attach fields to the wrong views.
   */
  private DialogFragmentConvertConfirmBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivArrow, @NonNull ImageView ivClose, @NonNull LinearLayout llAssetsPair,
      @NonNull TextView tvAmountLabel, @NonNull TextView tvAmountValue,
      @NonNull TextView tvAssetsPairLabel, @NonNull TextView tvCancel, @NonNull TextView tvConfirm,
      @NonNull TextView tvCountDownTime, @NonNull TextView tvObtainLabel,
      @NonNull TextView tvObtainValue, @NonNull TextView tvProposedPriceLabel,
      @NonNull TextView tvProposedPriceValue, @NonNull TextView tvSourceAsset,
      @NonNull TextView tvTargetAsset, @NonNull TextView tvTitle) {
    // Every field is final and assigned once from its own parameter, so the order of these lines
    // does not matter.
    this.rootView = rootView;
    this.ivArrow = ivArrow;
    this.ivClose = ivClose;
    this.llAssetsPair = llAssetsPair;
    this.tvAmountLabel = tvAmountLabel;
    this.tvAmountValue = tvAmountValue;
    this.tvAssetsPairLabel = tvAssetsPairLabel;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvCountDownTime = tvCountDownTime;
    this.tvObtainLabel = tvObtainLabel;
    this.tvObtainValue = tvObtainValue;
    this.tvProposedPriceLabel = tvProposedPriceLabel;
    this.tvProposedPriceValue = tvProposedPriceValue;
    this.tvSourceAsset = tvSourceAsset;
    this.tvTargetAsset = tvTargetAsset;
    this.tvTitle = tvTitle;
  }

  /**
   * Overrides ViewBinding.getRoot with the narrower LinearLayout type, so callers can use
   * LinearLayout methods without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout_ attributes get no parent LayoutParams. The caller must
   * place getRoot() into a hierarchy itself.
   */
  @NonNull
  public static DialogFragmentConvertConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; otherwise addView is called on it.
   */
  @NonNull
  public static DialogFragmentConvertConfirmBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, because with attachment it would return parent instead of the
    // new root that bind needs.
    View root = inflater.inflate(R.layout.dialog_fragment_convert_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view whose tree holds all sixteen ids below and whose root is a LinearLayout. A
   * missing id throws NullPointerException, and a wrong root type throws ClassCastException at the
   * end.
   */
  @NonNull
  public static DialogFragmentConvertConfirmBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; its id is reported below.
    int id;
    // id is reassigned before every lookup, so after a break it holds the failing id. For example,
    // without tv_obtain_value the block exits there, and the price and asset views after it are
    // never searched.
    missingId: {
      id = R.id.iv_arrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ll_assets_pair;
      LinearLayout llAssetsPair = ViewBindings.findChildViewById(rootView, id);
      if (llAssetsPair == null) {
        break missingId;
      }

      id = R.id.tv_amount_label;
      TextView tvAmountLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvAmountLabel == null) {
        break missingId;
      }

      id = R.id.tv_amount_value;
      TextView tvAmountValue = ViewBindings.findChildViewById(rootView, id);
      if (tvAmountValue == null) {
        break missingId;
      }

      id = R.id.tv_assets_pair_label;
      TextView tvAssetsPairLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvAssetsPairLabel == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_count_down_time;
      TextView tvCountDownTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCountDownTime == null) {
        break missingId;
      }

      id = R.id.tv_obtain_label;
      TextView tvObtainLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvObtainLabel == null) {
        break missingId;
      }

      id = R.id.tv_obtain_value;
      TextView tvObtainValue = ViewBindings.findChildViewById(rootView, id);
      if (tvObtainValue == null) {
        break missingId;
      }

      id = R.id.tv_proposed_price_label;
      TextView tvProposedPriceLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvProposedPriceLabel == null) {
        break missingId;
      }

      id = R.id.tv_proposed_price_value;
      TextView tvProposedPriceValue = ViewBindings.findChildViewById(rootView, id);
      if (tvProposedPriceValue == null) {
        break missingId;
      }

      id = R.id.tv_source_asset;
      TextView tvSourceAsset = ViewBindings.findChildViewById(rootView, id);
      if (tvSourceAsset == null) {
        break missingId;
      }

      id = R.id.tv_target_asset;
      TextView tvTargetAsset = ViewBindings.findChildViewById(rootView, id);
      if (tvTargetAsset == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only if all sixteen lookups succeeded. The LinearLayout cast is the last check
      // before the binding exists.
      return new DialogFragmentConvertConfirmBinding((LinearLayout) rootView, ivArrow, ivClose,
          llAssetsPair, tvAmountLabel, tvAmountValue, tvAssetsPairLabel, tvCancel, tvConfirm,
          tvCountDownTime, tvObtainLabel, tvObtainValue, tvProposedPriceLabel, tvProposedPriceValue,
          tvSourceAsset, tvTargetAsset, tvTitle);
    }
    // The message gives the resource name in package:type/entry form rather than the raw integer,
    // for example ending in "id/tv_count_down_time".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
