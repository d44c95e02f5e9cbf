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
 * Views of the data list part of item perpetual funding fee detail, as the code reads them.
 */
public final class ItemPerpetualFundingFeeDetailDataListBinding implements ViewBinding {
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

  private ItemPerpetualFundingFeeDetailDataListBinding(@NonNull ConstraintLayout rootView, @NonNull View appendData, @NonNull View finishLoadMore, @NonNull View onLoadMoreError, @NonNull View setData, @NonNull View setEmptyView, @NonNull View setup) {
    this.rootView = rootView;
    this.appendData = appendData;
    this.finishLoadMore = finishLoadMore;
    this.onLoadMoreError = onLoadMoreError;
    this.setData = setData;
    this.setEmptyView = setEmptyView;
    this.setup = setup;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPerpetualFundingFeeDetailDataListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPerpetualFundingFeeDetailDataListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_perpetual_funding_fee_detail_data_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPerpetualFundingFeeDetailDataListBinding bind(@NonNull View rootView) {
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

      return new ItemPerpetualFundingFeeDetailDataListBinding((ConstraintLayout) rootView, appendData, finishLoadMore, onLoadMoreError, setData, setEmptyView, setup);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
