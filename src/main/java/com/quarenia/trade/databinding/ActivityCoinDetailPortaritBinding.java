/*
 * Holds typed references to the views of the activity_coin_detail_portarit layout, so callers can
 * reach each one without their own findViewById calls. Both inflate methods end in bind, and bind
 * can also be handed a tree that is already inflated. bind looks up every required child id in a
 * fixed order and passes the results to the private constructor. If an id is absent, it stops at
 * the first one and throws a NullPointerException that names it, so an instance exists only when
 * every field is non-null. The references are final and set once, and the object keeps no other
 * state.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.quarenia.trade.play.R;
import com.quarenia.trade.widget.AdminNotificationBar;
import com.quarenia.trade.widget.tipbar.TipBar;
import com.quarenia.uicommon.view.button.FillButton;
import com.quarenia.uicommon.view.textview.DrawableSizeableTextView;
import com.quarenia.uicommon.view.textview.UnderLineTextView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

/**
 * Implements ViewBinding so generic code can reach the root through getRoot. Instances come only
 * from bind, because the constructor is private.
 */
public final class ActivityCoinDetailPortaritBinding implements ViewBinding {
  /**
   * The view handed to bind, stored as a LinearLayout because bind casts it to that type. It is
   * private and exposed only through getRoot.
   */
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final AdminNotificationBar adminNotificationBar;

  /**
   * A nested binding, not a View: the subtree's views are reached through that object's own
   * fields, and its root view through aiAnalysisEntry.getRoot().
   */
  @NonNull
  public final ViewCoinDetailAiAnalysisEntryBinding aiAnalysisEntry;

  @NonNull
  public final AppBarLayout appBarLayout;

  /**
   * Barrier, Guideline and Flow are ConstraintLayout helpers that extend View, which is why bind
   * can find them by id in the same way as the other children.
   */
  @NonNull
  public final Barrier barrier4;

  @NonNull
  public final Barrier barrier5;

  @NonNull
  public final Barrier barrierCirculation;

  /**
   * Bound from R.id.btn_exchange. Several fields do not repeat their id, so trace a field into the
   * layout through its lookup in bind rather than by its name.
   */
  @NonNull
  public final FillButton exchangeButton;

  /**
   * The five ConstraintLayout fields come from cl_ prefixed ids; for example, actionBarInfos is
   * bound from R.id.cl_action_bar_infos.
   */
  @NonNull
  public final ConstraintLayout actionBarInfos;

  @NonNull
  public final ConstraintLayout basicData;

  @NonNull
  public final ConstraintLayout incomeRate;

  @NonNull
  public final ConstraintLayout infos;

  @NonNull
  public final ConstraintLayout statusAndAction;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  /**
   * Bound from R.id.fl_comment. commentRedDot and incomeRatesContainer likewise come from fl_
   * prefixed ids.
   */
  @NonNull
  public final FrameLayout commentContainer;

  @NonNull
  public final FrameLayout commentRedDot;

  @NonNull
  public final FrameLayout incomeRatesContainer;

  @NonNull
  public final Flow tagsFlow;

  /**
   * Bound from R.id.guideline5, not from an id named guideline.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView actionBarAssetIcon;

  @NonNull
  public final ImageView assetIcon;

  @NonNull
  public final ImageView backIcon;

  @NonNull
  public final ImageView backTopIcon;

  @NonNull
  public final ImageView favoriteIcon;

  @NonNull
  public final ImageView shareIcon;

  @NonNull
  public final LinearLayout operationLayout;

  @NonNull
  public final ProgressBar incomeRatesProgressBar;

  @NonNull
  public final RecyclerView incomeRatesList;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TipBar tipBar;

  @NonNull
  public final TextView turnover24h;

  @NonNull
  public final TextView turnover24hLabel;

  /**
   * The actionBar fields come from tv_action_bar_ and iv_action_bar_ ids. They are views separate
   * from asset, price, change, rank and assetIcon below, even though the names pair up, so setting
   * one does not update its partner.
   */
  @NonNull
  public final TextView actionBarAsset;

  @NonNull
  public final TextView actionBarChange;

  @NonNull
  public final TextView actionBarPrice;

  @NonNull
  public final TextView actionBarRank;

  @NonNull
  public final TextView asset;

  @NonNull
  public final TextView change;

