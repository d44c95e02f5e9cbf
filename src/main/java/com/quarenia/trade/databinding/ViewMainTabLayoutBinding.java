/*
 * Binds the main tab bar layout: a LinearLayout root holding five TabWidget tabs and one TextView
 * tag, each exposed as a final field. Both inflate overloads end in bind, which resolves each
 * child by id in a fixed order. bind then either builds the binding through the private
 * constructor or throws naming the first absent view.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;
import com.quarenia.trade.widget.TabWidget;

public final class ViewMainTabLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TabWidget tabAssets;

  @NonNull
  public final TabWidget tabContract;

  @NonNull
  public final TabWidget tabHome;

  @NonNull
  public final TabWidget tabQuotation;

  @NonNull
  public final TabWidget tabTrade;

  @NonNull
  public final TextView tvContractNewTag;

  private ViewMainTabLayoutBinding(@NonNull LinearLayout rootView, @NonNull TabWidget tabAssets,
      @NonNull TabWidget tabContract, @NonNull TabWidget tabHome, @NonNull TabWidget tabQuotation,
      @NonNull TabWidget tabTrade, @NonNull TextView tvContractNewTag) {
    this.rootView = rootView;
    this.tabAssets = tabAssets;
    this.tabContract = tabContract;
    this.tabHome = tabHome;
    this.tabQuotation = tabQuotation;
    this.tabTrade = tabTrade;
    this.tvContractNewTag = tvContractNewTag;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMainTabLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMainTabLayoutBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The view is inflated without attaching, so the returned view is the layout's own root rather
    // than parent, while parent still supplies layout params. Attaching is then done by hand, so
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.view_main_tab_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMainTabLayoutBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup, so when a break leaves the block it still holds the id
    // that failed. For example, if tab_home is absent, the exception names tab_home even though
    // tab_assets and tab_contract were found.
    int id;
    missingId: {
      id = R.id.tab_assets;
      TabWidget tabAssets = ViewBindings.findChildViewById(rootView, id);
      if (tabAssets == null) {
        break missingId;
      }

      id = R.id.tab_contract;
      TabWidget tabContract = ViewBindings.findChildViewById(rootView, id);
      if (tabContract == null) {
        break missingId;
      }

      id = R.id.tab_home;
      TabWidget tabHome = ViewBindings.findChildViewById(rootView, id);
      if (tabHome == null) {
        break missingId;
      }

      id = R.id.tab_quotation;
      TabWidget tabQuotation = ViewBindings.findChildViewById(rootView, id);
      if (tabQuotation == null) {
        break missingId;
      }

      id = R.id.tab_trade;
      TabWidget tabTrade = ViewBindings.findChildViewById(rootView, id);
      if (tabTrade == null) {
        break missingId;
      }

      id = R.id.tv_contract_new_tag;
      TextView tvContractNewTag = ViewBindings.findChildViewById(rootView, id);
      if (tvContractNewTag == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ViewMainTabLayoutBinding((LinearLayout) rootView, tabAssets, tabContract, tabHome,
          tabQuotation, tabTrade, tvContractNewTag);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
