/*
 * Binds the deposit and withdraw record screen's layout, giving typed access to its header views,
 * a segmented tab strip and an RTL-aware view pager. inflate creates the tree and passes it to
 * bind, which resolves each child by ID in a fixed order and throws on the first absent one; bind
 * alone serves trees inflated elsewhere. getRoot returns the root LinearLayout.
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
import com.quarenia.trade.widget.SegmentedTabLayout;
import com.quarenia.trade.widget.viewpager.supportrtl.SupportRTLViewPager;

/**
 * Fields are set only by the private constructor, which bind calls after every lookup succeeds, so
 * none of them is ever null.
 */
public final class ActivityDepositWithdrawRecordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout statusAndActionLayout;

  @NonNull
  public final ImageView backIcon;

  @NonNull
  public final ImageView filterIcon;

  @NonNull
  public final SegmentedTabLayout tabLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final SupportRTLViewPager viewPager;

  /**
   * backIcon and filterIcon are adjacent parameters of the same type, so swapping them in bind's
   * call would compile yet wire each field to the other icon.
   */
  private ActivityDepositWithdrawRecordBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout statusAndActionLayout, @NonNull ImageView backIcon,
      @NonNull ImageView filterIcon, @NonNull SegmentedTabLayout tabLayout,
      @NonNull TextView titleText, @NonNull SupportRTLViewPager viewPager) {
    this.rootView = rootView;
    this.statusAndActionLayout = statusAndActionLayout;
    this.backIcon = backIcon;
    this.filterIcon = filterIcon;
    this.tabLayout = tabLayout;
    this.titleText = titleText;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDepositWithdrawRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDepositWithdrawRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout root for bind to search and
    // cast; attachToParent with a null parent throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_deposit_withdraw_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDepositWithdrawRecordBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first one missing is reported by its resource name.
    int id;
    // The first failed lookup ends the search: if iv_back and view_pager were both absent, the
    // message would name only iv_back.
    missingId: {
      id = R.id.cl_status_and_action;
      ConstraintLayout statusAndActionLayout = ViewBindings.findChildViewById(rootView, id);
      if (statusAndActionLayout == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView backIcon = ViewBindings.findChildViewById(rootView, id);
      if (backIcon == null) {
        break missingId;
      }

      id = R.id.iv_filter;
      ImageView filterIcon = ViewBindings.findChildViewById(rootView, id);
      if (filterIcon == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      // The lookup result is cast to SegmentedTabLayout here, so a different view class under this
      // ID throws ClassCastException rather than the missing-view exception.
      SegmentedTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.view_pager;
      SupportRTLViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException.
      return new ActivityDepositWithdrawRecordBinding((LinearLayout) rootView,
          statusAndActionLayout, backIcon, filterIcon, tabLayout, titleText, viewPager);
    }
    // id still holds the ID whose lookup failed, and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
