/*
 * Wraps the on-chain trading action bar layout, a LinearLayout root, and exposes its text views
 * and image views as typed fields. inflate inflates the layout and passes the result to bind,
 * which resolves all eleven children by id one after another. It returns a binding only when each
 * one exists. The fields are final and set once in the private constructor, so a binding keeps
 * pointing at the same views for its whole life; changing text or images is done on those views
 * directly.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;

/**
 * The on-chain trading action bar: the token logo, symbol, project, chain and contract, its price and the favourite, search, detail and help icons.
 */
public final class IncludeOnChainExchangeActionbarBinding implements ViewBinding {
  /**
   * Root view returned by getRoot; typed as LinearLayout because bind casts to it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final TextView tvSymbol;

  @NonNull
  public final TextView tvProjectName;

  @NonNull
  public final ImageView ivChain;

  @NonNull
  public final TextView tvContract;

  @NonNull
  public final ImageView ivCopy;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final ImageView ivFavorite;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final ImageView ivDetail;

  @NonNull
  public final ImageView ivHelp;

  /**
   * Takes the root plus one argument per child view, in the same order bind looks them up. Adding
   * a view to this binding means adding a field, a parameter here and a lookup in bind.
   */
  private IncludeOnChainExchangeActionbarBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivLogo, @NonNull TextView tvSymbol, @NonNull TextView tvProjectName, @NonNull ImageView ivChain, @NonNull TextView tvContract, @NonNull ImageView ivCopy, @NonNull TextView tvPrice, @NonNull ImageView ivFavorite, @NonNull ImageView ivSearch, @NonNull ImageView ivDetail, @NonNull ImageView ivHelp) {
    this.rootView = rootView;
    this.ivLogo = ivLogo;
    this.tvSymbol = tvSymbol;
    this.tvProjectName = tvProjectName;
    this.ivChain = ivChain;
    this.tvContract = tvContract;
    this.ivCopy = ivCopy;
    this.tvPrice = tvPrice;
    this.ivFavorite = ivFavorite;
    this.ivSearch = ivSearch;
    this.ivDetail = ivDetail;
    this.ivHelp = ivHelp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeOnChainExchangeActionbarBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach: the returned root is detached and carries no container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeOnChainExchangeActionbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot is false still lets the inflater build the root's layout
    // params from it. attachToParent then decides whether addView runs.
    View root = inflater.inflate(R.layout.include_on_chain_exchange_actionbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeOnChainExchangeActionbarBinding bind(@NonNull View rootView) {
    int id;
    // A single labelled block replaces eleven separate error paths. Every failed lookup breaks to
    // the same throw below, and id holds whichever id was being searched at that moment.
    missingId: {
      // Lookups run from logo through help in field order. If both the logo and the symbol were
      // missing, only the logo's id would be reported, because the first failure stops the search.
      id = R.id.iv_logo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.tv_symbol;
      TextView tvSymbol = ViewBindings.findChildViewById(rootView, id);
      if (tvSymbol == null) {
        break missingId;
      }

      id = R.id.tv_project_name;
      TextView tvProjectName = ViewBindings.findChildViewById(rootView, id);
      if (tvProjectName == null) {
        break missingId;
      }

      id = R.id.iv_chain;
      ImageView ivChain = ViewBindings.findChildViewById(rootView, id);
      if (ivChain == null) {
        break missingId;
      }

      id = R.id.tv_contract;
      TextView tvContract = ViewBindings.findChildViewById(rootView, id);
      if (tvContract == null) {
        break missingId;
      }

      // The copy icon sits between the contract text and the price, matching the constructor's
      // argument order.
      id = R.id.iv_copy;
      ImageView ivCopy = ViewBindings.findChildViewById(rootView, id);
      if (ivCopy == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.iv_favorite;
      ImageView ivFavorite = ViewBindings.findChildViewById(rootView, id);
      if (ivFavorite == null) {
        break missingId;
      }

      id = R.id.iv_search;
      ImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.iv_detail;
      ImageView ivDetail = ViewBindings.findChildViewById(rootView, id);
      if (ivDetail == null) {
        break missingId;
      }

      // The last lookup; once it passes, all eleven references are non-null.
      id = R.id.iv_help;
      ImageView ivHelp = ViewBindings.findChildViewById(rootView, id);
      if (ivHelp == null) {
        break missingId;
      }

      // Casts the root to LinearLayout; a layout whose root is another view type throws
      // ClassCastException here instead of binding.
      return new IncludeOnChainExchangeActionbarBinding((LinearLayout) rootView, ivLogo, tvSymbol, tvProjectName, ivChain, tvContract, ivCopy, tvPrice, ivFavorite, ivSearch, ivDetail, ivHelp);
    }
    // Turns the numeric id into its resource name, so the NullPointerException message names the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
