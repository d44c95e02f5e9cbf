/*
 * Binds the sixteen views of the dialogfragment_refer_edit_code layout, whose root is a
 * LinearLayout, to typed fields: a confirm button, two edit texts, three image views, a nested
 * LinearLayout, a ReferSliderView and eight text views. The inflate overloads create the tree and
 * hand its root to bind, which looks up every child by id in alphabetical order and builds the
 * binding only when all of them exist. If any is missing, bind throws NullPointerException naming
 * the first absent id in that order, even when several are missing. Every field is final and set
 * once by the private constructor.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.modules.account.refer.widget.ReferSliderView;
import com.quarenia.trade.play.R;
import com.quarenia.uicommon.view.button.FillButton;

/**
 * A binding can only be created by bind through the private constructor, so holding one means all
 * sixteen views were found under the same root.
 */
public final class DialogfragmentReferEditCodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FillButton btnConfirm;

  @NonNull
  public final AppCompatEditText etCustomCode;

  @NonNull
  public final AppCompatEditText etRemark;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final AppCompatImageView ivCustomCodeExplain;

  @NonNull
  public final AppCompatImageView ivFriendModulusExplain;

  /**
   * A LinearLayout found by its own id beneath the root, distinct from the root LinearLayout held
   * in rootView.
   */
  @NonNull
  public final LinearLayout llCustomCode;

  @NonNull
  public final ReferSliderView sliderFriendModulus;

  @NonNull
  public final TextView tvCustomCodeLabel;

  @NonNull
  public final TextView tvFriendModulusLabel;

  @NonNull
  public final TextView tvFriendProportion;

  @NonNull
  public final TextView tvRemarkLabel;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTotalProportionLabel;

  @NonNull
  public final TextView tvYourBaseProportion;

  @NonNull
  public final TextView tvYourProportion;

  /**
   * Eight parameters share the type TextView and three share AppCompatImageView, so swapping two
   * of them in a call still compiles but binds the wrong views to the fields.
   */
  private DialogfragmentReferEditCodeBinding(@NonNull LinearLayout rootView,
      @NonNull FillButton btnConfirm, @NonNull AppCompatEditText etCustomCode,
      @NonNull AppCompatEditText etRemark, @NonNull AppCompatImageView ivClose,
      @NonNull AppCompatImageView ivCustomCodeExplain,
      @NonNull AppCompatImageView ivFriendModulusExplain, @NonNull LinearLayout llCustomCode,
      @NonNull ReferSliderView sliderFriendModulus, @NonNull TextView tvCustomCodeLabel,
      @NonNull TextView tvFriendModulusLabel, @NonNull TextView tvFriendProportion,
      @NonNull TextView tvRemarkLabel, @NonNull TextView tvTitle,
      @NonNull TextView tvTotalProportionLabel, @NonNull TextView tvYourBaseProportion,
      @NonNull TextView tvYourProportion) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.etCustomCode = etCustomCode;
    this.etRemark = etRemark;
    this.ivClose = ivClose;
    this.ivCustomCodeExplain = ivCustomCodeExplain;
    this.ivFriendModulusExplain = ivFriendModulusExplain;
    this.llCustomCode = llCustomCode;
    this.sliderFriendModulus = sliderFriendModulus;
    this.tvCustomCodeLabel = tvCustomCodeLabel;
    this.tvFriendModulusLabel = tvFriendModulusLabel;
    this.tvFriendProportion = tvFriendProportion;
    this.tvRemarkLabel = tvRemarkLabel;
    this.tvTitle = tvTitle;
    this.tvTotalProportionLabel = tvTotalProportionLabel;
    this.tvYourBaseProportion = tvYourBaseProportion;
    this.tvYourProportion = tvYourProportion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogfragmentReferEditCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with no parent means the root's layout_* attributes are not turned into layout
    // params, and the root is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogfragmentReferEditCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the inflater returns the layout's root instead of the
    // parent, which is what bind needs; the parent only supplies layout params.
    View root = inflater.inflate(R.layout.dialogfragment_refer_edit_code, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogfragmentReferEditCodeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the exception below can name the first missing view.
    int id;
    // Lookups run in alphabetical id order, from btn_confirm to tv_your_proportion, and the block
    // ends in a return, so the code after it is reached only after a break.
    missingId: {
      id = R.id.btn_confirm;
      // The assignment throws ClassCastException if the view under btn_confirm is not a
      // FillButton; each typed lookup below behaves the same way with its own class.
      FillButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.et_custom_code;
      AppCompatEditText etCustomCode = ViewBindings.findChildViewById(rootView, id);
      if (etCustomCode == null) {
        break missingId;
      }

      id = R.id.et_remark;
      AppCompatEditText etRemark = ViewBindings.findChildViewById(rootView, id);
      if (etRemark == null) {
        break missingId;
      }

      id = R.id.iv_close;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_custom_code_explain;
      AppCompatImageView ivCustomCodeExplain = ViewBindings.findChildViewById(rootView, id);
      if (ivCustomCodeExplain == null) {
        break missingId;
      }

      id = R.id.iv_friend_modulus_explain;
      AppCompatImageView ivFriendModulusExplain = ViewBindings.findChildViewById(rootView, id);
      if (ivFriendModulusExplain == null) {
        break missingId;
      }

      id = R.id.ll_custom_code;
      // The lookup searches beneath rootView, so ll_custom_code must be a descendant; the root
      // LinearLayout does not satisfy it even if it carried that id.
      LinearLayout llCustomCode = ViewBindings.findChildViewById(rootView, id);
      if (llCustomCode == null) {
        break missingId;
      }

      id = R.id.slider_friend_modulus;
      // Requires a ReferSliderView under slider_friend_modulus; a view of another class there
      // throws ClassCastException rather than taking the missing-view path.
      ReferSliderView sliderFriendModulus = ViewBindings.findChildViewById(rootView, id);
      if (sliderFriendModulus == null) {
        break missingId;
      }

      id = R.id.tv_custom_code_label;
      TextView tvCustomCodeLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomCodeLabel == null) {
        break missingId;
      }

      id = R.id.tv_friend_modulus_label;
      TextView tvFriendModulusLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvFriendModulusLabel == null) {
        break missingId;
      }

      id = R.id.tv_friend_proportion;
      TextView tvFriendProportion = ViewBindings.findChildViewById(rootView, id);
      if (tvFriendProportion == null) {
        break missingId;
      }

      id = R.id.tv_remark_label;
      TextView tvRemarkLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvRemarkLabel == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_total_proportion_label;
      TextView tvTotalProportionLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalProportionLabel == null) {
        break missingId;
      }

      id = R.id.tv_your_base_proportion;
      TextView tvYourBaseProportion = ViewBindings.findChildViewById(rootView, id);
      if (tvYourBaseProportion == null) {
        break missingId;
      }

      id = R.id.tv_your_proportion;
      TextView tvYourProportion = ViewBindings.findChildViewById(rootView, id);
      if (tvYourProportion == null) {
        break missingId;
      }

      // The cast requires rootView itself to be a LinearLayout, and all sixteen views must be
      // passed in the constructor's parameter order.
      return new DialogfragmentReferEditCodeBinding((LinearLayout) rootView, btnConfirm,
          etCustomCode, etRemark, ivClose, ivCustomCodeExplain, ivFriendModulusExplain,
          llCustomCode, sliderFriendModulus, tvCustomCodeLabel, tvFriendModulusLabel,
          tvFriendProportion, tvRemarkLabel, tvTitle, tvTotalProportionLabel, tvYourBaseProportion,
          tvYourProportion);
    }
    // For example, if both et_remark and tv_title are missing, et_remark is checked first, so id
    // is R.id.et_remark and the message ends with a name of the form package:id/et_remark.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
