/*
 * Declares, as a Retrofit service interface, the HTTP endpoints the app calls, each path taken
 * relative to the base URL of the Retrofit instance that builds it. GET methods put their
 * parameter map into the query string, while @FormUrlEncoded @POST methods send the map as an
 * application/x-www-form-urlencoded body. Every method returns a Flowable of BaseEntity wrapping a
 * payload type, so a caller subscribes to start the request and reads the payload out of that
 * wrapper. The interface holds no state and enforces no call order: each method is one independent
 * request, and any sequencing between related calls is left to callers and the server.
 */
package com.raltavik.hymi.net;

import cn.droidlover.xdroidmvp.net.BaseEntity;

import com.raltavik.hymi.city.RegionBean;
import com.raltavik.hymi.introduce.NewBean;
import com.raltavik.hymi.kft.BindBean;
import com.raltavik.hymi.kft.CategoryBean;
import com.raltavik.hymi.kft.CityBean;
import com.raltavik.hymi.kft.ConfirmBindBean;
import com.raltavik.hymi.kft.QRChannelBean;
import com.raltavik.hymi.kft.QRPayResult;
import com.raltavik.hymi.model.ALIPay;
import com.raltavik.hymi.model.AddressBean;
import com.raltavik.hymi.model.AgentCenterBean;
import com.raltavik.hymi.model.AgentDetailBean;
import com.raltavik.hymi.model.AgentLevelBean;
import com.raltavik.hymi.model.AgentOrderBean;
import com.raltavik.hymi.model.AlertShareBean;
import com.raltavik.hymi.model.ApplyPosBean;
import com.raltavik.hymi.model.ApplyPosBuyBean;
import com.raltavik.hymi.model.AreaBean;
import com.raltavik.hymi.model.BankSupportBean;
import com.raltavik.hymi.model.BranchBean;
import com.raltavik.hymi.model.BusinessBean;
import com.raltavik.hymi.model.BuyOrderBean;
import com.raltavik.hymi.model.CatIncomeBean;
import com.raltavik.hymi.model.ChannelBean;
import com.raltavik.hymi.model.CheckInfoBean;
import com.raltavik.hymi.model.CheckPhoneBean;
import com.raltavik.hymi.model.CodeTerminalSNBean;
import com.raltavik.hymi.model.CreateAgentOrderBean;
import com.raltavik.hymi.model.CreateOrderResult;
import com.raltavik.hymi.model.CreditCardBean;
import com.raltavik.hymi.model.DsPayResult;
import com.raltavik.hymi.model.EarningsBean;
import com.raltavik.hymi.model.EarningsDetailBean;
import com.raltavik.hymi.model.EarningsSummaryBean;
import com.raltavik.hymi.model.HelicopterBean;
import com.raltavik.hymi.model.HomeBean;
import com.raltavik.hymi.model.HomeV2Bean;
import com.raltavik.hymi.model.HymPlatformBean;
import com.raltavik.hymi.model.IdCardOcrBean;
import com.raltavik.hymi.model.JobBean;
import com.raltavik.hymi.model.LaunchBean;
import com.raltavik.hymi.model.LevelInfoBean;
import com.raltavik.hymi.model.LoginBean;
import com.raltavik.hymi.model.MerchantBean;
import com.raltavik.hymi.model.MerchantSummaryBean;
import com.raltavik.hymi.model.MessageBean;
import com.raltavik.hymi.model.MineFuncBean;
import com.raltavik.hymi.model.MyTeamBean;
import com.raltavik.hymi.model.MyUserBean;
import com.raltavik.hymi.model.MyUserSubBean;
import com.raltavik.hymi.model.OperatingEarningBean;
import com.raltavik.hymi.model.OperatingHistoryBean;
import com.raltavik.hymi.model.OperatingHomeBean;
import com.raltavik.hymi.model.OrderBean;
import com.raltavik.hymi.model.OrderDetailBean;
import com.raltavik.hymi.model.PPTerminalTradeBean;
import com.raltavik.hymi.model.PayOrderBean;
import com.raltavik.hymi.model.PayOrderDetailBean;
import com.raltavik.hymi.model.PersonalDetailBean;
import com.raltavik.hymi.model.PersonalTypeBean;
import com.raltavik.hymi.model.PosOrderBean;
import com.raltavik.hymi.model.PostDataBean;
import com.raltavik.hymi.model.PostHeadBean;
import com.raltavik.hymi.model.ProductManagerBean;
import com.raltavik.hymi.model.RePaymentBean;
import com.raltavik.hymi.model.ReceiveLowRateMerchantBean;
import com.raltavik.hymi.model.ReceivePayResult;
import com.raltavik.hymi.model.ReceiveQRCodeMerchantBean;
import com.raltavik.hymi.model.ReceiveRecordBean;
import com.raltavik.hymi.model.ReceiveScanBankBean;
import com.raltavik.hymi.model.ReceiveScanChangeBankBean;
import com.raltavik.hymi.model.ReceiveScanChannelBean;
import com.raltavik.hymi.model.ReceiveScanMerchantBean;
import com.raltavik.hymi.model.ReceiveScanPayBean;
import com.raltavik.hymi.model.ReceiveUnionPayBean;
import com.raltavik.hymi.model.SearchDateBean;
import com.raltavik.hymi.model.SearchPayWayBean;
import com.raltavik.hymi.model.SettlementBean;
import com.raltavik.hymi.model.ShareBean;
import com.raltavik.hymi.model.ShareImageBean;
import com.raltavik.hymi.model.StandardBean;
import com.raltavik.hymi.model.TeamDetailBean;
import com.raltavik.hymi.model.TemplateBean;
import com.raltavik.hymi.model.TerminalActivatedBean;
import com.raltavik.hymi.model.TerminalListBean;
import com.raltavik.hymi.model.TerminalReceiverBean;
import com.raltavik.hymi.model.TradePayBean;
import com.raltavik.hymi.model.TradeSettleBean;
import com.raltavik.hymi.model.UnionPayBindBean;
import com.raltavik.hymi.model.UpgradeBean;
import com.raltavik.hymi.model.UpgradeRecordsBean;
import com.raltavik.hymi.model.UserInfoBean;
import com.raltavik.hymi.model.WXPayBean;
import com.raltavik.hymi.model.WalletRecordBean;
import com.raltavik.hymi.model.WithdrawBean;
import com.raltavik.hymi.present.PosCountBean;
import com.raltavik.hymi.promotion.GroupDetailBean;
import com.raltavik.hymi.promotion.PromotionLeftBean;
import com.raltavik.hymi.promotion.PromotionListBean;
import com.raltavik.hymi.quick.BankBean;
import com.raltavik.hymi.tiezhi.TieZhiBean;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

