/*
 * Blocking HTTP helper over HttpURLConnection: encode turns a map into a URL-encoded form string.
 * getHttpClient appends that string to the URL as a query, and postHttpClient sends it as the
 * request body. request does the exchange and returns the UTF-8 body only for a 200 answer, and
 * null for any other status or any exception. Calls hold the calling thread for up to the
 * timeouts.
 */
package lc.smart.android.http;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

import lc.smart.android.helper.DebugHelper;

/**
 * GET and POST of a URL with form parameters. Both answer the body as text, or null when the
 * request fails or the server answers an error status.
 */
public class HttpClientServer {
	private static final String TAG = "HttpClientServer";
	/**
	 * In milliseconds, applied separately to connecting and to each read.
	 */
	private static final int TIMEOUT = 15000;

	public static String getHttpClient(String url, Map<String, String> params) {
		String query = encode(params);
		if (query.length() > 0) {
			// Example: url a?x=1 with {y: 2} gives a?x=1&y=2; without a ? it gives a?y=2. An empty
			// or null map leaves the URL unchanged.
			url = url + (url.contains("?") ? "&" : "?") + query;
		}
		return request(url, null);
	}

	@SuppressWarnings("rawtypes")
	public static String postHttpClient(String url, Map params) {
		// A null or empty map yields an empty but non-null body, so the request is still a POST,
		// sent with no content.
		return request(url, encode(params));
	}

	@SuppressWarnings("rawtypes")
	public static String encode(Map params) {
		StringBuilder sb = new StringBuilder();
		if (params != null) {
			try {
				for (Object key : params.keySet()) {
					Object value = params.get(key);
					// Null keys or values are skipped rather than sent as text. Pairs follow the
					// map's iteration order.
					if (key == null || value == null) {
						continue;
					}
					if (sb.length() > 0) {
						sb.append('&');
					}
					sb.append(URLEncoder.encode(key.toString(), "UTF-8")).append('=')
							.append(URLEncoder.encode(value.toString(), "UTF-8"));
				}
			} catch (java.io.UnsupportedEncodingException e) {
				// UTF-8 is present on every Java platform, so this only turns the checked
				// exception into an unchecked one.
				throw new IllegalStateException(e);
			}
		}
		return sb.toString();
	}

	private static String request(String url, String body) {
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(TIMEOUT);
			conn.setReadTimeout(TIMEOUT);
			if (body != null) {
				conn.setRequestMethod("POST");
				conn.setDoOutput(true);
				conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
				OutputStream out = conn.getOutputStream();
				out.write(body.getBytes("UTF-8"));
				out.close();
			}
			// Only 200 counts; other 2xx answers such as 204 also give null.
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				return null;
			}
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			// Reads until the end of the stream, holding the whole body in memory before decoding
			// it.
			for (int n; (n = in.read(buffer)) > 0;) {
				bytes.write(buffer, 0, n);
			}
			in.close();
			// Decoded as UTF-8 whatever charset the response declares.
			return bytes.toString("UTF-8");
		} catch (Exception e) {
			DebugHelper.e(TAG, "request failed: " + url + " " + e);
			return null;
		} finally {
			// Runs on every path, including the early null for a non-200 status.
			if (conn != null) {
				conn.disconnect();
			}
		}
	}
}
