/*
 * Holds a user's account profile as Gson decodes it from JSON. An outer object carries two nested
 * blocks: one of per-user settings and switches, and one of account-history flags and
 * withdrawal-restriction values. Each field binds to the JSON key in its @SerializedName, so the
 * Java name can change freely while the annotation string fixes the wire format. The types have no
 * logic: Gson fills fields by reflection without calling the setters, the getters read them back,
 * and all three classes implement Serializable so a whole profile can go through Java
 * serialization. Any key missing from the JSON leaves its field at the Java default, so false, 0
 * and null also stand for "not sent".
 */
package com.quarenia.trade.model.account;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Top-level container whose two blocks are separate objects, so either can be null on its own. For
 * example, input of {"preferences":{}} gives a PreferencesBean and a null tags field.
 */
public class UserProfile implements Serializable {

    /**
     * Stays null until Gson finds a "preferences" object or setPreferences is called. With
     * {"tags":{}} as input this field is still null while tags receives an empty block.
     */
    @SerializedName("preferences")
    private PreferencesBean preferences;
    /**
     * Null if "tags" is absent. An empty JSON object {} instead yields a TagsBean whose primitive
     * booleans are all false and whose boxed fields are null.
     */
    @SerializedName("tags")
    private TagsBean tags;

    /**
     * Returns the stored reference without copying, so edits through the returned object change
     * this profile. Callers chaining into it must check for null first.
     */
    public PreferencesBean getPreferences() {
        return preferences;
    }

    /**
     * Shares the stored object in the same way as getPreferences. getTags().isHadDeposited()
     * throws NullPointerException when the decoded JSON had no "tags" key.
     */
    public TagsBean getTags() {
        return tags;
    }

    /**
     * Replaces the whole block by reference and accepts null. With Gson's default settings, a null
     * block is left out when the profile is written back to JSON.
     */
    public void setPreferences(PreferencesBean preferences) {
        this.preferences = preferences;
    }

    /**
     * Stores the given object itself, so the caller and this profile share it afterwards; later
     * changes made by the caller are visible here.
     */
    public void setTags(TagsBean tags) {
        this.tags = tags;
    }

    /**
     * Flat bag of per-user settings: booleans for on/off choices, ints for numeric choices and
     * Strings for free values. No field is checked against another; for example, setting perpetual
     * to false leaves perpetualOrderConfirmation unchanged, so any such rule must live in calling
     * code. Any new field of a custom type must also be Serializable, or Java serialization of the
     * profile throws NotSerializableException.
     */
    public static class PreferencesBean implements Serializable {

