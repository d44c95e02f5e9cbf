/*
 * Binds the fragment_home_quick_news_list layout, whose SwipeRefreshLayout root holds a button, a
 * list and a date label. Both inflate overloads create the tree and pass it to bind, which looks
 * up btn_new and rv_data, takes the root as the refresh layout, then looks up tv_date. Because the
 * root doubles as the refresh layout, root and refreshLayout refer to the same object.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;
import com.quarenia.uicommon.view.button.FillButton;

public final class FragmentHomeQuickNewsListBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout root;

  @NonNull
  public final FillButton btnNew;

  @NonNull
  public final RecyclerView rvData;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final TextView dateText;

  private FragmentHomeQuickNewsListBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull FillButton btnNew, @NonNull RecyclerView rvData,
      @NonNull SwipeRefreshLayout refreshLayout, @NonNull TextView dateText) {
    this.root = rootView;
    this.btnNew = btnNew;
    this.rvData = rvData;
    this.refreshLayout = refreshLayout;
    this.dateText = dateText;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentHomeQuickNewsListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeQuickNewsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params; attachToParent true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.fragment_home_quick_news_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeQuickNewsListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btn_new;
      FillButton btnNew = ViewBindings.findChildViewById(rootView, id);
      if (btnNew == null) {
        break missingId;
      }

      id = R.id.rv_data;
      RecyclerView rvData = ViewBindings.findChildViewById(rootView, id);
      if (rvData == null) {
        break missingId;
      }

      // This cast sits between lookups, so a root of another type throws ClassCastException before
      // tv_date is checked, even when tv_date is missing.
      SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) rootView;

      // Checked last, so a layout missing both rv_data and tv_date reports rv_data.
      id = R.id.tv_date;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      // The same root object is passed twice, as root and as refreshLayout.
      return new FragmentHomeQuickNewsListBinding((SwipeRefreshLayout) rootView, btnNew, rvData,
          refreshLayout, dateText);
    }
    // id holds whichever of the three lookups returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
