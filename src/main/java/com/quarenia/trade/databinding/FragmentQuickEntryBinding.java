/*
 * Wraps the inflated quick-entry layout so callers reach its views through typed fields instead of
 * repeated lookups. Callers create an instance through inflate, which inflates the layout resource
 * and hands its root to bind, or they call bind directly on a root they already hold. bind looks
 * up each required child by resource id in a fixed order, stops at the first one that is absent,
 * and throws with that id's resource name. Only when all twenty-nine children are found does it
 * call the private constructor, which copies each view into a final field. The instance holds no
 * other state and never changes after construction.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;

/**
 * Implements ViewBinding so generic code can obtain the root through getRoot. Every field is
 * assigned once in the constructor and is non-null, because bind rejects any missing view before
 * constructing.
 */
public final class FragmentQuickEntryBinding implements ViewBinding {
    /**
     * The layout's own root, the same view passed to bind. It is kept private and exposed only
     * through getRoot, which narrows the return type to ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Barriers are layout-only constraint aids, yet they are still required: bind fails if either
     * id is missing from the inflated hierarchy.
     */
    @NonNull
    public final Barrier barrierFirstLine;

    @NonNull
    public final Barrier barrierSecondLine;

    @NonNull
    public final FrameLayout collectionLayout;

    @NonNull
    public final ImageView collectionIcon;

    @NonNull
    public final TextView collectionText;

    @NonNull
    public final FrameLayout depositLayout;

    @NonNull
    public final ImageView depositIcon;

    @NonNull
    public final TextView depositText;

    /**
     * Bound and required like the other tiles, even though nothing here gives it text or an icon;
     * removing it from the layout makes bind throw.
     */
    @NonNull
    public final FrameLayout emptyPlaceholder1Layout;

    @NonNull
    public final FrameLayout marginDataLayout;

    @NonNull
    public final ImageView marginDataIcon;

    @NonNull
    public final TextView marginDataText;

    @NonNull
    public final FrameLayout profitAndLossLayout;

    @NonNull
    public final ImageView profitAndLossIcon;

    @NonNull
    public final TextView profitAndLossText;

    /**
     * The banner container is found separately from its icon and three text views, which bind
     * looks up by their own ids rather than through this view.
     */
    @NonNull
    public final ConstraintLayout tradeRankingBanner;

    @NonNull
    public final ImageView tradeRankingIcon;

    @NonNull
    public final TextView tradeRankingTitle;

    @NonNull
    public final TextView tradeRankingDesc;

    @NonNull
    public final TextView tradeRankingStatus;

    @NonNull
    public final FrameLayout transactionSettingsLayout;

    @NonNull
    public final ImageView transactionSettingsIcon;

    @NonNull
    public final TextView transactionSettingsText;

    @NonNull
    public final FrameLayout transactionStatisticsLayout;

    @NonNull
    public final ImageView transactionStatisticsIcon;

    @NonNull
    public final TextView transactionStatisticsText;

    @NonNull
    public final FrameLayout withdrawOrTransferLayout;

    @NonNull
    public final ImageView withdrawOrTransferIcon;

    @NonNull
    public final TextView withdrawOrTransferText;

