/*
 * Holds the web page addresses the app opens, each built by appending a path to
 * ServerUrls.webHost. As interface fields they are implicitly public, static and final, so each
 * string is built once when the interface is initialized, and later changes to webHost do not
 * reach them. Entries with %s or %1$s-style markers are templates for String.format, which inserts
 * arguments as given without URL-encoding them. Entries without markers are used as they are.
 */
package com.quarenia.trade.base.link;

import com.quarenia.trade.base.server.ServerUrls;

/**
 * Web page URLs opened in the app
 */
public interface LinkUrls {

    /**
     * Both about pages share the /aboutus prefix; the contact page is one path segment below it.
     */
    String aboutUs = ServerUrls.webHost + "/aboutus";
    String aboutUsContact = ServerUrls.webHost + "/aboutus/contact";

    // service agreement
    String service = ServerUrls.webHost + "/service";
    String privacy = ServerUrls.webHost + "/privacy";

    // Message details (Argument: ID)
    String messageDetail = ServerUrls.webHost + "/messages/detail?id=%s";
    // help
    String help = ServerUrls.webHost + "/help";

    // Crypto Trade
    String tradeCryptoPage = ServerUrls.webHost + "/trade-crypto/%1$s-%2$s-%3$s-%4$s";

    /**
     * Help articles are addressed by numeric id under /help/sections/articles/; the field name
     * carries the same id as the path, so the two should be changed together.
     */
    String helpArticle360006124733 = ServerUrls.webHost + "/help/sections/articles/360006124733";

    // Multiple main account information page
    String multipleAccountInfo = ServerUrls.webHost + "/my/info/basic/multiple";

    /**
     * Resolves to the same path as helpArticleSecurityTips further down; they are separate fields,
     * so editing one leaves the other unchanged.
     */
    String helpArticleSecurityGuide = ServerUrls.webHost + "/help/sections/articles/900005299823";

    // Stake Mining
    String stakeMining = ServerUrls.webHost + "/activity/mining/stake/";

    // AMM Mining
    String ammMining = ServerUrls.webHost + "/activity/mining/amm/";

    String financial = ServerUrls.webHost + "/financial";

    String amm = ServerUrls.webHost + "/amm";

    /**
     * Ends with an empty market= parameter and has no format marker, so the caller appends the
     * market directly: perpetualCalculator + "BTCUSDT" gives webHost +
     * "/mobile/perpetual/calculator?market=BTCUSDT".
     */
    String perpetualCalculator = ServerUrls.webHost + "/mobile/perpetual/calculator?market=";

    /**
     * The four reset pages take no arguments and differ only in the last path segment under
     * /account/.
     */
    String resetEmailPage = ServerUrls.webHost + "/account/reset-email";
    String resetMobilePage = ServerUrls.webHost + "/account/reset-mobile";
    String resetTotpPage = ServerUrls.webHost + "/account/reset-totp";
    String resetPasskeysPage = ServerUrls.webHost + "/account/reset-passkeys";

    /**
     * Takes two positional arguments: String.format(profitLossPage, "BTCUSDT", "spot") gives
     * webHost + "/mobile/exchange/profit-loss?market=BTCUSDT&type=spot".
     */
    String profitLossPage = ServerUrls.webHost + "/mobile/exchange/profit-loss?market=%1$s&type=%2$s";
    String dealStatPage = ServerUrls.webHost + "/mobile/deal-stat?market=%1$s";

    String assetAnalysisPage = ServerUrls.webHost + "/mobile/asset/analysis?type=%1$s";

    // Blog
    String blog = ServerUrls.webHost + "/blog";

    // perpetual guide video page
    String perpetualGuideVideo = ServerUrls.webHost + "/mobile/perpetual/guide/video";

    /**
     * Same path as helpArticleGuide5383848749465 below; both are kept as separate constants.
     */
    String helpArticleVideo5383848749465 = ServerUrls.webHost + "/help/sections/articles/5383848749465";

    String helpArticle360035659654 = ServerUrls.webHost + "/help/sections/articles/360035659654";

    String helpArticle360008540573 = ServerUrls.webHost + "/help/sections/articles/360008540573";

    String helpArticle8970062348953 = ServerUrls.webHost + "/help/sections/articles/8970062348953";

    String helpArticle5021395848857 = ServerUrls.webHost + "/help/sections/articles/5021395848857";

    /**
     * Both futures market pages take the market as their only argument, placed in the market query
     * parameter.
     */
    String marketInfoPage = ServerUrls.webHost + "/futures/marketinfo/info?market=%1$s";
    String fundRatePage = ServerUrls.webHost + "/futures/marketinfo/fund-rate?market=%1$s";

