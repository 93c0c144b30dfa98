/*
 * Answers the account pages' requests from in-memory maps keyed by the phone number of the
 * request's signed-in session, and addCard and addRecord seed those maps directly. Most handlers
 * first resolve that number through phone(), which throws failure 100004 when the session has no
 * account. The payment-mode and trial handlers also read the session's enterprise account from
 * SIEndpoints. The two feedback routes answer in their own envelope: the submit route records the
 * phone as phoneOf returns it, without phone()'s check, and the upload route never looks at the
 * session. register must run before any handler, page or upload call, since they use the stored
 * server.
 */
package stub;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The mine page's endpoints: user info, the account's time cards with their remaining
 * total, purchase records, user settings, the order payment mode, the personal-information export
 * by e-mail, enterprise trial applications, and the feedback service (its own envelope
 * {code "200", msg, data}) with its image upload. State is kept by the account's phone number, found
 * from the request's session (AccountEndpoints); the K1 rights (getMyEquitys, isMicEquityExist)
 * are DeviceEndpoints', the enterprise side of an account (org, paymentMode) SIEndpoints'.
 * The free-card check that follows a sign-in (checkCard) answers success for a signed-in account.
 */
public class MineEndpoints implements StubServer.Endpoints {
    private static final Pattern EMAIL = Pattern.compile("[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+");
    private static final Pattern UPLOAD_NAME = Pattern.compile("filename=\"([^\"]*)\"");

    /** A time card of an account (UserDurationCardResp.CardInfo); remain and slowRemain in seconds. */
    public static final class Card {
        public String name;
        public int type;
        public String remain;
        public String slowRemain = "0";
        public long startTime;
        public long endTime;
        public String useRange = "全部功能";

        public Card(String name, int type, String remain, long startTime, long endTime) {
            this.name = name;
            this.type = type;
            this.remain = remain;
            this.startTime = startTime;
            this.endTime = endTime;
        }

        boolean valid() {
            return endTime > System.currentTimeMillis();
        }
    }

    /** A feedback the app submitted, with the enclosures it named. */
    public static final class Feedback {
        public final String phone;
        public final JsonObject body;

        Feedback(String phone, JsonObject body) {
            this.phone = phone;
            this.body = body;
        }
    }

    public final Map<String, List<Card>> cards = new ConcurrentHashMap<>();
    /** Purchase records by phone (RechargeRecordResp.RecordData fields), newest first. */
    public final Map<String, List<Map<String, Object>>> records = new ConcurrentHashMap<>();
    /** User settings by phone: settingKey to settingValue. */
    public final Map<String, Map<String, String>> settings = new ConcurrentHashMap<>();
    public final Set<String> hearingImpaired = ConcurrentHashMap.newKeySet();
    public final Map<String, Long> registered = new ConcurrentHashMap<>();
    /** The addresses each account had its personal information sent to. */
    public final Map<String, List<String>> exports = new ConcurrentHashMap<>();
    /** Every address an export was asked for, sent or refused. */
    public final List<String> exportRequests = new CopyOnWriteArrayList<>();
    /** Pending enterprise trial applications by phone: the organization's name. */
    public final Map<String, String> applications = new ConcurrentHashMap<>();
    public final List<Feedback> feedback = new CopyOnWriteArrayList<>();
    /** Uploaded feedback images by the name the server gave them. */
    public final Map<String, byte[]> enclosures = new ConcurrentHashMap<>();
    private StubServer server;

    public Card addCard(String phone, String name, int type, String remainSeconds, long startTime, long endTime) {
        Card card = new Card(name, type, remainSeconds, startTime, endTime);
        cards.computeIfAbsent(phone, key -> new CopyOnWriteArrayList<>()).add(card);
        return card;
    }

    public Map<String, Object> addRecord(String phone, String orderName, String orderNo, String price, int quantity, String createTime) {
        Map<String, Object> record = new LinkedHashMap<>();
        record.put("orderName", orderName);
        record.put("orderNo", orderNo);
        record.put("price", price);
        record.put("quantity", quantity);
        record.put("createTime", createTime);
        record.put("createFrom", "koneapp");
        records.computeIfAbsent(phone, key -> new CopyOnWriteArrayList<>()).add(0, record);
        return record;
    }

