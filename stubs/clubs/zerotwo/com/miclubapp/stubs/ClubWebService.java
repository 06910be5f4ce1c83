// Stand-in for the club's web service, which can't be had here: a JDK HTTP server on this machine that reads the
// posted multipart fields, keeps the vaccine card for its beneficiary and answers in JSON.
package clubs.zerotwo.com.miclubapp.stubs;

import android.text.TextUtils;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.*;
import java.util.*;
import java.util.regex.*;

import static java.nio.charset.StandardCharsets.*;

public class ClubWebService implements AutoCloseable {

    /** The fields of the last post (a file as ISO-8859-1 text), and the URLQR of each beneficiary's card. */
    public final Map<String, String> received = new HashMap<>(), cards = new HashMap<>();

    private final HttpServer server;

    public ClubWebService(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", exchange -> {
            final String type = exchange.getRequestHeaders().getFirst("Content-Type");
            final Matcher part = Pattern.compile("name=\"([^\"]*)\".*?\r\n\r\n(.*?)\r\n--"
                    + Pattern.quote(type.substring(type.indexOf("boundary=") + 9)), Pattern.DOTALL)
                    .matcher(new String(exchange.getRequestBody().readAllBytes(), ISO_8859_1));
            received.clear();
            while (part.find())
                received.put(part.group(1), part.group(2));
            final byte[] answer = answer().getBytes(UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(200, answer.length);
            exchange.getResponseBody().write(answer);
            exchange.close();
        });
        server.start();
    }

    private String answer() {
        final String id = received.get("IDSocioBeneficiario");
        final boolean known = "setcarnegobierno".equals(received.get("action"));
        final boolean ok = known && !TextUtils.isEmpty(id) && !TextUtils.isEmpty(received.get("URLQR"));
        if (ok)
            cards.put(id, received.get("URLQR"));
        return "{\"success\":" + ok + ",\"message\":\"" + (ok ? "Carné guardado para el beneficiario " + id
                : known ? "Faltan datos del carné" : "Acción desconocida") + "\"}";
    }

    @Override
    public void close() {
        server.stop(0);
    }
}
