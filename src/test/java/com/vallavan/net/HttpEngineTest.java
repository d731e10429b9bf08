/*
 * Sends LoginVerify and StringRequest objects through HttpEngine.send to a local HttpServer. The
 * response callbacks run off the test thread and add to a blocking queue, which the test polls for
 * up to 10 s. /echo shows how a request arrived: its method and decoded form body, or its query
 * when it has one. /broken answers with a 500 and /page with a body that is not JSON, to exercise
 * the error path.
 */
package com.vallavan.net;

import static org.junit.Assert.assertEquals;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HttpEngineTest {
	private HttpServer server;
	/**
	 * Each send adds one answer; the test sends one request at a time, so each poll gets that
	 * request's answer.
	 */
	private final BlockingQueue<String> answers = new LinkedBlockingQueue<String>();

	/**
	 * /echo answers a request's query, or else {"method": ..., "form": ...}; /broken answers
	 * 500 and /page a body that is no JSON.
	 */
	@Before
	public void startServer() throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/echo", exchange -> {
			InputStream in = exchange.getRequestBody();
			// The body is URL-decoded so the value "u 1" reads back as sent, whichever way the
			// space was encoded.
			String form = URLDecoder.decode(new String(in.readAllBytes(), StandardCharsets.UTF_8), "UTF-8");
			String query = exchange.getRequestURI().getQuery();
			// When the request has a query, the query is echoed as plain text in place of the
			// JSON.
			String body = query != null ? query
					: "{\"method\":\"" + exchange.getRequestMethod() + "\",\"form\":\"" + form + "\"}";
			reply(exchange, 200, body);
		});
		server.createContext("/broken", exchange -> reply(exchange, 500, "{\"state\":0}"));
		server.createContext("/page", exchange -> reply(exchange, 200, "<html></html>"));
		server.start();
	}

	private static void reply(com.sun.net.httpserver.HttpExchange exchange, int code, String body)
			throws IOException {
		byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
		exchange.sendResponseHeaders(code, bytes.length);
		exchange.getResponseBody().write(bytes);
		exchange.close();
	}

	@After
	public void stopServer() {
		server.stop(0);
	}

	private String url(String path) {
		return "http://127.0.0.1:" + server.getAddress().getPort() + path;
	}

	private String send(String path) throws InterruptedException {
		LoginVerify verify = new LoginVerify();
		verify.setUrl(url(path));
		// The space in the value checks that form encoding round-trips.
		verify.setParam("uid", "u 1");
		verify.setResponse(new JsonResponse() {
			@Override
			public void requestSuccess(JSONObject p) {
				answers.add(p.toString());
			}

			@Override
			public void requestError(String error) {
				answers.add("error: " + error);
			}
		});
		HttpEngine.send(verify);
		// Returns null if no callback arrives within 10 seconds.
		return answers.poll(10, TimeUnit.SECONDS);
	}

	@Test
	public void loginVerifyPostsItsParamsAndGetsJson() throws Exception {
		assertEquals("{\"method\":\"POST\",\"form\":\"uid=u 1\"}", send("/echo"));
	}

	@Test
	public void failedOrUnreadableAnswerIsAnError() throws Exception {
		// A 500 gives the fixed error "net work error", while a 200 whose body is not JSON gives
		// that body as the error.
		assertEquals("error: net work error", send("/broken"));
		assertEquals("error: <html></html>", send("/page"));
	}

	@Test
	public void stringRequestGetsTheBody() throws Exception {
		StringRequest request = new StringRequest() {
			@Override
			public String getUrl() {
				return url("/echo?text=hello");
			}
		};
		request.setResponse(new StringResponse() {
			@Override
			public void requestSuccess(String p) {
				answers.add(p);
			}
		});
		HttpEngine.send(request);
		// "text=hello" is not JSON; StringResponse receives the body unchanged.
		assertEquals("text=hello", answers.poll(10, TimeUnit.SECONDS));
	}
}
