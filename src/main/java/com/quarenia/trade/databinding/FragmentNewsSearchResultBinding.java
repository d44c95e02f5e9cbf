/*
 * Gives typed access to the views of the fragment_news_search_result layout, which sits in a
 * NestedScrollView and holds two RecyclerViews, each paired with a TextButton. inflate always
 * passes its result to bind, which finds all four children by id and either builds the binding or
 * throws for the first one missing. The root is kept private and reached only through getRoot.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;
import com.quarenia.uicommon.view.button.TextButton;

public final class FragmentNewsSearchResultBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextButton btnViewMoreArticle;

  @NonNull
  public final TextButton btnViewMoreQuickNews;

  @NonNull
  public final RecyclerView rvArticle;

  @NonNull
  public final RecyclerView rvQuickNews;

  private FragmentNewsSearchResultBinding(@NonNull NestedScrollView rootView,
      @NonNull TextButton btnViewMoreArticle, @NonNull TextButton btnViewMoreQuickNews,
      @NonNull RecyclerView rvArticle, @NonNull RecyclerView rvQuickNews) {
    this.rootView = rootView;
    this.btnViewMoreArticle = btnViewMoreArticle;
    this.btnViewMoreQuickNews = btnViewMoreQuickNews;
    this.rvArticle = rvArticle;
    this.rvQuickNews = rvQuickNews;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNewsSearchResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewsSearchResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is inflated without attaching, then added to parent only when attachToParent is
    // true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_news_search_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewsSearchResultBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it on the first view not found, in the order
    // btn_view_more_article, btn_view_more_quick_news, rv_article, rv_quick_news. If both buttons
    // are present but rv_article is not, the message names rv_article and rv_quick_news is never
    // searched.
    missingId: {
      id = R.id.btn_view_more_article;
      TextButton btnViewMoreArticle = ViewBindings.findChildViewById(rootView, id);
      if (btnViewMoreArticle == null) {
        break missingId;
      }

      id = R.id.btn_view_more_quick_news;
      TextButton btnViewMoreQuickNews = ViewBindings.findChildViewById(rootView, id);
      if (btnViewMoreQuickNews == null) {
        break missingId;
      }

      id = R.id.rv_article;
      RecyclerView rvArticle = ViewBindings.findChildViewById(rootView, id);
      if (rvArticle == null) {
        break missingId;
      }

      id = R.id.rv_quick_news;
      RecyclerView rvQuickNews = ViewBindings.findChildViewById(rootView, id);
      if (rvQuickNews == null) {
        break missingId;
      }

      // The root is cast only here, after all children are found, so a root that is not a
      // NestedScrollView throws ClassCastException only when every child exists.
      return new FragmentNewsSearchResultBinding((NestedScrollView) rootView, btnViewMoreArticle,
          btnViewMoreQuickNews, rvArticle, rvQuickNews);
    }
    // Runs only after a break; the id becomes its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
