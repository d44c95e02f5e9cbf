/*
 * Holds typed references to the views of the fragment_coin_introduction layout, whose root is a
 * NestedScrollView. The twenty public fields cover a line chart and a pie chart with their
 * containers, two RecyclerViews, seven TextViews and two ViewStubs, plus a second reference to the
 * root itself. The inflate methods inflate the layout and delegate to bind. bind resolves nineteen
 * child views by id, takes the twentieth straight from the root, and either builds the immutable
 * binding or throws a NullPointerException naming the first id it could not find. Callers read the
 * fields after construction; the class never changes them.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;

public final class FragmentCoinIntroductionBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final FrameLayout flLineChartTokenUnlock;

  @NonNull
  public final LineChart lineChartTokenUnlock;

  @NonNull
  public final LinearLayout llChartData;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final LinearLayout llLinksLine;

  @NonNull
  public final ConstraintLayout llPieChartTokenUsage;

  @NonNull
  public final LinearLayout llTokenUsageLegend;

  /**
   * This is the same object as rootView, so contentScroll and getRoot() always return one
   * instance; changing the root's scroll state through either reference affects both.
   */
  @NonNull
  public final NestedScrollView contentScroll;

  @NonNull
  public final PieChart pieChartTokenUsage;

  @NonNull
  public final RecyclerView rvTokenUnlockData;

  @NonNull
  public final RecyclerView rvTokenUnlockLegend;

  @NonNull
  public final TextView tvDivider;

  @NonNull
  public final TextView tvLinksLabel;

  @NonNull
  public final TextView tvTokenUnlockDate;

  @NonNull
  public final TextView tvTokenUnlockTitle;

  @NonNull
  public final TextView tvTokenUsagePercent;

  @NonNull
  public final TextView tvTokenUsageTitle;

  @NonNull
  public final TextView tvTokenUsageType;

  /**
   * This field keeps pointing at the ViewStub even after it is inflated. Because a ViewStub
   * removes itself from the hierarchy when it inflates, the inflated content has to be reached
   * through the View returned by inflate(), not through this field.
   */
  @NonNull
  public final ViewStub viewStubEmpty;

  /**
   * Same rule as viewStubEmpty: the reference stays on the stub, and a second inflate on a stub
   * that has already left its parent cannot succeed.
   */
  @NonNull
  public final ViewStub viewStubIntroduction;

  private FragmentCoinIntroductionBinding(@NonNull NestedScrollView rootView,
      @NonNull FrameLayout flLineChartTokenUnlock, @NonNull LineChart lineChartTokenUnlock,
      @NonNull LinearLayout llChartData, @NonNull LinearLayout llContent,
      @NonNull LinearLayout llLinksLine, @NonNull ConstraintLayout llPieChartTokenUsage,
      @NonNull LinearLayout llTokenUsageLegend, @NonNull NestedScrollView contentScroll,
      @NonNull PieChart pieChartTokenUsage, @NonNull RecyclerView rvTokenUnlockData,
      @NonNull RecyclerView rvTokenUnlockLegend, @NonNull TextView tvDivider,
      @NonNull TextView tvLinksLabel, @NonNull TextView tvTokenUnlockDate,
      @NonNull TextView tvTokenUnlockTitle, @NonNull TextView tvTokenUsagePercent,
      @NonNull TextView tvTokenUsageTitle, @NonNull TextView tvTokenUsageType,
      @NonNull ViewStub viewStubEmpty, @NonNull ViewStub viewStubIntroduction) {
    this.rootView = rootView;
    this.flLineChartTokenUnlock = flLineChartTokenUnlock;
    this.lineChartTokenUnlock = lineChartTokenUnlock;
    this.llChartData = llChartData;
    this.llContent = llContent;
    this.llLinksLine = llLinksLine;
    this.llPieChartTokenUsage = llPieChartTokenUsage;
    this.llTokenUsageLegend = llTokenUsageLegend;
    this.contentScroll = contentScroll;
    this.pieChartTokenUsage = pieChartTokenUsage;
    this.rvTokenUnlockData = rvTokenUnlockData;
    this.rvTokenUnlockLegend = rvTokenUnlockLegend;
    this.tvDivider = tvDivider;
    this.tvLinksLabel = tvLinksLabel;
    this.tvTokenUnlockDate = tvTokenUnlockDate;
    this.tvTokenUnlockTitle = tvTokenUnlockTitle;
    this.tvTokenUsagePercent = tvTokenUsagePercent;
    this.tvTokenUsageTitle = tvTokenUsageTitle;
    this.tvTokenUsageType = tvTokenUsageType;
    this.viewStubEmpty = viewStubEmpty;
    this.viewStubIntroduction = viewStubIntroduction;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCoinIntroductionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCoinIntroductionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only to supply layout params, with attachToRoot false; the attach, if
    // asked for, happens in the next step, so the inflater never adds the view itself.
    View root = inflater.inflate(R.layout.fragment_coin_introduction, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it
    // with no check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCoinIntroductionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // Each lookup sets id before it searches, so when the block is left early, id holds exactly
    // the id that failed. The search runs below rootView and does not match rootView itself, which
    // is why the root is handled separately further down.
    missingId: {
      id = R.id.fl_line_chart_token_unlock;
      FrameLayout flLineChartTokenUnlock = ViewBindings.findChildViewById(rootView, id);
      if (flLineChartTokenUnlock == null) {
        break missingId;
      }

      id = R.id.line_chart_token_unlock;
      LineChart lineChartTokenUnlock = ViewBindings.findChildViewById(rootView, id);
      if (lineChartTokenUnlock == null) {
        break missingId;
      }

      id = R.id.ll_chart_data;
      LinearLayout llChartData = ViewBindings.findChildViewById(rootView, id);
      if (llChartData == null) {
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

      id = R.id.ll_pie_chart_token_usage;
      ConstraintLayout llPieChartTokenUsage = ViewBindings.findChildViewById(rootView, id);
      if (llPieChartTokenUsage == null) {
        break missingId;
      }

      id = R.id.ll_token_usage_legend;
      LinearLayout llTokenUsageLegend = ViewBindings.findChildViewById(rootView, id);
      if (llTokenUsageLegend == null) {
        break missingId;
      }

      // The root is not looked up by id: it is cast directly and cannot be null here. id is not
      // updated at this step, so a failure can never report this field. The cast throws a
      // ClassCastException if the layout's root is not a NestedScrollView.
      NestedScrollView contentScroll = (NestedScrollView) rootView;

      // The lookups resume after the root step, so the order of the remaining checks still follows
      // field order.
      id = R.id.pie_chart_token_usage;
      PieChart pieChartTokenUsage = ViewBindings.findChildViewById(rootView, id);
      if (pieChartTokenUsage == null) {
        break missingId;
      }

      id = R.id.rv_token_unlock_data;
      RecyclerView rvTokenUnlockData = ViewBindings.findChildViewById(rootView, id);
      if (rvTokenUnlockData == null) {
        break missingId;
      }

      id = R.id.rv_token_unlock_legend;
      RecyclerView rvTokenUnlockLegend = ViewBindings.findChildViewById(rootView, id);
      if (rvTokenUnlockLegend == null) {
        break missingId;
      }

      id = R.id.tv_divider;
      TextView tvDivider = ViewBindings.findChildViewById(rootView, id);
      if (tvDivider == null) {
        break missingId;
      }

      id = R.id.tv_links_label;
      TextView tvLinksLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLinksLabel == null) {
        break missingId;
      }

      id = R.id.tv_token_unlock_date;
      TextView tvTokenUnlockDate = ViewBindings.findChildViewById(rootView, id);
      if (tvTokenUnlockDate == null) {
        break missingId;
      }

      id = R.id.tv_token_unlock_title;
      TextView tvTokenUnlockTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTokenUnlockTitle == null) {
        break missingId;
      }

      id = R.id.tv_token_usage_percent;
      TextView tvTokenUsagePercent = ViewBindings.findChildViewById(rootView, id);
      if (tvTokenUsagePercent == null) {
        break missingId;
      }

      id = R.id.tv_token_usage_title;
      TextView tvTokenUsageTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTokenUsageTitle == null) {
        break missingId;
      }

      id = R.id.tv_token_usage_type;
      TextView tvTokenUsageType = ViewBindings.findChildViewById(rootView, id);
      if (tvTokenUsageType == null) {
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

      // The root is cast a second time for the private rootView field; it is the same object
      // already held in contentScroll.
      return new FragmentCoinIntroductionBinding((NestedScrollView) rootView, flLineChartTokenUnlock,
          lineChartTokenUnlock, llChartData, llContent, llLinksLine, llPieChartTokenUsage,
          llTokenUsageLegend, contentScroll, pieChartTokenUsage, rvTokenUnlockData,
          rvTokenUnlockLegend, tvDivider, tvLinksLabel, tvTokenUnlockDate, tvTokenUnlockTitle,
          tvTokenUsagePercent, tvTokenUsageTitle, tvTokenUsageType, viewStubEmpty,
          viewStubIntroduction);
    }
    // getResourceName turns the numeric id into its full package:type/entry name so the message is
    // readable; the exception is thrown instead of returning a binding with null fields.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
