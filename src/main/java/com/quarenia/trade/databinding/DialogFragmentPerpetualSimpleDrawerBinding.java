/*
 * Gives typed access to the views of the simple perpetual drawer dialog, whose root is a
 * ConstraintLayout. Either inflate overload inflates the layout and passes its root to bind. bind
 * resolves the search field, close icon, search row, quotation list title, list and title by id,
 * and stops with a NullPointerException naming the first id it cannot find.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.modules.perpetual.drawer.PerpetualDrawerQuotationListTitleView;
import com.quarenia.trade.play.R;
import com.quarenia.trade.widget.edittext.ClearEditText;

public final class DialogFragmentPerpetualSimpleDrawerBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the received view to ConstraintLayout, so the layout must have
   * one at its top.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ClearEditText etSearch;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout llSearch;

  /**
   * The generic lookup in bind casts to this declared type at the assignment, so a view with id
   * quotation_list_title_view of another type fails with ClassCastException instead of the
   * missing-view error.
   */
  @NonNull
  public final PerpetualDrawerQuotationListTitleView quotationListTitleView;

  @NonNull
  public final RecyclerView rvPerpetual;

  @NonNull
  public final TextView tvTitle;

  private DialogFragmentPerpetualSimpleDrawerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ClearEditText etSearch, @NonNull ImageView ivClose, @NonNull LinearLayout llSearch,
      @NonNull PerpetualDrawerQuotationListTitleView quotationListTitleView,
      @NonNull RecyclerView rvPerpetual, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.etSearch = etSearch;
    this.ivClose = ivClose;
    this.llSearch = llSearch;
    this.quotationListTitleView = quotationListTitleView;
    this.rvPerpetual = rvPerpetual;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentPerpetualSimpleDrawerBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with a null parent, leaving the root detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentPerpetualSimpleDrawerBinding inflate(
      @NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; attaching is done with addView below, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_fragment_perpetual_simple_drawer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentPerpetualSimpleDrawerBinding bind(@NonNull View rootView) {
    // Keeps the id of the view being looked up so a missing one can be reported by name.
    int id;
    // A failed lookup jumps past the return to the error path with id still set. For example, if
    // ll_search is missing, the lookups for quotation_list_title_view, rv_perpetual and tv_title
    // never run.
    missingId: {
      id = R.id.et_search;
      ClearEditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ll_search;
      LinearLayout llSearch = ViewBindings.findChildViewById(rootView, id);
      if (llSearch == null) {
        break missingId;
      }

      id = R.id.quotation_list_title_view;
      PerpetualDrawerQuotationListTitleView quotationListTitleView = ViewBindings.findChildViewById(rootView, id);
      if (quotationListTitleView == null) {
        break missingId;
      }

      id = R.id.rv_perpetual;
      RecyclerView rvPerpetual = ViewBindings.findChildViewById(rootView, id);
      if (rvPerpetual == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Built only after all six lookups return a view, so no public field is ever null.
      return new DialogFragmentPerpetualSimpleDrawerBinding((ConstraintLayout) rootView, etSearch,
          ivClose, llSearch, quotationListTitleView, rvPerpetual, tvTitle);
    }
    // Reports the failed id by its resource name rather than its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
