/*
 * Serves the order and payment routes from in-memory maps keyed by session, which tests fill
 * through addProduct, addCard and addRecord alongside the routes that register binds. A purchase
 * goes through create, then payment, then getRechargeDetails. Payment rejects a price that differs
 * from the stored one and any channel other than 3 or 4. getRechargeDetails answers dispatchStatus
 * 1 until the process id is in paid; the first paid query then adds a time card to the buyer's
 * session, and later queries return that same card. Subscriptions report subscribeStatus 1 until
 * their order id is paid, then 3 with a card added the same way. The purchase and record lookups
 * fail for an id that belongs to another session, and record queries filter by statusList before
 * paging from pageNum 1.
 */
package stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;

/**
 * The order endpoints (orders and payment): the quotes of the order screen (enterprise equity,
 * estimates, the caller's time cards, the products on offer and their validity), the purchase of a
 * product (order, payment credential for the pay SDKs, recharge details), the monthly subscription,
 * and the caller's order records (list, detail, delete). State is kept per session in memory.
 *
 * This is a billing stand-in: it never takes money, so a purchase stays unpaid (recharge dispatch
 * status 1) and a subscription unsigned. Only a test may mark a purchase or subscription as paid,
 * by adding its process id or subscription order id to {@link #paid}.
 */
public class OrderEndpoints implements StubServer.Endpoints {
    private static final long DAY = 24L * 3600 * 1000;

    /** Products on offer (VirtualProductRecommendResp.ProductInfo fields, plus the seconds a purchase grants). */
    public final List<JsonObject> products = new CopyOnWriteArrayList<>();
    /** The recommendation kind the order screen shows: 1 one-off packs, 2 continuous packs. */
    public volatile int recommendType = 1;
    /** Time cards by session (OrderAvailableCardResp.CardBean fields; remainDuration in seconds). */
    public final Map<String, List<JsonObject>> cards = new ConcurrentHashMap<>();
    /** Enterprise equity by session (EnterpriseEquityInfoResponse fields); without one, SIEndpoints' account answers (personal by default). */
    public final Map<String, JsonObject> enterprise = new ConcurrentHashMap<>();
    /** Order records by session (OrderRecordListResp.OrderRecord fields, plus OrderDetailResp's). */
    public final Map<String, List<JsonObject>> records = new ConcurrentHashMap<>();
    /** Purchases by process id and subscriptions by subscription order id. */
    public final Map<String, JsonObject> purchases = new ConcurrentHashMap<>();
    /** Process ids and subscription order ids that are paid; only tests add to it. */
    public final Set<String> paid = ConcurrentHashMap.newKeySet();

    private final AtomicLong nextId = new AtomicLong(1000);

    public JsonObject addProduct(long id, String name, String price, int cardType, long grantSeconds) {
        JsonObject product = new JsonObject();
        product.addProperty("id", id);
        product.addProperty("name", name);
        product.addProperty("desc", name);
        product.addProperty("cardType", cardType);
        product.addProperty("finalSellPrice", price);
        product.addProperty("showPrice", price);
        product.addProperty("rights", 30);
        product.addProperty("grantSeconds", grantSeconds);
        products.add(product);
        return product;
    }

    public JsonObject addCard(String session, String id, String name, long remainSeconds) {
        JsonObject card = new JsonObject();
        card.addProperty("id", id);
        card.addProperty("name", name);
        card.addProperty("type", "quota");
        card.addProperty("remainDuration", String.valueOf(remainSeconds));
        card.addProperty("startTime", System.currentTimeMillis());
        card.addProperty("endTime", System.currentTimeMillis() + 30 * DAY);
        cards.computeIfAbsent(session, key -> new CopyOnWriteArrayList<>()).add(card);
        return card;
    }

    /** An order record; orderType "2" is a film's AI subtitles, status 2 paid, -1/-2 unpaid, -3 failed. */
    public JsonObject addRecord(String session, String orderId, String name, String mediaMd5, int status, String payMode) {
        JsonObject record = new JsonObject();
        record.addProperty("orderId", orderId);
        record.addProperty("name", name);
        record.addProperty("mediaId", "media-" + orderId);
        record.addProperty("mediaMd5", mediaMd5);
        record.addProperty("language", "中文");
        record.addProperty("duration", 90);
        record.addProperty("status", status);
        record.addProperty("orderType", "2");
        record.addProperty("payMode", payMode);
        record.addProperty("payTime", "2024-05-01 10:00:00");
        records.computeIfAbsent(session, key -> new CopyOnWriteArrayList<>()).add(record);
        return record;
    }

