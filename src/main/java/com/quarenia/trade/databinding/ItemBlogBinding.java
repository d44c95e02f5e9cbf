/*
 * Binds the item_blog layout: its root, two image views and two text views become final fields.
 * bind casts the root once and looks up the four children in order. It throws a
 * NullPointerException naming the first id it cannot find.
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

import com.quarenia.trade.play.R;

public final class ItemBlogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as the root, so layout and getRoot() can be used interchangeably.
   */
  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final ImageView ivImageUrl;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  /**
   * ivImage comes last in the parameter list even though its field is declared earlier; bind
   * passes its arguments in this parameter order.
   */
  private ItemBlogBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout layout,
      @NonNull ImageView ivImageUrl, @NonNull TextView tvTime, @NonNull TextView tvTitle, @NonNull ImageView ivImage) {
    this.ivImage = ivImage;
    this.rootView = rootView;
    this.layout = layout;
    this.ivImageUrl = ivImageUrl;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBlogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBlogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout parameters come from the parent, while attaching is done below with addView. addView
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_blog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBlogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // The root serves as layout without any id lookup. The cast runs before any child search, so
      // a root that is not a ConstraintLayout fails with a ClassCastException first.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      id = R.id.iv_image_url;
      ImageView ivImageUrl = ViewBindings.findChildViewById(rootView, id);
      if (ivImageUrl == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // iv_image is searched last, so when both image ids are missing the message names
      // iv_image_url.
      id = R.id.iv_image;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      return new ItemBlogBinding(layout, layout, ivImageUrl, tvTime, tvTitle, ivImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
