/*
 * Holds typed references to the views of the layout_coin_detail_tab layout, a horizontally
 * scrolling strip with three tab labels (article, coin introduction, quick news) and an indicator
 * view for each. Both inflate methods build the tree and pass its root to bind, which can also
 * wrap a tree inflated elsewhere. bind looks up six children by id and treats the root itself as
 * the scroll view, returning an instance only when every lookup succeeds. Otherwise it throws and
 * names the first missing id.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;

/**
 * Instances never change: all fields are final and are set once by the private constructor,
 * reached only through bind.
 */
public final class LayoutCoinDetailTabBinding implements ViewBinding {

  @NonNull
  private final HorizontalScrollView rootView;

  /**
   * The three indicators are typed as plain View, so the layout may give them any view class.
   */
  @NonNull
  public final View articleIndicator;

  @NonNull
  public final View coinIntroductionIndicator;

  @NonNull
  public final View quickNewsIndicator;

  /**
   * This is the same object as rootView: bind takes it from the root instead of looking it up
   * among the children.
   */
  @NonNull
  public final HorizontalScrollView tabScrollView;

  @NonNull
  public final TextView articleTab;

  @NonNull
  public final TextView coinIntroductionTab;

  @NonNull
  public final TextView quickNewsTab;

  private LayoutCoinDetailTabBinding(@NonNull HorizontalScrollView rootView,
      @NonNull View articleIndicator, @NonNull View coinIntroductionIndicator,
      @NonNull View quickNewsIndicator, @NonNull HorizontalScrollView tabScrollView,
      @NonNull TextView articleTab, @NonNull TextView coinIntroductionTab,
      @NonNull TextView quickNewsTab) {
    this.rootView = rootView;
    this.articleIndicator = articleIndicator;
    this.coinIntroductionIndicator = coinIntroductionIndicator;
    this.quickNewsIndicator = quickNewsIndicator;
    this.tabScrollView = tabScrollView;
    this.articleTab = articleTab;
    this.coinIntroductionTab = coinIntroductionTab;
    this.quickNewsTab = quickNewsTab;
  }

  @Override
  @NonNull
  public HorizontalScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCoinDetailTabBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is detached and has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCoinDetailTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only. Attaching happens below, so bind always receives this
    // layout's HorizontalScrollView root.
    View root = inflater.inflate(R.layout.layout_coin_detail_tab, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCoinDetailTabBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    // Breaking out of this labeled block skips the return and reaches the throw with id holding
    // the lookup that failed.
    missingId: {
      id = R.id.indicator_article;
      View articleIndicator = ViewBindings.findChildViewById(rootView, id);
      if (articleIndicator == null) {
        break missingId;
      }

      id = R.id.indicator_coin_introduction;
      View coinIntroductionIndicator = ViewBindings.findChildViewById(rootView, id);
      if (coinIntroductionIndicator == null) {
        break missingId;
      }

      id = R.id.indicator_quick_news;
      View quickNewsIndicator = ViewBindings.findChildViewById(rootView, id);
      if (quickNewsIndicator == null) {
        break missingId;
      }

      // The root is cast before the tab lookups, so a root that is not a HorizontalScrollView
      // throws ClassCastException here even when later children would have been found. No id is
      // assigned for this step, so it can never be the one reported as missing.
      HorizontalScrollView tabScrollView = (HorizontalScrollView) rootView;

      id = R.id.tv_tab_article;
      TextView articleTab = ViewBindings.findChildViewById(rootView, id);
      if (articleTab == null) {
        break missingId;
      }

      id = R.id.tv_tab_coin_introduction;
      TextView coinIntroductionTab = ViewBindings.findChildViewById(rootView, id);
      if (coinIntroductionTab == null) {
        break missingId;
      }

      id = R.id.tv_tab_quick_news;
      TextView quickNewsTab = ViewBindings.findChildViewById(rootView, id);
      if (quickNewsTab == null) {
        break missingId;
      }

      // The root is cast a second time for the rootView field, so rootView and tabScrollView end
      // up referring to one view.
      return new LayoutCoinDetailTabBinding((HorizontalScrollView) rootView, articleIndicator,
          coinIntroductionIndicator, quickNewsIndicator, tabScrollView, articleTab,
          coinIntroductionTab, quickNewsTab);
    }
    // getResourceName turns the failed numeric id into its package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
