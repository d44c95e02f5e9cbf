/*
 * Binds the ad editing screen: a ConstraintLayout root with a status container, back and delete
 * icons, asset and side labels, and a ViewPager2. Both inflate methods end in bind. bind looks up
 * the six children by ID in field order and throws a NullPointerException naming the first one
 * missing, so every field of a returned object is non-null.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.quarenia.trade.play.R;

public final class ActivityP2pEditAdBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clStatusAndAction;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final TextView tvAsset;

  @NonNull
  public final TextView tvSide;

  /**
   * This binding only holds the pager and sets no adapter, so no pages show until some other code
   * attaches one.
   */
  @NonNull
  public final ViewPager2 viewPager;

  private ActivityP2pEditAdBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clStatusAndAction, @NonNull ImageView ivBack,
      @NonNull ImageView ivDelete, @NonNull TextView tvAsset, @NonNull TextView tvSide,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.clStatusAndAction = clStatusAndAction;
    this.ivBack = ivBack;
    this.ivDelete = ivDelete;
    this.tvAsset = tvAsset;
    this.tvSide = tvSide;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityP2pEditAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityP2pEditAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout params suited to that
    // container and makes inflate return the root itself; addView then attaches it, so parent must
    // be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_p2p_edit_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityP2pEditAdBinding bind(@NonNull View rootView) {
    // Tracks the ID under lookup so the throw below can name the view that was not found.
    int id;
    // Any null lookup breaks here straight to the throw; if iv_delete is missing, for instance, id
    // still holds R.id.iv_delete and tv_asset, tv_side and view_pager are never looked up.
    missingId: {
      id = R.id.cl_status_and_action;
      ConstraintLayout clStatusAndAction = ViewBindings.findChildViewById(rootView, id);
      if (clStatusAndAction == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_delete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.tv_asset;
      TextView tvAsset = ViewBindings.findChildViewById(rootView, id);
      if (tvAsset == null) {
        break missingId;
      }

      id = R.id.tv_side;
      TextView tvSide = ViewBindings.findChildViewById(rootView, id);
      if (tvSide == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Runs only after all six lookups succeed; the cast throws ClassCastException if the layout
      // root is not a ConstraintLayout.
      return new ActivityP2pEditAdBinding((ConstraintLayout) rootView, clStatusAndAction, ivBack,
          ivDelete, tvAsset, tvSide, viewPager);
    }
    // Turns the failing ID into its full resource name so the message shows which entry the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
