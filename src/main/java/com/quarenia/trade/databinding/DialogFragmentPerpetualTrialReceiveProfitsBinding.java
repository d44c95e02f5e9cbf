/*
 * Binds the views of the dialog_fragment_perpetual_trial_receive_profits layout to typed, final
 * fields. Several views are also published under a second field name that holds the same
 * reference. inflate produces the root and passes it to bind, which looks up nineteen children by
 * ID and builds the binding only when all of them are present. A missing child raises a
 * NullPointerException naming its resource. Two of the lookups, settlement_status and
 * content_scroll_view, use IDs separate from tv_settlement_status and nsv_content, so the layout
 * must contain both views of each pair.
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
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;
import com.quarenia.uicommon.view.button.FillButton;

/**
 * The paired fields in this class share one view, so a change made through either name, such as
 * text or visibility, is seen through the other.
 */
public final class DialogFragmentPerpetualTrialReceiveProfitsBinding implements ViewBinding {
  /**
   * The layout root, exposed only through getRoot; bind requires it to be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FillButton btnConfirm;

  /**
   * Found by content_scroll_view, a different ID from nsv_content. A view carries one ID, so this
   * and nsvContent are two distinct scroll views.
   */
  @NonNull
  public final NestedScrollView contentScrollView;

  /**
   * Found by settlement_status, which is distinct from tv_settlement_status, so this and
   * tvSettlementStatus refer to two different TextViews.
   */
  @NonNull
  public final TextView settlementStatus;


  /** btnConfirm under the name its callers use. */

  @NonNull

  public final FillButton confirmButton;

  /**
   * Has no second name; only some of the views in this class are given an alias.
   */
  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final ImageView ivAttention;


  /** ivAttention under the name its callers use. */

  @NonNull

  public final ImageView attentionIcon;

  @NonNull
  public final ImageView ivClose;


  /** ivClose under the name its callers use. */

  @NonNull

  public final ImageView closeIcon;

  @NonNull
  public final LinearLayout llConditions;


  /** llConditions under the name its callers use. */

  @NonNull

  public final LinearLayout conditionsLayout;

  @NonNull
  public final LinearLayout llSettlementStatus;


  /** llSettlementStatus under the name its callers use. */

  @NonNull

  public final LinearLayout settlementStatusLayout;

  @NonNull
  public final NestedScrollView nsvContent;

  @NonNull
  public final TextView tvCanBeWithdraw;


  /** tvCanBeWithdraw under the name its callers use. */

  @NonNull

  public final TextView canBeWithdraw;

  @NonNull
  public final TextView tvCanBeWithdrawDesc;

  @NonNull
  public final TextView tvDataUpdateTip;


  /** tvDataUpdateTip under the name its callers use. */

  @NonNull

  public final TextView dataUpdateTip;

  @NonNull
  public final TextView tvDeadlineLabel;


  /** tvDeadlineLabel under the name its callers use. */

  @NonNull

  public final TextView deadlineLabel;

  @NonNull
  public final TextView tvDeadlineValue;


  /** tvDeadlineValue under the name its callers use. */

  @NonNull

  public final TextView deadlineValue;

  @NonNull
  public final TextView tvReceiveCondition;


  /** tvReceiveCondition under the name its callers use. */

  @NonNull

  public final TextView receiveCondition;

  @NonNull
  public final TextView tvRewardSettlement;


  /** tvRewardSettlement under the name its callers use. */

  @NonNull

  public final TextView rewardSettlement;

  @NonNull
  public final TextView tvRewardSettlementDesc;

  @NonNull
  public final TextView tvSettlementStatus;

  @NonNull
  public final TextView tvTitle;

  /**
   * The last two parameters come in the order settlementStatus, contentScrollView, which is the
   * reverse of their field order. Only the argument order in bind's call has to match this list.
   */
  private DialogFragmentPerpetualTrialReceiveProfitsBinding(@NonNull ConstraintLayout rootView,
      @NonNull FillButton btnConfirm, @NonNull ConstraintLayout clContent,
      @NonNull ImageView ivAttention, @NonNull ImageView ivClose, @NonNull LinearLayout llConditions,
      @NonNull LinearLayout llSettlementStatus, @NonNull NestedScrollView nsvContent,
      @NonNull TextView tvCanBeWithdraw, @NonNull TextView tvCanBeWithdrawDesc,
      @NonNull TextView tvDataUpdateTip, @NonNull TextView tvDeadlineLabel,
      @NonNull TextView tvDeadlineValue, @NonNull TextView tvReceiveCondition,
      @NonNull TextView tvRewardSettlement, @NonNull TextView tvRewardSettlementDesc,
      @NonNull TextView tvSettlementStatus, @NonNull TextView tvTitle, @NonNull TextView settlementStatus, @NonNull NestedScrollView contentScrollView) {
    // No assignment reads another field, so the order in which the fields are set makes no
    // difference to the result.
    this.contentScrollView = contentScrollView;
    this.settlementStatus = settlementStatus;
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    // The alias takes the same argument and needs no second lookup, so it can never point at a
    // different button than btnConfirm.
    this.confirmButton = btnConfirm;
    this.clContent = clContent;
    this.ivAttention = ivAttention;
    this.attentionIcon = ivAttention;
    this.ivClose = ivClose;
    this.closeIcon = ivClose;
    this.llConditions = llConditions;
    this.conditionsLayout = llConditions;
    this.llSettlementStatus = llSettlementStatus;
    this.settlementStatusLayout = llSettlementStatus;
    this.nsvContent = nsvContent;
    this.tvCanBeWithdraw = tvCanBeWithdraw;
    this.canBeWithdraw = tvCanBeWithdraw;
    this.tvCanBeWithdrawDesc = tvCanBeWithdrawDesc;
    this.tvDataUpdateTip = tvDataUpdateTip;
    this.dataUpdateTip = tvDataUpdateTip;
    this.tvDeadlineLabel = tvDeadlineLabel;
    this.deadlineLabel = tvDeadlineLabel;
    this.tvDeadlineValue = tvDeadlineValue;
    this.deadlineValue = tvDeadlineValue;
    this.tvReceiveCondition = tvReceiveCondition;
    this.receiveCondition = tvReceiveCondition;
    this.tvRewardSettlement = tvRewardSettlement;
    this.rewardSettlement = tvRewardSettlement;
    this.tvRewardSettlementDesc = tvRewardSettlementDesc;
    this.tvSettlementStatus = tvSettlementStatus;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same root on every call, suitable for setContentView or onCreateView.
    return rootView;
  }

