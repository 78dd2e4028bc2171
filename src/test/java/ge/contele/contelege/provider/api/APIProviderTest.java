/*
 * Runs a local HTTP server in place of the backend and points the API provider at it through the
 * backend.url system property. One authorized task request then checks three things: the path, the
 * Bearer token and the User-Agent the provider sends, in the order the handler records them. It
 * also checks that a UTC task time is read as the same instant while a different default time zone
 * is set. The finally block puts back the server, the property and the zone.
 */
package ge.contele.contelege.provider.api;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.sun.net.httpserver.HttpServer;

import ge.contele.contelege.api.domain.task.TaskAPI;
import ge.contele.contelege.entity.api.task.get.GetTask;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class APIProviderTest {

    @Test
    public void tasksAreAskedWithTheTokenAndTheirUtcTimesRead() throws Exception {
        List<String> seen = new ArrayList<>();
        // Port 0 lets the system choose a free port, which is then read back for the base URL.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // The handler adds the path, the Authorization header and the User-Agent header in
            // that order, which is the order the assertions index into seen.
            seen.add(exchange.getRequestURI().getPath());
            seen.add(exchange.getRequestHeaders().getFirst("Authorization"));
            seen.add(exchange.getRequestHeaders().getFirst("User-Agent"));
            byte[] body = "{\"tasks\":[{\"id\":\"t1\",\"datetime\":\"2019-03-01T12:30:00.000Z\"}]}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        TimeZone zone = TimeZone.getDefault();
        // With a default zone other than UTC, a parser that ignored the trailing Z would produce a
        // different instant, so the check is meaningful.
        TimeZone.setDefault(TimeZone.getTimeZone("America/Sao_Paulo"));
        System.setProperty("backend.url", "http://127.0.0.1:" + server.getAddress().getPort());
        try {
            GetTask task = APIProvider.INSTANCE.getAuthorizedAPI(TaskAPI.Methods.class, "tok").getApi()
                    .getTasks("c1", "u1", true, "apagado", "a", "b", "America/Sao_Paulo").execute().body().getTasks().get(0);

            // The expected epoch milliseconds equal the UTC instant given in the response,
            // unaffected by the Sao Paulo default.
            assertEquals(1551443400000L, task.getTime().getTime());
            assertEquals("/api/tasks", seen.get(0));
            assertEquals("Bearer tok", seen.get(1));
            assertEquals("br.com.contelege", seen.get(2));
        } finally {
            server.stop(0);
            System.clearProperty("backend.url");
            TimeZone.setDefault(zone);
        }
    }
}
