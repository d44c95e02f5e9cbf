/*
 * RecyclerView ListAdapter for the bank list. It shows two kinds of TrustlyListEntry: BankSession
 * rows and the AddBankItem row. The entry's class picks a layout id as the view type,
 * inflateViewHolder maps that id back to the matching holder, and onBindViewHolder fills the
 * binding and wires clicks to the three handlers passed in at construction. Localized texts are
 * fetched from the LocalizationManager on each bind, and the bank icon is queued on the widget's
 * SVG image loader. Entries of any other class throw NoWhenBranchMatchedException.
 */
package com.valnetia.mobilewidget.ui.trustly;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.imageview.ShapeableImageView;
import com.valnetia.mobilewidget.R;
import com.valnetia.mobilewidget.databinding.MessageContainerBaseBinding;
import com.valnetia.mobilewidget.databinding.TrustlyItemBinding;
import com.valnetia.mobilewidget.core.TrustlyTemplates;
import com.valnetia.mobilewidget.core.ui.WidgetLoaderUtils;
import com.valnetia.mobilewidget.localization.LocalizationManager;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;

public final class TrustlyAdapter extends ListAdapter {
    /**
     * Source of the pay, secure and add-account texts on each bind.
     */
    public final LocalizationManager localizer;
    /**
     * Called with the session's method when an unselected bank row is tapped.
     */
    public final BankSelectedHandler onItemClick;
    /**
     * Called when the add-bank row is tapped.
     */
    public final AddActionHandler onAddClick;
    /**
     * Called when the pay button of a selected session is tapped.
     */
    public final PayActionHandler onRetry;

    /**
     * Shared diff callback that ListAdapter uses to compare the old and new lists on submitList.
     */
    public static final TrustlyItemDiffCallback DIFF_CALLBACK = new TrustlyItemDiffCallback();

    public TrustlyAdapter(LocalizationManager localizer, BankSelectedHandler onItemClick, AddActionHandler onAddClick, PayActionHandler onRetry) {
        super(DIFF_CALLBACK);
        this.localizer = localizer;
        this.onItemClick = onItemClick;
        this.onAddClick = onAddClick;
        this.onRetry = onRetry;
    }

    /**
     * Click target for the pay button; it returns Unit so it can serve as a lambda result.
     */
    public static final Unit notifyRetry(TrustlyAdapter adapter) {
        adapter.onRetry.invoke();
        return Unit.INSTANCE;
    }

    @Override
    public final int getItemViewType(int position) {
        // The layout resource id doubles as the view type, so onCreateViewHolder can inflate that
        // id directly.
        TrustlyListEntry item = (TrustlyListEntry) getItem(position);
        if (item instanceof BankSession) {
            return R.layout.item_valnetia_trustly_bank_session;
        }
        if (!(item instanceof AddBankItem)) {
            throw new NoWhenBranchMatchedException();
        }
        return R.layout.item_valnetia_payments_new_card;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Bridges the framework signature to the typed overload; inflateViewHolder returns only
        // BindingViewHolder subclasses, so the cast holds for holders made here.
        onBindViewHolder((BindingViewHolder) holder, position);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view type is the layout id from getItemViewType.
        return inflateViewHolder(parent, viewType);
    }

    public static final void notifyItemClick(TrustlyAdapter adapter, TrustlyListEntry entry, View view) {
        // The cast holds because this listener is set only on BankSession rows.
        adapter.onItemClick.invoke(((BankSession) entry).getMethod());
    }

