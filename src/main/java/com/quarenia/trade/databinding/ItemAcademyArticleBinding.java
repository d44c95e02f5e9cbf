/*
 * Gives typed access to seven child views of the item_academy_article layout, whose root is a
 * ConstraintLayout: a plain View, an ImageView, a LinearLayout, a DrawableSizeableTextView and
 * three TextViews. Both inflate overloads pass the new root to bind. bind checks every child by ID
 * in a fixed order and builds the binding only when all seven exist. Otherwise it throws with the
 * name of the first missing ID.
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
import com.quarenia.uicommon.view.textview.DrawableSizeableTextView;

public final class ItemAcademyArticleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView ivHot;

  @NonNull
  public final LinearLayout llTags;

  @NonNull
  public final TextView tvAbstract;

  @NonNull
  public final TextView tvPublishTime;

  @NonNull
  public final DrawableSizeableTextView tvReadTime;

  @NonNull
  public final TextView tvTitle;

  private ItemAcademyArticleBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
      @NonNull ImageView ivHot, @NonNull LinearLayout llTags, @NonNull TextView tvAbstract,
      @NonNull TextView tvPublishTime, @NonNull DrawableSizeableTextView tvReadTime,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.divider = divider;
    this.ivHot = ivHot;
    this.llTags = llTags;
    this.tvAbstract = tvAbstract;
    this.tvPublishTime = tvPublishTime;
    this.tvReadTime = tvReadTime;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAcademyArticleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAcademyArticleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the parent only supplies layout parameters. The root is added below
    // only when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_academy_article, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAcademyArticleBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup, so a break leaves it on the failing view. If tv_read_time
    // is missing, the first five lookups succeed and the message names tv_read_time.
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.iv_hot;
      ImageView ivHot = ViewBindings.findChildViewById(rootView, id);
      if (ivHot == null) {
        break missingId;
      }

      id = R.id.ll_tags;
      LinearLayout llTags = ViewBindings.findChildViewById(rootView, id);
      if (llTags == null) {
        break missingId;
      }

      id = R.id.tv_abstract;
      TextView tvAbstract = ViewBindings.findChildViewById(rootView, id);
      if (tvAbstract == null) {
        break missingId;
      }

      id = R.id.tv_publish_time;
      TextView tvPublishTime = ViewBindings.findChildViewById(rootView, id);
      if (tvPublishTime == null) {
        break missingId;
      }

      id = R.id.tv_read_time;
      // The result is assigned to the custom DrawableSizeableTextView type. The view with this ID
      // must be that class or a subclass, otherwise the assignment throws a ClassCastException.
      DrawableSizeableTextView tvReadTime = ViewBindings.findChildViewById(rootView, id);
      if (tvReadTime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root cast comes after every child lookup, so a layout whose root is not a
      // ConstraintLayout fails here with a ClassCastException.
      return new ItemAcademyArticleBinding((ConstraintLayout) rootView, divider, ivHot, llTags,
          tvAbstract, tvPublishTime, tvReadTime, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
