/*
 * Writes a CardItem into a card row. The constructor locates the row's views, and setModel stores
 * the item and marks it dirty. Later the data-binding framework runs executeBindings, which
 * updates the icon, radio button, title, title colour, description and the delete area's
 * visibility. The setters and executeBindings share one long dirtyFlags word under a lock on the
 * binding, so a change made during a pass is kept for the next one.
 */
package com.valnetia.mobilewidget.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.radiobutton.MaterialRadioButton;
import com.google.android.material.textview.MaterialTextView;
import com.valnetia.mobilewidget.R;
import com.valnetia.mobilewidget.core.ui.ViewExtKt;
import com.valnetia.mobilewidget.ui.core.ValnetiaSwipeLayout;
import com.valnetia.mobilewidget.ui.core.ThemeUtils;
import com.valnetia.mobilewidget.ui.payments.card_method.CardItem;
import com.valnetia.mobilewidget.ui.payments.card_method.SavedCardItem;

public final class CardMethodBinding extends BaseCardMethodBinding {

    /**
     * Maps layout view IDs to slots in the array mapBindings fills. Slots 0 to 5 have no entry
     * here and are found by their binding tags instead.
     */
    @NonNull
    public static final SparseIntArray viewIds = new SparseIntArray();

    /**
     * Bit 1 means the model changed and bit 2 means everything must be redrawn. Bits 4, 8, 16 and
     * 32 are set only inside executeBindings, to record which branch a pass took.
     */
    public long dirtyFlags = -1L;

    static {
        viewIds.put(R.id.delete_container, 6);
        viewIds.put(R.id.delete_icon, 7);
        viewIds.put(R.id.container, 8);
        viewIds.put(R.id.content, 9);
        viewIds.put(R.id.continue_button, 10);
        viewIds.put(R.id.secure, 11);
    }

