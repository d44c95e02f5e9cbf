/*
 * Binds the activity_currency layout: a LinearLayout root holding a search field and icon, a
 * ListView, a QuickLetterIndexBar and an index label. inflate reads the layout resource and passes
 * it to bind. bind looks up each required child, and the private constructor stores them as final
 * fields. Any absent child makes bind throw instead of returning a partial binding.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.base.component.widget.QuickLetterIndexBar;
import com.quarenia.trade.play.R;

public final class ActivityCurrencyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etCurrency;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final ListView lvCurrency;

  @NonNull
  public final QuickLetterIndexBar quickIndexBar;

  @NonNull
  public final TextView tvIndex;

  /**
   * Only bind calls this, after each argument has passed its null check, so no field is ever null.
   */
  private ActivityCurrencyBinding(@NonNull LinearLayout rootView, @NonNull EditText etCurrency,
      @NonNull ImageView ivSearch, @NonNull ListView lvCurrency,
      @NonNull QuickLetterIndexBar quickIndexBar, @NonNull TextView tvIndex) {
    this.rootView = rootView;
    this.etCurrency = etCurrency;
    this.ivSearch = ivSearch;
    this.lvCurrency = lvCurrency;
    this.quickIndexBar = quickIndexBar;
    this.tvIndex = tvIndex;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCurrencyBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent; the root's XML layout_ attributes are then not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCurrencyBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Attachment is done by addView after inflation rather than by the inflater, so a null parent
    // with attachToParent true throws there.
    View root = inflater.inflate(R.layout.activity_currency, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCurrencyBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // Lookup order is et_currency, iv_search, lv_currency, quick_index_bar, tv_index; a layout
      // lacking both lv_currency and tv_index fails on lv_currency.
      id = R.id.et_currency;
      EditText etCurrency = ViewBindings.findChildViewById(rootView, id);
      if (etCurrency == null) {
        break missingId;
      }

      id = R.id.iv_search;
      ImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.lv_currency;
      ListView lvCurrency = ViewBindings.findChildViewById(rootView, id);
      if (lvCurrency == null) {
        break missingId;
      }

      id = R.id.quick_index_bar;
      QuickLetterIndexBar quickIndexBar = ViewBindings.findChildViewById(rootView, id);
      if (quickIndexBar == null) {
        break missingId;
      }

      id = R.id.tv_index;
      TextView tvIndex = ViewBindings.findChildViewById(rootView, id);
      if (tvIndex == null) {
        break missingId;
      }

      // The root cast happens last, so a wrong root type surfaces only once all five children
      // exist.
      return new ActivityCurrencyBinding((LinearLayout) rootView, etCurrency, ivSearch, lvCurrency,
          quickIndexBar, tvIndex);
    }
    // getResourceName turns the failing ID into a package:id/name string for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
