/*
 * Holds the app's display text as public, non-final String fields, each starting with the Chinese
 * label written beside it. These are instance fields rather than static ones, so every
 * TemplateBean carries its own copy. Code holding an instance reads or overwrites any label
 * directly, with no accessors in between. A field nobody assigns keeps its initial text, so a new
 * instance always yields the full set of defaults. Several fields share the same text but stay
 * separate, so changing one leaves the others as they were.
 */
package com.raltavik.hymi.model;

public class TemplateBean {

    public String HOME_PRODUCTMANAGER_APPLYORDER = "用户订单";

    public String MINE_INFO = "我的资料";
    public String MINE_INFO_AVATAR = "头像";
    public String MINE_INFO_LOGINPWD = "登录密码";
    public String MINE_INFO_NICKNAME = "会员昵称";
    public String MINE_INFO_AUTH = "资料认证";
    public String MINE_INFO_UPDATE_IDIMG = "更新资料";
    public String MINE_INFO_ADDRESS = "收货地址";
    public String MINE_INFO_PHONE = "手机号";
    public String MINE_PACKAGE = "我的卡包";
    public String MINE_PACKAGE_DEBIT= "我的银行卡";
    public String MINE_PACKAGE_CREDIT = "我的信用卡";
    public String MINE_ORDERMANAGER = "订单管理";
    public String MINE_ORDERMANAGER_MINE = "我的订单";
    public String MINE_ORDERMANAGER_LOWER = "下级订单";
    /**
     * Seven order-list tab labels from here through MINE_ORDERMANAGER_TAB_YIGUANBI: all, awaiting
     * shipment, awaiting payment, shipped, offline self-pickup, after-sales and closed; each is an
     * independent field.
     */
    public String MINE_ORDERMANAGER_TAB_QUANBU = "全部";
    public String MINE_ORDERMANAGER_TAB_DAIFAHUO = "待发货";
    public String MINE_ORDERMANAGER_TAB_DAIFUKUAN = "待付款";
    public String MINE_ORDERMANAGER_TAB_YIFAHUO = "已发货";
    public String MINE_ORDERMANAGER_TAB_XIANXIA = "线下自提";
    public String MINE_ORDERMANAGER_TAB_SHOUHOU = "售后";
    public String MINE_ORDERMANAGER_TAB_YIGUANBI = "已关闭";
    public String MINE_TRADE = "我的交易";
    public String MINE_TRADE_PAYMENT = "收款记录";
    public String MINE_TRADE_RECEIVE = "到账记录";
    public String MINE_LEAGUE = "招商加盟";
    public String MINE_MESSAGE = "消息中心";
    public String MINE_ABOUT = "关于我们";
    public String MINE_HOTLINE = "客服热线";
    public String MINE_AGREEMENT = "隐私政策&用户协议";
    public String MINE_UPGRADE = "版本更新";
    public String MINE_EXIT = "退出登录";

    /**
     * These two are full sentences ending in a full-width full stop, worded as prompts rather than
     * titles. The first says no settlement card is bound so money cannot be received, and the
     * second that real-name verification has not passed yet.
     */
    public String HOME_RECEIVE_UNBIND = "您尚未绑定结算卡，无法收款。";
    public String HOME_UNAUTH = "您尚未实名认证通过，请先完成认证。";

    /**
     * The "（个）" suffix marks a count of items and "（元）" elsewhere marks an amount in yuan; the
     * unit lives only in the label text, not in any number.
     */
    public String USER_TOTALCOUNT = "累计总用户（个）";
    public String USER_DIRECTCOUNT = "直推用户（个）";
    public String USER_INDIRECTCOUNT = "间推用户（个）";

    public String USER_DIRECT = "直推";
    public String USER_INDIRECT = "间推";

    public String TEAM_TITLE = "数据";
    public String EARNINGS_TITLE = "收益";

    /**
     * NAVIGATION_TEAM and NAVIGATION_EARNINGS repeat the text of TEAM_TITLE and EARNINGS_TITLE,
     * but each is its own field, so editing one does not update its twin.
     */
    public String NAVIGATION_HOME = "首页";
    public String NAVIGATION_TEAM = "数据";
    public String NAVIGATION_EARNINGS = "收益";
    public String NAVIGATION_MINE = "我的";

    public String HYMPLATFORM_MAIN_INCOME = "收益钱包";
    public String HYMPLATFORM_MAIN_MONTH_INCOME = "本月收益(元)";
    public String HYMPLATFORM_MAIN_TRADE = "我的业绩";
    public String HYMPLATFORM_MAIN_TOTAL_ACTIVE = "累计激活数（个）";
    public String HYMPLATFORM_MAIN_SUB = "关联运营中心数据";
    public String HYMPLATFORM_MAIN_MINE = "我的运营中心";
    public String HYMPLATFORM_MAIN_HISTORY = "历史明细";
    public String HYMPLATFORM_MAIN_MONTH_TRADE = "当月交易量（元）";
    public String  HYMPLATFORM_MAIN_MONTH_ACTIVE = "当月激活数（个）";

