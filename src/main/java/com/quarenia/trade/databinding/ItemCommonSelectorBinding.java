/*
 * Binds the common selector row, an icon and a label inside a LinearLayout root. bind looks up the
 * two children by id and exposes the root twice, once through getRoot and once as selectorLayout.
 * It throws, naming the first required child that is absent.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;

public final class ItemCommonSelectorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivCommonSelect;

  @NonNull
  public final LinearLayout selectorLayout;

  @NonNull
  public final TextView tvCommonSelect;

  private ItemCommonSelectorBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivCommonSelect, @NonNull LinearLayout selectorLayout,
      @NonNull TextView tvCommonSelect) {
    this.rootView = rootView;
    this.ivCommonSelect = ivCommonSelect;
    this.selectorLayout = selectorLayout;
    this.tvCommonSelect = tvCommonSelect;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCommonSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCommonSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so the parent only shapes layout params.
    // addView attaches when asked, which requires a non-null parent.
    View root = inflater.inflate(R.layout.item_common_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCommonSelectorBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves the id of the missing view for the error
    // message.
    missingId: {
      id = R.id.iv_common_select;
      ImageView ivCommonSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivCommonSelect == null) {
        break missingId;
      }

      // The root doubles as selectorLayout with no lookup, so both fields refer to the same view
      // and both casts succeed or fail together.
      LinearLayout selectorLayout = (LinearLayout) rootView;

      id = R.id.tv_common_select;
      TextView tvCommonSelect = ViewBindings.findChildViewById(rootView, id);
      if (tvCommonSelect == null) {
        break missingId;
      }

      return new ItemCommonSelectorBinding((LinearLayout) rootView, ivCommonSelect, selectorLayout,
          tvCommonSelect);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
