/*
 * Binds a refer-activity item layout, with a ConstraintLayout root, an icon and two text views, to
 * typed fields. inflate produces the root and hands it to bind, which resolves each child by id
 * and constructs the binding, or throws a NullPointerException naming the first id it could not
 * find.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;

public final class LayoutReferActivityItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView activityIcon;

  /**
   * This is the root view itself, not a child, so it is the same object that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final TextView subTitle;

  @NonNull
  public final TextView title;

  private LayoutReferActivityItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView activityIcon, @NonNull ConstraintLayout layout,
      @NonNull TextView subTitle, @NonNull TextView title) {
    this.rootView = rootView;
    this.activityIcon = activityIcon;
    this.layout = layout;
    this.subTitle = subTitle;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutReferActivityItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutReferActivityItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is added to parent only after inflation, which keeps the layout root as what bind
    // sees. Passing attachToParent as true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.layout_refer_activity_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutReferActivityItemBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    missingId: {
      // Casting before any lookup means a root that is not a ConstraintLayout throws
      // ClassCastException before any missing-id check can run.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      // The lookups run in the order iv_activity, tv_sub_title, tv_title. Whichever is absent
      // first is the one reported.
      id = R.id.iv_activity;
      AppCompatImageView activityIcon = ViewBindings.findChildViewById(rootView, id);
      if (activityIcon == null) {
        break missingId;
      }

      id = R.id.tv_sub_title;
      TextView subTitle = ViewBindings.findChildViewById(rootView, id);
      if (subTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new LayoutReferActivityItemBinding((ConstraintLayout) rootView, activityIcon, layout,
          subTitle, title);
    }
    // This is reached only by a break, with id holding the failed lookup. getResourceName gives
    // the package:type/entry form, such as one ending in id/tv_sub_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
