package com.velnonex.backend;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Stands in for the data kept by the app's own backend (accounts, sessions, profiles, rooms,
 * wallets, the gift catalogue and the client switches). Everything lives in memory and changes
 * only through the calls the {@link BackendServer} routes to it.
 */
public class BackendState {

    /** Code the app reads as "balance too short". */
    public static final int CODE_BALANCE_SHORT = 2103;
    /** Code the app reads as "bad or missing ticket" (its logout path). */
    public static final int CODE_BAD_TICKET = 403;

    /** Thrown by an action that the backend refuses; carries the service code. */
    public static class Refused extends RuntimeException {
        private static final long serialVersionUID = 1L;
        public final int code;

        public Refused(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    public static class Account {
        public long uid;
        /** Bans in force, by ban type ("0" the account, "3" room actions, ...). */
        public final Map<String, Boolean> bans = new LinkedHashMap<>();
        public long erbanNo;
        public String phone;
        public String password;
        public String openId;
        public int thirdType;
        public String accessToken;
        public String refreshToken;
        /** The newest ticket; every ticket of the current session stays valid until logout. */
        public String ticket;
        public final Set<String> tickets = new LinkedHashSet<>();
        public String nick;
        public String avatar = "";
        public int gender = 1;
        public String birth = "";
        public String userDesc = "";
        public String countryCode = "";
        public long createTime;
        public long goldNum;
        public long diamondNum;
        public long charmValue;
        public long experValue;
        /** VIP level bought; counts only until memberExpire. */
        public int memberLevel;
        public long memberExpire;
        /** The expire flag the user last acknowledged in the VIP tips. */
        public String memberTipsAcked = "";
        /** VIP privilege switches, as the app reads them: 1 = may be followed, 1 = visible. */
        public int followPower = 1;
        public int cloakingPower = 1;
        public int isFirstCharge = 0;
        public int online;
        public long inRoomUid;
        public String language = "";
        public long inviterUid;
        public long inviteGold;
        public int invitedNum;
        public int focusMsgSwitch = 1;
        public boolean cancelled;
        /** Whether the account has ever entered a room (until then it is shown the enter-a-room promo). */
        public boolean enteredRoom;
        /** mall item id -> expiry time of the owned car or headwear. */
        public final Map<Integer, Long> ownedItems = new LinkedHashMap<>();
        /** Custom room backgrounds bought: picUrl -> expiry time. */
        public final Map<String, Long> roomBgs = new LinkedHashMap<>();
        /** Days signed in a row and the epoch day of the last sign-in. */
        public int signDays;
        public long lastSignDay = -10;
        /** Coins earned by signing in (not gold). */
        public long mcoinNum;
        /** Achievement medal id -> gear activated. */
        public final Map<Integer, Integer> activatedMedals = new LinkedHashMap<>();
        /** Adornment slot (1..5) -> medal id. */
        public final Map<Integer, Integer> adornMedals = new TreeMap<>();
        /** Gifts held in the purse (won in draws): giftId -> count. */
        public final Map<Integer, Integer> giftPurse = new LinkedHashMap<>();
        public int carInUse;
        public int headwearInUse;
        public final Set<Long> following = new LinkedHashSet<>();
        public final Set<Long> fans = new LinkedHashSet<>();
        public final Set<Long> blacklist = new LinkedHashSet<>();
        /** visitor uid -> last visit time. */
        public final Map<Long, Long> visitors = new LinkedHashMap<>();
        /** room owner uid -> last visit time, newest last. */
        public final Map<Long, Long> visitedRooms = new LinkedHashMap<>();
        public final Set<Long> collectedRooms = new LinkedHashSet<>();
    }

    public static class Room {
        public long roomId;
        public long uid;
        public String title = "";
        public String avatar = "";
        public String roomDesc = "";
        public String roomNotice = "";
        public String playInfo = "";
        public String backPic = "";
        public String roomPwd = "";
        public String tagId = "";
        public String roomTag = "";
        public int type = 3;
        public int publicChatSwitch;
        public int giftEffectSwitch;
        public int giftCardSwitch;
        public int charmOpen = 1;
        public boolean valid;
        public long openTime;
        public long totalGift;
        public final Set<Long> members = new LinkedHashSet<>();
        public final Set<Long> managers = new LinkedHashSet<>();
        public int redenvelopeSwitch = 1;
        /** Treasure box rewards taken: "uid:level". */
        public final Set<String> boxReceived = new LinkedHashSet<>();
        /** Users the owner muted in the voice channel. */
        public final Set<Long> blockedVoice = new LinkedHashSet<>();
        /** Mic seats taken: position -> uid (filled by the room signalling server). */
        public final Map<Integer, Long> seats = new TreeMap<>();
        /** How often users were sent here by the VIP enter-room card. */
        public int enterHits;
        /** Locked mic positions. */
        public final Set<Integer> lockedPositions = new LinkedHashSet<>();
        /** Mic positions whose voice is forbidden. */
        public final Set<Integer> mutedPositions = new LinkedHashSet<>();
    }

    public static class Gift {
        public int giftId;
        public String giftName;
        public int giftType;
        public int giftGroup;
        public long goldPrice;
        public String giftUrl;
        public String vggUrl;
        public boolean hasEffect;
        public boolean fullScreen;
    }

    public static class RedEnvelope {
        public long id;
        public long sendUid;
        public long roomId;
        public long goldNum;
        public int sendNum;
        public String remark = "";
        public long createTime;
        public long receiveStartTime;
        /** Shares still to take, largest first. */
        public final List<Long> shares = new ArrayList<>();
        /** receiver uid -> gold taken. */
        public final Map<Long, Long> taken = new LinkedHashMap<>();
    }

    public static class RoomActivity {
        public long id;
        public long uid;
        public long roomUid;
        public String title = "";
        public String remark = "";
        public String image = "";
        public long startTime;
        /** Length in hours. */
        public int duration = 1;
        public int type;
        /** No reviewer stands in here, so a released activity is approved at once (1). */
        public int reviewStatus = 1;
        public long createTime;
        /** subscriber uid -> time subscribed. */
        public final Map<Long, Long> subscribers = new LinkedHashMap<>();

        public long endTime() {
            return startTime + duration * 3600_000L;
        }

        /** 0 not started, 1 running, 2 over. */
        public int status(long now) {
            return now < startTime ? 0 : now < endTime() ? 1 : 2;
        }
    }

    /** A car (type 1) or headwear (type 2) sold in the mall for some days. */
    public static class MallItem {
        public int id;
        public String name;
        public int type;
        public int days;
        public long goldPrice;
        /** False: only a VIP may buy it (else 1333). */
        public boolean allowPurse = true;
    }

    /** A pretty number for sale; ruleLevel is the VIP level needed to buy it (0: anyone). */
    public static class PrettyNumber {
        public int id;
        public long erbanNo;
        public long gold;
        public int ruleLevel;
        public int classify;
        /** uid of the owner, or 0 while it is for sale. */
        public long ownerUid;
    }

    /** A pretty number bought for someone else, waiting to be accepted (1) or declined (2). */
    public static class NumberGift {
        public int id;
        public long fromUid;
        public long toUid;
        public int numberId;
        public long gold;
        public int status;
        public long createTime;
    }

    /** A charge order; it stays unpaid until a payment for it is verified. */
    public static class ChargeOrder {
        public String orderId;
        public long uid;
        public String chargeProdId;
        public String channel;
        public int status;
        public long createTime;
    }

    /**
     * A room's turntable: members pay the entry gold into the pond; when the sponsor ends it, one
     * member is drawn and wins the pond. Status 0 none, 1 open for joining, 2 spinning.
     */
    public static class Turntable {
        public long roomUid;
        public long sponsorUid;
        public long goldNum;
        public int status;
        public long startTime;
        public long pond;
        public long winnerUid;
        public long winnerGoldNum;
        public final List<Long> members = new ArrayList<>();
    }

    /**
     * A PK between two rooms. Status 0 waiting for a rival (until its deadline), 1 running, 2 over
     * with a winner by gift gold sent in each room, 3 cancelled or unanswered, 4 surrendered.
     */
    public static class Pk {
        public long id;
        public long creatorRoomUid;
        public long receiverRoomUid;
        public int giftId;
        public int durationMinutes = 5;
        public long createTime;
        public long startTime;
        public long endTime;
        public int status;
        public long winRoomUid;
    }

    /**
     * A room's Ludo table (played in the H5 page): status 0 none, 1 seating, 2 playing. pattern
     * is the number of seats.
     */
    public static class Ludo {
        public String flyId;
        public long roomUid;
        public long sponsorUid;
        public int pattern;
        public int status;
        /** seat position -> uid. */
        public final Map<Integer, Long> seats = new TreeMap<>();
    }

    /** A guild: its president is the account whose number it carries. */
    public static class Union {
        public long unionId;
        public long presidentUid;
        public String unionName = "";
        public String unionImage = "";
        public long createTime;
        /** member uid -> join time (the president included). */
        public final Map<Long, Long> members = new LinkedHashMap<>();
    }

    /** A join (type 1) or leave (type 2) request; no reviewer stands in, so it is granted (1) at once. */
    public static class UnionApply {
        public long id;
        public long uid;
        public long unionId;
        public int type;
        public int applyStatus;
        public String realName = "";
        public String phone = "";
        public String remark = "";
        public long createTime;
    }

    /** Two users joined by the couple gift; experience grows with couple gifts between them. */
    public static class Couple {
        public long id;
        public long leftUid;
        public long rightUid;
        public long cpExperience;
        public long createTime;
    }

    /** One draw's outcome, kept for the recent-winners line. */
    public static class DrawRecord {
        public long uid;
        public int type;
        public long roomId;
        public int giftId;
        public int giftNum;
        public long createTime;
    }

    public static class GiftRecord {
        public long recordId;
        public long uid;
        public long targetUid;
        public long roomUid;
        public int giftId;
        public int giftNum;
        public long goldNum;
        public long createTime;
    }

    private final SecureRandom random = new SecureRandom();
    private final AtomicLong nextUid = new AtomicLong(100001);
    private final AtomicLong nextRoomId = new AtomicLong(50001);
    private final AtomicLong nextRecordId = new AtomicLong(1);

    private final Map<Long, Account> accounts = new ConcurrentHashMap<>();
    private final Map<String, Long> byPhone = new ConcurrentHashMap<>();
    private final Map<String, Long> byOpenId = new ConcurrentHashMap<>();
    private final Map<String, Long> byTicket = new ConcurrentHashMap<>();
    private final Map<String, Long> byAccessToken = new ConcurrentHashMap<>();
    private final Map<String, Long> byRefreshToken = new ConcurrentHashMap<>();
    private final Map<Long, Room> roomsByOwner = new ConcurrentHashMap<>();
    private final Map<Integer, Gift> gifts = new LinkedHashMap<>();
    private final List<GiftRecord> giftRecords = new ArrayList<>();
    private final Map<Long, RedEnvelope> redEnvelopes = new LinkedHashMap<>();
    private final Map<Long, RoomActivity> activities = new LinkedHashMap<>();
    private final Map<Integer, MallItem> mallItems = new LinkedHashMap<>();
    private final Map<Integer, PrettyNumber> prettyNumbers = new LinkedHashMap<>();
    private final Map<Integer, NumberGift> numberGifts = new LinkedHashMap<>();
    private final Map<String, ChargeOrder> orders = new LinkedHashMap<>();
    /** Diamonds exchanged for gold: {uid, diamondNum, time}. */
    private final List<long[]> exchanges = new ArrayList<>();
    private final Map<Long, Turntable> turntables = new LinkedHashMap<>();
    private final Map<Long, Pk> pks = new LinkedHashMap<>();
    private final List<DrawRecord> draws = new ArrayList<>();
    private final Map<Long, Ludo> ludos = new LinkedHashMap<>();
    private final Map<Long, Couple> couples = new LinkedHashMap<>();
    private final Map<Long, Union> unions = new LinkedHashMap<>();
    private final List<UnionApply> unionApplies = new ArrayList<>();
    /** Gift group of couple gifts; the one at COUPLE_GIFT_PRICE forms a couple. */
    public static final int COUPLE_GIFT_GROUP = 3;
    public static final long COUPLE_GIFT_PRICE = 13333;
    /** uid -> token for the third-party room games. */
    private final Map<Long, String> gameTokens = new LinkedHashMap<>();
    /** Draw pools: type -> {giftId, weight} pairs; a draw costs DRAW_PRICE[type] gold. */
    public static final int[][][] DRAW_POOLS = {{}, {{1, 700}, {2, 250}, {3, 45}, {4, 5}}, {{2, 600}, {3, 300}, {4, 80}, {5, 20}}};
    public static final long[] DRAW_PRICE = {0, 100, 200};
    /** How long a PK offer waits for a rival. */
    public static final long PK_WAIT_MS = 5 * 60_000L;
    /** nameSpace -> (switchName -> isEff). */
    private final Map<String, Map<String, Boolean>> switches = new LinkedHashMap<>();
    /** configId -> configValue. */
    private final Map<String, String> configs = new LinkedHashMap<>();
    private final List<String> sensitiveWords = new ArrayList<>();
    /** phone -> last SMS code issued. */
    private final Map<String, String> smsCodes = new ConcurrentHashMap<>();
    /** What the app reports (feedback, reports, error logs, sign-in funnel): kind -> entries. */
    private final Map<String, List<Map<String, String>>> reports = new LinkedHashMap<>();
    /** Invite rewards paid: {inviterUid, inviteeUid, gold, time}. */
    private final List<long[]> inviteRewards = new ArrayList<>();
    /** Gold an inviter earns per friend that enters the inviter's code. */
    public static final long INVITE_REWARD_GOLD = 100;
    /** Hands a room game's notice ({first, second, data}) from a member (or none) to the room's relay. */
    public interface RoomPush {
        void push(Room r, Account from, String attachment);
    }

    /** Set by the room relay; a backend run without it pushes nothing. */
    public RoomPush roomPush = (r, from, attachment) -> { };

    /** A room game's notice to the room (r null: no room, nothing sent), from a member or none. */
    public void tellRoom(Room r, Account from, int first, int second, Object data) {
        if (r == null) return;
        Map<String, Object> envelope = new LinkedHashMap<>();
        envelope.put("first", first);
        envelope.put("second", second);
        envelope.put("data", data);
        roomPush.push(r, from, new com.google.gson.Gson().toJson(envelope));
    }
    private String latestVersion = "1.0.0";
    private String forceUpdateBelow = "0.0.0";

    public BackendState() {
        addGift(1, "Rose", 0, 2, 10);
        addGift(2, "Heart", 0, 2, 100);
        addGift(3, "Crown", 0, 2, 1000);
        addGift(4, "Sports car", 0, 2, 5000);
        addGift(5, "Castle", 0, 2, 20000);
        addGift(6, "Couple rose", 0, COUPLE_GIFT_GROUP, 520);
        addGift(7, "Couple ring", 0, COUPLE_GIFT_GROUP, COUPLE_GIFT_PRICE);
        // a noble gift (group 9, for VIP members) and a purse-only fruit (group 7, mystery type 4)
        addGift(8, "Noble crown", 0, 9, 3000);
        addGift(9, "Lucky fruit", 4, 7, 50);
        addMallItem(1, "Blue roadster", 1, 7, 1000, true);
        addMallItem(2, "Red limousine", 1, 30, 5000, true);
        addMallItem(3, "Flower crown", 2, 7, 800, true);
        addMallItem(4, "Golden wings", 2, 30, 3000, false);
        long[][] numbers = {{888, 3}, {666, 3}, {520, 3}, {1314, 1}, {9999, 1}, {7777, 1}, {12345, 0}, {2020, 0}, {66888, 0}, {13579, 0}, {24680, 0}, {1688, 0}};
        for (long[] n : numbers) {
            PrettyNumber p = new PrettyNumber();
            p.id = prettyNumbers.size() + 1;
            p.erbanNo = n[0];
            p.ruleLevel = (int) n[1];
            p.classify = String.valueOf(n[0]).length();
            p.gold = 100000L / p.classify;
            prettyNumbers.put(p.id, p);
        }
        configs.put("redenvelope_money", "100,500,1000,5000");
        setSwitch("audit", "audit_find_switch", false);
        setSwitch("audit", "audit_payerMax_switch", true);
        setSwitch("activity", "activity_turntable_switch", true);
        setSwitch("activity", "activity_redpack_switch", true);
        setSwitch("activity", "activity_catchfish_switch", true);
        setSwitch("activity", "activity_ludo_switch", true);
    }

    private void addGift(int id, String name, int type, int group, long price) {
        Gift g = new Gift();
        g.giftId = id;
        g.giftName = name;
        g.giftType = type;
        g.giftGroup = group;
        g.goldPrice = price;
        g.giftUrl = "";
        // the dearer gifts of group 2 play an effect over the room; the gift list gives its full address
        g.hasEffect = group == 2 && price >= 5000;
        g.vggUrl = g.hasEffect ? "/svga/gift" + id + ".svga" : "";
        gifts.put(id, g);
    }

    private void addMallItem(int id, String name, int type, int days, long price, boolean allowPurse) {
        MallItem m = new MallItem();
        m.id = id;
        m.name = name;
        m.type = type;
        m.days = days;
        m.goldPrice = price;
        m.allowPurse = allowPurse;
        mallItems.put(id, m);
    }

    // ---- switches, config, words, version ----

    public synchronized void setSwitch(String nameSpace, String switchName, boolean isEff) {
        switches.computeIfAbsent(nameSpace, k -> new LinkedHashMap<>()).put(switchName, isEff);
    }

    /** The operator adds a startup page (the picture shown at launch). */
    public synchronized void addStartupPage(String url) {
        startupPages.add(url);
    }

    /** The startup pages, as InitInfo reads them. */
    public synchronized List<Map<String, Object>> startupPages() {
        List<Map<String, Object>> out = new ArrayList<>();
        for (String url : startupPages) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("url", url);
            out.add(m);
        }
        return out;
    }

