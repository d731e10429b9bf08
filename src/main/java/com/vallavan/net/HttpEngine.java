/*
 * Runs an HTTP GET or form POST for a Request on a new thread and hands the UTF-8 response body to
 * the request's IHttpResponse on that same thread. send starts the thread. execute builds the url
 * or the POST body from the string encode makes out of the params, and requires status 200. An
 * IOException, including the one thrown for a non-200 answer, becomes a null body.
 */
package com.vallavan.net;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

/**
 * Sends a Request on a thread of its own. The response body, or null when the request fails or
 * the server answers other than 200, goes to the request's IHttpResponse on that thread.
 */
public class HttpEngine {

	public enum Method {
		GET, POST
	}

	private static final int TIMEOUT = 15000;

	/**
	 * Returns at once, so the callback may run before or after the caller's next line; it is
	 * skipped when the request has no IHttpResponse.
	 */
	public static void send(final Request request) {
		new Thread(new Runnable() {
			public void run() {
				String body = null;
				try {
					body = execute(request);
				} catch (IOException e) {
					e.printStackTrace();
				}
				if (request.getHttpResponse() != null) {
					request.getHttpResponse().response(body);
				}
			}
		}).start();
	}

	/**
	 * GET puts the parameters in the url's query; POST sends them as a form.
	 */
	static String execute(Request request) throws IOException {
		String params = encode(request.getParams());
		String url = request.getUrl();
		boolean post = request.getMethod() == Method.POST;
		if (!post && params.length() > 0) {
			url += (url.indexOf('?') < 0 ? "?" : "&") + params;
		}
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		try {
			conn.setConnectTimeout(TIMEOUT);
			conn.setReadTimeout(TIMEOUT);
			if (post) {
				conn.setRequestMethod("POST");
				conn.setDoOutput(true);
				conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
				OutputStream out = conn.getOutputStream();
				out.write(params.getBytes("UTF-8"));
				out.close();
			}
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				throw new IOException("HTTP " + conn.getResponseCode() + " from " + url);
			}
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			int read;
			while ((read = in.read(buffer)) != -1) {
				body.write(buffer, 0, read);
			}
			in.close();
			return body.toString("UTF-8");
		} finally {
			conn.disconnect();
		}
	}

	private static String encode(Map<String, String> params) throws IOException {
		StringBuilder sb = new StringBuilder();
		if (params != null) {
			// Pairs come out in the map's iteration order, with key and value form-encoded in
			// UTF-8, so {name=a b} gives "name=a+b". A null map gives an empty string.
			for (Map.Entry<String, String> param : params.entrySet()) {
				if (sb.length() > 0) {
					sb.append('&');
				}
				sb.append(URLEncoder.encode(param.getKey(), "UTF-8")).append('=');
				sb.append(URLEncoder.encode(param.getValue(), "UTF-8"));
			}
		}
		return sb.toString();
	}
}
