package stub;

import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;

import javax.crypto.Cipher;
import javax.imageio.ImageIO;

/**
 * The account endpoints: a plain sign-in stand-in for the account server (AccountService/v1). It keeps
 * the registered accounts in memory, issues SMS codes and graphic captchas and checks them, checks
 * passwords, and hands out sessions. The account fields that the app encrypts with RSA are
 * decrypted with this stand-in's own key pair; its public half reaches the app through the setting
 * {@value #PUBLIC_KEY_PROPERTY}. An SMS code is printed instead of sent; tests read it from
 * {@link #codes}. It also records the promotion events the app reports after a registration
 * (KNAppService/v1/submit/userPromotionEventSubmit).
 */
public class AccountEndpoints implements StubServer.Endpoints {
    /** The app reads the account server's RSA public key (Base64, X.509) from this setting. */
    public static final String PUBLIC_KEY_PROPERTY = "elsavia.account.publicKey";
    /** Wrong passwords after which a graphic captcha is required, and after which login is refused. */
    public static final int CAPTCHA_AFTER_FAILURES = 2;
    public static final int LOCK_AFTER_FAILURES = 5;

    public static final class Account {
        public final long userId;
        public final String phone;
        public final String ccode;
        public volatile String password;
        public volatile String wxUserMark;
        public volatile int failures;

        Account(long userId, String phone, String ccode) {
            this.userId = userId;
            this.phone = phone;
            this.ccode = ccode;
        }
    }

    /** Accounts by phone number. */
    public final Map<String, Account> accounts = new ConcurrentHashMap<>();
    /** The last SMS code issued, by "scene:phone" (scenes login, regist, wxBind, changePassword). */
    public final Map<String, String> codes = new ConcurrentHashMap<>();
    /** Graphic captcha texts by token. */
    public final Map<String, String> captchas = new ConcurrentHashMap<>();
    /** Phone numbers by session id. */
    public final Map<String, String> sessions = new ConcurrentHashMap<>();
    /** Phone numbers by WeChat user mark (a WeChat user bound to an account). */
    public final Map<String, String> wechatBindings = new ConcurrentHashMap<>();
    /** Promotion events reported by the app: userId, eventType and cid. */
    public final List<Map<String, String>> promotionEvents = new CopyOnWriteArrayList<>();

    private final AtomicLong nextUserId = new AtomicLong(10001);
    private final SecureRandom random = new SecureRandom();
    private final KeyPair keyPair;

