/*
 * Binds the views of the activity_kyc_institution_pass layout to typed, final fields so callers
 * can use them directly. Both inflate methods end in bind, and a caller can also pass an already
 * inflated root straight to bind. bind looks up each of the twenty-seven required children by id
 * in a fixed order and casts each one to its declared widget type. It builds the object only when
 * every lookup succeeds. The first lookup that returns null ends the chain with a
 * NullPointerException that names that id.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Guideline;

import com.quarenia.trade.play.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

/**
 * Instances exist only through bind, because the constructor is private. The ViewBinding contract
 * is met by getRoot returning the ScrollView root.
 */
public final class ActivityKycInstitutionPassBinding implements ViewBinding {
    /**
     * Typed as ScrollView because bind casts the view it is given to that type. A root of any
     * other class throws ClassCastException, but only after every child lookup has succeeded.
     */
    @NonNull
    private final ScrollView rootView;

    /**
     * Bound from id barrier1. The ordinal in each barrier field matches the digit in its id:
     * secondBarrier is barrier2, and so on up to fifthBarrier and barrier5.
     */
    @NonNull
    public final Barrier firstBarrier;

    @NonNull
    public final Barrier secondBarrier;

    @NonNull
    public final Barrier thirdBarrier;

    @NonNull
    public final Barrier fourthBarrier;

    @NonNull
    public final Barrier fifthBarrier;

    /**
     * Bound from id divider1. secondDivider and thirdDivider follow the same pattern with divider2
     * and divider3. All three are stored as plain View, so any view class is accepted under those
     * ids.
     */
    @NonNull
    public final View firstDivider;

    @NonNull
    public final View secondDivider;

    @NonNull
    public final View thirdDivider;

    /**
     * Bound from id guideline1. The field name drops the digit.
     */
    @NonNull
    public final Guideline guideline;

    /**
     * Bound from id ivBack in camel case. The introduction and steps bindings read iv_back
     * instead, so the two spellings are not interchangeable when the layouts are edited.
     */
    @NonNull
    public final ImageView backIcon;

    /**
     * Bound from id textView6. The field name shares nothing with the id, so look for textView6 in
     * the layout when changing this view.
     */
    @NonNull
    public final TextView headerText;

    /**
     * Bound from id tv_actionbar_title.
     */
    @NonNull
    public final TextView actionBarTitle;

    /**
     * Value fields and their Label partners come in pairs. beneficiaryName reads
     * tv_beneficiary_name, and beneficiaryNameLabel reads the same id with a _label suffix. The
     * cert number, cert type, company name and register code fields follow the same scheme.
     */
    @NonNull
    public final TextView beneficiaryName;

    @NonNull
    public final TextView beneficiaryNameLabel;

    @NonNull
    public final TextView certNumber;

    @NonNull
    public final TextView certNumberLabel;

    @NonNull
    public final TextView certType;

    @NonNull
    public final TextView certTypeLabel;

    @NonNull
    public final TextView companyName;

    @NonNull
    public final TextView companyNameLabel;

    /**
     * Bound from id tv_institution_verified. It is the only tv_ text field without a matching
     * label field.
     */
    @NonNull
    public final TextView institutionVerified;

    @NonNull
    public final TextView registerCode;

    @NonNull
    public final TextView registerCodeLabel;

    /**
     * Bound from id tvRight1Content. "One" in the field name stands for the digit 1 in the id.
     */
    @NonNull
    public final TextView rightOneContent;

    @NonNull
    public final TextView rightOneTitle;

    /**
     * Bound from id tvRight2Title. There is no content field paired with it, unlike rightOneTitle
     * and rightOneContent.
     */
    @NonNull
    public final TextView rightTwoTitle;

    /**
     * Bound from id tvRightTitle, which has no digit. Do not confuse it with tvRight1Title, which
     * is bound to rightOneTitle.
     */
    @NonNull
    public final TextView rightTitle;

