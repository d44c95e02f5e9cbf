/*
 * Binds the fragment_quotation_onchain_list layout, a LinearLayout root holding a RecyclerView and
 * a QuotationCoinListTitleView, to typed fields. inflate inflates without attaching, adds the root
 * to the parent only when asked, and delegates to bind. bind requires both children and throws
 * NullPointerException naming the first one it cannot find.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;
import com.quarenia.trade.widget.quotation.QuotationCoinListTitleView;

public final class FragmentQuotationOnchainListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvData;

  /** rvData under the name its callers use. */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final QuotationCoinListTitleView titleView;

  private FragmentQuotationOnchainListBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvData, @NonNull QuotationCoinListTitleView titleView) {
    this.rootView = rootView;
    this.rvData = rvData;
    // Both fields hold the same RecyclerView instance, so setting an adapter or layout manager
    // through either one changes the single list on screen.
    this.recyclerView = rvData;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentQuotationOnchainListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentQuotationOnchainListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // If attachToParent is true, parent must not be null, because addView is called on it. The
    // single-argument overload passes false and never reaches that call.
    View root = inflater.inflate(R.layout.fragment_quotation_onchain_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentQuotationOnchainListBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.rv_data;
      RecyclerView rvData = ViewBindings.findChildViewById(rootView, id);
      if (rvData == null) {
        break missingId;
      }

      id = R.id.title_view;
      QuotationCoinListTitleView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // Reached only when both lookups succeeded. The LinearLayout cast throws ClassCastException
      // if the layout's root element is of another type.
      return new FragmentQuotationOnchainListBinding((LinearLayout) rootView, rvData, titleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