/**
 * Retrofit.create builds the implementation at runtime. Because every method returns Flowable, the
 * Retrofit instance needs an RxJava 2 call adapter factory registered. Without one, Retrofit
 * throws IllegalArgumentException when it first parses a method.
 */
public interface NetService {

    /**
     * No path here starts with a slash, so Retrofit resolves each one against the base URL. That
     * base must end in "/", or its last segment is replaced. For example, a base ending in /api/
     * plus Home/GetStartupInfo gives .../api/Home/GetStartupInfo, but a base ending in /api gives
     * .../Home/GetStartupInfo.
     */
    @GET("Home/GetStartupInfo")
    Flowable<BaseEntity<List<LaunchBean>>> GetStartupInfo(@QueryMap Map<String, Object> params);

    /**
     * Each map entry becomes one URL-encoded query parameter, and non-string values are turned
     * into text with toString. A null map, key or value makes Retrofit throw
     * IllegalArgumentException before anything is sent. An empty map requests the bare path.
     */
    @GET("Home/CheckNewVersion")
    Flowable<BaseEntity<StandardBean>> CheckNewVersion(@QueryMap Map<String, Object> params);

    /**
     * Takes no parameters, so this request carries no query string, unlike the map-based calls
     * around it.
     */
    @GET("Home/GetAndroidVersion")
    Flowable<BaseEntity<UpgradeBean>> GetAndroidVersion();

