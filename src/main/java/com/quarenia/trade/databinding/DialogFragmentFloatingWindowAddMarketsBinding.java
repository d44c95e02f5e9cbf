/*
 * Binds the add-markets floating-window dialog layout, rooted at a LinearLayout, to typed fields,
 * one of which is itself a binding for an included search layout. inflate loads the layout and
 * calls bind, which finds each required child by id in a fixed order. It wraps the include_search
 * view in IncludeFloatingWindowAddMarketsSearchBinding through that class's bind, then continues
 * with the rest. The private constructor receives all nine results with the root, and a missing id
 * ends bind with a NullPointerException naming it.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;
import com.quarenia.trade.widget.edittext.ClearEditText;
import com.quarenia.trade.widget.viewpager.supportrtl.SupportRTLViewPager;
import com.quarenia.uicommon.view.button.FillButton;
import com.google.android.material.tabs.TabLayout;

public final class DialogFragmentFloatingWindowAddMarketsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FillButton btnAdd;

  @NonNull
  public final ClearEditText etSearch;

  /**
   * Holds the binding built from the view under include_search rather than that View itself.
   */
  @NonNull
  public final IncludeFloatingWindowAddMarketsSearchBinding includeSearch;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final AppCompatImageView ivSearch;

  @NonNull
  public final LinearLayout llSearch;

  /**
   * bind only finds this TabLayout and the SupportRTLViewPager below it; nothing here links tabs
   * to pages, so that pairing is left to the caller.
   */
  @NonNull
  public final TabLayout tabTradeType;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final SupportRTLViewPager vpTradeType;

  private DialogFragmentFloatingWindowAddMarketsBinding(@NonNull LinearLayout rootView,
      @NonNull FillButton btnAdd, @NonNull ClearEditText etSearch,
      @NonNull IncludeFloatingWindowAddMarketsSearchBinding includeSearch,
      @NonNull AppCompatImageView ivClose, @NonNull AppCompatImageView ivSearch,
      @NonNull LinearLayout llSearch, @NonNull TabLayout tabTradeType, @NonNull TextView tvTitle,
      @NonNull SupportRTLViewPager vpTradeType) {
    this.rootView = rootView;
    this.btnAdd = btnAdd;
    this.etSearch = etSearch;
    this.includeSearch = includeSearch;
    this.ivClose = ivClose;
    this.ivSearch = ivSearch;
    this.llSearch = llSearch;
    this.tabTradeType = tabTradeType;
    this.tvTitle = tvTitle;
    this.vpTradeType = vpTradeType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentFloatingWindowAddMarketsBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentFloatingWindowAddMarketsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent without attaching so the inflater returns the root for bind;
    // attachToParent true then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.dialog_fragment_floating_window_add_markets, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentFloatingWindowAddMarketsBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so on a break it names the first view not found; if et_search
    // is missing, id is R.id.et_search and include_search is never bound.
    missingId: {
      id = R.id.btn_add;
      FillButton btnAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnAdd == null) {
        break missingId;
      }

      id = R.id.et_search;
      ClearEditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.include_search;
      // Found first as a plain View, so the nested bind below is called only with a view that
      // exists under this id.
      View includeSearch = ViewBindings.findChildViewById(rootView, id);
      if (includeSearch == null) {
        break missingId;
      }
      // Runs mid-sequence: btn_add, et_search and include_search have been found, and the six
      // lookups after it have not yet run.
      IncludeFloatingWindowAddMarketsSearchBinding binding_includeSearch = IncludeFloatingWindowAddMarketsSearchBinding.bind(includeSearch);

      id = R.id.iv_close;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_search;
      AppCompatImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.ll_search;
      LinearLayout llSearch = ViewBindings.findChildViewById(rootView, id);
      if (llSearch == null) {
        break missingId;
      }

      id = R.id.tab_trade_type;
      TabLayout tabTradeType = ViewBindings.findChildViewById(rootView, id);
      if (tabTradeType == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vp_trade_type;
      SupportRTLViewPager vpTradeType = ViewBindings.findChildViewById(rootView, id);
      if (vpTradeType == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, which throws ClassCastException for another type, and
      // the nested binding is passed in place of the raw include view.
      return new DialogFragmentFloatingWindowAddMarketsBinding((LinearLayout) rootView, btnAdd,
          etSearch, binding_includeSearch, ivClose, ivSearch, llSearch, tabTradeType, tvTitle,
          vpTradeType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown only after a break, with the resource name of the id that failed appended to the
    // fixed prefix.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