    /** An order for a product, waiting for its payment. */
    public JsonObject createPurchase(String session, JsonObject product) {
        long id = nextId.incrementAndGet();
        JsonObject purchase = new JsonObject();
        purchase.addProperty("session", session);
        purchase.addProperty("processId", id);
        purchase.addProperty("orderId", id + 50000);
        purchase.addProperty("name", product.get("name").getAsString());
        purchase.addProperty("price", product.get("finalSellPrice").getAsString());
        purchase.addProperty("queries", 0);
        purchase.add("product", product);
        purchases.put(String.valueOf(id), purchase);
        return purchase;
    }

    @Override
    public void register(StubServer server) {
        server.post("KNAppService/v2/account/queryUserInfos", request -> {
            JsonObject info = enterprise.get(session(request));
            if (info != null) {
                return info;
            }
            return server.endpoints(SIEndpoints.class).enterpriseInfo(request.session());
        });
        server.post("KNAppService/v1/order/preEstimateCompany", request -> {
            JsonObject info = enterprise.get(session(request));
            long seconds = info == null ? 0 : Long.parseLong(info.get("userDuration").getAsString());
            Map<String, Object> estimate = new LinkedHashMap<>();
            estimate.put("enoughDeduct", seconds * 1000 >= Long.parseLong(request.param("duration")));
            return estimate;
        });
        server.post("KNAppService/v1/card/orderAvailableCards", request -> {
            List<JsonObject> own = cards.getOrDefault(session(request), List.of());
            long total = 0;
            for (JsonObject card : own) {
                total += Long.parseLong(card.get("remainDuration").getAsString());
            }
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("cardType", 1);
            answer.put("totalRemainDuration", String.valueOf(total));
            answer.put("cards", own);
            return answer;
        });
        server.get("KNAppService/v2/card/recommend/getVirtualProductInfo", request -> {
            session(request);
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("recommendType", recommendType);
            answer.put("productInfoView", products);
            return answer;
        });
        server.get("KNAppService/v2/card/getPreRechargeInfo", request -> {
            session(request);
            JsonArray validity = new JsonArray();
            String ids = request.param("productIds");
            for (String id : ids == null ? new String[0] : ids.split(",")) {
                JsonObject product = product(Long.parseLong(id));
                JsonObject time = new JsonObject();
                time.addProperty("productId", Long.parseLong(id));
                time.addProperty("startTime", System.currentTimeMillis());
                time.addProperty("endTime", System.currentTimeMillis() + product.get("rights").getAsInt() * DAY);
                validity.add(time);
            }
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("cards", validity);
            return answer;
        });
        server.post("KNAppService/v1/card/virtualProductProcess/create",
                request -> createPurchase(session(request), product(Long.parseLong(request.param("productId")))));
        server.post("KNAppService/v1/card/virtualProduct/payment", request -> {
            JsonObject purchase = purchase(request, request.param("processId"));
            if (!purchase.get("price").getAsString().equals(request.param("orderPrice"))) {
                throw new StubServer.Failure("300002", "order price does not match");
            }
            int channel = Integer.parseInt(request.param("payChannel"));
            if (channel != 3 && channel != 4) {
                throw new StubServer.Failure("300003", "unknown pay channel");
            }
            JsonObject payInfo = new JsonObject();
            payInfo.addProperty("channel", channel == 3 ? "alipay" : "wxpay");
            JsonObject result = new JsonObject();
            String orderId = purchase.get("orderId").getAsString();
            result.addProperty("prepay_id", "prepay-" + orderId);
            result.addProperty("nonce_str", Long.toHexString(orderId.hashCode() * 31L + System.nanoTime()));
            result.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            result.addProperty("pay_sign", "out_trade_no=" + orderId + "&total_amount=" + purchase.get("price").getAsString()
                    + "&subject=" + purchase.get("name").getAsString());
            payInfo.add("channel_result", result);
            purchase.addProperty("payChannel", channel);
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("credential", payInfo.toString());
            answer.put("orderId", purchase.get("orderId").getAsLong());
            answer.put("processId", purchase.get("processId").getAsLong());
            answer.put("orderStatus", 1);
            return answer;
        });
        server.get("KNAppService/v1/card/getRechargeDetails", request -> {
            String processId = request.param("processId");
            JsonObject purchase = purchase(request, processId);
            purchase.addProperty("queries", purchase.get("queries").getAsInt() + 1);
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("productName", purchase.get("name").getAsString());
            answer.put("productId", purchase.getAsJsonObject("product").get("id").getAsLong());
            if (!paid.contains(processId)) {
                answer.put("dispatchStatus", 1);
                return answer;
            }
            JsonObject card = purchase.getAsJsonObject("card");
            if (card == null) {
                JsonObject product = purchase.getAsJsonObject("product");
                card = addCard(purchase.get("session").getAsString(), "card-" + processId, product.get("name").getAsString(),
                        product.get("grantSeconds").getAsLong());
                purchase.add("card", card);
            }
            answer.put("dispatchStatus", 2);
            answer.put("startTime", card.get("startTime").getAsLong());
            answer.put("endTime", card.get("endTime").getAsLong());
            answer.put("availableCard", card);
            return answer;
        });
        server.post("KNAppService/v1/subscriptionProcesses/create", request -> {
            JsonObject product = product(Long.parseLong(request.param("subscriptionProductId")));
            String orderId = "sub-" + nextId.incrementAndGet();
            JsonObject subscription = new JsonObject();
            subscription.addProperty("session", session(request));
            subscription.add("product", product);
            purchases.put(orderId, subscription);
            Map<String, Object> info = new LinkedHashMap<>();
            info.put("contract_web_url", "alipays://platformapi/startapp?appId=60000157&order=" + orderId
                    + "&return=" + request.param("returnApp"));
            info.put("request_no", orderId);
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("id", orderId);
            answer.put("subscriptionOrderId", orderId);
            answer.put("subscriptionInfo", info);
            return answer;
        });
        server.get("KNAppService/v1/subscriptionProcesses/querySubscriptionOrderStatus", request -> {
            String orderId = request.param("subscriptionOrderId");
            JsonObject subscription = purchase(request, orderId);
            Map<String, Object> answer = new LinkedHashMap<>();
            if (paid.contains(orderId)) {
                JsonObject product = subscription.getAsJsonObject("product");
                if (!subscription.has("card")) {
                    subscription.add("card", addCard(subscription.get("session").getAsString(), "card-" + orderId,
                            product.get("name").getAsString(), product.get("grantSeconds").getAsLong()));
                }
                answer.put("subscribeStatus", 3);
                answer.put("availableCard", subscription.getAsJsonObject("card"));
            } else {
                answer.put("subscribeStatus", 1);
            }
            return answer;
        });
        server.post("KNAppService/v2/order/queryRecords", request -> {
            JsonObject body = request.json();
            int pageNum = body.has("pageNum") ? body.get("pageNum").getAsInt() : 1;
            int pageSize = body.has("pageSize") ? body.get("pageSize").getAsInt() : 20;
            Set<Integer> statuses = new HashSet<>();
            JsonObject condition = body.has("condition") ? body.getAsJsonObject("condition") : new JsonObject();
            if (condition.has("statusList")) {
                condition.getAsJsonArray("statusList").forEach(status -> statuses.add(status.getAsInt()));
            }
            List<JsonObject> matching = new ArrayList<>();
            for (JsonObject record : records.getOrDefault(session(request), List.of())) {
                if (statuses.isEmpty() || statuses.contains(record.get("status").getAsInt())) {
                    matching.add(record);
                }
            }
            int from = Math.min(matching.size(), (pageNum - 1) * pageSize);
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("total", matching.size());
            answer.put("list", matching.subList(from, Math.min(matching.size(), from + pageSize)));
            return answer;
        });
        server.post("KNAppService/v2/order/queryRecordDetail/{orderId}", request -> record(request));
        server.delete("KNAppService/v1/order/deleteRecord/{orderId}", request -> {
            JsonObject record = record(request);
            if (record.get("status").getAsInt() == -1 || record.get("status").getAsInt() == -2) {
                throw new StubServer.Failure("300005", "an unpaid order can't be deleted");
            }
            records.get(session(request)).remove(record);
            return "";
        });
    }

    /** The caller's session; an empty one is answered as a login failure. */
    private static String session(StubServer.Request request) throws StubServer.Failure {
        if (request.session().isEmpty()) {
            throw new StubServer.Failure("100004", "not logged in");
        }
        return request.session();
    }

    private JsonObject product(long id) throws StubServer.Failure {
        for (JsonObject product : products) {
            if (product.get("id").getAsLong() == id) {
                return product;
            }
        }
        throw new StubServer.Failure("300001", "no such product");
    }

    private JsonObject purchase(StubServer.Request request, String id) throws StubServer.Failure {
        JsonObject purchase = id == null ? null : purchases.get(id);
        if (purchase == null || !purchase.get("session").getAsString().equals(session(request))) {
            throw new StubServer.Failure("300004", "no such order");
        }
        return purchase;
    }

    private JsonObject record(StubServer.Request request) throws StubServer.Failure {
        String orderId = request.pathParams.get("orderId");
        for (JsonObject record : records.getOrDefault(session(request), List.of())) {
            if (record.get("orderId").getAsString().equals(orderId)) {
                return record;
            }
        }
        throw new StubServer.Failure("300006", "no such order");
    }
}
