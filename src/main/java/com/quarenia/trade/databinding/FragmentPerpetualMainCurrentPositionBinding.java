/*
 * Binds fragment_perpetual_main_current_position to typed fields, including a nested binding for
 * the guide layout under cl_guide. bind resolves cl_guide first and wraps it in
 * LayoutSpotPerpetualHaveNoAssetGuideBinding. It then checks fl_empty_view, rv_data, tv_empty,
 * rv_position_list, layout_empty_view and layout_deposit, in that order. The first id not found
 * ends the search and is reported in a NullPointerException. Otherwise the private constructor
 * receives all the views, and the root serves as both rootView and scrollerLayout.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;
import com.quarenia.trade.widget.recyclerview.WrapEmptyRecyclerView;
import com.donkingliang.consecutivescroller.ConsecutiveScrollerLayout;

public final class FragmentPerpetualMainCurrentPositionBinding implements ViewBinding {
  @NonNull
  private final ConsecutiveScrollerLayout rootView;

  @NonNull
  public final FrameLayout flEmptyView;

  @NonNull
  public final View layoutDeposit;

  @NonNull
  public final View layoutEmptyView;

  @NonNull
  public final RecyclerView rvPositionList;

  /**
   * The only field kept for cl_guide: the raw view is not stored, just this nested binding of it.
   */
  @NonNull
  public final LayoutSpotPerpetualHaveNoAssetGuideBinding guideBinding;

  /**
   * List from rv_data, typed WrapEmptyRecyclerView. It is separate from rvPositionList, a plain
   * RecyclerView found under rv_position_list.
   */
  @NonNull
  public final WrapEmptyRecyclerView rvData;

  @NonNull
  public final ConsecutiveScrollerLayout scrollerLayout;

  @NonNull
  public final TextView tvEmpty;

  /**
   * The argument order differs from the field order. rvPositionList, layoutEmptyView and
   * layoutDeposit come last, and the two Views among them share a type, so a swap would compile
   * unnoticed.
   */
  private FragmentPerpetualMainCurrentPositionBinding(@NonNull ConsecutiveScrollerLayout rootView,
      @NonNull FrameLayout flEmptyView,
      @NonNull LayoutSpotPerpetualHaveNoAssetGuideBinding guideBinding,
      @NonNull WrapEmptyRecyclerView rvData,
      @NonNull ConsecutiveScrollerLayout scrollerLayout, @NonNull TextView tvEmpty, @NonNull RecyclerView rvPositionList, @NonNull View layoutEmptyView, @NonNull View layoutDeposit) {
    this.layoutDeposit = layoutDeposit;
    this.layoutEmptyView = layoutEmptyView;
    this.rvPositionList = rvPositionList;
    this.rootView = rootView;
    this.flEmptyView = flEmptyView;
    this.guideBinding = guideBinding;
    this.rvData = rvData;
    this.scrollerLayout = scrollerLayout;
    this.tvEmpty = tvEmpty;
  }

  @Override
  @NonNull
  public ConsecutiveScrollerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPerpetualMainCurrentPositionBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPerpetualMainCurrentPositionBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached and added to parent only when attachToParent is true; a
    // null parent with true throws at addView.
    View root = inflater.inflate(R.layout.fragment_perpetual_main_current_position, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPerpetualMainCurrentPositionBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup assigns id first, so breaking out of this block leaves the failing id for the
    // error message that follows it.
    missingId: {
      id = R.id.cl_guide;
      View clGuide = ViewBindings.findChildViewById(rootView, id);
      if (clGuide == null) {
        break missingId;
      }
      // The guide binding is built as soon as its root exists, before any of the remaining ids are
      // checked.
      LayoutSpotPerpetualHaveNoAssetGuideBinding binding_clGuide = LayoutSpotPerpetualHaveNoAssetGuideBinding.bind(clGuide);

      // The cast sits inside the block after cl_guide is found, so a missing cl_guide is reported
      // before a wrong root type surfaces; the cast is repeated at the constructor call.
      ConsecutiveScrollerLayout scrollerLayout = (ConsecutiveScrollerLayout) rootView;

      id = R.id.fl_empty_view;
      FrameLayout flEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (flEmptyView == null) {
        break missingId;
      }

      id = R.id.rv_data;
      WrapEmptyRecyclerView rvData = ViewBindings.findChildViewById(rootView, id);
      if (rvData == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      id = R.id.rv_position_list;

      RecyclerView rvPositionList = ViewBindings.findChildViewById(rootView, id);

      if (rvPositionList == null) {

        break missingId;

      }


      id = R.id.layout_empty_view;


      View layoutEmptyView = ViewBindings.findChildViewById(rootView, id);


      if (layoutEmptyView == null) {


        break missingId;


      }



      id = R.id.layout_deposit;



      View layoutDeposit = ViewBindings.findChildViewById(rootView, id);



      if (layoutDeposit == null) {



        break missingId;



      }




      return new FragmentPerpetualMainCurrentPositionBinding((ConsecutiveScrollerLayout) rootView,
          flEmptyView, binding_clGuide, rvData, scrollerLayout, tvEmpty, rvPositionList, layoutEmptyView, layoutDeposit);
    }
    // Only the first missing id is named; later ids are never checked once one lookup fails.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
