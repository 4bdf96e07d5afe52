/*
 * Starts a fresh backend on a free port for each test and drives its full flow over real HTTP: a
 * rejected and an accepted login, the authorization-code redirect, the token exchange, then signed
 * JSON calls to /api/edu. The helper api signs each request the way the client does and checks the
 * signature of each answer. call posts a body with an optional Authorization header, and read
 * decodes a response as UTF-8. tearDown stops the server, so no state carries over to the next
 * test.
 */
package backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** Login, code, token and signed /api calls of the backend stand-in, signed as OauthRequest signs. */
public class BackendServerTest {
    /**
     * Shared key appended to both the request and the response signing text.
     */
    private static final String KEY = "zhl_sign_key";
    private BackendServer server;
    /**
     * Set by the token exchange; api sends it as a bearer token, so it must be set before api is
     * called.
     */
    private String token;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system choose a free port; baseUrl reports the one chosen.
        server = BackendServer.start(0);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void loginTokenAndSignedApi() throws Exception {
        // The password goes out as the uppercase MD5 of its plain text. A wrong one sets no
        // session cookie and still answers with a readable body holding the error text.
        HttpURLConnection bad = call("/login", "account=xiaoming&pwd=" + BackendServer.md5("wrong").toUpperCase(), null);
        assertNull(bad.getHeaderField("Set-Cookie"));
        assertEquals("用户名或密码错误", read(bad.getInputStream()));

        HttpURLConnection login = call("/login", "account=xiaoming&pwd=" + BackendServer.md5("123456").toUpperCase(), null);
        // A good login returns user id 1001 in User-Auth; the same id starts every signing text
        // below.
        assertEquals("1001", login.getHeaderField("User-Auth"));
        HttpURLConnection authorize = (HttpURLConnection) new URL(server.baseUrl()
                + "/oauth2/authorize?client_id=zhl_android&redirect_uri=http%3A%2F%2Fx&response_type=code&scope=p").openConnection();
        // Redirects must not be followed, so the 302 and its Location header, which carries the
        // code after "?code=", can be read.
        authorize.setInstanceFollowRedirects(false);
        authorize.setRequestProperty("Cookie", login.getHeaderField("Set-Cookie"));
        assertEquals(302, authorize.getResponseCode());
        String code = authorize.getHeaderField("Location").split("\\?code=")[1];
        // The code is traded for a token, with the client credentials in an HTTP Basic header.
        HttpURLConnection tokenCall = call("/oauth2/gettoken", "grant_type=authorization_code&redirect_uri=x&code=" + code,
                "Basic " + Base64.getEncoder().encodeToString("zhl_android:zhl_android_secret".getBytes()));
        token = JsonParser.parseString(read(tokenCall.getInputStream())).getAsJsonObject().get("access_token").getAsString();

        Map<String, Object> list = new HashMap<>();
        list.put("op_path", "resource.school.getschoolinfo");
        list.put("city_code", "340100");
        list.put("area_code", "340104");
        list.put("branch_type", 1);
        JsonObject schools = api(list, true);
        assertEquals(0, schools.get("code").getAsInt());
        // For this city, area and branch_type 1 the server lists two schools, code 0 meaning
        // success.
        assertEquals(2, schools.getAsJsonArray("data").size());

        Map<String, Object> submit = new HashMap<>();
        submit.put("op_path", "exercise.shomework.submithomeworkquesresult");
        submit.put("homework_id", 7);
        submit.put("total_score", 85);
        // The quote inside "q\"1" makes the array's JSON contain an escaped quote, which exercises
        // the unescape step of the signing text.
        submit.put("question_guids", new String[]{"q\"1", "q2"});
        JsonObject stored = api(submit, true).getAsJsonObject("data");
        assertEquals(1001, stored.get("user_id").getAsInt());
        // The record is tied to the logged-in user, and total_score 85 comes back as gold 8500.
        assertEquals(8500, stored.get("gold").getAsInt());

        Map<String, Object> member = new HashMap<>();
        member.put("op_path", "pay.rjbook.getrjbookchoiceinfo");
        member.put("subject_id", 2);
        assertEquals(false, api(member, true).getAsJsonObject("data").get("if_paid").getAsBoolean());
        // if_paid follows the membership flag set on the server, so the same request turns from
        // false to true.
        server.setMember(1001, true);
        assertEquals(true, api(member, true).getAsJsonObject("data").get("if_paid").getAsBoolean());

        // A wrong validate value gives code 1 and an unknown op_path gives 404; api still verifies
        // the signature of both answers.
        assertEquals(1, api(list, false).get("code").getAsInt());
        list.put("op_path", "no.such.op");
        assertEquals(404, api(list, true).get("code").getAsInt());
    }

    /**
     * Request signing text: 1001, then each parameter in key order (TreeMap) as key followed by
     * value, with strings raw and other values as Gson JSON with quote escapes undone, then KEY;
     * validate is its MD5. Example: {branch_type=1, op_path=x} signs "1001branch_type1op_pathx"
     * followed by the key.
     */
    private JsonObject api(Map<String, Object> params, boolean goodSign) throws Exception {
        Map<String, Object> body = new HashMap<>(params);
        StringBuilder source = new StringBuilder("1001");
        for (Map.Entry<String, Object> e : new TreeMap<>(params).entrySet()) {
            source.append(e.getKey()).append(e.getValue() instanceof String ? e.getValue() : unescape(new Gson().toJson(e.getValue())));
        }
        body.put("validate", goodSign ? BackendServer.md5(source + KEY) : "0");
        String text = read(call("/api/edu", new Gson().toJson(body), "bearer " + token).getInputStream());
        JsonObject answer = JsonParser.parseString(text).getAsJsonObject();
        // the response signature, checked as OauthRequest.isResponseValid does
        String data = text.substring("{\"data\":".length(), text.lastIndexOf(",\"code\""));
        String msg = answer.get("msg").toString();
        // Response signing text: 1001, "code" and the code, "data" and the data, "msg" and the
        // message without its quotes, then KEY, unescaped and hashed.
        String signed = "1001code" + answer.get("code") + "data" + (data.startsWith("\"") ? data.substring(1, data.length() - 1) : data)
                + "msg" + msg.substring(1, msg.length() - 1) + KEY;
        assertEquals(BackendServer.md5(unescape(signed)), answer.get("validate").getAsString());
        return answer;
    }

    /**
     * Undoes JSON quote escaping: each backslash-quote becomes a plain quote, then a doubled
     * backslash before a quote becomes one, e.g. ["q\"1","q2"] becomes ["q"1","q2"].
     */
    private static String unescape(String text) {
        return text.replaceAll("\\\\\"", "\"").replaceAll("\\\\\\\\\"", "\\\\\"");
    }

    /**
     * The body is written before returning; callers then read status, headers or body from the
     * connection this returns.
     */
    private HttpURLConnection call(String path, String body, String auth) throws Exception {
        HttpURLConnection conn = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        conn.setRequestMethod("POST");
        conn.setDoOutput(true);
        if (auth != null) conn.setRequestProperty("Authorization", auth);
        try (OutputStream os = conn.getOutputStream()) {
            os.write(body.getBytes(StandardCharsets.UTF_8));
        }
        return conn;
    }

    private static String read(InputStream in) throws Exception {
        return new String(in.readAllBytes(), StandardCharsets.UTF_8);
    }
}
