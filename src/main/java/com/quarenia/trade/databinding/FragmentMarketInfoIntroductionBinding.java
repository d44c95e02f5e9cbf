/*
 * Gives typed access to the views of the fragment_market_info_introduction layout, so callers do
 * not need their own findViewById calls. The inflate overloads build the view tree from that
 * layout and pass it to bind, which also works on a tree inflated elsewhere. bind looks up each
 * required child by id in a fixed order, stops at the first one that is absent, and throws with
 * that id's resource name. Only when every lookup succeeds does it call the private constructor,
 * so each public field of a returned instance is non-null. The root NestedScrollView is held
 * twice, as rootView and as contentScrollView.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;
import com.quarenia.uicommon.view.textview.UnderLineTextView;

/**
 * Instances come only from bind and hold the views of one inflated tree; because the fields are
 * final, a fresh inflation needs a fresh binding.
 */
public final class FragmentMarketInfoIntroductionBinding implements ViewBinding {
  /**
   * Root of the bound tree, kept private and exposed through getRoot, which narrows ViewBinding's
   * View return type to NestedScrollView.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final LinearLayout llBasicData;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final LinearLayout llLinksLine;

  /**
   * Same object as rootView: bind fills it by casting the root instead of searching the children,
   * because this scroll container is the root itself.
   */
  @NonNull
  public final NestedScrollView contentScrollView;

  @NonNull
  public final TextView tvCirculationMarketValue;

  @NonNull
  public final TextView tvCirculationMarketValueLabel;

  @NonNull
  public final TextView tvIntroductionLabel;

  @NonNull
  public final TextView tvIssueDate;

  @NonNull
  public final TextView tvLinksLabel;

  @NonNull
  public final TextView tvTotalCirculation;

  /**
   * Declared as UnderLineTextView, so the lookup for this id is inferred at that type; a plain
   * TextView under this id would fail the assignment in bind with a ClassCastException.
   */
  @NonNull
  public final UnderLineTextView tvTotalCirculationLabel;

  @NonNull
  public final TextView tvTotalIssuance;

  @NonNull
  public final TextView tvTotalIssuanceLabel;

  @NonNull
  public final TextView tvTotalMarketValue;

  @NonNull
  public final TextView tvTotalMarketValueLabel;

  @NonNull
  public final View viewBaseDataDivider;

  @NonNull
  public final View viewLinksLabelDivider;

  /**
   * Holds the stub itself; once a ViewStub is inflated it takes itself out of its parent, so this
   * field then refers to a detached view and the new content comes from the inflate result.
   */
  @NonNull
  public final ViewStub viewStubEmpty;

  @NonNull
  public final ViewStub viewStubIntroduction;

  /**
   * Private so that only bind, after it has found every view, can build an instance; the
   * constructor stores references and checks nothing.
   */
  private FragmentMarketInfoIntroductionBinding(@NonNull NestedScrollView rootView,
      @NonNull LinearLayout llBasicData, @NonNull LinearLayout llContent,
      @NonNull LinearLayout llLinksLine, @NonNull NestedScrollView contentScrollView,
      @NonNull TextView tvCirculationMarketValue,
      @NonNull TextView tvCirculationMarketValueLabel, @NonNull TextView tvIntroductionLabel,
      @NonNull TextView tvIssueDate, @NonNull TextView tvLinksLabel,
      @NonNull TextView tvTotalCirculation, @NonNull UnderLineTextView tvTotalCirculationLabel,
      @NonNull TextView tvTotalIssuance, @NonNull TextView tvTotalIssuanceLabel,
      @NonNull TextView tvTotalMarketValue, @NonNull TextView tvTotalMarketValueLabel,
      @NonNull View viewBaseDataDivider, @NonNull View viewLinksLabelDivider,
      @NonNull ViewStub viewStubEmpty, @NonNull ViewStub viewStubIntroduction) {
    this.rootView = rootView;
    this.llBasicData = llBasicData;
    this.llContent = llContent;
    this.llLinksLine = llLinksLine;
    this.contentScrollView = contentScrollView;
    this.tvCirculationMarketValue = tvCirculationMarketValue;
    this.tvCirculationMarketValueLabel = tvCirculationMarketValueLabel;
    this.tvIntroductionLabel = tvIntroductionLabel;
    this.tvIssueDate = tvIssueDate;
    this.tvLinksLabel = tvLinksLabel;
    this.tvTotalCirculation = tvTotalCirculation;
    this.tvTotalCirculationLabel = tvTotalCirculationLabel;
    this.tvTotalIssuance = tvTotalIssuance;
    this.tvTotalIssuanceLabel = tvTotalIssuanceLabel;
    this.tvTotalMarketValue = tvTotalMarketValue;
    this.tvTotalMarketValueLabel = tvTotalMarketValueLabel;
    this.viewBaseDataDivider = viewBaseDataDivider;
    this.viewLinksLabelDivider = viewLinksLabelDivider;
    this.viewStubEmpty = viewStubEmpty;
    this.viewStubIntroduction = viewStubIntroduction;
  }

