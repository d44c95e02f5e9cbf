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
import com.valnetia.mobilewidget.ui.core.ValnetiaSwipeLayout;
import com.valnetia.mobilewidget.ui.payments.card_method.CardMethodItem2;

/**
 * Shared holder for a card row inside a swipe layout: brand icon, radio button, title,
 * description, secure text, continue button and a delete area.
 */
public abstract class BaseCardMethodBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout deleteContainer;

    @NonNull
    public final MaterialButton continueButton;

    @NonNull
    public final AppCompatImageView deleteIcon;

    @NonNull
    public final AppCompatImageView cardIcon;

    @NonNull
    public final MaterialRadioButton radioButton;

    @NonNull
    public final MaterialTextView secureText;

    @NonNull
    public final MaterialTextView titleText;

    @NonNull
    public final ValnetiaSwipeLayout swipeLayout;

    @NonNull
    public final MaterialTextView descriptionText;

    /**
     * Written by setModel. It may be null.
     */
    @Nullable
    public CardMethodItem2 model;

    public BaseCardMethodBinding(
            @Nullable DataBindingComponent bindingComponent,
            @NonNull View root,
            @NonNull ConstraintLayout deleteContainer,
            @NonNull MaterialButton continueButton,
            @NonNull AppCompatImageView deleteIcon,
            @NonNull AppCompatImageView cardIcon,
            @NonNull MaterialRadioButton radioButton,
            @NonNull MaterialTextView secureText,
            @NonNull MaterialTextView titleText,
            @NonNull ValnetiaSwipeLayout swipeLayout,
            @NonNull MaterialTextView descriptionText
    ) {
        // 0 observed local fields, so nothing in the model is watched. A change inside a CardMethodItem2
        // shows only after another bind.
        super((Object) bindingComponent, root, 0);

        this.deleteContainer = deleteContainer;

        this.continueButton = continueButton;

        this.deleteIcon = deleteIcon;

        this.cardIcon = cardIcon;

        this.radioButton = radioButton;

        this.secureText = secureText;

        this.titleText = titleText;

        this.swipeLayout = swipeLayout;

        this.descriptionText = descriptionText;
    }

    /**
     * Implementations store the model and schedule a rebind. Views change later, on
     * executeBindings.
     */
    public abstract void setModel(@Nullable CardMethodItem2 model);
}
