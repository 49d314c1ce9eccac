/*
 * Serves fixed responses from a JDK HttpServer on a loopback port and fetches them through
 * client.startPromo. fetch() polls the loader every 10 ms, calling update with client.views, until
 * its status leaves 0 or 500 polls, about 5 seconds, pass. The test expects status 2 for the valid
 * document with its meta values, 4 for a path with no handler, which the JDK server answers with
 * 404, and 6 for a body that is not JSON.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.sun.net.httpserver.HttpServer;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import org.junit.jupiter.api.Test;

class PromoTest {
	static ConfigLoader fetch(String url) throws Exception {
		ConfigLoader loader = client.startPromo(url);
		for (int i = 0; i < 500 && loader.getStatus() == 0; i++) {
			Thread.sleep(10);
			loader.update(client.views);
		}
		return loader;
	}

	@Test
	void adConfigIsFetchedAndA404LeavesTheFailedState() throws Exception {
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		byte[] ad = "{\"version\":1,\"message\":{\"images\":[],\"labels\":[],\"behaviour\":{\"endpoint\":\"http://127.0.0.1/\"},\"meta\":{\"width\":300,\"title\":\"Welcome\"}}}"
				.getBytes(StandardCharsets.UTF_8);
		server.createContext("/ad.json", exchange -> {
			exchange.sendResponseHeaders(200, ad.length);
			exchange.getResponseBody().write(ad);
			exchange.close();
		});
		server.createContext("/bad.json", exchange -> {
			// All three declared bytes " {x" are sent, so the read completes but parsing fails.
			exchange.sendResponseHeaders(200, 3);
			exchange.getResponseBody().write(" {x".getBytes(StandardCharsets.UTF_8));
			exchange.close();
		});
		server.start();
		try {
			// The port is read back after start, since 0 asked the OS to pick one.
			String base = "http://127.0.0.1:" + server.getAddress().getPort();
			ConfigLoader loader = fetch(base + "/ad.json");
			assertEquals(2, loader.getStatus());
			// meta keeps numbers as numbers and strings as strings
			assertEquals(300, loader.getInt("width"));
			assertEquals("Welcome", loader.getString("title"));
			assertEquals(4, fetch(base + "/missing.json").getStatus());
			assertEquals(6, fetch(base + "/bad.json").getStatus());
		} finally {
			server.stop(0);
		}
	}
}