  /**
   * Returns the same object as contentScrollView.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout parameters from a container and is
   * attached nowhere until the caller adds it.
   */
  @NonNull
  public static FragmentMarketInfoIntroductionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, since attaching calls parent.addView on
   * it directly.
   */
  @NonNull
  public static FragmentMarketInfoIntroductionBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Always passes false so the inflater itself never attaches; a non-null parent still supplies
    // layout parameters for the root, and the attach is done just below when requested.
    View root = inflater.inflate(R.layout.fragment_market_info_introduction, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if it throws, a root already added to parent stays there.
    return bind(root);
  }

  /**
   * The root must be a NestedScrollView, or the casts below throw ClassCastException.
   */
  @NonNull
  public static FragmentMarketInfoIntroductionBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // A failed lookup breaks out of this labelled block to the throw below and skips the remaining
    // lookups; reaching the return means all were found. Example: if ll_basic_data is present but
    // ll_content is not, id still holds R.id.ll_content at the break, so the message names
    // ll_content.
    missingId: {
      id = R.id.ll_basic_data;
      // Returns null when no child has the id; the result type is inferred from the declared
      // variable.
      LinearLayout llBasicData = ViewBindings.findChildViewById(rootView, id);
      if (llBasicData == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.ll_links_line;
      LinearLayout llLinksLine = ViewBindings.findChildViewById(rootView, id);
      if (llLinksLine == null) {
        break missingId;
      }

      // No lookup is needed because the root carries this id; a root of another class throws
      // ClassCastException here, not the missing-view exception.
      NestedScrollView contentScrollView = (NestedScrollView) rootView;

      id = R.id.tv_circulation_market_value;
      TextView tvCirculationMarketValue = ViewBindings.findChildViewById(rootView, id);
      if (tvCirculationMarketValue == null) {
        break missingId;
      }

      id = R.id.tv_circulation_market_value_label;
      TextView tvCirculationMarketValueLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvCirculationMarketValueLabel == null) {
        break missingId;
      }

      id = R.id.tv_introduction_label;
      TextView tvIntroductionLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvIntroductionLabel == null) {
        break missingId;
      }

      id = R.id.tv_issue_date;
      TextView tvIssueDate = ViewBindings.findChildViewById(rootView, id);
      if (tvIssueDate == null) {
        break missingId;
      }

      id = R.id.tv_links_label;
      TextView tvLinksLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLinksLabel == null) {
        break missingId;
      }

      id = R.id.tv_total_circulation;
      TextView tvTotalCirculation = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalCirculation == null) {
        break missingId;
      }

      id = R.id.tv_total_circulation_label;
      UnderLineTextView tvTotalCirculationLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalCirculationLabel == null) {
        break missingId;
      }

      id = R.id.tv_total_issuance;
      TextView tvTotalIssuance = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalIssuance == null) {
        break missingId;
      }

      id = R.id.tv_total_issuance_label;
      TextView tvTotalIssuanceLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalIssuanceLabel == null) {
        break missingId;
      }

      id = R.id.tv_total_market_value;
      TextView tvTotalMarketValue = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalMarketValue == null) {
        break missingId;
      }

      id = R.id.tv_total_market_value_label;
      TextView tvTotalMarketValueLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalMarketValueLabel == null) {
        break missingId;
      }

      id = R.id.view_base_data_divider;
      View viewBaseDataDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewBaseDataDivider == null) {
        break missingId;
      }

      id = R.id.view_links_label_divider;
      View viewLinksLabelDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewLinksLabelDivider == null) {
        break missingId;
      }

      id = R.id.view_stub_empty;
      ViewStub viewStubEmpty = ViewBindings.findChildViewById(rootView, id);
      if (viewStubEmpty == null) {
        break missingId;
      }

      id = R.id.view_stub_introduction;
      ViewStub viewStubIntroduction = ViewBindings.findChildViewById(rootView, id);
      if (viewStubIntroduction == null) {
        break missingId;
      }

      // The second cast of the same root fills the private rootView field, so getRoot and
      // contentScrollView give one object.
      return new FragmentMarketInfoIntroductionBinding((NestedScrollView) rootView, llBasicData,
          llContent, llLinksLine, contentScrollView, tvCirculationMarketValue,
          tvCirculationMarketValueLabel, tvIntroductionLabel, tvIssueDate, tvLinksLabel,
          tvTotalCirculation, tvTotalCirculationLabel, tvTotalIssuance, tvTotalIssuanceLabel,
          tvTotalMarketValue, tvTotalMarketValueLabel, viewBaseDataDivider, viewLinksLabelDivider,
          viewStubEmpty, viewStubIntroduction);
    }
    // Converts the numeric id into its resource name, in the form package:id/entry, so the message
    // shows the id's name instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
