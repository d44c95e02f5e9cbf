package com.quarenia.trade.model.http;
import com.quarenia.trade.base.model.Page;
import com.quarenia.trade.base.model.Page1;
import com.quarenia.trade.base.model.Page2;
import com.quarenia.trade.base.model.Page3;
import com.quarenia.trade.base.server.http.HttpResult;
import com.quarenia.trade.model.account.device.LoginDeviceInfo;
import com.quarenia.trade.model.account.message.MessageBean;
import com.quarenia.trade.model.account.message.MessageChannelBean;
import com.quarenia.trade.model.account.message.MessageData;
import com.quarenia.trade.model.account.relations.BlockUserList;
import com.quarenia.trade.model.account.relations.FollowUserList;
import com.quarenia.trade.model.account.relations.P2pUserRelationStatus;
import com.quarenia.trade.model.account.resetloginpwd.NonLoginUserInfo;
import com.quarenia.trade.model.account.reward.NewbieHubTasks;
import com.quarenia.trade.model.account.reward.OperationAuthPageConfig;
import com.quarenia.trade.model.activity.ActivityBean;
import com.quarenia.trade.model.assets.asset.LockAsset;
import com.quarenia.trade.model.assets.perpetual.PerpetualAssetHistoryBean;
import com.quarenia.trade.model.coin.asset.NewRecentAssetsBean;
import com.quarenia.trade.model.coin.asset.NewSoonAssetsBean;
import com.quarenia.trade.model.common.OfflineInfoData;
import com.quarenia.trade.model.common.QuickEntranceItem;
import com.quarenia.trade.model.content.NewsSupportLanguage;
import com.quarenia.trade.model.exchange.MaintainMarketData;
import com.quarenia.trade.model.exchange.OrderDetailData;
import com.quarenia.trade.model.exchange.OrderPlanListData;
import com.quarenia.trade.model.keyaccount.KaTagOption;
import com.quarenia.trade.model.keyaccount.ManagerKaInfo;
import com.quarenia.trade.model.maintenance.MaintenanceInfoDetailBean;
import com.quarenia.trade.model.margin.MarginMarket;
import com.quarenia.trade.model.marketinfo.MarketConfig;
import com.quarenia.trade.model.marketmaking.MarketMakingAccountItem;
import com.quarenia.trade.model.marketmaking.MarketMakingLiquidityBean;
import com.quarenia.trade.model.marketmaking.MarketMakingRankingBean;
import com.quarenia.trade.model.marketmaking.MarketMakingRecord;
import com.quarenia.trade.model.onchain.OnChainCoinConfigData;
import com.quarenia.trade.model.onchain.OnChainConfig;
import com.quarenia.trade.model.onchain.OnChainCurrentMarketOrderData;
import com.quarenia.trade.model.onchain.OnChainCurrentPlanMarketOrderData;
import com.quarenia.trade.model.onchain.OnChainDetailToken;
import com.quarenia.trade.model.onchain.OnChainHistoryMarketOrderData;
import com.quarenia.trade.model.onchain.OnChainHistoryPlanMarketOrderData;
import com.quarenia.trade.model.onchain.OnChainOrderCountData;
import com.quarenia.trade.model.onchain.OnChainOrderQuoteData;
import com.quarenia.trade.model.onchain.OnChainSearchToken;
import com.quarenia.trade.model.onchain.OnChainToken;
import com.quarenia.trade.model.onchain.OnChainTokenBalance;
import com.quarenia.trade.model.onchain.OnChainTokenId;
import com.quarenia.trade.model.onchain.OnChainTokenQuoteData;
import com.quarenia.trade.model.p2p.P2pChatTextInfoText;
import com.quarenia.trade.model.p2p.P2pComplaintDetailWrapper;
import com.quarenia.trade.model.p2p.activity.P2pOperationItem;
import com.quarenia.trade.model.p2p.ad.P2pAdDetail;
import com.quarenia.trade.model.p2p.ad.P2pAdLimit;
import com.quarenia.trade.model.p2p.ad.P2pAds;
import com.quarenia.trade.model.p2p.home.P2pAdvertise;
import com.quarenia.trade.model.p2p.home.P2pAdvertiseBody;
import com.quarenia.trade.model.p2p.home.P2pAdvertiseFiatConfig;
import com.quarenia.trade.model.p2p.home.P2pAssetFiatConfig;
import com.quarenia.trade.model.p2p.home.P2pConfig;
import com.quarenia.trade.model.p2p.home.P2pFiatListData;
import com.quarenia.trade.model.p2p.home.UserAssetFiat;
import com.quarenia.trade.model.p2p.merchant.P2pMerchantDetail;
import com.quarenia.trade.model.p2p.mine.P2pUserActiveBody;
import com.quarenia.trade.model.p2p.mine.P2pUserActiveStatus;
import com.quarenia.trade.model.p2p.mine.P2pUserInfo;
import com.quarenia.trade.model.p2p.order.P2pAdvertisingOrderDetail;
import com.quarenia.trade.model.p2p.order.P2pOrderDetail;
import com.quarenia.trade.model.p2p.orders.P2pOrders;
import com.quarenia.trade.model.p2p.orders.P2pOrdersBody;
import com.quarenia.trade.model.p2p.verify.LivenessCheckHistory;
import com.quarenia.trade.model.p2p.verify.OrderVerifyAdvItems;
import com.quarenia.trade.model.p2p.verify.VerifyItemList;
import com.quarenia.trade.model.payment.bean.PaymentLimitData;
import com.quarenia.trade.model.payment.bean.PaymentPayQuotePayableAssetData;
import com.quarenia.trade.model.payment.bean.PaymentReceiverQrcodeInfo;
import com.quarenia.trade.model.perpetual.PerpetualAssetsConfig;
import com.quarenia.trade.model.perpetual.PerpetualPositionDetail;
import com.quarenia.trade.model.quotation.PerpetualActivity;
import com.quarenia.trade.model.quotation.PerpetualAvgFundingRateDataItem;
import com.quarenia.trade.model.quotation.PerpetualBasisRateData;
import com.quarenia.trade.model.quotation.PriceRemindBean;
import com.quarenia.trade.model.websocket.trade.DepthData;
import com.quarenia.trade.model.websocket.trade.MarginAccount;
import com.quarenia.trade.model.websocket.trade.MarginLoanData;
import com.quarenia.trade.modules.appwidget.model.WidgetMarketData;
import com.quarenia.trade.modules.exchange.model.RepayBean;

