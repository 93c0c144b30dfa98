package stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * The device endpoints (the K1 microphone): device activation (signed headers, checked here), the
 * rights of an activated device (its group: owner, shared accounts, quotas) with their share and
 * assign operations behind an SMS code, and the K1 firmware release that the hardware update check
 * offers as a delta package (config.json and one image per changed chip, with its MD5).
 */
public class DeviceEndpoints implements StubServer.Endpoints {
    /** Headers the app signs for an activation, besides the signature itself. */
    private static final String[] SIGNED = {"path", "method", "X-Product-Key", "X-Device-Key", "X-Algorithm-Ver",
            "X-Header-List-Ver", "X-UTCTime", "X-Random", "X-AuthType"};
    private static final long DAY = 24 * 3600 * 1000L;

    /** An activated device's rights: the account that owns them and the accounts it shares them with. */
    public static final class Group {
        public final String groupId;
        public final String sn;
        public volatile String owner;
        public final List<String> shared = new CopyOnWriteArrayList<>();
        public volatile int assignNum;
        public final int maxShare = 3;
        public final long startTime = System.currentTimeMillis();
        public volatile long endTime = startTime + 365 * DAY;

        public Group(String groupId, String sn, String owner) {
            this.groupId = groupId;
            this.sn = sn;
            this.owner = owner;
        }
    }

    public final Map<String, Group> groups = new ConcurrentHashMap<>();
    /** The last SMS code sent for rights operations, by phone. */
    public final Map<String, String> smsCodes = new ConcurrentHashMap<>();
    /** The newest firmware: main version, and each chip type's version in it ("1.0.0000": unchanged). */
    public volatile String firmwareVersion = "1.0.10";
    public final Map<String, String> firmwareChips = new LinkedHashMap<>();
    private volatile byte[] firmwarePackage;
    private final Random random = new Random();
    private StubServer server;

    public DeviceEndpoints() {
        for (String type : new String[]{"BOX_MCU", "TX_2831", "RX_MCU", "RX_2831", "RX_DSP"}) {
            firmwareChips.put(type, "1.0.0000");
        }
    }

    /** Publishes a firmware release in which the chip types given have new images of their version. */
    public synchronized void publishFirmware(String version, Map<String, String> changedChips) {
        firmwareVersion = version;
        firmwareChips.replaceAll((type, ver) -> "1.0.0000");
        firmwareChips.putAll(changedChips);
        firmwarePackage = null;
    }

