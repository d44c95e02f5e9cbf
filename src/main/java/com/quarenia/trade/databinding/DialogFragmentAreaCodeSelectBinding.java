/*
 * Binds the area-code picker layout by collecting eight required children from its root and
 * keeping them in final fields. Either inflate overload builds the tree and passes its root to
 * bind, which checks each ID in a fixed order and calls the private constructor only when all are
 * found. A missing ID ends bind with a NullPointerException naming that ID. getRoot returns the
 * top ConstraintLayout for display.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.base.component.widget.QuickLetterIndexBar;
import com.quarenia.trade.play.R;
import com.quarenia.trade.widget.edittext.ClearEditText;

public final class DialogFragmentAreaCodeSelectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The field name differs from its ID: bind fills it from R.id.clStatusAndAction, so that is the
   * ID the layout must carry.
   */
  @NonNull
  public final ConstraintLayout statusAndActionLayout;

  @NonNull
  public final ClearEditText etSearch;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final LinearLayout llSearch;

  @NonNull
  public final QuickLetterIndexBar quickLetterIndexBar;

  @NonNull
  public final RecyclerView rvCountries;

  @NonNull
  public final TextView tvTitle;

  /**
   * Only bind calls this, so every stored view has already been checked for null.
   */
  private DialogFragmentAreaCodeSelectBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout statusAndActionLayout, @NonNull ClearEditText etSearch,
      @NonNull ImageView ivBack, @NonNull ImageView ivSearch, @NonNull LinearLayout llSearch,
      @NonNull QuickLetterIndexBar quickLetterIndexBar, @NonNull RecyclerView rvCountries,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.statusAndActionLayout = statusAndActionLayout;
    this.etSearch = etSearch;
    this.ivBack = ivBack;
    this.ivSearch = ivSearch;
    this.llSearch = llSearch;
    this.quickLetterIndexBar = quickLetterIndexBar;
    this.rvCountries = rvCountries;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentAreaCodeSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root's layout_ attributes yield no LayoutParams; the caller must attach
    // and size it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentAreaCodeSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view the layout root that bind searches, while parent still
    // supplies LayoutParams; attaching happens next, if requested.
    View root = inflater.inflate(R.layout.dialog_fragment_area_code_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentAreaCodeSelectBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; the first missing one is reported by name.
    int id;
    // A null lookup breaks to the throw below with id still naming that view; the return is
    // reached only if all eight lookups succeed.
    missingId: {
      // IDs here mix camelCase and snake_case names; each must match the layout exactly or bind
      // throws at that lookup.
      id = R.id.clStatusAndAction;
      ConstraintLayout statusAndActionLayout = ViewBindings.findChildViewById(rootView, id);
      if (statusAndActionLayout == null) {
        break missingId;
      }

      id = R.id.etSearch;
      ClearEditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_search;
      ImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.ll_search;
      LinearLayout llSearch = ViewBindings.findChildViewById(rootView, id);
      if (llSearch == null) {
        break missingId;
      }

      id = R.id.quickLetterIndexBar;
      QuickLetterIndexBar quickLetterIndexBar = ViewBindings.findChildViewById(rootView, id);
      if (quickLetterIndexBar == null) {
        break missingId;
      }

      id = R.id.rvCountries;
      RecyclerView rvCountries = ViewBindings.findChildViewById(rootView, id);
      if (rvCountries == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast to ConstraintLayout follows the successful lookups, so a root of another class
      // fails here with ClassCastException.
      return new DialogFragmentAreaCodeSelectBinding((ConstraintLayout) rootView,
          statusAndActionLayout, etSearch, ivBack, ivSearch, llSearch, quickLetterIndexBar,
          rvCountries, tvTitle);
    }
    // The failed id is rendered as its package:type/entry name so the error identifies the layout
    // ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
