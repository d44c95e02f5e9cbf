/*
 * Binds the layout dialog_fragment_price_remind_search, rooted in a LinearLayout, to typed fields:
 * inflate creates the tree and forwards its root to bind, which looks up fourteen children by id
 * in a fixed order and passes them to the private constructor. The fields mix platform views with
 * ConstraintLayout's Flow and with ClearEditText, SmartTabLayout and SupportRTLViewPager, but each
 * is found the same way and all are required. The first id not found makes bind throw a
 * NullPointerException naming it, so no partly filled binding is ever returned.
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
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;
import com.quarenia.trade.widget.edittext.ClearEditText;
import com.quarenia.trade.widget.viewpager.supportrtl.SupportRTLViewPager;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

public final class DialogFragmentPriceRemindSearchBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;

  @NonNull public final ConstraintLayout clHistoryRecord;

  @NonNull public final ClearEditText etSearch;

  /**
   * Flow is a ConstraintLayout helper that lays out the views it references; it is found by id
   * like the other children.
   */
  @NonNull public final Flow flowHistoryRecord;

  @NonNull public final ImageView ivClose;

  @NonNull public final ImageView ivSearch;

  @NonNull public final LinearLayout llSearch;

  @NonNull public final LinearLayout llSearchContent;

  @NonNull public final LinearLayout llSearchResult;

  /**
   * Two tab layouts and two pagers are bound separately; this class does not link any tab layout
   * to a pager, so that pairing is left to the caller.
   */
  @NonNull public final SmartTabLayout tabLayoutRemind;

  @NonNull public final SmartTabLayout tabLayoutResult;

  @NonNull public final TextView tvHistoryTitle;

  @NonNull public final TextView tvTitle;

  @NonNull public final SupportRTLViewPager vpMarketResult;

  @NonNull public final SupportRTLViewPager vpPriceRemind;

  /**
   * Stores the views bind found; called only from bind once all fourteen lookups have succeeded.
   */
  private DialogFragmentPriceRemindSearchBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clHistoryRecord, @NonNull ClearEditText etSearch,
      @NonNull Flow flowHistoryRecord, @NonNull ImageView ivClose, @NonNull ImageView ivSearch,
      @NonNull LinearLayout llSearch, @NonNull LinearLayout llSearchContent,
      @NonNull LinearLayout llSearchResult, @NonNull SmartTabLayout tabLayoutRemind,
      @NonNull SmartTabLayout tabLayoutResult, @NonNull TextView tvHistoryTitle,
      @NonNull TextView tvTitle, @NonNull SupportRTLViewPager vpMarketResult,
      @NonNull SupportRTLViewPager vpPriceRemind) {
    this.rootView = rootView;
    this.clHistoryRecord = clHistoryRecord;
    this.etSearch = etSearch;
    this.flowHistoryRecord = flowHistoryRecord;
    this.ivClose = ivClose;
    this.ivSearch = ivSearch;
    this.llSearch = llSearch;
    this.llSearchContent = llSearchContent;
    this.llSearchResult = llSearchResult;
    this.tabLayoutRemind = tabLayoutRemind;
    this.tabLayoutResult = tabLayoutResult;
    this.tvHistoryTitle = tvHistoryTitle;
    this.tvTitle = tvTitle;
    this.vpMarketResult = vpMarketResult;
    this.vpPriceRemind = vpPriceRemind;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentPriceRemindSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentPriceRemindSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the inflated root for bind; the parent, if given,
    // only supplies layout params, and attaching happens below.
    View root = inflater.inflate(R.layout.dialog_fragment_price_remind_search, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentPriceRemindSearchBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id holds the id of the lookup in progress, so breaking out leaves it pointing at the missing
    // view.
    missingId: {
      id = R.id.cl_history_record;
      ConstraintLayout clHistoryRecord = ViewBindings.findChildViewById(rootView, id);
      if (clHistoryRecord == null) {
        break missingId;
      }

      id = R.id.et_search;
      // The lookup is generic: a view with id et_search that is not a ClearEditText throws
      // ClassCastException here rather than breaking out, so it is not reported as missing.
      ClearEditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.flow_history_record;
      Flow flowHistoryRecord = ViewBindings.findChildViewById(rootView, id);
      if (flowHistoryRecord == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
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

      id = R.id.ll_search_content;
      LinearLayout llSearchContent = ViewBindings.findChildViewById(rootView, id);
      if (llSearchContent == null) {
        break missingId;
      }

      id = R.id.ll_search_result;
      LinearLayout llSearchResult = ViewBindings.findChildViewById(rootView, id);
      if (llSearchResult == null) {
        break missingId;
      }

      id = R.id.tab_layout_remind;
      SmartTabLayout tabLayoutRemind = ViewBindings.findChildViewById(rootView, id);
      if (tabLayoutRemind == null) {
        break missingId;
      }

      id = R.id.tab_layout_result;
      SmartTabLayout tabLayoutResult = ViewBindings.findChildViewById(rootView, id);
      if (tabLayoutResult == null) {
        break missingId;
      }

      id = R.id.tv_history_title;
      TextView tvHistoryTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHistoryTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vp_market_result;
      // Order matters for the error: with vp_market_result absent, the message names it even when
      // vp_price_remind is absent too.
      SupportRTLViewPager vpMarketResult = ViewBindings.findChildViewById(rootView, id);
      if (vpMarketResult == null) {
        break missingId;
      }

      id = R.id.vp_price_remind;
      SupportRTLViewPager vpPriceRemind = ViewBindings.findChildViewById(rootView, id);
      if (vpPriceRemind == null) {
        break missingId;
      }

      // Reached only with all fourteen views found; the cast requires the layout root to be a
      // LinearLayout.
      return new DialogFragmentPriceRemindSearchBinding((LinearLayout) rootView, clHistoryRecord,
          etSearch, flowHistoryRecord, ivClose, ivSearch, llSearch, llSearchContent, llSearchResult,
          tabLayoutRemind, tabLayoutResult, tvHistoryTitle, tvTitle, vpMarketResult, vpPriceRemind);
    }
    // getResourceName turns the int id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
