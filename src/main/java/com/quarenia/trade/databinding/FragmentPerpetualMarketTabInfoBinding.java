/*
 * Binds the perpetual market tab info layout to typed fields: a ComposeView, a
 * SimpleLoadMoreRecyclerView, a text named emptyText, and four TextViews named side, time,
 * transactionPrice and transactionVolume. The inflate overloads load the layout unattached,
 * optionally add it to a parent and hand the root to bind. bind resolves the seven children in
 * declaration order and builds the binding only when every one is found; otherwise it throws,
 * naming the first missing ID.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.quarenia.trade.widget.recyclerview.SimpleLoadMoreRecyclerView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;

/**
 * The views of fragment perpetual market tab info that the code reads.
 */
public final class FragmentPerpetualMarketTabInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ComposeView composeView;

  @NonNull
  public final SimpleLoadMoreRecyclerView dataList;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final TextView side;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView transactionPrice;

  @NonNull
  public final TextView transactionVolume;

  private FragmentPerpetualMarketTabInfoBinding(@NonNull ConstraintLayout rootView, @NonNull ComposeView composeView, @NonNull SimpleLoadMoreRecyclerView dataList, @NonNull TextView emptyText, @NonNull TextView side, @NonNull TextView time, @NonNull TextView transactionPrice, @NonNull TextView transactionVolume) {
    this.rootView = rootView;
    this.composeView = composeView;
    this.dataList = dataList;
    this.emptyText = emptyText;
    this.side = side;
    this.time = time;
    this.transactionPrice = transactionPrice;
    this.transactionVolume = transactionVolume;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPerpetualMarketTabInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPerpetualMarketTabInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false here, so the inflater returns the layout root that bind casts, not the
    // parent.
    View root = inflater.inflate(R.layout.fragment_perpetual_market_tab_info, parent, false);
    // A true attachToParent needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPerpetualMarketTabInfoBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out with id at the failed ID; if compose_view, data_list and empty_text
    // are found but side is not, the message names side, and time and the two transaction IDs are
    // never looked up.
    missingId: {
      // The local's type is inferred, so the view at compose_view must be a ComposeView; a
      // different class throws ClassCastException rather than the missing-view error.
      id = R.id.compose_view;
      ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }

      // The same rule applies here: data_list must hold a SimpleLoadMoreRecyclerView, not a plain
      // RecyclerView.
      id = R.id.data_list;
      SimpleLoadMoreRecyclerView dataList = ViewBindings.findChildViewById(rootView, id);
      if (dataList == null) {
        break missingId;
      }

      id = R.id.empty_text;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = R.id.side;
      TextView side = ViewBindings.findChildViewById(rootView, id);
      if (side == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.transaction_price;
      TextView transactionPrice = ViewBindings.findChildViewById(rootView, id);
      if (transactionPrice == null) {
        break missingId;
      }

      id = R.id.transaction_volume;
      TextView transactionVolume = ViewBindings.findChildViewById(rootView, id);
      if (transactionVolume == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed; the root cast throws ClassCastException if
      // the layout root is not a ConstraintLayout.
      return new FragmentPerpetualMarketTabInfoBinding((ConstraintLayout) rootView, composeView, dataList, emptyText, side, time, transactionPrice, transactionVolume);
    }
    // The failed ID becomes its package:type/entry name, so the message shows, for example,
    // package:id/side.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