    /**
     * Takes the root plus all twenty-seven children in a fixed order. bind must pass its arguments
     * in exactly this order. Many parameters share the type TextView, so swapping two of them
     * still compiles but binds the wrong views.
     */
    private ActivityKycInstitutionPassBinding(
        @NonNull ScrollView rootView,
        @NonNull Barrier firstBarrier,
        @NonNull Barrier secondBarrier,
        @NonNull Barrier thirdBarrier,
        @NonNull Barrier fourthBarrier,
        @NonNull Barrier fifthBarrier,
        @NonNull View firstDivider,
        @NonNull View secondDivider,
        @NonNull View thirdDivider,
        @NonNull Guideline guideline,
        @NonNull ImageView backIcon,
        @NonNull TextView headerText,
        @NonNull TextView actionBarTitle,
        @NonNull TextView beneficiaryName,
        @NonNull TextView beneficiaryNameLabel,
        @NonNull TextView certNumber,
        @NonNull TextView certNumberLabel,
        @NonNull TextView certType,
        @NonNull TextView certTypeLabel,
        @NonNull TextView companyName,
        @NonNull TextView companyNameLabel,
        @NonNull TextView institutionVerified,
        @NonNull TextView registerCode,
        @NonNull TextView registerCodeLabel,
        @NonNull TextView rightOneContent,
        @NonNull TextView rightOneTitle,
        @NonNull TextView rightTwoTitle,
        @NonNull TextView rightTitle
    ) {
        // The constructor stores the references it is given with no further checks. The null
        // checks have already happened in bind. Every field is final, so each one must be assigned
        // exactly once here.
        this.rootView = rootView;
        this.firstBarrier = firstBarrier;
        this.secondBarrier = secondBarrier;
        this.thirdBarrier = thirdBarrier;
        this.fourthBarrier = fourthBarrier;
        this.fifthBarrier = fifthBarrier;
        this.firstDivider = firstDivider;
        this.secondDivider = secondDivider;
        this.thirdDivider = thirdDivider;
        this.guideline = guideline;
        this.backIcon = backIcon;
        this.headerText = headerText;
        this.actionBarTitle = actionBarTitle;
        this.beneficiaryName = beneficiaryName;
        this.beneficiaryNameLabel = beneficiaryNameLabel;
        this.certNumber = certNumber;
        this.certNumberLabel = certNumberLabel;
        this.certType = certType;
        this.certTypeLabel = certTypeLabel;
        this.companyName = companyName;
        this.companyNameLabel = companyNameLabel;
        this.institutionVerified = institutionVerified;
        this.registerCode = registerCode;
        this.registerCodeLabel = registerCodeLabel;
        this.rightOneContent = rightOneContent;
        this.rightOneTitle = rightOneTitle;
        this.rightTwoTitle = rightTwoTitle;
        this.rightTitle = rightTitle;
    }

