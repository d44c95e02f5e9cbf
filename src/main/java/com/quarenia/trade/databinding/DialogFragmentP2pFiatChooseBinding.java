/*
 * Binds the nine child views of the fiat-choice dialog layout, whose root is a LinearLayout,
 * including a search field, a history view and a RecyclerView for the fiat list. Either inflate
 * overload builds the layout and passes the root to bind. bind resolves every child by id and
 * constructs the binding, or throws, naming the first id it did not find. The root is a
 * LinearLayout, while cl_container is a separate ConstraintLayout child, and the two must not be
 * confused when casting.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.modules.p2p.home.FiatHistoryView;
import com.quarenia.trade.play.R;
import com.quarenia.trade.widget.edittext.ClearEditText;

public final class DialogFragmentP2pFiatChooseBinding implements ViewBinding {
  /**
   * Returned by getRoot; the cast in bind fixes its type as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * A child container, not the root. It is looked up by cl_container like any other child.
   */
  @NonNull
  public final ConstraintLayout containerLayout;

  @NonNull
  public final ClearEditText searchEditText;

  @NonNull
  public final FiatHistoryView fiatHistoryView;

  @NonNull
  public final AppCompatImageView closeIcon;

  @NonNull
  public final AppCompatImageView searchIcon;

  @NonNull
  public final LinearLayout historyContainerLayout;

  @NonNull
  public final LinearLayout searchLayout;

  /**
   * Only the view is bound here; setting its adapter and layout manager is left to the caller.
   */
  @NonNull
  public final RecyclerView fiatsRecyclerView;

  @NonNull
  public final TextView titleText;

  /**
   * Private, so every instance has passed bind's checks. The parameter list must stay in step with
   * the constructor call in bind.
   */
  private DialogFragmentP2pFiatChooseBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout containerLayout, @NonNull ClearEditText searchEditText,
      @NonNull FiatHistoryView fiatHistoryView, @NonNull AppCompatImageView closeIcon,
      @NonNull AppCompatImageView searchIcon, @NonNull LinearLayout historyContainerLayout,
      @NonNull LinearLayout searchLayout, @NonNull RecyclerView fiatsRecyclerView,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.containerLayout = containerLayout;
    this.searchEditText = searchEditText;
    this.fiatHistoryView = fiatHistoryView;
    this.closeIcon = closeIcon;
    this.searchIcon = searchIcon;
    this.historyContainerLayout = historyContainerLayout;
    this.searchLayout = searchLayout;
    this.fiatsRecyclerView = fiatsRecyclerView;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentP2pFiatChooseBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentP2pFiatChooseBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the returned view the layout's root in both cases.
    // The optional parent only supplies layout params.
    View root = inflater.inflate(R.layout.dialog_fragment_p2p_fiat_choose, parent, false);
    // A null parent with attachToParent true fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Views are resolved in alphabetical order of id name, beginning with cl_container, and the
   * search stops at the first null. A found view of the wrong class fails with a
   * ClassCastException, not with the missing-view error.
   */
  @NonNull
  public static DialogFragmentP2pFiatChooseBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.cl_container;
      ConstraintLayout containerLayout = ViewBindings.findChildViewById(rootView, id);
      if (containerLayout == null) {
        break missingId;
      }

      id = R.id.et_search;
      ClearEditText searchEditText = ViewBindings.findChildViewById(rootView, id);
      if (searchEditText == null) {
        break missingId;
      }

      id = R.id.fiat_history_view;
      FiatHistoryView fiatHistoryView = ViewBindings.findChildViewById(rootView, id);
      if (fiatHistoryView == null) {
        break missingId;
      }

      id = R.id.iv_close;
      AppCompatImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.iv_search;
      AppCompatImageView searchIcon = ViewBindings.findChildViewById(rootView, id);
      if (searchIcon == null) {
        break missingId;
      }

      id = R.id.ll_history_container;
      LinearLayout historyContainerLayout = ViewBindings.findChildViewById(rootView, id);
      if (historyContainerLayout == null) {
        break missingId;
      }

      id = R.id.ll_search;
      LinearLayout searchLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchLayout == null) {
        break missingId;
      }

      id = R.id.rv_fiats;
      RecyclerView fiatsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (fiatsRecyclerView == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Reached only once all nine lookups succeed; a root that is not a LinearLayout fails on
      // this cast.
      return new DialogFragmentP2pFiatChooseBinding((LinearLayout) rootView, containerLayout,
          searchEditText, fiatHistoryView, closeIcon, searchIcon, historyContainerLayout,
          searchLayout, fiatsRecyclerView, titleText);
    }
    // id is the value set just before the lookup that returned null, resolved to its
    // package:id/name string.
    String missingId = rootView.getResources().getResourceName(id);
    // No partial binding escapes; a layout lacking any required child ends here.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
