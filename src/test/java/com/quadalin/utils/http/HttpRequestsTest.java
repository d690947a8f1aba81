/*
 * Serves a word in ISO-8859-1 from a local HttpServer on a free port and checks that
 * HttpRequests.fetchString decodes it with the charset named in Content-Type, with the java.net
 * connection selected by a system property.
 */
package com.quadalin.utils.http;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import org.junit.jupiter.api.Test;

import com.sun.net.httpserver.HttpServer;

class HttpRequestsTest
{
	@Test
	void javaNetResponseIsDecodedWithTheCharsetOfItsContentType() throws Exception
	{
		HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
		server.createContext("/", exchange -> {
			byte[] body = "caf\u00e9".getBytes(StandardCharsets.ISO_8859_1);
			exchange.getResponseHeaders().set("Content-Type", "text/plain; charset=ISO-8859-1");
			exchange.sendResponseHeaders(200, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		server.start();
		// The property and the server are both undone in finally, so later tests in the same JVM
		// neither see the property nor find the port taken.
		System.setProperty("use.java.net.HttpURLConnection", "true");
		try
		{
			String url = "http://localhost:" + server.getAddress().getPort() + "/";
			assertEquals("caf\u00e9", HttpRequests.fetchString(url, null, null, 5));
		}
		finally
		{
			System.clearProperty("use.java.net.HttpURLConnection");
			server.stop(0);
		}
	}
}
