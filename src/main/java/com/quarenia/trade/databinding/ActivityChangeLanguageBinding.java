/*
 * Holds references to the language picker of activity_change_language: eighteen RadioButton
 * fields, one per language, plus the RadioGroup rg_language. inflate creates the layout and calls
 * bind. bind looks up the nineteen views in a fixed order and throws a NullPointerException naming
 * the first id it cannot find. The binding keeps no selection state of its own and only exposes
 * the views.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;

public final class ActivityChangeLanguageBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    /**
     * No language button has an alias field. Adding a language needs a field, a constructor
     * parameter and assignment, a lookup in bind and an argument in the return, each in the
     * matching position.
     */
    @NonNull
    public final RadioButton rbArabic;

    @NonNull
    public final RadioButton rbEnglish;

    @NonNull
    public final RadioButton rbFarsi;

    @NonNull
    public final RadioButton rbFrench;

    @NonNull
    public final RadioButton rbGerman;

    @NonNull
    public final RadioButton rbIndonesian;

    @NonNull
    public final RadioButton rbItalian;

    @NonNull
    public final RadioButton rbJapanese;

    @NonNull
    public final RadioButton rbKorean;

    @NonNull
    public final RadioButton rbPolish;

    @NonNull
    public final RadioButton rbPortuguese;

    @NonNull
    public final RadioButton rbRussian;

    /**
     * rbSimpleChinese and rbTraditionalChinese map to the separate ids rb_simple_chinese and
     * rb_traditional_chinese, so they are two buttons.
     */
    @NonNull
    public final RadioButton rbSimpleChinese;

    @NonNull
    public final RadioButton rbSpanish;

    @NonNull
    public final RadioButton rbThai;

    @NonNull
    public final RadioButton rbTraditionalChinese;

    @NonNull
    public final RadioButton rbTurkish;

    @NonNull
    public final RadioButton rbVietnamese;

    /**
     * The only child here that is not a RadioButton, and it is looked up after all eighteen
     * buttons.
     */
    @NonNull
    public final RadioGroup rgLanguage;

    /**
     * Private, so bind is the sole caller and each argument arrives already checked for null.
     */
    private ActivityChangeLanguageBinding(
        @NonNull final LinearLayout rootView,
        @NonNull final RadioButton rbArabic,
        @NonNull final RadioButton rbEnglish,
        @NonNull final RadioButton rbFarsi,
        @NonNull final RadioButton rbFrench,
        @NonNull final RadioButton rbGerman,
        @NonNull final RadioButton rbIndonesian,
        @NonNull final RadioButton rbItalian,
        @NonNull final RadioButton rbJapanese,
        @NonNull final RadioButton rbKorean,
        @NonNull final RadioButton rbPolish,
        @NonNull final RadioButton rbPortuguese,
        @NonNull final RadioButton rbRussian,
        @NonNull final RadioButton rbSimpleChinese,
        @NonNull final RadioButton rbSpanish,
        @NonNull final RadioButton rbThai,
        @NonNull final RadioButton rbTraditionalChinese,
        @NonNull final RadioButton rbTurkish,
        @NonNull final RadioButton rbVietnamese,
        @NonNull final RadioGroup rgLanguage) {
        this.rootView = rootView;
        this.rbArabic = rbArabic;
        this.rbEnglish = rbEnglish;
        this.rbFarsi = rbFarsi;
        this.rbFrench = rbFrench;
        this.rbGerman = rbGerman;
        this.rbIndonesian = rbIndonesian;
        this.rbItalian = rbItalian;
        this.rbJapanese = rbJapanese;
        this.rbKorean = rbKorean;
        this.rbPolish = rbPolish;
        this.rbPortuguese = rbPortuguese;
        this.rbRussian = rbRussian;
        this.rbSimpleChinese = rbSimpleChinese;
        this.rbSpanish = rbSpanish;
        this.rbThai = rbThai;
        this.rbTraditionalChinese = rbTraditionalChinese;
        this.rbTurkish = rbTurkish;
        this.rbVietnamese = rbVietnamese;
        this.rgLanguage = rgLanguage;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Buttons are searched for from the root view, not from inside rgLanguage, so each lookup
     * succeeds wherever its button sits beneath the root. The cast at the end requires the root to
     * be a LinearLayout.
     */
    @NonNull
    public static ActivityChangeLanguageBinding bind(@NonNull View view) {
        int id;
        // A break leaves id holding the failed id and jumps past the return to the throw.
        missingId:
        {
            // With this order, if both rb_thai and rg_language were absent, the message would name
            // rb_thai, because the search stops at the first null.
            id = R.id.rb_arabic;
            RadioButton rbArabic = ViewBindings.findChildViewById(view, id);
            if (rbArabic == null) {
                break missingId;
            }

            id = R.id.rb_english;
            RadioButton rbEnglish = ViewBindings.findChildViewById(view, id);
            if (rbEnglish == null) {
                break missingId;
            }

            id = R.id.rb_farsi;
            RadioButton rbFarsi = ViewBindings.findChildViewById(view, id);
            if (rbFarsi == null) {
                break missingId;
            }

            id = R.id.rb_french;
            RadioButton rbFrench = ViewBindings.findChildViewById(view, id);
            if (rbFrench == null) {
                break missingId;
            }

            id = R.id.rb_german;
            RadioButton rbGerman = ViewBindings.findChildViewById(view, id);
            if (rbGerman == null) {
                break missingId;
            }

            id = R.id.rb_indonesian;
            RadioButton rbIndonesian = ViewBindings.findChildViewById(view, id);
            if (rbIndonesian == null) {
                break missingId;
            }

            id = R.id.rb_italian;
            RadioButton rbItalian = ViewBindings.findChildViewById(view, id);
            if (rbItalian == null) {
                break missingId;
            }

            id = R.id.rb_japanese;
            RadioButton rbJapanese = ViewBindings.findChildViewById(view, id);
            if (rbJapanese == null) {
                break missingId;
            }

            id = R.id.rb_korean;
            RadioButton rbKorean = ViewBindings.findChildViewById(view, id);
            if (rbKorean == null) {
                break missingId;
            }

            id = R.id.rb_polish;
            RadioButton rbPolish = ViewBindings.findChildViewById(view, id);
            if (rbPolish == null) {
                break missingId;
            }

            id = R.id.rb_portuguese;
            RadioButton rbPortuguese = ViewBindings.findChildViewById(view, id);
            if (rbPortuguese == null) {
                break missingId;
            }

            id = R.id.rb_russian;
            RadioButton rbRussian = ViewBindings.findChildViewById(view, id);
            if (rbRussian == null) {
                break missingId;
            }

            id = R.id.rb_simple_chinese;
            RadioButton rbSimpleChinese = ViewBindings.findChildViewById(view, id);
            if (rbSimpleChinese == null) {
                break missingId;
            }

            id = R.id.rb_spanish;
            RadioButton rbSpanish = ViewBindings.findChildViewById(view, id);
            if (rbSpanish == null) {
                break missingId;
            }

            id = R.id.rb_thai;
            RadioButton rbThai = ViewBindings.findChildViewById(view, id);
            if (rbThai == null) {
                break missingId;
            }

            id = R.id.rb_traditional_chinese;
            RadioButton rbTraditionalChinese = ViewBindings.findChildViewById(view, id);
            if (rbTraditionalChinese == null) {
                break missingId;
            }

            id = R.id.rb_turkish;
            RadioButton rbTurkish = ViewBindings.findChildViewById(view, id);
            if (rbTurkish == null) {
                break missingId;
            }

            id = R.id.rb_vietnamese;
            RadioButton rbVietnamese = ViewBindings.findChildViewById(view, id);
            if (rbVietnamese == null) {
                break missingId;
            }

            // If every button is present but the group is missing, the break here drops all
            // eighteen buttons already found and no binding is returned.
            id = R.id.rg_language;
            RadioGroup rgLanguage = ViewBindings.findChildViewById(view, id);
            if (rgLanguage == null) {
                break missingId;
            }

            // The nineteen views must be passed in constructor order. Eighteen of the arguments
            // share the RadioButton type, so swapping two would compile and attach the wrong
            // language to a field.
            return new ActivityChangeLanguageBinding((LinearLayout) view, rbArabic, rbEnglish, rbFarsi,
                    rbFrench, rbGerman, rbIndonesian, rbItalian, rbJapanese, rbKorean, rbPolish,
                    rbPortuguese, rbRussian, rbSimpleChinese, rbSpanish, rbThai, rbTraditionalChinese,
                    rbTurkish, rbVietnamese, rgLanguage);
        }
        // The failing id is turned into its resource name so the message identifies the view by
        // name.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @NonNull
    public static ActivityChangeLanguageBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attachment, so the returned root is free-standing.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityChangeLanguageBinding inflate(@NonNull LayoutInflater inflater,
                                                        ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches; addView below does, only when attachToParent is true, and
        // parent must then be non-null.
        View root = inflater.inflate(R.layout.activity_change_language, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

}
