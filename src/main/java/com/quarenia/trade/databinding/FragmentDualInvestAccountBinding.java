/*
 * Gives typed access to a barrier, a CommonCheckBox, the search field and icons, and a
 * RecyclerView in the fragment_dual_invest_account layout, which is rooted at a LinearLayout.
 * Inflation goes through the three-argument inflate, which hands the new root to bind. bind looks
 * up seven children in a fixed order and constructs the holder only when all are found. A missing
 * child ends the labeled block early and becomes a NullPointerException that names it.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.appsflyer.R;
import com.quarenia.trade.widget.CommonCheckBox;
import com.quarenia.trade.widget.edittext.ClearEditText;

public final class FragmentDualInvestAccountBinding implements ViewBinding {
  /**
   * The root has no id lookup; bind casts the view it was given, so the root must itself be a
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Barrier barrier;

  @NonNull
  public final CommonCheckBox holdingCheckBox;

  @NonNull
  public final ClearEditText searchEditText;

  @NonNull
  public final ImageView searchIcon;

  @NonNull
  public final ImageView sortTypeIcon;

  @NonNull
  public final LinearLayout searchLayout;

  @NonNull
  public final RecyclerView dataList;

  /**
   * Only bind calls this, after all seven lookups succeeded, so no field is ever null.
   */
  private FragmentDualInvestAccountBinding(@NonNull LinearLayout rootView,
      @NonNull Barrier barrier, @NonNull CommonCheckBox holdingCheckBox,
      @NonNull ClearEditText searchEditText, @NonNull ImageView searchIcon,
      @NonNull ImageView sortTypeIcon, @NonNull LinearLayout searchLayout,
      @NonNull RecyclerView dataList) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.holdingCheckBox = holdingCheckBox;
    this.searchEditText = searchEditText;
    this.searchIcon = searchIcon;
    this.sortTypeIcon = sortTypeIcon;
    this.searchLayout = searchLayout;
    this.dataList = dataList;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDualInvestAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attach: the root is returned detached, and its XML layout attributes have
    // no parent to be resolved against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDualInvestAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is named through the full package path because the short name R here is the
    // imported com.appsflyer.R. Inflating with attachToRoot false and then calling addView keeps a
    // single attach step, which throws NullPointerException if attachToParent is true but parent
    // is null.
    View root = inflater.inflate(com.quarenia.trade.play.R.layout.fragment_dual_invest_account,
        parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDualInvestAccountBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Only this id is read from the imported com.appsflyer.R; every other lookup uses
      // com.quarenia.trade.play.R. Changing the import changes which id is searched for here.
      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = com.quarenia.trade.play.R.id.cb_check_holding_in;
      CommonCheckBox holdingCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (holdingCheckBox == null) {
        break missingId;
      }

      // id is reassigned before each search, so the fallback after the block reports exactly the
      // lookup that failed.
      id = com.quarenia.trade.play.R.id.et_search;
      ClearEditText searchEditText = ViewBindings.findChildViewById(rootView, id);
      if (searchEditText == null) {
        break missingId;
      }

      id = com.quarenia.trade.play.R.id.iv_search;
      ImageView searchIcon = ViewBindings.findChildViewById(rootView, id);
      if (searchIcon == null) {
        break missingId;
      }

      id = com.quarenia.trade.play.R.id.iv_sort_type;
      ImageView sortTypeIcon = ViewBindings.findChildViewById(rootView, id);
      if (sortTypeIcon == null) {
        break missingId;
      }

      id = com.quarenia.trade.play.R.id.ll_search;
      LinearLayout searchLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchLayout == null) {
        break missingId;
      }

      id = com.quarenia.trade.play.R.id.rv_data;
      RecyclerView dataList = ViewBindings.findChildViewById(rootView, id);
      if (dataList == null) {
        break missingId;
      }

      // The LinearLayout cast comes last, after every lookup, so a wrong root type surfaces only
      // once all children were found.
      return new FragmentDualInvestAccountBinding((LinearLayout) rootView, barrier,
          holdingCheckBox, searchEditText, searchIcon, sortTypeIcon, searchLayout, dataList);
    }
    // Names the missing view, e.g. "com.quarenia.trade.play:id/rv_data".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