    String tradeRank = ServerUrls.webHost + "/activity/trade-rank";
    /**
     * The argument becomes the last path segment: formatting with "12" gives webHost +
     * "/activity/trade-rank/12".
     */
    String tradeRankDetail = ServerUrls.webHost + "/activity/trade-rank/%1$s";

    // Reward center
    String rewardCenter = ServerUrls.webHost + "/reward-center";

    String depositActivity = ServerUrls.webHost + "/activity/deposit";
    /**
     * Like tradeRankDetail, the argument is appended as a path segment, here after
     * /activity/deposit/.
     */
    String depositActivityDetail = ServerUrls.webHost + "/activity/deposit/%1$s";

    String airdropActivity = ServerUrls.webHost + "/activity/airdrop";

    String mining = ServerUrls.webHost + "/mining";

    String voucher = ServerUrls.webHost + "/voucher";

    /**
     * Help sections put the id straight after /help/sections/, without the articles segment used
     * by the article links.
     */
    String helpSection900000535366 = ServerUrls.webHost + "/help/sections/900000535366";

    /**
     * Unlike the id-only article links, this path has a readable slug after the id;
     * helpArticle360006124193 below holds the same id without it.
     */
    String faqAboutDeposit = ServerUrls.webHost + "/help/sections/articles/360006124193-FAQ-About-Deposit";

    String helpArticle360032420673 = ServerUrls.webHost + "/help/sections/articles/360032420673";
    String helpArticle360025298773 = ServerUrls.webHost + "/help/sections/articles/360025298773";

    String officialVerification = ServerUrls.webHost + "/official-verification";

    String futuresTopic = ServerUrls.webHost + "/futures/topic";
    /**
     * Same path as futuresTopic with a /mobile prefix in front.
     */
    String mobileFuturesTopic = ServerUrls.webHost + "/mobile/futures/topic";

    String helpArticle16034465575193 = ServerUrls.webHost + "/help/sections/articles/16034465575193";

    String helpArticle360006124193 = ServerUrls.webHost + "/help/sections/articles/360006124193";

    //Email clicked to receive CBox
    String emailReceiveCBox = ServerUrls.webHost + "/c-box/email-receive?id=%1$s&refer_code=%2$s&s=%3$s&channel=%4$s";

    /**
     * Takes four positional arguments in the order refer_code, s, code, channel, while the email
     * variant above takes id, refer_code, s, channel.
     */
    String cBox = ServerUrls.webHost + "/c-box?refer_code=%1$s&s=%2$s&code=%3$s&channel=%4$s";

    String helpArticleGuide5383848749465 = ServerUrls.webHost + "/help/sections/articles/5383848749465";

    // Strategy protocol
    String strategyProtocol = ServerUrls.webHost + "/assets/protocol/strategy/index.html";

    String helpSection15341776055321 = ServerUrls.webHost + "/help/sections/15341776055321";

    /**
     * Video player page with four query values in the order url, poster, subtitle, srclang; the
     * URLs go in unencoded, so a raw & or ? inside them would split or change the query.
     */
    String appVideoPlayWithSubtitle = ServerUrls.webHost + "/assets/app-video-play.html?url=%1$s&poster=%2$s&subtitle=%3$s&srclang=%4$s";

    /**
     * Same player page with only the url argument and no subtitle track.
     */
    String appVideoPlay = ServerUrls.webHost + "/assets/app-video-play.html?url=%1$s";

    String exchangeGuideExam = ServerUrls.webHost + "/mobile/exchange/guide/exam";

    String futuresGuideExam = ServerUrls.webHost + "/mobile/futures/guide/exam";

    String helpArticle16363518564761 = ServerUrls.webHost + "/help/sections/articles/16363518564761";

    String marginIndexPrice = ServerUrls.webHost + "/exchange/margin/index-price?market=%1$s";

    String newsFeed = ServerUrls.webHost + "/mobile/feed/news/%1$s";

    /**
     * Both article feed templates use the first argument as the last path segment and differ only
     * in whether the second is sent as type or as coin.
     */
    String articleFeedWithType = ServerUrls.webHost + "/mobile/feed/article/%1$s?type=%2$s";
    String articleFeedWithCoin = ServerUrls.webHost + "/mobile/feed/article/%1$s?coin=%2$s";

    String helpArticle7244521333273 = ServerUrls.webHost + "/help/sections/articles/7244521333273";

    String helpArticle23056878228505 = ServerUrls.webHost + "/help/sections/articles/23056878228505";

    String loans = ServerUrls.webHost + "/loans";

