/*
 * Holds typed references to the views of the fragment_perpetual_main layout, so a fragment can
 * reach them without repeated lookups. Either inflate overload inflates the layout and hands its
 * root to bind. bind resolves each required child id in turn and builds the instance through the
 * private constructor. If any id is absent, bind stops at the first missing one and throws a
 * NullPointerException naming it, so a returned binding has every field set. The root must be a
 * CoordinatorLayout, because bind casts it.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.quarenia.trade.play.R;
import com.google.android.material.appbar.AppBarLayout;

public final class FragmentPerpetualMainBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final View contractTypeInclude;

  @NonNull
  public final ViewPager2 perpetualListPager;

  /**
   * Wraps the view found under include_perpetual_trade_contract_type, which is a different id from
   * contractTypeInclude; that one is kept only as a plain View.
   */
  @NonNull
  public final IncludePerpetualTransactionContractTypeBinding includePerpetualTradeContractType;

  @NonNull
  public final View viewDivider;

  @NonNull
  public final ViewPager2 vpPerpetualList;

  /**
   * Parameters come in a different order from the fields, and bind must pass them in this order.
   * vpPerpetualList and perpetualListPager are both ViewPager2, so swapping them would still
   * compile but would wire each field to the other pager.
   */
  private FragmentPerpetualMainBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarLayout,
      @NonNull IncludePerpetualTransactionContractTypeBinding includePerpetualTradeContractType,
      @NonNull View viewDivider, @NonNull ViewPager2 vpPerpetualList, @NonNull ViewPager2 perpetualListPager, @NonNull View contractTypeInclude) {
    this.contractTypeInclude = contractTypeInclude;
    this.perpetualListPager = perpetualListPager;
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.includePerpetualTradeContractType = includePerpetualTradeContractType;
    this.viewDivider = viewDivider;
    this.vpPerpetualList = vpPerpetualList;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPerpetualMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPerpetualMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToParent false even when attaching, so parent still
    // supplies layout params, and the view is then added by hand. Passing true with a null parent
    // fails at parent.addView with a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_perpetual_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPerpetualMainBinding bind(@NonNull View rootView) {
    int id;
    // Each step assigns id before searching. When a check breaks out of this labeled block, id
    // still holds the id that failed, and the code after the block can report it.
    missingId: {
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.include_perpetual_trade_contract_type;
      View includePerpetualTradeContractType = ViewBindings.findChildViewById(rootView, id);
      if (includePerpetualTradeContractType == null) {
        break missingId;
      }
      // The nested bind runs only after the include's root is found, so a missing include is
      // reported under its own id.
      IncludePerpetualTransactionContractTypeBinding binding_includePerpetualTradeContractType = IncludePerpetualTransactionContractTypeBinding.bind(includePerpetualTradeContractType);

      id = R.id.view_divider;
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      id = R.id.vp_perpetual_list;
      ViewPager2 vpPerpetualList = ViewBindings.findChildViewById(rootView, id);
      if (vpPerpetualList == null) {
        break missingId;
      }

      id = R.id.perpetual_list_pager;
      ViewPager2 perpetualListPager = ViewBindings.findChildViewById(rootView, id);
      if (perpetualListPager == null) {
        break missingId;
      }

      id = R.id.contract_type_include;

      View contractTypeInclude = ViewBindings.findChildViewById(rootView, id);

      if (contractTypeInclude == null) {

        break missingId;

      }


      // The cast to CoordinatorLayout runs only after all six ids resolve. A root of another type
      // throws ClassCastException here rather than the missing-id error.
      return new FragmentPerpetualMainBinding((CoordinatorLayout) rootView, appBarLayout,
          binding_includePerpetualTradeContractType, viewDivider, vpPerpetualList, perpetualListPager, contractTypeInclude);
    }
    // getResourceName turns the numeric id into its package:id/entry form. For example, a missing
    // view_divider puts that entry name into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
