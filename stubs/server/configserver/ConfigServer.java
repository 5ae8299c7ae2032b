// Stand-in for the maker's config server, which cannot be had here (README, "Stand-ins"): it
// answers any method on /NAME with the file NAME of the data folder it was given, 404 without one.
package configserver;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;

public class ConfigServer {
  private final HttpServer server;

  public ConfigServer(int port, Path dataFolder) throws IOException {
    server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
    server.createContext("/", exchange -> {
      Path file = dataFolder.resolve(exchange.getRequestURI().getPath().substring(1));
      byte[] body = Files.isRegularFile(file) ? Files.readAllBytes(file) : null;
      exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
      exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
      if (body != null) { exchange.getResponseBody().write(body); }
      exchange.close();
    });
    server.start();
  }

  public void stop() { server.stop(0); }
}
