/*
 * Binds one group in the quick-entry list: a LinearLayout with a type title, a nested RecyclerView
 * for that group's entries and a divider. inflate builds the group and hands its root to bind,
 * which finds the three children by id and stores them. bind throws a NullPointerException naming
 * the first missing child.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;

public final class ItemQuickEntranceTypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView entranceList;

  @NonNull
  public final TextView entryType;

  @NonNull
  public final View divider;

  private ItemQuickEntranceTypeBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView entranceList, @NonNull TextView entryType, @NonNull View divider) {
    this.rootView = rootView;
    this.entranceList = entranceList;
    this.entryType = entryType;
    this.divider = divider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemQuickEntranceTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemQuickEntranceTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the parent lends only layout parameters; the addView below attaches
    // it and needs parent to be non-null.
    View root = inflater.inflate(R.layout.item_quick_entrance_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return ItemQuickEntranceTypeBinding.bind(root);
  }

  @NonNull
  public static ItemQuickEntranceTypeBinding bind(@NonNull View rootView) {
    // id holds the id of the current lookup, so the exception after a break points at rv_entrance,
    // tv_entrance_type or view_divider, whichever failed first.
    int id;
    missingId: {
      id = R.id.rv_entrance;
      RecyclerView entranceList = ViewBindings.findChildViewById(rootView, R.id.rv_entrance);
      if (entranceList == null) {
        break missingId;
      }

      id = R.id.tv_entrance_type;
      TextView entryType = ViewBindings.findChildViewById(rootView, R.id.tv_entrance_type);
      if (entryType == null) {
        break missingId;
      }

      id = R.id.view_divider;
      // The divider is a plain View, so only an element with this id must exist.
      View divider = ViewBindings.findChildViewById(rootView, R.id.view_divider);
      if (divider == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ItemQuickEntranceTypeBinding((LinearLayout) rootView, entranceList, entryType,
          divider);
    }
    // getResourceName turns the numeric id into its package:id/name text for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
