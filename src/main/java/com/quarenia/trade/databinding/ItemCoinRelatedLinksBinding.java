/*
 * Binds the item_coin_related_links row, a FrameLayout with a logo image view and a label text
 * view. inflate builds the row and passes it to bind. bind returns a holder only when both ids
 * resolve, and otherwise throws a NullPointerException with the missing id's resource name.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;

/**
 * Holds final references to the row root and its two children, set once by the private
 * constructor.
 */
public final class ItemCoinRelatedLinksBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivLinkLogo;

  @NonNull
  public final TextView tvLinkLabel;

  /**
   * Called only from bind, after both views have been found.
   */
  private ItemCoinRelatedLinksBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivLinkLogo,
      @NonNull TextView tvLinkLabel) {
    this.rootView = rootView;
    this.ivLinkLogo = ivLinkLogo;
    this.tvLinkLabel = tvLinkLabel;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCoinRelatedLinksBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is used for layout params only; the row is added to it separately, and only when
   * attachToParent is true.
   */
  @NonNull
  public static ItemCoinRelatedLinksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_coin_related_links, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCoinRelatedLinksBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one breaks out with its id.
    int id;
    // The logo is looked up first, so if both views are missing, the message names iv_link_logo.
    missingId: {
      id = R.id.iv_link_logo;
      ImageView ivLinkLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLinkLogo == null) {
        break missingId;
      }

      id = R.id.tv_link_label;
      TextView tvLinkLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLinkLabel == null) {
        break missingId;
      }

      // The root must be a FrameLayout, otherwise this cast throws ClassCastException.
      return new ItemCoinRelatedLinksBinding((FrameLayout) rootView, ivLinkLogo, tvLinkLabel);
    }
    // The failing id is turned into its full resource name, for example package:id/tv_link_label,
    // for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
