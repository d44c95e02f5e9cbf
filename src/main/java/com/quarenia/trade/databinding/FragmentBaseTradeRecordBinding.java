/*
 * Binds the fragment_base_trade_record layout: a LinearLayout root holding a
 * FloatHeaderRecyclerView for records and a TextView. inflate optionally attaches the view
 * manually and then delegates to bind. bind resolves both children by ID and throws a
 * NullPointerException that names the first ID it cannot find.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;
import com.quarenia.trade.widget.floatheaderrecyclerview.FloatHeaderRecyclerView;

public final class FragmentBaseTradeRecordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FloatHeaderRecyclerView recordList;

  @NonNull
  public final TextView depositNotReceived;

  private FragmentBaseTradeRecordBinding(@NonNull LinearLayout rootView,
      @NonNull FloatHeaderRecyclerView recordList, @NonNull TextView depositNotReceived) {
    this.rootView = rootView;
    this.recordList = recordList;
    this.depositNotReceived = depositNotReceived;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBaseTradeRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // The single-argument form inflates with no parent. The layout_ attributes on the layout's
    // root element are then not applied, and the view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBaseTradeRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_base_trade_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBaseTradeRecordBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, rv_record then tv_deposit_not_received. If both are absent, the
    // exception reports rv_record, because the first failure breaks out immediately.
    missingId: {
      id = R.id.rv_record;
      FloatHeaderRecyclerView recordList = ViewBindings.findChildViewById(rootView, id);
      if (recordList == null) {
        break missingId;
      }

      id = R.id.tv_deposit_not_received;
      TextView depositNotReceived = ViewBindings.findChildViewById(rootView, id);
      if (depositNotReceived == null) {
        break missingId;
      }

      // Reached only when both lookups succeeded; the root must be a LinearLayout or the cast
      // throws.
      return new FragmentBaseTradeRecordBinding((LinearLayout) rootView, recordList,
          depositNotReceived);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
