/*
 * Binds the views of include_on_chain_order_list_item_top, whose content is inflated straight into
 * a caller-supplied parent. The binding's root is that parent, not a view of its own. inflate adds
 * the layout's children to parent and then runs bind on parent. bind looks up nine required
 * children, an icon frame, five images and three texts, in a fixed order and fails on the first
 * one absent.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;

public final class IncludeOnChainOrderListItemTopBinding implements ViewBinding {
  /**
   * Whatever view bind received; after inflate this is the parent, which can also hold children
   * that did not come from this layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final FrameLayout flIcons;

  @NonNull
  public final ImageView ivArrowAssets;

  @NonNull
  public final ImageView ivChainFrom;

  @NonNull
  public final ImageView ivChainTo;

  @NonNull
  public final ImageView ivFrom;

  @NonNull
  public final ImageView ivTo;

  @NonNull
  public final TextView tvFrom;

  @NonNull
  public final TextView tvSide;

  @NonNull
  public final TextView tvTo;

  private IncludeOnChainOrderListItemTopBinding(@NonNull View rootView,
      @NonNull FrameLayout flIcons, @NonNull ImageView ivArrowAssets,
      @NonNull ImageView ivChainFrom, @NonNull ImageView ivChainTo, @NonNull ImageView ivFrom,
      @NonNull ImageView ivTo, @NonNull TextView tvFrom, @NonNull TextView tvSide,
      @NonNull TextView tvTo) {
    this.rootView = rootView;
    this.flIcons = flIcons;
    this.ivArrowAssets = ivArrowAssets;
    this.ivChainFrom = ivChainFrom;
    this.ivChainTo = ivChainTo;
    this.ivFrom = ivFrom;
    this.ivTo = ivTo;
    this.tvFrom = tvFrom;
    this.tvSide = tvSide;
    this.tvTo = tvTo;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeOnChainOrderListItemTopBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Parent is required because the layout's views have no root of their own to live in; this
    // check raises a named NullPointerException before the inflater is reached.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument form attaches the inflated children to parent directly, so there is no
    // separate root to add later and bind must search parent itself.
    inflater.inflate(R.layout.include_on_chain_order_list_item_top, parent);
    return bind(parent);
  }

  @NonNull
  public static IncludeOnChainOrderListItemTopBinding bind(@NonNull View rootView) {
    // Reassigned before each lookup so the exception after the block names the first missing view;
    // with fl_icons present but iv_arrow_assets absent, the message carries iv_arrow_assets's
    // resource name.
    int id;
    missingId: {
      id = R.id.fl_icons;
      FrameLayout flIcons = ViewBindings.findChildViewById(rootView, id);
      if (flIcons == null) {
        break missingId;
      }

      id = R.id.iv_arrow_assets;
      ImageView ivArrowAssets = ViewBindings.findChildViewById(rootView, id);
      if (ivArrowAssets == null) {
        break missingId;
      }

      id = R.id.iv_chain_from;
      ImageView ivChainFrom = ViewBindings.findChildViewById(rootView, id);
      if (ivChainFrom == null) {
        break missingId;
      }

      id = R.id.iv_chain_to;
      ImageView ivChainTo = ViewBindings.findChildViewById(rootView, id);
      if (ivChainTo == null) {
        break missingId;
      }

      id = R.id.iv_from;
      ImageView ivFrom = ViewBindings.findChildViewById(rootView, id);
      if (ivFrom == null) {
        break missingId;
      }

      id = R.id.iv_to;
      ImageView ivTo = ViewBindings.findChildViewById(rootView, id);
      if (ivTo == null) {
        break missingId;
      }

      id = R.id.tv_from;
      TextView tvFrom = ViewBindings.findChildViewById(rootView, id);
      if (tvFrom == null) {
        break missingId;
      }

      id = R.id.tv_side;
      TextView tvSide = ViewBindings.findChildViewById(rootView, id);
      if (tvSide == null) {
        break missingId;
      }

      id = R.id.tv_to;
      TextView tvTo = ViewBindings.findChildViewById(rootView, id);
      if (tvTo == null) {
        break missingId;
      }

      return new IncludeOnChainOrderListItemTopBinding(rootView, flIcons, ivArrowAssets, ivChainFrom,
          ivChainTo, ivFrom, ivTo, tvFrom, tvSide, tvTo);
    }
    // getResourceName yields the package:type/entry form, so the message pinpoints the ID by its
    // declared name rather than its integer value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