    /**
     * Private so that instances come only from bind, which has already checked every argument
     * against null. The constructor itself performs no checks and just stores each reference.
     */
    private FragmentQuickEntryBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier barrierFirstLine, @NonNull Barrier barrierSecondLine, @NonNull FrameLayout collectionLayout, @NonNull ImageView collectionIcon, @NonNull TextView collectionText, @NonNull FrameLayout depositLayout, @NonNull ImageView depositIcon, @NonNull TextView depositText, @NonNull FrameLayout emptyPlaceholder1Layout, @NonNull FrameLayout marginDataLayout, @NonNull ImageView marginDataIcon, @NonNull TextView marginDataText, @NonNull FrameLayout profitAndLossLayout, @NonNull ImageView profitAndLossIcon, @NonNull TextView profitAndLossText, @NonNull ConstraintLayout tradeRankingBanner, @NonNull ImageView tradeRankingIcon, @NonNull TextView tradeRankingTitle, @NonNull TextView tradeRankingDesc, @NonNull TextView tradeRankingStatus, @NonNull FrameLayout transactionSettingsLayout, @NonNull ImageView transactionSettingsIcon, @NonNull TextView transactionSettingsText, @NonNull FrameLayout transactionStatisticsLayout, @NonNull ImageView transactionStatisticsIcon, @NonNull TextView transactionStatisticsText, @NonNull FrameLayout withdrawOrTransferLayout, @NonNull ImageView withdrawOrTransferIcon, @NonNull TextView withdrawOrTransferText) {
        this.rootView = rootView;
        this.barrierFirstLine = barrierFirstLine;
        this.barrierSecondLine = barrierSecondLine;
        this.collectionLayout = collectionLayout;
        this.collectionIcon = collectionIcon;
        this.collectionText = collectionText;
        this.depositLayout = depositLayout;
        this.depositIcon = depositIcon;
        this.depositText = depositText;
        this.emptyPlaceholder1Layout = emptyPlaceholder1Layout;
        this.marginDataLayout = marginDataLayout;
        this.marginDataIcon = marginDataIcon;
        this.marginDataText = marginDataText;
        this.profitAndLossLayout = profitAndLossLayout;
        this.profitAndLossIcon = profitAndLossIcon;
        this.profitAndLossText = profitAndLossText;
        this.tradeRankingBanner = tradeRankingBanner;
        this.tradeRankingIcon = tradeRankingIcon;
        this.tradeRankingTitle = tradeRankingTitle;
        this.tradeRankingDesc = tradeRankingDesc;
        this.tradeRankingStatus = tradeRankingStatus;
        this.transactionSettingsLayout = transactionSettingsLayout;
        this.transactionSettingsIcon = transactionSettingsIcon;
        this.transactionSettingsText = transactionSettingsText;
        this.transactionStatisticsLayout = transactionStatisticsLayout;
        this.transactionStatisticsIcon = transactionStatisticsIcon;
        this.transactionStatisticsText = transactionStatisticsText;
        this.withdrawOrTransferLayout = withdrawOrTransferLayout;
        this.withdrawOrTransferIcon = withdrawOrTransferIcon;
        this.withdrawOrTransferText = withdrawOrTransferText;
    }

    /**
     * Returns the view that callers attach to a window or return from a fragment's view-creation
     * callback; it is the same object that was handed to bind.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without a parent, so the root's XML layout parameters are not resolved against any
     * container. Use the three-argument form when a parent is available.
     */
    @NonNull
    public static FragmentQuickEntryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null, because the method calls
     * parent.addView directly.
     */
    @NonNull
    public static FragmentQuickEntryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false for attachToRoot makes LayoutInflater return the layout's own root; with
        // true it would return the parent, and bind's cast of the root to ConstraintLayout would
        // fail. The parent is still passed so that layout parameters are generated for the root.
        View root = inflater.inflate(R.layout.fragment_quick_entry, parent, false);
        // Attaching by hand after inflation gives the same visible result as inflating with
        // attachToRoot set, while root keeps pointing at the inflated view.
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding happens after any attachment, so a missing child still throws even though the
        // view has already been added to parent.
        return bind(root);
    }

    /**
     * Accepts a root that was inflated elsewhere, such as a fragment's existing view. The root
     * must be this layout's ConstraintLayout root, or the final cast throws ClassCastException.
     */
    @NonNull
    public static FragmentQuickEntryBinding bind(@NonNull View rootView) {
        // Holds the id currently being looked up, so after a break it names exactly the view that
        // was not found.
        int id;
        // Each failed lookup breaks out of this labeled block, skips the return and falls through
        // to the error path. The lookups run in order and the first missing id wins: with both
        // fl_deposit and iv_deposit absent, the message reports fl_deposit.
        missingId: {
            id = R.id.barrier_first_line;
            // ViewBindings.findChildViewById searches the descendants of rootView. Its generic
            // result is cast on assignment, so a view of the wrong class shows up as a
            // ClassCastException here rather than as a null.
            Barrier barrierFirstLine = ViewBindings.findChildViewById(rootView, id);
            if (barrierFirstLine == null) {
                break missingId;
            }

            id = R.id.barrier_second_line;
            Barrier barrierSecondLine = ViewBindings.findChildViewById(rootView, id);
            if (barrierSecondLine == null) {
                break missingId;
            }

            id = R.id.cl_trade_ranking_banner;
            ConstraintLayout tradeRankingBanner = ViewBindings.findChildViewById(rootView, id);
            if (tradeRankingBanner == null) {
                break missingId;
            }

            id = R.id.fl_collection;
            FrameLayout collectionLayout = ViewBindings.findChildViewById(rootView, id);
            if (collectionLayout == null) {
                break missingId;
            }

            id = R.id.fl_deposit;
            FrameLayout depositLayout = ViewBindings.findChildViewById(rootView, id);
            if (depositLayout == null) {
                break missingId;
            }

            id = R.id.fl_empty_placeholder_1;
            FrameLayout emptyPlaceholder1Layout = ViewBindings.findChildViewById(rootView, id);
            if (emptyPlaceholder1Layout == null) {
                break missingId;
            }

            id = R.id.fl_margin_data;
            FrameLayout marginDataLayout = ViewBindings.findChildViewById(rootView, id);
            if (marginDataLayout == null) {
                break missingId;
            }

            id = R.id.fl_profit_and_loss;
            FrameLayout profitAndLossLayout = ViewBindings.findChildViewById(rootView, id);
            if (profitAndLossLayout == null) {
                break missingId;
            }

            id = R.id.fl_transaction_settings;
            FrameLayout transactionSettingsLayout = ViewBindings.findChildViewById(rootView, id);
            if (transactionSettingsLayout == null) {
                break missingId;
            }

            id = R.id.fl_transaction_statistics;
            FrameLayout transactionStatisticsLayout = ViewBindings.findChildViewById(rootView, id);
            if (transactionStatisticsLayout == null) {
                break missingId;
            }

            id = R.id.fl_withdraw_or_transfer;
            FrameLayout withdrawOrTransferLayout = ViewBindings.findChildViewById(rootView, id);
            if (withdrawOrTransferLayout == null) {
                break missingId;
            }

            // Icons are looked up only after all containers are found. The grouping by view type
            // decides which missing id is reported first when several are absent.
            id = R.id.iv_collection;
            ImageView collectionIcon = ViewBindings.findChildViewById(rootView, id);
            if (collectionIcon == null) {
                break missingId;
            }

            id = R.id.iv_deposit;
            ImageView depositIcon = ViewBindings.findChildViewById(rootView, id);
            if (depositIcon == null) {
                break missingId;
            }

            id = R.id.iv_margin_data;
            ImageView marginDataIcon = ViewBindings.findChildViewById(rootView, id);
            if (marginDataIcon == null) {
                break missingId;
            }

            id = R.id.iv_profit_and_loss;
            ImageView profitAndLossIcon = ViewBindings.findChildViewById(rootView, id);
            if (profitAndLossIcon == null) {
                break missingId;
            }

            id = R.id.iv_trade_ranking;
            ImageView tradeRankingIcon = ViewBindings.findChildViewById(rootView, id);
            if (tradeRankingIcon == null) {
                break missingId;
            }

            id = R.id.iv_transaction_settings;
            ImageView transactionSettingsIcon = ViewBindings.findChildViewById(rootView, id);
            if (transactionSettingsIcon == null) {
                break missingId;
            }

            id = R.id.iv_transaction_statistics;
            ImageView transactionStatisticsIcon = ViewBindings.findChildViewById(rootView, id);
            if (transactionStatisticsIcon == null) {
                break missingId;
            }

            id = R.id.iv_withdraw_or_transfer;
            ImageView withdrawOrTransferIcon = ViewBindings.findChildViewById(rootView, id);
            if (withdrawOrTransferIcon == null) {
                break missingId;
            }

            id = R.id.tv_collection;
            TextView collectionText = ViewBindings.findChildViewById(rootView, id);
            if (collectionText == null) {
                break missingId;
            }

            id = R.id.tv_deposit;
            TextView depositText = ViewBindings.findChildViewById(rootView, id);
            if (depositText == null) {
                break missingId;
            }

            id = R.id.tv_margin_data;
            TextView marginDataText = ViewBindings.findChildViewById(rootView, id);
            if (marginDataText == null) {
                break missingId;
            }

            id = R.id.tv_profit_and_loss;
            TextView profitAndLossText = ViewBindings.findChildViewById(rootView, id);
            if (profitAndLossText == null) {
                break missingId;
            }

            id = R.id.tv_trade_ranking_desc;
            TextView tradeRankingDesc = ViewBindings.findChildViewById(rootView, id);
            if (tradeRankingDesc == null) {
                break missingId;
            }

            id = R.id.tv_trade_ranking_status;
            TextView tradeRankingStatus = ViewBindings.findChildViewById(rootView, id);
            if (tradeRankingStatus == null) {
                break missingId;
            }

            id = R.id.tv_trade_ranking_title;
            TextView tradeRankingTitle = ViewBindings.findChildViewById(rootView, id);
            if (tradeRankingTitle == null) {
                break missingId;
            }

            id = R.id.tv_transaction_settings;
            TextView transactionSettingsText = ViewBindings.findChildViewById(rootView, id);
            if (transactionSettingsText == null) {
                break missingId;
            }

            id = R.id.tv_transaction_statistics;
            TextView transactionStatisticsText = ViewBindings.findChildViewById(rootView, id);
            if (transactionStatisticsText == null) {
                break missingId;
            }

            id = R.id.tv_withdraw_or_transfer;
            TextView withdrawOrTransferText = ViewBindings.findChildViewById(rootView, id);
            if (withdrawOrTransferText == null) {
                break missingId;
            }

            // Reached only when all twenty-nine lookups returned non-null. The cast assumes the
            // root passed in is a ConstraintLayout.
            return new FragmentQuickEntryBinding((ConstraintLayout) rootView, barrierFirstLine,
                    barrierSecondLine, collectionLayout, collectionIcon, collectionText,
                    depositLayout, depositIcon, depositText, emptyPlaceholder1Layout,
                    marginDataLayout, marginDataIcon, marginDataText, profitAndLossLayout,
                    profitAndLossIcon, profitAndLossText, tradeRankingBanner, tradeRankingIcon,
                    tradeRankingTitle, tradeRankingDesc, tradeRankingStatus,
                    transactionSettingsLayout, transactionSettingsIcon, transactionSettingsText,
                    transactionStatisticsLayout, transactionStatisticsIcon,
                    transactionStatisticsText, withdrawOrTransferLayout, withdrawOrTransferIcon,
                    withdrawOrTransferText);
        }
        // getResourceName turns the numeric id into its full package:type/entry name, so the
        // message is readable rather than a bare integer.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing instead of returning means callers never receive a partly filled binding.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
