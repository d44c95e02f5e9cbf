/*
 * Binds the item_p2p_fiat layout to seven child views: an ImageView, two LinearLayouts, a plain
 * View, a RecyclerView, an EditText and a TextView. Both inflate overloads pass the root to bind.
 * Bind searches for them in the order close_icon, container_layout, fiat_history_view,
 * fiats_recycler_view, history_container_layout, search_edit_text, tv_fiat. If all are found under
 * the ConstraintLayout root, the binding is built; otherwise bind throws with the resource name of
 * the first missing id.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;

/**
 * The views of item p2p fiat that the code reads.
 */
public final class ItemP2pFiatBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final LinearLayout containerLayout;

  /**
   * Held only as a View, so the layout may use any view class for this id; callers needing a more
   * specific type must cast it.
   */
  @NonNull
  public final View fiatHistoryView;

  @NonNull
  public final RecyclerView fiatsRecyclerView;

  @NonNull
  public final LinearLayout historyContainerLayout;

  @NonNull
  public final EditText searchEditText;

  @NonNull
  public final TextView tvFiat;

  private ItemP2pFiatBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView closeIcon, @NonNull LinearLayout containerLayout, @NonNull View fiatHistoryView, @NonNull RecyclerView fiatsRecyclerView, @NonNull LinearLayout historyContainerLayout, @NonNull EditText searchEditText, @NonNull TextView tvFiat) {
    this.rootView = rootView;
    this.closeIcon = closeIcon;
    this.containerLayout = containerLayout;
    this.fiatHistoryView = fiatHistoryView;
    this.fiatsRecyclerView = fiatsRecyclerView;
    this.historyContainerLayout = historyContainerLayout;
    this.searchEditText = searchEditText;
    this.tvFiat = tvFiat;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemP2pFiatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemP2pFiatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Only the root is tied to parent here. The child views are fetched afterwards by bind, so an
    // inflated root with a missing child still reaches the throw in bind.
    View root = inflater.inflate(R.layout.item_p2p_fiat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemP2pFiatBinding bind(@NonNull View rootView) {
    int id;
    // The seven lookups share one id variable. For example, if search_edit_text is missing, id is
    // R.id.search_edit_text at the break, and tv_fiat is never tried.
    missingId: {
      id = R.id.close_icon;
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.container_layout;
      LinearLayout containerLayout = ViewBindings.findChildViewById(rootView, id);
      if (containerLayout == null) {
        break missingId;
      }

      id = R.id.fiat_history_view;
      View fiatHistoryView = ViewBindings.findChildViewById(rootView, id);
      if (fiatHistoryView == null) {
        break missingId;
      }

      id = R.id.fiats_recycler_view;
      RecyclerView fiatsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (fiatsRecyclerView == null) {
        break missingId;
      }

      id = R.id.history_container_layout;
      LinearLayout historyContainerLayout = ViewBindings.findChildViewById(rootView, id);
      if (historyContainerLayout == null) {
        break missingId;
      }

      id = R.id.search_edit_text;
      EditText searchEditText = ViewBindings.findChildViewById(rootView, id);
      if (searchEditText == null) {
        break missingId;
      }

      id = R.id.tv_fiat;
      TextView tvFiat = ViewBindings.findChildViewById(rootView, id);
      if (tvFiat == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter order. The two LinearLayouts share a
      // type, so swapping them would still compile but would bind the wrong views.
      return new ItemP2pFiatBinding((ConstraintLayout) rootView, closeIcon, containerLayout, fiatHistoryView, fiatsRecyclerView, historyContainerLayout, searchEditText, tvFiat);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
