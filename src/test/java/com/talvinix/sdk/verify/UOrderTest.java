/*
 * Runs UOrder.getOrderID against a local HTTP server. The server rebuilds the sign string from the
 * query, hashes it with EncryptUtils.md5, and returns an order id only when the hash matches the
 * sign sent. The client signs with the key in the mlsdk.appKey system property, which each case
 * sets and stopServer clears so it doesn't carry over. Setup also starts the game, inits the SDK
 * and logs in before any order is made.
 */
package com.talvinix.sdk.verify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.garneto.GameProcess;
import com.garneto.manager.SdkManager;
import com.sun.net.httpserver.HttpServer;
import com.talvinix.sdk.OrderParams;
import com.talvinix.sdk.utils.EncryptUtils;

import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UOrderTest {
	private static final String SERVER_KEY = "order-key";
	private HttpServer server;

	/**
	 * The order server: state 1 with an order id when the sign is the params' and its key's.
	 */
	@Before
	public void startServerAndSignIn() throws Exception {
		// Port 0 lets the system pick a free port, which order reads back through getAddress.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/getOrderID", exchange -> {
			Map<String, String> p = new HashMap<String, String>();
			for (String pair : exchange.getRequestURI().getRawQuery().split("&")) {
				String[] kv = pair.split("=", 2);
				p.put(kv[0], URLDecoder.decode(kv[1], "UTF-8"));
			}
			// Fields are signed in a fixed order with the key appended, and the whole string is
			// URL-encoded before hashing. The sent money is multiplied by 100: price 6 arrives as
			// money=600 and is signed as 60000.
			String signed = "userID=" + p.get("userID") + "&productID=" + p.get("productID")
					+ "&productName=" + p.get("productName") + "&productDesc=" + p.get("productDesc")
					+ "&money=" + Integer.parseInt(p.get("money")) * 100 + "&roleID=" + p.get("roleID")
					+ "&roleName=" + p.get("roleName") + "&serverID=" + p.get("serverID")
					+ "&serverName=" + p.get("serverName") + "&extension=" + p.get("extension")
					+ SERVER_KEY;
			boolean valid = EncryptUtils.md5(URLEncoder.encode(signed, "UTF-8")).equals(p.get("sign"));
			// A match answers state 1 with an id built as "O-" + productID + "-" + sent money, so
			// "O-gem-600"; a mismatch answers state 11, for which getOrderID returns null.
			byte[] body = (valid ? "{\"state\":1,\"data\":{\"orderID\":\"O-" + p.get("productID")
					+ "-" + p.get("money") + "\"}}" : "{\"state\":11}").getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(200, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		server.start();
		GameProcess.start();
		SdkManager.initSdk();
		SdkManager.login("");
	}

	@After
	public void stopServer() {
		server.stop(0);
		System.clearProperty("mlsdk.appKey");
	}

	private String order() {
		OrderParams params = new OrderParams();
		params.setProductID("gem");
		params.setProductName("60 gems");
		params.setProductDesc("60 gems");
		params.setPrice(6);
		params.setRoleID("r1");
		params.setRoleName("hero");
		params.setServerID("12");
		params.setServerName("zone");
		params.setExtension("12_A100_ml");
		params.setOrderUrl("http://127.0.0.1:" + server.getAddress().getPort() + "/getOrderID");
		return UOrder.getOrderID(params);
	}

	@Test
	public void signedOrderGetsItsIdAndAWrongKeyIsRefused() {
		// Signing with the server's key yields the id; another key fails the sign check and gives
		// null.
		System.setProperty("mlsdk.appKey", SERVER_KEY);
		assertEquals("O-gem-600", order());

		System.setProperty("mlsdk.appKey", "another-key");
		assertNull(order());
	}
}
