package com.valnetia.mobilewidget.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;
import com.valnetia.mobilewidget.model.local.TransactionItem;

/**
 * Base binding of view_valnetia_transaction_history_item_transaction, one row of the transaction
 * history; TransactionItemBinding fills it in and binds the TransactionItem.
 */
public abstract class TransactionItemBaseBinding extends ViewDataBinding {

    @NonNull
    public final MaterialTextView titleText;
    @NonNull
    public final MaterialTextView subtitleText;
    @NonNull
    public final ConstraintLayout container;
    /** The adapter's name for the row container. */
    @NonNull
    public final ConstraintLayout itemContainer;
    @NonNull
    public final AppCompatImageView arrowIcon;
    /** The icon of the transaction's direction (buy or sell). */
    @NonNull
    public final AppCompatImageView typeIcon;
    @NonNull
    public final MaterialTextView tvmAmount;
    @NonNull
    public final AppCompatImageView statusIcon;
    @Nullable
    public TransactionItem viewModel;
    @Nullable
    public TransactionItem item;

    protected TransactionItemBaseBinding(DataBindingComponent component, View root, MaterialTextView titleText,
            MaterialTextView subtitleText, ConstraintLayout container, AppCompatImageView arrowIcon,
            AppCompatImageView typeIcon, MaterialTextView tvmAmount, AppCompatImageView statusIcon) {
        super((Object) component, root, 0);
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.container = container;
        this.itemContainer = container;
        this.arrowIcon = arrowIcon;
        this.typeIcon = typeIcon;
        this.tvmAmount = tvmAmount;
        this.statusIcon = statusIcon;
    }

    public abstract void setViewModel(@Nullable TransactionItem viewModel);

    /** The adapter's name for the bound row: sets it for the click handler and binds it. */
    public void setItem(@Nullable TransactionItem item) {
        this.item = item;
        setViewModel(item);
    }
}
