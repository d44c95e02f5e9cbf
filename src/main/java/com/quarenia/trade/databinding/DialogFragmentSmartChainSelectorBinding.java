/*
 * Holds typed references to the views of the chain selector dialog layout under a LinearLayout
 * root: a search field with its icon and container, a close icon, a title and a RecyclerView list.
 * inflate creates the layout and hands its root to bind. bind finds each child by id and throws
 * naming the first id not found; otherwise it fills the final fields through the private
 * constructor.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;
import com.quarenia.trade.widget.edittext.ClearEditText;

public final class DialogFragmentSmartChainSelectorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Bound from et_search; the cast fails if the layout puts a view there that is not a
   * ClearEditText or a subclass of it.
   */
  @NonNull
  public final ClearEditText searchEditText;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final ImageView searchIcon;

  /**
   * A LinearLayout like the root, but a separate child found by ll_search, not the root itself.
   */
  @NonNull
  public final LinearLayout searchLayout;

  /**
   * Bound from rv_chain; only the view is held here, so the caller must set an adapter and a
   * layout manager before any items show.
   */
  @NonNull
  public final RecyclerView chainList;

  @NonNull
  public final TextView title;

  private DialogFragmentSmartChainSelectorBinding(@NonNull LinearLayout rootView,
      @NonNull ClearEditText searchEditText, @NonNull ImageView closeIcon,
      @NonNull ImageView searchIcon, @NonNull LinearLayout searchLayout,
      @NonNull RecyclerView chainList, @NonNull TextView title) {
    this.rootView = rootView;
    this.searchEditText = searchEditText;
    this.closeIcon = closeIcon;
    this.searchIcon = searchIcon;
    this.searchLayout = searchLayout;
    this.chainList = chainList;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentSmartChainSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentSmartChainSelectorBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return this layout's root, not parent; parent must be
    // non-null when attachToParent is true, because addView is then called on it.
    View root = inflater.inflate(R.layout.dialog_fragment_smart_chain_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentSmartChainSelectorBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which goes into the error message.
    int id;
    // Lookups run in the order et_search, iv_close, iv_search, ll_search, rv_chain, tv_title, and
    // only the first missing id reaches the message.
    missingId: {
      id = R.id.et_search;
      ClearEditText searchEditText = ViewBindings.findChildViewById(rootView, id);
      if (searchEditText == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.iv_search;
      ImageView searchIcon = ViewBindings.findChildViewById(rootView, id);
      if (searchIcon == null) {
        break missingId;
      }

      id = R.id.ll_search;
      LinearLayout searchLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchLayout == null) {
        break missingId;
      }

      id = R.id.rv_chain;
      RecyclerView chainList = ViewBindings.findChildViewById(rootView, id);
      if (chainList == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed; casting the root to LinearLayout throws
      // ClassCastException if the layout's root has another type.
      return new DialogFragmentSmartChainSelectorBinding((LinearLayout) rootView, searchEditText,
          closeIcon, searchIcon, searchLayout, chainList, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
