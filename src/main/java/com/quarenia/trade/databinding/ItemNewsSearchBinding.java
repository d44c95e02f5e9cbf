/*
 * Binds the item_news_search layout, keeping its root, an end image and three text views, each
 * text view reachable under two field names. Inflation goes through bind, which takes the root
 * itself as layout and then finds the remaining children by id. bind throws with the resource name
 * of the first child it cannot find.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;

public final class ItemNewsSearchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is the same object as rootView. bind takes it from the root by a cast rather than a child
   * lookup, so it can never be reported missing.
   */
  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final ImageView ivEnd;

  @NonNull
  public final TextView tvSource;


  /** tvSource under the name its callers use. */

  @NonNull

  public final TextView source;

  @NonNull
  public final TextView tvTime;


  /** tvTime under the name its callers use. */

  @NonNull

  public final TextView time;

  @NonNull
  public final TextView tvTitle;


  /** tvTitle under the name its callers use. */

  @NonNull

  public final TextView title;

  /**
   * Each text view argument fills both of its fields, so a name and its alias always refer to the
   * same view.
   */
  private ItemNewsSearchBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout layout,
      @NonNull ImageView ivEnd, @NonNull TextView tvSource, @NonNull TextView tvTime,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.layout = layout;
    this.ivEnd = ivEnd;
    this.tvSource = tvSource;
    this.source = tvSource;
    this.tvTime = tvTime;
    this.time = tvTime;
    this.tvTitle = tvTitle;
    this.title = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNewsSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNewsSearchBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Layout parameters come from parent when one is given. Attaching happens separately and needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.item_news_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNewsSearchBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // A root that is not a ConstraintLayout fails here with ClassCastException, before any child
      // lookup.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      id = R.id.iv_end;
      ImageView ivEnd = ViewBindings.findChildViewById(rootView, id);
      if (ivEnd == null) {
        break missingId;
      }

      id = R.id.tv_source;
      TextView tvSource = ViewBindings.findChildViewById(rootView, id);
      if (tvSource == null) {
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

      return new ItemNewsSearchBinding((ConstraintLayout) rootView, layout, ivEnd, tvSource, tvTime,
          tvTitle);
    }
    // id still holds the value of the step that broke out, such as R.id.tv_time when only that
    // view is absent, and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