        /**
         * Null when the key is missing. An empty string from the server is a distinct value and is
         * kept as is, not turned into null.
         */
        @SerializedName("anti_phishing_code")
        private String antiPhishingCode;
        @SerializedName("opening_account_profit_loss")
        private boolean openingAccountProfitLoss;
        @SerializedName("opening_onchain_trade_function")
        private boolean openingOnchainTradeFunction;
        @SerializedName("opening_onchain_rwa_function")
        private boolean openingOnchainRwaFunction;
        /**
         * Raw integer from the server with no mapping applied here. A missing key and an explicit
         * 0 both read back as 0, so 0 alone cannot tell "not set" from a real choice.
         */
        @SerializedName("currency")
        private int currency;
        /**
         * Kept verbatim as a string and not checked against any fixed set of values; null when
         * absent.
         */
        @SerializedName("two_fa_type")
        private String twoFaType;
        /**
         * The Java name and the JSON key differ in spelling. Payload matching must use the
         * annotation string, while the getter and setter follow the Java name
         * (isOnlyAllowAmsVerification).
         */
        @SerializedName("only_allow_sms_verification")
        private boolean onlyAllowAmsVerification;
        @SerializedName("allows_announcement_app")
        private boolean allowsAnnouncementApp;
        @SerializedName("allows_announcement_emails")
        private boolean allowsAnnouncementEmail;
        @SerializedName("allows_activity_app")
        private boolean allowsActivityApp;
        @SerializedName("allows_activity_emails")
        private boolean allowsActivityEmail;
        @SerializedName("allows_blog_app")
        private boolean allowsBlogApp;
        @SerializedName("allows_blog_emails")
        private boolean allowsBlogEmail;
        @SerializedName("allows_announcement_navigation")
        private boolean allowsAnnouncementNavigation;
        @SerializedName("perpetual")
        private boolean perpetual;
        @SerializedName("order_confirmation")
        private boolean orderConfirmation;
        @SerializedName("perpetual_order_confirmation")
        private boolean perpetualOrderConfirmation;
        @SerializedName("cet_discount")
        private boolean cetDiscount;
        @SerializedName("margin")
        private boolean margin;
        @SerializedName("auto_put_margin_loan_order")
        private boolean autoPutMarginLoanOrder;
        @SerializedName("auto_flat_margin_loan_order")
        private boolean autoFlatMarginLoanOrder;
        @SerializedName("finish_margin_tutorial_question")
        private boolean finishMarginTutorialQuestion;
        /**
         * Held as an int, not a boolean, so it can carry more than two states. Any value,
         * including negatives, round-trips unchanged, so tests against it should compare with the
         * exact expected number rather than treat non-zero as true.
         */
        @SerializedName("settle_switch")
        private int settleSwitch;
        @SerializedName("finish_perpetual_tutorial_question")
        private boolean finishPerpetualTutorialQuestion;
        /**
         * Free-form string passed through unchanged; null when the server omits it, so string
         * comparisons should put the constant first or check for null.
         */
        @SerializedName("perpetual_pricing_basis")
        private String perpetualPricingBasis;
        /**
         * A day count held as an int. An explicit 0 and an absent key give the same 0, and
         * negative numbers are stored without complaint.
         */
        @SerializedName("perpetual_dormancy_days")
        private int perpetualDormancyDays;
        @SerializedName("view_quarenia_protocol")
        private boolean viewQuareNiaProtocol;
        @SerializedName("view_comment_user_agreement")
        private boolean viewCommentUserAgreement;
        @SerializedName("view_comment_user_tos")
        private boolean viewCommentUserTos;
        @SerializedName("app_payment_received_notice")
        private boolean appPaymentReceivedNotice;
        @SerializedName("user_info_confirmed_for_comment")
        private boolean userInfoConfirmedForComment;
        @SerializedName("app_deposit_notice")
        private boolean appDepositNotice;
        @SerializedName("app_withdrawal_notice")
        private boolean appWithdrawalNotice;
        /**
         * Unlike the Java name, the JSON key keeps the app_ prefix. The accessors are
         * isDepositWithdrawalNotice and setDepositWithdrawalNotice, so searching by JSON key will
         * not find them.
         */
        @SerializedName("app_deposit_withdrawal_notice")
        private boolean depositWithdrawalNotice;
        @SerializedName("app_manager_receive_big_customer_message_notice")
        private boolean appManagerReceiveBigCustomerMessageNotice;
        @SerializedName("app_big_customer_notice")
        private boolean appBigCustomerNotice;
        @SerializedName("app_big_customer_manager_notice")
        private boolean appBigCustomerManagerNotice;
        @SerializedName("app_big_customer_receive_manager_message_notice")
        private boolean appBigCustomerReceiveManagerMessageNotice;
        @SerializedName("app_reward_center_notice")
        private boolean appRewardCenterNotice;
        @SerializedName("app_information_notice")
        private boolean appInformationNotice;
        /**
         * Several of the following Java names also drop the app_ prefix that their keys carry. Use
         * the annotation strings, not the field names, when matching server payloads.
         */
        @SerializedName("app_spot_limit_order_notice")
        private boolean spotLimitOrderNotice;
        @SerializedName("app_spot_stop_order_notice")
        private boolean spotStopOrderNotice;
        @SerializedName("app_perpetual_limit_order_notice")
        private boolean perpetualLimitOrderNotice;
        @SerializedName("app_perpetual_stop_order_notice")
        private boolean perpetualStopOrderNotice;
        @SerializedName("app_spot_grid_stop_loss_notice")
        private boolean spotGridStopLossNotice;
        @SerializedName("app_spot_grid_take_profit_notice")
        private boolean spotGridTakeProfitNotice;
        @SerializedName("app_spot_grid_exceed_price_notice")
        private boolean spotGridExceedPriceNotice;
        @SerializedName("app_favorite_asset_notice")
        private boolean favoriteAssetNotice;
        @SerializedName("app_holding_asset_notice")
        private boolean holdingAssetNotice;
        @SerializedName("app_new_asset_rise_notice")
        private boolean appNewAssetRiseNotice;
        @SerializedName("app_perpetual_profit_loss_notice")
        private boolean perpetualProfitLossNotice;
        @SerializedName("app_asset_level_break_notice")
        private boolean appAssetLevelBreakNotice;
        @SerializedName("app_perpetual_new_asset_notice")
        private boolean appPerpetualNewAssetNotice;
        @SerializedName("app_spot_margin_prediction_new_asset_notice")
        private boolean appSpotMarginPredictionNewAssetNotice;
        @SerializedName("app_comment_message_at_notice")
        private boolean appCommentMessageAtNotice;
        @SerializedName("app_comment_message_reply_notice")
        private boolean appCommentMessageReplyNotice;
        @SerializedName("app_comment_message_up_notice")
        private boolean appCommentMessageUpNotice;
        @SerializedName("app_comment_message_tip_notice")
        private boolean appCommentMessageTipNotice;
        @SerializedName("app_product_new_notice")
        private boolean appProductNewNotice;
        @SerializedName("app_auto_invest_profit_arrive_notice")
        private boolean autoInvestProfitArriveNotice;