    private final List<String> startupPages = new ArrayList<>();

    /** The operator adds a banner to Hot's carousel: its picture and where a tap leads (skipType 2 a room by its owner's uid, 3 a web page). */
    public synchronized void addBanner(String name, String pic, int skipType, String skipUri) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("bannerId", banners.size() + 1);
        m.put("bannerName", name);
        m.put("bannerPic", pic);
        m.put("skipType", skipType);
        m.put("skipUri", skipUri);
        banners.add(m);
    }

    /** The banners, in the order they were added, as BannerInfo reads them. */
    public synchronized List<Map<String, Object>> banners() {
        return new ArrayList<>(banners);
    }

    private final List<Map<String, Object>> banners = new ArrayList<>();

    /** Switches of one name space, or of all when nameSpace is empty. */
    public synchronized List<Map<String, Object>> switches(String nameSpace) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map.Entry<String, Map<String, Boolean>> ns : switches.entrySet()) {
            if (nameSpace != null && !nameSpace.isEmpty() && !ns.getKey().equals(nameSpace)) {
                continue;
            }
            for (Map.Entry<String, Boolean> s : ns.getValue().entrySet()) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("nameSpace", ns.getKey());
                m.put("switchName", s.getKey());
                m.put("isEff", s.getValue());
                out.add(m);
            }
        }
        return out;
    }

    public synchronized void setConfig(String configId, String value) {
        configs.put(configId, value);
    }

    public synchronized String config(String configId) {
        return configs.get(configId);
    }

    public synchronized Map<String, String> configs() {
        return new LinkedHashMap<>(configs);
    }

    public synchronized void addSensitiveWord(String word) {
        sensitiveWords.add(word);
    }

    public synchronized List<String> sensitiveWords() {
        return new ArrayList<>(sensitiveWords);
    }

    public synchronized void setVersions(String latest, String forceBelow) {
        latestVersion = latest;
        forceUpdateBelow = forceBelow;
    }

    public synchronized String latestVersion() {
        return latestVersion;
    }

    public synchronized String forceUpdateBelow() {
        return forceUpdateBelow;
    }

    // ---- accounts and sessions ----

    private String token() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < 16; i++) {
            sb.append(Integer.toHexString(random.nextInt(256) | 0x100).substring(1));
        }
        return sb.toString();
    }

    private Account newAccount() {
        Account a = new Account();
        a.uid = nextUid.getAndIncrement();
        a.erbanNo = a.uid + 8000000L;
        a.nick = "User" + a.erbanNo;
        a.createTime = System.currentTimeMillis();
        accounts.put(a.uid, a);
        return a;
    }

    public synchronized Account signUp(String phone, String password) {
        if (phone == null || phone.isEmpty() || password == null || password.isEmpty()) {
            throw new Refused(400, "phone and password are required");
        }
        if (byPhone.containsKey(phone)) {
            throw new Refused(1002, "this phone number is already registered");
        }
        Account a = newAccount();
        a.phone = phone;
        a.password = password;
        byPhone.put(phone, a.uid);
        // A new account is logged in at once.
        issueTokens(a);
        return a;
    }

    /** Password login: issues new tokens and a new ticket. */
    public synchronized Account login(String phone, String password) {
        Long uid = phone == null ? null : byPhone.get(phone);
        if (uid == null) {
            throw new Refused(1003, "no account with this phone number");
        }
        Account a = accounts.get(uid);
        if (!a.password.equals(password)) {
            throw new Refused(1004, "wrong password");
        }
        issueTokens(a);
        return a;
    }

    /** Third-party login: the first login with an open id creates the account. */
    public synchronized Account thirdLogin(String openId, int type, String nick, String avatar) {
        if (openId == null || openId.isEmpty()) {
            throw new Refused(400, "openid is required");
        }
        Long uid = byOpenId.get(type + ":" + openId);
        Account a;
        if (uid == null) {
            a = newAccount();
            a.openId = openId;
            a.thirdType = type;
            if (nick != null && !nick.isEmpty()) a.nick = nick;
            if (avatar != null) a.avatar = avatar;
            byOpenId.put(type + ":" + openId, a.uid);
        } else {
            a = accounts.get(uid);
        }
        issueTokens(a);
        return a;
    }

    /** A new login starts a new session: the tickets of the one before stop working. */
    private void issueTokens(Account a) {
        dropTickets(a);
        if (a.accessToken != null) byAccessToken.remove(a.accessToken);
        if (a.refreshToken != null) byRefreshToken.remove(a.refreshToken);
        a.accessToken = token();
        a.refreshToken = token();
        byAccessToken.put(a.accessToken, a.uid);
        byRefreshToken.put(a.refreshToken, a.uid);
        newTicket(a);
    }

    private void newTicket(Account a) {
        a.ticket = token();
        a.tickets.add(a.ticket);
        byTicket.put(a.ticket, a.uid);
    }

    private void dropTickets(Account a) {
        for (String t : a.tickets) byTicket.remove(t);
        a.tickets.clear();
        a.ticket = null;
    }

    /**
     * Auto login and ticket refresh: a valid access token gets a fresh ticket. Tickets issued
     * before in the same session stay valid, so calls already on their way are not refused.
     */
    public synchronized Account ticketFor(String accessToken) {
        Long uid = accessToken == null ? null : byAccessToken.get(accessToken);
        if (uid == null) {
            throw new Refused(CODE_BAD_TICKET, "access token is not valid, log in again");
        }
        Account a = accounts.get(uid);
        newTicket(a);
        return a;
    }

    public synchronized Account refresh(String refreshToken) {
        Long uid = refreshToken == null ? null : byRefreshToken.get(refreshToken);
        if (uid == null) {
            throw new Refused(CODE_BAD_TICKET, "refresh token is not valid, log in again");
        }
        Account a = accounts.get(uid);
        issueTokens(a);
        return a;
    }

    public synchronized void logout(Account a) {
        dropTickets(a);
        if (a.accessToken != null) byAccessToken.remove(a.accessToken);
        if (a.refreshToken != null) byRefreshToken.remove(a.refreshToken);
        a.ticket = a.accessToken = a.refreshToken = null;
        a.online = 0;
    }

    /** The account a ticket belongs to; a bad or missing ticket is refused with 403. */
    public synchronized Account byAccessToken(String accessToken) {
        Long uid = accessToken == null ? null : byAccessToken.get(accessToken);
        if (uid == null) {
            throw new Refused(CODE_BAD_TICKET, "access token is not valid, log in again");
        }
        return accounts.get(uid);
    }

    public synchronized Account byTicket(String ticket) {
        Long uid = ticket == null ? null : byTicket.get(ticket);
        if (uid == null) {
            throw new Refused(CODE_BAD_TICKET, "ticket is not valid, log in again");
        }
        return accounts.get(uid);
    }

    public Account account(long uid) {
        return accounts.get(uid);
    }

    public synchronized Account requireAccount(long uid) {
        Account a = accounts.get(uid);
        if (a == null) {
            throw new Refused(404, "no such user");
        }
        return a;
    }

    /** Accounts with a session (a ticket): whom the IM broadcasts reach. */
    public synchronized List<Account> signedIn() {
        List<Account> out = new ArrayList<>();
        for (Account a : accounts.values()) {
            if (a.ticket != null) out.add(a);
        }
        return out;
    }

    public synchronized Account byErbanNo(long erbanNo) {
        for (Account a : accounts.values()) {
            if (a.erbanNo == erbanNo) return a;
        }
        return null;
    }

    // ---- SMS codes, password, phone, cancel ----

    /** Issues a 4-digit code for a phone (no SMS leaves this machine). */
    public synchronized String issueSmsCode(String phone) {
        if (phone == null || phone.isEmpty()) {
            throw new Refused(400, "phone is required");
        }
        String code = String.valueOf(1000 + random.nextInt(9000));
        smsCodes.put(phone, code);
        return code;
    }

    public synchronized String lastSmsCode(String phone) {
        return smsCodes.get(phone);
    }

    private void checkSmsCode(String phone, String code) {
        String expected = smsCodes.get(phone);
        if (expected == null || !expected.equals(code)) {
            throw new Refused(1005, "wrong verification code");
        }
        smsCodes.remove(phone);
    }

    public synchronized Account resetPassword(String phone, String smsCode, String password) {
        Long uid = phone == null ? null : byPhone.get(phone);
        if (uid == null) {
            throw new Refused(1003, "no account with this phone number");
        }
        if (password == null || password.isEmpty()) {
            throw new Refused(400, "password is required");
        }
        checkSmsCode(phone, smsCode);
        Account a = accounts.get(uid);
        a.password = password;
        // A new password ends every session.
        logout(a);
        return a;
    }

    public synchronized Account bindPhone(Account a, String phone, String smsCode) {
        if (phone == null || phone.isEmpty()) {
            throw new Refused(400, "phone is required");
        }
        Long other = byPhone.get(phone);
        if (other != null && other != a.uid) {
            throw new Refused(1002, "this phone number is already registered");
        }
        checkSmsCode(phone, smsCode);
        if (a.phone != null) byPhone.remove(a.phone);
        a.phone = phone;
        byPhone.put(phone, a.uid);
        return a;
    }

    /** Cancels an account: it logs out, its phone and open id are freed and its room closes. */
    public synchronized void cancel(Account a) {
        logout(a);
        a.cancelled = true;
        if (a.phone != null) byPhone.remove(a.phone);
        if (a.openId != null) byOpenId.remove(a.thirdType + ":" + a.openId);
        leaveRoom(a);
        Room r = roomsByOwner.get(a.uid);
        if (r != null) closeRoom(r);
    }

    public synchronized void report(String kind, Map<String, String> entry) {
        reports.computeIfAbsent(kind, k -> new ArrayList<>()).add(new LinkedHashMap<>(entry));
    }

    public synchronized List<Map<String, String>> reports(String kind) {
        return new ArrayList<>(reports.getOrDefault(kind, new ArrayList<>()));
    }

    // ---- invites ----

    /** Binds the inviter whose invite code (their number) is given; the inviter earns the invite reward. */
    public synchronized Account addInviteCode(Account a, String inviteCode) {
        if (a.inviterUid != 0) {
            throw new Refused(1601, "an invite code was already entered");
        }
        Account inviter = byErbanNo(BackendState.longOf(inviteCode, -1));
        if (inviter == null || inviter.uid == a.uid) {
            throw new Refused(1602, "invalid invite code");
        }
        a.inviterUid = inviter.uid;
        inviter.invitedNum++;
        inviter.inviteGold += INVITE_REWARD_GOLD;
        inviteRewards.add(new long[]{inviter.uid, a.uid, INVITE_REWARD_GOLD, System.currentTimeMillis()});
        return inviter;
    }

    /** Rewards an inviter earned, newest first: {inviterUid, inviteeUid, gold, time}. */
    public synchronized List<long[]> inviteRewardsOf(long uid) {
        List<long[]> out = new ArrayList<>();
        for (int i = inviteRewards.size() - 1; i >= 0; i--) {
            if (inviteRewards.get(i)[0] == uid) out.add(inviteRewards.get(i));
        }
        return out;
    }

    /** Moves the earned invite reward into the wallet; a phone must be bound first. */
    public synchronized Account transferInviteGold(Account a) {
        if (a.phone == null || a.phone.isEmpty()) {
            throw new Refused(1301, "bind a phone number first");
        }
        if (a.inviteGold <= 0) {
            throw new Refused(CODE_BALANCE_SHORT, "no invite reward to transfer");
        }
        a.goldNum += a.inviteGold;
        a.inviteGold = 0;
        return a;
    }

    // ---- visitors and footprints ----

    public synchronized void visit(Account visitor, long targetUid) {
        Account t = requireAccount(targetUid);
        if (t.uid == visitor.uid) return;
        t.visitors.remove(visitor.uid);
        t.visitors.put(visitor.uid, System.currentTimeMillis());
    }

    public synchronized void visitRoom(Account a, long roomUid) {
        a.visitedRooms.remove(roomUid);
        a.visitedRooms.put(roomUid, System.currentTimeMillis());
    }

    public synchronized void collectRoom(Account a, long roomUid, boolean collect) {
        if (roomsByOwner.get(roomUid) == null) {
            throw new Refused(1500, "no such room");
        }
        if (collect) a.collectedRooms.add(roomUid); else a.collectedRooms.remove(roomUid);
    }

    /** A room's fans: the accounts that have collected it. */
    public synchronized int roomFans(long roomUid) {
        int n = 0;
        for (Account a : accounts.values()) {
            if (a.collectedRooms.contains(roomUid)) n++;
        }
        return n;
    }

    // ---- follows ----

    public synchronized void follow(Account me, long targetUid, boolean like) {
        Account t = requireAccount(targetUid);
        if (like) {
            me.following.add(t.uid);
            t.fans.add(me.uid);
        } else {
            me.following.remove(t.uid);
            t.fans.remove(me.uid);
        }
        // two accounts that follow each other are friends (findFriends), on the IM server too
        imFriends(me, t, me.following.contains(t.uid) && t.following.contains(me.uid));
    }

    private static void imFriends(Account a, Account b, boolean friends) {
        try {
            com.netease.nimlib.sdk.InProcessNim.setFriends(String.valueOf(a.uid), String.valueOf(b.uid), friends);
        } catch (LinkageError e) {
            // no Android main looper here: the backend runs without the app
        }
    }

    // ---- wallet ----

    /** Stand-in only: gives an account gold for tests. */
    public synchronized Account grantGold(long uid, long goldNum) {
        Account a = requireAccount(uid);
        a.goldNum += goldNum;
        return a;
    }

    /** Turns diamonds into gold at the given rate (one diamond buys {@code rate} gold). */
    public synchronized Account exchangeDiamonds(Account a, long diamondNum) {
        if (diamondNum <= 0) {
            throw new Refused(400, "amount must be positive");
        }
        if (a.diamondNum < diamondNum) {
            throw new Refused(CODE_BALANCE_SHORT, "not enough diamonds");
        }
        a.diamondNum -= diamondNum;
        a.goldNum += diamondNum;
        exchanges.add(new long[]{a.uid, diamondNum, System.currentTimeMillis()});
        return a;
    }

    // ---- rooms ----

    public synchronized Room openRoom(Account owner, Map<String, String> p) {
        Room r = roomsByOwner.get(owner.uid);
        if (r == null) {
            r = new Room();
            r.roomId = nextRoomId.getAndIncrement();
            r.uid = owner.uid;
            r.title = owner.nick + "'s room";
            r.avatar = owner.avatar;
            roomsByOwner.put(owner.uid, r);
        }
        updateRoom(r, p);
        if (p.containsKey("type")) r.type = intOf(p.get("type"), r.type);
        r.valid = true;
        r.openTime = System.currentTimeMillis();
        return r;
    }

    public synchronized void updateRoom(Room r, Map<String, String> p) {
        if (p.containsKey("title")) r.title = p.get("title");
        if (p.containsKey("roomName")) r.title = p.get("roomName");
        if (p.containsKey("avatar")) r.avatar = p.get("avatar");
        if (p.containsKey("roomDesc")) r.roomDesc = p.get("roomDesc");
        if (p.containsKey("roomNotice")) r.roomNotice = p.get("roomNotice");
        if (p.containsKey("playInfo")) r.playInfo = p.get("playInfo");
        if (p.containsKey("backPic")) r.backPic = p.get("backPic");
        if (p.containsKey("roomPwd")) r.roomPwd = p.get("roomPwd");
        if (p.containsKey("tagId")) r.tagId = p.get("tagId");
        if (p.containsKey("roomTag")) r.roomTag = p.get("roomTag");
        if (p.containsKey("publicChatSwitch")) r.publicChatSwitch = intOf(p.get("publicChatSwitch"), r.publicChatSwitch);
        if (p.containsKey("charmOpen")) r.charmOpen = intOf(p.get("charmOpen"), r.charmOpen);
        if (p.containsKey("giftEffectSwitch")) r.giftEffectSwitch = intOf(p.get("giftEffectSwitch"), r.giftEffectSwitch);
        if (p.containsKey("giftCardSwitch")) r.giftCardSwitch = intOf(p.get("giftCardSwitch"), r.giftCardSwitch);
    }

    public synchronized void closeRoom(Room r) {
        r.valid = false;
        for (Long uid : r.members) {
            Account a = accounts.get(uid);
            if (a != null && a.inRoomUid == r.uid) a.inRoomUid = 0;
        }
        r.members.clear();
    }

    public Room roomOf(long ownerUid) {
        return roomsByOwner.get(ownerUid);
    }

    public synchronized Room roomById(long roomId) {
        for (Room r : roomsByOwner.values()) {
            if (r.roomId == roomId) return r;
        }
        return null;
    }

    public synchronized void enterRoom(Account a, Room r) {
        if (!r.valid) {
            throw new Refused(1500, "the room is closed");
        }
        if (a.inRoomUid != 0 && a.inRoomUid != r.uid) {
            Room old = roomsByOwner.get(a.inRoomUid);
            if (old != null) old.members.remove(a.uid);
        }
        r.members.add(a.uid);
        a.inRoomUid = r.uid;
        a.enteredRoom = true;
    }

    public synchronized void leaveRoom(Account a) {
        Room old = a.inRoomUid == 0 ? null : roomsByOwner.get(a.inRoomUid);
        if (old != null) old.members.remove(a.uid);
        a.inRoomUid = 0;
    }

    /** Open rooms, fullest first. */
    public synchronized List<Room> openRooms() {
        List<Room> out = new ArrayList<>();
        for (Room r : roomsByOwner.values()) {
            if (r.valid) out.add(r);
        }
        out.sort((x, y) -> x.members.size() != y.members.size()
                ? Integer.compare(y.members.size(), x.members.size())
                : Long.compare(y.totalGift, x.totalGift));
        return out;
    }

    /** Open rooms whose title holds the key, or whose number or owner's number is the key. */
    public synchronized List<Room> searchRooms(String key) {
        List<Room> out = new ArrayList<>();
        String k = key == null ? "" : key.trim().toLowerCase();
        for (Room r : openRooms()) {
            Account owner = accounts.get(r.uid);
            if (k.isEmpty() || r.title.toLowerCase().contains(k)
                    || String.valueOf(r.roomId).equals(k)
                    || (owner != null && (String.valueOf(owner.erbanNo).equals(k)
                    || owner.nick.toLowerCase().contains(k)))) {
                out.add(r);
            }
        }
        return out;
    }

    // ---- VIP membership ----

    public static final int VIP_LEVELS = 6;
    public static final int VIP_VALID_DAYS = 30;
    /** Renewal price in percent of the buying price. */
    public static final int VIP_RENEW_RATE = 80;

    /** Gold price of a VIP level (level 1..6). */
    public static long vipPrice(int level) {
        return 1000L * level * level;
    }

    /** The VIP level that counts now (0 once expired). */
    public synchronized int memberLevelNow(Account a) {
        return a.memberExpire > System.currentTimeMillis() ? a.memberLevel : 0;
    }

    /**
     * Buys (type 1), renews (type 2) or upgrades to (type 3) a VIP level for gold. A renewal needs
     * that level active (else 1340) and costs the renew rate; a lower level than the active one is
     * refused; gold too short is 2103. Each purchase adds 30 days (from now on a level change).
     */
    public synchronized Account buyMember(Account a, int level, int type) {
        if (level < 1 || level > VIP_LEVELS) {
            throw new Refused(404, "no such VIP level");
        }
        int now = memberLevelNow(a);
        if (type == 2 && now != level) {
            throw new Refused(1340, "only an active VIP can be renewed");
        }
        if (now > level) {
            throw new Refused(1341, "you already have a higher VIP level");
        }
        long price = type == 2 ? vipPrice(level) * VIP_RENEW_RATE / 100 : vipPrice(level);
        if (a.goldNum < price) {
            throw new Refused(CODE_BALANCE_SHORT, "not enough gold");
        }
        a.goldNum -= price;
        a.experValue += price;
        long base = now == level ? a.memberExpire : System.currentTimeMillis();
        a.memberLevel = level;
        a.memberExpire = base + VIP_VALID_DAYS * 24L * 3600 * 1000;
        a.memberTipsAcked = "";
        return a;
    }

    /**
     * The payer gives a VIP level to another account: the payer pays the buying price (2103 when
     * short), the receiver's level becomes it for 30 days (added to the time left of the same level);
     * a receiver with a higher active level is refused.
     */
    public synchronized Account giveMember(Account payer, Account receiver, int level) {
        if (level < 1 || level > VIP_LEVELS) {
            throw new Refused(404, "no such VIP level");
        }
        int now = memberLevelNow(receiver);
        if (now > level) {
            throw new Refused(1341, "this user already has a higher VIP level");
        }
        long price = vipPrice(level);
        if (payer.goldNum < price) {
            throw new Refused(CODE_BALANCE_SHORT, "not enough gold");
        }
        payer.goldNum -= price;
        payer.experValue += price;
        long base = now == level ? receiver.memberExpire : System.currentTimeMillis();
        receiver.memberLevel = level;
        receiver.memberExpire = base + VIP_VALID_DAYS * 24L * 3600 * 1000;
        receiver.memberTipsAcked = "";
        return receiver;
    }

    // ---- mall: cars and headwear ----

    public synchronized List<MallItem> mallItems() {
        return new ArrayList<>(mallItems.values());
    }

    public synchronized MallItem mallItem(int id) {
        MallItem m = mallItems.get(id);
        if (m == null) {
            throw new Refused(404, "no such item");
        }
        return m;
    }

    /** Days left of an owned item (0 when not owned or expired). */
    public synchronized int daysLeft(Account a, int itemId) {
        Long until = a.ownedItems.get(itemId);
        long left = until == null ? 0 : until - System.currentTimeMillis();
        return left <= 0 ? 0 : (int) ((left + 24L * 3600 * 1000 - 1) / (24L * 3600 * 1000));
    }

    /**
     * The payer buys an item for the receiver (the payer when buying for oneself): gold too short
     * is 2103, a VIP-only item for a payer without VIP is 1333. Buying an owned item adds its days.
     */
    public synchronized long buyMallItem(Account payer, Account receiver, int itemId) {
        MallItem m = mallItem(itemId);
        if (!m.allowPurse && memberLevelNow(payer) == 0) {
            throw new Refused(1333, "only a VIP may buy this");
        }
        if (payer.goldNum < m.goldPrice) {
            throw new Refused(CODE_BALANCE_SHORT, "not enough gold");
        }
        payer.goldNum -= m.goldPrice;
        payer.experValue += m.goldPrice;
        long now = System.currentTimeMillis();
        Long until = receiver.ownedItems.get(itemId);
        long base = until == null || until < now ? now : until;
        receiver.ownedItems.put(itemId, base + m.days * 24L * 3600 * 1000);
        return m.goldPrice;
    }

    /** Puts an owned, unexpired item in use (type decides car or headwear). */
    public synchronized void useMallItem(Account a, int itemId) {
        MallItem m = mallItem(itemId);
        if (daysLeft(a, itemId) == 0) {
            throw new Refused(1334, "you do not own this item");
        }
        if (m.type == 1) a.carInUse = itemId; else a.headwearInUse = itemId;
    }

    // ---- daily sign-in ----

    /** Coins for the n-th day (1..7) of a sign-in streak; a VIP gets twice as much. */
    public static long signReward(int day) {
        return 10L * day;
    }

    static long today() {
        return Math.floorDiv(System.currentTimeMillis(), 24L * 3600 * 1000);
    }

    /** Days of the current streak (0 once a day was missed); the card runs in weeks of 7. */
    public synchronized int signStreak(Account a) {
        return a.lastSignDay >= today() - 1 ? a.signDays : 0;
    }

    public synchronized boolean signedToday(Account a) {
        return a.lastSignDay == today();
    }

    /** Signs in for today: once a day (else 1801); pays the day's coins. Returns the coins paid. */
    public synchronized long signIn(Account a) {
        if (signedToday(a)) {
            throw new Refused(1801, "already signed in today");
        }
        int streak = signStreak(a) % 7 + 1;
        a.signDays = signStreak(a) + 1;
        a.lastSignDay = today();
        long coins = signReward(streak) * (memberLevelNow(a) > 0 ? 2 : 1);
        a.mcoinNum += coins;
        return coins;
    }

    // ---- achievement medals ----

    /** Medal id -> name; its progress is gold spent (1), charm (2) or sign-in days (3). */
    public static final String[] MEDAL_NAMES = {"", "Generous", "Charming", "Loyal"};
    private static final long[][] MEDAL_GEARS = {{}, {1000, 10000, 100000}, {1000, 10000, 100000}, {3, 7, 30}};

    public static long[] medalGears(int medalId) {
        if (medalId < 1 || medalId >= MEDAL_GEARS.length) {
            throw new Refused(404, "no such medal");
        }
        return MEDAL_GEARS[medalId];
    }

    public synchronized long medalProgress(Account a, int medalId) {
        switch (medalId) {
            case 1: return a.experValue;
            case 2: return a.charmValue;
            default: return a.signDays;
        }
    }

    /** Gears reached so far. */
    public synchronized int medalGearsReached(Account a, int medalId) {
        int n = 0;
        for (long need : medalGears(medalId)) {
            if (medalProgress(a, medalId) >= need) n++;
        }
        return n;
    }

    /** Activates the highest gear reached (none reached: 1901). */
    public synchronized int activateMedal(Account a, int medalId) {
        int gears = medalGearsReached(a, medalId);
        if (gears == 0) {
            throw new Refused(1901, "this medal is not reached yet");
        }
        a.activatedMedals.put(medalId, gears);
        return gears;
    }

    /** Puts activated medals in slots 1..5 ("seq_medalId,..."); null or empty clears them. */
    public synchronized void adornMedals(Account a, String medalIds) {
        Map<Integer, Integer> slots = new TreeMap<>();
        if (medalIds != null && !medalIds.isEmpty()) {
            for (String part : medalIds.split(",")) {
                String[] kv = part.split("_");
                int seq = kv.length == 2 ? intOf(kv[0], 0) : 0;
                int id = kv.length == 2 ? intOf(kv[1], 0) : 0;
                if (seq < 1 || seq > 5) throw new Refused(400, "slots are 1 to 5");
                if (!a.activatedMedals.containsKey(id)) throw new Refused(1902, "activate the medal first");
                slots.put(seq, id);
            }
        }
        a.adornMedals.clear();
        a.adornMedals.putAll(slots);
    }

    // ---- pretty numbers ----

    public synchronized List<PrettyNumber> numbersForSale() {
        List<PrettyNumber> out = new ArrayList<>();
        for (PrettyNumber p : prettyNumbers.values()) {
            if (p.ownerUid == 0) out.add(p);
        }
        return out;
    }

    /**
     * Buys a pretty number for oneself (it becomes the account's number at once) or for another
     * user (a gift record waits for the receiver). VIP level too low: 1333; gold too short: 2103.
     */
    public synchronized NumberGift buyNumber(Account payer, int numberId, long targetUid) {
        PrettyNumber p = prettyNumbers.get(numberId);
        if (p == null || p.ownerUid != 0) {
            throw new Refused(404, "this number is not for sale");
        }
        if (memberLevelNow(payer) < p.ruleLevel) {
            throw new Refused(1333, "this number needs VIP" + p.ruleLevel);
        }
        if (payer.goldNum < p.gold) {
            throw new Refused(CODE_BALANCE_SHORT, "not enough gold");
        }
        Account to = targetUid == 0 ? payer : requireAccount(targetUid);
        payer.goldNum -= p.gold;
        payer.experValue += p.gold;
        p.ownerUid = to.uid;
        NumberGift g = new NumberGift();
        g.id = numberGifts.size() + 1;
        g.fromUid = payer.uid;
        g.toUid = to.uid;
        g.numberId = p.id;
        g.gold = p.gold;
        g.createTime = System.currentTimeMillis();
        if (to == payer) {
            g.status = 1;
            payer.erbanNo = p.erbanNo;
        }
        numberGifts.put(g.id, g);
        return g;
    }

    /** The receiver accepts (1: the number becomes theirs) or declines (2: the payer is refunded). */
    public synchronized NumberGift answerNumberGift(Account receiver, int giftId, int status) {
        NumberGift g = numberGifts.get(giftId);
        if (g == null || g.toUid != receiver.uid) {
            throw new Refused(404, "no such gift record");
        }
        if (g.status != 0) {
            throw new Refused(1335, "this gift was already answered");
        }
        PrettyNumber p = prettyNumbers.get(g.numberId);
        if (status == 1) {
            receiver.erbanNo = p.erbanNo;
        } else if (status == 2) {
            p.ownerUid = 0;
            accounts.get(g.fromUid).goldNum += g.gold;
        } else {
            throw new Refused(400, "status is 1 or 2");
        }
        g.status = status;
        return g;
    }

    public synchronized PrettyNumber prettyNumber(int id) {
        return prettyNumbers.get(id);
    }

    public synchronized List<NumberGift> numberGiftsTo(long uid) {
        List<NumberGift> out = new ArrayList<>();
        for (NumberGift g : numberGifts.values()) {
            if (g.toUid == uid && g.fromUid != uid) out.add(g);
        }
        return out;
    }

    // ---- treasure box ----

    /** Room energy (gold of gifts sent in the room) that unlocks box levels 1..5. */
    public static final long[] BOX_ENERGY = {1000, 5000, 20000, 50000, 100000};

    public static long boxEnergyNeeded(int level) {
        if (level < 1 || level > BOX_ENERGY.length) throw new Refused(404, "no such box level");
        return BOX_ENERGY[level - 1];
    }

    /** Highest box level a room's energy has unlocked (0: none). */
    public static int boxLevel(Room r) {
        int lv = 0;
        while (lv < BOX_ENERGY.length && r.totalGift >= BOX_ENERGY[lv]) lv++;
        return lv;
    }

    /** Gold a user sent in a room. */
    public synchronized long energyOf(long roomUid, long uid) {
        long sum = 0;
        for (GiftRecord g : giftRecords) {
            if (g.roomUid == roomUid && g.uid == uid) sum += g.goldNum;
        }
        return sum;
    }

    /**
     * A contributor takes an unlocked level's reward once: 20 gold per level. Not unlocked: 2401;
     * no contribution: 2402; already taken: 2403.
     */
    public synchronized long receiveBox(Account a, Room r, int level) {
        boxEnergyNeeded(level);
        if (boxLevel(r) < level) throw new Refused(2401, "this box is still locked");
        if (energyOf(r.uid, a.uid) == 0) throw new Refused(2402, "send a gift in this room first");
        if (!r.boxReceived.add(a.uid + ":" + level)) throw new Refused(2403, "you already opened this box");
        long gold = 20L * level;
        a.goldNum += gold;
        return gold;
    }

    // ---- lottery draws into the gift purse ----

    /** Draws count times from pool type (1 egg, 2 lucky): gold first (2103), prizes into the purse. */
    public synchronized Map<Integer, Integer> draw(Account a, int type, int count, long roomId) {
        if (type < 1 || type >= DRAW_POOLS.length) throw new Refused(404, "no such draw");
        if (count < 1 || count > 100) throw new Refused(400, "draw 1 to 100 times");
        long price = DRAW_PRICE[type] * count;
        if (a.goldNum < price) throw new Refused(CODE_BALANCE_SHORT, "not enough gold");
        a.goldNum -= price;
        a.experValue += price;
        Map<Integer, Integer> won = new LinkedHashMap<>();
        int total = 0;
        for (int[] p : DRAW_POOLS[type]) total += p[1];
        for (int i = 0; i < count; i++) {
            int roll = random.nextInt(total);
            for (int[] p : DRAW_POOLS[type]) {
                roll -= p[1];
                if (roll < 0) {
                    won.merge(p[0], 1, Integer::sum);
                    break;
                }
            }
        }
        for (Map.Entry<Integer, Integer> e : won.entrySet()) {
            a.giftPurse.merge(e.getKey(), e.getValue(), Integer::sum);
            DrawRecord d = new DrawRecord();
            d.uid = a.uid;
            d.type = type;
            d.roomId = roomId;
            d.giftId = e.getKey();
            d.giftNum = e.getValue();
            d.createTime = System.currentTimeMillis();
            draws.add(d);
        }
        return won;
    }

    /** The latest draws of a pool, newest first. */
    public synchronized List<DrawRecord> lastDraws(int type, int limit) {
        List<DrawRecord> out = new ArrayList<>();
        for (int i = draws.size() - 1; i >= 0 && out.size() < limit; i--) {
            if (type == 0 || draws.get(i).type == type) out.add(draws.get(i));
        }
        return out;
    }

    // ---- guilds ----

    /** Stand-in only: the back office makes an account president of a new guild. */
    public synchronized Union createUnion(Account president, String name) {
        if (unionOf(president.uid) != null) throw new Refused(2701, "already in a guild");
        Union u = new Union();
        u.unionId = nextRecordId.getAndIncrement();
        u.presidentUid = president.uid;
        u.unionName = name == null || name.isEmpty() ? president.nick + "'s guild" : name;
        u.createTime = System.currentTimeMillis();
        u.members.put(president.uid, u.createTime);
        unions.put(u.unionId, u);
        return u;
    }

    public synchronized Union unionOf(long uid) {
        for (Union u : unions.values()) {
            if (u.members.containsKey(uid)) return u;
        }
        return null;
    }

    public synchronized Union union(long unionId) {
        Union u = unions.get(unionId);
        if (u == null) throw new Refused(404, "no such guild");
        return u;
    }

    /** Guilds whose president's number or name holds the key (all when empty). */
    public synchronized List<Union> searchUnions(String key) {
        List<Union> out = new ArrayList<>();
        for (Union u : unions.values()) {
            Account p = accounts.get(u.presidentUid);
            if (key == null || key.isEmpty() || String.valueOf(p.erbanNo).equals(key) || u.unionName.contains(key)) out.add(u);
        }
        return out;
    }

    public synchronized UnionApply applyUnion(Account a, long unionId, Map<String, String> p) {
        Union u = union(unionId);
        if (unionOf(a.uid) != null) throw new Refused(2701, "already in a guild");
        UnionApply ap = new UnionApply();
        ap.id = nextRecordId.getAndIncrement();
        ap.uid = a.uid;
        ap.unionId = u.unionId;
        ap.type = 1;
        ap.realName = p.getOrDefault("realName", "");
        ap.phone = p.getOrDefault("phone", "");
        ap.remark = p.getOrDefault("remark", "");
        ap.createTime = System.currentTimeMillis();
        ap.applyStatus = 1;
        u.members.put(a.uid, ap.createTime);
        unionApplies.add(ap);
        return ap;
    }

    /** A member (not the president) leaves. */
    public synchronized UnionApply leaveUnion(Account a) {
        Union u = unionOf(a.uid);
        if (u == null) throw new Refused(2702, "not in a guild");
        if (u.presidentUid == a.uid) throw new Refused(2703, "the president cannot leave");
        UnionApply ap = new UnionApply();
        ap.id = nextRecordId.getAndIncrement();
        ap.uid = a.uid;
        ap.unionId = u.unionId;
        ap.type = 2;
        ap.applyStatus = 1;
        ap.createTime = System.currentTimeMillis();
        u.members.remove(a.uid);
        unionApplies.add(ap);
        return ap;
    }

    public synchronized UnionApply lastUnionApply(long uid) {
        for (int i = unionApplies.size() - 1; i >= 0; i--) {
            if (unionApplies.get(i).uid == uid) return unionApplies.get(i);
        }
        return null;
    }

    /** The president removes a member. */
    public synchronized void removeUnionMember(Account president, long unionId, long memberUid) {
        Union u = union(unionId);
        if (u.presidentUid != president.uid) throw new Refused(1501, "only the president may remove members");
        if (memberUid == president.uid || u.members.remove(memberUid) == null) throw new Refused(404, "no such member");
    }

    /** Gold of gifts a user received between two times (charm; diamonds are the same amount). */
    public synchronized long receivedBetween(long uid, long from, long to) {
        long sum = 0;
        for (GiftRecord g : giftRecords) {
            if (g.targetUid == uid && g.createTime >= from && g.createTime < to) sum += g.goldNum;
        }
        return sum;
    }

    // ---- couples ----

    public synchronized Couple coupleOf(long a, long b) {
        for (Couple c : couples.values()) {
            if ((c.leftUid == a && c.rightUid == b) || (c.leftUid == b && c.rightUid == a)) return c;
        }
        return null;
    }

    /** The couple gift joins the two (once); every couple gift between a couple adds its gold as experience. */
    private void coupleGift(Account from, Account to, Gift g, long gold) {
        if (from.uid == to.uid) return;
        Couple c = coupleOf(from.uid, to.uid);
        if (c == null && g.goldPrice == COUPLE_GIFT_PRICE) {
            c = new Couple();
            c.id = nextRecordId.getAndIncrement();
            c.leftUid = from.uid;
            c.rightUid = to.uid;
            c.createTime = System.currentTimeMillis();
            couples.put(c.id, c);
        }
        if (c != null) c.cpExperience += gold;
    }

    /** Every couple, the most experienced first (the CP board). */
    public synchronized List<Couple> couplesByExperience() {
        List<Couple> out = new ArrayList<>(couples.values());
        out.sort((x, y) -> Long.compare(y.cpExperience, x.cpExperience));
        return out;
    }

    public synchronized List<Couple> couplesOf(long uid) {
        List<Couple> out = new ArrayList<>();
        for (Couple c : couples.values()) {
            if (c.leftUid == uid || c.rightUid == uid) out.add(c);
        }
        return out;
    }

    /** Either partner dissolves the couple. */
    public synchronized void liftCouple(Account a, long id) {
        Couple c = couples.get(id);
        if (c == null || (c.leftUid != a.uid && c.rightUid != a.uid)) throw new Refused(404, "no such couple");
        couples.remove(id);
    }

    /** Couple level from experience: 1 from the start, +1 per 5x. */
    public static int coupleLevel(long exp) {
        int lv = 1;
        long need = COUPLE_GIFT_PRICE * 5;
        while (exp >= need && lv < 10) {
            lv++;
            need *= 5;
        }
        return lv;
    }

    // ---- Ludo tables ----

    public synchronized Ludo ludo(long roomUid) {
        return ludos.computeIfAbsent(roomUid, k -> {
            Ludo l = new Ludo();
            l.roomUid = k;
            return l;
        });
    }

    /** The room's owner or a manager sets a table of 2 or 4 seats; the sponsor takes seat 1. */
    public synchronized Ludo createLudo(Account a, long roomUid, int pattern) {
        requireRoomAdmin(a, roomUid);
        Ludo l = ludo(roomUid);
        if (l.status != 0) throw new Refused(2601, "a Ludo game is already on in this room");
        if (pattern != 2 && pattern != 4) throw new Refused(400, "2 or 4 players");
        l.flyId = "L" + nextRecordId.getAndIncrement();
        l.sponsorUid = a.uid;
        l.pattern = pattern;
        l.status = 1;
        l.seats.clear();
        l.seats.put(1, a.uid);
        return l;
    }

    public synchronized Ludo joinLudo(Account a, long roomUid, int position) {
        Ludo l = ludo(roomUid);
        if (l.status != 1) throw new Refused(2602, "no Ludo table is open");
        if (l.seats.containsValue(a.uid)) throw new Refused(2603, "already seated");
        if (position < 1 || position > l.pattern || l.seats.containsKey(position)) {
            throw new Refused(2604, "this seat is not free");
        }
        l.seats.put(position, a.uid);
        return l;
    }

    public synchronized Ludo startLudo(Account a, long roomUid) {
        Ludo l = ludo(roomUid);
        if (l.status != 1 || l.sponsorUid != a.uid) throw new Refused(2602, "only the sponsor may start");
        if (l.seats.size() < 2) throw new Refused(2605, "at least two players");
        l.status = 2;
        return l;
    }

    /** A player leaves; when the sponsor leaves or one player is left, the table closes. */
    public synchronized Ludo exitLudo(Account a, long roomUid) {
        Ludo l = ludo(roomUid);
        l.seats.values().remove(a.uid);
        if (a.uid == l.sponsorUid || (l.status == 2 && l.seats.size() < 2)) {
            l.status = 0;
        }
        return l;
    }

    /** The sponsor closes the table. */
    public synchronized Ludo endLudo(Account a, long roomUid) {
        Ludo l = ludo(roomUid);
        if (l.status == 0 || l.sponsorUid != a.uid) throw new Refused(2602, "only the sponsor may close the game");
        l.status = 0;
        return l;
    }

    public synchronized String gameToken(Account a) {
        return gameTokens.computeIfAbsent(a.uid, k -> token());
    }

    // ---- room PK ----

    /** Brings a PK's status up to date with the clock; one whose time ran out is kept to be told. */
    private void settle(Pk p) {
        long now = System.currentTimeMillis();
        if (p.status == 0 && now >= p.endTime) {
            p.status = 3;
            pkTimedOut.add(p);
        } else if (p.status == 1 && now >= p.endTime) {
            long a = pkScore(p, p.creatorRoomUid);
            long b = pkScore(p, p.receiverRoomUid);
            p.winRoomUid = a == b ? 0 : a > b ? p.creatorRoomUid : p.receiverRoomUid;
            p.status = 2;
            pkTimedOut.add(p);
        }
    }

    private final List<Pk> pkTimedOut = new ArrayList<>();

    /** The PKs whose time ran out since the last call, settled. */
    public synchronized List<Pk> pkTimedOut() {
        for (Pk p : pks.values()) settle(p);
        List<Pk> out = new ArrayList<>(pkTimedOut);
        pkTimedOut.clear();
        return out;
    }

    /** Gold of gifts sent in a room while the PK ran. */
    public synchronized long pkScore(Pk p, long roomUid) {
        if (p.startTime == 0) return 0;
        long sum = 0;
        for (GiftRecord g : giftRecords) {
            if (g.roomUid == roomUid && g.createTime >= p.startTime && g.createTime < p.endTime) sum += g.goldNum;
        }
        return sum;
    }

    private boolean isRoomAdmin(Account a, long roomUid) {
        Room r = roomsByOwner.get(roomUid);
        return r != null && (r.uid == a.uid || r.managers.contains(a.uid));
    }

    private void requireRoomAdmin(Account a, long roomUid) {
        Room r = roomsByOwner.get(roomUid);
        if (r == null || !r.valid) throw new Refused(1500, "no such room");
        if (r.uid != a.uid && !r.managers.contains(a.uid)) {
            throw new Refused(1501, "only the owner or a manager may do this");
        }
    }

    /** The PK a room takes part in now (waiting or running), or null. */
    public synchronized Pk currentPk(long roomUid) {
        Pk found = null;
        for (Pk p : pks.values()) {
            settle(p);
            if ((p.status == 0 || p.status == 1) && (p.creatorRoomUid == roomUid || p.receiverRoomUid == roomUid)) found = p;
        }
        return found;
    }

    /** Opens a PK offer for the caller's room, or sets the wager gift of the waiting offer. */
    public synchronized Pk createPk(Account a, long roomUid, int durationMinutes, int giftId) {
        requireRoomAdmin(a, roomUid);
        Pk p = currentPk(roomUid);
        if (p != null && (p.status != 0 || p.creatorRoomUid != roomUid)) {
            throw new Refused(2501, "this room is already in a PK");
        }
        if (p == null) {
            p = new Pk();
            p.id = nextRecordId.getAndIncrement();
            p.creatorRoomUid = roomUid;
            p.createTime = System.currentTimeMillis();
            p.endTime = p.createTime + PK_WAIT_MS;
            pks.put(p.id, p);
        }
        if (durationMinutes > 0) p.durationMinutes = durationMinutes;
        if (giftId > 0) {
            gift(giftId);
            p.giftId = giftId;
        }
        return p;
    }

    /** Waiting offers, newest first. */
    public synchronized List<Pk> pkHall() {
        List<Pk> out = new ArrayList<>();
        for (Pk p : pks.values()) {
            settle(p);
            if (p.status == 0) out.add(0, p);
        }
        return out;
    }

    /** Another room takes the offer of createRoomUid: the PK runs for its duration. */
    public synchronized Pk acceptPk(Account a, long createRoomUid, long receiverRoomUid) {
        requireRoomAdmin(a, receiverRoomUid);
        if (createRoomUid == receiverRoomUid) throw new Refused(2502, "a room cannot PK itself");
        if (currentPk(receiverRoomUid) != null) throw new Refused(2501, "this room is already in a PK");
        Pk p = currentPk(createRoomUid);
        if (p == null || p.status != 0) throw new Refused(2503, "this PK offer is gone");
        p.receiverRoomUid = receiverRoomUid;
        p.status = 1;
        p.startTime = System.currentTimeMillis();
        p.endTime = p.startTime + p.durationMinutes * 60_000L;
        return p;
    }

    public synchronized Pk pk(long id) {
        Pk p = pks.get(id);
        if (p == null) throw new Refused(404, "no such PK");
        settle(p);
        return p;
    }

    /** The creator withdraws a waiting offer. */
    public synchronized Pk cancelPk(Account a, long id) {
        Pk p = pk(id);
        requireRoomAdmin(a, p.creatorRoomUid);
        if (p.status != 0) throw new Refused(2504, "only a waiting PK can be cancelled");
        p.status = 3;
        return p;
    }

    /** One side gives up a running PK: the other room wins. */
    public synchronized Pk surrenderPk(Account a, long id) {
        Pk p = pk(id);
        if (p.status != 1) throw new Refused(2505, "the PK is not running");
        long mine = isRoomAdmin(a, p.creatorRoomUid) ? p.creatorRoomUid
                : isRoomAdmin(a, p.receiverRoomUid) ? p.receiverRoomUid : 0;
        if (mine == 0) throw new Refused(1501, "only the owner or a manager of a PK room may give up");
        p.winRoomUid = mine == p.creatorRoomUid ? p.receiverRoomUid : p.creatorRoomUid;
        p.endTime = System.currentTimeMillis();
        p.status = 4;
        return p;
    }

    /** PKs running now, newest first. */
    public synchronized List<Pk> pkOngoing() {
        List<Pk> out = new ArrayList<>();
        for (Pk p : pks.values()) {
            settle(p);
            if (p.status == 1) out.add(0, p);
        }
        return out;
    }

    /** Finished PKs with a winner, newest first. */
    public synchronized List<Pk> pkResults() {
        List<Pk> out = new ArrayList<>();
        for (Pk p : pks.values()) {
            settle(p);
            if ((p.status == 2 || p.status == 4) && p.winRoomUid != 0) out.add(0, p);
        }
        return out;
    }

    // ---- turntable ----

    public synchronized Turntable turntable(long roomUid) {
        Turntable t = turntables.get(roomUid);
        if (t == null) {
            t = new Turntable();
            t.roomUid = roomUid;
            turntables.put(roomUid, t);
        }
        return t;
    }

    /** The room's owner or a manager opens a turntable with an entry price. */
    public synchronized Turntable createTurntable(Account a, long roomUid, long goldNum) {
        Room r = roomsByOwner.get(roomUid);
        if (r == null || !r.valid) throw new Refused(1500, "no such room");
        if (r.uid != a.uid && !r.managers.contains(a.uid)) {
            throw new Refused(1501, "only the owner or a manager may start a turntable");
        }
        if (goldNum <= 0) throw new Refused(400, "the entry gold must be positive");
        Turntable t = turntable(roomUid);
        if (t.status != 0) throw new Refused(2301, "a turntable is already running in this room");
        t.sponsorUid = a.uid;
        t.goldNum = goldNum;
        t.status = 1;
        t.pond = 0;
        t.winnerUid = 0;
        t.winnerGoldNum = 0;
        t.members.clear();
        return t;
    }

    public synchronized Turntable joinTurntable(Account a, long roomUid) {
        Turntable t = turntable(roomUid);
        if (t.status != 1) throw new Refused(2302, "the turntable is not open");
        if (t.members.contains(a.uid)) throw new Refused(2303, "already joined");
        if (a.goldNum < t.goldNum) throw new Refused(CODE_BALANCE_SHORT, "not enough gold");
        a.goldNum -= t.goldNum;
        t.pond += t.goldNum;
        t.members.add(a.uid);
        return t;
    }

    public synchronized Turntable startTurntable(Account a, long roomUid) {
        Turntable t = turntable(roomUid);
        if (t.status != 1 || t.sponsorUid != a.uid) throw new Refused(2302, "only the sponsor may start an open turntable");
        if (t.members.size() < 2) throw new Refused(2304, "at least two members must join");
        t.status = 2;
        t.startTime = System.currentTimeMillis();
        return t;
    }

    /** Draws the winner, who gets the whole pond. */
    public synchronized Turntable endTurntable(Account a, long roomUid) {
        Turntable t = turntable(roomUid);
        if (t.status != 2 || t.sponsorUid != a.uid) throw new Refused(2305, "the turntable is not spinning");
        long winner = t.members.get(random.nextInt(t.members.size()));
        accounts.get(winner).goldNum += t.pond;
        t.winnerUid = winner;
        t.winnerGoldNum = t.pond;
        t.pond = 0;
        t.status = 0;
        return t;
    }

    // ---- charge orders ----

    public synchronized ChargeOrder createOrder(Account a, String chargeProdId, String channel) {
        if (chargeProdId == null || chargeProdId.isEmpty()) {
            throw new Refused(400, "chargeProdId is required");
        }
        ChargeOrder o = new ChargeOrder();
        o.orderId = "SO" + nextRecordId.getAndIncrement();
        o.uid = a.uid;
        o.chargeProdId = chargeProdId;
        o.channel = channel;
        o.createTime = System.currentTimeMillis();
        orders.put(o.orderId, o);
        return o;
    }

    /**
     * A store's payment notice. The stand-in cannot check a store's receipt, so the order stays
     * unpaid and the notice is refused (2201); no gold is credited.
     */
    public synchronized ChargeOrder payOrder(Account a, String orderId) {
        ChargeOrder o = orders.get(orderId);
        if (o == null || o.uid != a.uid) {
            throw new Refused(404, "no such order");
        }
        throw new Refused(2201, "the payment could not be verified");
    }

    public synchronized void failOrder(Account a, String orderId) {
        ChargeOrder o = orders.get(orderId);
        if (o != null && o.uid == a.uid) o.status = 2;
    }

    // ---- custom room backgrounds ----

    public static final long ROOM_BG_PRICE = 2000;
    public static final int ROOM_BG_DAYS = 30;

    /** Buys a custom background picture for the caller's rooms (no reviewer: approved at once). */
    public synchronized void applyRoomBg(Account a, String picUrl) {
        if (picUrl == null || picUrl.isEmpty()) {
            throw new Refused(400, "picUrl is required");
        }
        if (a.goldNum < ROOM_BG_PRICE) {
            throw new Refused(CODE_BALANCE_SHORT, "not enough gold");
        }
        a.goldNum -= ROOM_BG_PRICE;
        a.experValue += ROOM_BG_PRICE;
        a.roomBgs.put(picUrl, System.currentTimeMillis() + ROOM_BG_DAYS * 24L * 3600 * 1000);
    }

    // ---- room activities ----

    /** What releasing an activity costs, as the release form says. */
    public static final long ACTIVITY_PRICE = 100;

    /** Releases an activity in the caller's own open room, starting in the future, for ACTIVITY_PRICE gold. */
    public synchronized RoomActivity releaseActivity(Account a, Map<String, String> p) {
        Room r = roomsByOwner.get(a.uid);
        if (r == null || !r.valid) {
            throw new Refused(1500, "open your room first");
        }
        RoomActivity act = new RoomActivity();
        act.title = p.getOrDefault("title", "").trim();
        if (act.title.isEmpty()) {
            throw new Refused(400, "title is required");
        }
        act.startTime = longOf(p.getOrDefault("startTime", ""), 0);
        if (act.startTime <= System.currentTimeMillis()) {
            throw new Refused(400, "the start time must be in the future");
        }
        if (a.goldNum < ACTIVITY_PRICE) {
            throw new Refused(CODE_BALANCE_SHORT, "not enough gold");
        }
        a.goldNum -= ACTIVITY_PRICE;
        a.experValue += ACTIVITY_PRICE;
        act.id = nextRecordId.getAndIncrement();
        act.uid = a.uid;
        act.roomUid = r.uid;
        act.remark = p.getOrDefault("remark", p.getOrDefault("desc", ""));
        act.image = p.getOrDefault("image", p.getOrDefault("img", ""));
        act.duration = Math.max(1, intOf(p.getOrDefault("duration", "1"), 1));
        act.type = intOf(p.getOrDefault("type", "1"), 1);
        act.createTime = System.currentTimeMillis();
        activities.put(act.id, act);
        return act;
    }

    public synchronized RoomActivity activity(long id) {
        RoomActivity act = activities.get(id);
        if (act == null) {
            throw new Refused(404, "no such activity");
        }
        return act;
    }

    public synchronized void subscribe(Account a, RoomActivity act, boolean on) {
        if (on) act.subscribers.put(a.uid, System.currentTimeMillis()); else act.subscribers.remove(a.uid);
    }

    /** Activities not over yet, soonest first; only one user's when uid is non-zero. */
    public synchronized List<RoomActivity> activities(long uid, boolean includeOver) {
        long now = System.currentTimeMillis();
        List<RoomActivity> out = new ArrayList<>();
        for (RoomActivity act : activities.values()) {
            if (uid != 0 && act.uid != uid) continue;
            if (!includeOver && act.status(now) == 2) continue;
            out.add(act);
        }
        out.sort((x, y) -> Long.compare(x.startTime, y.startTime));
        return out;
    }

    public synchronized List<RoomActivity> subscribedActivities(Account a) {
        List<RoomActivity> out = new ArrayList<>();
        for (RoomActivity act : activities(0, true)) {
            if (act.subscribers.containsKey(a.uid)) out.add(act);
        }
        return out;
    }

    /** Country codes of the owners of open rooms, most rooms first. */
    public synchronized List<String> roomCountries() {
        Map<String, Integer> n = new LinkedHashMap<>();
        for (Room r : openRooms()) {
            Account owner = accounts.get(r.uid);
            if (owner != null && !owner.countryCode.isEmpty()) n.merge(owner.countryCode, 1, Integer::sum);
        }
        List<String> out = new ArrayList<>(n.keySet());
        out.sort((x, y) -> Integer.compare(n.get(y), n.get(x)));
        return out;
    }

    // ---- red envelopes ----

    /** The sender pays goldNum now (or is refused with 2103); it is split into sendNum shares. */
    public synchronized RedEnvelope sendRedEnvelope(Account sender, long roomId, long goldNum, int sendNum, String remark) {
        if (roomById(roomId) == null) {
            throw new Refused(1500, "no such room");
        }
        if (sendNum <= 0 || goldNum < sendNum) {
            throw new Refused(400, "each share needs at least one gold");
        }
        if (sender.goldNum < goldNum) {
            throw new Refused(CODE_BALANCE_SHORT, "not enough gold");
        }
        sender.goldNum -= goldNum;
        RedEnvelope e = new RedEnvelope();
        e.id = nextRecordId.getAndIncrement();
        e.sendUid = sender.uid;
        e.roomId = roomId;
        e.goldNum = goldNum;
        e.sendNum = sendNum;
        e.remark = remark == null ? "" : remark;
        // announced at once, it can be grabbed a few seconds later (the room counts down to it)
        e.createTime = System.currentTimeMillis();
        e.receiveStartTime = e.createTime + RED_PACKET_WAIT_MS;
        for (int i = 0; i < sendNum; i++) {
            e.shares.add(goldNum / sendNum + (i < goldNum % sendNum ? 1 : 0));
        }
        redEnvelopes.put(e.id, e);
        return e;
    }

    /** How long after its send a red packet opens for grabbing. */
    public static final long RED_PACKET_WAIT_MS = 3000;

    /** Takes one share: once per user, while shares are left. */
    public synchronized long receiveRedEnvelope(Account a, long id) {
        RedEnvelope e = redEnvelopes.get(id);
        if (e == null) {
            throw new Refused(404, "no such red packet");
        }
        if (e.taken.containsKey(a.uid)) {
            throw new Refused(1701, "you already took a share of this red packet");
        }
        if (e.shares.isEmpty()) {
            throw new Refused(1702, "the red packet is empty");
        }
        long share = e.shares.remove(0);
        e.taken.put(a.uid, share);
        a.goldNum += share;
        return share;
    }

    /** A user's red packet bills, newest first: {type 1 sent / 2 received, gold, time, packet id}. */
    public synchronized List<long[]> redEnvelopeBills(long uid) {
        List<long[]> out = new ArrayList<>();
        for (RedEnvelope e : redEnvelopes.values()) {
            if (e.sendUid == uid) out.add(0, new long[]{1, e.goldNum, e.createTime, e.id});
            Long took = e.taken.get(uid);
            if (took != null) out.add(0, new long[]{2, took, e.createTime, e.id});
        }
        return out;
    }

    /** The newest red packet in a room that still has shares, or null. */
    public synchronized RedEnvelope redEnvelope(long id) {
        return redEnvelopes.get(id);
    }

    public synchronized RedEnvelope openRedEnvelope(long roomId) {
        RedEnvelope found = null;
        for (RedEnvelope e : redEnvelopes.values()) {
            if (e.roomId == roomId && !e.shares.isEmpty()) found = e;
        }
        return found;
    }

    // ---- gifts ----

    public synchronized Collection<Gift> gifts() {
        return new ArrayList<>(gifts.values());
    }

    public synchronized Gift gift(int giftId) {
        Gift g = gifts.get(giftId);
        if (g == null) {
            throw new Refused(404, "no such gift");
        }
        return g;
    }

    /**
     * Sends giftNum of a gift to each target: the sender pays price x num x targets in gold, or in
     * diamonds when useDiamond is set (or is refused with 2103); each receiver gains that gift's
     * worth as charm and as diamonds.
     */
    public synchronized List<GiftRecord> sendGift(Account sender, int giftId, int giftNum, List<Long> targetUids,
                                                  long roomUid, boolean useDiamond) {
        Gift g = gift(giftId);
        if (giftNum <= 0) {
            throw new Refused(400, "gift number must be positive");
        }
        if (targetUids.isEmpty()) {
            throw new Refused(400, "no receiver");
        }
        List<Account> targets = new ArrayList<>();
        for (Long t : targetUids) {
            targets.add(requireAccount(t));
        }
        long each = g.goldPrice * giftNum;
        long total = each * targets.size();
        int needed = giftNum * targets.size();
        // Gifts held in the purse are given from it first; purse-only gifts (group 7) need stock.
        if (sender.giftPurse.getOrDefault(giftId, 0) >= needed) {
            sender.giftPurse.merge(giftId, -needed, Integer::sum);
        } else if (g.giftGroup == 7) {
            throw new Refused(2104, "not enough of this gift in your purse");
        } else {
            if ((useDiamond ? sender.diamondNum : sender.goldNum) < total) {
                throw new Refused(CODE_BALANCE_SHORT, useDiamond ? "not enough diamonds" : "not enough gold");
            }
            if (useDiamond) sender.diamondNum -= total; else sender.goldNum -= total;
        }
        sender.experValue += total;
        Room room = roomUid == 0 ? null : roomsByOwner.get(roomUid);
        if (room != null) room.totalGift += total;
        List<GiftRecord> out = new ArrayList<>();
        for (Account t : targets) {
            if (g.giftGroup == COUPLE_GIFT_GROUP) coupleGift(sender, t, g, each);
            t.charmValue += each;
            t.diamondNum += each;
            GiftRecord rec = new GiftRecord();
            rec.recordId = nextRecordId.getAndIncrement();
            rec.uid = sender.uid;
            rec.targetUid = t.uid;
            rec.roomUid = roomUid;
            rec.giftId = giftId;
            rec.giftNum = giftNum;
            rec.goldNum = each;
            rec.createTime = System.currentTimeMillis();
            giftRecords.add(rec);
            out.add(rec);
        }
        return out;
    }

    /** Gifts a user received, summed per gift (the gift wall). */
    public synchronized Map<Integer, Integer> receivedGifts(long uid) {
        Map<Integer, Integer> out = new LinkedHashMap<>();
        for (GiftRecord r : giftRecords) {
            if (r.targetUid == uid) out.merge(r.giftId, r.giftNum, Integer::sum);
        }
        return out;
    }

    /**
     * Gold each user sent (charm false) or received (charm true) since a time, largest first;
     * with roomUid non-zero only gifts sent in that room count.
     */
    public synchronized List<Map.Entry<Long, Long>> ranking(long roomUid, boolean charm, long since) {
        Map<Long, Long> sums = new LinkedHashMap<>();
        for (GiftRecord r : giftRecords) {
            if (roomUid != 0 && r.roomUid != roomUid) continue;
            if (r.createTime < since) continue;
            sums.merge(charm ? r.targetUid : r.uid, r.goldNum, Long::sum);
        }
        List<Map.Entry<Long, Long>> out = new ArrayList<>(sums.entrySet());
        out.sort((x, y) -> Long.compare(y.getValue(), x.getValue()));
        return out;
    }

    /** Gold sent in each room since a time, by the room owner's uid, largest first (the room board). */
    public synchronized List<Map.Entry<Long, Long>> roomRanking(long since) {
        Map<Long, Long> sums = new LinkedHashMap<>();
        for (GiftRecord r : giftRecords) {
            if (r.roomUid == 0 || r.createTime < since) continue;
            sums.merge(r.roomUid, r.goldNum, Long::sum);
        }
        List<Map.Entry<Long, Long>> out = new ArrayList<>(sums.entrySet());
        out.sort((x, y) -> Long.compare(y.getValue(), x.getValue()));
        return out;
    }

    /** Gold each user gave to one receiver, largest first (the receiver's supporters). */
    public synchronized List<Map.Entry<Long, Long>> supporters(long targetUid) {
        Map<Long, Long> sums = new LinkedHashMap<>();
        for (GiftRecord r : giftRecords) {
            if (r.targetUid == targetUid) sums.merge(r.uid, r.goldNum, Long::sum);
        }
        List<Map.Entry<Long, Long>> out = new ArrayList<>(sums.entrySet());
        out.sort((x, y) -> Long.compare(y.getValue(), x.getValue()));
        return out;
    }

    static int intOf(String s, int dflt) {
        try {
            return Integer.parseInt(s.trim());
        } catch (RuntimeException e) {
            return dflt;
        }
    }

    static long longOf(String s, long dflt) {
        try {
            return Long.parseLong(s.trim());
        } catch (RuntimeException e) {
            return dflt;
        }
    }

    // ---- bills: a user's records of one kind, newest first: {type-specific amount, time, other} ----

    public static final int BILL_SEND = 1, BILL_INCOME = 2, BILL_CHARGE = 3, BILL_EXCHANGE = 4;

    public synchronized List<long[]> billRecords(long uid, int type) {
        List<long[]> out = new ArrayList<>();
        if (type == BILL_SEND || type == BILL_INCOME) {
            for (GiftRecord r : giftRecords) {
                if (type == BILL_SEND ? r.uid == uid : r.targetUid == uid) {
                    out.add(0, new long[]{type == BILL_SEND ? -r.goldNum : r.goldNum, r.createTime, type == BILL_SEND ? r.targetUid : r.uid});
                }
            }
        } else if (type == BILL_CHARGE) {
            for (ChargeOrder o : orders.values()) {
                if (o.uid == uid) out.add(0, new long[]{o.status, o.createTime, 0});
            }
        } else if (type == BILL_EXCHANGE) {
            for (long[] e : exchanges) {
                if (e[0] == uid) out.add(0, new long[]{e[1], e[2], 0});
            }
        }
        return out;
    }
}