    @GET("Home/GetAppTitles")
    Flowable<BaseEntity<TemplateBean>> GetAppTitles(@QueryMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("User/SmsLogin")
    Flowable<BaseEntity<LoginBean>> SmsLogin(@FieldMap Map<String, Object> params);

    /**
     * The avatar travels as an ordinary form field, so each value is converted with toString
     * before encoding. A caller therefore has to place the image data in the map already as a
     * string; a raw byte array would be sent as its object description.
     */
    @FormUrlEncoded
    @POST("Merchant/UploadAvatar")
    Flowable<BaseEntity<String>> UploadAvatar(@FieldMap Map<String, Object> params);

    @GET("Home/GetPos")
    Flowable<BaseEntity<ApplyPosBean>> GetPos(@QueryMap Map<String, Object> params);

    /**
     * Returns the same List<ChannelBean> shape as GetPayV2Channel, so a field change in
     * ChannelBean affects the parsing of both channel lists.
     */
    @GET("Home/GetPayChannel")
    Flowable<BaseEntity<List<ChannelBean>>> GetPayChannel(@QueryMap Map<String, Object> params);

    @GET("Home/GetPosList")
    Flowable<BaseEntity<List<PostDataBean>>> GetPosList(@QueryMap Map<String, Object> params);

    @GET("Home/GetPosActiveList")
    Flowable<BaseEntity<List<PostHeadBean>>> GetPosActiveList(@QueryMap Map<String, Object> params);

    @GET("Home/GetBanks")
    Flowable<BaseEntity<List<BankSupportBean>>> GetBanks(@QueryMap Map<String, Object> params);

    @GET("Account/GetCheckInInfo")
    Flowable<BaseEntity<CheckInfoBean>> GetCheckInInfo(@QueryMap Map<String, Object> params);

    @GET("Home/GetPosInfo")
    Flowable<BaseEntity<ApplyPosBuyBean>> GetPosInfo(@QueryMap Map<String, Object> params);

    /**
     * BuyPos and AgentPos post to different paths but parse into the same CreateOrderResult, so
     * changing that class changes both purchase calls.
     */
    @FormUrlEncoded
    @POST("Buy/Pos")
    Flowable<BaseEntity<CreateOrderResult>> BuyPos(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("Buy/AgentPos")
    Flowable<BaseEntity<CreateOrderResult>> AgentPos(@FieldMap Map<String, Object> params);

    /**
     * AliPay and WechatPay both post a field map but parse different payload classes, ALIPay and
     * WXPayBean. The two results cannot be handled through one shared type.
     */
    @FormUrlEncoded
    @POST("Buy/AliPay")
    Flowable<BaseEntity<ALIPay>> AliPay(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("Buy/WechatPay")
    Flowable<BaseEntity<WXPayBean>> WechatPay(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("User/FaceLogin")
    Flowable<BaseEntity<LoginBean>> FaceLogin(@FieldMap Map<String, Object> params);

    /**
     * Shares WithdrawBean with AccountCash, so the balance query and the cash request are parsed
     * into one payload shape.
     */
    @GET("Account/GetBalance")
    Flowable<BaseEntity<WithdrawBean>> GetBalance(@QueryMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("Merchant/UpdateUser")
    Flowable<BaseEntity<String>> UpdateUser(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("Merchant/UpdateUserIdImg")
    Flowable<BaseEntity<String>> UpdateUserIdImg(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("Merchant/AddCard")
    Flowable<BaseEntity<String>> AddCard(@FieldMap Map<String, Object> params);

    /**
     * Sent as GET, so the parameters that identify the card appear in the URL query string rather
     * than in a body.
     */
    @GET("Merchant/DeleteCard")
    Flowable<BaseEntity<String>> DeleteCard(@QueryMap Map<String, Object> params);

    /**
     * Same path name as Repay/GetUserCards but a different controller and element type,
     * CreditCardBean instead of RePaymentBean. The two card lists are not interchangeable.
     */
    @GET("Merchant/GetUserCards")
    Flowable<BaseEntity<List<CreditCardBean>>> GetUserCards(@QueryMap Map<String, Object> params);

    @GET("Account/GetOrderTypeList")
    Flowable<BaseEntity<List<PersonalTypeBean>>> GetOrderTypeList(@QueryMap Map<String, Object> params);

    @GET("Agent/GetSubMerchants")
    Flowable<BaseEntity<MerchantBean>> GetSubMerchants(@QueryMap Map<String, Object> params);

    @GET("Merchant/GetSettlementOrders")
    Flowable<BaseEntity<List<TradeSettleBean>>> GetSettlementOrders(@QueryMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("Merchant/UpdateNickName")
    Flowable<BaseEntity<String>> UpdateNickName(@FieldMap Map<String, Object> params);

    @GET("Home/GetAreas")
    Flowable<BaseEntity<List<AreaBean>>> GetAreas(@QueryMap Map<String, Object> params);

    @GET("Merchant/GetBankCard")
    Flowable<BaseEntity<SettlementBean>> GetBankCard(@QueryMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("Merchant/BindBankCard")
    Flowable<BaseEntity<String>> BindBankCard(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("Merchant/BindUser")
    Flowable<BaseEntity<String>> BindUser(@FieldMap Map<String, Object> params);

    @GET("User/GetMessageRecords")
    Flowable<BaseEntity<MessageBean>> GetMessageRecords(@QueryMap Map<String, Object> params);

    @GET("Account/Income")
    Flowable<BaseEntity<EarningsBean>> AccountIncome(@QueryMap Map<String, Object> params);

    @GET("Account/IncomeDetail")
    Flowable<BaseEntity<EarningsDetailBean>> AccountIncomeDetail(@QueryMap Map<String, Object> params);

    /**
     * ReviseLevel shares LevelInfoBean with GetLevelInfo, so the posted change and the later query
     * are parsed into the same shape.
     */
    @FormUrlEncoded
    @POST("Agent/ReviseLevel")
    Flowable<BaseEntity<LevelInfoBean>> ReviseLevel(@FieldMap Map<String, Object> params);

    @GET("Agent/GetSubUserCount")
    Flowable<BaseEntity<MyUserBean>> GetSubUserCount(@QueryMap Map<String, Object> params);

    @GET("Account/Team")
    Flowable<BaseEntity<MyTeamBean>> AccountTeam(@QueryMap Map<String, Object> params);

    @GET("Agent/GetRewards")
    Flowable<BaseEntity<StandardBean>> GetRewards(@QueryMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("Account/Cash")
    Flowable<BaseEntity<WithdrawBean>> AccountCash(@FieldMap Map<String, Object> params);

    /**
     * The payload is a boxed Boolean, so a missing or null value in the response unboxes to a
     * NullPointerException if a caller assigns it to a primitive boolean.
     */
    @GET("Merchant/NeedRzModule")
    Flowable<BaseEntity<Boolean>> NeedRzModule(@QueryMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("User/UploadImage")
    Flowable<BaseEntity<String>> UploadImage(@FieldMap Map<String, Object> params);

    /**
     * Posts the address fields and gets a boxed Integer back; as with any boxed payload, a caller
     * should check for null before unboxing.
     */
    @FormUrlEncoded
    @POST("Merchant/Address")
    Flowable<BaseEntity<Integer>> AddressEdit(@FieldMap Map<String, Object> params);

    @GET("Merchant/GetAddress")
    Flowable<BaseEntity<List<AddressBean>>> GetAddress(@QueryMap Map<String, Object> params);

    @GET("Merchant/DeleteAddress")
    Flowable<BaseEntity<String>> DeleteAddress(@QueryMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("Merchant/ServiceOrder")
    Flowable<BaseEntity<String>> ServiceOrder(@FieldMap Map<String, Object> params);

    @GET("Merchant/BuyOrderDetail")
    Flowable<BaseEntity<OrderDetailBean>> BuyOrderDetail(@QueryMap Map<String, Object> params);

    @GET("Merchant/ConfirmOrder")
    Flowable<BaseEntity<String>> ConfirmOrder(@QueryMap Map<String, Object> params);

    @GET("Merchant/GetBuyOrders")
    Flowable<BaseEntity<BuyOrderBean>> GetBuyOrders(@QueryMap Map<String, Object> params);

    @GET("Merchant/GetShareImage")
    Flowable<BaseEntity<ShareImageBean>> GetShareImage(@QueryMap Map<String, Object> params);

    @GET("Merchant/GetShareInfo")
    Flowable<BaseEntity<ShareBean>> GetShareInfo(@QueryMap Map<String, Object> params);

    @GET("Merchant/GetMoneyRecords")
    Flowable<BaseEntity<WalletRecordBean>> GetMoneyRecords(@QueryMap Map<String, Object> params);


    /**
     * Two consecutive blank lines above are only spacing; this method is independent of
     * GetMoneyRecords.
     */
    @GET("Account/GetIncomeSum")
    Flowable<BaseEntity<List<EarningsSummaryBean>>> GetIncomeSum(@QueryMap Map<String, Object> params);

    @GET("Merchant/GetBuyPosOrders")
    Flowable<BaseEntity<OrderBean>> GetBuyPosOrders(@QueryMap Map<String, Object> params);

    @GET("Home/GetPosPackages")
    Flowable<BaseEntity<CreateAgentOrderBean>> GetPosPackages(@QueryMap Map<String, Object> params);

    @GET("Agent/GetSubUsers")
    Flowable<BaseEntity<MyUserSubBean>> GetSubUsers(@QueryMap Map<String, Object> params);

    @GET("Agent/CommodityManagement")
    Flowable<BaseEntity<ProductManagerBean>> CommodityManagement(@QueryMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("Agent/Distribute")
    Flowable<BaseEntity<String>> AgentDistribute(@FieldMap Map<String, Object> params);

    @GET("Agent/GetAgentBuyOrders")
    Flowable<BaseEntity<AgentOrderBean>> GetAgentBuyOrders(@QueryMap Map<String, Object> params);

    /**
     * The path segment is lower-case "home" while the neighbouring endpoints use "Home". Retrofit
     * sends the path exactly as written, so whether these match depends on the server's URL
     * handling.
     */
    @GET("home/GetCenterMenu")
    Flowable<BaseEntity<List<MineFuncBean>>> GetCenterMenu(@QueryMap Map<String, Object> params);

    @GET("Home/MainInfo")
    Flowable<BaseEntity<HomeBean>> MainInfo(@QueryMap Map<String, Object> params);

    /**
     * A separate endpoint from MainInfo with its own payload, HomeV2Bean. The two home responses
     * are parsed independently and are not interchangeable.
     */
    @GET("Home/MainV2Info")
    Flowable<BaseEntity<HomeV2Bean>> MainV2Info(@QueryMap Map<String, Object> params);

    @GET("Account/TeamV2Detail")
    Flowable<BaseEntity<TeamDetailBean>> TeamV2Detail(@QueryMap Map<String, Object> params);

    @GET("Account/PerformanceV2Detail")
    Flowable<BaseEntity<PersonalDetailBean>> PerformanceV2Detail(@QueryMap Map<String, Object> params);

    @GET("Account/TerminalTradeDetail")
    Flowable<BaseEntity<PPTerminalTradeBean>> TerminalTradeDetail(@QueryMap Map<String, Object> params);

    @GET("Agent/GetTerminals")
    Flowable<BaseEntity<TerminalListBean>> GetTerminals(@QueryMap Map<String, Object> params);

    @Deprecated
    @GET("Agent/GetUnUsedPosTerminals")
    Flowable<BaseEntity<TerminalListBean>> GetUnUsedPosTerminals(@QueryMap Map<String, Object> params);

    /**
     * Returns TerminalActivatedBean, while the unused-terminal and GetTerminals calls return
     * TerminalListBean, so the two terminal lists are parsed into different shapes.
     */
    @GET("Agent/GetUsedPosTerminals")
    Flowable<BaseEntity<TerminalActivatedBean>> GetUsedPosTerminals(@QueryMap Map<String, Object> params);

    /**
     * The Java name differs from the path Agent/GetPosData. Retrofit uses only the annotation
     * value, so renaming a method never changes the URL, and editing the annotation changes it
     * even when the name stays.
     */
    @GET("Agent/GetPosData")
    Flowable<BaseEntity<PosCountBean>> GetPosCount(@QueryMap Map<String, Object> params);

    /**
     * Returns TerminalReceiverBean rather than an agent-specific list type, so the sub-agent list
     * is parsed into the receiver shape.
     */
    @GET("Agent/GetSubAgents")
    Flowable<BaseEntity<TerminalReceiverBean>> AgentGetSubAgents(@QueryMap Map<String, Object> params);

    @GET("Agent/GetInfo")
    Flowable<BaseEntity<AgentCenterBean>> AgentGetInfo(@QueryMap Map<String, Object> params);

    @GET("Agent/GetReceiveRecords")
    Flowable<BaseEntity<ReceiveRecordBean>> GetReceiveRecords(@QueryMap Map<String, Object> params);

    @GET("Agent/GetSubBuyPosOrders")
    Flowable<BaseEntity<OrderBean>> GetSubBuyPosOrders(@QueryMap Map<String, Object> params);

    @Deprecated
    @GET("Merchant/GetPayOrders")
    Flowable<BaseEntity<PayOrderBean>> GetPayOrders(@QueryMap Map<String, Object> params);

    @GET("Merchant/GetQueryTime")
    Flowable<BaseEntity<List<SearchDateBean>>> GetQueryTime(@QueryMap Map<String, Object> params);

    @GET("Merchant/GetPayWay")
    Flowable<BaseEntity<List<SearchPayWayBean>>> GetPayWay(@QueryMap Map<String, Object> params);

    @GET("Merchant/GetUserInfo")
    Flowable<BaseEntity<UserInfoBean>> GetUserInfo(@QueryMap Map<String, Object> params);

    @GET("Merchant/GetPosOrders")
    Flowable<BaseEntity<PosOrderBean>> GetPosOrders(@QueryMap Map<String, Object> params);

    /**
     * GetPosOrderDetail and GetPayOrderDetail hit different paths but share PayOrderDetailBean, so
     * both detail responses must fit that one class.
     */
    @GET("Merchant/GetPosOrderDetail")
    Flowable<BaseEntity<PayOrderDetailBean>> GetPosOrderDetail(@QueryMap Map<String, Object> params);

    @GET("Merchant/GetPayOrderDetail")
    Flowable<BaseEntity<PayOrderDetailBean>> GetPayOrderDetail(@QueryMap Map<String, Object> params);

    /**
     * Same payload type as HYMGetLevelOrders but a different path, so the two upgrade-record lists
     * come from separate endpoints and are parsed the same way.
     */
    @GET("Merchant/GetLevelOrders")
    Flowable<BaseEntity<List<UpgradeRecordsBean>>> GetLevelOrders(@QueryMap Map<String, Object> params);


    /**
     * HandRegister, InCome and KftRegister all parse into CatIncomeBean, so that class must hold
     * the fields returned by all three registration paths.
     */
    @FormUrlEncoded
    @POST("Hand/Register")
    Flowable<BaseEntity<CatIncomeBean>> HandRegister(@FieldMap Map<String, Object> params);


    @FormUrlEncoded
    @POST("Cat/InCome")
    Flowable<BaseEntity<CatIncomeBean>> InCome(@FieldMap Map<String, Object> params);

    @GET("Cat/GetChannelInfo")
    Flowable<BaseEntity<ReceiveScanChannelBean>> GetChannelInfo(@QueryMap Map<String, Object> params);

    @GET("Cat/GetMerchantInfo")
    Flowable<BaseEntity<ReceiveScanMerchantBean>> GetMerchantInfo(@QueryMap Map<String, Object> params);

    @POST("Cat/BarCodePayment")
    @FormUrlEncoded
    Flowable<BaseEntity<ReceiveScanPayBean>> BarCodePayment(@FieldMap Map<String, Object> params);

    /**
     * Uses the Cat controller and parses ReceiveScanBankBean, unlike Home/GetBanks, which returns
     * BankSupportBean. The two bank lists are different shapes.
     */
    @GET("Cat/GetBanks")
    Flowable<BaseEntity<List<ReceiveScanBankBean>>> CatGetBanks(@QueryMap Map<String, Object> params);

    /**
     * A GET that returns a boxed Integer payload; the parameters go in the query string and the
     * result needs a null check before unboxing.
     */
    @GET("Account/CheckIn")
    Flowable<BaseEntity<Integer>> CheckIn(@QueryMap Map<String, Object> params);

    /**
     * Returns a plain list of TradePayBean directly inside BaseEntity, with no paging wrapper
     * object around it, unlike most other order queries here.
     */
    @GET("Merchant/GetOrders")
    Flowable<BaseEntity<List<TradePayBean>>> TradeGetOrders(@QueryMap Map<String, Object> params);


    /**
     * [新评测]获取机构列表
     *
     * @param params
     * @return
     */
    @GET("hand/GetBusiscopeList")
    Flowable<BaseEntity<List<BusinessBean>>> GetBusiscopeList(@QueryMap Map<String, Object> params);

    /**
     * [新评测]获取Mcc列表
     *
     * @param params
     * @return
     */
    @GET("hand/GetMccList")
    Flowable<BaseEntity<List<JobBean>>> GetMccList(@QueryMap Map<String, Object> params);

    /**
     * [新评测]获取支行列表
     *
     * @param params
     * @return
     */
    @GET("Cat/GetBranchList")
    Flowable<BaseEntity<List<BranchBean>>> GetBranchList(@QueryMap Map<String, Object> params);

    /**
     * [新评测]切换银行卡时获取微信默认支付宝的银行卡信息 （用户二维码，100%开户通道）
     *
     * @param params
     * @return
     */
    @GET("Cat/GetBankCard")
    Flowable<BaseEntity<ReceiveScanChangeBankBean>> CatGetBankCard(@QueryMap Map<String, Object> params);

    /**
     * [新评测]支持省份 （用户二维码，100%开户通道）
     *
     * @param params
     * @return
     */
    @GET("Cat/GetAreaList")
    Flowable<BaseEntity<List<RegionBean.RegionItem>>> CatGetAreaList(@QueryMap Map<String, Object> params);

    /**
     * [快费通]获取二维码支付商户信息
     *
     * @param params
     * @return
     */
    @GET("Kft/GetQuickMerchantInfo")
    Flowable<BaseEntity<ReceiveQRCodeMerchantBean>> GetQuickMerchantInfo(@QueryMap Map<String, Object> params);

    /**
     * [新评测]获取手工开户商户信息
     *
     * @param params
     * @return
     */
    @GET("hand/GetMerchantInfo")
    Flowable<BaseEntity<ReceiveLowRateMerchantBean>> HandGetMerchantInfo(@QueryMap Map<String, Object> params);

    /**
     * A separate summary call from GetSubMerchants, with its own payload MerchantSummaryBean.
     * Loading the merchant list does not fill in the summary.
     */
    @GET("Agent/GetSubMerchantSummary")
    Flowable<BaseEntity<MerchantSummaryBean>> GetSubMerchantSummary(@QueryMap Map<String, Object> params);

    /**
     * HymPlatformMainInfo and PlatformMainInfo request the same path, HymPlatform/MainInfo, but
     * parse the response into different classes, AgentDetailBean and OperatingHomeBean. Each class
     * reads whichever fields of that one response it declares.
     */
    @Deprecated
    @GET("HymPlatform/MainInfo")
    Flowable<BaseEntity<AgentDetailBean>> HymPlatformMainInfo(@QueryMap Map<String, Object> params);

    /**
     * [新评测]识别身份证 OCR
     *
     * @param params
     * @return
     */
    @GET("hand/IdCardOcr")
    Flowable<BaseEntity<IdCardOcrBean>> IdCardOcr(@QueryMap Map<String, Object> params);

    /**
     * Posts the new card details to the Cat controller and returns only a String payload, unlike
     * Kft/UpdateCard, which returns BindBean.
     */
    @POST("Cat/UpdateBankCard")
    @FormUrlEncoded
    Flowable<BaseEntity<String>> UpdateBankCard(@FieldMap Map<String, Object> params);


    /**
     * [新评测]获取升级设置
     *
     * @param params
     * @return
     */
    @GET("buy/GetUserLevelList")
    Flowable<BaseEntity<AgentLevelBean>> GetUserLevelList(@QueryMap Map<String, Object> params);


    /**
     * [新评测]获取分佣信息
     *
     * @param params
     * @return
     */
    @GET("Agent/GetLevelInfo")
    Flowable<BaseEntity<LevelInfoBean>> GetLevelInfo(@QueryMap Map<String, Object> params);


    /**
     * [新评测]查询支付进度
     *
     * @param params
     */
    @GET("Cat/QueryOrder")
    Flowable<BaseEntity<ReceiveScanPayBean>> QueryOrder(@QueryMap Map<String, Object> params);


    /**
     * Returns AgentLevelBean like buy/GetUserLevelList, so both level lists must fit the same
     * class despite coming from different controllers.
     */
    @GET("HymPlatform/GetLevelList")
    Flowable<BaseEntity<AgentLevelBean>> HYMGetLevelList(@QueryMap Map<String, Object> params);


    /**
     * Shares List<OperatingHistoryBean> with PlatformTradeDetail, so a change to that bean affects
     * both history responses.
     */
    @Deprecated
    @GET("HymPlatform/HistoryTradeDetail")
    Flowable<BaseEntity<List<OperatingHistoryBean>>> HistoryTradeDetail(@QueryMap Map<String, Object> params);


    /**
     * * 通过二维码的方式获取到商户号+渠道号
     *
     * @param params
     * @return
     */
    @GET("Agent/GetV2CodeTerminalIds")
    Flowable<BaseEntity<List<CodeTerminalSNBean.QrCodeBean>>> GetCodeTerminalIds(@QueryMap Map<String, Object> params);

    /**
     * 升级记录
     *
     * @param params
     * @return
     */
    @GET("HymPlatform/GetLevelOrders")
    Flowable<BaseEntity<List<UpgradeRecordsBean>>> HYMGetLevelOrders(@QueryMap Map<String, Object> params);

    /**
     * 分公司/平台租赁信息
     *
     * @param params
     * @return
     */
    @Deprecated
    @GET("HymPlatform/MainInfo")
    Flowable<BaseEntity<OperatingHomeBean>> PlatformMainInfo(@QueryMap Map<String, Object> params);


    /**
     * 快捷支付：获取银行卡信息
     *
     * @param params
     * @return
     */
    @GET("Pay/GetBankCards")
    Flowable<BaseEntity<List<BankBean>>> GetBankCards(@QueryMap Map<String, Object> params);

    /**
     * Pay/BindCard and DsPay/BindCard both parse into DsPayResult, so that class must match both
     * binding responses.
     */
    @FormUrlEncoded
    @POST("Pay/BindCard")
    Flowable<BaseEntity<DsPayResult>> BindCard(@FieldMap Map<String, Object> params);

    /**
     * Returns only a String payload; any structured result of the confirmation has to be read from
     * BaseEntity's own fields rather than from a typed bean.
     */
    @FormUrlEncoded
    @POST("Pay/ConfirmBindCard")
    Flowable<BaseEntity<String>> ConfirmBindCard(@FieldMap Map<String, Object> params);

    /**
     * The Java name CommPay differs from the path Pay/Pay; only the path is sent. Its payload
     * ReceivePayResult differs from DsPay's String.
     */
    @FormUrlEncoded
    @POST("Pay/Pay")
    Flowable<BaseEntity<ReceivePayResult>> CommPay(@FieldMap Map<String, Object> params);

    /**
     * Like ConfirmBindCard, a form POST with a String payload; nothing in this interface ties it
     * to an earlier CommPay call, so callers supply any linking values in the map.
     */
    @FormUrlEncoded
    @POST("Pay/ConfirmPay")
    Flowable<BaseEntity<String>> ConfirmPay(@FieldMap Map<String, Object> params);

    /**
     * ResendBindCardSms and ResendPaySms are separate paths with identical signatures; swapping
     * which one is called still compiles, so the choice rests entirely on the caller.
     */
    @FormUrlEncoded
    @POST("Pay/ResendBindCardSms")
    Flowable<BaseEntity<String>> ResendBindCardSms(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("Pay/ResendPaySms")
    Flowable<BaseEntity<String>> ResendPaySms(@FieldMap Map<String, Object> params);

    /**
     * Deprecated like the other HymPlatform reads; it returns a list of OperatingEarningBean and
     * still issues the request normally.
     */
    @Deprecated
    @GET("HymPlatform/IncomeDetail")
    Flowable<BaseEntity<List<OperatingEarningBean>>> PlatformIncomeDetail(@QueryMap Map<String, Object> params);

    /**
     * Returns group details under the Home controller; the payload class comes from the promotion
     * package rather than model.
     */
    @GET("Home/GetYxtgSubGroups")
    Flowable<BaseEntity<List<GroupDetailBean>>> GetYxtgSubGroups(@QueryMap Map<String, Object> params);

    /**
     * The merge request is form-encoded, so any image data posted here is sent as text fields, and
     * the result comes back as a String payload.
     */
    @FormUrlEncoded
    @POST("ktf/CombineImage")
    Flowable<BaseEntity<String>> CombineImage(@FieldMap Map<String, Object> params);

    /**
     * [盈帮]获取银联绑定的信息
     *
     * @param params
     * @return
     */
    @GET("pay/GetGyfHelpInfo")
    Flowable<BaseEntity<UnionPayBindBean>> GetGyfHelpInfo(@QueryMap Map<String, Object> params);


    /**
     * GetYxtgTitles and GetYxtgTieZiList return different shapes: a list of PromotionLeftBean and
     * a single PromotionListBean object.
     */
    @GET("Home/GetYxtgTitles")
    Flowable<BaseEntity<List<PromotionLeftBean>>> GetYxtgTitles(@QueryMap Map<String, Object> params);

    @GET("Home/GetYxtgTieZiList")
    Flowable<BaseEntity<PromotionListBean>> GetYxtgTieZiList(@QueryMap Map<String, Object> params);

    /**
     * Register, Login and SmsLogin all parse into LoginBean, so that class must hold the fields of
     * every login-style response.
     */
    @FormUrlEncoded
    @POST("User/Register")
    Flowable<BaseEntity<LoginBean>> Register(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("User/Login")
    Flowable<BaseEntity<LoginBean>> Login(@FieldMap Map<String, Object> params);

    /**
     * Posts the login check and parses CheckPhoneBean, a different shape from the LoginBean
     * returned by the login calls themselves.
     */
    @FormUrlEncoded
    @POST("User/CheckLogin")
    Flowable<BaseEntity<CheckPhoneBean>> CheckLogin(@FieldMap Map<String, Object> params);

    /**
     * Sent as GET, so the phone number and other map values appear in the URL query string.
     */
    @GET("User/SendPhoneCode")
    Flowable<BaseEntity<String>> SendPhoneCode(@QueryMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("User/ForgotPassword")
    Flowable<BaseEntity<String>> ForgotPassword(@FieldMap Map<String, Object> params);


    /**
     * Reads from the Repay controller and parses RePaymentBean; it is a separate list from
     * Merchant/GetUserCards.
     */
    @GET("Repay/GetUserCards")
    Flowable<BaseEntity<List<RePaymentBean>>> RepayGetUserCards(@QueryMap Map<String, Object> params);

    /**
     * Posts to a lower-case "pay" path, the same controller segment spelling as GetGyfHelpInfo and
     * unlike the "Pay/" calls above; the path is sent exactly as written.
     */
    @FormUrlEncoded
    @POST("pay/BindUnionPay")
    Flowable<BaseEntity<ReceiveUnionPayBean>> BindUnionPay(@FieldMap Map<String, Object> params);

    /**
     * A form POST with a String payload, so the new phone number travels in the body rather than
     * the URL.
     */
    @FormUrlEncoded
    @POST("User/ChangeRegPhone")
    Flowable<BaseEntity<String>> ChangeRegPhone(@FieldMap Map<String, Object> params);

    /**
     * Deprecated; it shares its payload list type with HistoryTradeDetail but requests
     * HymPlatform/TradeDetail.
     */
    @Deprecated
    @GET("HymPlatform/TradeDetail")
    Flowable<BaseEntity<List<OperatingHistoryBean>>> PlatformTradeDetail(@QueryMap Map<String, Object> params);

    /**
     * Takes no parameters, so the request has no query string, like GetAndroidVersion.
     */
    @GET("home/GetIosNews")
    Flowable<BaseEntity<List<NewBean>>> GetIosNews();

    /*========快捷绑卡========*/
    @POST("DsPay/BindCard")
    @FormUrlEncoded
    Flowable<BaseEntity<DsPayResult>> DsPayBindCard(@FieldMap Map<String, Object> params);

    /**
     * Unbinding posts through the DsPay controller and returns only a String payload, while
     * DsPayBindCard returns DsPayResult.
     */
    @POST("DsPay/UnBindCard")
    @FormUrlEncoded
    Flowable<BaseEntity<String>> DsPayUnBindCard(@FieldMap Map<String, Object> params);

    /**
     * DsPay returns a String payload, unlike Pay/Pay, which returns ReceivePayResult, so the two
     * payment paths cannot share result handling.
     */
    @FormUrlEncoded
    @POST("DsPay/Pay")
    Flowable<BaseEntity<String>> DsPay(@FieldMap Map<String, Object> params);

    /**
     * A GET with a String payload, so the map values for the face scan go in the query string.
     */
    @GET("User/ScanFace")
    Flowable<BaseEntity<String>> ScanFace(@QueryMap Map<String, Object> params);

    /**
     * Shares List<ChannelBean> with GetPayChannel but requests a different path, so the two
     * channel lists can differ in content while keeping one shape.
     */
    @GET("Home/GetPayV2Channel")
    Flowable<BaseEntity<List<ChannelBean>>> GetPayV2Channel(@QueryMap Map<String, Object> params);

    /**
     * Returns a single AlertShareBean object rather than a list, so the response is parsed as one
     * object.
     */
    @GET("Home/GetAlertImg")
    Flowable<BaseEntity<AlertShareBean>> GetAlertImg(@QueryMap Map<String, Object> params);

    /**
     * Returns HymPlatformBean from the Home controller; it is a separate call from the
     * HymPlatform/MainInfo reads.
     */
    @GET("Home/GetHymPlatform")
    Flowable<BaseEntity<HymPlatformBean>> GetHymPlatform(@QueryMap Map<String, Object> params);

    /**
     * The Java name and path say upgrade, but the payload class is HelicopterBean, not
     * UpgradeBean; only the declared class decides how the response is parsed.
     */
    @GET("Home/GetUpgrade")
    Flowable<BaseEntity<HelicopterBean>> GetUpgrade(@QueryMap Map<String, Object> params);

    /**
     * Begins the Kft calls; their payload classes come from the kft package, except for merchant
     * info and registration, which reuse model beans.
     */
    @GET("Kft/GetCategories")
    Flowable<BaseEntity<List<CategoryBean>>> GetCategories(@QueryMap Map<String, Object> params);

    /**
     * KftBind and KftUpdateCard both parse into BindBean, so that class must hold the fields of
     * both responses.
     */
    @FormUrlEncoded
    @POST("Kft/Bind")
    Flowable<BaseEntity<BindBean>> KftBind(@FieldMap Map<String, Object> params);

    /**
     * Returns ConfirmBindBean, unlike Pay/ConfirmBindCard, which returns a String, so the two
     * confirmation flows produce different results.
     */
    @FormUrlEncoded
    @POST("Kft/ConfirmBind")
    Flowable<BaseEntity<ConfirmBindBean>> KftConfirmBind(@FieldMap Map<String, Object> params);

    /**
     * Parses CityBean, a different shape from the AreaBean list of Home/GetAreas and the region
     * items of Cat/GetAreaList.
     */
    @GET("Kft/GetAreas")
    Flowable<BaseEntity<List<CityBean>>> KftGetAreas(@QueryMap Map<String, Object> params);

    /**
     * Parses QRChannelBean, while Cat/GetChannelInfo parses ReceiveScanChannelBean; the two
     * channel queries do not share a payload class.
     */
    @GET("Kft/GetChannelInfo")
    Flowable<BaseEntity<QRChannelBean>> KftGetChannelInfo(@QueryMap Map<String, Object> params);

    /**
     * Shares ReceiveQRCodeMerchantBean with GetQuickMerchantInfo, so both merchant responses must
     * fit one class.
     */
    @GET("Kft/GetMerchantInfo")
    Flowable<BaseEntity<ReceiveQRCodeMerchantBean>> KftGetMerchantInfo(@QueryMap Map<String, Object> params);

    /**
     * Returns QRPayResult, which differs from both ReceivePayResult and the String payload of
     * DsPay.
     */
    @FormUrlEncoded
    @POST("Kft/Pay")
    Flowable<BaseEntity<QRPayResult>> KftPay(@FieldMap Map<String, Object> params);

    /**
     * Shares CatIncomeBean with HandRegister and InCome.
     */
    @FormUrlEncoded
    @POST("Kft/Register")
    Flowable<BaseEntity<CatIncomeBean>> KftRegister(@FieldMap Map<String, Object> params);

    /**
     * Posts the card update and returns BindBean, the same shape as KftBind.
     */
    @FormUrlEncoded
    @POST("Kft/UpdateCard")
    Flowable<BaseEntity<BindBean>> KftUpdateCard(@FieldMap Map<String, Object> params);

    /**
     * A form POST with a String payload; it is separate from TieZhiGetList.
     */
    @FormUrlEncoded
    @POST("TieZhi/ReceiveTieZhi")
    Flowable<BaseEntity<String>> ReceiveTieZhi(@FieldMap Map<String, Object> params);

    /**
     * Returns a single TieZhiBean object rather than a list, so any list it holds sits inside that
     * bean.
     */
    @GET("TieZhi/GetList")
    Flowable<BaseEntity<TieZhiBean>> TieZhiGetList(@QueryMap Map<String, Object> params);
}
