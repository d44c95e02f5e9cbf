/*
 * Binds the activity_account_center layout to typed references, following the same inflate, bind
 * and getRoot flow as the about binding but with a FrameLayout root. bind looks up each required
 * child in a fixed order, passes the results to the private constructor and throws a
 * NullPointerException naming the first id it cannot find. fiv_assets stands apart: it is typed as
 * a plain View and is the last one looked up and the last constructor argument, though its field
 * is declared second.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.base.component.widget.FunctionItemView;
import com.quarenia.trade.base.component.widget.SettingItemView;
import com.quarenia.trade.play.R;

public final class ActivityAccountCenterBinding implements ViewBinding {
  /**
   * Set by casting bind's argument, so the layout's top view must be a FrameLayout or bind throws
   * ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout clActionBar;

  /**
   * Typed as a plain View, so any view class with id fiv_assets satisfies bind; code needing a
   * FunctionItemView's methods must cast it itself.
   */
  @NonNull
  public final View fivAssets;

  @NonNull
  public final ConstraintLayout clMainContent;

  /**
   * FunctionItemView and SettingItemView fields are cast from whatever class the layout declares,
   * so the XML tags must use these classes or a subclass.
   */
  @NonNull
  public final FunctionItemView fivInvest;

  @NonNull
  public final FunctionItemView fivOrderCenter;

  @NonNull
  public final FunctionItemView fivReferReferral;

  @NonNull
  public final FunctionItemView fivRewardCenter;

  @NonNull
  public final FrameLayout flFillInvitationCode;

  @NonNull
  public final FrameLayout flHeaderContainer;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivSupport;

  @NonNull
  public final ImageView ivSwitchAccount;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final SettingItemView sivAbout;

  @NonNull
  public final SettingItemView sivAnnouncementCenter;

  @NonNull
  public final SettingItemView sivApiManager;

  @NonNull
  public final SettingItemView sivCBox;

  @NonNull
  public final SettingItemView sivCustomerService;

  @NonNull
  public final SettingItemView sivHelpCenter;

  @NonNull
  public final SettingItemView sivNotification;

  @NonNull
  public final SettingItemView sivPreferenceSettings;

  @NonNull
  public final SettingItemView sivSafetySettings;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TextView tvAppVersion;

  @NonNull
  public final TextView tvShareApp;

  @NonNull
  public final View viewDivider1;

  @NonNull
  public final View viewDivider2;

  @NonNull
  public final View viewDivider3;

  @NonNull
  public final View viewForegroundBg;

  /**
   * Holds the stub itself; once inflated, a ViewStub removes itself from the tree, so this
   * reference is then detached and a second inflate call on it throws IllegalStateException.
   */
  @NonNull
  public final ViewStub vsKeyAccountNotification;

  /**
   * Private, so instances come only from bind; the parameter order puts fivAssets last, which the
   * call in bind mirrors.
   */
  private ActivityAccountCenterBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout clActionBar, @NonNull ConstraintLayout clMainContent,
      @NonNull FunctionItemView fivInvest, @NonNull FunctionItemView fivOrderCenter,
      @NonNull FunctionItemView fivReferReferral, @NonNull FunctionItemView fivRewardCenter,
      @NonNull FrameLayout flFillInvitationCode, @NonNull FrameLayout flHeaderContainer,
      @NonNull ImageView ivBack, @NonNull ImageView ivSupport, @NonNull ImageView ivSwitchAccount,
      @NonNull LinearLayout llContent, @NonNull NestedScrollView nestedScrollView,
      @NonNull SettingItemView sivAbout, @NonNull SettingItemView sivAnnouncementCenter,
      @NonNull SettingItemView sivApiManager, @NonNull SettingItemView sivCBox,
      @NonNull SettingItemView sivCustomerService, @NonNull SettingItemView sivHelpCenter,
      @NonNull SettingItemView sivNotification, @NonNull SettingItemView sivPreferenceSettings,
      @NonNull SettingItemView sivSafetySettings, @NonNull SwipeRefreshLayout swipeRefreshLayout,
      @NonNull TextView tvAppVersion, @NonNull TextView tvShareApp, @NonNull View viewDivider1,
      @NonNull View viewDivider2, @NonNull View viewDivider3, @NonNull View viewForegroundBg,
      @NonNull ViewStub vsKeyAccountNotification, @NonNull View fivAssets) {
    // All fields are final and each is assigned exactly once, so assigning fivAssets first has no
    // effect on the result.
    this.fivAssets = fivAssets;
    this.rootView = rootView;
    this.clActionBar = clActionBar;
    this.clMainContent = clMainContent;
    this.fivInvest = fivInvest;
    this.fivOrderCenter = fivOrderCenter;
    this.fivReferReferral = fivReferReferral;
    this.fivRewardCenter = fivRewardCenter;
    this.flFillInvitationCode = flFillInvitationCode;
    this.flHeaderContainer = flHeaderContainer;
    this.ivBack = ivBack;
    this.ivSupport = ivSupport;
    this.ivSwitchAccount = ivSwitchAccount;
    this.llContent = llContent;
    this.nestedScrollView = nestedScrollView;
    this.sivAbout = sivAbout;
    this.sivAnnouncementCenter = sivAnnouncementCenter;
    this.sivApiManager = sivApiManager;
    this.sivCBox = sivCBox;
    this.sivCustomerService = sivCustomerService;
    this.sivHelpCenter = sivHelpCenter;
    this.sivNotification = sivNotification;
    this.sivPreferenceSettings = sivPreferenceSettings;
    this.sivSafetySettings = sivSafetySettings;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.tvAppVersion = tvAppVersion;
    this.tvShareApp = tvShareApp;
    this.viewDivider1 = viewDivider1;
    this.viewDivider2 = viewDivider2;
    this.viewDivider3 = viewDivider3;
    this.viewForegroundBg = viewForegroundBg;
    this.vsKeyAccountNotification = vsKeyAccountNotification;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the FrameLayout root that bind was given, the same object on every call.
    return rootView;
  }

  @NonNull
  public static ActivityAccountCenterBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root's layout_ attributes are dropped and the view stays unattached until
    // the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAccountCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false; when attachToParent is set the root is added afterwards, so
    // bind receives the layout's root and not the parent.
    View root = inflater.inflate(R.layout.activity_account_center, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true, or NullPointerException is
      // thrown.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Can also be called on a view tree inflated elsewhere, as long as that tree holds every
   * required id.
   */
  @NonNull
  public static ActivityAccountCenterBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The labeled block exits with id set to the id whose lookup failed; returning inside it skips
    // the throw.
    missingId: {
      id = R.id.cl_action_bar;
      // Lookups run in this order and stop at the first null, so with several views missing only
      // the earliest in this sequence is reported, fiv_assets being checked last of all.
      ConstraintLayout clActionBar = ViewBindings.findChildViewById(rootView, id);
      if (clActionBar == null) {
        break missingId;
      }

      id = R.id.cl_main_content;
      ConstraintLayout clMainContent = ViewBindings.findChildViewById(rootView, id);
      if (clMainContent == null) {
        break missingId;
      }

      id = R.id.fiv_invest;
      FunctionItemView fivInvest = ViewBindings.findChildViewById(rootView, id);
      if (fivInvest == null) {
        break missingId;
      }

      id = R.id.fiv_order_center;
      FunctionItemView fivOrderCenter = ViewBindings.findChildViewById(rootView, id);
      if (fivOrderCenter == null) {
        break missingId;
      }

      id = R.id.fiv_refer_referral;
      FunctionItemView fivReferReferral = ViewBindings.findChildViewById(rootView, id);
      if (fivReferReferral == null) {
        break missingId;
      }

      id = R.id.fiv_reward_center;
      FunctionItemView fivRewardCenter = ViewBindings.findChildViewById(rootView, id);
      if (fivRewardCenter == null) {
        break missingId;
      }

      id = R.id.fl_fill_invitation_code;
      FrameLayout flFillInvitationCode = ViewBindings.findChildViewById(rootView, id);
      if (flFillInvitationCode == null) {
        break missingId;
      }

      id = R.id.fl_header_container;
      FrameLayout flHeaderContainer = ViewBindings.findChildViewById(rootView, id);
      if (flHeaderContainer == null) {
        break missingId;
      }

      id = R.id.iv_back;
      // R.id.iv_back is the same id constant the about layout uses; the lookup is scoped to
      // rootView, so each binding finds only the iv_back view in its own tree.
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_support;
      ImageView ivSupport = ViewBindings.findChildViewById(rootView, id);
      if (ivSupport == null) {
        break missingId;
      }

      id = R.id.iv_switch_account;
      ImageView ivSwitchAccount = ViewBindings.findChildViewById(rootView, id);
      if (ivSwitchAccount == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.siv_about;
      SettingItemView sivAbout = ViewBindings.findChildViewById(rootView, id);
      if (sivAbout == null) {
        break missingId;
      }

      id = R.id.siv_announcement_center;
      SettingItemView sivAnnouncementCenter = ViewBindings.findChildViewById(rootView, id);
      if (sivAnnouncementCenter == null) {
        break missingId;
      }

      id = R.id.siv_api_manager;
      SettingItemView sivApiManager = ViewBindings.findChildViewById(rootView, id);
      if (sivApiManager == null) {
        break missingId;
      }

      id = R.id.siv_c_box;
      SettingItemView sivCBox = ViewBindings.findChildViewById(rootView, id);
      if (sivCBox == null) {
        break missingId;
      }

      id = R.id.siv_customer_service;
      SettingItemView sivCustomerService = ViewBindings.findChildViewById(rootView, id);
      if (sivCustomerService == null) {
        break missingId;
      }

      id = R.id.siv_help_center;
      SettingItemView sivHelpCenter = ViewBindings.findChildViewById(rootView, id);
      if (sivHelpCenter == null) {
        break missingId;
      }

      id = R.id.siv_notification;
      SettingItemView sivNotification = ViewBindings.findChildViewById(rootView, id);
      if (sivNotification == null) {
        break missingId;
      }

      id = R.id.siv_preference_settings;
      SettingItemView sivPreferenceSettings = ViewBindings.findChildViewById(rootView, id);
      if (sivPreferenceSettings == null) {
        break missingId;
      }

      id = R.id.siv_safety_settings;
      SettingItemView sivSafetySettings = ViewBindings.findChildViewById(rootView, id);
      if (sivSafetySettings == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_layout;
      // SwipeRefreshLayout and NestedScrollView are both required ids; bind does not check how
      // they are nested, only that each exists under rootView.
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tv_app_version;
      TextView tvAppVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvAppVersion == null) {
        break missingId;
      }

      id = R.id.tv_share_app;
      TextView tvShareApp = ViewBindings.findChildViewById(rootView, id);
      if (tvShareApp == null) {
        break missingId;
      }

      id = R.id.view_divider_1;
      // The three dividers are plain Views, so any view class in the layout satisfies them.
      View viewDivider1 = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider1 == null) {
        break missingId;
      }

      id = R.id.view_divider_2;
      View viewDivider2 = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider2 == null) {
        break missingId;
      }

      id = R.id.view_divider_3;
      View viewDivider3 = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider3 == null) {
        break missingId;
      }

      id = R.id.view_foreground_bg;
      View viewForegroundBg = ViewBindings.findChildViewById(rootView, id);
      if (viewForegroundBg == null) {
        break missingId;
      }

      id = R.id.vs_key_account_notification;
      // The stub must still be in the tree when bind runs, because an inflated ViewStub removes
      // itself from its parent.
      ViewStub vsKeyAccountNotification = ViewBindings.findChildViewById(rootView, id);
      if (vsKeyAccountNotification == null) {
        break missingId;
      }

      id = R.id.fiv_assets;
      // Found last, so a layout missing only fiv_assets passes every other check before failing
      // here.
      View fivAssets = ViewBindings.findChildViewById(rootView, id);
      if (fivAssets == null) {
        break missingId;
      }

      // Argument order tracks the constructor, with fivAssets last; many arguments share a type,
      // so a misplaced one would compile and bind the wrong view.
      return new ActivityAccountCenterBinding((FrameLayout) rootView, clActionBar, clMainContent,
          fivInvest, fivOrderCenter, fivReferReferral, fivRewardCenter, flFillInvitationCode,
          flHeaderContainer, ivBack, ivSupport, ivSwitchAccount, llContent, nestedScrollView,
          sivAbout, sivAnnouncementCenter, sivApiManager, sivCBox, sivCustomerService,
          sivHelpCenter, sivNotification, sivPreferenceSettings, sivSafetySettings,
          swipeRefreshLayout, tvAppVersion, tvShareApp, viewDivider1, viewDivider2, viewDivider3,
          viewForegroundBg, vsKeyAccountNotification, fivAssets);
    }
    // Resolved through rootView's resources in package:id/name form, e.g. a missing view_divider_2
    // ends the message with id/view_divider_2.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here means no partially filled binding is ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
