/*
 * Binds the editable quick-entry tile, a ConstraintLayout with an edit icon, a dashed-circle
 * placeholder view, an entry icon and a title. inflate builds the tile and passes its root to
 * bind, which resolves the four children in order and keeps them as final fields. A missing child
 * makes bind throw a NullPointerException carrying that child's resource name.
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
import com.quarenia.trade.widget.DashCircleView;

public final class ItemQuickEntranceEditBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView editIcon;

  @NonNull
  public final DashCircleView emptyCircle;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView title;

  private ItemQuickEntranceEditBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView editIcon, @NonNull DashCircleView emptyCircle, @NonNull ImageView icon,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.editIcon = editIcon;
    this.emptyCircle = emptyCircle;
    this.icon = icon;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemQuickEntranceEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemQuickEntranceEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout parameters while attachToRoot stays false; the tile is
    // attached below only on request, with a non-null parent.
    View root = inflater.inflate(R.layout.item_quick_entrance_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return ItemQuickEntranceEditBinding.bind(root);
  }

  @NonNull
  public static ItemQuickEntranceEditBinding bind(@NonNull View rootView) {
    // id is reassigned before each search, so the break path reports the child whose lookup
    // returned null, never an earlier one.
    int id;
    missingId: {
      id = R.id.iv_edit;
      ImageView editIcon = ViewBindings.findChildViewById(rootView, R.id.iv_edit);
      if (editIcon == null) {
        break missingId;
      }

      id = R.id.iv_empty;
      // The result is cast to DashCircleView when assigned, so a view with this id of another
      // class throws ClassCastException here rather than the missing-view exception.
      DashCircleView emptyCircle = ViewBindings.findChildViewById(rootView, R.id.iv_empty);
      if (emptyCircle == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, R.id.iv_icon);
      if (icon == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView title = ViewBindings.findChildViewById(rootView, R.id.tv_title);
      if (title == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root, otherwise it throws ClassCastException.
      return new ItemQuickEntranceEditBinding((ConstraintLayout) rootView, editIcon, emptyCircle,
          icon, title);
    }
    // Example: if tv_title is missing, id holds R.id.tv_title and the message ends with
    // id/tv_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
