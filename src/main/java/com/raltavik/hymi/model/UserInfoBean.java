/*
 * Plain data holder for one user's profile: identity and contact strings, level and platform
 * codes, three balances held as long, verification flags and ID image strings. Every field is
 * private and is reached only through its own getter and setter pair, with no validation or
 * derived values, so a field never set reads 0, false or null.
 */
package com.raltavik.hymi.model;

public class UserInfoBean {

    /**
     * Fields are named with a leading capital while the getters and setters use Java bean names,
     * so anything that maps by field name sees these exact spellings, and renaming a field changes
     * that mapping.
     */
    private int Id;
    private String Phone;
    private String RealName;
    private String NickName;
    /**
     * Both rates are kept as strings, unlike the numeric level and balances, so callers must parse
     * them before doing any arithmetic.
     */
    private String ProfitRate;
    private String RecommendRate;
    private String Avatar;
    private int Level;
    private String LevelName;
    private int HymPlatform;
    private String AgentName;
    private String IDCard;
    private String CodeTerminalId;
    private int State;
    /**
     * The three balances are long, while Level, State and UserType are int; nothing here converts
     * or bounds them.
     */
    private long ProfitBalance;
    private long TaskBalance;
    private long BackBalance;
    /**
     * Boolean flags default to false until set, so an object built without them reports no bound
     * card, no face scan and no certification needed.
     */
    private boolean BindBankCard;
    private boolean ScanFace;
    private boolean NeedCertification;
    private String IdCardFront;
    private String IdCardBack;
    private String IdCardInHand;
    private String PhotoUrl;
    private int UserType;

    public int getId() {
        return Id;
    }

    public void setId(int Id) {
        this.Id = Id;
    }

    public String getPhone() {
        return Phone;
    }

    public void setPhone(String Phone) {
        this.Phone = Phone;
    }

    public String getRealName() {
        return RealName;
    }

    public void setRealName(String RealName) {
        this.RealName = RealName;
    }

    public String getNickName() {
        return NickName;
    }

    /**
     * This setter and the others with a lowercase parameter assign without this.; if the parameter
     * took the field's exact name, the line would assign the parameter to itself and leave the
     * field unchanged.
     */
    public void setNickName(String nickName) {
        NickName = nickName;
    }

    public String getProfitRate() {
        return ProfitRate;
    }

    public void setProfitRate(String profitRate) {
        ProfitRate = profitRate;
    }

    public String getRecommendRate() {
        return RecommendRate;
    }

    public void setRecommendRate(String recommendRate) {
        RecommendRate = recommendRate;
    }

    public String getAvatar() {
        return Avatar;
    }

    public void setAvatar(String Avatar) {
        this.Avatar = Avatar;
    }

    public int getLevel() {
        return Level;
    }

    public void setLevel(int Level) {
        this.Level = Level;
    }

    public String getLevelName() {
        return LevelName;
    }

    public void setLevelName(String levelName) {
        LevelName = levelName;
    }

    public int getHymPlatform() {
        return HymPlatform;
    }

    public void setHymPlatform(int hymPlatform) {
        HymPlatform = hymPlatform;
    }

    public String getAgentName() {
        return AgentName;
    }

    public void setAgentName(String agentName) {
        AgentName = agentName;
    }

    /**
     * The accessor keeps the field's IDCard spelling, which is distinct from the IdCardFront,
     * IdCardBack and IdCardInHand image strings.
     */
    public String getIDCard() {
        return IDCard;
    }

    public void setIDCard(String IDCard) {
        this.IDCard = IDCard;
    }

    public int getState() {
        return State;
    }

    public void setState(int State) {
        this.State = State;
    }

    public long getProfitBalance() {
        return ProfitBalance;
    }

    public void setProfitBalance(long profitBalance) {
        ProfitBalance = profitBalance;
    }

    public long getTaskBalance() {
        return TaskBalance;
    }

    public void setTaskBalance(long taskBalance) {
        TaskBalance = taskBalance;
    }

    public long getBackBalance() {
        return BackBalance;
    }

    public void setBackBalance(long backBalance) {
        BackBalance = backBalance;
    }

    public boolean isBindBankCard() {
        return BindBankCard;
    }

    public void setBindBankCard(boolean bindBankCard) {
        BindBankCard = bindBankCard;
    }

    public boolean isScanFace() {
        return ScanFace;
    }

    public void setScanFace(boolean scanFace) {
        ScanFace = scanFace;
    }

    public boolean isNeedCertification() {
        return NeedCertification;
    }

    public void setNeedCertification(boolean needCertification) {
        NeedCertification = needCertification;
    }

    public String getIdCardFront() {
        return IdCardFront;
    }

    public void setIdCardFront(String idCardFront) {
        IdCardFront = idCardFront;
    }

    public String getIdCardBack() {
        return IdCardBack;
    }

    public void setIdCardBack(String idCardBack) {
        IdCardBack = idCardBack;
    }

    public String getIdCardInHand() {
        return IdCardInHand;
    }

    public void setIdCardInHand(String idCardInHand) {
        IdCardInHand = idCardInHand;
    }

    public String getPhotoUrl() {
        return PhotoUrl;
    }

    public void setPhotoUrl(String photoUrl) {
        PhotoUrl = photoUrl;
    }

    public int getUserType() {
        return UserType;
    }

    public void setUserType(int userType) {
        UserType = userType;
    }

    /**
     * CodeTerminalId is declared between IDCard and State, but its accessors sit last; their
     * position has no effect on behaviour.
     */
    public String getCodeTerminalId() {
        return CodeTerminalId;
    }

    public void setCodeTerminalId(String codeTerminalId) {
        CodeTerminalId = codeTerminalId;
    }
}
