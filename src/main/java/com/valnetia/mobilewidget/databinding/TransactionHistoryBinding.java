/*
 * Binding for the transaction history screen. The constructor finds every view by its layout tag
 * through TaggedViewBinding.find, which throws if a tag is absent, and pairs the warning banner
 * root with its info button in a WarningView. The view model is only stored and returned; nothing
 * here binds it to views, since TaggedViewBinding rebinds nothing.
 */
package com.valnetia.mobilewidget.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;
import com.valnetia.mobilewidget.R;
import com.valnetia.mobilewidget.ui.menu.transactions.TransactionsViewModel;

/**
 * Binding of activity_valnetia_transaction_history: toolbar, the paged list, the empty state and
 * the warning banner.
 */
public class TransactionHistoryBinding extends TaggedViewBinding {

    /** The warning banner: its own root and the info button that opens the warning dialog. */
    public static final class WarningView {
        private final View root;
        @NonNull
        public final View infoButton;

        WarningView(View root, View infoButton) {
            this.root = root;
            this.infoButton = infoButton;
        }

        @NonNull
        public View getRoot() {
            return root;
        }
    }

    @NonNull
    public final AppCompatImageButton toolbarBack;
    @NonNull
    public final MaterialTextView toolbarTitle;
    @NonNull
    public final RecyclerView transactionsList;
    @NonNull
    public final MaterialTextView emptyTitle;
    @NonNull
    public final MaterialTextView emptyDescription;
    @NonNull
    public final WarningView warningView;
    @Nullable
    private TransactionsViewModel viewModel;

    public TransactionHistoryBinding(View root) {
        super(root);
        this.toolbarBack = find("toolbarBack");
        this.toolbarTitle = find("toolbarTitle");
        this.transactionsList = find("transactionsList");
        this.emptyTitle = find("emptyTitle");
        this.emptyDescription = find("emptyDescription");
        // Both tags are searched from the screen root, so the info button is found wherever it
        // sits in the layout, not only inside the banner.
        this.warningView = new WarningView(find("warningView"), find("warningInfoButton"));
    }

    /**
     * Only stores the reference; no view updates when it changes.
     */
    public void setViewModel(@Nullable TransactionsViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Nullable
    public TransactionsViewModel getViewModel() {
        return viewModel;
    }

    @NonNull
    public static TransactionHistoryBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attach: the caller sets the returned root as the activity content.
        return new TransactionHistoryBinding(inflater.inflate(R.layout.activity_valnetia_transaction_history, null, false));
    }
}
