/*
 * Holds typed references to the views of the layout_coin_detail_action_bar layout: a horizontal
 * guideline, three images (coin, favourite mark, share) and four text views (maintenance tag,
 * name, rank, short name). Both inflate methods build the view tree and pass its root to bind, and
 * bind can also wrap a tree the caller inflated. bind fetches each child by id in a fixed order
 * and creates the object only when all eight are present. Otherwise it throws and names the first
 * id it could not find.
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
 * Instances never change: each field is final and is set once by the private constructor, which
 * only bind reaches.
 */
public final class LayoutCoinDetailActionBarBinding implements ViewBinding {

  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Guideline is a ConstraintLayout positioning helper with no visible content. It is still
   * required here, so removing gl_center_horizontal from the layout makes bind throw.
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
   * UnderLineTextView comes from the shared UI module, and the view under tv_name must be of that
   * type for the typed lookup in bind to succeed.
   */
  @NonNull
  public final UnderLineTextView name;

  @NonNull
  public final TextView rank;

  @NonNull
  public final TextView shortName;

  private LayoutCoinDetailActionBarBinding(@NonNull ConstraintLayout rootView,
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

  @NonNull
  public static LayoutCoinDetailActionBarBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, leaving the root detached and without container
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCoinDetailActionBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only to build layout params. Attaching happens below, so bind
    // always sees this layout's own root.
    View root = inflater.inflate(R.layout.layout_coin_detail_action_bar, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCoinDetailActionBarBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    // Breaking out of this labeled block skips the return and reaches the throw with id set to the
    // lookup that failed.
    missingId: {
      // Field names do not follow the ids. For example, iv_coin fills coinIcon and tv_name fills
      // name, so renaming an id in the layout means editing these lookups as well.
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
      // findChildViewById returns the view cast to the declared type, so a view of a different
      // class under this id fails with ClassCastException, not the missing-view error.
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
      return new LayoutCoinDetailActionBarBinding((ConstraintLayout) rootView,
          centerHorizontalGuideline, coinIcon, markFavoriteIcon, shareIcon, maintenanceTag, name,
          rank, shortName);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message, for
    // example ending in id/iv_share when that lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