    /**
     * Narrows ViewBinding's View return type to ScrollView. Callers can use scroll-specific
     * methods without casting.
     */
    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and without attaching. With a null parent, the inflater applies no
     * parent-derived layout params to the root, so whoever adds the root later decides its sizing.
     */
    @NonNull
    public static ActivityKycInstitutionPassBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates the layout and binds it. When attachToParent is true, parent must be non-null,
     * because addView is called on it.
     */
    @NonNull
    public static ActivityKycInstitutionPassBinding inflate(
        @NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach. A non-null parent can then still supply
        // layout params for the root, and attaching is done separately below.
        View root = inflater.inflate(R.layout.activity_kyc_institution_pass, parent, false);
        if (attachToParent) {
            // The root is added before bind runs. If a lookup then fails, the exception is thrown
            // while the root is already inside parent.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Works on any inflated root of this layout, whether it came from inflate or from elsewhere.
     * Lookups search the views below rootView. A missing id never produces a null field; it
     * produces the exception at the end of the method.
     */
    @NonNull
    public static ActivityKycInstitutionPassBinding bind(@NonNull View rootView) {
        // id is reassigned just before each lookup. When a lookup fails, id therefore still holds
        // the id that was not found, and the throw after the nested ifs uses it for its message.
        int id = R.id.barrier1;
        // findChildViewById returns null when no child has this id. Casting null to Barrier does
        // not fail. A view of another class under barrier1, however, would throw
        // ClassCastException here rather than the missing-view error.
        Barrier firstBarrier = (Barrier) ViewBindings.findChildViewById(rootView, id);
        // Each if continues only when the previous view was found, so the lookup order decides
        // which id gets reported. For example, if both barrier3 and tv_cert_type are absent, the
        // chain stops at barrier3 and only barrier3 is named.
        if (firstBarrier != null) {
            id = R.id.barrier2;
            Barrier secondBarrier = (Barrier) ViewBindings.findChildViewById(rootView, id);
            if (secondBarrier != null) {
                id = R.id.barrier3;
                Barrier thirdBarrier = (Barrier) ViewBindings.findChildViewById(rootView, id);
                if (thirdBarrier != null) {
                    id = R.id.barrier4;
                    Barrier fourthBarrier = (Barrier) ViewBindings.findChildViewById(rootView, id);
                    if (fourthBarrier != null) {
                        id = R.id.barrier5;
                        Barrier fifthBarrier = (Barrier) ViewBindings.findChildViewById(rootView, id);
                        if (fifthBarrier != null) {
                            id = R.id.divider1;
                            // No cast is needed here because the divider fields are declared as
                            // View.
                            View firstDivider = ViewBindings.findChildViewById(rootView, id);
                            if (firstDivider != null) {
                                id = R.id.divider2;
                                View secondDivider = ViewBindings.findChildViewById(rootView, id);
                                if (secondDivider != null) {
                                    id = R.id.divider3;
                                    View thirdDivider = ViewBindings.findChildViewById(rootView, id);
                                    if (thirdDivider != null) {
                                        id = R.id.guideline1;
                                        // Cast to Guideline, so guideline1 must be a Guideline or
                                        // a subclass of it.
                                        Guideline guideline =
                                            (Guideline) ViewBindings.findChildViewById(rootView, id);
                                        if (guideline != null) {
                                            id = R.id.ivBack;
                                            // ImageView cast, so ivBack must be an ImageView or a
                                            // subclass of it.
                                            ImageView backIcon =
                                                (ImageView) ViewBindings.findChildViewById(rootView, id);
                                            if (backIcon != null) {
                                                id = R.id.textView6;
                                                // textView6 becomes headerText. This is the one
                                                // place that links the field to its id.
                                                TextView headerText =
                                                    (TextView) ViewBindings.findChildViewById(rootView, id);
                                                if (headerText != null) {
                                                    id = R.id.tv_actionbar_title;
                                                    TextView actionBarTitle =
                                                        (TextView) ViewBindings.findChildViewById(rootView, id);
                                                    if (actionBarTitle != null) {
                                                        id = R.id.tv_beneficiary_name;
                                                        // From here to tvRightTitle, every lookup is cast to
                                                        // TextView, so each of these ids must name a
                                                        // TextView or one of its subclasses.
                                                        TextView beneficiaryName =
                                                            (TextView) ViewBindings.findChildViewById(
                                                                rootView,
                                                                id);
                                                        if (beneficiaryName != null) {
                                                            id = R.id.tv_beneficiary_name_label;
                                                            TextView beneficiaryNameLabel =
                                                                (TextView) ViewBindings.findChildViewById(
                                                                    rootView,
                                                                    id);
                                                            if (beneficiaryNameLabel != null) {
                                                                id = R.id.tv_cert_number;
                                                                TextView certNumber =
                                                                    (TextView) ViewBindings.findChildViewById(
                                                                        rootView,
                                                                        id);
                                                                if (certNumber != null) {
                                                                    id = R.id.tv_cert_number_label;
                                                                    TextView certNumberLabel =
                                                                        (TextView) ViewBindings.findChildViewById(
                                                                            rootView,
                                                                            id);
                                                                    if (certNumberLabel != null) {
                                                                        id = R.id.tv_cert_type;
                                                                        TextView certType =
                                                                            (TextView) ViewBindings.findChildViewById(
                                                                                rootView,
                                                                                id);
                                                                        if (certType != null) {
                                                                            id = R.id.tv_cert_type_label;
                                                                            TextView certTypeLabel =
                                                                                (TextView) ViewBindings.findChildViewById(
                                                                                    rootView,
                                                                                    id);
                                                                            if (certTypeLabel != null) {
                                                                                id = R.id.tv_company_name;
                                                                                TextView companyName =
                                                                                    (TextView) ViewBindings.findChildViewById(
                                                                                        rootView,
                                                                                        id);
                                                                                if (companyName != null) {
                                                                                id =
                                                                                    R.id.tv_company_name_label;
                                                                                TextView companyNameLabel =
                                                                                    (TextView) ViewBindings.findChildViewById(
                                                                                        rootView,
                                                                                        id);
                                                                                if (companyNameLabel
                                                                                    != null) {
                                                                                id =
                                                                                    R.id.tv_institution_verified;
                                                                                // tv_institution_verified is looked up between the
                                                                                // company name pair and the register code pair. That
                                                                                // position fixes which id is reported if several in
                                                                                // this stretch are missing.
                                                                                TextView institutionVerified =
                                                                                    (TextView) ViewBindings.findChildViewById(
                                                                                        rootView,
                                                                                        id);
                                                                                if (institutionVerified
                                                                                    != null) {
                                                                                id =
                                                                                    R.id.tv_register_code;
                                                                                TextView registerCode =
                                                                                    (TextView) ViewBindings.findChildViewById(
                                                                                        rootView,
                                                                                        id);
                                                                                if (registerCode
                                                                                    != null) {
                                                                                id =
                                                                                    R.id.tv_register_code_label;
                                                                                TextView registerCodeLabel =
                                                                                    (TextView) ViewBindings.findChildViewById(
                                                                                        rootView,
                                                                                        id);
                                                                                if (registerCodeLabel
                                                                                    != null) {
                                                                                id =
                                                                                    R.id.tvRight1Content;
                                                                                // The tvRight ids use camel case and digits rather
                                                                                // than the tv_ snake case used just above. The two
                                                                                // styles are not interchangeable when editing the
                                                                                // layout.
                                                                                TextView rightOneContent =
                                                                                    (TextView) ViewBindings.findChildViewById(
                                                                                        rootView,
                                                                                        id);
                                                                                if (rightOneContent
                                                                                    != null) {
                                                                                id =
                                                                                    R.id.tvRight1Title;
                                                                                TextView rightOneTitle =
                                                                                    (TextView) ViewBindings.findChildViewById(
                                                                                        rootView,
                                                                                        id);
                                                                                if (rightOneTitle
                                                                                    != null) {
                                                                                id =
                                                                                    R.id.tvRight2Title;
                                                                                TextView rightTwoTitle =
                                                                                    (TextView) ViewBindings.findChildViewById(
                                                                                        rootView,
                                                                                        id);
                                                                                if (rightTwoTitle
                                                                                    != null) {
                                                                                id =
                                                                                    R.id.tvRightTitle;
                                                                                TextView rightTitle =
                                                                                    (TextView) ViewBindings.findChildViewById(
                                                                                        rootView,
                                                                                        id);
                                                                                // This is the last required lookup. Getting inside
                                                                                // this if means all twenty-seven children were
                                                                                // found.
                                                                                if (rightTitle != null) {
                                                                                    // rootView is cast to ScrollView only at this point.
                                                                                    // A complete layout with a different root class
                                                                                    // therefore fails with ClassCastException, not the
                                                                                    // missing-view message.
                                                                                    return new ActivityKycInstitutionPassBinding((ScrollView) rootView,
                                                                                        firstBarrier,
                                                                                        secondBarrier,
                                                                                        thirdBarrier,
                                                                                        fourthBarrier,
                                                                                        fifthBarrier,
                                                                                        firstDivider,
                                                                                        secondDivider,
                                                                                        thirdDivider,
                                                                                        guideline,
                                                                                        backIcon,
                                                                                        headerText,
                                                                                        actionBarTitle,
                                                                                        beneficiaryName,
                                                                                        beneficiaryNameLabel,
                                                                                        certNumber,
                                                                                        certNumberLabel,
                                                                                        certType,
                                                                                        certTypeLabel,
                                                                                        companyName,
                                                                                        companyNameLabel,
                                                                                        institutionVerified,
                                                                                        registerCode,
                                                                                        registerCodeLabel,
                                                                                        rightOneContent,
                                                                                        rightOneTitle,
                                                                                        rightTwoTitle,
                                                                                        rightTitle);
                                                                                }
                                                                                }
                                                                                }
                                                                                }
                                                                                }
                                                                                }
                                                                                }
                                                                                }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached whenever any lookup returned null. getResourceName expands id into the full
        // package:type/entry form, so a missing tv_cert_type gives a message ending in
        // id/tv_cert_type. getResourceName throws Resources.NotFoundException if id is not a known
        // resource.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
