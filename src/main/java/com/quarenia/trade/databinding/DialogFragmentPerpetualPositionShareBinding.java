/*
 * Wraps the perpetual position share dialog layout, whose root is a LinearLayout, and exposes its
 * share button, avatar, logo, poster image, label-and-value rows and text fields as typed final
 * fields. inflate turns the layout resource into views and delegates to bind; bind locates each
 * child by ID in sequence and hands them all to the private constructor. One child is not stored
 * as a raw view but is wrapped in IncludeShareCommonBottomBinding, so callers reach that included
 * layout's views through a second binding object. If any lookup returns null, bind stops and
 * throws with the resource name of the view it was looking for.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;
import com.quarenia.uicommon.view.button.FillButton;
import com.google.android.material.imageview.ShapeableImageView;

/**
 * Every instance is built by bind after all lookups succeed, so no field needs a null check before
 * use.
 */
public final class DialogFragmentPerpetualPositionShareBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FillButton btnShareNow;

  @NonNull
  public final ConstraintLayout clReferContent;

  /**
   * Holds a binding object rather than a View, so code reaches the included layout's children
   * through this field's own members.
   */
  @NonNull
  public final IncludeShareCommonBottomBinding shareCommonBottom;

  @NonNull
  public final ConstraintLayout crlContent;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivLogo;

  /**
   * Declared as ShapeableImageView from the Material library, so the view under iv_post must be
   * that class or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final ShapeableImageView ivPost;

  @NonNull
  public final LinearLayout llFirst;

  @NonNull
  public final LinearLayout llSecond;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvContractDirection;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvFirstLabel;

  @NonNull
  public final TextView tvFirstValue;

  @NonNull
  public final TextView tvLever;

  @NonNull
  public final TextView tvMarket;

  @NonNull
  public final TextView tvProfitAndLoss;

  @NonNull
  public final TextView tvRuntimeLabel;

  @NonNull
  public final TextView tvRuntimeValue;

  @NonNull
  public final TextView tvSecondLabel;

  @NonNull
  public final TextView tvSecondValue;

  @NonNull
  public final TextView tvSide;

  @NonNull
  public final TextView tvTag;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUnit;

  @NonNull
  public final TextView tvUserName;

  /**
   * The parameter order differs from the field order: clReferContent comes last. A caller must
   * pass arguments in this order, since the many same-typed parameters would compile even if
   * swapped.
   */
  private DialogFragmentPerpetualPositionShareBinding(@NonNull LinearLayout rootView,
      @NonNull FillButton btnShareNow, @NonNull IncludeShareCommonBottomBinding shareCommonBottom,
      @NonNull ConstraintLayout crlContent, @NonNull ImageView ivAvatar,
      @NonNull ImageView ivClose, @NonNull ImageView ivLogo, @NonNull ShapeableImageView ivPost,
      @NonNull LinearLayout llFirst, @NonNull LinearLayout llSecond, @NonNull TextView tvContent,
      @NonNull TextView tvContractDirection, @NonNull TextView tvDate,
      @NonNull TextView tvFirstLabel, @NonNull TextView tvFirstValue, @NonNull TextView tvLever,
      @NonNull TextView tvMarket, @NonNull TextView tvProfitAndLoss,
      @NonNull TextView tvRuntimeLabel, @NonNull TextView tvRuntimeValue,
      @NonNull TextView tvSecondLabel, @NonNull TextView tvSecondValue, @NonNull TextView tvSide,
      @NonNull TextView tvTag, @NonNull TextView tvTitle, @NonNull TextView tvUnit,
      @NonNull TextView tvUserName, @NonNull ConstraintLayout clReferContent) {
    // The order of these assignments has no effect, because the constructor reads none of the
    // fields it sets.
    this.clReferContent = clReferContent;
    this.rootView = rootView;
    this.btnShareNow = btnShareNow;
    this.shareCommonBottom = shareCommonBottom;
    this.crlContent = crlContent;
    this.ivAvatar = ivAvatar;
    this.ivClose = ivClose;
    this.ivLogo = ivLogo;
    this.ivPost = ivPost;
    this.llFirst = llFirst;
    this.llSecond = llSecond;
    this.tvContent = tvContent;
    this.tvContractDirection = tvContractDirection;
    this.tvDate = tvDate;
    this.tvFirstLabel = tvFirstLabel;
    this.tvFirstValue = tvFirstValue;
    this.tvLever = tvLever;
    this.tvMarket = tvMarket;
    this.tvProfitAndLoss = tvProfitAndLoss;
    this.tvRuntimeLabel = tvRuntimeLabel;
    this.tvRuntimeValue = tvRuntimeValue;
    this.tvSecondLabel = tvSecondLabel;
    this.tvSecondValue = tvSecondValue;
    this.tvSide = tvSide;
    this.tvTag = tvTag;
    this.tvTitle = tvTitle;
    this.tvUnit = tvUnit;
    this.tvUserName = tvUserName;
  }

  /**
   * Returns the LinearLayout root so that callers can use LinearLayout members without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience overload that inflates without a parent and without attaching.
   */
  @NonNull
  public static DialogFragmentPerpetualPositionShareBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentPerpetualPositionShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here; attaching is done separately so that bind
    // always receives the inflated root itself.
    View root = inflater.inflate(R.layout.dialog_fragment_perpetual_position_share, parent, false);
    // attachToParent true needs a non-null parent; otherwise addView is called on null and throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentPerpetualPositionShareBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    // Each null result breaks out of this block to the throw below, leaving id set to the first
    // view that could not be found.
    missingId: {
      id = R.id.btn_share_now;
      FillButton btnShareNow = ViewBindings.findChildViewById(rootView, id);
      if (btnShareNow == null) {
        break missingId;
      }

      id = R.id.cl_refer_content;
      // Looked up as a plain View because it is passed to a nested binding rather than stored
      // directly.
      View shareCommonBottom = ViewBindings.findChildViewById(rootView, id);
      if (shareCommonBottom == null) {
        break missingId;
      }
      // The nested bind runs here, before crl_content and later IDs are checked. Any exception it
      // raises therefore comes before those views are checked, and from inside that binding rather
      // than from this method's own throw.
      IncludeShareCommonBottomBinding binding_shareCommonBottom = IncludeShareCommonBottomBinding.bind(shareCommonBottom);

      id = R.id.crl_content;
      ConstraintLayout crlContent = ViewBindings.findChildViewById(rootView, id);
      if (crlContent == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.iv_post;
      ShapeableImageView ivPost = ViewBindings.findChildViewById(rootView, id);
      if (ivPost == null) {
        break missingId;
      }

      id = R.id.ll_first;
      LinearLayout llFirst = ViewBindings.findChildViewById(rootView, id);
      if (llFirst == null) {
        break missingId;
      }

      id = R.id.ll_second;
      LinearLayout llSecond = ViewBindings.findChildViewById(rootView, id);
      if (llSecond == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_contract_direction;
      TextView tvContractDirection = ViewBindings.findChildViewById(rootView, id);
      if (tvContractDirection == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_first_label;
      TextView tvFirstLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvFirstLabel == null) {
        break missingId;
      }

      id = R.id.tv_first_value;
      TextView tvFirstValue = ViewBindings.findChildViewById(rootView, id);
      if (tvFirstValue == null) {
        break missingId;
      }

      id = R.id.tv_lever;
      TextView tvLever = ViewBindings.findChildViewById(rootView, id);
      if (tvLever == null) {
        break missingId;
      }

      id = R.id.tv_market;
      TextView tvMarket = ViewBindings.findChildViewById(rootView, id);
      if (tvMarket == null) {
        break missingId;
      }

      id = R.id.tv_profit_and_loss;
      TextView tvProfitAndLoss = ViewBindings.findChildViewById(rootView, id);
      if (tvProfitAndLoss == null) {
        break missingId;
      }

      id = R.id.tv_runtime_label;
      TextView tvRuntimeLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvRuntimeLabel == null) {
        break missingId;
      }

      id = R.id.tv_runtime_value;
      TextView tvRuntimeValue = ViewBindings.findChildViewById(rootView, id);
      if (tvRuntimeValue == null) {
        break missingId;
      }

      id = R.id.tv_second_label;
      TextView tvSecondLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvSecondLabel == null) {
        break missingId;
      }

      id = R.id.tv_second_value;
      TextView tvSecondValue = ViewBindings.findChildViewById(rootView, id);
      if (tvSecondValue == null) {
        break missingId;
      }

      id = R.id.tv_side;
      TextView tvSide = ViewBindings.findChildViewById(rootView, id);
      if (tvSide == null) {
        break missingId;
      }

      id = R.id.tv_tag;
      TextView tvTag = ViewBindings.findChildViewById(rootView, id);
      if (tvTag == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_unit;
      TextView tvUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvUnit == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      // Checked after all the other views; its argument also comes last in the constructor call,
      // matching the constructor's parameter order.
      id = R.id.cl_refer_content;
      ConstraintLayout clReferContent = ViewBindings.findChildViewById(rootView, id);
      if (clReferContent == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; any other root type throws
      // ClassCastException after all lookups have passed.
      return new DialogFragmentPerpetualPositionShareBinding((LinearLayout) rootView, btnShareNow,
          binding_shareCommonBottom, crlContent, ivAvatar, ivClose, ivLogo, ivPost, llFirst,
          llSecond, tvContent, tvContractDirection, tvDate, tvFirstLabel, tvFirstValue, tvLever,
          tvMarket, tvProfitAndLoss, tvRuntimeLabel, tvRuntimeValue, tvSecondLabel, tvSecondValue,
          tvSide, tvTag, tvTitle, tvUnit, tvUserName, clReferContent);
    }
    // getResourceName gives a name such as package:id/tv_side, so the message names the exact view
    // missing from the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
