/*
 * Binds the add-card layout to an AddCardViewModel: the card, CVV, expiry, cardholder, email and
 * zip inputs, the pay button, the terms checkbox and four included layouts. setAddCardViewModel,
 * invalidateAll and onFieldChange only set bits in mDirtyFlags and ask for a rebind.
 * executeBindings then takes and clears those bits under the lock, re-reads only the LiveData
 * those bits cover, writes the results into the views and flushes the included bindings. Bits 0x1
 * to 0x200 stand for local LiveData slots 0 to 9, 0x400 for a new view model and 0x800 for a full
 * invalidation.
 */
package com.valnetia.mobilewidget.databinding;

import android.content.Context;
import android.content.res.Resources;
import android.text.InputType;
import android.util.SparseIntArray;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textview.MaterialTextView;
import com.valnetia.mobilewidget.R;
import com.valnetia.mobilewidget.core.ui.ViewExtKt;
import com.valnetia.mobilewidget.ui.core.ValnetiaInputLayout;
import com.valnetia.mobilewidget.ui.core.ValnetiaLoadingButton;
import com.valnetia.mobilewidget.ui.payments.addcard.AddCardViewModel;
import com.valnetia.mobilewidget.ui.payments.addcard.CardNetworkType;

public final class FragmentValnetiaAddCardBindingImpl extends ActivityAddCardBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(33);
        // The two includes under view 1 fill binding slots 15 and 18, the one under view 2 fills
        // slot 17 and the one under view 14 fills slot 16, out of 33 slots in all.
        sIncludes.setIncludes(1, 
            new String[] {"view_valnetia_warning_uk", "view_valnetia_tooltip"},
            new int[] {15, 18},
            new int[] {R.layout.view_valnetia_warning_uk,
                R.layout.view_valnetia_tooltip});
        sIncludes.setIncludes(2, 
            new String[] {"view_valnetia_footer"},
            new int[] {17},
            new int[] {R.layout.view_valnetia_footer});
        sIncludes.setIncludes(14, 
            new String[] {"view_valnetia_quote_details"},
            new int[] {16},
            new int[] {R.layout.view_valnetia_quote_details});
        // Views that carry an id but no binding expression are found by id and placed in slots 19
        // to 32.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 19);
        sViewsWithIds.put(R.id.toolbar_back, 20);
        sViewsWithIds.put(R.id.toolbar_title, 21);
        sViewsWithIds.put(R.id.scrollable_content, 22);
        sViewsWithIds.put(R.id.cvc_and_expiry_container, 23);
        sViewsWithIds.put(R.id.address_header, 24);
        sViewsWithIds.put(R.id.country_input, 25);
        sViewsWithIds.put(R.id.country_click_interceptor, 26);
        sViewsWithIds.put(R.id.state_input, 27);
        sViewsWithIds.put(R.id.state_click_interceptor, 28);
        sViewsWithIds.put(R.id.save_card_title, 29);
        sViewsWithIds.put(R.id.save_card_subtitle, 30);
        sViewsWithIds.put(R.id.payment_description, 31);
        sViewsWithIds.put(R.id.invoice_guideline, 32);
    }
    /**
     * Created in the constructor before invalidateAll, so the listener already exists when the
     * first full bind hands it to the terms checkbox.
     */
    public final AddCardCheckedChangeListener checkListener;
    /**
     * Starts with every bit set; the constructor's invalidateAll then replaces this with 0x800
     * alone.
     */
    public long mDirtyFlags = -1L;

    public FragmentValnetiaAddCardBindingImpl(@androidx.annotation.Nullable DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // mapBindings walks the view tree once and returns the 33-slot array that the private
        // constructor unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 33, sIncludes, sViewsWithIds));
    }
    private FragmentValnetiaAddCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 
            (MaterialTextView) bindings[24]
            , (ValnetiaInputLayout) bindings[9]
            , (ValnetiaInputLayout) bindings[4]
            , (ValnetiaInputLayout) bindings[3]
            , (ValnetiaInputLayout) bindings[10]
            , (ConstraintLayout) bindings[0]
            , (View) bindings[26]
            , (ValnetiaInputLayout) bindings[25]
            , (ValnetiaInputLayout) bindings[8]
            , (ValnetiaInputLayout) bindings[7]
            , (FooterBinding) bindings[17]
            , (ValnetiaQuoteDetailsBinding) bindings[16]
            , (AppCompatImageView) bindings[6]
            , (ValnetiaLoadingButton) bindings[13]
            , (MaterialTextView) bindings[31]
            , (ClickableLearnMoreBaseBinding) bindings[15]
            , (FrameLayout) bindings[14]
            , (MaterialCheckBox) bindings[12]
            , (MaterialTextView) bindings[30]
            , (MaterialTextView) bindings[29]
            , (ScrollView) bindings[22]
            , (View) bindings[28]
            , (ValnetiaInputLayout) bindings[27]
            , (AppCompatImageButton) bindings[20]
            , (MaterialTextView) bindings[21]
            , (CopiedNotificationBinding) bindings[18]
            , (AppCompatImageView) bindings[5]
            , (ValnetiaInputLayout) bindings[11]
            );
        this.checkListener = new AddCardCheckedChangeListener(this);
        // Clearing the tags removes the markers the layout put on bound views once those views
        // have been collected.
        this.cardNumberInput.setTag(null);
        this.cardNumberLayout.setTag(null);
        this.cardholderLayout.setTag(null);
        this.emailLayout.setTag(null);
        this.countryInput.setTag(null);
        this.cvvLayout.setTag(null);
        this.expiryInput.setTag(null);
        // Registering each included binding makes this binding its parent, so its rebinds are
        // routed through this one.
        setContainedBinding(this.footer);
        setContainedBinding(this.learnMore);
        this.brandIcon.setTag(null);
        ((ConstraintLayout) bindings[1]).setTag(null);
        ((LinearLayoutCompat) bindings[2]).setTag(null);
        this.payButton.setTag(null);
        setContainedBinding(this.quoteDetails);
        this.container.setTag(null);
        this.termsCheckBox.setTag(null);
        setContainedBinding(this.copiedNotification);
        this.cardBrandIcon.setTag(null);
        this.zipInput.setTag(null);
        // Tags the root with this binding so the binding can be looked up from the view, then
        // schedules the first full bind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x800 is in every mask executeBindings tests,
                // so any earlier bits are covered anyway.
                mDirtyFlags = 0x800L;
        }
        // The included bindings are invalidated too, since a full rebind must also refresh them.
        learnMore.invalidateAll();
        quoteDetails.invalidateAll();
        footer.invalidateAll();
        copiedNotification.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        // Reports pending work when this binding or any included binding still has dirty bits.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (learnMore.hasPendingBindings()) {
            return true;
        }
        if (quoteDetails.hasPendingBindings()) {
            return true;
        }
        if (footer.hasPendingBindings()) {
            return true;
        }
        if (copiedNotification.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // 29 is the id of the addCardViewModel variable; any other id returns false so the caller
        // can tell the variable was not taken.
        if (29 == variableId) {
            setAddCardViewModel((AddCardViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setAddCardViewModel(@androidx.annotation.Nullable AddCardViewModel ViewModel) {
        this.addCardViewModel = ViewModel;
        synchronized(this) {
            // 0x400 is in every LiveData mask (0xc01, 0xc02, 0xc04, 0xc08, 0xc10, 0xe00), so a new
            // view model makes the next pass re-read and re-observe all of its LiveData.
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    @Override
    public final void setLifecycleOwner(@androidx.annotation.Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included bindings observe their LiveData with the same lifecycle as
        // this binding.
        learnMore.setLifecycleOwner(lifecycleOwner);
        quoteDetails.setLifecycleOwner(lifecycleOwner);
        footer.setLifecycleOwner(lifecycleOwner);
        copiedNotification.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration. Each case sets that
        // slot's bit, 1 << slot, only when the whole value changed (fieldId 0), and returning true
        // makes the base class request a rebind. Example: a change in slot 9 sets 0x200.
        switch (localFieldId) {
            case 0 :
                return onPendingChanged(fieldId);
            case 1 :
                return onCardBrandChanged(fieldId);
            case 2 :
                return onValidationChanged(fieldId);
            case 3 :
                return onExpiryChanged(fieldId);
            case 4 :
                return onLoadingChanged(fieldId);
            case 5 :
                return onWarningChanged(fieldId);
            case 6 :
                return onQuoteDetailsChanged(fieldId);
            case 7 :
                return onTooltipChanged(fieldId);
            case 8 :
                return onFooterChanged(fieldId);
            case 9 :
                // Slot 9 holds the address loading LiveData; it sets 0x200 here by the same
                // whole-value rule.
                if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags |= 0x200L;
                    }
                    return true;
                }
                return false;
        }
        return false;
    }
    /**
     * Sets bit 0x1 for slot 0, which executeBindings registers with the Visa brand LiveData.
     */
    public final boolean onPendingChanged(int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        return true;
    }
    /**
     * Sets bit 0x2 for slot 1, the card network type LiveData.
     */
    public final boolean onCardBrandChanged(int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        return true;
    }
    /**
     * Sets bit 0x4 for slot 2, the getSaveCard LiveData that drives the terms checkbox.
     */
    public final boolean onValidationChanged(int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        return true;
    }
    /**
     * Sets bit 0x8 for slot 3, the cardholder visibility slot.
     */
    public final boolean onExpiryChanged(int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        return true;
    }
    /**
     * Sets bit 0x10 for slot 4, the Mastercard brand LiveData.
     */
    public final boolean onLoadingChanged(int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        return true;
    }
    /**
     * Sets bit 0x20 for slot 5.
     */
    public final boolean onWarningChanged(int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        return true;
    }
    /**
     * Sets bit 0x40 for slot 6.
     */
    public final boolean onQuoteDetailsChanged(int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        return true;
    }
    /**
     * Sets bit 0x80 for slot 7.
     */
    public final boolean onTooltipChanged(int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        return true;
    }
    /**
     * Sets bit 0x100 for slot 8.
     */
    public final boolean onFooterChanged(int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        return true;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // The flags are taken and cleared under the lock, so a change that arrives while views
            // are being written sets fresh bits and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // Read once so every block below works from the same view model, even if a new one is set
        // meanwhile.
        AddCardViewModel viewModel = this.addCardViewModel;
        int mastercardIconAttr;
        int visaIconAttr;
        boolean cardholderNameVisible;
        boolean mastercardIconVisible;
        boolean billingAddressLoading;
        boolean visaIconVisible;
        boolean termsAccepted;
        boolean inputEnabled;

        // 0xe1f covers bits 0x1 to 0x10, 0x200, 0x400 and 0x800. When none of these is set, every
        // value takes its default, and the view writes below are skipped by their own masks.
        if ((dirtyFlags & 0xe1fL) != 0) {
            if ((dirtyFlags & 0xc01L) != 0) {
                androidx.lifecycle.LiveData viewModelCardBrandVisaLiveData;
                if (viewModel != null) {
                    // read viewModel.cardBrandVisaLiveData
                    viewModelCardBrandVisaLiveData = viewModel.getCardBrandVisaLiveData();
                } else {
                    viewModelCardBrandVisaLiveData = null;
                }
                // Moves the slot 0 observer to the current LiveData, or removes it when there is
                // none; safeUnbox turns a missing LiveData or a null value into false.
                updateLiveDataRegistration(0, viewModelCardBrandVisaLiveData);
                visaIconVisible = ViewDataBinding.safeUnbox(viewModelCardBrandVisaLiveData != null
                        ? (Boolean) viewModelCardBrandVisaLiveData.getValue() : null);
            } else {
                visaIconVisible = false;
            }
            if ((dirtyFlags & 0xc02L) != 0) {
                androidx.lifecycle.LiveData viewModelCardBrandLiveData;
                if (viewModel != null) {
                    // read viewModel.cardBrandLiveData
                    viewModelCardBrandLiveData = viewModel.getCardNetworkType();
                } else {
                    viewModelCardBrandLiveData = null;
                }
                updateLiveDataRegistration(1, viewModelCardBrandLiveData);
                CardNetworkType viewModelCardBrandLiveDataGetValue;
                if (viewModelCardBrandLiveData != null) {
                    viewModelCardBrandLiveDataGetValue = (CardNetworkType) viewModelCardBrandLiveData.getValue();
                } else {
                    viewModelCardBrandLiveDataGetValue = null;
                }
                // Each icon gets its active attribute only for a matching brand. Example:
                // MASTERCARD gives the Mastercard active icon and the Visa inactive icon, while a
                // null value gives 0 for both, which clears both images below.
                if (viewModelCardBrandLiveDataGetValue != null) {
                    mastercardIconAttr = viewModelCardBrandLiveDataGetValue == CardNetworkType.MASTERCARD
                            ? R.attr.valnetiaMastercardActiveIcon : R.attr.valnetiaMastercardInactiveIcon;
                    visaIconAttr = viewModelCardBrandLiveDataGetValue == CardNetworkType.VISA
                            ? R.attr.valnetiaVisaActiveIcon : R.attr.valnetiaVisaInactiveIcon;
                } else {
                    visaIconAttr = 0;
                    mastercardIconAttr = 0;
                }
            } else {
                visaIconAttr = 0;
                mastercardIconAttr = 0;
            }
            if ((dirtyFlags & 0xc04L) != 0) {
                androidx.lifecycle.LiveData viewModelTermsAcceptedInput;
                if (viewModel != null) {
                    // read viewModel.termsAcceptedInput
                    viewModelTermsAcceptedInput = viewModel.getSaveCard();
                } else {
                    viewModelTermsAcceptedInput = null;
                }
                updateLiveDataRegistration(2, viewModelTermsAcceptedInput);
                termsAccepted = ViewDataBinding.safeUnbox(viewModelTermsAcceptedInput != null
                        ? (Boolean) viewModelTermsAcceptedInput.getValue() : null);
            } else {
                termsAccepted = false;
            }
            if ((dirtyFlags & 0xc08L) != 0) {
                androidx.lifecycle.LiveData viewModelCardNumberLiveData;
                // AddCardViewModel holds no flag that hides the cardholder input, so nothing is
                // observed here and the input stays visible.
                viewModelCardNumberLiveData = null;
                // Registering null in slot 3 drops any earlier observer; the null value unboxes to
                // false, and the negation makes cardholderNameVisible true.
                updateLiveDataRegistration(3, viewModelCardNumberLiveData);
                cardholderNameVisible = ViewDataBinding.safeUnbox(Boolean.valueOf(!ViewDataBinding.safeUnbox(
                        viewModelCardNumberLiveData != null ? (Boolean) viewModelCardNumberLiveData.getValue() : null)));
            } else {
                cardholderNameVisible = false;
            }
            if ((dirtyFlags & 0xc10L) != 0) {
                androidx.lifecycle.LiveData viewModelCardBrandMastercardLiveData;
                if (viewModel != null) {
                    // read viewModel.cardBrandMastercardLiveData
                    viewModelCardBrandMastercardLiveData = viewModel.getCardBrandMastercardLiveData();
                } else {
                    viewModelCardBrandMastercardLiveData = null;
                }
                updateLiveDataRegistration(4, viewModelCardBrandMastercardLiveData);
                mastercardIconVisible = ViewDataBinding.safeUnbox(viewModelCardBrandMastercardLiveData != null
                        ? (Boolean) viewModelCardBrandMastercardLiveData.getValue() : null);
            } else {
                mastercardIconVisible = false;
            }
            // Example: a change in address loading sets only 0x200. That bit passes 0xe1f and
            // 0xe00 but none of the 0xc0x masks, so only the enablement block below runs.
            if ((dirtyFlags & 0xe00L) != 0) {
                androidx.lifecycle.LiveData billingAddressLiveData;
                if (viewModel != null) {
                    // read viewModel.getBillingAddressLiveData()
                    billingAddressLiveData = viewModel.getAddressLoadingLiveData();
                } else {
                    billingAddressLiveData = null;
                }
                updateLiveDataRegistration(9, billingAddressLiveData);
                billingAddressLoading = ViewDataBinding.safeUnbox(billingAddressLiveData != null
                        ? (Boolean) billingAddressLiveData.getValue() : null);
                // Inputs are enabled exactly when no loading is in progress: loading true gives
                // inputEnabled false.
                inputEnabled = ViewDataBinding.safeUnbox(Boolean.valueOf(!billingAddressLoading));
            } else {
                inputEnabled = false;
                billingAddressLoading = false;
            }
        } else {
            termsAccepted = false;
            visaIconAttr = 0;
            inputEnabled = false;
            mastercardIconAttr = 0;
            mastercardIconVisible = false;
            billingAddressLoading = false;
            cardholderNameVisible = false;
            visaIconVisible = false;
        }
        // While loading, every input and the pay button are disabled, and the pay button shows its
        // loading state.
        if ((dirtyFlags & 0xe00L) != 0) {
                this.cardNumberInput.setInputEnabled(inputEnabled);
                this.cardNumberLayout.setInputEnabled(inputEnabled);
                this.cardholderLayout.setInputEnabled(inputEnabled);
                this.emailLayout.setInputEnabled(inputEnabled);
                this.cvvLayout.setInputEnabled(inputEnabled);
                this.expiryInput.setInputEnabled(inputEnabled);
                this.payButton.setEnabled(inputEnabled);
            this.payButton.setLoading(billingAddressLoading);
                this.zipInput.setInputEnabled(inputEnabled);
        }
        // Only a full invalidation sets 0x800, so the hints, input types and the CVV length limit
        // of 3 are applied once and not on each LiveData change.
        if ((dirtyFlags & 0x800L) != 0) {
            this.cardNumberInput.setInputType(InputType.TYPE_CLASS_TEXT);
            this.cardNumberLayout.setInputHint("•••• •••• •••• ••••");
                this.cardNumberLayout.setInputType(InputType.TYPE_CLASS_NUMBER);
            this.cardholderLayout.setInputHint("Jane Doe");
                this.cardholderLayout.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PERSON_NAME | InputType.TYPE_TEXT_FLAG_CAP_WORDS);
                this.emailLayout.setInputType(InputType.TYPE_CLASS_TEXT);
            this.cvvLayout.setInputHint("123");
                this.cvvLayout.setInputMaxLength(3);
                this.cvvLayout.setInputType(InputType.TYPE_CLASS_NUMBER);
            this.expiryInput.setInputHint("MM/YY");
                this.expiryInput.setInputType(InputType.TYPE_CLASS_NUMBER);
            // The checkbox gets no plain listener and gets checkListener as its inverse-binding
            // listener, so a user toggle is reported back through it.
            CompoundButtonBindingAdapter.setListeners(this.termsCheckBox, (android.widget.CompoundButton.OnCheckedChangeListener)(null), checkListener);
                this.zipInput.setInputType(InputType.TYPE_CLASS_TEXT);
        }
        if ((dirtyFlags & 0xc08L) != 0) {
            ViewExtKt.setVisible(this.cardholderLayout, cardholderNameVisible);
        }
        if ((dirtyFlags & 0xc02L) != 0) {
            // resolve the brand icon attributes against the current theme
            AppCompatImageView mastercardIcon = this.brandIcon;
            Context mastercardContext = brandIcon.getContext();
            Resources.Theme mastercardTheme = brandIcon.getContext().getTheme();
            TypedValue mastercardValue = new TypedValue();
            // A fresh TypedValue has resourceId 0, so when the attribute resolves to no resource,
            // including attribute 0, the image is set to null and cleared.
            mastercardTheme.resolveAttribute(mastercardIconAttr, mastercardValue, true);
            brandIcon.setImageDrawable(mastercardValue.resourceId != 0
                    ? ContextCompat.getDrawable(mastercardContext, mastercardValue.resourceId) : null);
            AppCompatImageView visaIcon = this.cardBrandIcon;
            Context visaContext = cardBrandIcon.getContext();
            Resources.Theme visaTheme = cardBrandIcon.getContext().getTheme();
            TypedValue visaValue = new TypedValue();
            visaTheme.resolveAttribute(visaIconAttr, visaValue, true);
            cardBrandIcon.setImageDrawable(visaValue.resourceId != 0
                    ? ContextCompat.getDrawable(visaContext, visaValue.resourceId) : null);
        }
        if ((dirtyFlags & 0xc10L) != 0) {
            // brandIcon's visibility follows the Mastercard LiveData (slot 4) while its image
            // follows the card network type (slot 1), so the two are updated under different
            // masks.
            ViewExtKt.setVisible(this.brandIcon, mastercardIconVisible);
        }
        // The quote details include takes a ConfirmationViewState, which AddCardViewModel is not,
        // so it keeps the state its host gives it.
        if ((dirtyFlags & 0xc04L) != 0) {
            // The adapter calls setChecked only when the state differs, so a box that already
            // matches does not echo the value back through checkListener.
            CompoundButtonBindingAdapter.setChecked(this.termsCheckBox, termsAccepted);
        }
        if ((dirtyFlags & 0xc01L) != 0) {
            // cardBrandIcon's visibility follows the Visa LiveData in slot 0, while its image
            // comes from the card network type.
            ViewExtKt.setVisible(this.cardBrandIcon, visaIconVisible);
        }
        // Included bindings are flushed last, after this binding's own views, so one pass brings
        // the whole screen up to date.
        executeBindingsOn(learnMore);
        executeBindingsOn(quoteDetails);
        executeBindingsOn(footer);
        executeBindingsOn(copiedNotification);
    }
}
