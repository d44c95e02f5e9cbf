/*
 * Holds typed references to the views of the fragment_coin_feed_list layout, whose root is a
 * FrameLayout. Both inflate methods end in bind, and bind can also be called on a view that is
 * already inflated. bind looks up the four child views by id in a fixed order and passes them to
 * the private constructor, so every final field is set once and is never null. If any child is
 * missing, bind throws a NullPointerException that names the first missing id, and no partial
 * binding is ever returned.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;
import com.quarenia.uicommon.view.button.FillButton;

public final class FragmentCoinFeedListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FillButton btnNew;

  @NonNull
  public final ImageView ivBackTop;

  @NonNull
  public final RecyclerView rvData;

  @NonNull
  public final TextView tvDate;

  private FragmentCoinFeedListBinding(@NonNull FrameLayout rootView, @NonNull FillButton btnNew,
      @NonNull ImageView ivBackTop, @NonNull RecyclerView rvData, @NonNull TextView tvDate) {
    this.rootView = rootView;
    this.btnNew = btnNew;
    this.ivBackTop = ivBackTop;
    this.rvData = rvData;
    this.tvDate = tvDate;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCoinFeedListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCoinFeedListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false so the inflater can build layout params from it
    // without adding the view, and adding is left to the branch below; with a null parent the root
    // gets no parent-derived params.
    View root = inflater.inflate(R.layout.fragment_coin_feed_list, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCoinFeedListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // The lookups run in field order and stop at the first miss, so if btn_new and tv_date were
    // both absent, only btn_new would be reported.
    missingId: {
      id = R.id.btn_new;
      FillButton btnNew = ViewBindings.findChildViewById(rootView, id);
      if (btnNew == null) {
        break missingId;
      }

      id = R.id.iv_back_top;
      ImageView ivBackTop = ViewBindings.findChildViewById(rootView, id);
      if (ivBackTop == null) {
        break missingId;
      }

      id = R.id.rv_data;
      RecyclerView rvData = ViewBindings.findChildViewById(rootView, id);
      if (rvData == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a FrameLayout; any other root type fails here with
      // a ClassCastException.
      return new FragmentCoinFeedListBinding((FrameLayout) rootView, btnNew, ivBackTop, rvData,
          tvDate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
