/*
 * Test helper that serves canned page bodies from a local HTTP server on a free port, logs each
 * request target, and drives the Robolectric main looper until a test condition holds.
 */
package com.renrevio.animeonlinehd;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

/** Serves the site's pages from 127.0.0.1: by path and query, else by path; 404 for the rest. */
class PageServer implements AutoCloseable {
    /**
     * Keys are a path with its raw query or a bare path; "/a?x=1" uses its own entry if present,
     * else the one for "/a".
     */
    final Map<String, String> pages = new HashMap<>();
    /**
     * Filled on the server's handler thread in arrival order, including requests answered with
     * 404.
     */
    final List<String> requests = new ArrayList<>();
    private final HttpServer server;

    PageServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            String query = exchange.getRequestURI().getRawQuery();
            String target = query == null ? path : path + "?" + query;
            requests.add(target);
            String body = pages.containsKey(target) ? pages.get(target) : pages.get(path);
            byte[] bytes = body == null ? new byte[0] : body.getBytes(StandardCharsets.UTF_8);
            // A length of -1 sends no body for a 404.
            exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
    }

    String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @Override
    public void close() {
        server.stop(0);
    }

    /** Runs the main looper, posted and delayed work, until the condition holds (at most 5 s). */
    static void runUntil(BooleanSupplier condition) throws InterruptedException {
        // Gives up silently after 100 rounds, each advancing the looper clock 300 ms and sleeping
        // 50 ms, so callers must check the condition themselves.
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(50);
        }
    }
}
