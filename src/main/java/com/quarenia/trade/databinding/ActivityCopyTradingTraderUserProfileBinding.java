/*
 * Binds the twenty required children of the activity_copy_trading_trader_user_profile layout,
 * rooted at a LinearLayout, to typed public fields. inflate reads the layout and passes its root
 * to bind. bind searches for each child by id in a fixed order, casts it and, only when all twenty
 * are found, calls the private constructor. If any child is missing, bind throws with that id's
 * resource name, so a caller never receives a binding with a null field. Apart from these view
 * references the class holds no state.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.quarenia.trade.play.R;
import com.quarenia.trade.widget.TextWithDrawableView;
import com.quarenia.uicommon.view.button.OutlineButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityCopyTradingTraderUserProfileBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot as a LinearLayout, so bind's final cast requires the
   * layout's top element to be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * A project button class; bind casts the view at btn_trader_stop to it, so any other class there
   * throws ClassCastException.
   */
  @NonNull
  public final OutlineButton btnTraderStop;

  /**
   * This field and the next two are declared first, but bind looks them up last and passes them
   * last to the constructor; the order of field declarations affects nothing.
   */
  @NonNull
  public final TextView tvCopyRange;

  @NonNull
  public final TextView tvShareSlogan;

  @NonNull
  public final TextView tvHandle;

  @NonNull
  public final ConstraintLayout clAvatar;

  @NonNull
  public final ConstraintLayout clIntroduction;

  @NonNull
  public final ConstraintLayout clMinOrderAmount;

  @NonNull
  public final ConstraintLayout clNickname;

  @NonNull
  public final ConstraintLayout clProfitSharingRatio;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivAvatarArrow;

  @NonNull
  public final TextView tvAvatarLabel;

  @NonNull
  public final TextView tvCopyAmount;

  @NonNull
  public final TextView tvIntroduction;

  @NonNull
  public final TextView tvIntroductionLabel;

  @NonNull
  public final TextView tvMinOrderAmountLabel;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvNicknameLabel;

  @NonNull
  public final TextView tvProfitSharingRatio;

  /**
   * A project text class rather than a TextView, so the layout must declare exactly this class (or
   * a subclass) at tv_profit_sharing_ratio_label.
   */
  @NonNull
  public final TextWithDrawableView tvProfitSharingRatioLabel;

  /**
   * Parameter order differs from field order: the final three are tvHandle, tvShareSlogan,
   * tvCopyRange, and bind passes them in that same order. All three are TextView, so swapping them
   * in the call would still compile but wire the wrong views to the fields.
   */
  private ActivityCopyTradingTraderUserProfileBinding(@NonNull LinearLayout rootView,
      @NonNull OutlineButton btnTraderStop, @NonNull ConstraintLayout clAvatar,
      @NonNull ConstraintLayout clIntroduction, @NonNull ConstraintLayout clMinOrderAmount,
      @NonNull ConstraintLayout clNickname, @NonNull ConstraintLayout clProfitSharingRatio,
      @NonNull ImageView ivAvatar, @NonNull ImageView ivAvatarArrow, @NonNull TextView tvAvatarLabel,
      @NonNull TextView tvCopyAmount, @NonNull TextView tvIntroduction,
      @NonNull TextView tvIntroductionLabel, @NonNull TextView tvMinOrderAmountLabel,
      @NonNull TextView tvNickname, @NonNull TextView tvNicknameLabel,
      @NonNull TextView tvProfitSharingRatio,
      @NonNull TextWithDrawableView tvProfitSharingRatioLabel, @NonNull TextView tvHandle, @NonNull TextView tvShareSlogan, @NonNull TextView tvCopyRange) {
    // Each assignment goes by name, so their order here has no effect.
    this.tvCopyRange = tvCopyRange;
    this.tvShareSlogan = tvShareSlogan;
    this.tvHandle = tvHandle;
    this.rootView = rootView;
    this.btnTraderStop = btnTraderStop;
    this.clAvatar = clAvatar;
    this.clIntroduction = clIntroduction;
    this.clMinOrderAmount = clMinOrderAmount;
    this.clNickname = clNickname;
    this.clProfitSharingRatio = clProfitSharingRatio;
    this.ivAvatar = ivAvatar;
    this.ivAvatarArrow = ivAvatarArrow;
    this.tvAvatarLabel = tvAvatarLabel;
    this.tvCopyAmount = tvCopyAmount;
    this.tvIntroduction = tvIntroduction;
    this.tvIntroductionLabel = tvIntroductionLabel;
    this.tvMinOrderAmountLabel = tvMinOrderAmountLabel;
    this.tvNickname = tvNickname;
    this.tvNicknameLabel = tvNicknameLabel;
    this.tvProfitSharingRatio = tvProfitSharingRatio;
    this.tvProfitSharingRatioLabel = tvProfitSharingRatioLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCopyTradingTraderUserProfileBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passes no parent and false, so the returned root is detached and has no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCopyTradingTraderUserProfileBinding inflate(
      @NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout's own root, which bind expects, while a
    // given parent still supplies layout params. attachToParent true with a null parent makes the
    // addView below throw NullPointerException.
    View root = inflater.inflate(R.layout.activity_copy_trading_trader_user_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCopyTradingTraderUserProfileBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block with its id.
    int id;
    // A null result anywhere inside breaks to the code after this block with id naming that
    // lookup; the return inside is reached only when every lookup succeeds.
    missingId: {
      // The lookups run in this fixed order, so if btn_trader_stop and tv_copy_range are both
      // absent, only btn_trader_stop is reported.
      id = R.id.btn_trader_stop;
      OutlineButton btnTraderStop = (OutlineButton) ViewBindings.findChildViewById(rootView, id);
      if (btnTraderStop == null) {
        break missingId;
      }

      id = R.id.cl_avatar;
      ConstraintLayout clAvatar = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clAvatar == null) {
        break missingId;
      }

      id = R.id.cl_introduction;
      ConstraintLayout clIntroduction = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clIntroduction == null) {
        break missingId;
      }

      id = R.id.cl_min_order_amount;
      ConstraintLayout clMinOrderAmount = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clMinOrderAmount == null) {
        break missingId;
      }

      id = R.id.cl_nickname;
      ConstraintLayout clNickname = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clNickname == null) {
        break missingId;
      }

      id = R.id.cl_profit_sharing_ratio;
      ConstraintLayout clProfitSharingRatio = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clProfitSharingRatio == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      ImageView ivAvatar = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_avatar_arrow;
      ImageView ivAvatarArrow = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivAvatarArrow == null) {
        break missingId;
      }

      id = R.id.tv_avatar_label;
      TextView tvAvatarLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAvatarLabel == null) {
        break missingId;
      }

      id = R.id.tv_copy_amount;
      TextView tvCopyAmount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCopyAmount == null) {
        break missingId;
      }

      id = R.id.tv_introduction;
      TextView tvIntroduction = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvIntroduction == null) {
        break missingId;
      }

      id = R.id.tv_introduction_label;
      TextView tvIntroductionLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvIntroductionLabel == null) {
        break missingId;
      }

      id = R.id.tv_min_order_amount_label;
      TextView tvMinOrderAmountLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMinOrderAmountLabel == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      TextView tvNickname = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tv_nickname_label;
      TextView tvNicknameLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNicknameLabel == null) {
        break missingId;
      }

      id = R.id.tv_profit_sharing_ratio;
      TextView tvProfitSharingRatio = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvProfitSharingRatio == null) {
        break missingId;
      }

      id = R.id.tv_profit_sharing_ratio_label;
      // The explicit cast fails with ClassCastException, not the missing-view error, when a view
      // of another class sits at this id.
      TextWithDrawableView tvProfitSharingRatioLabel = (TextWithDrawableView) ViewBindings.findChildViewById(rootView, id);
      if (tvProfitSharingRatioLabel == null) {
        break missingId;
      }

      id = R.id.tv_handle;
      // No cast is written here: findChildViewById is generic, so its return type is inferred from
      // the TextView target. The class is still checked at run time, so a non-TextView at
      // tv_handle throws ClassCastException on assignment.
      TextView tvHandle = ViewBindings.findChildViewById(rootView, id);
      if (tvHandle == null) {
        break missingId;
      }

      id = R.id.tv_share_slogan;

      TextView tvShareSlogan = ViewBindings.findChildViewById(rootView, id);

      if (tvShareSlogan == null) {

        break missingId;

      }


      // This is the last required child; once it passes, all twenty lookups have succeeded.
      id = R.id.tv_copy_range;


      TextView tvCopyRange = ViewBindings.findChildViewById(rootView, id);


      if (tvCopyRange == null) {


        break missingId;


      }



      // The root cast throws ClassCastException if the layout's top element is not a LinearLayout.
      return new ActivityCopyTradingTraderUserProfileBinding((LinearLayout) rootView, btnTraderStop,
          clAvatar, clIntroduction, clMinOrderAmount, clNickname, clProfitSharingRatio, ivAvatar,
          ivAvatarArrow, tvAvatarLabel, tvCopyAmount, tvIntroduction, tvIntroductionLabel,
          tvMinOrderAmountLabel, tvNickname, tvNicknameLabel, tvProfitSharingRatio,
          tvProfitSharingRatioLabel, tvHandle, tvShareSlogan, tvCopyRange);
    }
    // If tv_copy_range were the only missing child, this resource name would end in
    // id/tv_copy_range, the last value given to id.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException at bind time, so a missing view surfaces at once rather
    // than through a null field later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
