/*
 * Gives typed access to the market selector dialog layout, whose LinearLayout root holds twelve
 * required children. Among them are a search row with a ClearEditText, a history record area laid
 * out by a ConstraintLayout Flow helper, a market RecyclerView, and a SmartTabLayout paired with a
 * SupportRTLViewPager for search results. Both inflate overloads load the layout and hand its root
 * to bind, which finds each child by id in a fixed order and builds the binding only when every
 * lookup succeeds. The first id not found ends bind with a NullPointerException naming it. Nothing
 * here links the tabs to the pager or fills the list.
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
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;
import com.quarenia.trade.widget.edittext.ClearEditText;
import com.quarenia.trade.widget.viewpager.supportrtl.SupportRTLViewPager;
import com.google.android.material.appbar.AppBarLayout;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

public final class DialogFragmentMarketSelectorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final TextView cancelText;

  @NonNull
  public final ConstraintLayout historyRecordLayout;

  @NonNull
  public final CoordinatorLayout searchLayout;

  @NonNull
  public final ClearEditText searchEditText;

  @NonNull
  public final Flow historyRecordFlow;

  @NonNull
  public final ImageView searchIcon;

  @NonNull
  public final LinearLayout searchContainer;

  @NonNull
  public final TextView historyRecordText;

  @NonNull
  public final RecyclerView marketList;

  @NonNull
  public final SmartTabLayout searchResultTabs;

  @NonNull
  public final SupportRTLViewPager searchResultPager;

  /**
   * Parameters follow bind's lookup order, not field order. cancelText is declared second but
   * passed eleventh, next to historyRecordText, another TextView, so those two could be swapped
   * without a compile error.
   */
  private DialogFragmentMarketSelectorBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull ConstraintLayout historyRecordLayout,
      @NonNull CoordinatorLayout searchLayout, @NonNull ClearEditText searchEditText,
      @NonNull Flow historyRecordFlow, @NonNull ImageView searchIcon,
      @NonNull LinearLayout searchContainer, @NonNull RecyclerView marketList,
      @NonNull SmartTabLayout searchResultTabs, @NonNull TextView cancelText,
      @NonNull TextView historyRecordText, @NonNull SupportRTLViewPager searchResultPager) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.cancelText = cancelText;
    this.historyRecordLayout = historyRecordLayout;
    this.searchLayout = searchLayout;
    this.searchEditText = searchEditText;
    this.historyRecordFlow = historyRecordFlow;
    this.searchIcon = searchIcon;
    this.searchContainer = searchContainer;
    this.historyRecordText = historyRecordText;
    this.marketList = marketList;
    this.searchResultTabs = searchResultTabs;
    this.searchResultPager = searchResultPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentMarketSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no parent and no attachment; the root then gets no layout params
    // from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentMarketSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly. Attaching afterwards lets bind get this layout's root,
    // because an attaching inflate returns the parent instead.
    View root = inflater.inflate(R.layout.dialog_fragment_market_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentMarketSelectorBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.cl_history_record;
      ConstraintLayout historyRecordLayout = ViewBindings.findChildViewById(rootView, id);
      if (historyRecordLayout == null) {
        break missingId;
      }

      id = R.id.cl_search;
      CoordinatorLayout searchLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchLayout == null) {
        break missingId;
      }

      id = R.id.et_search;
      // The lookup result is cast to ClearEditText on assignment. A view of another class under
      // et_search therefore throws ClassCastException instead of a missing-id error.
      ClearEditText searchEditText = ViewBindings.findChildViewById(rootView, id);
      if (searchEditText == null) {
        break missingId;
      }

      // Flow is a ConstraintLayout helper that is itself a View with an id, so it is found the
      // same way as the visible children, and it is just as required as they are.
      id = R.id.flow_history_record;
      Flow historyRecordFlow = ViewBindings.findChildViewById(rootView, id);
      if (historyRecordFlow == null) {
        break missingId;
      }

      id = R.id.iv_search;
      ImageView searchIcon = ViewBindings.findChildViewById(rootView, id);
      if (searchIcon == null) {
        break missingId;
      }

      id = R.id.ll_search;
      LinearLayout searchContainer = ViewBindings.findChildViewById(rootView, id);
      if (searchContainer == null) {
        break missingId;
      }

      id = R.id.rv_market;
      RecyclerView marketList = ViewBindings.findChildViewById(rootView, id);
      if (marketList == null) {
        break missingId;
      }

      id = R.id.stl_search_result;
      SmartTabLayout searchResultTabs = ViewBindings.findChildViewById(rootView, id);
      if (searchResultTabs == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView cancelText = ViewBindings.findChildViewById(rootView, id);
      if (cancelText == null) {
        break missingId;
      }

      id = R.id.tv_history_record;
      TextView historyRecordText = ViewBindings.findChildViewById(rootView, id);
      if (historyRecordText == null) {
        break missingId;
      }

      id = R.id.vp_search_result;
      SupportRTLViewPager searchResultPager = ViewBindings.findChildViewById(rootView, id);
      if (searchResultPager == null) {
        break missingId;
      }

      // The cast assumes the root is a LinearLayout. Any other root type throws ClassCastException
      // even when all twelve children were found.
      return new DialogFragmentMarketSelectorBinding((LinearLayout) rootView, appBarLayout,
          historyRecordLayout, searchLayout, searchEditText, historyRecordFlow, searchIcon,
          searchContainer, marketList, searchResultTabs, cancelText, historyRecordText,
          searchResultPager);
    }
    // Example: if cl_search is missing, the first two lookups succeed and id stays R.id.cl_search.
    // The message names it, even if later views such as vp_search_result are also gone.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
