package com.valnetia.mobilewidget.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.radiobutton.MaterialRadioButton;
import com.google.android.material.textview.MaterialTextView;
import com.valnetia.mobilewidget.ui.core.ValnetiaInputLayout;
import com.valnetia.mobilewidget.ui.core.ValnetiaSwipeLayout;
import com.valnetia.mobilewidget.ui.payments.card_method.CardMethodItem2;

/**
 * Base binding of item_valnetia_payments_card, a saved card row; PaymentCardBinding fills it in
 * and binds the CardMethodItem2.
 */
public abstract class CardItemBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout cvvContainer;
    @NonNull
    public final ValnetiaInputLayout cvvInput;
    @NonNull
    public final AppCompatImageView deleteIcon;
    @NonNull
    public final AppCompatImageView cardIcon;
    @NonNull
    public final MaterialButton payLabel;
    @NonNull
    public final MaterialRadioButton radioButton;
    @NonNull
    public final MaterialTextView secureText;
    @NonNull
    public final MaterialTextView titleText;
    @NonNull
    public final ValnetiaSwipeLayout swipe;
    @NonNull
    public final MaterialTextView tvSubtitleType;
    @Nullable
    public CardMethodItem2 item;

    protected CardItemBinding(DataBindingComponent component, View root, ConstraintLayout cvvContainer,
            ValnetiaInputLayout cvvInput, AppCompatImageView deleteIcon, AppCompatImageView cardIcon,
            MaterialButton payLabel, MaterialRadioButton radioButton, MaterialTextView secureText,
            MaterialTextView titleText, ValnetiaSwipeLayout swipe, MaterialTextView tvSubtitleType) {
        super((Object) component, root, 0);
        this.cvvContainer = cvvContainer;
        this.cvvInput = cvvInput;
        this.deleteIcon = deleteIcon;
        this.cardIcon = cardIcon;
        this.payLabel = payLabel;
        this.radioButton = radioButton;
        this.secureText = secureText;
        this.titleText = titleText;
        this.swipe = swipe;
        this.tvSubtitleType = tvSubtitleType;
    }

    public abstract void setViewModel(@Nullable CardMethodItem2 viewModel);

    @Nullable
    public CardMethodItem2 getModel() {
        return item;
    }

    /** The adapter's name for the bound card: the same as setViewModel. */
    public void setModel(@Nullable CardMethodItem2 model) {
        setViewModel(model);
    }
}
