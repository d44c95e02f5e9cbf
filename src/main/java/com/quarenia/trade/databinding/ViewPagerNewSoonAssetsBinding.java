/*
 * Inflates the view_pager_new_soon_assets layout and keeps typed references to its
 * ConstraintLayout root, a RoundCornersImageView icon, four text views and two plain views.
 * inflate creates the tree without attaching it, optionally adds it to the parent, and passes it
 * to bind. bind checks seven child ids in a fixed order and stops at the first missing one, so the
 * error names that id even if later ones are missing too. container and rootView are the same root
 * object.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;
import com.quarenia.trade.widget.RoundCornersImageView;

public final class ViewPagerNewSoonAssetsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final RoundCornersImageView ivIcon;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvFullName;

  @NonNull
  public final TextView tvOnlineTime;

  @NonNull
  public final TextView tvShortName;

  @NonNull
  public final View viewBg;

  @NonNull
  public final View viewSpace;

  private ViewPagerNewSoonAssetsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull RoundCornersImageView ivIcon,
      @NonNull TextView tvDescription, @NonNull TextView tvFullName,
      @NonNull TextView tvOnlineTime, @NonNull TextView tvShortName, @NonNull View viewBg,
      @NonNull View viewSpace) {
    this.rootView = rootView;
    this.container = container;
    this.ivIcon = ivIcon;
    this.tvDescription = tvDescription;
    this.tvFullName = tvFullName;
    this.tvOnlineTime = tvOnlineTime;
    this.tvShortName = tvShortName;
    this.viewBg = viewBg;
    this.viewSpace = viewSpace;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPagerNewSoonAssetsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPagerNewSoonAssetsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout root even when a parent is given, and the
    // parent then only supplies layout params. attachToParent true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.view_pager_new_soon_assets, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPagerNewSoonAssetsBinding bind(@NonNull View rootView) {
    // Holds the id being checked, so after a break it names the absent view. For example, if
    // tv_full_name and view_bg are both absent, the message reports tv_full_name.
    int id;
    missingId: {
      // The root is cast, not searched for, and a non-ConstraintLayout root throws
      // ClassCastException here.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.iv_icon;
      // The generic lookup casts to the declared type. The view with this id must be a
      // RoundCornersImageView, or assignment throws ClassCastException rather than the missing-view
      // error.
      RoundCornersImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_description;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tv_full_name;
      TextView tvFullName = ViewBindings.findChildViewById(rootView, id);
      if (tvFullName == null) {
        break missingId;
      }

      id = R.id.tv_online_time;
      TextView tvOnlineTime = ViewBindings.findChildViewById(rootView, id);
      if (tvOnlineTime == null) {
        break missingId;
      }

      id = R.id.tv_short_name;
      TextView tvShortName = ViewBindings.findChildViewById(rootView, id);
      if (tvShortName == null) {
        break missingId;
      }

      id = R.id.view_bg;
      // viewBg and viewSpace are bound as plain View, so any widget type under these ids is
      // accepted.
      View viewBg = ViewBindings.findChildViewById(rootView, id);
      if (viewBg == null) {
        break missingId;
      }

      id = R.id.view_space;
      View viewSpace = ViewBindings.findChildViewById(rootView, id);
      if (viewSpace == null) {
        break missingId;
      }

      return new ViewPagerNewSoonAssetsBinding((ConstraintLayout) rootView, container, ivIcon,
          tvDescription, tvFullName, tvOnlineTime, tvShortName, viewBg, viewSpace);
    }
    // getResourceName yields the package:type/entry form of the id, which becomes part of the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