        /**
         * Returns null when no code was received. Display code should handle that case instead of
         * printing the literal "null".
         */
        public String getAntiPhishingCode() {
            return antiPhishingCode;
        }

        /**
         * Returns 0 both for an explicit 0 and for a missing key. See the field for why that value
         * alone is ambiguous.
         */
        public int getCurrency() {
            return currency;
        }

        public int getPerpetualDormancyDays() {
            return perpetualDormancyDays;
        }

        public String getPerpetualPricingBasis() {
            return perpetualPricingBasis;
        }

        public int getSettleSwitch() {
            return settleSwitch;
        }

        public String getTwoFaType() {
            return twoFaType;
        }

        public boolean isAllowsActivityApp() {
            return allowsActivityApp;
        }

        public boolean isAllowsActivityEmail() {
            return allowsActivityEmail;
        }

        public boolean isAllowsAnnouncementApp() {
            return allowsAnnouncementApp;
        }

        public boolean isAllowsAnnouncementEmail() {
            return allowsAnnouncementEmail;
        }

        public boolean isAllowsAnnouncementNavigation() {
            return allowsAnnouncementNavigation;
        }

        public boolean isAllowsBlogApp() {
            return allowsBlogApp;
        }

        public boolean isAllowsBlogEmail() {
            return allowsBlogEmail;
        }

        public boolean isAppAssetLevelBreakNotice() {
            return appAssetLevelBreakNotice;
        }

        public boolean isAppBigCustomerReceiveManagerMessageNotice() {
            return appBigCustomerReceiveManagerMessageNotice;
        }

        public boolean isAppCommentMessageAtNotice() {
            return appCommentMessageAtNotice;
        }

        public boolean isAppCommentMessageReplyNotice() {
            return appCommentMessageReplyNotice;
        }

