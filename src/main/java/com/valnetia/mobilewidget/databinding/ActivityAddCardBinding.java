/*
 * Holds the views of the add-card layout so screen code can fill and read the card form. The
 * constructor stores each view it is given, then points a second group of fields at those same
 * objects under other names. It finishes by looking up further views from the root by id or tag,
 * including the fees block and the warning banner. Subclasses supply setAddCardViewModel, and
 * inflate builds an instance from the layout through the data binding library.
 */
package com.valnetia.mobilewidget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textview.MaterialTextView;
import com.valnetia.mobilewidget.R;
import com.valnetia.mobilewidget.ui.core.ValnetiaInputLayout;
import com.valnetia.mobilewidget.ui.core.ValnetiaLoadingButton;
import com.valnetia.mobilewidget.ui.payments.addcard.AddCardViewModel;

/**
 * Base binding for activity_valnetia_add_card. It holds a field for each view with an id and the
 * included footer, quote details, learn-more and copied-notification bindings.
 */
public abstract class ActivityAddCardBinding extends ViewDataBinding {

    // variables
    public AddCardViewModel addCardViewModel;
    // fields
    public final MaterialTextView errorText;
    public final ValnetiaInputLayout billingAddressLayout;
    public final ValnetiaInputLayout cardNumberLayout;
    public final ValnetiaInputLayout cardholderLayout;
    public final ValnetiaInputLayout cvvLayout;
    public final ConstraintLayout rootLayout;
    public final View divider;
    public final ValnetiaInputLayout emailLayout;
    public final ValnetiaInputLayout expiryLayout;
    public final ValnetiaInputLayout phoneLayout;
    /**
     * An included binding, not a view; its views hang under footer.getRoot().
     */
    public final FooterBinding footer;
    public final ValnetiaQuoteDetailsBinding quoteDetails;
    public final AppCompatImageView brandIcon;
    public final ValnetiaLoadingButton payButton;
    public final MaterialTextView footerText;
    /**
     * Its root is the view GbWarning searches, so it must not be null when the constructor runs.
     */
    public final ClickableLearnMoreBaseBinding learnMore;
    public final FrameLayout container;
    public final MaterialCheckBox termsCheckBox;
    public final MaterialTextView summaryText;
    public final MaterialTextView titleText;
    public final ScrollView scrollView;
    public final View loadingOverlay;
    public final ValnetiaInputLayout postalCodeLayout;
    public final AppCompatImageButton backButton;
    public final MaterialTextView tooltipText;
    public final CopiedNotificationBinding copiedNotification;
    public final AppCompatImageView cardBrandIcon;
    public final ValnetiaInputLayout stateLayout;

    // Names the add-card screen reads. The first group are other names of the views above; the
    // rest are views of the layout found by id or by tag.
    public final ValnetiaInputLayout cardholderInput;
    public final ValnetiaInputLayout cardNumberInput;
    public final ValnetiaInputLayout expiryInput;
    public final ValnetiaInputLayout cvcInput;
    public final ValnetiaInputLayout addressInput;
    public final ValnetiaInputLayout zipInput;
    public final ValnetiaInputLayout stateInput;
    public final MaterialTextView title;
    public final AppCompatImageButton closeButton;
    public final CopiedNotificationBinding copyAnchor;
    /**
     * Like the other id lookups below, this is null when the inflated layout has no view with this
     * id, since findViewById returns null when nothing matches.
     */
    public final ValnetiaInputLayout countryInput;
    public final ValnetiaInputLayout cityInput;
    public final View countrySelector;
    public final View stateSelector;
    public final MaterialTextView addressDescription;
    public final MaterialTextView saveTitle;
    public final MaterialTextView saveDescription;
    public final MaterialTextView acknowledgeText;
    public final View dismissOverlay;
    /**
     * Built from the root in the constructor; each of its fields may be null on its own.
     */
    public final FeesSection feesSection;
    public final GbWarning gbWarning;

    /** The UK warning banner (view_valnetia_warning_uk) and its learn-more button. */
    public static final class GbWarning {
        /**
         * Kept so getRoot can hand back the banner's view; infoButton is looked up inside it.
         */
        private final View root;
        public final View infoButton;

        GbWarning(View root) {
            this.root = root;
            // findViewById searches only this banner's root and its descendants, so a learn_more
            // id elsewhere on the screen is not picked.
            infoButton = root.findViewById(R.id.learn_more);
        }

        public View getRoot() {
            return root;
        }
    }

    /** The fees, invoice and history block under the card form. */
    public static final class FeesSection {
        public final MaterialTextView totalFeesLabel;
        public final MaterialTextView invoiceText;
        public final MaterialTextView memoTitle;
        public final MaterialTextView liveChatButton;
        public final MaterialTextView transactionDetailsVia;
        public final MaterialTextView historyTitle;
        public final MaterialTextView zeroHashFeeText;
        public final MaterialTextView zeroHashOrdersText;
        public final AppCompatImageButton feeInfoButton;
        public final AppCompatImageButton copyButton;
        public final View tooltipAnchor;

        FeesSection(View root) {
            // Each lookup walks the subtree under root for a view whose tag equals the string. A
            // missing tag leaves the field null, and a view of another class fails the implied
            // cast with ClassCastException.
            totalFeesLabel = root.findViewWithTag("totalFeesLabel");
            invoiceText = root.findViewWithTag("invoiceText");
            memoTitle = root.findViewWithTag("memoTitle");
            liveChatButton = root.findViewWithTag("liveChatButton");
            transactionDetailsVia = root.findViewWithTag("transactionDetailsVia");
            historyTitle = root.findViewWithTag("historyTitle");
            zeroHashFeeText = root.findViewWithTag("zeroHashFeeText");
            zeroHashOrdersText = root.findViewWithTag("zeroHashOrdersText");
            feeInfoButton = root.findViewWithTag("feeInfoButton");
            copyButton = root.findViewWithTag("copyButton");
            tooltipAnchor = root.findViewWithTag("tooltipAnchor");
        }
    }

