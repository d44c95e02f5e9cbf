/*
 * Gives typed access to the views of the activity_p2p_update_pay_channel layout: two buttons, two
 * ClearEditText inputs, their labels, and several containers and text views. Inflation goes
 * through inflate, which always ends in bind, or callers bind a tree they already have. bind
 * checks all seventeen required children in a fixed order and constructs the instance only when
 * every one of them is found, so no field of a built instance is null. No included layouts are
 * bound here, so every field refers directly to a view.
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
import com.quarenia.trade.widget.TextWithDrawableView;
import com.quarenia.trade.widget.edittext.ClearEditText;
import com.quarenia.uicommon.view.button.FillButton;
import com.quarenia.uicommon.view.button.OutlineButton;

public final class ActivityP2pUpdatePayChannelBinding implements ViewBinding {
  @NonNull
  public final OutlineButton btnDelete;

  @NonNull
  public final FillButton btnSave;

  @NonNull
  public final ConstraintLayout clStatusAndAction;

  @NonNull
  public final ClearEditText etAccountAlias;

  @NonNull
  public final ClearEditText etRemark;

  @NonNull
  public final ImageView ivBack;

  /**
   * Declared as ConstraintLayout, and bind requires the view under ll_content to be one, otherwise
   * the assignment fails with ClassCastException.
   */
  @NonNull
  public final ConstraintLayout llContent;

  @NonNull
  public final LinearLayout llFormContainer;

  @NonNull
  public final LinearLayout llOperate;

  /**
   * Of the labels bound here, this is the only one with the TextWithDrawableView type rather than
   * TextView, and the lookup in bind is cast to that type.
   */
  @NonNull
  public final TextWithDrawableView tvAccountAliasLabel;

  @NonNull
  public final TextView tvFeedback;

  @NonNull
  public final TextView tvKycName;

  @NonNull
  public final TextView tvKycNameLabel;

  @NonNull
  public final TextView tvPayChannel;

  @NonNull
  public final TextView tvPayChannelLabel;

  @NonNull
  public final TextView tvRemarkLabel;

  @NonNull
  public final TextView tvTitle;

  /**
   * Root of the inflated tree, kept private and returned by getRoot as a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Private, so instances come only from bind, after each argument has been found and checked
   * against null.
   */
  private ActivityP2pUpdatePayChannelBinding(@NonNull LinearLayout rootView,
      @NonNull OutlineButton btnDelete, @NonNull FillButton btnSave,
      @NonNull ConstraintLayout clStatusAndAction, @NonNull ClearEditText etAccountAlias,
      @NonNull ClearEditText etRemark, @NonNull ImageView ivBack,
      @NonNull ConstraintLayout llContent, @NonNull LinearLayout llFormContainer,
      @NonNull LinearLayout llOperate, @NonNull TextWithDrawableView tvAccountAliasLabel,
      @NonNull TextView tvFeedback, @NonNull TextView tvKycName, @NonNull TextView tvKycNameLabel,
      @NonNull TextView tvPayChannel, @NonNull TextView tvPayChannelLabel,
      @NonNull TextView tvRemarkLabel, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnDelete = btnDelete;
    this.btnSave = btnSave;
    this.clStatusAndAction = clStatusAndAction;
    this.etAccountAlias = etAccountAlias;
    this.etRemark = etRemark;
    this.ivBack = ivBack;
    this.llContent = llContent;
    this.llFormContainer = llFormContainer;
    this.llOperate = llOperate;
    this.tvAccountAliasLabel = tvAccountAliasLabel;
    this.tvFeedback = tvFeedback;
    this.tvKycName = tvKycName;
    this.tvKycNameLabel = tvKycNameLabel;
    this.tvPayChannel = tvPayChannel;
    this.tvPayChannelLabel = tvPayChannelLabel;
    this.tvRemarkLabel = tvRemarkLabel;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the root is neither given parent layout parameters nor
   * attached.
   */
  @NonNull
  public static ActivityP2pUpdatePayChannelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches the root itself, and the method adds it to parent only when
   * attachToParent is true, which needs a non-null parent.
   */
  @NonNull
  public static ActivityP2pUpdatePayChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_p2p_update_pay_channel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityP2pUpdatePayChannelBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by resource name.
    int id;
    // With seventeen lookups in sequence, the first null ends the block. For example, a layout
    // missing both et_remark and tv_title reports only et_remark, because its lookup comes first
    // and the later ones never run.
    missingId: {
      id = R.id.btn_delete;
      OutlineButton btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.btn_save;
      FillButton btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.cl_status_and_action;
      ConstraintLayout clStatusAndAction = ViewBindings.findChildViewById(rootView, id);
      if (clStatusAndAction == null) {
        break missingId;
      }

      id = R.id.et_account_alias;
      // The generic lookup is cast to ClearEditText, so a view with this id but of another class
      // throws ClassCastException instead of breaking out of the block.
      ClearEditText etAccountAlias = ViewBindings.findChildViewById(rootView, id);
      if (etAccountAlias == null) {
        break missingId;
      }

      id = R.id.et_remark;
      ClearEditText etRemark = ViewBindings.findChildViewById(rootView, id);
      if (etRemark == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ll_content;
      ConstraintLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.ll_form_container;
      LinearLayout llFormContainer = ViewBindings.findChildViewById(rootView, id);
      if (llFormContainer == null) {
        break missingId;
      }

      id = R.id.ll_operate;
      LinearLayout llOperate = ViewBindings.findChildViewById(rootView, id);
      if (llOperate == null) {
        break missingId;
      }

      id = R.id.tv_account_alias_label;
      TextWithDrawableView tvAccountAliasLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvAccountAliasLabel == null) {
        break missingId;
      }

      id = R.id.tv_feedback;
      TextView tvFeedback = ViewBindings.findChildViewById(rootView, id);
      if (tvFeedback == null) {
        break missingId;
      }

      id = R.id.tv_kyc_name;
      TextView tvKycName = ViewBindings.findChildViewById(rootView, id);
      if (tvKycName == null) {
        break missingId;
      }

      id = R.id.tv_kyc_name_label;
      TextView tvKycNameLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvKycNameLabel == null) {
        break missingId;
      }

      id = R.id.tv_pay_channel;
      TextView tvPayChannel = ViewBindings.findChildViewById(rootView, id);
      if (tvPayChannel == null) {
        break missingId;
      }

      id = R.id.tv_pay_channel_label;
      TextView tvPayChannelLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvPayChannelLabel == null) {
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

      // Fails with ClassCastException if the root of the layout is not a LinearLayout.
      return new ActivityP2pUpdatePayChannelBinding((LinearLayout) rootView, btnDelete, btnSave,
          clStatusAndAction, etAccountAlias, etRemark, ivBack, llContent, llFormContainer,
          llOperate, tvAccountAliasLabel, tvFeedback, tvKycName, tvKycNameLabel, tvPayChannel,
          tvPayChannelLabel, tvRemarkLabel, tvTitle);
    }
    // getResourceName resolves the id that was left at the break into a readable resource name for
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