  @NonNull
  public final TextView circulationMarketValue;

  @NonNull
  public final TextView circulationMarketValueLabel;

  /**
   * comment, convert and deposit are typed DrawableSizeableTextView. The layout must declare that
   * class for these ids, or the assignment in bind fails with a ClassCastException.
   */
  @NonNull
  public final DrawableSizeableTextView comment;

  @NonNull
  public final DrawableSizeableTextView convert;

  @NonNull
  public final DrawableSizeableTextView deposit;

  /**
   * fullName and totalCirculationLabel are the only UnderLineTextView fields; the other labels and
   * values are plain TextView.
   */
  @NonNull
  public final UnderLineTextView fullName;

  @NonNull
  public final TextView incomeRateLabel;

  /**
   * Bound from R.id.tv_income_rate_rate.
   */
  @NonNull
  public final TextView incomeRateValue;

  @NonNull
  public final TextView incomeRateTitle;

  @NonNull
  public final TextView issueDate;

  @NonNull
  public final TextView issueDateLabel;

  @NonNull
  public final TextView maintenanceTag;

  @NonNull
  public final TextView price;

  @NonNull
  public final TextView priceSource;

  @NonNull
  public final TextView rank;

  @NonNull
  public final TextView totalCirculation;

  @NonNull
  public final UnderLineTextView totalCirculationLabel;

  @NonNull
  public final TextView totalIssuance;

  @NonNull
  public final TextView totalIssuanceLabel;

  @NonNull
  public final TextView totalMarketValue;