        public boolean isAppCommentMessageTipNotice() {
            return appCommentMessageTipNotice;
        }

        public boolean isAppCommentMessageUpNotice() {
            return appCommentMessageUpNotice;
        }

        public boolean isAppDepositNotice() {
            return appDepositNotice;
        }

        public boolean isAppInformationNotice() {
            return appInformationNotice;
        }

        public boolean isAppManagerReceiveBigCustomerMessageNotice() {
            return appManagerReceiveBigCustomerMessageNotice;
        }

        public boolean isAppNewAssetRiseNotice() {
            return appNewAssetRiseNotice;
        }

        public boolean isAppPaymentReceivedNotice() {
            return appPaymentReceivedNotice;
        }

        public boolean isAppPerpetualNewAssetNotice() {
            return appPerpetualNewAssetNotice;
        }

        public boolean isAppProductNewNotice() {
            return appProductNewNotice;
        }

        public boolean isAppRewardCenterNotice() {
            return appRewardCenterNotice;
        }

        public boolean isAppSpotMarginPredictionNewAssetNotice() {
            return appSpotMarginPredictionNewAssetNotice;
        }

        public boolean isAppWithdrawalNotice() {
            return appWithdrawalNotice;
        }

        public boolean isAutoFlatMarginLoanOrder() {
            return autoFlatMarginLoanOrder;
        }

        public boolean isAutoInvestProfitArriveNotice() {
            return autoInvestProfitArriveNotice;
        }

        public boolean isAutoPutMarginLoanOrder() {
            return autoPutMarginLoanOrder;
        }

        public boolean isCetDiscount() {
            return cetDiscount;
        }

        public boolean isDepositWithdrawalNotice() {
            return depositWithdrawalNotice;
        }

        public boolean isFavoriteAssetNotice() {
            return favoriteAssetNotice;
        }

        public boolean isFinishMarginTutorialQuestion() {
            return finishMarginTutorialQuestion;
        }

        public boolean isFinishPerpetualTutorialQuestion() {
            return finishPerpetualTutorialQuestion;
        }

        public boolean isHoldingAssetNotice() {
            return holdingAssetNotice;
        }

        public boolean isMargin() {
            return margin;
        }

        public boolean isOnlyAllowAmsVerification() {
            return onlyAllowAmsVerification;
        }

        public boolean isOpeningAccountProfitLoss() {
            return openingAccountProfitLoss;
        }

        public boolean isOpeningOnchainRwaFunction() {
            return openingOnchainRwaFunction;
        }

        public boolean isOpeningOnchainTradeFunction() {
            return openingOnchainTradeFunction;
        }

        public boolean isOrderConfirmation() {
            return orderConfirmation;
        }

        public boolean isPerpetual() {
            return perpetual;
        }

        public boolean isPerpetualLimitOrderNotice() {
            return perpetualLimitOrderNotice;
        }

        public boolean isPerpetualOrderConfirmation() {
            return perpetualOrderConfirmation;
        }

        public boolean isPerpetualProfitLossNotice() {
            return perpetualProfitLossNotice;
        }

        public boolean isPerpetualStopOrderNotice() {
            return perpetualStopOrderNotice;
        }

        public boolean isSpotGridExceedPriceNotice() {
            return spotGridExceedPriceNotice;
        }

        public boolean isSpotGridStopLossNotice() {
            return spotGridStopLossNotice;
        }

        public boolean isSpotGridTakeProfitNotice() {
            return spotGridTakeProfitNotice;
        }

        public boolean isSpotLimitOrderNotice() {
            return spotLimitOrderNotice;
        }

        public boolean isSpotStopOrderNotice() {
            return spotStopOrderNotice;
        }

        public boolean isUserInfoConfirmedForComment() {
            return userInfoConfirmedForComment;
        }

        public boolean isViewQuareNiaProtocol() {
            return viewQuareNiaProtocol;
        }

