/*
 * Resolves a layout's inflated root view to the data binding object built for it. A caller passes
 * a layout resource id. The static SparseIntArray turns that id into a local constant from 1 to
 * 71, and getDataBinder switches on the constant. It checks the root view's tag against the one
 * string that case accepts, then constructs the binding class chosen for that layout. An
 * unregistered id gives null, a missing tag throws RuntimeException and a different tag throws
 * IllegalArgumentException. getLayoutId and convertBrIdToString answer reverse lookups, and
 * collectDependencies supplies one further mapper. All lookup state is static, filled once at
 * class load and shared by every instance.
 */
package com.valnetia.mobilewidget;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.valnetia.mobilewidget.databinding.NoNetworkBinding;
import com.valnetia.mobilewidget.databinding.TermsActivityBinding;
import com.valnetia.mobilewidget.databinding.BillingAddressPickerBindingImpl;
import com.valnetia.mobilewidget.databinding.CheckWebBindingImpl;
import com.valnetia.mobilewidget.databinding.CryptoCurrencyPickerBindingImpl;
import com.valnetia.mobilewidget.databinding.CurrenciesPickerBinding;
import com.valnetia.mobilewidget.databinding.FragmentValnetiaAddCardBindingImpl;
import com.valnetia.mobilewidget.databinding.FragmentValnetiaMainBindingImpl;
import com.valnetia.mobilewidget.databinding.LanguageSelectorBindingImpl;
import com.valnetia.mobilewidget.databinding.MenuFragmentBindingImpl;
import com.valnetia.mobilewidget.databinding.OptionsBinding;
import com.valnetia.mobilewidget.databinding.ValnetiaLoadingBinding;
import com.valnetia.mobilewidget.databinding.PaymentChallengeBindingImpl;
import com.valnetia.mobilewidget.databinding.ScanQrBindingImpl;
import com.valnetia.mobilewidget.databinding.TextFieldBinding;
import com.valnetia.mobilewidget.databinding.ThemeSelectorBinding;
import com.valnetia.mobilewidget.databinding.TransactionHistoryBinding;
import com.valnetia.mobilewidget.databinding.WebViewBinding;
import com.valnetia.mobilewidget.databinding.WebViewBindingImpl;
import com.valnetia.mobilewidget.databinding.PaymentMethodsBinding;
import com.valnetia.mobilewidget.databinding.FragmentValnetiaWalletInputBinding;
import com.valnetia.mobilewidget.databinding.TextInputBindingImpl;
import com.valnetia.mobilewidget.databinding.DdcFragmentBinding;
import com.valnetia.mobilewidget.databinding.TransactionDetailsBinding;
import com.valnetia.mobilewidget.databinding.ZeroHashBindingImpl;
import com.valnetia.mobilewidget.databinding.RemainingTimeBindingImpl;
import com.valnetia.mobilewidget.databinding.QuestionnaireCoolOffBinding;
import com.valnetia.mobilewidget.databinding.TextStateBindingImpl;
import com.valnetia.mobilewidget.databinding.LabelTextBindingImpl;
import com.valnetia.mobilewidget.databinding.ToolbarBindingImpl;
import com.valnetia.mobilewidget.databinding.AlternativePaymentBindingImpl;
import com.valnetia.mobilewidget.databinding.PaymentMethodItemBindingImpl;
import com.valnetia.mobilewidget.databinding.CopiedNotificationBindingImpl;
import com.valnetia.mobilewidget.databinding.FragmentValnetiaCardPaymentMethodBinding;
import com.valnetia.mobilewidget.databinding.ItemValnetiaPaymentMethodLabelBinding;
import com.valnetia.mobilewidget.databinding.ViewValnetiaTransactionHistoryItemDateBinding;
import com.valnetia.mobilewidget.databinding.FragmentValnetiaEmailCodeInputBinding;
import com.valnetia.mobilewidget.databinding.PaymentCardBinding;
import com.valnetia.mobilewidget.databinding.TransactionItemBinding;
import com.valnetia.mobilewidget.databinding.PaymentCardSecureBinding;
import com.valnetia.mobilewidget.databinding.ClickableLearnMoreBinding;
import com.valnetia.mobilewidget.databinding.EmailInputBindingImpl;
import com.valnetia.mobilewidget.databinding.IconTitleBinding;
import com.valnetia.mobilewidget.databinding.CheckboxDescriptionBinding;
import com.valnetia.mobilewidget.databinding.FeesBinding;
import com.valnetia.mobilewidget.databinding.CardMethodBinding;
import com.valnetia.mobilewidget.databinding.KeyRisksBinding;
import com.valnetia.mobilewidget.databinding.LabelValueBinding;
import com.valnetia.mobilewidget.databinding.PaymentDetailsBinding;
import com.valnetia.mobilewidget.databinding.TrustlyItemBindingImpl;
import com.valnetia.mobilewidget.databinding.FragmentValnetiaManualPaymentBinding;
import com.valnetia.mobilewidget.databinding.FragmentValnetiaManualPaymentWaitingBindingImpl;
import com.valnetia.mobilewidget.databinding.NonCardPayoutDetailsBindingImpl;
import com.valnetia.mobilewidget.databinding.PaymentMethodsBindingImpl;
import com.valnetia.mobilewidget.databinding.PaymentProcessingBindingImpl;
import com.valnetia.mobilewidget.databinding.TransactionResultBinding;
import com.valnetia.mobilewidget.databinding.QuoteFormBinding;
import com.valnetia.mobilewidget.databinding.FragmentValnetiaWebViewBindingImpl;
import com.valnetia.mobilewidget.databinding.BottomSheetBindingImpl;
import com.valnetia.mobilewidget.databinding.FragmentValnetiaTransactionDetailsBinding;
import com.valnetia.mobilewidget.databinding.OnboardingCoolOffDialogBindingImpl;
import com.valnetia.mobilewidget.databinding.ViewValnetiaApmPayoutOptionBindingImpl;
import com.valnetia.mobilewidget.databinding.CurrencyItemBindingImpl;
import com.valnetia.mobilewidget.databinding.PickerItemBindingImpl;
import com.valnetia.mobilewidget.databinding.DateItemBindingImpl;
import com.valnetia.mobilewidget.databinding.SelectInputBinding;
import com.valnetia.mobilewidget.databinding.PickerItemBaseBindingImpl;
import com.valnetia.mobilewidget.databinding.ViewValnetiaFooterBindingImpl;
import com.valnetia.mobilewidget.databinding.ViewValnetiaLanguageItemBindingImpl;
import com.valnetia.mobilewidget.databinding.MakePaymentDetailsBindingImpl;
import com.valnetia.mobilewidget.databinding.ViewValnetiaManualPaymentSwiftDetailsBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * Maps this module's layout resource ids to their binding classes. A lookup only succeeds when the
 * layout id is registered in INTERNAL_LAYOUT_ID_LOOKUP and the root view carries the exact tag
 * that the matching switch case expects. The binding class is picked per case and is not derived
 * from the layout name. For example, activity_valnetia_add_card builds a
 * FragmentValnetiaAddCardBindingImpl, so a search by layout name will not find its binding class.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * The local layout constants run from 1 to 71 without gaps or repeats, in the alphabetical order
   * of their names. A value means nothing outside this class. Two things matter: each value is
   * positive, because getDataBinder reads 0 from the lookup as "not registered", and the put and
   * the case for a layout use the same constant.
   */
  private static final int LAYOUT_ACTIVITYPAYBISADDCARD = 1;

  private static final int LAYOUT_ACTIVITYPAYBISBASE = 2;

  private static final int LAYOUT_ACTIVITYPAYBISBILLINGADDRESSPICKER = 3;

  private static final int LAYOUT_ACTIVITYPAYBISBRIDGERPAYPAYMENT = 4;

  private static final int LAYOUT_ACTIVITYPAYBISCRYPTOCURRENCYPICKER = 5;

  private static final int LAYOUT_ACTIVITYPAYBISFIATCURRENCYPICKER = 6;

  private static final int LAYOUT_ACTIVITYPAYBISLANGUAGESELECTOR = 7;

  private static final int LAYOUT_ACTIVITYPAYBISLIVECHAT = 8;

  private static final int LAYOUT_ACTIVITYPAYBISLOADING = 9;

  /**
   * Value 10 is the worked example used below: activity_valnetia_main is stored under it, and the
   * switch turns it back into a FragmentValnetiaMainBindingImpl.
   */
  private static final int LAYOUT_ACTIVITYPAYBISMAIN = 10;

  private static final int LAYOUT_ACTIVITYPAYBISMENU = 11;

  private static final int LAYOUT_ACTIVITYPAYBISPAYMENTCHALLENGE = 12;

  private static final int LAYOUT_ACTIVITYPAYBISPAYOUTDETAILSOPTIONS = 13;

  private static final int LAYOUT_ACTIVITYPAYBISSCANQR = 14;

  private static final int LAYOUT_ACTIVITYPAYBISTERMS = 15;

  private static final int LAYOUT_ACTIVITYPAYBISTHEMESELECTOR = 16;

  private static final int LAYOUT_ACTIVITYPAYBISTRANSACTIONHISTORY = 17;

  /**
   * Constants 1 to 18 are the activity_ layouts. This one is the only activity layout whose name
   * lacks the valnetia prefix, so it sorts last in that group.
   */
  private static final int LAYOUT_ACTIVITYWEBSUMSUBACTIVITY = 18;

  /**
   * Constants 19 to 40 are the fragment_ layouts, 41 to 49 the item_ layouts and 50 to 71 the
   * view_ layouts. The grouping only helps reading, and no code tests these ranges.
   */
  private static final int LAYOUT_FRAGMENTPAYBISALTERNATIVEPAYMENT = 19;

  private static final int LAYOUT_FRAGMENTPAYBISCARDPAYMENTMETHOD = 20;

  private static final int LAYOUT_FRAGMENTPAYBISEMAILCODEINPUT = 21;

  private static final int LAYOUT_FRAGMENTPAYBISEMAILINPUT = 22;

  private static final int LAYOUT_FRAGMENTPAYBISFEESDESCRIPTIONDIALOG = 23;

  private static final int LAYOUT_FRAGMENTPAYBISGBWARNINGDIALOG = 24;

  private static final int LAYOUT_FRAGMENTPAYBISMAKEAPAYMENT = 25;

  private static final int LAYOUT_FRAGMENTPAYBISMANUALPAYMENT = 26;

  private static final int LAYOUT_FRAGMENTPAYBISMANUALPAYMENTWAITING = 27;

  private static final int LAYOUT_FRAGMENTPAYBISNONCARDPAYOUTDETAILS = 28;

  private static final int LAYOUT_FRAGMENTPAYBISPAYMENTMETHODS = 29;

  private static final int LAYOUT_FRAGMENTPAYBISPAYMENTPROCESSING = 30;

  private static final int LAYOUT_FRAGMENTPAYBISPAYMENTRESULT = 31;

  private static final int LAYOUT_FRAGMENTPAYBISQUOTECREATION = 32;

  private static final int LAYOUT_FRAGMENTPAYBISSELECTYOURBANK = 33;

  private static final int LAYOUT_FRAGMENTPAYBISTEMPORARYPRICEDESCRIPTIONDIALOG = 34;

  private static final int LAYOUT_FRAGMENTPAYBISTRANSACTIONDETAILS = 35;

  private static final int LAYOUT_FRAGMENTPAYBISTRUSTLYBANKSESSIONS = 36;

  private static final int LAYOUT_FRAGMENTPAYBISWALLETINPUT = 37;

  private static final int LAYOUT_FRAGMENTPAYBISWEBVIEWDDC = 38;

  private static final int LAYOUT_FRAGMENTPAYBISZEROHASHAGREEMENT = 39;

  /**
   * Value 40 is the one fragment layout registered without the valnetia prefix. Its constant name
   * sorts after every FRAGMENTPAYBIS name, which places it at the end of the fragment group.
   */
  private static final int LAYOUT_FRAGMENTQUESTIONNAIRECOOLOFF = 40;

  /**
   * Value 41 is item_make_payment_details. Its constant name sorts before the ITEMPAYBIS names, so
   * it opens the item group.
   */
  private static final int LAYOUT_ITEMMAKEPAYMENTDETAILS = 41;

  private static final int LAYOUT_ITEMPAYBISPAYMENTMETHOD = 42;

  private static final int LAYOUT_ITEMPAYBISPAYMENTMETHODLABEL = 43;

  private static final int LAYOUT_ITEMPAYBISPAYMENTSCARD = 44;

  private static final int LAYOUT_ITEMPAYBISPAYMENTSGOOGLEPAY = 45;

  private static final int LAYOUT_ITEMPAYBISPAYMENTSNEWCARD = 46;

  private static final int LAYOUT_ITEMPAYBISPAYOUTCARD = 47;

  private static final int LAYOUT_ITEMPAYBISTRANSACTIONDETAILSPAIR = 48;

  private static final int LAYOUT_ITEMPAYBISTRUSTLYBANKSESSION = 49;

  /**
   * Values 50 and 51 are the two view_ layouts without the valnetia prefix. Their constant names
   * sort before VIEWPAYBIS, so they open the view group.
   */
  private static final int LAYOUT_VIEWAMOUNTRECEIVED = 50;

  private static final int LAYOUT_VIEWONBOARDINGCOOLOFFDIALOG = 51;

  private static final int LAYOUT_VIEWPAYBISAPMPAYOUTOPTION = 52;

  private static final int LAYOUT_VIEWPAYBISBILLINGADDRESSPICKERITEM = 53;

  private static final int LAYOUT_VIEWPAYBISCRYPTOCURRENCYLISTITEM = 54;

  private static final int LAYOUT_VIEWPAYBISCURRENCYHEADERLISTITEM = 55;

  private static final int LAYOUT_VIEWPAYBISDETAILSSELECT = 56;

  private static final int LAYOUT_VIEWPAYBISFIATCURRENCYLISTITEM = 57;

  private static final int LAYOUT_VIEWPAYBISFOOTER = 58;

  private static final int LAYOUT_VIEWPAYBISLANGUAGEITEM = 59;

  private static final int LAYOUT_VIEWPAYBISMANUALPAYMENTDETAILS = 60;

  private static final int LAYOUT_VIEWPAYBISMANUALPAYMENTSWIFTDETAILS = 61;

  private static final int LAYOUT_VIEWPAYBISPROMOINPUT = 62;

  private static final int LAYOUT_VIEWPAYBISQUOTEDETAILS = 63;

  private static final int LAYOUT_VIEWPAYBISQUOTETIMER = 64;

  private static final int LAYOUT_VIEWPAYBISTHEMEMENUITEM = 65;

  private static final int LAYOUT_VIEWPAYBISTOOLBAR = 66;

  private static final int LAYOUT_VIEWPAYBISTOOLTIP = 67;

  private static final int LAYOUT_VIEWPAYBISTRANSACTIONHISTORYITEMDATE = 68;

  private static final int LAYOUT_VIEWPAYBISTRANSACTIONHISTORYITEMTRANSACTION = 69;

  private static final int LAYOUT_VIEWPAYBISWARNINGUK = 70;

  /**
   * 71 is the highest constant and also the capacity given to the lookup table below.
   */
  private static final int LAYOUT_VIEWPAYBISZEROHASHCHECKBOX = 71;

  /**
   * The table is sized for exactly 71 entries, so the 71 puts in the static block fill it without
   * regrowing. Keys are R.layout resource ids and values are the local constants above.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(71);

  static {
    // Each R.layout id maps to one local constant, and every constant put here needs a matching
    // case in getDataBinder. A layout added here without a case falls through the switch and
    // yields null. A case without a put here is never reached, because the lookup returns 0 for
    // that layout. Example: R.layout.activity_valnetia_base maps to 2, and 2 selects the
    // LAYOUT_ACTIVITYPAYBISBASE case, which builds a NoNetworkBinding.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_valnetia_add_card, LAYOUT_ACTIVITYPAYBISADDCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_valnetia_base, LAYOUT_ACTIVITYPAYBISBASE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_valnetia_billing_address_picker, LAYOUT_ACTIVITYPAYBISBILLINGADDRESSPICKER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_valnetia_bridgerpay_payment, LAYOUT_ACTIVITYPAYBISBRIDGERPAYPAYMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_valnetia_crypto_currency_picker, LAYOUT_ACTIVITYPAYBISCRYPTOCURRENCYPICKER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_valnetia_fiat_currency_picker, LAYOUT_ACTIVITYPAYBISFIATCURRENCYPICKER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_valnetia_language_selector, LAYOUT_ACTIVITYPAYBISLANGUAGESELECTOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_valnetia_livechat, LAYOUT_ACTIVITYPAYBISLIVECHAT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_valnetia_loading, LAYOUT_ACTIVITYPAYBISLOADING);
    // Worked example: activity_valnetia_main is stored as 10. getDataBinder then accepts only the
    // tag "layout/activity_valnetia_main_0" and returns a FragmentValnetiaMainBindingImpl. A tag
    // that differs even in letter case fails, because the check uses String.equals.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_valnetia_main, LAYOUT_ACTIVITYPAYBISMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_valnetia_menu, LAYOUT_ACTIVITYPAYBISMENU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_valnetia_payment_challenge, LAYOUT_ACTIVITYPAYBISPAYMENTCHALLENGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_valnetia_payout_details_options, LAYOUT_ACTIVITYPAYBISPAYOUTDETAILSOPTIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_valnetia_scan_qr, LAYOUT_ACTIVITYPAYBISSCANQR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_valnetia_terms, LAYOUT_ACTIVITYPAYBISTERMS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_valnetia_theme_selector, LAYOUT_ACTIVITYPAYBISTHEMESELECTOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_valnetia_transaction_history, LAYOUT_ACTIVITYPAYBISTRANSACTIONHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_web_sumsub_activity, LAYOUT_ACTIVITYWEBSUMSUBACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_valnetia_alternative_payment, LAYOUT_FRAGMENTPAYBISALTERNATIVEPAYMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_valnetia_card_payment_method, LAYOUT_FRAGMENTPAYBISCARDPAYMENTMETHOD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_valnetia_email_code_input, LAYOUT_FRAGMENTPAYBISEMAILCODEINPUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_valnetia_email_input, LAYOUT_FRAGMENTPAYBISEMAILINPUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_valnetia_fees_description_dialog, LAYOUT_FRAGMENTPAYBISFEESDESCRIPTIONDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_valnetia_gb_warning_dialog, LAYOUT_FRAGMENTPAYBISGBWARNINGDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_valnetia_make_a_payment, LAYOUT_FRAGMENTPAYBISMAKEAPAYMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_valnetia_manual_payment, LAYOUT_FRAGMENTPAYBISMANUALPAYMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_valnetia_manual_payment_waiting, LAYOUT_FRAGMENTPAYBISMANUALPAYMENTWAITING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_valnetia_non_card_payout_details, LAYOUT_FRAGMENTPAYBISNONCARDPAYOUTDETAILS);
    // fragment_valnetia_payment_methods is stored as 29. That constant selects the case building
    // PaymentMethodsBindingImpl, not the similarly named PaymentMethodsBinding.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_valnetia_payment_methods, LAYOUT_FRAGMENTPAYBISPAYMENTMETHODS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_valnetia_payment_processing, LAYOUT_FRAGMENTPAYBISPAYMENTPROCESSING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_valnetia_payment_result, LAYOUT_FRAGMENTPAYBISPAYMENTRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_valnetia_quote_creation, LAYOUT_FRAGMENTPAYBISQUOTECREATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_valnetia_select_your_bank, LAYOUT_FRAGMENTPAYBISSELECTYOURBANK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_valnetia_temporary_price_description_dialog, LAYOUT_FRAGMENTPAYBISTEMPORARYPRICEDESCRIPTIONDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_valnetia_transaction_details, LAYOUT_FRAGMENTPAYBISTRANSACTIONDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_valnetia_trustly_bank_sessions, LAYOUT_FRAGMENTPAYBISTRUSTLYBANKSESSIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_valnetia_wallet_input, LAYOUT_FRAGMENTPAYBISWALLETINPUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_valnetia_webview_ddc, LAYOUT_FRAGMENTPAYBISWEBVIEWDDC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_valnetia_zero_hash_agreement, LAYOUT_FRAGMENTPAYBISZEROHASHAGREEMENT);
    // This fragment layout maps to 40, after all the fragment_valnetia layouts, because the
    // constants follow name order rather than the order of these puts.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_questionnaire_cool_off, LAYOUT_FRAGMENTQUESTIONNAIRECOOLOFF);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_make_payment_details, LAYOUT_ITEMMAKEPAYMENTDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_valnetia_payment_method, LAYOUT_ITEMPAYBISPAYMENTMETHOD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_valnetia_payment_method_label, LAYOUT_ITEMPAYBISPAYMENTMETHODLABEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_valnetia_payments_card, LAYOUT_ITEMPAYBISPAYMENTSCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_valnetia_payments_google_pay, LAYOUT_ITEMPAYBISPAYMENTSGOOGLEPAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_valnetia_payments_new_card, LAYOUT_ITEMPAYBISPAYMENTSNEWCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_valnetia_payout_card, LAYOUT_ITEMPAYBISPAYOUTCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_valnetia_transaction_details_pair, LAYOUT_ITEMPAYBISTRANSACTIONDETAILSPAIR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_valnetia_trustly_bank_session, LAYOUT_ITEMPAYBISTRUSTLYBANKSESSION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_amount_received, LAYOUT_VIEWAMOUNTRECEIVED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_onboarding_cool_off_dialog, LAYOUT_VIEWONBOARDINGCOOLOFFDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_valnetia_apm_payout_option, LAYOUT_VIEWPAYBISAPMPAYOUTOPTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_valnetia_billing_address_picker_item, LAYOUT_VIEWPAYBISBILLINGADDRESSPICKERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_valnetia_crypto_currency_list_item, LAYOUT_VIEWPAYBISCRYPTOCURRENCYLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_valnetia_currency_header_list_item, LAYOUT_VIEWPAYBISCURRENCYHEADERLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_valnetia_details_select, LAYOUT_VIEWPAYBISDETAILSSELECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_valnetia_fiat_currency_list_item, LAYOUT_VIEWPAYBISFIATCURRENCYLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_valnetia_footer, LAYOUT_VIEWPAYBISFOOTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_valnetia_language_item, LAYOUT_VIEWPAYBISLANGUAGEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_valnetia_manual_payment_details, LAYOUT_VIEWPAYBISMANUALPAYMENTDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_valnetia_manual_payment_swift_details, LAYOUT_VIEWPAYBISMANUALPAYMENTSWIFTDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_valnetia_promo_input, LAYOUT_VIEWPAYBISPROMOINPUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_valnetia_quote_details, LAYOUT_VIEWPAYBISQUOTEDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_valnetia_quote_timer, LAYOUT_VIEWPAYBISQUOTETIMER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_valnetia_theme_menu_item, LAYOUT_VIEWPAYBISTHEMEMENUITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_valnetia_toolbar, LAYOUT_VIEWPAYBISTOOLBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_valnetia_tooltip, LAYOUT_VIEWPAYBISTOOLTIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_valnetia_transaction_history_item_date, LAYOUT_VIEWPAYBISTRANSACTIONHISTORYITEMDATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_valnetia_transaction_history_item_transaction, LAYOUT_VIEWPAYBISTRANSACTIONHISTORYITEMTRANSACTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_valnetia_warning_uk, LAYOUT_VIEWPAYBISWARNINGUK);
    // This is the final put, bringing the table to 71 entries. Each key is a different R.layout
    // id, so no put replaces an earlier one. SparseIntArray.put would silently overwrite a
    // repeated key and leave the earlier constant's case unreachable.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_valnetia_zero_hash_checkbox, LAYOUT_VIEWPAYBISZEROHASHCHECKBOX);
  }

  /**
   * Builds a new list on every call holding one mapper from the androidx data binding base
   * adapters library. This lets layouts and binding ids registered there be resolved alongside
   * this module's.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 1 matches the single dependency added on the next line.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    // The list is new on each call, so a caller that changes it does not affect later calls.
    return result;
  }

  /**
   * Builds the binding for a single root view and returns a new binding object on each successful
   * call. The result is null when layoutId is not in the table, RuntimeException when the root has
   * no tag, and IllegalArgumentException when the tag is not the one the layout's case expects.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 for a key it does not hold. An id from another module, or any
    // id that is not one of the 71 registered layouts, therefore comes back as 0 here.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // This test depends on every local constant being at least 1. Unregistered ids skip every
    // check, including the tag check, and fall straight to the final return null.
    if(localizedLayoutId > 0) {
      // The tag is read once before the switch. A registered layout whose root carries no tag
      // fails the same way whichever case it would have selected.
      final Object tag = view.getTag();
      if(tag == null) {
        // This is an unchecked RuntimeException, not the IllegalArgumentException thrown for a
        // wrong tag. A caller that only catches IllegalArgumentException will not catch a missing
        // tag.
        throw new RuntimeException("view must have a tag");
      }
      // Each case calls "literal".equals(tag), so a tag that is not a String never matches and
      // reaches the throw rather than a ClassCastException. For example, tag
      // "layout/activity_valnetia_terms_0" under constant 15 returns a TermsActivityBinding, and
      // any other tag under 15 throws.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYPAYBISADDCARD: {
          if ("layout/activity_valnetia_add_card_0".equals(tag)) {
            return new FragmentValnetiaAddCardBindingImpl(component, view);
          }
          // The message includes the tag the root actually had, so a failure shows the mismatch
          // without a debugger.
          throw new IllegalArgumentException("The tag for activity_valnetia_add_card is invalid. Received: " + tag);
        }
        // Whether a class name ends in Impl makes no difference to how a case is written. Both
        // kinds are constructed directly, most with (component, view), and returned as
        // ViewDataBinding.
        case  LAYOUT_ACTIVITYPAYBISBASE: {
          if ("layout/activity_valnetia_base_0".equals(tag)) {
            return new NoNetworkBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_valnetia_base is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPAYBISBILLINGADDRESSPICKER: {
          if ("layout/activity_valnetia_billing_address_picker_0".equals(tag)) {
            return new BillingAddressPickerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_valnetia_billing_address_picker is invalid. Received: " + tag);
        }
        // This layout and activity_valnetia_livechat below build different WebView binding classes
        // (WebViewBindingImpl here and WebViewBinding there), so the two cases are not
        // interchangeable.
        case  LAYOUT_ACTIVITYPAYBISBRIDGERPAYPAYMENT: {
          if ("layout/activity_valnetia_bridgerpay_payment_0".equals(tag)) {
            return new WebViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_valnetia_bridgerpay_payment is invalid. Received: " + tag);
        }
        // The crypto picker activity builds CryptoCurrencyPickerBindingImpl, while the fiat picker
        // below builds CurrenciesPickerBinding. The two pickers share no binding class.
        case  LAYOUT_ACTIVITYPAYBISCRYPTOCURRENCYPICKER: {
          if ("layout/activity_valnetia_crypto_currency_picker_0".equals(tag)) {
            return new CryptoCurrencyPickerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_valnetia_crypto_currency_picker is invalid. Received: " + tag);
        }
        // The fiat and crypto list rows split the same way further down: the fiat row gets
        // PickerItemBaseBindingImpl and the crypto row gets PickerItemBindingImpl.
        case  LAYOUT_ACTIVITYPAYBISFIATCURRENCYPICKER: {
          if ("layout/activity_valnetia_fiat_currency_picker_0".equals(tag)) {
            return new CurrenciesPickerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_valnetia_fiat_currency_picker is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPAYBISLANGUAGESELECTOR: {
          if ("layout/activity_valnetia_language_selector_0".equals(tag)) {
            return new LanguageSelectorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_valnetia_language_selector is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPAYBISLIVECHAT: {
          if ("layout/activity_valnetia_livechat_0".equals(tag)) {
            return new WebViewBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_valnetia_livechat is invalid. Received: " + tag);
        }
        // The loading activity gets ValnetiaLoadingBinding. Like the base activity's
        // NoNetworkBinding, its class name is unrelated to the activity_ prefix.
        case  LAYOUT_ACTIVITYPAYBISLOADING: {
          if ("layout/activity_valnetia_loading_0".equals(tag)) {
            return new ValnetiaLoadingBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_valnetia_loading is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPAYBISMAIN: {
          if ("layout/activity_valnetia_main_0".equals(tag)) {
            return new FragmentValnetiaMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_valnetia_main is invalid. Received: " + tag);
        }
        // activity_valnetia_menu builds MenuFragmentBindingImpl even though the layout is an
        // activity_ one, so code working with this binding uses that class.
        case  LAYOUT_ACTIVITYPAYBISMENU: {
          if ("layout/activity_valnetia_menu_0".equals(tag)) {
            return new MenuFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_valnetia_menu is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPAYBISPAYMENTCHALLENGE: {
          if ("layout/activity_valnetia_payment_challenge_0".equals(tag)) {
            return new PaymentChallengeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_valnetia_payment_challenge is invalid. Received: " + tag);
        }
        // The payout details options activity builds OptionsBinding, and its per-option row,
        // view_valnetia_apm_payout_option, builds ViewValnetiaApmPayoutOptionBindingImpl further
        // down.
        case  LAYOUT_ACTIVITYPAYBISPAYOUTDETAILSOPTIONS: {
          if ("layout/activity_valnetia_payout_details_options_0".equals(tag)) {
            return new OptionsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_valnetia_payout_details_options is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPAYBISSCANQR: {
          if ("layout/activity_valnetia_scan_qr_0".equals(tag)) {
            return new ScanQrBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_valnetia_scan_qr is invalid. Received: " + tag);
        }
        // Unlike most cases, this one passes only the view. The DataBindingComponent supplied by
        // the caller is not handed to TermsActivityBinding.
        case  LAYOUT_ACTIVITYPAYBISTERMS: {
          if ("layout/activity_valnetia_terms_0".equals(tag)) {
            return new TermsActivityBinding(view);
          }
          throw new IllegalArgumentException("The tag for activity_valnetia_terms is invalid. Received: " + tag);
        }
        // The theme selector activity builds ThemeSelectorBinding, while its menu row,
        // view_valnetia_theme_menu_item, builds TextStateBindingImpl further down.
        case  LAYOUT_ACTIVITYPAYBISTHEMESELECTOR: {
          if ("layout/activity_valnetia_theme_selector_0".equals(tag)) {
            return new ThemeSelectorBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_valnetia_theme_selector is invalid. Received: " + tag);
        }
        // TransactionHistoryBinding is built from the view alone, like the terms case, so the
        // component argument is not passed on here either.
        case  LAYOUT_ACTIVITYPAYBISTRANSACTIONHISTORY: {
          if ("layout/activity_valnetia_transaction_history_0".equals(tag)) {
            return new TransactionHistoryBinding(view);
          }
          throw new IllegalArgumentException("The tag for activity_valnetia_transaction_history is invalid. Received: " + tag);
        }
        // The activity layout under constant 18 builds CheckWebBindingImpl. This is a third web
        // binding class, distinct from the WebViewBindingImpl and WebViewBinding built by the two
        // activity cases above.
        case  LAYOUT_ACTIVITYWEBSUMSUBACTIVITY: {
          if ("layout/activity_web_sumsub_activity_0".equals(tag)) {
            return new CheckWebBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_web_sumsub_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPAYBISALTERNATIVEPAYMENT: {
          if ("layout/fragment_valnetia_alternative_payment_0".equals(tag)) {
            return new AlternativePaymentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_valnetia_alternative_payment is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPAYBISCARDPAYMENTMETHOD: {
          if ("layout/fragment_valnetia_card_payment_method_0".equals(tag)) {
            return new FragmentValnetiaCardPaymentMethodBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_valnetia_card_payment_method is invalid. Received: " + tag);
        }
        // The email code input fragment builds FragmentValnetiaEmailCodeInputBinding, while the
        // plain email input below builds EmailInputBindingImpl. The two email screens use
        // different binding classes.
        case  LAYOUT_FRAGMENTPAYBISEMAILCODEINPUT: {
          if ("layout/fragment_valnetia_email_code_input_0".equals(tag)) {
            return new FragmentValnetiaEmailCodeInputBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_valnetia_email_code_input is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPAYBISEMAILINPUT: {
          if ("layout/fragment_valnetia_email_input_0".equals(tag)) {
            return new EmailInputBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_valnetia_email_input is invalid. Received: " + tag);
        }
        // The fees description dialog builds FeesBinding. The temporary price description dialog
        // further down builds BottomSheetBindingImpl, so the two description dialogs do not share
        // a binding type.
        case  LAYOUT_FRAGMENTPAYBISFEESDESCRIPTIONDIALOG: {
          if ("layout/fragment_valnetia_fees_description_dialog_0".equals(tag)) {
            return new FeesBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_valnetia_fees_description_dialog is invalid. Received: " + tag);
        }
        // The gb warning dialog builds KeyRisksBinding, and view_valnetia_warning_uk near the end
        // builds ClickableLearnMoreBinding. The two warning layouts share no binding class.
        case  LAYOUT_FRAGMENTPAYBISGBWARNINGDIALOG: {
          if ("layout/fragment_valnetia_gb_warning_dialog_0".equals(tag)) {
            return new KeyRisksBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_valnetia_gb_warning_dialog is invalid. Received: " + tag);
        }
        // Across three related layouts the names cross. fragment_valnetia_make_a_payment builds
        // PaymentDetailsBinding, view_valnetia_manual_payment_details builds
        // MakePaymentDetailsBindingImpl and item_make_payment_details builds LabelTextBindingImpl.
        case  LAYOUT_FRAGMENTPAYBISMAKEAPAYMENT: {
          if ("layout/fragment_valnetia_make_a_payment_0".equals(tag)) {
            return new PaymentDetailsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_valnetia_make_a_payment is invalid. Received: " + tag);
        }
        // The manual payment fragment builds FragmentValnetiaManualPaymentBinding, and its waiting
        // screen below builds FragmentValnetiaManualPaymentWaitingBindingImpl. Each has its own
        // tag and class.
        case  LAYOUT_FRAGMENTPAYBISMANUALPAYMENT: {
          if ("layout/fragment_valnetia_manual_payment_0".equals(tag)) {
            return new FragmentValnetiaManualPaymentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_valnetia_manual_payment is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPAYBISMANUALPAYMENTWAITING: {
          if ("layout/fragment_valnetia_manual_payment_waiting_0".equals(tag)) {
            return new FragmentValnetiaManualPaymentWaitingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_valnetia_manual_payment_waiting is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPAYBISNONCARDPAYOUTDETAILS: {
          if ("layout/fragment_valnetia_non_card_payout_details_0".equals(tag)) {
            return new NonCardPayoutDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_valnetia_non_card_payout_details is invalid. Received: " + tag);
        }
        // This case builds PaymentMethodsBindingImpl, while fragment_valnetia_trustly_bank_sessions
        // below builds PaymentMethodsBinding. Each tag selects its own class.
        case  LAYOUT_FRAGMENTPAYBISPAYMENTMETHODS: {
          if ("layout/fragment_valnetia_payment_methods_0".equals(tag)) {
            return new PaymentMethodsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_valnetia_payment_methods is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPAYBISPAYMENTPROCESSING: {
          if ("layout/fragment_valnetia_payment_processing_0".equals(tag)) {
            return new PaymentProcessingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_valnetia_payment_processing is invalid. Received: " + tag);
        }
        // The payment result fragment builds TransactionResultBinding, so the result screen and
        // the transaction history screens use separate binding types.
        case  LAYOUT_FRAGMENTPAYBISPAYMENTRESULT: {
          if ("layout/fragment_valnetia_payment_result_0".equals(tag)) {
            return new TransactionResultBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_valnetia_payment_result is invalid. Received: " + tag);
        }
        // The quote creation fragment builds QuoteFormBinding. Its quote details view and quote
        // timer view, further down, build TransactionDetailsBinding and RemainingTimeBindingImpl.
        case  LAYOUT_FRAGMENTPAYBISQUOTECREATION: {
          if ("layout/fragment_valnetia_quote_creation_0".equals(tag)) {
            return new QuoteFormBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_valnetia_quote_creation is invalid. Received: " + tag);
        }
        // This bank selection fragment builds FragmentValnetiaWebViewBindingImpl. That class
        // differs from both WebView binding classes used by the activity layouts and from
        // DdcFragmentBinding built for fragment_valnetia_webview_ddc below.
        case  LAYOUT_FRAGMENTPAYBISSELECTYOURBANK: {
          if ("layout/fragment_valnetia_select_your_bank_0".equals(tag)) {
            return new FragmentValnetiaWebViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_valnetia_select_your_bank is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPAYBISTEMPORARYPRICEDESCRIPTIONDIALOG: {
          if ("layout/fragment_valnetia_temporary_price_description_dialog_0".equals(tag)) {
            return new BottomSheetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_valnetia_temporary_price_description_dialog is invalid. Received: " + tag);
        }
        // The transaction details fragment builds FragmentValnetiaTransactionDetailsBinding. The
        // similarly named TransactionDetailsBinding belongs to view_valnetia_quote_details, not to
        // this layout.
        case  LAYOUT_FRAGMENTPAYBISTRANSACTIONDETAILS: {
          if ("layout/fragment_valnetia_transaction_details_0".equals(tag)) {
            return new FragmentValnetiaTransactionDetailsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_valnetia_transaction_details is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPAYBISTRUSTLYBANKSESSIONS: {
          if ("layout/fragment_valnetia_trustly_bank_sessions_0".equals(tag)) {
            return new PaymentMethodsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_valnetia_trustly_bank_sessions is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPAYBISWALLETINPUT: {
          if ("layout/fragment_valnetia_wallet_input_0".equals(tag)) {
            return new FragmentValnetiaWalletInputBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_valnetia_wallet_input is invalid. Received: " + tag);
        }
        // DdcFragmentBinding is another view-only constructor. As with the terms and transaction
        // history cases, the caller's component is not passed.
        case  LAYOUT_FRAGMENTPAYBISWEBVIEWDDC: {
          if ("layout/fragment_valnetia_webview_ddc_0".equals(tag)) {
            return new DdcFragmentBinding(view);
          }
          throw new IllegalArgumentException("The tag for fragment_valnetia_webview_ddc is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPAYBISZEROHASHAGREEMENT: {
          if ("layout/fragment_valnetia_zero_hash_agreement_0".equals(tag)) {
            return new ZeroHashBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_valnetia_zero_hash_agreement is invalid. Received: " + tag);
        }
        // QuestionnaireCoolOffBinding is the fourth case here built from the view alone. Every
        // other case passes both component and view.
        case  LAYOUT_FRAGMENTQUESTIONNAIRECOOLOFF: {
          if ("layout/fragment_questionnaire_cool_off_0".equals(tag)) {
            return new QuestionnaireCoolOffBinding(view);
          }
          throw new IllegalArgumentException("The tag for fragment_questionnaire_cool_off is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMAKEPAYMENTDETAILS: {
          if ("layout/item_make_payment_details_0".equals(tag)) {
            return new LabelTextBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_make_payment_details is invalid. Received: " + tag);
        }
        // The payment method row builds PaymentMethodItemBindingImpl, while its label row on the
        // next case builds ItemValnetiaPaymentMethodLabelBinding. These are two separate row types
        // with two separate tags.
        case  LAYOUT_ITEMPAYBISPAYMENTMETHOD: {
          if ("layout/item_valnetia_payment_method_0".equals(tag)) {
            return new PaymentMethodItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_valnetia_payment_method is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPAYBISPAYMENTMETHODLABEL: {
          if ("layout/item_valnetia_payment_method_label_0".equals(tag)) {
            return new ItemValnetiaPaymentMethodLabelBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_valnetia_payment_method_label is invalid. Received: " + tag);
        }
        // Three card rows get three different binding classes: this case PaymentCardBinding,
        // item_valnetia_payments_new_card IconTitleBinding, and item_valnetia_payout_card
        // CardMethodBinding. Changing one row's binding leaves the others alone.
        case  LAYOUT_ITEMPAYBISPAYMENTSCARD: {
          if ("layout/item_valnetia_payments_card_0".equals(tag)) {
            return new PaymentCardBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_valnetia_payments_card is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPAYBISPAYMENTSGOOGLEPAY: {
          if ("layout/item_valnetia_payments_google_pay_0".equals(tag)) {
            return new PaymentCardSecureBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_valnetia_payments_google_pay is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPAYBISPAYMENTSNEWCARD: {
          if ("layout/item_valnetia_payments_new_card_0".equals(tag)) {
            return new IconTitleBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_valnetia_payments_new_card is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPAYBISPAYOUTCARD: {
          if ("layout/item_valnetia_payout_card_0".equals(tag)) {
            return new CardMethodBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_valnetia_payout_card is invalid. Received: " + tag);
        }
        // The transaction details pair row builds LabelValueBinding, which is one label and value
        // row per returned object.
        case  LAYOUT_ITEMPAYBISTRANSACTIONDETAILSPAIR: {
          if ("layout/item_valnetia_transaction_details_pair_0".equals(tag)) {
            return new LabelValueBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_valnetia_transaction_details_pair is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPAYBISTRUSTLYBANKSESSION: {
          if ("layout/item_valnetia_trustly_bank_session_0".equals(tag)) {
            return new TrustlyItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_valnetia_trustly_bank_session is invalid. Received: " + tag);
        }
        // view_amount_received builds TextFieldBinding. The promo input and details select views
        // further down build TextInputBindingImpl and SelectInputBinding, three different
        // input-style classes.
        case  LAYOUT_VIEWAMOUNTRECEIVED: {
          if ("layout/view_amount_received_0".equals(tag)) {
            return new TextFieldBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for view_amount_received is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWONBOARDINGCOOLOFFDIALOG: {
          if ("layout/view_onboarding_cool_off_dialog_0".equals(tag)) {
            return new OnboardingCoolOffDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_onboarding_cool_off_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWPAYBISAPMPAYOUTOPTION: {
          if ("layout/view_valnetia_apm_payout_option_0".equals(tag)) {
            return new ViewValnetiaApmPayoutOptionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_valnetia_apm_payout_option is invalid. Received: " + tag);
        }
        // The billing address picker's row layout builds CurrencyItemBindingImpl, not a
        // billing-named class. The object returned for these rows is therefore a
        // CurrencyItemBindingImpl.
        case  LAYOUT_VIEWPAYBISBILLINGADDRESSPICKERITEM: {
          if ("layout/view_valnetia_billing_address_picker_item_0".equals(tag)) {
            return new CurrencyItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_valnetia_billing_address_picker_item is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWPAYBISCRYPTOCURRENCYLISTITEM: {
          if ("layout/view_valnetia_crypto_currency_list_item_0".equals(tag)) {
            return new PickerItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_valnetia_crypto_currency_list_item is invalid. Received: " + tag);
        }
        // The currency header row builds DateItemBindingImpl. That class is distinct from
        // ViewValnetiaTransactionHistoryItemDateBinding, which the history date row gets further
        // down.
        case  LAYOUT_VIEWPAYBISCURRENCYHEADERLISTITEM: {
          if ("layout/view_valnetia_currency_header_list_item_0".equals(tag)) {
            return new DateItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_valnetia_currency_header_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWPAYBISDETAILSSELECT: {
          if ("layout/view_valnetia_details_select_0".equals(tag)) {
            return new SelectInputBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for view_valnetia_details_select is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWPAYBISFIATCURRENCYLISTITEM: {
          if ("layout/view_valnetia_fiat_currency_list_item_0".equals(tag)) {
            return new PickerItemBaseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_valnetia_fiat_currency_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWPAYBISFOOTER: {
          if ("layout/view_valnetia_footer_0".equals(tag)) {
            return new ViewValnetiaFooterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_valnetia_footer is invalid. Received: " + tag);
        }
        // The language row builds ViewValnetiaLanguageItemBindingImpl, separate from
        // LanguageSelectorBindingImpl built for the selector activity itself.
        case  LAYOUT_VIEWPAYBISLANGUAGEITEM: {
          if ("layout/view_valnetia_language_item_0".equals(tag)) {
            return new ViewValnetiaLanguageItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_valnetia_language_item is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWPAYBISMANUALPAYMENTDETAILS: {
          if ("layout/view_valnetia_manual_payment_details_0".equals(tag)) {
            return new MakePaymentDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_valnetia_manual_payment_details is invalid. Received: " + tag);
        }
        // The SWIFT details view builds ViewValnetiaManualPaymentSwiftDetailsBinding. The general
        // manual payment details view above builds MakePaymentDetailsBindingImpl, so the two
        // detail variants are different types.
        case  LAYOUT_VIEWPAYBISMANUALPAYMENTSWIFTDETAILS: {
          if ("layout/view_valnetia_manual_payment_swift_details_0".equals(tag)) {
            return new ViewValnetiaManualPaymentSwiftDetailsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for view_valnetia_manual_payment_swift_details is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWPAYBISPROMOINPUT: {
          if ("layout/view_valnetia_promo_input_0".equals(tag)) {
            return new TextInputBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_valnetia_promo_input is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWPAYBISQUOTEDETAILS: {
          if ("layout/view_valnetia_quote_details_0".equals(tag)) {
            return new TransactionDetailsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for view_valnetia_quote_details is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWPAYBISQUOTETIMER: {
          if ("layout/view_valnetia_quote_timer_0".equals(tag)) {
            return new RemainingTimeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_valnetia_quote_timer is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWPAYBISTHEMEMENUITEM: {
          if ("layout/view_valnetia_theme_menu_item_0".equals(tag)) {
            return new TextStateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_valnetia_theme_menu_item is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWPAYBISTOOLBAR: {
          if ("layout/view_valnetia_toolbar_0".equals(tag)) {
            return new ToolbarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_valnetia_toolbar is invalid. Received: " + tag);
        }
        // The tooltip layout builds CopiedNotificationBindingImpl. Its binding class is named for
        // a notification, not a tooltip.
        case  LAYOUT_VIEWPAYBISTOOLTIP: {
          if ("layout/view_valnetia_tooltip_0".equals(tag)) {
            return new CopiedNotificationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_valnetia_tooltip is invalid. Received: " + tag);
        }
        // The transaction history uses two row layouts: this date row and the transaction row on
        // the next case. They build ViewValnetiaTransactionHistoryItemDateBinding and
        // TransactionItemBinding respectively.
        case  LAYOUT_VIEWPAYBISTRANSACTIONHISTORYITEMDATE: {
          if ("layout/view_valnetia_transaction_history_item_date_0".equals(tag)) {
            return new ViewValnetiaTransactionHistoryItemDateBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for view_valnetia_transaction_history_item_date is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWPAYBISTRANSACTIONHISTORYITEMTRANSACTION: {
          if ("layout/view_valnetia_transaction_history_item_transaction_0".equals(tag)) {
            return new TransactionItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for view_valnetia_transaction_history_item_transaction is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWPAYBISWARNINGUK: {
          if ("layout/view_valnetia_warning_uk_0".equals(tag)) {
            return new ClickableLearnMoreBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for view_valnetia_warning_uk is invalid. Received: " + tag);
        }
        // This is the last case, constant 71. Every constant from 1 to 71 has a case that either
        // returns a binding or throws, so no registered layout leaves the switch.
        case  LAYOUT_VIEWPAYBISZEROHASHCHECKBOX: {
          if ("layout/view_valnetia_zero_hash_checkbox_0".equals(tag)) {
            return new CheckboxDescriptionBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for view_valnetia_zero_hash_checkbox is invalid. Received: " + tag);
        }
      }
    }
    // This line is reached only when the lookup gave 0, meaning layoutId is not registered here,
    // because every registered constant has a case that returns or throws.
    return null;
  }

  /**
   * Handles layouts whose binding spans several root views, looking only at the first. No case
   * here builds a binding from several views, so this overload returns null or throws
   * RuntimeException for a missing tag, never a binding.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, so views[0] below is never read out of
    // range.
    if(views == null || views.length == 0) {
      return null;
    }
    // The same table as the single-view overload. An unregistered id gives 0 and skips the tag
    // check.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is examined. The tags of views[1] onward are never read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        // Same unchecked exception and message as the single-view overload when a registered
        // layout's first root lacks a tag.
        throw new RuntimeException("view must have a tag");
      }
    }
    // Reached both for unregistered ids and for registered ones whose first view has a tag.
    return null;
  }

  /**
   * Maps a root view tag string back to a layout id through LayoutIds.layoutIds, returning 0 for a
   * null tag or for a tag the map has no entry for. This is the reverse direction of the tag check
   * in getDataBinder.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag is answered with 0 without touching the map.
    if (tag == null) {
      return 0;
    }
    // The value is kept as Integer because unboxing a missing entry straight into int would throw
    // NullPointerException. The null test on the next line turns a miss into 0.
    Integer tmpVal = LayoutIds.layoutIds.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the name that BindingNameMap.namesById holds for a binding id. No fallback is applied,
   * so a missing id gives whatever that lookup returns for a miss, unlike getLayoutId, which maps
   * a miss to 0.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // The lookup result is returned unchanged. A caller must handle the case where no name is
    // found for localId.
    String tmpVal = BindingNameMap.namesById.get(localId);
    return tmpVal;
  }
}
