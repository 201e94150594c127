/*
 * Gathers app-wide constants in one class: intent request and result codes; numbers for pay,
 * verification-code, ID-card, invoice-channel and order-state types; third-party app identifiers;
 * the page size; and preference keys. Every field is static final except Token, which any code can
 * reassign at runtime and which every reader then sees.
 */
package com.raltavik.hymi.utils;

public class AppConstant {

    /**
     * 扫描二维码
     * */
    public static final String SCAN_RESULT = "SCAN_RESULT";

    public static String Token ="YOUR_API_TOKEN";

    /**
     * Payment types are numbered 1 to 4, and each value must stay distinct within this group.
     */
    public static final int PAY_TYPE_POS=1;
    public static final int PAY_TYPE_HELICOPTER=2;
    public static final int PAY_TYPE_AGENT=3;
    public static final int PAY_TYPE_TIEZHI=4;


    /**
     * 发送验证码类型
     */
    public static final int SENDTYPE_OTHER=0;
    /**
     * With SENDTYPE_OTHER = 0 above, verification-code types run 0 to 3, and each value must stay
     * distinct within the group.
     */
    public static final int SENDTYPE_REGISTER=1;
    public static final int SENDTYPE_FORGOT=2;
    public static final int SENDTYPE_LOGIN=3;
    public static final int  DETELTLOGIN_SCORE=90;
    public static final int POLICEVERIFY_SCORE=80;
    /**
     * 身份证
     * */
    public static final int   IDCARD_TYPE_HEAD =1;
    public static final int   IDCARD_TYPE_BADGE=2;

    public static final String URL="url";

    public static final String TITLE="title";

    /**
     * 发票类型
     */
    /**普通*/

    public static final int  CHANNEL_DS_NORMAL =6;

    /**专票**/
    public static final int  CHANNEL_DS_LARGE =7;


    /**
     * umeng推送 type
     */
    public static final String UMPUSH_TYPE= "USER_ID";

    public static final String ALI_APPID="YOUR_ALI_APPID";

    public static final String LG_Code="login_Code";

    /**
     * Each request code is odd and its matching result code is the next even number. For example,
     * INTENT_LOGIN_REQUEST 101 pairs with INTENT_LOGIN_RESULT 102, so a new pair should continue
     * the step of two without colliding.
     */
    public static final int  INTENT_NORMAL_REQUEST = 99;
    public static final int INTENT_NORMAL_RESULT=100;
    public static final int  INTENT_LOGIN_REQUEST = 101;
    public static final int INTENT_LOGIN_RESULT=102;
    public static final int  INTENT_AUTHIDCARD_REQUEST = 103;
    public static final int INTENT_AUTHIDCARD_RESULT=104;
    public static final int  INTENT_CREDITCARD_REQUEST = 105;
    public static final int INTENT_CREDITCARD_RESULT=106;
    public static final int  INTENT_ADDRESS_REQUEST = 107;


    /**
     * INTENT_ADDRESS_RESULT_EMPTY leaves the sequence with 1081, so an empty address result stays
     * distinct from the normal 108.
     */
    public static final int INTENT_ADDRESS_RESULT=108;
    /**地址的数据为空**/
    public static final int INTENT_ADDRESS_RESULT_EMPTY=1081;
    public static final int  INTENT_APPLYPOS_REQUEST = 109;
    public static final int  INTENT_APPLYPOS_RESULT = 110;

    public static final int  INTENT_PAY_REQUEST = 111;
    public static final int  INTENT_PAY_RESULT = 112;

    public static final int  INTENT_OPERATINGUPGRADE_REQUEST = 113;
    public static final int  INTENT_OPERATINGUPGRADE_RESULT = 114;


    /**
     * 订单 状态
     */
    public static final int  ORDERSTATE_UNPAY = 0;
    /**
     * With ORDERSTATE_UNPAY = 0 above, order states run 0 to 6 with no gaps, one value per state.
     */
    public static final int  ORDERSTATE_PAID = 1;
    public static final int  ORDERSTATE_SHIPPING = 2;
    public static final int  ORDERSTATE_DONE = 3;
    public static final int  ORDERSTATE_CLOSE = 4;
    public static final int  ORDERSTATE_UNPICK = 5;
    public static final int  ORDERSTATE_AFTERSALE = 6;




    /**
     * 第三方登录
     */
    public  static  final String WX_APPID = "YOUR_WX_APPID";

    public  static  final String WX_AppSecret= "YOUR_WX_APPSECRET";


    /**每页显示数据的数量**/
    public static  final  int PAGESIZE=20;

    /**************************************PERFERENCE的key值*****************************************************/
    public static   final String KEY_ACCESS_ISFIRST="KEY_ISFIRST";
    /**
     * Each constant's name differs from its stored key text; for example, KEY_ACCESS_ISFIRST holds
     * "KEY_ISFIRST". Changing the text, not the name, is what leaves previously saved values
     * unreachable under the new key.
     */
    public static   final String KEY_ACCESS_LASTVERSION="KEY_LASTVERSION";
    public static   final String KEY_ACCESS_LASTPHONE="KEY_LASTPHONE";
    public static   final String KEY_ACCESS_USERINFO="KEY_USERINFO";
    public static   final String KEY_ACCESS_MINEFUNC="KEY_MINEFUNC";
    public static   final String KEY_ACCESS_AGREEMENT="KEY_AGREEMENT";
    public static   final String KEY_ACCESS_BDTOKEN="KEY_BDTOKEN";
    public static   final String KEY_ACCESS_TEMPLATE="KEY_TEMPLATE";
    public static   final String KEY_ACCESS_LOGINBEAN="KEY_LOGINBEAN";

    /**************************************PERFERENCE的key值    End*****************************************************/

}
