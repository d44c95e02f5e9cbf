/*
 * Binds the activity_deposit layout, whose root is a SwipeRefreshLayout, to typed references for
 * its toolbar icons and titles, scroll and blur containers, a ComposeView, a full-screen blocker
 * view and three nested bindings for included layouts. inflate reads the layout and passes the
 * tree to bind. bind looks up each child in a fixed order, binds each include as soon as its view
 * is found, and only then builds the instance. Any missing view, including one inside an include,
 * throws before construction. The root doubles as the swipeRefreshLayout field, so the two
 * references are the same object.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;
import com.quarenia.trade.widget.PartBlurFrameLayout;
import com.quarenia.uicommon.view.button.OutlineButton;

public final class ActivityDepositBinding implements ViewBinding {
  /**
   * The root is a SwipeRefreshLayout, not a LinearLayout, and the swipeRefreshLayout field below
   * points to this same object.
   */
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final PartBlurFrameLayout blurContainer;

  @NonNull
  public final OutlineButton btnSaveAndShare;

  @NonNull
  public final ConstraintLayout clStatusAndAction;

  @NonNull
  public final ComposeView composeKycBlockingCard;

  /**
   * Both deposit include bindings are always present, since bind requires both included views to
   * exist.
   */
  @NonNull
  public final IncludeDepositDisabledBinding includeDepositDisabled;

  @NonNull
  public final IncludeDepositEnabledBinding includeDepositEnabled;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivQuestionSupport;

  @NonNull
  public final ImageView ivRecords;

  @NonNull
  public final ImageView ivTitleArrow;

  /**
   * Nested binding for the included privacy asset reminder layout, built by its own bind from the
   * view with ID layout_privacy_asset_remind.
   */
  @NonNull
  public final LayoutPrivacyAssetRemindBinding layoutPrivacyAssetRemind;

  @NonNull
  public final ConstraintLayout llTitle;

  @NonNull
  public final NestedScrollView scrollView;

  /**
   * Same instance as rootView, so this field and getRoot() can be used interchangeably.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTitleTag;

  @NonNull
  public final View viewKycInteractionBlocker;

  /**
   * Private, so every instance comes from bind, with each view, nested binding and the root
   * already checked.
   */
  private ActivityDepositBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull PartBlurFrameLayout blurContainer, @NonNull OutlineButton btnSaveAndShare,
      @NonNull ConstraintLayout clStatusAndAction, @NonNull ComposeView composeKycBlockingCard,
      @NonNull IncludeDepositDisabledBinding includeDepositDisabled,
      @NonNull IncludeDepositEnabledBinding includeDepositEnabled, @NonNull ImageView ivBack,
      @NonNull ImageView ivQuestionSupport, @NonNull ImageView ivRecords,
      @NonNull ImageView ivTitleArrow,
      @NonNull LayoutPrivacyAssetRemindBinding layoutPrivacyAssetRemind,
      @NonNull ConstraintLayout llTitle, @NonNull NestedScrollView scrollView,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull TextView tvTitle,
      @NonNull TextView tvTitleTag, @NonNull View viewKycInteractionBlocker) {
    this.rootView = rootView;
    this.blurContainer = blurContainer;
    this.btnSaveAndShare = btnSaveAndShare;
    this.clStatusAndAction = clStatusAndAction;
    this.composeKycBlockingCard = composeKycBlockingCard;
    this.includeDepositDisabled = includeDepositDisabled;
    this.includeDepositEnabled = includeDepositEnabled;
    this.ivBack = ivBack;
    this.ivQuestionSupport = ivQuestionSupport;
    this.ivRecords = ivRecords;
    this.ivTitleArrow = ivTitleArrow;
    this.layoutPrivacyAssetRemind = layoutPrivacyAssetRemind;
    this.llTitle = llTitle;
    this.scrollView = scrollView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.tvTitle = tvTitle;
    this.tvTitleTag = tvTitleTag;
    this.viewKycInteractionBlocker = viewKycInteractionBlocker;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDepositBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from its XML attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDepositBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Uses parent only for layout params during inflation and attaches with addView afterwards, so
    // a null parent with attachToParent true throws there.
    View root = inflater.inflate(R.layout.activity_deposit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDepositBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.blur_container;
      PartBlurFrameLayout blurContainer = ViewBindings.findChildViewById(rootView, id);
      if (blurContainer == null) {
        break missingId;
      }

      id = R.id.btn_save_and_share;
      OutlineButton btnSaveAndShare = ViewBindings.findChildViewById(rootView, id);
      if (btnSaveAndShare == null) {
        break missingId;
      }

      id = R.id.cl_status_and_action;
      ConstraintLayout clStatusAndAction = ViewBindings.findChildViewById(rootView, id);
      if (clStatusAndAction == null) {
        break missingId;
      }

      id = R.id.compose_kyc_blocking_card;
      ComposeView composeKycBlockingCard = ViewBindings.findChildViewById(rootView, id);
      if (composeKycBlockingCard == null) {
        break missingId;
      }

      id = R.id.include_deposit_disabled;
      // Finds the include as a plain View and binds it straight away, so a missing view inside the
      // disabled layout throws from the nested bind before the lookups that follow.
      View includeDepositDisabled = ViewBindings.findChildViewById(rootView, id);
      if (includeDepositDisabled == null) {
        break missingId;
      }
      IncludeDepositDisabledBinding binding_includeDepositDisabled = IncludeDepositDisabledBinding.bind(includeDepositDisabled);

      id = R.id.include_deposit_enabled;
      // Same pattern for the enabled variant; this lookup runs only if the disabled include bound
      // fully.
      View includeDepositEnabled = ViewBindings.findChildViewById(rootView, id);
      if (includeDepositEnabled == null) {
        break missingId;
      }
      IncludeDepositEnabledBinding binding_includeDepositEnabled = IncludeDepositEnabledBinding.bind(includeDepositEnabled);

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_question_support;
      ImageView ivQuestionSupport = ViewBindings.findChildViewById(rootView, id);
      if (ivQuestionSupport == null) {
        break missingId;
      }

      id = R.id.iv_records;
      ImageView ivRecords = ViewBindings.findChildViewById(rootView, id);
      if (ivRecords == null) {
        break missingId;
      }

      id = R.id.iv_title_arrow;
      ImageView ivTitleArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivTitleArrow == null) {
        break missingId;
      }

      id = R.id.layout_privacy_asset_remind;
      // A third include, bound the same way; a failure inside it stops bind before ll_title is
      // looked up.
      View layoutPrivacyAssetRemind = ViewBindings.findChildViewById(rootView, id);
      if (layoutPrivacyAssetRemind == null) {
        break missingId;
      }
      LayoutPrivacyAssetRemindBinding binding_layoutPrivacyAssetRemind = LayoutPrivacyAssetRemindBinding.bind(layoutPrivacyAssetRemind);

      id = R.id.ll_title;
      ConstraintLayout llTitle = ViewBindings.findChildViewById(rootView, id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // findChildViewById searches only below rootView, so the refresh layout is taken by casting
      // the root itself; id is left unchanged because this step has no ID to report.
      SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) rootView;

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_title_tag;
      TextView tvTitleTag = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleTag == null) {
        break missingId;
      }

      id = R.id.view_kyc_interaction_blocker;
      View viewKycInteractionBlocker = ViewBindings.findChildViewById(rootView, id);
      if (viewKycInteractionBlocker == null) {
        break missingId;
      }

      // Passes rootView cast once more as the root argument, alongside the same object as
      // swipeRefreshLayout, so both fields hold one reference.
      return new ActivityDepositBinding((SwipeRefreshLayout) rootView, blurContainer, btnSaveAndShare,
          clStatusAndAction, composeKycBlockingCard, binding_includeDepositDisabled,
          binding_includeDepositEnabled, ivBack, ivQuestionSupport, ivRecords, ivTitleArrow,
          binding_layoutPrivacyAssetRemind, llTitle, scrollView, swipeRefreshLayout, tvTitle,
          tvTitleTag, viewKycInteractionBlocker);
    }
    // getResourceName maps the last ID tried to a package:id/name string; for example, a layout
    // without tv_title_tag yields a message ending in id/tv_title_tag.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
