/*
 * Fakes the plugin's remote endpoints with one JDK HttpServer on a free loopback port. The manager
 * handler checks Basic credentials and records deployed context paths. The /repo/ handler serves
 * files and folders from the given directory, and /status/ answers whatever numeric status is
 * asked for. Tests read url() for base addresses and inspect deployedPaths, and must call stop()
 * to free the port.
 */
package com.ca.cdd.plugins.tomcat;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Base64;
import java.util.Set;
import java.util.concurrent.ConcurrentSkipListSet;

/**
 * Loopback HTTP servers for the tests: a Tomcat manager text interface (/manager/text/list,
 * /deploy, /undeploy) for user deployer:secret, a Maven repository folder under /repo/ (a folder
 * answers 200, as a static file server's listing does), and
 * /status/N, which answers status N.
 */
class LoopbackServers {

    /**
     * Server handler threads write this set while the test thread reads it, hence a concurrent
     * set; because it is sorted, /list reports apps in path order.
     */
    final Set<String> deployedPaths = new ConcurrentSkipListSet<>();
    final Path repository;
    private final HttpServer server;

    LoopbackServers(Path repository) throws IOException {
        this.repository = repository;
        // Port 0 lets the system pick a free port, which url() reads back; a backlog of 0 takes
        // the system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/manager/text/", this::manager);
        server.createContext("/repo/", exchange -> {
            // The rest of the request path maps into the folder, e.g. /repo/releases/x.war
            // resolves to repository/releases/x.war.
            Path file = repository.resolve(exchange.getRequestURI().getPath().substring("/repo/".length()));
            if (Files.isRegularFile(file)) {
                answer(exchange, 200, Files.readAllBytes(file));
            } else if (Files.isDirectory(file)) {
                // Any existing folder answers 200 with its own path as the body, so a request for
                // a folder URL succeeds.
                answer(exchange, 200, file.toString().getBytes());
            } else {
                answer(exchange, 404, new byte[0]);
            }
        });
        // /status/418 answers 418 with body teapot; the tail of the path must parse as an int.
        server.createContext("/status/", exchange -> answer(exchange,
                Integer.parseInt(exchange.getRequestURI().getPath().substring("/status/".length())), "teapot".getBytes()));
        server.start();
    }

    String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    void stop() {
        server.stop(0);
    }

    private void manager(HttpExchange exchange) throws IOException {
        String credentials = "Basic " + Base64.getEncoder().encodeToString("deployer:secret".getBytes());
        if (!credentials.equals(exchange.getRequestHeaders().getFirst("Authorization"))) {
            answer(exchange, 401, new byte[0]);
            return;
        }
        String command = exchange.getRequestURI().getPath().substring("/manager/text".length());
        String query = exchange.getRequestURI().getQuery();
        // Keeps the value after the last path= in the query, e.g. path=/shop&update=true gives
        // /shop; a query without path= comes back whole.
        String path = query == null ? null : query.replaceAll(".*path=([^&]*).*", "$1");
        StringBuilder answer = new StringBuilder("OK - ").append(command);
        if (command.equals("/list")) {
            answer.append("\n/:running:0:ROOT");
            // Each app is listed as /shop:running:0:shop, whose last field is the path without its
            // leading slash.
            deployedPaths.forEach(app -> answer.append('\n').append(app).append(":running:0:").append(app.substring(1)));
        } else if (command.equals("/deploy") && exchange.getRequestBody().readAllBytes().length > 0) {
            // Reached only when a deploy carried a non-empty request body.
            deployedPaths.add(path);
        } else if (command.equals("/undeploy")) {
            deployedPaths.remove(path);
        }
        answer(exchange, 200, answer.append('\n').toString().getBytes(StandardCharsets.UTF_8));
    }

    private static void answer(HttpExchange exchange, int status, byte[] body) throws IOException {
        // A length of -1 tells HttpServer to send no body; a 204 never gets one, even when a body
        // is passed.
        exchange.sendResponseHeaders(status, body.length == 0 || status == 204 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            if (status != 204) {
                out.write(body);
            }
        }
    }
}