        public boolean isViewCommentUserAgreement() {
            return viewCommentUserAgreement;
        }

        public boolean isViewCommentUserTos() {
            return viewCommentUserTos;
        }

        /**
         * Setters only change this in-memory copy; nothing in this class sends the change
         * anywhere. Because Gson writes fields directly, logic added to a setter would not run
         * during decoding.
         */
        public void setAllowsActivityApp(boolean allowsActivityApp) {
            this.allowsActivityApp = allowsActivityApp;
        }

        public void setAllowsActivityEmail(boolean allowsActivityEmail) {
            this.allowsActivityEmail = allowsActivityEmail;
        }

        public void setAllowsAnnouncementApp(boolean allowsAnnouncementApp) {
            this.allowsAnnouncementApp = allowsAnnouncementApp;
        }

        public void setAllowsAnnouncementEmail(boolean allowsAnnouncementEmail) {
            this.allowsAnnouncementEmail = allowsAnnouncementEmail;
        }

        public void setAllowsAnnouncementNavigation(boolean allowsAnnouncementNavigation) {
            this.allowsAnnouncementNavigation = allowsAnnouncementNavigation;
        }

        public void setAllowsBlogApp(boolean allowsBlogApp) {
            this.allowsBlogApp = allowsBlogApp;
        }

        public void setAllowsBlogEmail(boolean allowsBlogEmail) {
            this.allowsBlogEmail = allowsBlogEmail;
        }

        /**
         * Stores null, empty or any other string without validation.
         */
        public void setAntiPhishingCode(String antiPhishingCode) {
            this.antiPhishingCode = antiPhishingCode;
        }

        public void setAppAssetLevelBreakNotice(boolean appAssetLevelBreakNotice) {
            this.appAssetLevelBreakNotice = appAssetLevelBreakNotice;
        }

        public void setAppBigCustomerReceiveManagerMessageNotice(boolean appBigCustomerReceiveManagerMessageNotice) {
            this.appBigCustomerReceiveManagerMessageNotice = appBigCustomerReceiveManagerMessageNotice;
        }

        public void setAppCommentMessageAtNotice(boolean appCommentMessageAtNotice) {
            this.appCommentMessageAtNotice = appCommentMessageAtNotice;
        }

        public void setAppCommentMessageReplyNotice(boolean appCommentMessageReplyNotice) {
            this.appCommentMessageReplyNotice = appCommentMessageReplyNotice;
        }

        public void setAppCommentMessageTipNotice(boolean appCommentMessageTipNotice) {
            this.appCommentMessageTipNotice = appCommentMessageTipNotice;
        }

        public void setAppCommentMessageUpNotice(boolean appCommentMessageUpNotice) {
            this.appCommentMessageUpNotice = appCommentMessageUpNotice;
        }

        public void setAppDepositNotice(boolean appDepositNotice) {
            this.appDepositNotice = appDepositNotice;
        }

        public void setAppInformationNotice(boolean appInformationNotice) {
            this.appInformationNotice = appInformationNotice;
        }

        public void setAppManagerReceiveBigCustomerMessageNotice(boolean appManagerReceiveBigCustomerMessageNotice) {
            this.appManagerReceiveBigCustomerMessageNotice = appManagerReceiveBigCustomerMessageNotice;
        }

        public void setAppNewAssetRiseNotice(boolean appNewAssetRiseNotice) {
            this.appNewAssetRiseNotice = appNewAssetRiseNotice;
        }

        public void setAppPaymentReceivedNotice(boolean appPaymentReceivedNotice) {
            this.appPaymentReceivedNotice = appPaymentReceivedNotice;
        }

        public void setAppPerpetualNewAssetNotice(boolean appPerpetualNewAssetNotice) {
            this.appPerpetualNewAssetNotice = appPerpetualNewAssetNotice;
        }

        public void setAppProductNewNotice(boolean appProductNewNotice) {
            this.appProductNewNotice = appProductNewNotice;
        }

