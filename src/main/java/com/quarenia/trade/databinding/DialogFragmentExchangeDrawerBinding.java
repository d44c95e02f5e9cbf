/*
 * Holds typed references to the views of the dialog_fragment_exchange_drawer layout, so callers
 * can reach the search box, tag list, tab strip and pager without doing their own lookups. Either
 * inflate overload builds the view tree and hands it to bind. bind resolves all eleven child views
 * by id and builds the binding only when every one is found. bind can also be called directly on a
 * tree that is already inflated. Instances never change once built, and getRoot returns the
 * ConstraintLayout under which the lookups were made.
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

import com.quarenia.trade.play.R;
import com.quarenia.trade.widget.edittext.ClearEditText;
import com.quarenia.trade.widget.viewpager.supportrtl.SupportRTLViewPager;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

public final class DialogFragmentExchangeDrawerBinding implements ViewBinding {
  /**
   * Root of the inflated layout. It is kept private and reached only through getRoot, which the
   * ViewBinding interface requires.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ClearEditText etSearch;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivEditCollection;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final LinearLayout llSearch;

  @NonNull
  public final RecyclerView rvTag;

  @NonNull
  public final SmartTabLayout tabLayout;

  @NonNull
  public final TextView tvDivider2;

  @NonNull
  public final TextView tvLabelDescription;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final SupportRTLViewPager vpQuotation;

  /**
   * Private, so bind is the only way to get an instance, and bind passes only non-null views found
   * under the same root.
   */
  private DialogFragmentExchangeDrawerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ClearEditText etSearch, @NonNull ImageView ivClose,
      @NonNull ImageView ivEditCollection, @NonNull ImageView ivSearch,
      @NonNull LinearLayout llSearch, @NonNull RecyclerView rvTag, @NonNull SmartTabLayout tabLayout,
      @NonNull TextView tvDivider2, @NonNull TextView tvLabelDescription, @NonNull TextView tvTitle,
      @NonNull SupportRTLViewPager vpQuotation) {
    this.rootView = rootView;
    this.etSearch = etSearch;
    this.ivClose = ivClose;
    this.ivEditCollection = ivEditCollection;
    this.ivSearch = ivSearch;
    this.llSearch = llSearch;
    this.rvTag = rvTag;
    this.tabLayout = tabLayout;
    this.tvDivider2 = tvDivider2;
    this.tvLabelDescription = tvLabelDescription;
    this.tvTitle = tvTitle;
    this.vpQuotation = vpQuotation;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentExchangeDrawerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_width and layout_height from the XML get no
    // container to apply to. Use the three-argument form when the view will live inside a
    // ViewGroup.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentExchangeDrawerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false for attachment and adds the view itself below. Handing in parent still
    // lets the inflater build layout params that match the parent's type.
    View root = inflater.inflate(R.layout.dialog_fragment_exchange_drawer, parent, false);
    // Passing true for attachToParent requires a non-null parent; with a null parent, addView
    // throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentExchangeDrawerBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes its id into id before searching. A break out of this labelled block
    // therefore leaves id holding the view that was not found. The checks run top to bottom, so if
    // both et_search and iv_close are absent, et_search is the one reported.
    missingId: {
      id = R.id.et_search;
      // The result is cast to the declared type on assignment. A view with this id but of another
      // class throws ClassCastException instead of breaking out.
      ClearEditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_edit_collection;
      ImageView ivEditCollection = ViewBindings.findChildViewById(rootView, id);
      if (ivEditCollection == null) {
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

      id = R.id.rv_tag;
      RecyclerView rvTag = ViewBindings.findChildViewById(rootView, id);
      if (rvTag == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      SmartTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tv_divider_2;
      TextView tvDivider2 = ViewBindings.findChildViewById(rootView, id);
      if (tvDivider2 == null) {
        break missingId;
      }

      id = R.id.tv_label_description;
      TextView tvLabelDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelDescription == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vp_quotation;
      SupportRTLViewPager vpQuotation = ViewBindings.findChildViewById(rootView, id);
      if (vpQuotation == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout. It is reached only after all
      // eleven lookups succeed, so a missing child is reported before a wrong root type.
      return new DialogFragmentExchangeDrawerBinding((ConstraintLayout) rootView, etSearch, ivClose,
          ivEditCollection, ivSearch, llSearch, rvTag, tabLayout, tvDivider2, tvLabelDescription,
          tvTitle, vpQuotation);
    }
    // Converts the numeric id into its resource name, so the exception names the missing view
    // instead of showing a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
