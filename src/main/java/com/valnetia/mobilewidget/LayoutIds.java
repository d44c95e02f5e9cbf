/*
 * Holds a static table from data binding layout tags to generated layout resource ids, filled once
 * by the static initializer. Callers look up a tag string such as "layout/view_valnetia_footer_0"
 * and get the boxed id. HashMap.get returns null for a tag that is not listed, so a caller that
 * unboxes the result to int without checking throws NullPointerException.
 */
package com.valnetia.mobilewidget;

import java.util.HashMap;

// Maps data binding layout tags to their layout resource ids.
public abstract class LayoutIds {

    /**
     * The initial capacity of 71 matches the 71 entries below. HashMap rounds it up to a table of
     * 128 with a resize threshold of 96 at the default 0.75 load factor, so filling the map never
     * triggers a resize. Keep this number near the entry count when adding many layouts.
     */
    public static final HashMap<String, Integer> layoutIds = new HashMap<>(71);

    static {
        // Each key is "layout/", then the resource name, then the "_0" suffix, and its value is
        // the R.layout constant of that same name. A key that differs by even one character from
        // the tag being looked up never matches.
        layoutIds.put("layout/activity_valnetia_add_card_0", Integer.valueOf(R.layout.activity_valnetia_add_card));
        layoutIds.put("layout/activity_valnetia_base_0", Integer.valueOf(R.layout.activity_valnetia_base));
        layoutIds.put("layout/activity_valnetia_billing_address_picker_0", Integer.valueOf(R.layout.activity_valnetia_billing_address_picker));
        layoutIds.put("layout/activity_valnetia_bridgerpay_payment_0", Integer.valueOf(R.layout.activity_valnetia_bridgerpay_payment));
        layoutIds.put("layout/activity_valnetia_crypto_currency_picker_0", Integer.valueOf(R.layout.activity_valnetia_crypto_currency_picker));
        layoutIds.put("layout/activity_valnetia_fiat_currency_picker_0", Integer.valueOf(R.layout.activity_valnetia_fiat_currency_picker));
        layoutIds.put("layout/activity_valnetia_language_selector_0", Integer.valueOf(R.layout.activity_valnetia_language_selector));
        layoutIds.put("layout/activity_valnetia_livechat_0", Integer.valueOf(R.layout.activity_valnetia_livechat));
        layoutIds.put("layout/activity_valnetia_loading_0", Integer.valueOf(R.layout.activity_valnetia_loading));
        layoutIds.put("layout/activity_valnetia_main_0", Integer.valueOf(R.layout.activity_valnetia_main));
        layoutIds.put("layout/activity_valnetia_menu_0", Integer.valueOf(R.layout.activity_valnetia_menu));
        layoutIds.put("layout/activity_valnetia_payment_challenge_0", Integer.valueOf(R.layout.activity_valnetia_payment_challenge));
        layoutIds.put("layout/activity_valnetia_payout_details_options_0", Integer.valueOf(R.layout.activity_valnetia_payout_details_options));
        layoutIds.put("layout/activity_valnetia_scan_qr_0", Integer.valueOf(R.layout.activity_valnetia_scan_qr));
        layoutIds.put("layout/activity_valnetia_terms_0", Integer.valueOf(R.layout.activity_valnetia_terms));
        layoutIds.put("layout/activity_valnetia_theme_selector_0", Integer.valueOf(R.layout.activity_valnetia_theme_selector));
        // Putting an existing key again replaces its earlier id without any error, so a copied
        // line with an unchanged key silently overwrites a mapping instead of adding one.
        layoutIds.put("layout/activity_valnetia_transaction_history_0", Integer.valueOf(R.layout.activity_valnetia_transaction_history));
        // Not every key follows the activity_valnetia_ pattern. Each key mirrors its own resource
        // name, so copy names as they are rather than building them from a prefix.
        layoutIds.put("layout/activity_web_sumsub_activity_0", Integer.valueOf(R.layout.activity_web_sumsub_activity));
        // Fragment layouts start here. Insertion order has no effect on HashMap lookup, so entries
        // are grouped by prefix only for reading, and a new line may go anywhere in the block.
        layoutIds.put("layout/fragment_valnetia_alternative_payment_0", Integer.valueOf(R.layout.fragment_valnetia_alternative_payment));
        layoutIds.put("layout/fragment_valnetia_card_payment_method_0", Integer.valueOf(R.layout.fragment_valnetia_card_payment_method));
        layoutIds.put("layout/fragment_valnetia_email_code_input_0", Integer.valueOf(R.layout.fragment_valnetia_email_code_input));
        layoutIds.put("layout/fragment_valnetia_email_input_0", Integer.valueOf(R.layout.fragment_valnetia_email_input));
        layoutIds.put("layout/fragment_valnetia_fees_description_dialog_0", Integer.valueOf(R.layout.fragment_valnetia_fees_description_dialog));
        layoutIds.put("layout/fragment_valnetia_gb_warning_dialog_0", Integer.valueOf(R.layout.fragment_valnetia_gb_warning_dialog));
        layoutIds.put("layout/fragment_valnetia_make_a_payment_0", Integer.valueOf(R.layout.fragment_valnetia_make_a_payment));
        layoutIds.put("layout/fragment_valnetia_manual_payment_0", Integer.valueOf(R.layout.fragment_valnetia_manual_payment));
        layoutIds.put("layout/fragment_valnetia_manual_payment_waiting_0", Integer.valueOf(R.layout.fragment_valnetia_manual_payment_waiting));
        layoutIds.put("layout/fragment_valnetia_non_card_payout_details_0", Integer.valueOf(R.layout.fragment_valnetia_non_card_payout_details));
        layoutIds.put("layout/fragment_valnetia_payment_methods_0", Integer.valueOf(R.layout.fragment_valnetia_payment_methods));
        layoutIds.put("layout/fragment_valnetia_payment_processing_0", Integer.valueOf(R.layout.fragment_valnetia_payment_processing));
        layoutIds.put("layout/fragment_valnetia_payment_result_0", Integer.valueOf(R.layout.fragment_valnetia_payment_result));
        layoutIds.put("layout/fragment_valnetia_quote_creation_0", Integer.valueOf(R.layout.fragment_valnetia_quote_creation));
        layoutIds.put("layout/fragment_valnetia_select_your_bank_0", Integer.valueOf(R.layout.fragment_valnetia_select_your_bank));
        layoutIds.put("layout/fragment_valnetia_temporary_price_description_dialog_0", Integer.valueOf(R.layout.fragment_valnetia_temporary_price_description_dialog));
        layoutIds.put("layout/fragment_valnetia_transaction_details_0", Integer.valueOf(R.layout.fragment_valnetia_transaction_details));
        layoutIds.put("layout/fragment_valnetia_trustly_bank_sessions_0", Integer.valueOf(R.layout.fragment_valnetia_trustly_bank_sessions));
        layoutIds.put("layout/fragment_valnetia_wallet_input_0", Integer.valueOf(R.layout.fragment_valnetia_wallet_input));
        layoutIds.put("layout/fragment_valnetia_webview_ddc_0", Integer.valueOf(R.layout.fragment_valnetia_webview_ddc));
        layoutIds.put("layout/fragment_valnetia_zero_hash_agreement_0", Integer.valueOf(R.layout.fragment_valnetia_zero_hash_agreement));
        // This key sits after the alphabetical run of fragment_valnetia_ keys. It is found like
        // any other entry, because its position in the block does not matter.
        layoutIds.put("layout/fragment_questionnaire_cool_off_0", Integer.valueOf(R.layout.fragment_questionnaire_cool_off));
        // Item layouts begin here; each value is boxed with Integer.valueOf because the map stores
        // Integer objects.
        layoutIds.put("layout/item_make_payment_details_0", Integer.valueOf(R.layout.item_make_payment_details));
        layoutIds.put("layout/item_valnetia_payment_method_0", Integer.valueOf(R.layout.item_valnetia_payment_method));
        layoutIds.put("layout/item_valnetia_payment_method_label_0", Integer.valueOf(R.layout.item_valnetia_payment_method_label));
        layoutIds.put("layout/item_valnetia_payments_card_0", Integer.valueOf(R.layout.item_valnetia_payments_card));
        // Lookups compare keys with String.equals, so matching is exact and case-sensitive.
        // "layout/item_valnetia_payments_google_pay_0" is found, but the same text without the
        // "_0" suffix returns null.
        layoutIds.put("layout/item_valnetia_payments_google_pay_0", Integer.valueOf(R.layout.item_valnetia_payments_google_pay));
        layoutIds.put("layout/item_valnetia_payments_new_card_0", Integer.valueOf(R.layout.item_valnetia_payments_new_card));
        layoutIds.put("layout/item_valnetia_payout_card_0", Integer.valueOf(R.layout.item_valnetia_payout_card));
        layoutIds.put("layout/item_valnetia_transaction_details_pair_0", Integer.valueOf(R.layout.item_valnetia_transaction_details_pair));
        layoutIds.put("layout/item_valnetia_trustly_bank_session_0", Integer.valueOf(R.layout.item_valnetia_trustly_bank_session));
        // View layouts follow. Keeping alphabetical order within each group only makes the block
        // easier to read and scan.
        layoutIds.put("layout/view_amount_received_0", Integer.valueOf(R.layout.view_amount_received));
        layoutIds.put("layout/view_onboarding_cool_off_dialog_0", Integer.valueOf(R.layout.view_onboarding_cool_off_dialog));
        layoutIds.put("layout/view_valnetia_apm_payout_option_0", Integer.valueOf(R.layout.view_valnetia_apm_payout_option));
        layoutIds.put("layout/view_valnetia_billing_address_picker_item_0", Integer.valueOf(R.layout.view_valnetia_billing_address_picker_item));
        layoutIds.put("layout/view_valnetia_crypto_currency_list_item_0", Integer.valueOf(R.layout.view_valnetia_crypto_currency_list_item));
        layoutIds.put("layout/view_valnetia_currency_header_list_item_0", Integer.valueOf(R.layout.view_valnetia_currency_header_list_item));
        layoutIds.put("layout/view_valnetia_details_select_0", Integer.valueOf(R.layout.view_valnetia_details_select));
        layoutIds.put("layout/view_valnetia_fiat_currency_list_item_0", Integer.valueOf(R.layout.view_valnetia_fiat_currency_list_item));
        layoutIds.put("layout/view_valnetia_footer_0", Integer.valueOf(R.layout.view_valnetia_footer));
        layoutIds.put("layout/view_valnetia_language_item_0", Integer.valueOf(R.layout.view_valnetia_language_item));
        layoutIds.put("layout/view_valnetia_manual_payment_details_0", Integer.valueOf(R.layout.view_valnetia_manual_payment_details));
        layoutIds.put("layout/view_valnetia_manual_payment_swift_details_0", Integer.valueOf(R.layout.view_valnetia_manual_payment_swift_details));
        layoutIds.put("layout/view_valnetia_promo_input_0", Integer.valueOf(R.layout.view_valnetia_promo_input));
        layoutIds.put("layout/view_valnetia_quote_details_0", Integer.valueOf(R.layout.view_valnetia_quote_details));
        layoutIds.put("layout/view_valnetia_quote_timer_0", Integer.valueOf(R.layout.view_valnetia_quote_timer));
        layoutIds.put("layout/view_valnetia_theme_menu_item_0", Integer.valueOf(R.layout.view_valnetia_theme_menu_item));
        layoutIds.put("layout/view_valnetia_toolbar_0", Integer.valueOf(R.layout.view_valnetia_toolbar));
        layoutIds.put("layout/view_valnetia_tooltip_0", Integer.valueOf(R.layout.view_valnetia_tooltip));
        layoutIds.put("layout/view_valnetia_transaction_history_item_date_0", Integer.valueOf(R.layout.view_valnetia_transaction_history_item_date));
        layoutIds.put("layout/view_valnetia_transaction_history_item_transaction_0", Integer.valueOf(R.layout.view_valnetia_transaction_history_item_transaction));
        layoutIds.put("layout/view_valnetia_warning_uk_0", Integer.valueOf(R.layout.view_valnetia_warning_uk));
        // After this last entry the map holds 71 keys, the count the capacity above was sized for.
        // The field is public and the map is mutable, so any code with access can still add or
        // replace entries later.
        layoutIds.put("layout/view_valnetia_zero_hash_checkbox_0", Integer.valueOf(R.layout.view_valnetia_zero_hash_checkbox));
    }
}