        public void setAppRewardCenterNotice(boolean appRewardCenterNotice) {
            this.appRewardCenterNotice = appRewardCenterNotice;
        }

        public void setAppSpotMarginPredictionNewAssetNotice(boolean appSpotMarginPredictionNewAssetNotice) {
            this.appSpotMarginPredictionNewAssetNotice = appSpotMarginPredictionNewAssetNotice;
        }

        public void setAppWithdrawalNotice(boolean appWithdrawalNotice) {
            this.appWithdrawalNotice = appWithdrawalNotice;
        }

        public void setAutoFlatMarginLoanOrder(boolean autoFlatMarginLoanOrder) {
            this.autoFlatMarginLoanOrder = autoFlatMarginLoanOrder;
        }

        public void setAutoInvestProfitArriveNotice(boolean autoInvestProfitArriveNotice) {
            this.autoInvestProfitArriveNotice = autoInvestProfitArriveNotice;
        }

        public void setAutoPutMarginLoanOrder(boolean autoPutMarginLoanOrder) {
            this.autoPutMarginLoanOrder = autoPutMarginLoanOrder;
        }

        public void setCetDiscount(boolean cetDiscount) {
            this.cetDiscount = cetDiscount;
        }

        /**
         * No range check is made; any int, including negatives, is stored as given.
         */
        public void setCurrency(int currency) {
            this.currency = currency;
        }

        public void setDepositWithdrawalNotice(boolean depositWithdrawalNotice) {
            this.depositWithdrawalNotice = depositWithdrawalNotice;
        }

        public void setFavoriteAssetNotice(boolean favoriteAssetNotice) {
            this.favoriteAssetNotice = favoriteAssetNotice;
        }

        public void setFinishMarginTutorialQuestion(boolean finishMarginTutorialQuestion) {
            this.finishMarginTutorialQuestion = finishMarginTutorialQuestion;
        }

        public void setFinishPerpetualTutorialQuestion(boolean finishPerpetualTutorialQuestion) {
            this.finishPerpetualTutorialQuestion = finishPerpetualTutorialQuestion;
        }

        public void setHoldingAssetNotice(boolean holdingAssetNotice) {
            this.holdingAssetNotice = holdingAssetNotice;
        }

        public void setMargin(boolean margin) {
            this.margin = margin;
        }

        public void setOnlyAllowAmsVerification(boolean onlyAllowAmsVerification) {
            this.onlyAllowAmsVerification = onlyAllowAmsVerification;
        }

        public void setOpeningAccountProfitLoss(boolean openingAccountProfitLoss) {
            this.openingAccountProfitLoss = openingAccountProfitLoss;
        }

        public void setOpeningOnchainRwaFunction(boolean openingOnchainRwaFunction) {
            this.openingOnchainRwaFunction = openingOnchainRwaFunction;
        }

        public void setOpeningOnchainTradeFunction(boolean openingOnchainTradeFunction) {
            this.openingOnchainTradeFunction = openingOnchainTradeFunction;
        }

        public void setOrderConfirmation(boolean orderConfirmation) {
            this.orderConfirmation = orderConfirmation;
        }

        public void setPerpetual(boolean perpetual) {
            this.perpetual = perpetual;
        }

        /**
         * Negative or zero day counts are stored as given. Callers that need a positive count must
         * check it themselves.
         */
        public void setPerpetualDormancyDays(int perpetualDormancyDays) {
            this.perpetualDormancyDays = perpetualDormancyDays;
        }

        public void setPerpetualLimitOrderNotice(boolean perpetualLimitOrderNotice) {
            this.perpetualLimitOrderNotice = perpetualLimitOrderNotice;
        }

        public void setPerpetualOrderConfirmation(boolean perpetualOrderConfirmation) {
            this.perpetualOrderConfirmation = perpetualOrderConfirmation;
        }