    public AccountEndpoints() {
        try {
            KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
            generator.initialize(1024);
            keyPair = generator.generateKeyPair();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
        System.setProperty(PUBLIC_KEY_PROPERTY, Base64.getEncoder().encodeToString(keyPair.getPublic().getEncoded()));
    }

    @Override
    public void register(StubServer server) {
        String base = "AccountService/v1/";
        server.post(base + "captcha/{scene}", this::sendCode);
        server.post(base + "accounts/login", this::login);
        server.post(base + "accounts/wxLogin", this::wxLogin);
        server.post(base + "accounts/wxBind", this::wxBind);
        server.post(base + "accounts/register", this::register);
        server.put(base + "accounts/forgotPwd", this::setPassword);
        server.put(base + "accounts/resetPwd", this::setPassword);
        server.post(base + "graphicCaptcha/token", request -> newCaptcha());
        server.get(base + "graphicCaptcha/image/{token}", this::captchaImage);
        server.get(base + "getXunFeiAccountSession", this::passportSession);
        server.post("KNAppService/v1/submit/userPromotionEventSubmit", request -> {
            Map<String, String> event = new LinkedHashMap<>();
            for (String name : new String[] {"userId", "eventType", "cid"}) {
                event.put(name, request.param(name));
            }
            promotionEvents.add(event);
            return "";
        });
    }

    /** A registered account with a password, for a test to start from. */
    public Account addAccount(String phone, String password) {
        Account account = new Account(nextUserId.getAndIncrement(), phone, "86");
        account.password = password;
        accounts.put(phone, account);
        return account;
    }

    /** The phone of a live session, or null. */
    public String phoneOf(String session) {
        return session == null ? null : sessions.get(session);
    }

    private Object sendCode(StubServer.Request request) throws StubServer.Failure {
        String scene = request.pathParams.get("scene");
        String phone = checkPhone(request.query.get("phone"));
        if ("regist".equals(scene) && accounts.containsKey(phone)) {
            throw new StubServer.Failure("100005", "phone already registered");
        }
        if ("changePassword".equals(scene) && !accounts.containsKey(phone)) {
            throw new StubServer.Failure("100006", "phone not registered");
        }
        String code = String.format("%04d", random.nextInt(10000));
        codes.put(scene + ":" + phone, code);
        System.out.println("stub account server: SMS code for " + phone + " (" + scene + "): " + code);
        return null;
    }

    private Object login(StubServer.Request request) throws StubServer.Failure {
        JsonObject body = request.json();
        String phone = checkPhone(decrypt(text(body, "userAccount")));
        if ("1".equals(request.query.get("method"))) {
            checkCode("login", phone, text(body, "smsCaptcha"));
            Account account = accounts.get(phone);
            boolean created = account == null;
            if (created) {
                account = newAccount(phone, text(body, "ccode"));
            }
            return accountInfo(account, created);
        }
        Account account = accounts.get(phone);
        if (account == null) {
            throw new StubServer.Failure("100009", "wrong account or password");
        }
        if (account.failures >= LOCK_AFTER_FAILURES) {
            throw new StubServer.Failure("304003", "too many wrong passwords");
        }
        if (account.failures >= CAPTCHA_AFTER_FAILURES) {
            String token = text(body, "token");
            String expected = token == null ? null : captchas.remove(token);
            if (expected == null) {
                throw new StubServer.Failure("101001", "graphic captcha required");
            }
            if (!expected.equalsIgnoreCase(text(body, "captchaString"))) {
                throw new StubServer.Failure("300001", "wrong graphic captcha");
            }
        }
        if (account.password == null || !account.password.equals(decrypt(text(body, "password")))) {
            account.failures++;
            if (account.failures >= LOCK_AFTER_FAILURES) {
                throw new StubServer.Failure("304003", "too many wrong passwords");
            }
            throw new StubServer.Failure(account.failures >= CAPTCHA_AFTER_FAILURES ? "304002" : "102002",
                    "wrong account or password");
        }
        account.failures = 0;
        return accountInfo(account, false);
    }

    private Object wxLogin(StubServer.Request request) throws StubServer.Failure {
        String authCode = text(request.json(), "authCode");
        if (authCode == null || authCode.isEmpty()) {
            throw new StubServer.Failure("800040", "missing WeChat authorisation code");
        }
        String mark = "wx_" + authCode;
        String phone = wechatBindings.get(mark);
        if (phone == null) {
            JsonObject unbound = new JsonObject();
            unbound.addProperty("bindStatus", 2);
            unbound.addProperty("wxUserMark", mark);
            return unbound;
        }
        return accountInfo(accounts.get(phone), false);
    }

    private Object wxBind(StubServer.Request request) throws StubServer.Failure {
        JsonObject body = request.json();
        String phone = checkPhone(text(body, "userAccount"));
        String mark = text(body, "wxUserMark");
        if (mark == null || wechatBindings.containsKey(mark)) {
            throw new StubServer.Failure("800041", "WeChat account already bound");
        }
        checkCode("wxBind", phone, text(body, "smsCaptcha"));
        Account account = accounts.get(phone);
        boolean created = account == null;
        if (created) {
            account = newAccount(phone, text(body, "ccode"));
        }
        account.wxUserMark = mark;
        wechatBindings.put(mark, phone);
        return accountInfo(account, created);
    }

    private Object register(StubServer.Request request) throws StubServer.Failure {
        JsonObject body = request.json();
        String phone = checkPhone(decrypt(text(body, "userAccount")));
        if (accounts.containsKey(phone)) {
            throw new StubServer.Failure("100005", "phone already registered");
        }
        String password = newPassword(body);
        checkCode("regist", phone, text(body, "smsCaptcha"));
        Account account = newAccount(phone, text(body, "ccode"));
        account.password = password;
        return accountInfo(account, true);
    }

    /** Forgot password and change password: a new password against an SMS code of changePassword. */
    private Object setPassword(StubServer.Request request) throws StubServer.Failure {
        JsonObject body = request.json();
        String phone = checkPhone(decrypt(text(body, "userAccount")));
        Account account = accounts.get(phone);
        if (account == null) {
            throw new StubServer.Failure("100006", "phone not registered");
        }
        String password = newPassword(body);
        checkCode("changePassword", phone, text(body, "smsCaptcha"));
        account.password = password;
        account.failures = 0;
        return accountInfo(account, false);
    }

    private Object newCaptcha() {
        String token = UUID.randomUUID().toString().replace("-", "");
        captchas.put(token, String.format("%04d", random.nextInt(10000)));
        JsonObject biz = new JsonObject();
        biz.addProperty("token", token);
        return biz;
    }

    /** The captcha text drawn as seven-segment digits on a PNG. */
    private Object captchaImage(StubServer.Request request) throws StubServer.Failure, IOException {
        String text = captchas.get(request.pathParams.get("token"));
        if (text == null) {
            throw new StubServer.Failure("300004", "captcha expired");
        }
        // segments a..g of 0..9, bit 6 = a (top) ... bit 0 = g (middle)
        int[] digits = {0x7E, 0x30, 0x6D, 0x79, 0x33, 0x5B, 0x5F, 0x70, 0x7F, 0x7B};
        BufferedImage image = new BufferedImage(24 * text.length() + 8, 40, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, image.getWidth(), image.getHeight());
        g.setColor(new Color(0x1E64FF));
        for (int i = 0; i < text.length(); i++) {
            int s = digits[text.charAt(i) - '0'];
            int x = 6 + i * 24;
            int[][] bars = {{x + 2, 4, 12, 3}, {x + 14, 6, 3, 13}, {x + 14, 21, 3, 13}, {x + 2, 33, 12, 3},
                    {x, 21, 3, 13}, {x, 6, 3, 13}, {x + 2, 18, 12, 3}};
            for (int b = 0; b < 7; b++) {
                if ((s & (0x40 >> b)) != 0) {
                    g.fillRect(bars[b][0], bars[b][1], bars[b][2], bars[b][3]);
                }
            }
        }
        g.dispose();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        return new StubServer.Raw("image/png", png.toByteArray());
    }

    /** The passport session that the account-deletion page is opened with. */
    private Object passportSession(StubServer.Request request) throws StubServer.Failure {
        if (phoneOf(request.session()) == null) {
            throw new StubServer.Failure("100002", "session expired");
        }
        JsonObject biz = new JsonObject();
        biz.addProperty("session", "passport_" + request.session());
        return biz;
    }

    private Account newAccount(String phone, String ccode) {
        Account account = new Account(nextUserId.getAndIncrement(), phone,
                ccode == null || ccode.isEmpty() ? "86" : ccode);
        accounts.put(phone, account);
        return account;
    }

    private String newPassword(JsonObject body) throws StubServer.Failure {
        String password = decrypt(text(body, "password"));
        if (password == null || password.isEmpty() || !password.equals(decrypt(text(body, "rePassword")))) {
            throw new StubServer.Failure("100009", "passwords differ");
        }
        return password;
    }

    /** A code is valid once: a wrong one keeps it, the right one uses it up. */
    private void checkCode(String scene, String phone, String code) throws StubServer.Failure {
        String expected = codes.get(scene + ":" + phone);
        if (expected == null || !expected.equals(code)) {
            throw new StubServer.Failure("300002", "wrong SMS code");
        }
        codes.remove(scene + ":" + phone);
    }

    private static String checkPhone(String phone) throws StubServer.Failure {
        if (phone == null || !phone.matches("\\d{5,16}")) {
            throw new StubServer.Failure("102001", "malformed phone number");
        }
        return phone;
    }

    private JsonObject accountInfo(Account account, boolean registered) {
        String session = UUID.randomUUID().toString();
        sessions.put(session, account.phone);
        JsonObject user = new JsonObject();
        user.addProperty("userId", account.userId);
        user.addProperty("phone", account.phone);
        user.addProperty("ccode", account.ccode);
        JsonObject info = new JsonObject();
        info.addProperty("bindStatus", 1);
        info.addProperty("isReg", registered ? 1 : 0);
        info.addProperty("lastLoginTime", System.currentTimeMillis());
        info.addProperty("logErrTimes", account.failures);
        info.addProperty("sessionId", session);
        info.addProperty("wxUserMark", account.wxUserMark);
        info.add("userInfo", user);
        return info;
    }

    /** An RSA field decrypted with the private key; a field that is not such a ciphertext is refused (null). */
    private String decrypt(String value) {
        if (value == null) {
            return null;
        }
        try {
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.DECRYPT_MODE, keyPair.getPrivate());
            return new String(cipher.doFinal(Base64.getDecoder().decode(value)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }

    private static String text(JsonObject body, String name) {
        return body.has(name) && !body.get(name).isJsonNull() ? body.get(name).getAsString() : null;
    }
}