    public CardMethodBinding(
            @Nullable DataBindingComponent bindingComponent,
            @NonNull View root
    ) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, null, viewIds));
    }

    // Takes the views that mapBindings found once for this layout.
    private CardMethodBinding(
            @Nullable DataBindingComponent bindingComponent,
            @NonNull View root,
            @NonNull Object[] bindings
    ) {
        super(
                bindingComponent, root,
                ((ConstraintLayout) bindings[5]),
                ((MaterialButton) bindings[10]),
                ((AppCompatImageView) bindings[7]),
                ((AppCompatImageView) bindings[2]),
                ((MaterialRadioButton) bindings[1]),
                ((MaterialTextView) bindings[11]),
                ((MaterialTextView) bindings[4]),
                ((ValnetiaSwipeLayout) bindings[0]),
                ((MaterialTextView) bindings[3])
        );

        // Slots 0 to 5 were located by their binding tags; clearing the tags leaves those views
        // with no marker once mapping is done.
        this.cardIcon.setTag(null);
        this.radioButton.setTag(null);
        this.titleText.setTag(null);
        this.swipeLayout.setTag(null);
        this.descriptionText.setTag(null);

        this.deleteContainer.setTag(null);

        // Registers this binding on the root view so it can be found from that view later;
        // invalidateAll then schedules the first full pass.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void setModel(@Nullable CardItem model) {
        this.model = model;
        // Setting bit 1 under the lock keeps it from being lost if executeBindings is clearing the
        // flags at the same moment.
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        notifyPropertyChanged(14);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // Takes a snapshot and clears the shared flags in one locked step. A setModel arriving
        // during this pass sets a fresh bit and causes another pass instead of being wiped.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        boolean isVisa = false;
        String modeltitleFlowGetValue = null;
        boolean modelisDanger = false;
        Drawable cardIconandroidSrcExpressionModelIsVisaExpressionDrawableRicValnetiaVisaExpressionDrawableRicValnetiaMastercard = null;
        boolean modelisSelected = false;
        String modeldescription = null;
        CardItem model1 = this.model;

        // Mask 3 is true after setModel (bit 1) or invalidateAll (bit 2); any other pass leaves
        // every view untouched.
        if ((dirtyFlags & 3L) != 0L) {
            // With no model every value keeps its default: Mastercard icon, secondary text color,
            // radio unchecked, delete area hidden, null title and description.
            // Only a saved card (SavedCardItem) carries the brand, title and state shown here,
            // as in PaymentCardBinding: an expired card is shown in the danger colour.
            if (model1 instanceof SavedCardItem) {
                SavedCardItem card = (SavedCardItem) model1;
                isVisa = card.isVisa();
                modeltitleFlowGetValue = card.getMaskedTitle();
                modelisDanger = card.getExpired();
                modelisSelected = card.getSelected();
                modeldescription = card.getNumber();
            }

            if ((dirtyFlags & 3L) != 0L) {
                // Example: a SavedCardItem whose isVisa() is true sets bit 32 and gets the Visa
                // drawable below; anything else sets bit 16.
                if (isVisa) {
                    dirtyFlags |= 32L;
                } else {
                    dirtyFlags |= 16L;
                }
            }
            if ((dirtyFlags & 3L) != 0L) {
                // Exactly one of bits 4 and 8 is set whenever mask 3 is, so the colour attribute
                // chosen below has always been loaded.
                if (modelisDanger) {
                    dirtyFlags |= 8L;
                } else {
                    dirtyFlags |= 4L;
                }
            }

            cardIconandroidSrcExpressionModelIsVisaExpressionDrawableRicValnetiaVisaExpressionDrawableRicValnetiaMastercard = isVisa
                    ? AppCompatResources.getDrawable(this.cardIcon.getContext(), R.drawable.ic_valnetia_visa)
                    : AppCompatResources.getDrawable(this.cardIcon.getContext(), R.drawable.ic_valnetia_mastercard);
        }
        int AndroidColorGray = 0;
        int RedAndroidColorGray = 0;
        int titleTextandroidTextColorModelIsDangerAndroidColorRedAndroidColorGray = 0;

        // Only the attribute for the branch taken is loaded. For example, an expired saved card
        // sets bit 8, so the danger attribute is picked and the secondary one stays 0.
        if ((dirtyFlags & 4L) != 0L) {
            AndroidColorGray = R.attr.valnetiaColorTextSecondary;
        }
        if ((dirtyFlags & 8L) != 0L) {
            RedAndroidColorGray = R.attr.valnetiaColorDanger;
        }

        if ((dirtyFlags & 3L) != 0L) {
            if (modelisDanger) {
                titleTextandroidTextColorModelIsDangerAndroidColorRedAndroidColorGray = RedAndroidColorGray;
            } else {
                titleTextandroidTextColorModelIsDangerAndroidColorRedAndroidColorGray = AndroidColorGray;
            }
        }

        if ((dirtyFlags & 3L) != 0L) {
            // Selection drives two views: the delete area's visibility through
            // ViewExtKt.setVisible, and the radio button's checked state.
            ViewExtKt.setVisible(this.deleteContainer, modelisSelected);
            ImageViewBindingAdapter.setImageDrawable(this.cardIcon, cardIconandroidSrcExpressionModelIsVisaExpressionDrawableRicValnetiaVisaExpressionDrawableRicValnetiaMastercard);
            CompoundButtonBindingAdapter.setChecked(this.radioButton, modelisSelected);
            TextViewBindingAdapter.setText(this.titleText, modeltitleFlowGetValue);
            MaterialTextView titleText1 = this.titleText;
            // The chosen value is a theme attribute id, not a colour. It goes through
            // ThemeUtils.resolveThemeInt with the title's own context, and the returned int is
            // applied as the text colour.
            titleText1.setTextColor(ThemeUtils.resolveThemeInt(titleText1.getContext(), titleTextandroidTextColorModelIsDangerAndroidColorRedAndroidColorGray));
            TextViewBindingAdapter.setText(this.descriptionText, modeldescription);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // This assigns bit 2 rather than ORing it, which drops any pending bit 1. Mask 3
            // covers both bits, so every view is still rewritten.
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(
            int localFieldId,
            @Nullable Object object,
            int fieldId
    ) {
        // The binding watches no observable fields, so there is never a field change to handle.
        return false;
    }

    @Override
    public final boolean setVariable(
            int variableId,
            @Nullable Object variable
    ) {
        // Returns false for any id other than 14, the same id setModel announces. A value that is
        // not a CardItem throws ClassCastException here.
        if (14 == variableId) {
            setModel((CardItem) variable);
        } else {
            return false;
        }
        return true;
    }

}