        public void setPerpetualPricingBasis(String perpetualPricingBasis) {
            this.perpetualPricingBasis = perpetualPricingBasis;
        }

        public void setPerpetualProfitLossNotice(boolean perpetualProfitLossNotice) {
            this.perpetualProfitLossNotice = perpetualProfitLossNotice;
        }

        public void setPerpetualStopOrderNotice(boolean perpetualStopOrderNotice) {
            this.perpetualStopOrderNotice = perpetualStopOrderNotice;
        }

        /**
         * Stores any int. Because the field is not a boolean, toggling it means choosing the exact
         * number to write.
         */
        public void setSettleSwitch(int settleSwitch) {
            this.settleSwitch = settleSwitch;
        }

        public void setSpotGridExceedPriceNotice(boolean spotGridExceedPriceNotice) {
            this.spotGridExceedPriceNotice = spotGridExceedPriceNotice;
        }

        public void setSpotGridStopLossNotice(boolean spotGridStopLossNotice) {
            this.spotGridStopLossNotice = spotGridStopLossNotice;
        }

        public void setSpotGridTakeProfitNotice(boolean spotGridTakeProfitNotice) {
            this.spotGridTakeProfitNotice = spotGridTakeProfitNotice;
        }

        public void setSpotLimitOrderNotice(boolean spotLimitOrderNotice) {
            this.spotLimitOrderNotice = spotLimitOrderNotice;
        }

        public void setSpotStopOrderNotice(boolean spotStopOrderNotice) {
            this.spotStopOrderNotice = spotStopOrderNotice;
        }

        /**
         * Accepts null, which Gson then leaves out of its output under default settings.
         */
        public void setTwoFaType(String twoFaType) {
            this.twoFaType = twoFaType;
        }

        public void setUserInfoConfirmedForComment(boolean userInfoConfirmedForComment) {
            this.userInfoConfirmedForComment = userInfoConfirmedForComment;
        }

        public void setViewQuareNiaProtocol(boolean viewQuareNiaProtocol) {
            this.viewQuareNiaProtocol = viewQuareNiaProtocol;
        }

        public void setViewCommentUserAgreement(boolean viewCommentUserAgreement) {
            this.viewCommentUserAgreement = viewCommentUserAgreement;
        }

        public void setViewCommentUserTos(boolean viewCommentUserTos) {
            this.viewCommentUserTos = viewCommentUserTos;
        }
    }

    /**
     * Account-history markers and withdrawal-restriction values. Most fields are primitive
     * booleans that default to false. hadP2pBuy and the two withdrawal values are boxed, so for
     * them null records that nothing was sent, which is distinct from false or any number.
     */
    public static class TagsBean implements Serializable {

        @SerializedName("had_deposited")
        private boolean hadDeposited;
        @SerializedName("had_spot_trade")
        private boolean hadSpotTrade;
        @SerializedName("had_perpetual_trade")
        private boolean hadPerpetualTrade;
        /**
         * The JSON key and the Java name differ. The value under "had_exchange_trade" is what
         * isHadSwapTrade returns and setHadSwapTrade writes.
         */
        @SerializedName("had_exchange_trade")
        private boolean hadSwapTrade;
        @SerializedName("had_future_trade")
        private boolean hadFutureTrade;
        /**
         * Holds three states: TRUE, FALSE, or null when the key is missing or sent as JSON null.
         */
        @SerializedName("had_p2p_buy")
        private Boolean hadP2pBuy;
        @SerializedName("had_kyc_verified")
        private boolean hadKycVerified;
        /**
         * Stored as received, with no conversion and no comparison to the current time anywhere in
         * this class. Null means the server sent no value under this key.
         */
        @SerializedName("withdrawal_disabled_after_security_reset_until")
        private Long withdrawalDisabledAfterSecurityReset;
        /**
         * Handled like the field above, but under its own key for the withdraw password reset. The
         * two values are independent, and either one can be null while the other is set.
         */
        @SerializedName("withdrawal_disabled_after_withdraw_password_reset_until")
        private Long withdrawalDisabledAfterWithdrawPasswordReset;
        /**
         * Raw string, null when absent; no set of allowed values is enforced here.
         */
        @SerializedName("last_updated_security_reset_type")
        private String lastUpdatedSecurityResetType;