  @NonNull
  public final TextView totalMarketValueLabel;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Only stores references and does no lookups or checks; it relies on bind having rejected every
   * null before calling it. Many parameters share a type, so a reordering here or in the call in
   * bind would still compile but wire the wrong view to a field.
   */
  private ActivityCoinDetailPortaritBinding(@NonNull LinearLayout rootLayout,
      @NonNull AdminNotificationBar adminNotificationBar,
      @NonNull ViewCoinDetailAiAnalysisEntryBinding aiAnalysisEntry,
      @NonNull AppBarLayout appBarLayout, @NonNull Barrier barrier4, @NonNull Barrier barrier5,
      @NonNull Barrier barrierCirculation, @NonNull FillButton exchangeButton,
      @NonNull ConstraintLayout actionBarInfos, @NonNull ConstraintLayout basicData,
      @NonNull ConstraintLayout incomeRate, @NonNull ConstraintLayout infos,
      @NonNull ConstraintLayout statusAndAction, @NonNull CoordinatorLayout coordinatorLayout,
      @NonNull FrameLayout commentContainer, @NonNull FrameLayout commentRedDot,
      @NonNull FrameLayout incomeRatesContainer, @NonNull Flow tagsFlow,
      @NonNull Guideline guideline, @NonNull ImageView actionBarAssetIcon,
      @NonNull ImageView assetIcon, @NonNull ImageView backIcon, @NonNull ImageView backTopIcon,
      @NonNull ImageView favoriteIcon, @NonNull ImageView shareIcon,
      @NonNull LinearLayout operationLayout, @NonNull ProgressBar incomeRatesProgressBar,
      @NonNull RecyclerView incomeRatesList, @NonNull TabLayout tabLayout, @NonNull TipBar tipBar,
      @NonNull TextView turnover24h, @NonNull TextView turnover24hLabel,
      @NonNull TextView actionBarAsset, @NonNull TextView actionBarChange,
      @NonNull TextView actionBarPrice, @NonNull TextView actionBarRank,
      @NonNull TextView asset, @NonNull TextView change,
      @NonNull TextView circulationMarketValue,
      @NonNull TextView circulationMarketValueLabel, @NonNull DrawableSizeableTextView comment,
      @NonNull DrawableSizeableTextView convert, @NonNull DrawableSizeableTextView deposit,
      @NonNull UnderLineTextView fullName, @NonNull TextView incomeRateLabel,
      @NonNull TextView incomeRateValue, @NonNull TextView incomeRateTitle,
      @NonNull TextView issueDate, @NonNull TextView issueDateLabel,
      @NonNull TextView maintenanceTag, @NonNull TextView price, @NonNull TextView priceSource,
      @NonNull TextView rank, @NonNull TextView totalCirculation,
      @NonNull UnderLineTextView totalCirculationLabel, @NonNull TextView totalIssuance,
      @NonNull TextView totalIssuanceLabel, @NonNull TextView totalMarketValue,
      @NonNull TextView totalMarketValueLabel, @NonNull ViewPager2 viewPager) {
    this.rootLayout = rootLayout;
    this.adminNotificationBar = adminNotificationBar;
    this.aiAnalysisEntry = aiAnalysisEntry;
    this.appBarLayout = appBarLayout;
    this.barrier4 = barrier4;
    this.barrier5 = barrier5;
    this.barrierCirculation = barrierCirculation;
    this.exchangeButton = exchangeButton;
    this.actionBarInfos = actionBarInfos;
    this.basicData = basicData;
    this.incomeRate = incomeRate;
    this.infos = infos;
    this.statusAndAction = statusAndAction;
    this.coordinatorLayout = coordinatorLayout;
    this.commentContainer = commentContainer;
    this.commentRedDot = commentRedDot;
    this.incomeRatesContainer = incomeRatesContainer;
    this.tagsFlow = tagsFlow;
    this.guideline = guideline;
    this.actionBarAssetIcon = actionBarAssetIcon;
    this.assetIcon = assetIcon;
    this.backIcon = backIcon;
    this.backTopIcon = backTopIcon;
    this.favoriteIcon = favoriteIcon;
    this.shareIcon = shareIcon;
    this.operationLayout = operationLayout;
    this.incomeRatesProgressBar = incomeRatesProgressBar;
    this.incomeRatesList = incomeRatesList;
    this.tabLayout = tabLayout;
    this.tipBar = tipBar;
    this.turnover24h = turnover24h;
    this.turnover24hLabel = turnover24hLabel;
    this.actionBarAsset = actionBarAsset;
    this.actionBarChange = actionBarChange;
    this.actionBarPrice = actionBarPrice;
    this.actionBarRank = actionBarRank;
    this.asset = asset;
    this.change = change;
    this.circulationMarketValue = circulationMarketValue;
    this.circulationMarketValueLabel = circulationMarketValueLabel;
    this.comment = comment;
    this.convert = convert;
    this.deposit = deposit;
    this.fullName = fullName;
    this.incomeRateLabel = incomeRateLabel;
    this.incomeRateValue = incomeRateValue;
    this.incomeRateTitle = incomeRateTitle;
    this.issueDate = issueDate;
    this.issueDateLabel = issueDateLabel;
    this.maintenanceTag = maintenanceTag;
    this.price = price;
    this.priceSource = priceSource;
    this.rank = rank;
    this.totalCirculation = totalCirculation;
    this.totalCirculationLabel = totalCirculationLabel;
    this.totalIssuance = totalIssuance;
    this.totalIssuanceLabel = totalIssuanceLabel;
    this.totalMarketValue = totalMarketValue;
    this.totalMarketValueLabel = totalMarketValueLabel;
    this.viewPager = viewPager;
  }

