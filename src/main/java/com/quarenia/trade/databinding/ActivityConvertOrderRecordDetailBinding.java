/*
 * Binds the activity_convert_order_record_detail layout, a LinearLayout root with a list, a
 * refresh layout, two icons and three labels, to typed fields. inflate reads the layout and always
 * routes through bind, which checks every required child and throws before an instance exists if
 * any is absent. Because the constructor is private, every instance comes from bind, and each
 * field holds a non-null view for the lifetime of the binding.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;

public final class ActivityConvertOrderRecordDetailBinding implements ViewBinding {
  /**
   * Held privately and returned by getRoot; it is the same view bind received, cast to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivSourceAssetIcon;

  @NonNull
  public final ImageView ivTargetAssetIcon;

  @NonNull
  public final RecyclerView rvDetails;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TextView tvSourceAsset;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTargetAsset;

  /**
   * Private, so bind is the only path to an instance, and each final field is set once to a view
   * that bind has already checked.
   */
  private ActivityConvertOrderRecordDetailBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivBack, @NonNull ImageView ivSourceAssetIcon,
      @NonNull ImageView ivTargetAssetIcon, @NonNull RecyclerView rvDetails,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull TextView tvSourceAsset,
      @NonNull TextView tvStatus, @NonNull TextView tvTargetAsset) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivSourceAssetIcon = ivSourceAssetIcon;
    this.ivTargetAssetIcon = ivTargetAssetIcon;
    this.rvDetails = rvDetails;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.tvSourceAsset = tvSourceAsset;
    this.tvStatus = tvStatus;
    this.tvTargetAsset = tvTargetAsset;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityConvertOrderRecordDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent and no attaching, for callers such as an activity that set
    // the root as content themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityConvertOrderRecordDetailBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passes parent only for layout params and attaches manually afterwards, so attachToParent
    // true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_convert_order_record_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityConvertOrderRecordDetailBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // findChildViewById searches below rootView. Lookups stop at the first failure, so if both
      // iv_back and tv_status are missing, only iv_back is reported.
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_source_asset_icon;
      ImageView ivSourceAssetIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivSourceAssetIcon == null) {
        break missingId;
      }

      id = R.id.iv_target_asset_icon;
      ImageView ivTargetAssetIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivTargetAssetIcon == null) {
        break missingId;
      }

      id = R.id.rv_details;
      RecyclerView rvDetails = ViewBindings.findChildViewById(rootView, id);
      if (rvDetails == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_layout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tv_source_asset;
      TextView tvSourceAsset = ViewBindings.findChildViewById(rootView, id);
      if (tvSourceAsset == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_target_asset;
      TextView tvTargetAsset = ViewBindings.findChildViewById(rootView, id);
      if (tvTargetAsset == null) {
        break missingId;
      }

      // Reached only when all eight lookups found a view; the root cast can still throw
      // ClassCastException if the layout's root type differs.
      return new ActivityConvertOrderRecordDetailBinding((LinearLayout) rootView, ivBack,
          ivSourceAssetIcon, ivTargetAssetIcon, rvDetails, swipeRefreshLayout, tvSourceAsset,
          tvStatus, tvTargetAsset);
    }
    // Converts the integer ID held in id into its resource name, so the message names the view,
    // e.g. ending in id/rv_details, rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