    /**
     * Many parameters share a type, such as ValnetiaInputLayout and MaterialTextView. A call with
     * swapped arguments still compiles but wires the wrong view to the field.
     */
    public ActivityAddCardBinding(DataBindingComponent _bindingComponent,
            View _root,
            MaterialTextView errorText,
            ValnetiaInputLayout billingAddressLayout,
            ValnetiaInputLayout cardNumberLayout,
            ValnetiaInputLayout cardholderLayout,
            ValnetiaInputLayout cvvLayout,
            ConstraintLayout rootLayout,
            View divider,
            ValnetiaInputLayout emailLayout,
            ValnetiaInputLayout expiryLayout,
            ValnetiaInputLayout phoneLayout,
            FooterBinding footer,
            ValnetiaQuoteDetailsBinding quoteDetails,
            AppCompatImageView brandIcon,
            ValnetiaLoadingButton payButton,
            MaterialTextView footerText,
            ClickableLearnMoreBaseBinding learnMore,
            FrameLayout container,
            MaterialCheckBox termsCheckBox,
            MaterialTextView summaryText,
            MaterialTextView titleText,
            ScrollView scrollView,
            View loadingOverlay,
            ValnetiaInputLayout postalCodeLayout,
            AppCompatImageButton backButton,
            MaterialTextView tooltipText,
            CopiedNotificationBinding copiedNotification,
            AppCompatImageView cardBrandIcon,
            ValnetiaInputLayout stateLayout) {
        // The 10 is the count of observable local fields for which ViewDataBinding sets up
        // listener slots.
        super((Object) _bindingComponent, _root, 10);
        this.errorText = errorText;
        this.billingAddressLayout = billingAddressLayout;
        this.cardNumberLayout = cardNumberLayout;
        this.cardholderLayout = cardholderLayout;
        this.cvvLayout = cvvLayout;
        this.rootLayout = rootLayout;
        this.divider = divider;
        this.emailLayout = emailLayout;
        this.expiryLayout = expiryLayout;
        this.phoneLayout = phoneLayout;
        this.footer = footer;
        this.quoteDetails = quoteDetails;
        this.brandIcon = brandIcon;
        this.payButton = payButton;
        this.footerText = footerText;
        this.learnMore = learnMore;
        this.container = container;
        this.termsCheckBox = termsCheckBox;
        this.summaryText = summaryText;
        this.titleText = titleText;
        this.scrollView = scrollView;
        this.loadingOverlay = loadingOverlay;
        this.postalCodeLayout = postalCodeLayout;
        this.backButton = backButton;
        this.tooltipText = tooltipText;
        this.copiedNotification = copiedNotification;
        this.cardBrandIcon = cardBrandIcon;
        this.stateLayout = stateLayout;
        // These assignments copy references, so cardholderInput and cardholderLayout are one
        // object, and cvcInput is cvvLayout. A change made through either name is seen through
        // both.
        this.cardholderInput = cardholderLayout;
        this.cardNumberInput = cardNumberLayout;
        this.expiryInput = expiryLayout;
        this.cvcInput = cvvLayout;
        this.addressInput = billingAddressLayout;
        this.zipInput = postalCodeLayout;
        this.stateInput = stateLayout;
        // The screen title is the toolbar's (toolbar_title); titleText is the save-card title.
        this.title = tooltipText;
        // closeButton is backButton and copyAnchor is copiedNotification, again the same objects.
        this.closeButton = backButton;
        this.copyAnchor = copiedNotification;
        // Found by id from _root, so these depend only on the inflated layout, not on constructor
        // arguments; any of them may be null.
        this.countryInput = _root.findViewById(R.id.country_input);
        // Tag lookups compare with equals against the tag object, here a plain string.
        this.cityInput = _root.findViewWithTag("cityInput");
        this.countrySelector = _root.findViewById(R.id.country_click_interceptor);
        this.stateSelector = _root.findViewById(R.id.state_click_interceptor);
        this.addressDescription = _root.findViewById(R.id.address_header);
        this.saveTitle = _root.findViewById(R.id.save_card_title);
        this.saveDescription = _root.findViewById(R.id.save_card_subtitle);
        this.acknowledgeText = _root.findViewById(R.id.payment_description);
        this.dismissOverlay = _root.findViewWithTag("dismissOverlay");
        // FeesSection and GbWarning do their lookups once, now; the final fields never pick up
        // views added later.
        this.feesSection = new FeesSection(_root);
        // Throws NullPointerException if learnMore is null, because getRoot is called on it.
        this.gbWarning = new GbWarning(learnMore.getRoot());
    }

    public static ActivityAddCardBinding inflate(LayoutInflater inflater) {
        // Uses the app-wide default component set through DataBindingUtil, which is null when none
        // was set.
        DataBindingComponent defaultComponent = DataBindingUtil.getDefaultComponent();
        // With a null parent and attachToParent false, the root is neither attached nor given
        // layout params from a parent, so the caller must add getRoot() to its container. The cast
        // holds only while this layout maps to a subclass of this type.
        return (ActivityAddCardBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_valnetia_add_card,
                null, false, defaultComponent);
    }

    /**
     * Declared only; this base class never reads addCardViewModel itself.
     */
    public abstract void setAddCardViewModel(AddCardViewModel addCardViewModel);

}