    //收益,数据头信息
    public String HYMPLATFORM_TRADE_DETAIL_TITLE = "收益明细";
    public String HYMPLATFORM_TRADE_DETAIL_TYPE = "收益类型";
    public String HYMPLATFORM_TRADE_DETAIL_INCOME = "本月收益（元）";

    /**
     * HYMPLATFORM_TRADE_HISTORY_TITLE has this same text, and HYMPLATFORM_TRADE_INCOME_TITLE and
     * INCOME_HOME_SECTION_TITLE match HYMPLATFORM_TRADE_DETAIL_TITLE; each must be changed
     * separately.
     */
    public String HYMPLATFORM_TRADE_DATA_TITLE = "数据明细";
    public String HYMPLATFORM_TRADE_INCOME_TITLE = "收益明细";
    public String HYMPLATFORM_TRADE_HISTORY_TITLE = "数据明细";


    public String HOME_HYMPLATFORM_UPGRADE_TITLE = "付费升级";
    public String HOME_HYM_UPGRADE_SUBTITLE = "选级付费";
    public String CAT_RATE_TITLE = "扫码详解";

    /**
     * Ends with a full-width colon, as do TEAM_SUMMARY, TEAM_DATA and KFT_WX_T1_TITLE, so each
     * reads as a prefix placed before a value.
     */
    public String POS_COST_PRICE_TITLE = "采购价：";

    public String HYMPLATFORM_MAIN_CASH = "余额提现";

    public String HYMPLATFORM_MAIN_TOTAL_GAS_AMOUNT = "累计加油额（元）";
    public String HYMPLATFORM_MAIN_TOTAL_USER_COUNT = "累计推荐用户数（个）";
    public String HYMPLATFORM_MAIN_MONTH_GAS_AMOUNT = "当月加油额（元）";
    public String HYMPLATFORM_MAIN_MONTH_USER_COUNT = "当月推荐用户数（个）";

    /**
     * Despite the field name, the text is a monthly user count in units, not a money amount.
     */
    public String HYMPLATFORM_MAIN_MONTH_TRADE_AMOUNT = "当月用户数（个）";

    public String HYMPLATFORM_HISTORY_MONTH_TITLE = "近半年明细";
    public String HYMPLATFORM_HISTORY_ORDER_TYPE = "订单类型";
    public String HYMPLATFORM_HISTORY_ORDER_RECORD = "订单记录";

    public String HYMPLATFORM_MAIN_TOTAL_INCOME = "累计收益(元)";

    public String TEAM_PERFORMANCE_MONTH_TEAM = "本月团队业绩";
    public String TEAM_PERFORMANCE_MONTH_PERSONAL = "本月个人业绩";

    public String TEAM_DETAIL = "明细";

    public String TEAM_DATE_YESTERDAY = "昨日数据";
    public String TEAM_DATE_MONTH = "本月数据";
    public String TEAM_DATE_OTHER = "选择日期";

    public String TEAM_SUMMARY = "汇总（用户数）：";
    public String TEAM_DATA = "数据：";

    public String EARNINGS_SUB_TITLE = "汇总";
    public String EARNINGS_DATE_YESTERDAY = "昨日";
    public String EARNINGS_DATE_MONTH = "本月";
    public String EARNINGS_DATE_TOTAL = "累计";

    public String NAVIGATION_SHARE = "分享";
    /**
     * Holds an application id string rather than display text, yet it is read and replaced like
     * any other field here.
     */
    public String GAS_XIAOJU_APPID = "YOUR_XIAOJU_APP_ID";
    public String HOME_CUSTOMER_SERVICE = "客服";
    public String INCOME_TOTAL_ALERT_AGENT_TITLE = "代理";
    /**
     * Four instruction lines about scanning or saving the QR code; the third and fourth stress
     * that users must scan with their own account.
     */
    public String KFT_WX_T1_TITLE = "用户使用微信扫二维码或保存到相册扫一扫：";
    public String KFT_WX_T2_TITLE= "保存相册或直接微信扫一扫";
    public String KFT_WX_T3_TITLE = "用户一定要使用自己的微信扫这个二维码进行关系绑定";
    public String KFT_WX_T4_TITLE = "用户只能自己的微信扫码支付";

    public String RECEIVE_MONEY_LIMIT_TABLE_HINT = "各大银行单笔限额、单日限额";

    public String INCOME_HOME_SECTION_TITLE = "收益明细";

    public String CodebgImage = "";
    public String CodeRuleImage = "";

}