        public String getLastUpdatedSecurityResetType() {
            return lastUpdatedSecurityResetType;
        }

        /**
         * May return null. Assigning the result straight to a long unboxes it and throws
         * NullPointerException.
         */
        public Long getWithdrawalDisabledAfterSecurityReset() {
            return withdrawalDisabledAfterSecurityReset;
        }

        /**
         * Same null case as the previous getter, and independent of it.
         */
        public Long getWithdrawalDisabledAfterWithdrawPasswordReset() {
            return withdrawalDisabledAfterWithdrawPasswordReset;
        }

        public boolean isHadDeposited() {
            return hadDeposited;
        }

        public boolean isHadFutureTrade() {
            return hadFutureTrade;
        }

        public boolean isHadKycVerified() {
            return hadKycVerified;
        }

        /**
         * Named with an is prefix but returns a boxed Boolean. Writing if (tags.isHadP2pBuy())
         * unboxes the value and throws NullPointerException when it is null.
         * Boolean.TRUE.equals(tags.isHadP2pBuy()) treats null as false instead.
         */
        public Boolean isHadP2pBuy() {
            return hadP2pBuy;
        }

        public boolean isHadPerpetualTrade() {
            return hadPerpetualTrade;
        }

        public boolean isHadSpotTrade() {
            return hadSpotTrade;
        }

        /**
         * Returns the value decoded from "had_exchange_trade".
         */
        public boolean isHadSwapTrade() {
            return hadSwapTrade;
        }

        /**
         * Primitive setters like this one cannot express "unknown". Once set, false looks the same
         * as a flag the server never sent.
         */
        public void setHadDeposited(boolean hadDeposited) {
            this.hadDeposited = hadDeposited;
        }

        public void setHadFutureTrade(boolean hadFutureTrade) {
            this.hadFutureTrade = hadFutureTrade;
        }

        public void setHadKycVerified(boolean hadKycVerified) {
            this.hadKycVerified = hadKycVerified;
        }

        /**
         * Passing null returns the flag to its unknown state. With Gson's default settings, the
         * key is then left out when the profile is written back to JSON.
         */
        public void setHadP2pBuy(Boolean hadP2pBuy) {
            this.hadP2pBuy = hadP2pBuy;
        }

        public void setHadPerpetualTrade(boolean hadPerpetualTrade) {
            this.hadPerpetualTrade = hadPerpetualTrade;
        }

        public void setHadSpotTrade(boolean hadSpotTrade) {
            this.hadSpotTrade = hadSpotTrade;
        }

        public void setHadSwapTrade(boolean hadSwapTrade) {
            this.hadSwapTrade = hadSwapTrade;
        }

        public void setLastUpdatedSecurityResetType(String lastUpdatedSecurityResetType) {
            this.lastUpdatedSecurityResetType = lastUpdatedSecurityResetType;
        }

        /**
         * Accepts null to clear the value. No check is made against the password-reset value or
         * the current time.
         */
        public void setWithdrawalDisabledAfterSecurityReset(Long withdrawalDisabledAfterSecurityReset) {
            this.withdrawalDisabledAfterSecurityReset = withdrawalDisabledAfterSecurityReset;
        }

        public void setWithdrawalDisabledAfterWithdrawPasswordReset(Long withdrawalDisabledAfterWithdrawPasswordReset) {
            this.withdrawalDisabledAfterWithdrawPasswordReset = withdrawalDisabledAfterWithdrawPasswordReset;
        }

    }
}
