/*
 * Holds typed references to the views of the layout_coin_detail_action_bar_content layout, with
 * the same eight ids, field names and view types as LayoutCoinDetailActionBarBinding. The two
 * classes are tied to different layout resources, though, so one cannot stand in for the other.
 * Both inflate methods build the tree and pass its root to bind, and bind can wrap a tree inflated
 * elsewhere. bind looks up each child by id in a fixed order and returns an instance only when
 * every lookup succeeds. Otherwise it throws and names the first id that was absent.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;
import com.quarenia.uicommon.view.textview.UnderLineTextView;

/**
 * Instances never change: every field is final and is assigned once in the private constructor,
 * which only bind calls.
 */
public final class LayoutCoinDetailActionBarContentBinding implements ViewBinding {

  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This guideline only positions other children within the ConstraintLayout, but bind still
   * treats its absence as an error.
   */
  @NonNull
  public final Guideline centerHorizontalGuideline;

  @NonNull
  public final ImageView coinIcon;

  @NonNull
  public final ImageView markFavoriteIcon;

  @NonNull
  public final ImageView shareIcon;

  @NonNull
  public final TextView maintenanceTag;

  /**
   * The view under tv_name must be an UnderLineTextView from the shared UI module, or the typed
   * lookup in bind fails with a cast error.
   */
  @NonNull
  public final UnderLineTextView name;

  @NonNull
  public final TextView rank;

  @NonNull
  public final TextView shortName;

  private LayoutCoinDetailActionBarContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline centerHorizontalGuideline, @NonNull ImageView coinIcon,
      @NonNull ImageView markFavoriteIcon, @NonNull ImageView shareIcon,
      @NonNull TextView maintenanceTag, @NonNull UnderLineTextView name, @NonNull TextView rank,
      @NonNull TextView shortName) {
    this.rootView = rootView;
    this.centerHorizontalGuideline = centerHorizontalGuideline;
    this.coinIcon = coinIcon;
    this.markFavoriteIcon = markFavoriteIcon;
    this.shareIcon = shareIcon;
    this.maintenanceTag = maintenanceTag;
    this.name = name;
    this.rank = rank;
    this.shortName = shortName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is returned detached and has no container layout params.
   */
  @NonNull
  public static LayoutCoinDetailActionBarContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCoinDetailActionBarContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false gives the root layout params from the parent while
    // keeping the root, not the parent, as what bind receives.
    View root = inflater.inflate(R.layout.layout_coin_detail_action_bar_content, parent, false);
    // Callers passing true must also pass a non-null parent, since addView is called on it without
    // a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCoinDetailActionBarContentBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    // A break here jumps past the return to the throw below, with id still holding the lookup that
    // failed.
    missingId: {
      // The check order decides which id is reported when several are missing: if
      // gl_center_horizontal and tv_rank are both absent, only gl_center_horizontal is named.
      id = R.id.gl_center_horizontal;
      Guideline centerHorizontalGuideline = ViewBindings.findChildViewById(rootView, id);
      if (centerHorizontalGuideline == null) {
        break missingId;
      }

      id = R.id.iv_coin;
      ImageView coinIcon = ViewBindings.findChildViewById(rootView, id);
      if (coinIcon == null) {
        break missingId;
      }

      id = R.id.iv_mark_favorite;
      ImageView markFavoriteIcon = ViewBindings.findChildViewById(rootView, id);
      if (markFavoriteIcon == null) {
        break missingId;
      }

      id = R.id.iv_share;
      ImageView shareIcon = ViewBindings.findChildViewById(rootView, id);
      if (shareIcon == null) {
        break missingId;
      }

      id = R.id.tv_maintenance_tag;
      TextView maintenanceTag = ViewBindings.findChildViewById(rootView, id);
      if (maintenanceTag == null) {
        break missingId;
      }

      id = R.id.tv_name;
      // The lookup result is cast to the variable's declared type, so a view of the wrong class
      // under tv_name throws ClassCastException here.
      UnderLineTextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.tv_rank;
      TextView rank = ViewBindings.findChildViewById(rootView, id);
      if (rank == null) {
        break missingId;
      }

      id = R.id.tv_short_name;
      TextView shortName = ViewBindings.findChildViewById(rootView, id);
      if (shortName == null) {
        break missingId;
      }

      // The root itself must be a ConstraintLayout, or this cast throws ClassCastException.
      return new LayoutCoinDetailActionBarContentBinding((ConstraintLayout) rootView,
          centerHorizontalGuideline, coinIcon, markFavoriteIcon, shareIcon, maintenanceTag, name,
          rank, shortName);
    }
    // getResourceName gives the package:type/entry form of the failed id, so the message reads as
    // a resource name and not as a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
