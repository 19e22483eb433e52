package com.beldedor.ads.stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.file.Files;

/**
 * Stand-in for the config server, which can't be had here. GET /config?app_key=KEY answers the
 * file KEY.json of its folder; an unknown key is refused with 404.
 * Run alone: java -cp target/test-classes com.beldedor.ads.stubs.ConfigServer stubs/configs 18571
 */
public class ConfigServer {

    public static HttpServer start(final File folder, int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/config", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                String key = "";
                String query = exchange.getRequestURI().getQuery();
                for (String param : query == null ? new String[0] : query.split("&")) {
                    if (param.startsWith("app_key=")) {
                        key = param.substring("app_key=".length());
                    }
                }
                File file = new File(folder, key + ".json");
                byte[] body = key.matches("[\\w-]+") && file.isFile() ? Files.readAllBytes(file.toPath()) : null;
                exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
                if (body != null) {
                    exchange.getResponseBody().write(body);
                }
                exchange.close();
            }
        });
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        start(new File(args[0]), Integer.parseInt(args[1]));
        System.out.println("config server on port " + args[1] + ", configs from " + args[0]);
    }
}
