package stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The app's endpoints (start and home screen): privacy protocol record, app config, update check,
 * banners and the SI task lists. All state is in memory; tests seed it through the public fields.
 */
public class AppEndpoints implements StubServer.Endpoints {
    /** Sessions (X-Session-Id) and user names that agreed to the protocol. */
    public final Set<String> protocolAgreed = ConcurrentHashMap.newKeySet();
    /** The app config served by KNAppService/v1/configs (AppConfigResponse fields). */
    public final JsonObject appConfig = new JsonObject();
    /** The newest app release: version, its download URL, release notes and update type. */
    public volatile String latestVersion = "1.0.0";
    public volatile String downloadUrl = "https://download.app-vendor.example/film.apk";
    public volatile String releaseNotes = "";
    public volatile int updateType = 1;
    /** Banners by location (HomeBannerResponse.Banner fields). */
    public final Map<String, List<JsonObject>> banners = new ConcurrentHashMap<>();
    /** SI tasks by session (SITaskListResponse.TaskInfo fields). */
    public final Map<String, List<JsonObject>> siTasks = new ConcurrentHashMap<>();

    public AppEndpoints() {
        appConfig.addProperty("enableShare", true);
        appConfig.addProperty("shareExpireDays", "90");
        appConfig.addProperty("enableFace2Face", true);
    }

    /** Adds an SI task for a session; status as the app reads it (2 done, 0/1 running, <0 failed). */
    public JsonObject addSiTask(String session, String mediaId, String mediaName, int status, long createTime) {
        JsonObject task = new JsonObject();
        task.addProperty("mediaId", mediaId);
        task.addProperty("mediaName", mediaName);
        task.addProperty("status", status);
        task.addProperty("createTime", createTime);
        siTasks.computeIfAbsent(session, key -> new CopyOnWriteArrayList<>()).add(task);
        return task;
    }

    public JsonObject addBanner(String location, String title, String detailsUrl) {
        JsonObject banner = new JsonObject();
        banner.addProperty("bannerTitle", title);
        banner.addProperty("bannerDetailsUrl", detailsUrl);
        banner.addProperty("bannerUrl", detailsUrl);
        banners.computeIfAbsent(location, key -> new CopyOnWriteArrayList<>()).add(banner);
        return banner;
    }

    @Override
    public void register(StubServer server) {
        server.post("AccountService/v1/protocolRecord", request -> {
            protocolAgreed.add(request.session());
            if (request.param("userName") != null) {
                protocolAgreed.add(request.param("userName"));
            }
            return "";
        });
        server.get("AccountService/v1/accounts/protocolRecord", request -> {
            Map<String, Object> record = new LinkedHashMap<>();
            record.put("agreed", protocolAgreed.contains(request.session()));
            return record;
        });
        server.get("KNAppService/v1/configs", request -> appConfig);
        server.post("UpdateService/v1/updates/hardware/deltaPatch/check", this::checkUpdate);
        server.get("KNAppService/v2/getBannersByBannerOrder", request -> {
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("banners", banners.getOrDefault(String.valueOf(request.param("location")), List.of()));
            return answer;
        });
        server.post("KNAppService/v3/interpretation/list", this::taskPage);
        server.post("KNAppService/v3/interpretation/onGoingList", request -> {
            Set<String> wanted = new HashSet<>();
            JsonElement ids = request.json().get("mediaIdList");
            if (ids != null && ids.isJsonArray()) {
                ids.getAsJsonArray().forEach(id -> wanted.add(id.getAsString()));
            }
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject task : siTasks.getOrDefault(request.session(), List.of())) {
                if (wanted.contains(task.get("mediaId").getAsString())) {
                    found.add(task);
                }
            }
            return found;
        });
    }

    private Object checkUpdate(StubServer.Request request) throws Exception {
        String deviceType = request.param("deviceType");
        if ("koneHardware".equals(deviceType) || "C1S".equals(deviceType)) {
            // the K1 microphone's firmware
            return StubServer.start().endpoints(DeviceEndpoints.class).checkHardwareUpdate(request);
        }
        String clientVersion = request.param("clientVersion");
        if (clientVersion == null || clientVersion.isEmpty()) {
            throw new StubServer.Failure("100001", "clientVersion is required");
        }
        boolean newer = compareVersions(latestVersion, clientVersion) > 0;
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("id", "film-android");
        info.put("update", newer ? "1" : "0");
        info.put("latestVersion", latestVersion);
        if (newer) {
            info.put("downloadUrl", downloadUrl);
            info.put("latestVersionUrl", downloadUrl);
            info.put("latestVersionInfo", releaseNotes);
            info.put("updateType", updateType);
        }
        return info;
    }

    /** A page of the caller's SI tasks: filtered by condition.statusList, ordered by createTime. */
    private Object taskPage(StubServer.Request request) {
        JsonObject body = request.json();
        int pageNum = body.has("pageNum") ? body.get("pageNum").getAsInt() : 1;
        int pageSize = body.has("pageSize") ? body.get("pageSize").getAsInt() : 20;
        boolean asc = body.has("isAsc") && body.get("isAsc").getAsBoolean();
        Set<Integer> statuses = new HashSet<>();
        JsonObject condition = body.has("condition") ? body.getAsJsonObject("condition") : new JsonObject();
        if (condition.has("statusList")) {
            JsonArray list = condition.getAsJsonArray("statusList");
            list.forEach(status -> statuses.add(status.getAsInt()));
        }
        List<JsonObject> tasks = new ArrayList<>();
        for (JsonObject task : siTasks.getOrDefault(request.session(), List.of())) {
            if (statuses.isEmpty() || statuses.contains(task.get("status").getAsInt())) {
                tasks.add(task);
            }
        }
        Comparator<JsonObject> byTime = Comparator.comparingLong(task -> task.get("createTime").getAsLong());
        tasks.sort(asc ? byTime : byTime.reversed());
        int from = Math.min(tasks.size(), Math.max(0, (pageNum - 1) * pageSize));
        Map<String, Object> page = new LinkedHashMap<>();
        page.put("list", tasks.subList(from, Math.min(tasks.size(), from + pageSize)));
        page.put("total", tasks.size());
        return page;
    }

    /** Compares dotted version numbers: "2.1.10" is newer than "2.1.9". */
    static int compareVersions(String a, String b) {
        String[] left = a.split("\\D+");
        String[] right = b.split("\\D+");
        for (int i = 0; i < Math.max(left.length, right.length); i++) {
            int l = i < left.length && !left[i].isEmpty() ? Integer.parseInt(left[i]) : 0;
            int r = i < right.length && !right[i].isEmpty() ? Integer.parseInt(right[i]) : 0;
            if (l != r) {
                return Integer.compare(l, r);
            }
        }
        return 0;
    }
}
