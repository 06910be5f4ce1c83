// Stand-in for the club's web service, which can't be had here: a JDK HTTP server on this machine that reads the
// posted multipart fields, keeps the vaccine card for its beneficiary and answers in JSON.
package clubs.zerotwo.com.miclubapp.stubs;

import android.text.TextUtils;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.*;
import java.util.*;
import java.util.regex.*;

import static java.nio.charset.StandardCharsets.ISO_8859_1;

public class ClubWebService implements AutoCloseable {

  /** The last post's fields; each beneficiary's URLQR. */
  public final Map<String, String> received = new HashMap<>(), cards = new HashMap<>();

  private final HttpServer server;

  public ClubWebService(int port) throws IOException {
    server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
    server.createContext("/", exchange -> {
      final String type = exchange.getRequestHeaders().getFirst("Content-Type");
      final Matcher part = Pattern.compile("name=\"(.*?)\".*?\r\n\r\n(.*?)\r\n--" + Pattern.quote(type.split("boundary=")[1]),
          Pattern.DOTALL).matcher(new String(exchange.getRequestBody().readAllBytes(), ISO_8859_1));
      received.clear();
      while (part.find())
        received.put(part.group(1), part.group(2));
      final String id = received.get("IDSocioBeneficiario");
      final String message = !"setcarnegobierno".equals(received.get("action")) ? "Acción desconocida"
          : TextUtils.isEmpty(id) || TextUtils.isEmpty(received.get("URLQR")) ? "Faltan datos del carné" : null;
      if (message == null)
        cards.put(id, received.get("URLQR"));
      final byte[] answer = ("{\"success\":" + (message == null) + ",\"message\":\""
          + (message == null ? "Carné guardado para el beneficiario " + id : message) + "\"}").getBytes(ISO_8859_1);
      exchange.sendResponseHeaders(200, answer.length);
      exchange.getResponseBody().write(answer);
      exchange.close();
    });
    server.start();
  }

  @Override
  public void close() {
    server.stop(0);
  }
}
