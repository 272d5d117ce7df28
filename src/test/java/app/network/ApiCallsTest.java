/*
 * Checks the Retrofit interfaces against a local HttpServer on a free port. The server records
 * each request's method, URI and body in one string and answers every request with the same JSON.
 * Setup points the server property at this server and reinitializes ApiClient. Each test sends
 * calls, compares the recorded request line and reads fields of the decoded reply. Teardown stops
 * the server and restores the shared stub server before reinitializing ApiClient again.
 */
package app.network;

import com.solsaro.autopartswharf.TestSupport;
import com.solsaro.autopartswharf.ui.BaseActivity;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.Collections;
import java.util.Scanner;

import config.ServerConfig;
import http.ApiClient;
import network.RetrofitClient;
import okhttp3.RequestBody;
import retrofit2.Call;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

@RunWith(RobolectricTestRunner.class)
public class ApiCallsTest {
    /**
     * One reply carries every field the tests read (status, mobile, data.openId, content.token),
     * so it decodes usefully into each reply type.
     */
    private static final String REPLY = "{\"status\":\"1\",\"success\":true,\"mobile\":\"138\","
            + "\"data\":{\"openId\":\"o1\"},\"content\":{\"token\":\"t1\"}}";
    private HttpServer server;
    /**
     * Volatile because the server's handler thread writes this while the test thread reads it.
     */
    private volatile String got;
    /**
     * Serializes to {"vin":"V1"}, which is the body text the expected strings end with.
     */
    private final RequestBody body = JsonBodies.toJsonBody(Collections.singletonMap("vin", "V1"));

    @Before
    public void setUp() throws IOException {
        // Port 0 lets the system choose a free port, which is read back below through getAddress.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", ex -> {
            // The \A delimiter makes next return the whole body in one token; an empty body gives
            // hasNext false and so an empty string.
            Scanner in = new Scanner(ex.getRequestBody(), "UTF-8").useDelimiter("\\A");
            // This is recorded before the reply is sent, so once the client has read the reply the
            // string is already set.
            got = ex.getRequestMethod() + " " + ex.getRequestURI() + " " + (in.hasNext() ? in.next() : "");
            byte[] out = REPLY.getBytes("UTF-8");
            ex.sendResponseHeaders(200, out.length);
            ex.getResponseBody().write(out);
            ex.close();
        });
        server.start();
        // The property is set before ApiClient.init, and the tests rely on this order to send
        // their calls to this server.
        System.setProperty(ServerConfig.SERVER_PROPERTY, "http://127.0.0.1:" + server.getAddress().getPort());
        ApiClient.init();
    }

    @After
    public void tearDown() {
        server.stop(0);
        // Restores the server properties to the shared stub server, so later test classes do not
        // call the stopped port.
        TestSupport.server();
        ApiClient.init();
    }

    private <T> T send(Call<T> call, String expected) throws IOException {
        // Execute runs synchronously, so the handler has already recorded the request when the
        // comparison runs.
        T reply = call.execute().body();
        assertEquals(expected, got);
        return reply;
    }

    @Test
    public void eachInterfaceSendsItsCallAndDecodesTheReply() throws IOException {
        RetrofitClient client = RetrofitClient.getInstance();
        // The leading space matches the separator that the handler puts between the URI and the
        // body.
        String v = " {\"vin\":\"V1\"}";
        assertNotNull(send(client.create(ApcCompressApi.class).getCatalogByCompress("m1", body),
                "POST /api/v1/getapccatalogbycompress?manufacturerId=m1" + v));
        assertNotNull(send(client.create(ApcFilterApi.class).getAllManuModelList(body),
                "POST /api/v1/GetAllManuModelList" + v));
        assertNotNull(send(client.create(ApcPriceListApi.class).getReplaceList("m1", body),
                "POST /api/v1/GetAPCReplaceListByCompress?manufacturerId=m1" + v));
        // This call sends no body, so the expected string ends with the separator and nothing
        // after it.
        assertNotNull(send(client.create(CarCartApi.class).getShare(7L, 2),
                "POST /api/v1/getshare?shareId=7&type=2 "));
        assertEquals("t1", send(client.create(LicenseApi.class).login(body),
                "POST /api/v1/login" + v).getContent().getToken());
        assertNotNull(send(client.create(VinPartApi.class).getXcrPartGroupList("a1", body),
                "POST /api/v1/GetXCRPartGroupList?authId=a1" + v));
        // The wharf interface is built through BaseActivity's initApiWharf from an anonymous
        // subclass, not through RetrofitClient, and its path starts with /api/epc/.
        ShopChatApi wharf = new BaseActivity() {
            ShopChatApi api() {
                return initApiWharf(ShopChatApi.class);
            }
        }.api();
        assertEquals("o1", send(wharf.login(body),
                "POST /api/epc/stockshare/user/login.jhtml" + v).getData().getOpenId());
    }

    @Test
    public void commentedRulesHold() throws IOException {
        CarCartApi cart = RetrofitClient.getInstance().create(CarCartApi.class);
        // A null argument sends an empty body, hence the trailing space.
        send(cart.querySaleSupplier(null), "POST /api/v1/querysalepartsupplier ");
        // A null map serializes to the literal body null, and the reply's status still decodes as
        // "1".
        assertEquals("1", send(cart.addSaleCart(JsonBodies.toJsonBody(null)),
                "POST /api/v1/addsalecart null").getStatus());
        // The body comes before the manufacturer id in this method, yet the id still goes into the
        // query string.
        send(RetrofitClient.getInstance().create(VinPartApi.class).getQcjRealImage(body, "m1"),
                "POST /api/v1/getqcjapcrealimage?manufacturerId=m1 {\"vin\":\"V1\"}");
    }

    @Test
    public void setBaseUrlAndResetMoveTheCalls() throws IOException {
        RetrofitClient client = RetrofitClient.getInstance();
        // Although this base URL names another host, the request still reaches the local server;
        // only the /t/ path prefix from it appears in the recorded URI.
        client.setBaseUrl("https://yun.tim.qq.com/t/", 1);
        assertEquals("138", send(client.create(ShopChatApi.class).validateRapidAuth("s1", "r1", body),
                "POST /t/v5/rapidauth/validate?sdkappid=s1&random=r1 {\"vin\":\"V1\"}").getMobile());
        // Reinitializing drops the base URL set above, so the same call goes out without the /t/
        // prefix.
        ApiClient.init();
        send(client.create(ShopChatApi.class).validateRapidAuth("s1", "r1", body),
                "POST /v5/rapidauth/validate?sdkappid=s1&random=r1 {\"vin\":\"V1\"}");
    }
}