    public static BindingViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        // Any view type other than the two layout ids fails with IllegalArgumentException.
        if (viewType == R.layout.item_valnetia_payments_new_card) {
            return new AddViewHolder((MessageContainerBaseBinding) WidgetLoaderUtils.inflate(parent, viewType));
        } else if (viewType == R.layout.item_valnetia_trustly_bank_session) {
            return new TrustlyMethodViewHolder((TrustlyItemBinding) WidgetLoaderUtils.inflate(parent, viewType));
        } else {
            throw new IllegalArgumentException("Unexpected view type: " + viewType);
        }
    }

    public final void onBindViewHolder(BindingViewHolder holder, int position) {
        TrustlyListEntry item = (TrustlyListEntry) getItem(position);
        if (item instanceof BankSession) {
            TrustlyMethodViewHolder methodHolder = null;
            // A holder of the wrong kind, or a null binding, leaves the row unbound instead of
            // failing.
            if (holder instanceof TrustlyMethodViewHolder) {
                methodHolder = (TrustlyMethodViewHolder) holder;
            }
            if (methodHolder != null) {
                TrustlyItemBinding trustlyItemBinding = methodHolder.binding;
                if (trustlyItemBinding != null) {
                    BankSession session = (BankSession) item;
                    // Hands the session to the layout's data binding before the listeners and
                    // texts are set.
                    trustlyItemBinding.setTrustlyOption(session);

                    // A selected session offers the pay button; otherwise tapping the row selects it.
                    if (session.isSelected()) {
                        trustlyItemBinding.payButton.setOnClickListener(() -> notifyRetry(this));
                        // Holders are recycled, so the row listener is cleared; otherwise a row
                        // that was unselected before would keep its old select listener.
                        trustlyItemBinding.rootLayout.setOnClickListener(null);
                    } else {
                        trustlyItemBinding.rootLayout.setOnClickListener(view -> notifyItemClick(this, item, view));
                        // The pay button gets a no-op listener so a recycled holder does not keep
                        // an earlier pay action.
                        trustlyItemBinding.payButton.setOnClickListener(() -> ignoreClick());
                    }

                    // Texts are looked up again on each bind rather than cached.
                    trustlyItemBinding.payButton.setTitle(localizer.getMessage("mobsdk.payment_details_pay"));
                    trustlyItemBinding.titleView.setText(localizer.getMessage("mobsdk.payment_details_secure"));

                    ShapeableImageView shapeableImageView = trustlyItemBinding.icon;
                    // The icon URL is built by TrustlyTemplates from the method's provider id, and
                    // the request is queued with the image view as its target.
                    String iconUrl = TrustlyTemplates.institutionIconUrl(session.getMethod().getProviderId());
                    com.valnetia.mobilewidget.WidgetAccess.requireWidget().getSvgImageLoader().enqueue(new coil.request.ImageRequest.Builder(shapeableImageView.getContext()).data(iconUrl).target(shapeableImageView).build());

                    trustlyItemBinding.secureView.setText(session.getMethod().getBankName());
                    trustlyItemBinding.subtitleView.setText(session.getMethod().getGetAccountLabel());
                }
            }
        } else if (!(item instanceof AddBankItem)) {
            // Entries other than BankSession and AddBankItem fail here, as they do in
            // getItemViewType.
            throw new NoWhenBranchMatchedException();
        } else {
            AddViewHolder addHolder = null;
            if (holder instanceof AddViewHolder) {
                addHolder = (AddViewHolder) holder;
            }
            // As with bank rows, a mismatched holder or a null binding is skipped.
            if (addHolder != null) {
                MessageContainerBaseBinding msgBinding = addHolder.binding;
                if (msgBinding != null) {
                    CharSequence charSequence = localizer.getMessage("mobsdk.add_bank_account");
                    msgBinding.messageText.setText(charSequence);
                    // The whole add row is clickable, not just its text.
                    msgBinding.getRoot().setOnClickListener(view -> notifyAddClick(this, view));
                }
            }
        }
    }

    public static final void notifyAddClick(TrustlyAdapter adapter, View view) {
        adapter.onAddClick.invoke();
    }

    /**
     * No-op used as the pay action of unselected rows.
     */
    private static Unit ignoreClick() {
        return Unit.INSTANCE;
    }
}
