/*
 * Binds the position level header layout, whose only looked-up child is the tip text view. inflate
 * creates the layout and bind finds tv_tip in it, returning a binding with the LinearLayout root
 * or throwing if the view is absent.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;

public final class ListViewHeaderPerpetualPositionLevelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tip;

  private ListViewHeaderPerpetualPositionLevelBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tip) {
    this.rootView = rootView;
    this.tip = tip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListViewHeaderPerpetualPositionLevelBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Without a parent, no LayoutParams are generated for the root from its layout_ attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListViewHeaderPerpetualPositionLevelBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_view_header_perpetual_position_level, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListViewHeaderPerpetualPositionLevelBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The single lookup. If it returns null, id is already tv_tip, so the exception below names
      // that ID.
      id = R.id.tv_tip;
      TextView tip = ViewBindings.findChildViewById(rootView, id);
      if (tip == null) {
        break missingId;
      }

      // The root passed in must be a LinearLayout, otherwise this cast throws ClassCastException.
      return new ListViewHeaderPerpetualPositionLevelBinding((LinearLayout) rootView, tip);
    }
    // getResourceName resolves the ID to its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