    String helpArticle23915261718425 = ServerUrls.webHost + "/help/sections/articles/23915261718425";

    String helpArticle23919113503257 = ServerUrls.webHost + "/help/sections/articles/23919113503257";

    String helpArticle900006931223 = ServerUrls.webHost + "/help/sections/articles/900006931223";

    /**
     * Same path as helpArticleSecurityGuide above.
     */
    String helpArticleSecurityTips = ServerUrls.webHost + "/help/sections/articles/900005299823";

    /**
     * Has a fixed from=deposit query parameter and takes no arguments.
     */
    String depositRecovery = ServerUrls.webHost + "/asset/deposit/recovery?from=deposit";

    String ambassadorRecommendData = ServerUrls.webHost + "/activity/ambassador/data/recommend";

    String helpArticle900000269486 = ServerUrls.webHost + "/help/sections/articles/900000269486";

    String helpArticle4415202344345 = ServerUrls.webHost + "/help/sections/articles/4415202344345";

    String vip = ServerUrls.webHost + "/vip";

    String helpArticle31859057717401 = ServerUrls.webHost + "/help/sections/articles/31859057717401";

    String helpSection32582152537881 = ServerUrls.webHost + "/help/sections/32582152537881";

    String helpArticle43966635347737 = ServerUrls.webHost + "/help/sections/articles/43966635347737";

    String forbidBasicInfo = ServerUrls.webHost + "/my/info/basic/forbid";

    /**
     * Takes three arguments: the first is a path segment and the second and third are joined by a
     * hyphen, so ("a", "b", "c") gives webHost + "/mobile/insight/a/b-c".
     */
    String insightPage = ServerUrls.webHost + "/mobile/insight/%1$s/%2$s-%3$s";

    /**
     * The first two arguments form one hyphen-joined path segment and the third becomes the
     * categoryId query value.
     */
    String blogCategoryPage = ServerUrls.webHost + "/mobile/blog/%1$s-%2$s?categoryId=%3$s";

    String helpArticle31000129823257 = ServerUrls.webHost + "/help/sections/articles/31000129823257";

    String helpArticle31031787645977 = ServerUrls.webHost + "/help/sections/articles/31031787645977";

    String helpArticle31317268275609 = ServerUrls.webHost + "/help/sections/articles/31317268275609";

    String airdropDetail = ServerUrls.webHost + "/activity/airdrop/%1$s";

    String helpSection7062722020505 = ServerUrls.webHost + "/help/sections/7062722020505";

    String helpSection30998480967065 = ServerUrls.webHost + "/help/sections/30998480967065";

    String helpSection36143498492953 = ServerUrls.webHost + "/help/sections/36143498492953";

    /**
     * The first argument is a path segment under /mining/ and the second is the pool query value.
     */
    String miningPool = ServerUrls.webHost + "/mining/%1$s?pool=%2$s";

    String helpSection360003311934 = ServerUrls.webHost + "/help/sections/360003311934";

    /**
     * The detail and glossary-detail pages follow one pattern: two hyphen-joined arguments in the
     * path and a third as the pId query value.
     */
    String academyDetail = ServerUrls.webHost + "/academy/detail/%1$s-%2$s?pId=%3$s";
    String academyGlossary = ServerUrls.webHost + "/academy/glossary";
    String academyGlossaryDetail = ServerUrls.webHost + "/academy/glossary/%1$s-%2$s?pId=%3$s";

    /**
     * Takes three arguments: one path segment before /feed/ and two hyphen-joined after it.
     */
    String infoFeed = ServerUrls.webHost + "/mobile/info/%1$s/feed/%2$s-%3$s";

    /**
     * The argument becomes the last path segment, as in refundDetail below.
     */
    String eddMaterial = ServerUrls.webHost + "/edd/material/%1$s";

    String refundDetail = ServerUrls.webHost + "/asset/deposit/refund/%1$s";

    /**
     * The argument names an HTML file in the tokenComment protocol folder; the t query value is
     * fixed in the constant and is not an argument.
     */
    String tokenCommentPage = ServerUrls.webHost + "/assets/protocol/tokenComment/%1$s.html?t=0612";

    String helpArticle47074722343833 = ServerUrls.webHost + "/help/sections/articles/47074722343833";

    String helpArticle44130842964249 = ServerUrls.webHost + "/help/sections/articles/44130842964249";

    /**
     * Share link with two arguments, a path segment and the messageId query value; linkType=share
     * is fixed.
     */
    String tokenCommentShare = ServerUrls.webHost + "/mobile/info/%1$s/tokenComment?messageId=%2$s&linkType=share";

