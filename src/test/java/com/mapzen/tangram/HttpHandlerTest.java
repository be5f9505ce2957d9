/*
 * Runs HttpHandler against a real JDK HttpServer on a free loopback port and checks both answers
 * and cancellation. The server answers every path with "tile " plus that path, but holds any path
 * starting with /slow until the release latch opens or ten seconds pass. Each request's OkHttp
 * Callback completes a CompletableFuture, so the test thread waits with a bounded get instead of
 * sleeping for answers. Teardown opens the latch before stopping the server so held exchanges
 * finish.
 */
package com.mapzen.tangram;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class HttpHandlerTest {
    private HttpServer server;
    /**
     * Count of one, opened only in stopServer, so a /slow request stays in flight for the whole
     * test body unless it is cancelled.
     */
    private final CountDownLatch release = new CountDownLatch(1);
    private String base;

    @Before
    public void startServer() throws IOException {
        // Port 0 makes the system pick a free port; base is built from the port actually bound, so
        // parallel runs don't collide.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            if (exchange.getRequestURI().getPath().startsWith("/slow")) {
                try {
                    release.await(10, TimeUnit.SECONDS);
                } catch (InterruptedException ignored) {
                }
            }
            byte[] body = ("tile " + exchange.getRequestURI().getPath()).getBytes();
            exchange.sendResponseHeaders(HttpURLConnection.HTTP_OK, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        // Without an executor the JDK server handles exchanges on its single dispatcher thread, so
        // a held /slow exchange would stall /tiles/3 and the second assertion would time out.
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void stopServer() {
        // Opening the latch first lets a handler still waiting on /slow return at once instead of
        // running out its ten-second wait.
        release.countDown();
        server.stop(0);
    }

    /**
     * A failure completes with "failed: " plus whether the call was cancelled, so a cancelled
     * request reads "failed: true" and a network error "failed: false"; a success completes with
     * the body text.
     */
    private static Callback into(CompletableFuture<String> result) {
        return new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                result.complete("failed: " + call.isCanceled());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                result.complete(response.body().string());
            }
        };
    }

    @Test
    public void requestAnswersThroughTheCallbackAndCancelFindsTheCallByUrl() throws Exception {
        HttpHandler handler = new HttpHandler(RuntimeEnvironment.getApplication());
        CompletableFuture<String> tile = new CompletableFuture<>();
        assertTrue(handler.onRequest(base + "/tiles/1", into(tile)));
        assertEquals("tile /tiles/1", tile.get(10, TimeUnit.SECONDS));

        CompletableFuture<String> slow = new CompletableFuture<>();
        CompletableFuture<String> other = new CompletableFuture<>();
        handler.onRequest(base + "/slow/2", into(slow));
        handler.onRequest(base + "/tiles/3", into(other));
        // Gives the /slow request time to reach the server and block, so onCancel hits a call that
        // is actually in flight.
        Thread.sleep(300);
        // Cancelling by URL must touch only the matching call: /slow/2 fails as cancelled while
        // /tiles/3 still gets its body.
        handler.onCancel(base + "/slow/2");
        assertEquals("failed: true", slow.get(10, TimeUnit.SECONDS));
        assertEquals("tile /tiles/3", other.get(10, TimeUnit.SECONDS));
    }
}