    /** The delta package: config.json and an "AOTA" image (version at byte 64) for each changed chip. */
    public synchronized byte[] firmwarePackage() throws IOException {
        if (firmwarePackage == null) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            JsonArray files = new JsonArray();
            try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
                for (Map.Entry<String, String> chip : firmwareChips.entrySet()) {
                    String name = chip.getKey().toLowerCase() + ".bin";
                    byte[] image = new byte[3_000];
                    random.nextBytes(image);
                    System.arraycopy("AOTA".getBytes(StandardCharsets.US_ASCII), 0, image, 0, 4);
                    byte[] version = String.format("%-32s", chip.getValue()).getBytes(StandardCharsets.US_ASCII);
                    System.arraycopy(version, 0, image, 64, 32);
                    zip.putNextEntry(new ZipEntry(name));
                    zip.write(image);
                    JsonObject file = new JsonObject();
                    file.addProperty("type", chip.getKey());
                    file.addProperty("filename", name);
                    file.addProperty("ver", chip.getValue());
                    file.addProperty("md5", md5(image));
                    files.add(file);
                }
                JsonObject config = new JsonObject();
                config.addProperty("version", firmwareVersion);
                config.add("file", files);
                zip.putNextEntry(new ZipEntry("config.json"));
                zip.write(config.toString().getBytes(StandardCharsets.UTF_8));
            }
            firmwarePackage = bytes.toByteArray();
        }
        return firmwarePackage;
    }

    static String md5(byte[] data) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(data)) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void register(StubServer server) {
        this.server = server;
        server.post("KNAppService/v1/{sn}/active", this::activate);
        server.post("KNAppService/v1/account/queryUserMicEquityCards", this::cards);
        // the account's valid rights, for the mine page and the recording screen
        server.get("KNAppService/v1/getMyEquitys", request -> ((Map<?, ?>) cards(request)).get("list"));
        server.get("KNAppService/v1/card/isMicEquityExist", request -> !((List<?>) ((Map<?, ?>) cards(request)).get("list")).isEmpty());
        server.post("KNAppService/v1/devices/sendVerificationCodeMessage", request -> {
            String code = String.format("%04d", random.nextInt(10_000));
            smsCodes.put(phone(request), code);
            return "";
        });
        server.post("KNAppService/v1/devices/assignCheck", request -> {
            checkAssign(request);
            return "";
        });
        server.post("KNAppService/v1/devices/assignEquity", request -> {
            Group group = checkAssign(request);
            checkCode(request);
            group.owner = request.param("assignPhone");
            group.shared.clear();
            group.assignNum++;
            return "";
        });
        server.post("KNAppService/v1/devices/shareCheck", request -> {
            checkShare(request);
            return "";
        });
        server.post("KNAppService/v1/devices/shareEquity", request -> {
            List<String> phones = checkShare(request);
            checkCode(request);
            ownGroup(request).shared.addAll(phones);
            return "";
        });
        server.post("KNAppService/v1/devices/deleteSharedAccount", request -> {
            if (!ownGroup(request).shared.remove(request.param("phone"))) {
                throw new StubServer.Failure("300004", "not a shared account");
            }
            return "";
        });
        server.post("KNAppService/v1/devices/SharedAccountDetail", request -> {
            Group group = ownGroup(request);
            Map<String, Object> detail = new LinkedHashMap<>();
            detail.put("sharedPhones", new ArrayList<>(group.shared));
            detail.put("currentPhone", group.owner);
            detail.put("usableShareNums", group.maxShare - group.shared.size());
            return detail;
        });
        server.get("k1/firmware/{version}", request -> new StubServer.Raw("application/zip", firmwarePackage()));
    }

    /** The hardware update check (AppEndpoints routes K1 device types here). */
    public Object checkHardwareUpdate(StubServer.Request request) throws IOException {
        String clientVersion = request.param("clientVersion");
        boolean newer = clientVersion != null && AppEndpoints.compareVersions(firmwareVersion, clientVersion) > 0;
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("id", request.param("deviceType"));
        info.put("update", newer ? "1" : "0");
        info.put("latestVersion", firmwareVersion);
        if (newer) {
            byte[] pack = firmwarePackage();
            String url = server.httpBaseUrl() + "k1/firmware/" + firmwareVersion + ".zip";
            info.put("downloadUrl", url);
            info.put("latestVersionUrl", url);
            info.put("latestVersionInfo", "K1 firmware " + firmwareVersion);
            info.put("md5", md5(pack));
            info.put("packageSize", pack.length);
            info.put("updateType", 1);
        }
        return info;
    }

    private String phone(StubServer.Request request) throws StubServer.Failure {
        String phone = server.endpoints(AccountEndpoints.class).phoneOf(request.session());
        if (phone == null) {
            throw new StubServer.Failure("100010", "not logged in");
        }
        return phone;
    }

    Map<String, Object> rights(Group group, String phone, boolean withQuotas) {
        boolean owner = phone.equals(group.owner);
        Map<String, Object> card = new LinkedHashMap<>();
        card.put("groupId", group.groupId);
        card.put("groupCurrentUserType", owner ? "1" : "2");
        card.put("sn", group.sn);
        card.put("assignNum", group.assignNum);
        card.put("shareNum", group.shared.size());
        card.put("canAssign", owner);
        card.put("canShare", owner && group.shared.size() < group.maxShare);
        card.put("useRange", List.of("K1 实时字幕", "K1 录音转写"));
        List<Map<String, Object>> quotas = new ArrayList<>();
        if (withQuotas) {
            String[][] names = {{"subtitle", "实时字幕时长", "600分钟"}, {"transcribe", "录音转写时长", "300分钟"}};
            for (String[] name : names) {
                Map<String, Object> quota = new LinkedHashMap<>();
                quota.put("quotaId", group.groupId + "-" + name[0]);
                quota.put("quotaName", name[1]);
                quota.put("quotaNameTips", name[2]);
                quota.put("totalQuantity", name[2]);
                quota.put("remainQuantity", name[2]);
                quota.put("startTime", group.startTime);
                quota.put("endTime", group.endTime);
                quotas.add(quota);
            }
        }
        card.put("quotaList", quotas);
        return card;
    }

    /** Activation: checks the signed headers; the first account to activate a device owns its rights. */
    private Object activate(StubServer.Request request) throws Exception {
        String sn = request.pathParams.get("sn");
        String phone = phone(request);
        if (!sn.equals(request.header("X-Device-Key")) || !("/KNAppService/v1/" + sn + "/active").equals(request.header("path"))) {
            throw new StubServer.Failure("300001", "device key mismatch");
        }
        List<String> pairs = new ArrayList<>();
        for (String name : SIGNED) {
            pairs.add(name + "=" + request.header(name));
        }
        Collections.sort(pairs);
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec(sn.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
        String expected = Base64.getEncoder().encodeToString(mac.doFinal(String.join("&", pairs).getBytes(StandardCharsets.UTF_8)));
        if (!expected.equals(request.header("X-Signature"))) {
            throw new StubServer.Failure("300002", "bad signature");
        }
        Group existing = null;
        for (Group group : groups.values()) {
            if (group.sn.equals(sn)) {
                existing = group;
            }
        }
        if (existing != null) {
            // activated before: the rights stay with their owner, nothing new is granted
            return rights(existing, phone, false);
        }
        Group group = new Group("g" + (groups.size() + 1), sn, phone);
        groups.put(group.groupId, group);
        return rights(group, phone, true);
    }

    private Object cards(StubServer.Request request) throws StubServer.Failure {
        String phone = phone(request);
        boolean valid = !"false".equals(request.param("valid"));
        List<Map<String, Object>> list = new ArrayList<>();
        for (Group group : groups.values()) {
            boolean mine = phone.equals(group.owner) || group.shared.contains(phone);
            if (mine && (group.endTime > System.currentTimeMillis()) == valid) {
                list.add(rights(group, phone, true));
            }
        }
        Map<String, Object> page = new LinkedHashMap<>();
        page.put("list", list);
        page.put("total", list.size());
        return page;
    }

    private Group ownGroup(StubServer.Request request) throws StubServer.Failure {
        Group group = groups.get(String.valueOf(request.param("groupId")));
        if (group == null || !phone(request).equals(group.owner)) {
            throw new StubServer.Failure("300003", "not the owner of these rights");
        }
        return group;
    }

    private static void checkPhone(String phone) throws StubServer.Failure {
        if (phone == null || !phone.matches("1\\d{10}")) {
            throw new StubServer.Failure("100006", "手机号格式不正确", phone);
        }
    }

    private void checkCode(StubServer.Request request) throws StubServer.Failure {
        // a wrong code leaves the sent one in force, for another try in the open dialog
        if (!smsCodes.remove(phone(request), request.param("messageCode"))) {
            throw new StubServer.Failure("300002", "验证码错误，请重新输入");
        }
    }

    private Group checkAssign(StubServer.Request request) throws StubServer.Failure {
        Group group = ownGroup(request);
        String target = request.param("assignPhone");
        checkPhone(target);
        if (target.equals(group.owner)) {
            throw new StubServer.Failure("200006", "不能将权益转让给自己", target);
        }
        return group;
    }

    private List<String> checkShare(StubServer.Request request) throws StubServer.Failure {
        Group group = ownGroup(request);
        List<String> phones = new ArrayList<>();
        JsonElement list = request.json().get("sharePhones");
        if (list != null && list.isJsonArray()) {
            for (JsonElement phone : list.getAsJsonArray()) {
                phones.add(phone.getAsString());
            }
        }
        if (phones.isEmpty() || phones.size() > group.maxShare - group.shared.size()) {
            throw new StubServer.Failure("300008", "no share places left");
        }
        for (String phone : phones) {
            checkPhone(phone);
            if (phone.equals(group.owner) || group.shared.contains(phone)) {
                throw new StubServer.Failure("200007", "此账号已拥有该权益", phone);
            }
        }
        return phones;
    }
}