    /**
     * Here the first argument is the first path segment right after the host rather than after a
     * fixed prefix, and the second is the messageId.
     */
    String communityViews = ServerUrls.webHost + "/%1$s/community-views?messageId=%2$s&linkType=share";

    String apiKey = ServerUrls.webHost + "/apikey";

    String feesPage = ServerUrls.webHost + "/fees?type=%1$s";

    String resetWithdrawPwd = ServerUrls.webHost + "/account/reset-withdraw-pwd";

    String helpArticle49377258520857 = ServerUrls.webHost + "/help/sections/articles/49377258520857";

    String helpArticle49377961111321 = ServerUrls.webHost + "/help/sections/articles/49377961111321";

    String helpArticle49378759062553 = ServerUrls.webHost + "/help/sections/articles/49378759062553";

    String helpArticle51513176190361 = ServerUrls.webHost + "/help/sections/articles/51513176190361";

    String helpArticle50639361787417 = ServerUrls.webHost + "/help/sections/articles/50639361787417";

    String helpArticle50639379479961 = ServerUrls.webHost + "/help/sections/articles/50639379479961";

    String helpArticle52628290604313 = ServerUrls.webHost + "/help/sections/articles/52628290604313";

    String helpArticle52628294275481 = ServerUrls.webHost + "/help/sections/articles/52628294275481";

    String helpArticle52628331422617 = ServerUrls.webHost + "/help/sections/articles/52628331422617";

    String helpArticle50154987398809 = ServerUrls.webHost + "/help/sections/articles/50154987398809";

    /**
     * The payment, on-chain and RWA protocol pages each take one argument used as the HTML file
     * name: "terms" gives webHost + "/assets/protocol/payment/terms.html".
     */
    String paymentProtocol = ServerUrls.webHost + "/assets/protocol/payment/%1$s.html";

    String announcements = ServerUrls.webHost + "/announcements";

    String onchainProtocol = ServerUrls.webHost + "/assets/protocol/onchain/%1$s.html";

    String rwaProtocol = ServerUrls.webHost + "/assets/protocol/onchain/RWA/%1$s.html";

    String helpArticle51789514609049 = ServerUrls.webHost + "/help/sections/articles/51789514609049";

    String helpArticle48204597809305 = ServerUrls.webHost + "/help/sections/articles/48204597809305";

    String ambassador = ServerUrls.webHost + "/activity/ambassador";

    /**
     * Has a fixed type=1 query parameter and takes no argument.
     */
    String ambassadorApply = ServerUrls.webHost + "/activity/apply?type=1";

    String helpArticle50154012009881 = ServerUrls.webHost + "/help/sections/articles/50154012009881";

    String helpArticle50154003779097 = ServerUrls.webHost + "/help/sections/articles/50154003779097";

    String helpArticle48774627566105 = ServerUrls.webHost + "/help/sections/articles/48774627566105";

    String helpArticle53332284831129 = ServerUrls.webHost + "/help/sections/articles/53332284831129";

    String helpArticle7361795739929 = ServerUrls.webHost + "/help/sections/articles/7361795739929";

    String helpArticle48076773152025 = ServerUrls.webHost + "/help/sections/articles/48076773152025";

    String helpArticle54940094015129 = ServerUrls.webHost + "/help/sections/articles/54940094015129";

    String assetStatement = ServerUrls.webHost + "/asset/statement";

    /**
     * All three arguments are path segments starting right after the host, with quotaTab=aiReport
     * fixed: ("a", "b", "c") gives webHost + "/a/b/c?quotaTab=aiReport".
     */
    String aiReportPage = ServerUrls.webHost + "/%1$s/%2$s/%3$s?quotaTab=aiReport";

    String helpArticle55721768415641 = ServerUrls.webHost + "/help/sections/articles/55721768415641";

    String helpArticle16067138565529 = ServerUrls.webHost + "/help/sections/articles/16067138565529";

    String kycCompanyAuth = ServerUrls.webHost + "/my/info/kyc/company/authentication";

    String helpArticle58386352216857 = ServerUrls.webHost + "/help/sections/articles/58386352216857";



    // On-chain trading help (opened from the on-chain trade screen's action bar)
    String onchainHelp = ServerUrls.webHost + "/help/onchain";

    /**
     * Trade board activity page; the argument is the activity id of a trade board record.
     */
    String tradeBoardDetail = ServerUrls.webHost + "/activity/trade-board/%1$s";

