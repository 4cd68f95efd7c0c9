package io.realm;

/**
 * Stands in for the interface that Realm's annotation processor generates for
 * com.velnonex.live.data.bean.CPInfoBeanReq: its field accessors. Kept as source so that Kotlin, which compiles
 * before javac runs any processor, sees it too; the processor itself is not run (Realm's native library does not
 * load on the JVM, so no managed proxies are made here).
 */
public interface com_velnonex_live_data_bean_CPInfoBeanReqRealmProxyInterface {
    String realmGet$countDownDesc();
    String realmGet$coupleLiftTime();
    int realmGet$cpExperience();
    int realmGet$dateDiff();
    long realmGet$diffExperience();
    int realmGet$id();
    String realmGet$leftAvatar();
    int realmGet$leftErbanNo();
    String realmGet$leftHeadwearName();
    String realmGet$leftHeadwearUrl();
    int realmGet$leftMemberLevel();
    String realmGet$leftName();
    int realmGet$leftUid();
    String realmGet$leftVggUrl();
    int realmGet$level();
    String realmGet$remark();
    String realmGet$rightAvatar();
    int realmGet$rightErbanNo();
    String realmGet$rightHeadwearName();
    String realmGet$rightHeadwearUrl();
    int realmGet$rightMemberLevel();
    String realmGet$rightName();
    int realmGet$rightUid();
    String realmGet$rightVggUrl();
    void realmSet$countDownDesc(String countDownDesc);
    void realmSet$coupleLiftTime(String coupleLiftTime);
    void realmSet$cpExperience(int cpExperience);
    void realmSet$dateDiff(int dateDiff);
    void realmSet$diffExperience(long diffExperience);
    void realmSet$id(int id);
    void realmSet$leftAvatar(String leftAvatar);
    void realmSet$leftErbanNo(int leftErbanNo);
    void realmSet$leftHeadwearName(String leftHeadwearName);
    void realmSet$leftHeadwearUrl(String leftHeadwearUrl);
    void realmSet$leftMemberLevel(int leftMemberLevel);
    void realmSet$leftName(String leftName);
    void realmSet$leftUid(int leftUid);
    void realmSet$leftVggUrl(String leftVggUrl);
    void realmSet$level(int level);
    void realmSet$remark(String remark);
    void realmSet$rightAvatar(String rightAvatar);
    void realmSet$rightErbanNo(int rightErbanNo);
    void realmSet$rightHeadwearName(String rightHeadwearName);
    void realmSet$rightHeadwearUrl(String rightHeadwearUrl);
    void realmSet$rightMemberLevel(int rightMemberLevel);
    void realmSet$rightName(String rightName);
    void realmSet$rightUid(int rightUid);
    void realmSet$rightVggUrl(String rightVggUrl);
}
