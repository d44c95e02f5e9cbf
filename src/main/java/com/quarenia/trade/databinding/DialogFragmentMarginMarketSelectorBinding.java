/*
 * Binds a layout whose LinearLayout root has twelve required children: an AppBarLayout, a
 * CoordinatorLayout, a ConstraintLayout with a Flow helper, a ClearEditText, an ImageView, a
 * nested LinearLayout, two RecyclerViews, two TextViews and baseEmptyview. bind resolves all
 * twelve by id in a fixed order and throws a NullPointerException naming the first one missing, so
 * a returned binding has every field non-null. The binding only holds references. It sets no
 * adapters, listeners, visibility or text, so any behaviour of these views comes from whoever uses
 * the fields.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.base.component.widget.QuareNiaEmptyView;
import com.quarenia.trade.play.R;
import com.quarenia.trade.widget.edittext.ClearEditText;
import com.google.android.material.appbar.AppBarLayout;

public final class DialogFragmentMarginMarketSelectorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final QuareNiaEmptyView baseEmptyview;

  @NonNull
  public final ConstraintLayout clHistoryRecord;

  @NonNull
  public final CoordinatorLayout clSearch;

  @NonNull
  public final ClearEditText etSearch;

  @NonNull
  public final Flow flowHistoryRecord;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final LinearLayout llSearch;

  @NonNull
  public final RecyclerView rvMarket;

  @NonNull
  public final RecyclerView rvSearchResult;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvHistoryRecord;

  /**
   * Takes thirteen views that bind has already resolved. llSearch is a LinearLayout child kept
   * separate from the LinearLayout root stored in rootView.
   */
  private DialogFragmentMarginMarketSelectorBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull QuareNiaEmptyView baseEmptyview,
      @NonNull ConstraintLayout clHistoryRecord, @NonNull CoordinatorLayout clSearch,
      @NonNull ClearEditText etSearch, @NonNull Flow flowHistoryRecord,
      @NonNull ImageView ivSearch, @NonNull LinearLayout llSearch, @NonNull RecyclerView rvMarket,
      @NonNull RecyclerView rvSearchResult, @NonNull TextView tvCancel,
      @NonNull TextView tvHistoryRecord) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.baseEmptyview = baseEmptyview;
    this.clHistoryRecord = clHistoryRecord;
    this.clSearch = clSearch;
    this.etSearch = etSearch;
    this.flowHistoryRecord = flowHistoryRecord;
    this.ivSearch = ivSearch;
    this.llSearch = llSearch;
    this.rvMarket = rvMarket;
    this.rvSearchResult = rvSearchResult;
    this.tvCancel = tvCancel;
    this.tvHistoryRecord = tvHistoryRecord;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentMarginMarketSelectorBinding bind(@NonNull View rootView) {
    // On the first missing required view, break out and report its resource name.
    int id;
    missingId: {
      // Every lookup starts at the root, so the lookup order does not depend on how the layout
      // nests these views. It only decides which missing view is reported first.
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.base_emptyview;
      QuareNiaEmptyView baseEmptyview = ViewBindings.findChildViewById(rootView, id);
      if (baseEmptyview == null) {
        break missingId;
      }

      // The ConstraintLayout and the Flow under flow_history_record are separate required ids. The
      // Flow is found and typed like a normal child.
      id = R.id.cl_history_record;
      ConstraintLayout clHistoryRecord = ViewBindings.findChildViewById(rootView, id);
      if (clHistoryRecord == null) {
        break missingId;
      }

      // cl_search is typed as a CoordinatorLayout, while cl_history_record above is a
      // ConstraintLayout. A view of another type under either id fails with ClassCastException at
      // its assignment, not with the NullPointerException below.
      id = R.id.cl_search;
      CoordinatorLayout clSearch = ViewBindings.findChildViewById(rootView, id);
      if (clSearch == null) {
        break missingId;
      }

      id = R.id.et_search;
      ClearEditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.flow_history_record;
      Flow flowHistoryRecord = ViewBindings.findChildViewById(rootView, id);
      if (flowHistoryRecord == null) {
        break missingId;
      }

      id = R.id.iv_search;
      ImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }

      // ll_search is required even though the root is itself a LinearLayout; the two are distinct
      // views and both must be present.
      id = R.id.ll_search;
      LinearLayout llSearch = ViewBindings.findChildViewById(rootView, id);
      if (llSearch == null) {
        break missingId;
      }

      id = R.id.rv_market;
      RecyclerView rvMarket = ViewBindings.findChildViewById(rootView, id);
      if (rvMarket == null) {
        break missingId;
      }

      // rv_market and rv_search_result are held as two separate RecyclerViews, and the binding
      // gives neither an adapter nor a layout manager.
      id = R.id.rv_search_result;
      RecyclerView rvSearchResult = ViewBindings.findChildViewById(rootView, id);
      if (rvSearchResult == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      // Last of the twelve lookups. If only tv_history_record is missing, the eleven views found
      // before it are dropped and the message names tv_history_record.
      id = R.id.tv_history_record;
      TextView tvHistoryRecord = ViewBindings.findChildViewById(rootView, id);
      if (tvHistoryRecord == null) {
        break missingId;
      }

      // The root is cast only after all twelve lookups pass, so a root that is not a LinearLayout
      // throws ClassCastException here rather than earlier.
      return new DialogFragmentMarginMarketSelectorBinding((LinearLayout) rootView, appBarLayout,
          baseEmptyview, clHistoryRecord, clSearch, etSearch, flowHistoryRecord, ivSearch, llSearch,
          rvMarket, rvSearchResult, tvCancel, tvHistoryRecord);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static DialogFragmentMarginMarketSelectorBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the root is returned detached and gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentMarginMarketSelectorBinding inflate(
      @NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Attach is always false so bind receives the layout root and not the parent; the parent is
    // passed only so the inflater can build layout params. When attachToParent is true the root is
    // added by hand, and a null parent then throws at addView.
    View root = inflater.inflate(R.layout.dialog_fragment_margin_market_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