    // Product introductions and FAQs opened from the earn, loan, P2P and asset screens
    String AMM_INTRODUCTION = ServerUrls.webHost + "/amm/introduction";
    String AMM_FAQ = ServerUrls.webHost + "/amm/faq";
    String STAKING_INTRODUCTION = ServerUrls.webHost + "/staking/introduction";
    String STAKING_FAQ = ServerUrls.webHost + "/staking/faq";
    String INVEST_INTRODUCTION = ServerUrls.webHost + "/financial/introduction";
    String INVEST_ACCOUNT_INTRODUCTION = ServerUrls.webHost + "/financial/account/introduction";
    String INVEST_ACCOUNT_FAQ = ServerUrls.webHost + "/financial/account/faq";
    String FIXED_INVEST_INTRODUCTION = ServerUrls.webHost + "/financial/fixed/introduction";
    String FIXED_INVEST_FAQ = ServerUrls.webHost + "/financial/fixed/faq";
    String DUAL_INVEST_INTRODUCTION = ServerUrls.webHost + "/financial/dual/introduction";
    String DUAL_INVEST_FAQ = ServerUrls.webHost + "/financial/dual/faq";
    String PLEDGE_INTRODUCTION = ServerUrls.webHost + "/loans/introduction";
    /**
     * The pledge loan pages sit under /loans, the same base path as the loans constant above.
     */
    String PLEDGE_LOAN_INTRODUCTION = ServerUrls.webHost + "/loans/pledge/introduction";
    String PLEDGE_LOAN_FAQ = ServerUrls.webHost + "/loans/pledge/faq";
    String P2P_FAQ = ServerUrls.webHost + "/p2p/faq";
    String DEPOSIT_FAQ = ServerUrls.webHost + "/help/deposit/faq";
    String WITHDRAW_FAQ = ServerUrls.webHost + "/help/withdraw/faq";
    String REFER_RULE = ServerUrls.webHost + "/referral/rule";
    String FILL_INVITE_CODE_HELP = ServerUrls.webHost + "/help/referral/invite-code";
    // Help pages of single features
    String AUTO_SETTLE_HELP_URL = ServerUrls.webHost + "/help/margin/auto-settle";
    String TAKE_PROFIT_ORDER_HELP_URL = ServerUrls.webHost + "/help/futures/take-profit-stop-loss";
    String liquidationRiskCoefficientHelp = ServerUrls.webHost + "/help/futures/liquidation-risk-coefficient";
    /**
     * Alias of liquidationRiskCoefficientHelp holding the same string; it must stay below that
     * field, because a field initializer may not read a later field by its simple name.
     */
    String LIQUIDATION_RISK_COEFFICIENT_HELP = liquidationRiskCoefficientHelp;
    String PERPETUAL_TRIAL_HELP = ServerUrls.webHost + "/help/futures/trial";
    String PAYMENT_HELP = ServerUrls.webHost + "/help/payment";
    String PAYMENT_HELP_ARTICLE = ServerUrls.webHost + "/help/payment/send";
    String PAYMENT_RECEIVE_HELP_URL = ServerUrls.webHost + "/help/payment/receive";
    String spotGridIntelligentRecommendationHelp = ServerUrls.webHost + "/help/strategy/spot-grid/recommendation";
    String tPlusNDaysHelpUrl = ServerUrls.webHost + "/help/financial/t-plus-n";
    String DEFLATION_ARTICLE = ServerUrls.webHost + "/help/deflation";
    // Agreements and protocols
    String AGREEMENT_FIRST_URL = ServerUrls.webHost + "/assets/protocol/agreement/first.html";
    /**
     * Second of the two agreement pages; both are plain HTML files in the same protocol folder.
     */
    String AGREEMENT_SECOND_URL = ServerUrls.webHost + "/assets/protocol/agreement/second.html";
    String HELP_ARTICLE_SUBSCRIPTION_AGREEMENT = ServerUrls.webHost + "/help/financial/subscription-agreement";
    String fixedInvestProtocol = ServerUrls.webHost + "/assets/protocol/financial/fixed.html";
    String stakingProtocolUrl = ServerUrls.webHost + "/assets/protocol/staking/index.html";
    String pledgeAgreement = ServerUrls.webHost + "/assets/protocol/loans/pledge.html";
    String P2P_RUB_DISCLAIMER = ServerUrls.webHost + "/assets/protocol/p2p/rub-disclaimer.html";
    // Pages with arguments
    String DEMO_TRADING_HELP = ServerUrls.webHost + "/%1$s/demo-trading/help";
    /**
     * The url argument goes into the redirect query as given, because String.format does not
     * encode it, so an unencoded & in it would end the url value early.
     */
    String ENCODED_LINK_REDIRECT = ServerUrls.webHost + "/redirect?url=%1$s";
}
