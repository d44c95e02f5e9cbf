/*
 * Binds the P2P ad layout, a LinearLayout root with eight required children found by id. One
 * child, operation_layout, is found as a plain view and passed to
 * LayoutP2pOperationsTipBinding.bind, so its field holds that nested binding rather than a view.
 * Both inflate methods end in bind, which returns a binding only when every child was found and
 * otherwise throws, naming the first missing id.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.quarenia.trade.play.R;
import com.quarenia.trade.widget.AdminNotificationBar;
import com.quarenia.trade.widget.SegmentedTabLayout;

public final class FragmentP2pAdBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AdminNotificationBar adminNotificationBar;

  @NonNull
  public final ConstraintLayout clStatusAndAction;

  @NonNull
  public final AppCompatImageView ivAddAd;

  @NonNull
  public final ImageView ivBack;

  /**
   * This field holds a binding, not a view. It is built from the view whose id is
   * operation_layout, and the included layout's views are reached through it.
   */
  @NonNull
  public final LayoutP2pOperationsTipBinding operationLayout;

  @NonNull
  public final SegmentedTabLayout tabAdType;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ViewPager2 vpAds;

  private FragmentP2pAdBinding(@NonNull LinearLayout rootView,
      @NonNull AdminNotificationBar adminNotificationBar,
      @NonNull ConstraintLayout clStatusAndAction, @NonNull AppCompatImageView ivAddAd,
      @NonNull ImageView ivBack, @NonNull LayoutP2pOperationsTipBinding operationLayout,
      @NonNull SegmentedTabLayout tabAdType, @NonNull TextView tvTitle,
      @NonNull ViewPager2 vpAds) {
    this.rootView = rootView;
    this.adminNotificationBar = adminNotificationBar;
    this.clStatusAndAction = clStatusAndAction;
    this.ivAddAd = ivAddAd;
    this.ivBack = ivBack;
    this.operationLayout = operationLayout;
    this.tabAdType = tabAdType;
    this.tvTitle = tvTitle;
    this.vpAds = vpAds;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentP2pAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentP2pAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here. Attaching happens in the branch below, so
    // the root is added at most once.
    View root = inflater.inflate(R.layout.fragment_p2p_ad, parent, false);
    // A null parent with attachToParent true throws from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentP2pAdBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by resource name.
    int id;
    // Lookups run in the order below. The first null exits the block with id naming that view and
    // skips every later check.
    missingId: {
      id = R.id.admin_notification_bar;
      AdminNotificationBar adminNotificationBar = ViewBindings.findChildViewById(rootView, id);
      if (adminNotificationBar == null) {
        break missingId;
      }

      id = R.id.cl_status_and_action;
      ConstraintLayout clStatusAndAction = ViewBindings.findChildViewById(rootView, id);
      if (clStatusAndAction == null) {
        break missingId;
      }

      id = R.id.iv_add_ad;
      AppCompatImageView ivAddAd = ViewBindings.findChildViewById(rootView, id);
      if (ivAddAd == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.operation_layout;
      // This lookup is typed as a plain View. The nested bind call below turns it into the binding
      // that is stored in operationLayout.
      View operationLayout = ViewBindings.findChildViewById(rootView, id);
      if (operationLayout == null) {
        break missingId;
      }
      // The nested bind runs before tab_ad_type is checked, so anything it throws surfaces ahead
      // of a missing later view. At this point id still holds R.id.operation_layout.
      LayoutP2pOperationsTipBinding binding_operationLayout = LayoutP2pOperationsTipBinding.bind(operationLayout);

      id = R.id.tab_ad_type;
      SegmentedTabLayout tabAdType = ViewBindings.findChildViewById(rootView, id);
      if (tabAdType == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vp_ads;
      ViewPager2 vpAds = ViewBindings.findChildViewById(rootView, id);
      if (vpAds == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException after all children
      // were found.
      return new FragmentP2pAdBinding((LinearLayout) rootView, adminNotificationBar,
          clStatusAndAction, ivAddAd, ivBack, binding_operationLayout, tabAdType, tvTitle, vpAds);
    }
    // For example, if iv_back is absent, admin_notification_bar, cl_status_and_action and
    // iv_add_ad are found first. Then id is R.id.iv_back, and the message ends with a name of the
    // form package:id/iv_back.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