    @Override
    public void register(StubServer server) {
        this.server = server;
        server.get("KNAppService/v1/account/userInfo", request -> {
            String phone = phone(request);
            Map<String, Object> info = new LinkedHashMap<>();
            info.put("phone", phone);
            info.put("regTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA)
                    .format(new Date(registered.computeIfAbsent(phone, key -> System.currentTimeMillis()))));
            info.put("hearingImpairmentFlag", hearingImpaired.contains(phone) ? "1" : "0");
            return info;
        });
        server.get("KNAppService/v1/account/getUserAllRemainQuota", request -> {
            long seconds = 0;
            for (Card card : cards.getOrDefault(phone(request), List.of())) {
                if (card.valid() && card.remain.matches("\\d+")) {
                    seconds += Long.parseLong(card.remain);
                }
            }
            return String.valueOf(seconds);
        });
        server.get("KNAppService/v1/account/checkCard", request -> {
            phone(request);
            return "";
        });
        server.post("KNAppService/v1/account/queryUserDurationCards", request -> {
            boolean valid = !"false".equals(request.param("valid"));
            List<Object> list = new ArrayList<>();
            for (Card card : cards.getOrDefault(phone(request), List.of())) {
                if (card.valid() == valid) {
                    list.add(card);
                }
            }
            return page(request, list, "list");
        });
        server.post("KNAppService/v1/card/queryRechargeRecord", request ->
                page(request, new ArrayList<>(records.getOrDefault(phone(request), List.of())), "data"));
        server.get("KNAppService/v1/account/user-settings", request -> {
            List<Map<String, String>> list = new ArrayList<>();
            settings.getOrDefault(phone(request), Map.of()).forEach((key, value) ->
                    list.add(Map.of("settingKey", key, "settingValue", value)));
            return list;
        });
        server.post("KNAppService/v1/account/user-settings", request -> {
            Map<String, String> mine = settings.computeIfAbsent(phone(request), key -> new ConcurrentHashMap<>());
            for (JsonElement item : JsonParser.parseString(request.text()).getAsJsonArray()) {
                mine.put(item.getAsJsonObject().get("settingKey").getAsString(), item.getAsJsonObject().get("settingValue").getAsString());
            }
            return true;
        });
        server.post("KNAppService/v2/account/changeUserPaymentMode", request -> {
            String mode = request.param("paymentMode");
            SIEndpoints.Account account = server.endpoints(SIEndpoints.class).account(request.session());
            phone(request);
            if (!"0".equals(account.org)) {
                throw new StubServer.Failure("100001", "非企业成员，无法设置支付方式");
            }
            if (!"0".equals(mode) && !"1".equals(mode)) {
                throw new StubServer.Failure("100002", "支付方式不正确");
            }
            account.paymentMode = mode;
            return Map.of("paymentMode", mode);
        });
        server.post("KNAppService/v1/account/exportUserInfo", request -> {
            String phone = phone(request);
            String email = request.param("email");
            exportRequests.add(String.valueOf(email));
            if (email == null || !EMAIL.matcher(email).matches()) {
                throw new StubServer.Failure("100002", "邮箱格式不正确");
            }
            exports.computeIfAbsent(phone, key -> new CopyOnWriteArrayList<>()).add(email);
            return "";
        });
        server.post("KNAppService/v1/enterprise/applyRights", request -> {
            String phone = phone(request);
            String name = request.param("organizationName");
            if ("0".equals(server.endpoints(SIEndpoints.class).account(request.session()).org)) {
                throw new StubServer.Failure("40001", "already an enterprise user");
            }
            if (applications.containsKey(phone)) {
                throw new StubServer.Failure("40003", "under approval");
            }
            if (name == null || name.trim().isEmpty()) {
                throw new StubServer.Failure("100002", "请输入企业名称");
            }
            applications.put(phone, name);
            return "";
        });
        server.post("userFeedbackService/v2.0/action/submit", request -> {
            JsonObject body = request.json();
            if (!body.has("feedbackContent") || body.get("feedbackContent").getAsString().trim().isEmpty()) {
                return feedbackAnswer("400", null);
            }
            feedback.add(new Feedback(server.endpoints(AccountEndpoints.class).phoneOf(request.session()), body));
            return feedbackAnswer("200", null);
        });
        server.post("userFeedbackService/v1.0/action/uploadEnclosure", this::upload);
    }

    private String phone(StubServer.Request request) throws StubServer.Failure {
        String phone = server.endpoints(AccountEndpoints.class).phoneOf(request.session());
        if (phone == null) {
            throw new StubServer.Failure("100004", "未登录或登录过期");
        }
        return phone;
    }

    /** One page (currentPage from 1, pageSize) of the list under the given field, with the total. */
    private static Map<String, Object> page(StubServer.Request request, List<Object> all, String field) {
        int page = Integer.parseInt(request.param("currentPage"));
        int size = Integer.parseInt(request.param("pageSize"));
        int from = Math.min(all.size(), (page - 1) * size);
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put(field, all.subList(from, Math.min(all.size(), from + size)));
        answer.put("total", all.size());
        return answer;
    }

    /** The feedback service's envelope: code "200" on success, msg and data. */
    private StubServer.Raw feedbackAnswer(String code, Object data) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("code", code);
        answer.put("msg", "200".equals(code) ? "success" : "failure");
        answer.put("data", data);
        return new StubServer.Raw("application/json", server.gson().toJson(answer).getBytes(StandardCharsets.UTF_8));
    }

    /** A multipart upload of one file ("file"): keeps its bytes and answers where it lies. */
    private Object upload(StubServer.Request request) {
        String body = new String(request.body, StandardCharsets.ISO_8859_1);
        Matcher name = UPLOAD_NAME.matcher(body);
        int start = body.indexOf("\r\n\r\n");
        String boundary = body.substring(0, body.indexOf("\r\n"));
        int end = body.indexOf("\r\n" + boundary, start);
        if (!name.find() || start < 0 || end < 0) {
            return feedbackAnswer("400", null);
        }
        String stored = "fb" + (enclosures.size() + 1) + "_" + name.group(1);
        enclosures.put(stored, body.substring(start + 4, end).getBytes(StandardCharsets.ISO_8859_1));
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("fileName", stored);
        data.put("realFilename", name.group(1));
        data.put("enclosure", server.httpBaseUrl() + "userFeedbackService/enclosures/" + stored);
        return feedbackAnswer("200", data);
    }
}