  @NonNull
  public static DialogFragmentPerpetualTrialReceiveProfitsBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, any layout_ attributes on the root element produce no LayoutParams until the
    // view is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentPerpetualTrialReceiveProfitsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies LayoutParams here. Attaching stays false so the inflater returns the
    // layout itself, and attachToParent of true requires a non-null parent for the addView call.
    View root = inflater.inflate(R.layout.dialog_fragment_perpetual_trial_receive_profits, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentPerpetualTrialReceiveProfitsBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // A failed lookup breaks out of the block with id holding the ID that was missing; the return
    // inside the block runs only after all nineteen lookups succeed.
    missingId: {
      id = R.id.btn_confirm;
      // The result is cast to the variable's type on assignment, so a child with the right ID but
      // the wrong view class throws ClassCastException instead of being reported as missing.
      FillButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.cl_content;
      ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.iv_attention;
      ImageView ivAttention = ViewBindings.findChildViewById(rootView, id);
      if (ivAttention == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ll_conditions;
      LinearLayout llConditions = ViewBindings.findChildViewById(rootView, id);
      if (llConditions == null) {
        break missingId;
      }

      id = R.id.ll_settlement_status;
      LinearLayout llSettlementStatus = ViewBindings.findChildViewById(rootView, id);
      if (llSettlementStatus == null) {
        break missingId;
      }

      id = R.id.nsv_content;
      NestedScrollView nsvContent = ViewBindings.findChildViewById(rootView, id);
      if (nsvContent == null) {
        break missingId;
      }

      id = R.id.tv_can_be_withdraw;
      TextView tvCanBeWithdraw = ViewBindings.findChildViewById(rootView, id);
      if (tvCanBeWithdraw == null) {
        break missingId;
      }

      id = R.id.tv_can_be_withdraw_desc;
      TextView tvCanBeWithdrawDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvCanBeWithdrawDesc == null) {
        break missingId;
      }

      id = R.id.tv_data_update_tip;
      TextView tvDataUpdateTip = ViewBindings.findChildViewById(rootView, id);
      if (tvDataUpdateTip == null) {
        break missingId;
      }

      id = R.id.tv_deadline_label;
      TextView tvDeadlineLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvDeadlineLabel == null) {
        break missingId;
      }

      id = R.id.tv_deadline_value;
      TextView tvDeadlineValue = ViewBindings.findChildViewById(rootView, id);
      if (tvDeadlineValue == null) {
        break missingId;
      }

      id = R.id.tv_receive_condition;
      TextView tvReceiveCondition = ViewBindings.findChildViewById(rootView, id);
      if (tvReceiveCondition == null) {
        break missingId;
      }

      id = R.id.tv_reward_settlement;
      TextView tvRewardSettlement = ViewBindings.findChildViewById(rootView, id);
      if (tvRewardSettlement == null) {
        break missingId;
      }

      id = R.id.tv_reward_settlement_desc;
      TextView tvRewardSettlementDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvRewardSettlementDesc == null) {
        break missingId;
      }

      id = R.id.tv_settlement_status;
      TextView tvSettlementStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvSettlementStatus == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // These two lookups come after every other one. If both tv_settlement_status and
      // settlement_status were absent, the error would name tv_settlement_status because it is
      // checked first.
      id = R.id.settlement_status;
      TextView settlementStatus = ViewBindings.findChildViewById(rootView, id);
      if (settlementStatus == null) {
        break missingId;
      }

      id = R.id.content_scroll_view;

      NestedScrollView contentScrollView = ViewBindings.findChildViewById(rootView, id);

      if (contentScrollView == null) {

        break missingId;

      }


      // Reached only when every child was found; the cast throws ClassCastException if the root is
      // not a ConstraintLayout.
      return new DialogFragmentPerpetualTrialReceiveProfitsBinding((ConstraintLayout) rootView,
          btnConfirm, clContent, ivAttention, ivClose, llConditions, llSettlementStatus,
          nsvContent, tvCanBeWithdraw, tvCanBeWithdrawDesc, tvDataUpdateTip, tvDeadlineLabel,
          tvDeadlineValue, tvReceiveCondition, tvRewardSettlement, tvRewardSettlementDesc,
          tvSettlementStatus, tvTitle, settlementStatus, contentScrollView);
    }
    // getResourceName gives the package:type/entry form, so a missing content_scroll_view yields a
    // message ending in id/content_scroll_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