import io.reactivex.n;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface QuareNiaApi {

    /**
     * 获取市场下架信息
     */
    @GET("/res/market/offline-info")
    n<HttpResult<OfflineInfoData>> fetchOfflineInfo(@Query("market") String market);

    /**
     * 获取账户锁仓资产
     */
    @GET("/res/account/balance/lock")
    n<HttpResult<Map<String, LockAsset>>> fetchLockAssets();

    /**
     * 获取市场维护数据
     *
     * @return 市场维护数据
     */
    @GET("/res/maintain/market")
    n<HttpResult<List<MaintainMarketData>>> fetchMaintainMarket();

    /**
     * Takes no arguments. Although the path ends in "list", the payload is a single ActivityBean
     * object, not a List, so any list the server sends must be a field of that bean.
     */
    @GET("/res/activity/list")
    n<HttpResult<ActivityBean>> fetchOperatingActivityConfig();

    @GET("/res/order/finished/{order_id}")
    n<HttpResult<OrderDetailData>> fetchOrderDetailData(
            @Path("order_id") String orderId,
            @Query("account_id") String accountId,
            @Query("page") int page,
            @Query("limit") int limit
    );

    /**
     * Hits the bare /res/order/finished path, without the order id segment that
     * fetchOrderDetailData adds. Every filter here except page and limit is a String: a null
     * market, stopOrderId or accountId is omitted, so the server sees no filter for it. page and
     * limit are always sent.
     */
    @GET("/res/order/finished")
    n<HttpResult<OrderPlanListData>> fetchOrderPlanListData(
            @Query("market") String market,
            @Query("stop_order_id") String stopOrderId,
            @Query("account_id") String accountId,
            @Query("page") int page,
            @Query("limit") int limit
    );

    /**
     * 获取市场配置
     */
    @GET("/res/market/")
    n<HttpResult<MarketConfig>> fetchMarketData();

    /**
     * 获取即将上线的币种
     */
    @GET("/res/quotes/new/soon/assets")
    n<HttpResult<Page3<NewSoonAssetsBean>>> fetchNewSoonAssets();

    /**
     * 获取最近上线的币种
     */
    @GET("/res/quotes/new/recent/assets")
    n<HttpResult<Page3<NewRecentAssetsBean>>> fetchNewRecentAssets();

    /**
     * 获取币种的可配置链上交易对
     */
    @GET("/res/onchain/config/chain")
    n<HttpResult<HashMap<String, OnChainCoinConfigData>>> fetchOnChainConfigChain();

    /**
     * 获取支持的链和链上交易对
     *
     * @return 支持的链和链上交易对
     */
    @GET("res/onchain/config")
    n<HttpResult<OnChainConfig>> fetchOnChainConfig();

    /**
     * 查询代币的买卖报价
     *
     * @param side          交易方向
     * @param chain         链
     * @param tokenId       查询买入报价的代币或卖出要吃掉的代币
     * @param moneyAsset    计价代币
     * @param fromAmount    交易数量
     * @param slippageLimit 滑点限制
     * @return 交易代币的报价信息
     */
    @GET("/res/onchain/order/quote")
    n<HttpResult<OnChainOrderQuoteData>> fetchOnChainOrderQuote(@Query("side") String side,
                                                                @Query("chain") String chain,
                                                                @Query("token_id") String tokenId,
                                                                @Query("money_asset") String moneyAsset,
                                                                @Query("from_amount") String fromAmount,
                                                                @Query("slippage_limit") String slippageLimit);

    /**
     * 获取链上交易订单数量数据
     *
     * @param tokenId 代币 id
     * @return 订单数量数据
     */
    @GET("/res/onchain/order/stats")
    n<HttpResult<OnChainOrderCountData>> fetchOnChainOrderCount(@Query("token_id") String tokenId);

    /**
     * 获取链上代币 id
     *
     * @param chain    链
     * @param contract 代币合约
     * @return 代币 id
     */
    @GET("/res/onchain/token/id")
    n<HttpResult<OnChainTokenId>> fetchOnChainTokenId(@Query("chain") String chain,
                                                      @Query("contract") String contract);

    /**
     * 搜索代币
     *
     * @param contract 要搜索的合约
     * @return 代币列表
     */
    @GET("/res/onchain/token/search")
    n<HttpResult<List<OnChainSearchToken>>> fetchOnChainSearchTokens(@Query("contract") String contract);

    /**
     * 获取链上热门代币列表
     *
     * @return 热门代币列表
     */
    @GET("/res/onchain/token/hot")
    n<HttpResult<List<OnChainToken>>> fetchOnChainHotTokens();

    /**
     * 获取链上 rwa 代币列表
     *
     * @return rwa 代币列表
     */
    @GET("/res/onchain/token/rwa")
    n<HttpResult<List<OnChainToken>>> fetchOnChainRwaTokens();

    /**
     * 查看链上代币详情
     *
     * @param tokenId 代币 id
     * @return 代币的详情
     */
    @GET("/res/onchain/token/{token_id}")
    n<HttpResult<OnChainDetailToken>> fetchOnChainDetailToken(@Path("token_id") long tokenId);

    /**
     * 获取用户的链上收藏
     *
     * @return 收藏代币列表
     */
    @GET("/res/onchain/token/favorite")
    n<HttpResult<List<OnChainToken>>> fetchOnChainFavoriteTokens();

    /**
     * 查看代币的kline
     *
     * @param tokenId    代币 id
     * @param startTime  开始时间
     * @param endTime    结束时间
     * @param interval   间隔
     * @param moneyAsset 计价币种
     * @return kline 数据
     */
    @GET("/res/onchain/token/{token_id}/kline")
    n<HttpResult<List<List<String>>>> fetchOnChainTokenKLine(@Path("token_id") long tokenId,
                                                             @Query("start_time") long startTime,
                                                             @Query("end_time") long endTime,
                                                             @Query("interval") int interval,
                                                             @Query("currency") String moneyAsset);

    /**
     * 查看用户持有的代币余额
     *
     * @return 代币余额
     */
    @GET("/res/onchain/token/balance")
    n<HttpResult<List<OnChainTokenBalance>>> fetchOnChainTokenBalances();

    /**
     * 查询代币报价
     *
     * @param tokenIds 代币 id 列表
     * @return 代币报价列表
     */
    @GET("/res/onchain/token/quote/batch")
    n<HttpResult<List<OnChainTokenQuoteData>>> fetchOnChainTokenQuote(@Query("token_ids") String tokenIds);

    /**
     * 分页查询当前市价单
     *
     * @param page    页码
     * @param limit   一页展示几条
     * @param tokenId 搜索的代币 ID
     * @param side    交易方向
     */
    @GET("/res/onchain/order/pending")
    n<HttpResult<Page<OnChainCurrentMarketOrderData>>> fetchOnChainCurrentMarketOrder(@Query("page") int page,
                                                                                      @Query("limit") int limit,
                                                                                      @Query("token_id") Long tokenId,
                                                                                      @Query("side") String side);

    /**
     * 分页查询当前的止盈止损单
     *
     * @param page    页码
     * @param limit   一页展示几条
     * @param tokenId 搜索的代币 ID
     * @param side    交易方向
     */
    @GET("/res/onchain/order/stop/pending")
    n<HttpResult<Page<OnChainCurrentPlanMarketOrderData>>> fetchOnChainCurrentPlanMarketOrder(@Query("page") int page,
                                                                                               @Query("limit") int limit,
                                                                                               @Query("token_id") Long tokenId,
                                                                                               @Query("side") String side);

    /**
     * 获取用户的历史市价单
     *
     * @param page    页码
     * @param limit   一页展示几条
     * @param tokenId 搜索的代币 ID
     * @param side    交易方向
     * @param status  状态筛选
     */
    @GET("/res/onchain/order/finished")
    n<HttpResult<Page<OnChainHistoryMarketOrderData>>> fetchOnChainHistoryMarketOrder(@Query("page") int page,
                                                                                      @Query("limit") int limit,
                                                                                      @Query("token_id") Long tokenId,
                                                                                      @Query("side") String side,
                                                                                      @Query("status") String status);

    /**
     * 获取用户的历史止盈止损单
     *
     * @param page    页码
     * @param limit   一页展示几条
     * @param tokenId 搜索的代币 ID
     * @param side    交易方向
     * @param status  状态筛选
     */
    @GET("/res/onchain/order/stop/finished")
    n<HttpResult<Page<OnChainHistoryPlanMarketOrderData>>> fetchOnChainHistoryPlanMarketOrder(@Query("page") int page,
                                                                                               @Query("limit") int limit,
                                                                                               @Query("token_id") Long tokenId,
                                                                                               @Query("side") String side,
                                                                                               @Query("status") String status);

    /**
     * 获取消息通道列表
     *
     * @return 消息的通道列表
     */
    @GET("/res/message/channels")
    n<HttpResult<List<MessageChannelBean>>> fetchMessageChannels();

    /**
     * 查询用户的消息中心
     *
     * @param status    消息状态类别
     * @param channel   消息渠道
     * @param startTime 开始时间
     * @param endTime   结束时间
     * @param page      页码
     * @param limit     每页大小
     */
    @GET("/res/message/")
    n<HttpResult<Page<MessageBean>>> fetchMessage(@Query("status") String status,
                                                  @Query("channel") String channel,
                                                  @Query("start_time") Long startTime,
                                                  @Query("end_time") Long endTime,
                                                  @Query("page") Integer page,
                                                  @Query("limit") Integer limit);

    /**
     * 分页查询用户的消息数据
     */
    @GET("/res/message/")
    n<HttpResult<MessageData>> fetchMessageData(@Query("page") int page, @Query("limit") int limit);

    /**
     * 获取小组件行情数据
     */
    @GET("/res/market/widget")
    n<HttpResult<List<WidgetMarketData>>> fetchMarketWidget(@Query("markets") String markets, @Query("with_kline") boolean withKline);

    /**
     * 获取市场价格提醒信息
     */
    @GET("/res/market/price/notice")
    n<HttpResult<List<PriceRemindBean>>> fetchMarketPriceNotice(@Query("market") String market, @Query("trade_type") String tradeType);

    /**
     * 获取做市排行榜
     */
    @GET("/res/amm/liquidity/rank")
    n<HttpResult<List<MarketMakingRankingBean>>> fetchMarketMakingRankingList(@Query("market") String market);

    /**
     * 获取做市中的市场
     */
    @GET("/res/amm/accounts")
    n<HttpResult<List<MarketMakingAccountItem>>> fetchMarketMakingAccountList();

    /**
     * 获取做市交易记录
     */
    @GET("/res/amm/liquidity/history")
    n<HttpResult<Page1<MarketMakingRecord>>> fetchMarketMakingRecordList(@Query("market") String market,
                                                                         @Query("scope") String scope,
                                                                         @Query("business") String business,
                                                                         @Query("page") int page,
                                                                         @Query("limit") int limit
    );

    /**
     * 获取我的做市流动性
     */
    @GET("/res/amm/liquidity")
    n<HttpResult<MarketMakingLiquidityBean>> fetchMyLiquidity(@Query("market") String market);

    /**
     * 获取合约支持的资产
     */
    @GET("/res/contract/market/assets")
    n<HttpResult<PerpetualAssetsConfig>> fetchPerpetualAssetsConfig();

    /**
     * 获取平均基差率数据
     */
    @GET("/res/contract/market/basis-history")
    n<HttpResult<PerpetualBasisRateData>> fetchPerpetualAvgBasisRateData(@Query("market") String market, @Query("interval") String interval);

    /**
     * 获取平均资金费率数据
     */
    @GET("/res/contract/market/weighted-funding-rate/history")
    n<HttpResult<List<PerpetualAvgFundingRateDataItem>>> fetchPerpetualAvgFundingRateData(@Query("interval") String interval);

    /**
     * 获取仓位的加仓详情
     *
     * @param positionId 仓位 id
     * @param page       页码
     * @param limit      每页大小
     */
    @GET("/res/contract/position/deal/detail")
    n<HttpResult<Page2<PerpetualPositionDetail>>> fetchPerpetualAddSubPosition(@Query("position_id") String positionId,
                                                                               @Query("page") int page,
                                                                               @Query("limit") int limit);

    /**
     * 获取仓位的加减保证金的详情
     *
     * @param positionId 仓位 id
     * @param page       页码
     * @param limit      每页大小
     */
    @GET("/res/contract/position/margin/detail")
    n<HttpResult<Page2<PerpetualPositionDetail>>> fetchPerpetualAddSubMargin(@Query("position_id") String positionId,
                                                                             @Query("page") int page,
                                                                             @Query("limit") int limit);

    /**
     * 获取合约资产流水
     *
     * @param startTime 开始时间
     * @param endTime   结束时间
     * @param coinType  资产类型
     * @param business  业务类型
     */
    @GET("/res/contract/balance/history")
    n<HttpResult<Page2<PerpetualAssetHistoryBean>>> fetchPerpetualAssetHistory(
            @Query("start_time") String startTime,
            @Query("end_time") String endTime,
            @Query("coin_type") String coinType,
            @Query("business") String business,
            @Query("limit") int limit,
            @Query("page") int page);

    /**
     * 获取合约限时活动
     */
    @GET("/res/activity/perpetual-special/activities")
    n<HttpResult<List<PerpetualActivity>>> fetchPerpetualActivity();

    /**
     * 获取登录设备列表
     */
    @GET("/res/user/login-states")
    n<HttpResult<Page2<LoginDeviceInfo>>> fetchLoginDeviceList(@Query("page") int page, @Query("limit") int limit);


    /**
     * 获取 p2p 配置
     */
    @GET("/res/p2p/config")
    n<HttpResult<P2pConfig>> fetchP2pConfig();

    /**
     * 获取发布广告可用的法币配置
     */
    @GET("/res/p2p/config/adv/fiats")
    n<HttpResult<P2pAdvertiseFiatConfig>> fetchP2pAdvertiseFiatConfig(
            @Query("asset") String asset
    );

    /**
     * 获取 p2p 广告限额
     */
    @GET("/res/p2p/config/advertising-limit")
    n<HttpResult<P2pAdLimit>> fetchP2pAdvertisingLimit(
            @Query("asset") String asset,
            @Query("fiat") String fiat,
            @Query("limit_unit") String limitUnit
    );

    /**
     * 获取商家信息
     */
    @GET("/res/p2p/user/merchant")
    n<HttpResult<P2pMerchantDetail>> fetchP2pMerchantInfo();


    /**
     * 获取订单详情
     */
    @GET("/res/p2p/order/{order_id}")
    n<HttpResult<P2pOrderDetail>> fetchP2pOrderDetail(@Path("order_id") String orderId);

    /**
     * 获取广告详情
     */
    @GET("/res/p2p/advertising/{advertising_id}")
    n<HttpResult<P2pAdDetail>> fetchP2pMerchantAdDetail(@Path("advertising_id") String advertisingId);

    /**
     * 获取商家广告
     *
     * @param page  页码
     * @param limit 一页展示几条
     */
    @GET("/res/p2p/user/{user_id}/advertising")
    n<HttpResult<P2pAdvertise>> fetchP2pAdvertiseByUserId(
            @Path("user_id") String userId,
            @Query("page") int page,
            @Query("limit") int limit
    );

    /**
     * 获取 p2p 广告
     */
    @POST("/res/p2p/advertising")
    n<HttpResult<P2pAdvertise>> fetchP2pAdvertise(
            @Body P2pAdvertiseBody body
    );

    /**
     * 获取币种对应的法币市场配置
     */
    @GET("/res/p2p/config/fiat-market")
    n<HttpResult<P2pAssetFiatConfig>> fetchP2pFiatConfigByAsset(
            @Query("asset") String asset
    );

    /**
     * 获取广告的下单详情
     */
    @GET("/res/p2p/advertising/{advertising_id}/order")
    n<HttpResult<P2pAdvertisingOrderDetail>> fetchP2pAdvertisingOrderDetail(
            @Path("advertising_id") String advertisingId
    );

    /**
     * 获取 p2p 法币列表 (所有支持的)
     */
    @GET("/res/p2p/config/fiats")
    n<HttpResult<P2pFiatListData>> fetchP2pFiatList();

    /**
     * 判断用户间关系
     */
    @GET("/res/p2p/relation/{im_user_id}")
    n<HttpResult<P2pUserRelationStatus>> fetchP2pUserRelationStatus(
            @Path("im_user_id") String imUserId
    );

    /**
     * 获取商家的广告
     */
    @GET("/res/p2p/advertising/merchant")
    n<HttpResult<P2pAds>> fetchMerchantAds();

    /**
     * 获取下单验证的广告项目
     */
    @GET("/res/p2p/order/verify/adv-items")
    n<HttpResult<OrderVerifyAdvItems>> fetchOrderVerifyAdvItems(@Query("adv_id") String advId,
                                                                @Query("base_amount") String baseAmount);

    /**
     * 获取活体验证记录
     */
    @GET("/res/p2p/order/verify/liveness/{history_id}")
    n<HttpResult<LivenessCheckHistory>> fetchOrderVerifyLiveness(@Path("history_id") String historyId);

    /**
     * 获取发布广告时用户的可用余额及信息
     */
    @GET("/res/p2p/config/user/asset")
    n<HttpResult<UserAssetFiat>> fetchP2pUserAssetFiat();

    /**
     * 获取商家的验证项目信息
     */
    @GET("/res/p2p/advertising/merchant/verify-order-items")
    n<HttpResult<VerifyItemList>> fetchMerchantVerifyOrderItems();

    /**
     * 获取临时维护详情
     */
    @GET("/res/maintain/temp/{maintenance_id}")
    n<HttpResult<MaintenanceInfoDetailBean>> fetchMaintenanceInfoDetail(@Path("maintenance_id") String maintenanceId);

    /**
     * Takes no arguments and returns the plain list of NewsSupportLanguage entries. An empty list
     * means the server reported no supported languages, not an error; errors come through
     * HttpResult.
     */
    @GET("/res/information/support")
    n<HttpResult<List<NewsSupportLanguage>>> fetchNewsSupportLanguages();

    @POST
    n<HttpResult<P2pOrders>> fetchP2pOrderList(
            @Url String path,
            @Body P2pOrdersBody body
    );

    /**
     * 获取 p2p 用户信息
     */
    @GET("/res/p2p/user")
    n<HttpResult<P2pUserInfo>> fetchP2pUserInfo();

    /**
     * Despite the fetch name this is a POST, because the user selection travels in the
     * P2pUserActiveBody body rather than in query parameters. The response is a list of
     * P2pUserActiveStatus entries, one list for the whole request.
     */
    @POST("/res/p2p/user/active")
    n<HttpResult<List<P2pUserActiveStatus>>> fetchP2pUserActiveStatus(
            @Body P2pUserActiveBody body
    );

    /**
     * 获取投诉详情
     */
    @GET("/res/p2p/order/{order_id}/complaint")
    n<HttpResult<P2pComplaintDetailWrapper>> fetchP2pComplaintDetail(
            @Path("order_id") String orderId
    );

    /**
     * 获取 p2p IM 消息配置文本
     */
    @GET("/res/p2p/config/im-message")
    n<HttpResult<Map<String, Map<String, P2pChatTextInfoText>>>> fetchP2pChatTextInfoTextMap();

    /**
     * 获取拉黑的用户
     */
    @GET("/res/p2p/relation/block")
    n<HttpResult<BlockUserList>> fetchP2pBlockUserList(
            @Query("page") int page,
            @Query("limit") int limit
    );

    /**
     * 获取关注的用户
     */
    @GET("/res/p2p/relation/follow")
    n<HttpResult<FollowUserList>> fetchP2pFollowUserList(
            @Query("page") int page,
            @Query("limit") int limit
    );

    @GET("/res/app/setting/new-entrances?version=3")
    n<HttpResult<List<QuickEntranceItem>>> fetchNewEntrances();

    @GET("/res/app/setting/new-entrances/sort?version=3")
    n<HttpResult<List<Long>>> fetchNewEntrancesSort();

    /**
     * Both filters are Strings, so a null showType or fiat is omitted from the request instead of
     * being sent empty.
     */
    @GET("/res/operation/p2p/activity")
    n<HttpResult<List<P2pOperationItem>>> fetchP2pOperations(
            @Query("show_type") String showType,
            @Query("fiat") String fiat
    );

    /**
     * 获取杠杆交易账户
     */
    @GET("/res/margin/account/list")
    n<HttpResult<HashMap<String, MarginAccount>>> fetchMarginAccountMap();

    /**
     * 获取杠杆市场列表
     */
    @GET("/res/margin/market/leverage")
    n<HttpResult<List<MarginMarket>>> fetchMarginMarketList();

    /**
     * 获取杠杆借贷信息
     */
    @GET("/res/margin/loan")
    n<HttpResult<MarginLoanData>> fetchMarginLoanInfo(@Query("account_id") int accountId);

    /**
     * 获取杠杆借贷的还款记录
     */
    @GET("/res/margin/flat/history/{loan_id}")
    n<HttpResult<List<RepayBean>>> fetchMarginRepayInfo(@Path("loan_id") String loanId);


    /**
     * 获取聚合深度接口
     */
    @GET("/res/market/depth")
    n<HttpResult<DepthData>> fetchMarketDepthData(@Query("market") String market, @Query("interval") String interval);

    /**
     * 获取可用于付款的资产
     */
    @GET("/res/payment/pay/quote/payable-assets")
    n<HttpResult<List<PaymentPayQuotePayableAssetData>>> fetchPaymentPayQuotePayableAsset(@Query("asset") String asset);

    /**
     * 获取付款金额限制
     */
    @GET("/res/payment/pay/limit")
    n<HttpResult<PaymentLimitData>> fetchPaymentLimit();

    /**
     * 获取收款二维码信息
     */
    @GET("/res/payment/receive/qrcode-info")
    n<HttpResult<PaymentReceiverQrcodeInfo>> fetchPaymentReceiveQrcodeInfo(@Query("qrcode_key") String qrcodeKey);

    /**
     * 无登陆接口获取用户信息
     *
     * @param emailCodeToken 邮箱验证码 token
     * @return 用户信息
     */
    @GET("/res/user/info")
    n<HttpResult<NonLoginUserInfo>> fetchNonLoginUserInfo(@Query("email") String email, @Query("email_code_token") String emailCodeToken);

    /**
     * Takes no arguments and returns the tag options as a list of KaTagOption. It sits under the
     * same /res/ka/manager/key-accounts path as fetchManagerKeyAccounts, with /tags appended.
     */
    @GET("/res/ka/manager/key-accounts/tags")
    n<HttpResult<List<KaTagOption>>> fetchManagerKeyAccountTags();

    /**
     * 获取专客账户列表
     */
    @GET("/res/ka/manager/key-accounts")
    n<HttpResult<List<ManagerKaInfo>>> fetchManagerKeyAccounts();

    /**
     * 获取新用户任务中心任务
     */
    @GET("/res/reward-center/newbie-hub/tasks")
    n<HttpResult<NewbieHubTasks>> fetchNewbieHubTasks(@Query("refer_code") String referCode,
                                                      @Query("activity_id") String activityId,
                                                      @Query("channel") String channel,
                                                      @Query("device_id") String deviceId);

    // 运营活动相关的配置
    @GET("/res/operation/auth/page-config")
    n<HttpResult<OperationAuthPageConfig>> fetchOperationAuthPageConfig(
            @Query("channel") String channel,
            @Query("refer_code") String referCode,
            @Query("device_id") String deviceId,
            @Query("page") String page
    );
}