  /**
   * Narrows the ViewBinding return type from View to LinearLayout, so callers can use LinearLayout
   * methods on the root without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  /**
   * Inflates with no parent and no attachment, so the root gets no layout params from a container.
   * Use the three-argument form when the result is going into a known parent.
   */
  @NonNull
  public static ActivityCoinDetailPortaritBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCoinDetailPortaritBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Always passes false for attachment, even when attachToParent is true. With attachment on,
    // LayoutInflater returns the parent instead of the new root. A non-null parent still lets
    // LayoutInflater build matching layout params for the root.
    View root = inflater.inflate(R.layout.activity_coin_detail_portarit, parent, false);
    // A true attachToParent with a null parent throws a NullPointerException on this call, so
    // callers must supply a parent whenever they ask for attachment.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after addView. If an id is missing, the root has already been added to parent
    // by the time the exception is thrown.
    return bind(root);
  }

  /**
   * Accepts any tree already inflated from this layout, whatever inflated it. rootView must be the
   * layout's LinearLayout root, not a child or a wrapper around it.
   */
  @NonNull
  public static ActivityCoinDetailPortaritBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block and updated before each lookup, so after a break it still
    // holds the id that failed, ready to be named in the exception.
    int id;
    // A labeled block used as a forward jump. Each failed lookup breaks out to the error path
    // after the block, while full success returns from inside it, so the code after the block runs
    // only on failure.
    missingId: {
      id = R.id.admin_notification_bar;
      // findChildViewById returns null when no view below rootView has the id. The result is cast
      // to the declared type, so a view of another class under this id throws a ClassCastException
      // instead of taking the break.
      AdminNotificationBar adminNotificationBar = ViewBindings.findChildViewById(rootView, id);
      if (adminNotificationBar == null) {
        break missingId;
      }

      id = R.id.ai_analysis_entry;
      // Fetched as a plain View so the null check happens before the nested binding is built.
      View aiAnalysisEntryView = ViewBindings.findChildViewById(rootView, id);
      if (aiAnalysisEntryView == null) {
        break missingId;
      }
      // Wraps the found subtree in its own binding. The missingId path in this method covers only
      // the absence of ai_analysis_entry itself.
      ViewCoinDetailAiAnalysisEntryBinding aiAnalysisEntry = ViewCoinDetailAiAnalysisEntryBinding.bind(aiAnalysisEntryView);

      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      // Lookups run in this fixed order and stop at the first miss. When several ids are absent,
      // only the earliest in the sequence is reported: if both barrier4 and tv_price were gone,
      // the message names barrier4 alone.
      id = R.id.barrier4;
      Barrier barrier4 = ViewBindings.findChildViewById(rootView, id);
      if (barrier4 == null) {
        break missingId;
      }

      id = R.id.barrier5;
      Barrier barrier5 = ViewBindings.findChildViewById(rootView, id);
      if (barrier5 == null) {
        break missingId;
      }

      id = R.id.barrier_circulation;
      Barrier barrierCirculation = ViewBindings.findChildViewById(rootView, id);
      if (barrierCirculation == null) {
        break missingId;
      }

      id = R.id.btn_exchange;
      FillButton exchangeButton = ViewBindings.findChildViewById(rootView, id);
      if (exchangeButton == null) {
        break missingId;
      }

      id = R.id.cl_action_bar_infos;
      ConstraintLayout actionBarInfos = ViewBindings.findChildViewById(rootView, id);
      if (actionBarInfos == null) {
        break missingId;
      }

      id = R.id.cl_basic_data;
      ConstraintLayout basicData = ViewBindings.findChildViewById(rootView, id);
      if (basicData == null) {
        break missingId;
      }

      id = R.id.cl_income_rate;
      ConstraintLayout incomeRate = ViewBindings.findChildViewById(rootView, id);
      if (incomeRate == null) {
        break missingId;
      }

      id = R.id.cl_infos;
      ConstraintLayout infos = ViewBindings.findChildViewById(rootView, id);
      if (infos == null) {
        break missingId;
      }

      id = R.id.cl_status_and_action;
      ConstraintLayout statusAndAction = ViewBindings.findChildViewById(rootView, id);
      if (statusAndAction == null) {
        break missingId;
      }

      id = R.id.coordinator_layout;
      CoordinatorLayout coordinatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (coordinatorLayout == null) {
        break missingId;
      }

      id = R.id.fl_comment;
      FrameLayout commentContainer = ViewBindings.findChildViewById(rootView, id);
      if (commentContainer == null) {
        break missingId;
      }

      id = R.id.fl_comment_red_dot;
      FrameLayout commentRedDot = ViewBindings.findChildViewById(rootView, id);
      if (commentRedDot == null) {
        break missingId;
      }

      id = R.id.fl_income_rates;
      FrameLayout incomeRatesContainer = ViewBindings.findChildViewById(rootView, id);
      if (incomeRatesContainer == null) {
        break missingId;
      }

      id = R.id.flow_tags;
      Flow tagsFlow = ViewBindings.findChildViewById(rootView, id);
      if (tagsFlow == null) {
        break missingId;
      }

      // The only lookup whose local and field name drop the number from the id. Renaming
      // guideline5 in the layout requires changing this line.
      id = R.id.guideline5;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.iv_action_bar_asset;
      ImageView actionBarAssetIcon = ViewBindings.findChildViewById(rootView, id);
      if (actionBarAssetIcon == null) {
        break missingId;
      }

      id = R.id.iv_asset;
      ImageView assetIcon = ViewBindings.findChildViewById(rootView, id);
      if (assetIcon == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView backIcon = ViewBindings.findChildViewById(rootView, id);
      if (backIcon == null) {
        break missingId;
      }

      id = R.id.iv_back_top;
      ImageView backTopIcon = ViewBindings.findChildViewById(rootView, id);
      if (backTopIcon == null) {
        break missingId;
      }

      id = R.id.iv_favorite;
      ImageView favoriteIcon = ViewBindings.findChildViewById(rootView, id);
      if (favoriteIcon == null) {
        break missingId;
      }

      id = R.id.iv_share;
      ImageView shareIcon = ViewBindings.findChildViewById(rootView, id);
      if (shareIcon == null) {
        break missingId;
      }

      id = R.id.ll_operation;
      LinearLayout operationLayout = ViewBindings.findChildViewById(rootView, id);
      if (operationLayout == null) {
        break missingId;
      }

      id = R.id.progress_bar_income_rates;
      ProgressBar incomeRatesProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (incomeRatesProgressBar == null) {
        break missingId;
      }

      // Only the RecyclerView reference is captured. bind sets no adapter or layout manager on it.
      id = R.id.rv_income_rates;
      RecyclerView incomeRatesList = ViewBindings.findChildViewById(rootView, id);
      if (incomeRatesList == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tip_bar;
      TipBar tipBar = ViewBindings.findChildViewById(rootView, id);
      if (tipBar == null) {
        break missingId;
      }

      id = R.id.tv_24h_turnover;
      TextView turnover24h = ViewBindings.findChildViewById(rootView, id);
      if (turnover24h == null) {
        break missingId;
      }

      id = R.id.tv_24h_turnover_label;
      TextView turnover24hLabel = ViewBindings.findChildViewById(rootView, id);
      if (turnover24hLabel == null) {
        break missingId;
      }

      id = R.id.tv_action_bar_asset;
      TextView actionBarAsset = ViewBindings.findChildViewById(rootView, id);
      if (actionBarAsset == null) {
        break missingId;
      }

      id = R.id.tv_action_bar_change;
      TextView actionBarChange = ViewBindings.findChildViewById(rootView, id);
      if (actionBarChange == null) {
        break missingId;
      }

      id = R.id.tv_action_bar_price;
      TextView actionBarPrice = ViewBindings.findChildViewById(rootView, id);
      if (actionBarPrice == null) {
        break missingId;
      }

      id = R.id.tv_action_bar_rank;
      TextView actionBarRank = ViewBindings.findChildViewById(rootView, id);
      if (actionBarRank == null) {
        break missingId;
      }

      id = R.id.tv_asset;
      TextView asset = ViewBindings.findChildViewById(rootView, id);
      if (asset == null) {
        break missingId;
      }

      id = R.id.tv_change;
      TextView change = ViewBindings.findChildViewById(rootView, id);
      if (change == null) {
        break missingId;
      }

      id = R.id.tv_circulation_market_value;
      TextView circulationMarketValue = ViewBindings.findChildViewById(rootView, id);
      if (circulationMarketValue == null) {
        break missingId;
      }

      id = R.id.tv_circulation_market_value_label;
      TextView circulationMarketValueLabel = ViewBindings.findChildViewById(rootView, id);
      if (circulationMarketValueLabel == null) {
        break missingId;
      }

      // From here to tv_full_name, the lookups assign to subclass types. The layout element for
      // each of these ids must be that exact class or one of its subclasses.
      id = R.id.tv_comment;
      DrawableSizeableTextView comment = ViewBindings.findChildViewById(rootView, id);
      if (comment == null) {
        break missingId;
      }

      id = R.id.tv_convert;
      DrawableSizeableTextView convert = ViewBindings.findChildViewById(rootView, id);
      if (convert == null) {
        break missingId;
      }

      id = R.id.tv_deposit;
      DrawableSizeableTextView deposit = ViewBindings.findChildViewById(rootView, id);
      if (deposit == null) {
        break missingId;
      }

      id = R.id.tv_full_name;
      UnderLineTextView fullName = ViewBindings.findChildViewById(rootView, id);
      if (fullName == null) {
        break missingId;
      }

      id = R.id.tv_income_rate_label;
      TextView incomeRateLabel = ViewBindings.findChildViewById(rootView, id);
      if (incomeRateLabel == null) {
        break missingId;
      }

      // The tv_income_rate_rate view becomes incomeRateValue. It sits beside the label and title,
      // which are looked up separately below and above.
      id = R.id.tv_income_rate_rate;
      TextView incomeRateValue = ViewBindings.findChildViewById(rootView, id);
      if (incomeRateValue == null) {
        break missingId;
      }

      id = R.id.tv_income_rate_title;
      TextView incomeRateTitle = ViewBindings.findChildViewById(rootView, id);
      if (incomeRateTitle == null) {
        break missingId;
      }

      id = R.id.tv_issue_date;
      TextView issueDate = ViewBindings.findChildViewById(rootView, id);
      if (issueDate == null) {
        break missingId;
      }

      id = R.id.tv_issue_date_label;
      TextView issueDateLabel = ViewBindings.findChildViewById(rootView, id);
      if (issueDateLabel == null) {
        break missingId;
      }

      id = R.id.tv_maintenance_tag;
      TextView maintenanceTag = ViewBindings.findChildViewById(rootView, id);
      if (maintenanceTag == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.tv_price_source;
      TextView priceSource = ViewBindings.findChildViewById(rootView, id);
      if (priceSource == null) {
        break missingId;
      }

      id = R.id.tv_rank;
      TextView rank = ViewBindings.findChildViewById(rootView, id);
      if (rank == null) {
        break missingId;
      }

      id = R.id.tv_total_circulation;
      TextView totalCirculation = ViewBindings.findChildViewById(rootView, id);
      if (totalCirculation == null) {
        break missingId;
      }

      // Declared as UnderLineTextView, while its neighbours are TextView, so this id's element in
      // the layout must use that class.
      id = R.id.tv_total_circulation_label;
      UnderLineTextView totalCirculationLabel = ViewBindings.findChildViewById(rootView, id);
      if (totalCirculationLabel == null) {
        break missingId;
      }

      id = R.id.tv_total_issuance;
      TextView totalIssuance = ViewBindings.findChildViewById(rootView, id);
      if (totalIssuance == null) {
        break missingId;
      }

      id = R.id.tv_total_issuance_label;
      TextView totalIssuanceLabel = ViewBindings.findChildViewById(rootView, id);
      if (totalIssuanceLabel == null) {
        break missingId;
      }

      id = R.id.tv_total_market_value;
      TextView totalMarketValue = ViewBindings.findChildViewById(rootView, id);
      if (totalMarketValue == null) {
        break missingId;
      }

      id = R.id.tv_total_market_value_label;
      TextView totalMarketValueLabel = ViewBindings.findChildViewById(rootView, id);
      if (totalMarketValueLabel == null) {
        break missingId;
      }

      // The last required id. Getting past this check means every lookup in the block succeeded.
      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root cast happens only after every child is found. A layout whose root is not a
      // LinearLayout therefore fails here with a ClassCastException, not with a missing-id error.
      // The arguments must stay in the constructor's parameter order.
      return new ActivityCoinDetailPortaritBinding((LinearLayout) rootView, adminNotificationBar,
          aiAnalysisEntry, appBarLayout, barrier4, barrier5, barrierCirculation, exchangeButton,
          actionBarInfos, basicData, incomeRate, infos, statusAndAction, coordinatorLayout,
          commentContainer, commentRedDot, incomeRatesContainer, tagsFlow, guideline,
          actionBarAssetIcon, assetIcon, backIcon, backTopIcon, favoriteIcon, shareIcon,
          operationLayout, incomeRatesProgressBar, incomeRatesList, tabLayout, tipBar, turnover24h,
          turnover24hLabel, actionBarAsset, actionBarChange, actionBarPrice, actionBarRank, asset,
          change, circulationMarketValue, circulationMarketValueLabel, comment, convert, deposit,
          fullName, incomeRateLabel, incomeRateValue, incomeRateTitle, issueDate, issueDateLabel,
          maintenanceTag, price, priceSource, rank, totalCirculation, totalCirculationLabel,
          totalIssuance, totalIssuanceLabel, totalMarketValue, totalMarketValueLabel, viewPager);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full resource
    // name, of the form package:id/tv_price, so the message points to the exact layout entry
    // instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // The missing view is reported as a NullPointerException, so a caller wrapping bind or inflate
    // must catch that type. rootView is left as it was, including any attachment made by inflate.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
