/*
 * Wraps the inflated fragment_invest_account layout and holds direct references to its search
 * field and icons, sort icon, check box, Compose area, barrier and list. Callers either inflate
 * the layout through one of the two inflate methods or pass an existing view to bind. Both paths
 * end in bind, which looks up each child by id in a fixed order and throws on the first one it
 * cannot find. The private constructor is called only from bind, so every instance has all eight
 * child fields filled, all from one view tree.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.Barrier;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;
import com.quarenia.trade.widget.CommonCheckBox;
import com.quarenia.trade.widget.edittext.ClearEditText;

public final class FragmentInvestAccountBinding implements ViewBinding {
  /**
   * Returned by getRoot. The cast in bind requires the layout's root to be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Barrier barrier;

  @NonNull
  public final CommonCheckBox cbCheckMyParticipate;

  @NonNull
  public final ComposeView cvInvestIncreaseReward;

  @NonNull
  public final ClearEditText etSearch;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final ImageView ivSortType;

  @NonNull
  public final LinearLayout llSearch;

  @NonNull
  public final RecyclerView rvInvestAccount;

  private FragmentInvestAccountBinding(@NonNull LinearLayout rootView, @NonNull Barrier barrier,
      @NonNull CommonCheckBox cbCheckMyParticipate, @NonNull ComposeView cvInvestIncreaseReward,
      @NonNull ClearEditText etSearch, @NonNull ImageView ivSearch, @NonNull ImageView ivSortType,
      @NonNull LinearLayout llSearch, @NonNull RecyclerView rvInvestAccount) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.cbCheckMyParticipate = cbCheckMyParticipate;
    this.cvInvestIncreaseReward = cvInvestIncreaseReward;
    this.etSearch = etSearch;
    this.ivSearch = ivSearch;
    this.ivSortType = ivSortType;
    this.llSearch = llSearch;
    this.rvInvestAccount = rvInvestAccount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInvestAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no parent-derived layout parameters and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInvestAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout parameters suited to it. Because
    // attachToRoot is false, inflate returns the layout's own root rather than the parent, and the
    // view is then added explicitly when attachToParent is set.
    View root = inflater.inflate(R.layout.fragment_invest_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInvestAccountBinding bind(@NonNull View rootView) {
    // id is set just before each lookup, so after a break it still holds the id that was not
    // found.
    int id;
    missingId: {
      id = com.appsflyer.R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.cb_check_my_participate;
      CommonCheckBox cbCheckMyParticipate = ViewBindings.findChildViewById(rootView, id);
      if (cbCheckMyParticipate == null) {
        break missingId;
      }

      id = R.id.cv_invest_increase_reward;
      ComposeView cvInvestIncreaseReward = ViewBindings.findChildViewById(rootView, id);
      if (cvInvestIncreaseReward == null) {
        break missingId;
      }

      id = R.id.et_search;
      ClearEditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.iv_search;
      ImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.iv_sort_type;
      ImageView ivSortType = ViewBindings.findChildViewById(rootView, id);
      if (ivSortType == null) {
        break missingId;
      }

      id = R.id.ll_search;
      LinearLayout llSearch = ViewBindings.findChildViewById(rootView, id);
      if (llSearch == null) {
        break missingId;
      }

      id = R.id.rv_invest_account;
      RecyclerView rvInvestAccount = ViewBindings.findChildViewById(rootView, id);
      if (rvInvestAccount == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeed. The cast throws ClassCastException if the
      // layout root is not a LinearLayout.
      return new FragmentInvestAccountBinding((LinearLayout) rootView, barrier,
          cbCheckMyParticipate, cvInvestIncreaseReward, etSearch, ivSearch, ivSortType, llSearch,
          rvInvestAccount);
    }
    // Worked case: if et_search is absent, the first three lookups succeed and id still holds
    // R.id.et_search at the break. The message then ends with that id's full resource name, in
    // package:id/et_search form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
