package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;

/**
 * Views of the data list part of fragment perpetual market tab info, as the code reads them.
 */
public final class FragmentPerpetualMarketTabInfoDataListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View appendData;

  @NonNull
  public final View finishLoadMore;

  @NonNull
  public final View onLoadMoreError;

  @NonNull
  public final View setData;

  @NonNull
  public final View setEmptyView;

  @NonNull
  public final View setup;

  @NonNull
  public final View visibility;

  private FragmentPerpetualMarketTabInfoDataListBinding(@NonNull ConstraintLayout rootView, @NonNull View appendData, @NonNull View finishLoadMore, @NonNull View onLoadMoreError, @NonNull View setData, @NonNull View setEmptyView, @NonNull View setup, @NonNull View visibility) {
    this.rootView = rootView;
    this.appendData = appendData;
    this.finishLoadMore = finishLoadMore;
    this.onLoadMoreError = onLoadMoreError;
    this.setData = setData;
    this.setEmptyView = setEmptyView;
    this.setup = setup;
    this.visibility = visibility;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPerpetualMarketTabInfoDataListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPerpetualMarketTabInfoDataListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_perpetual_market_tab_info_data_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPerpetualMarketTabInfoDataListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.append_data;
      View appendData = ViewBindings.findChildViewById(rootView, id);
      if (appendData == null) {
        break missingId;
      }

      id = R.id.finish_load_more;
      View finishLoadMore = ViewBindings.findChildViewById(rootView, id);
      if (finishLoadMore == null) {
        break missingId;
      }

      id = R.id.on_load_more_error;
      View onLoadMoreError = ViewBindings.findChildViewById(rootView, id);
      if (onLoadMoreError == null) {
        break missingId;
      }

      id = R.id.set_data;
      View setData = ViewBindings.findChildViewById(rootView, id);
      if (setData == null) {
        break missingId;
      }

      id = R.id.set_empty_view;
      View setEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (setEmptyView == null) {
        break missingId;
      }

      id = R.id.setup;
      View setup = ViewBindings.findChildViewById(rootView, id);
      if (setup == null) {
        break missingId;
      }

      id = R.id.visibility;
      View visibility = ViewBindings.findChildViewById(rootView, id);
      if (visibility == null) {
        break missingId;
      }

      return new FragmentPerpetualMarketTabInfoDataListBinding((ConstraintLayout) rootView, appendData, finishLoadMore, onLoadMoreError, setData, setEmptyView, setup, visibility);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
