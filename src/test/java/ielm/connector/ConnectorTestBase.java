/*
 * Gives each test a newly started API on a free port and a connector started the way a servlet
 * container would start it. The connector gets a proxied ServletContext whose init parameters come
 * from a map and whose real paths resolve under a chosen web root. A test builds parameters with
 * httpParameters, may copy the web root to edit it, and calls startConnector. It then waits for
 * the scheduler's first run with awaitFirstRun or runs later cycles itself with runTask, reading
 * the API's request log in both cases. After each test the connector is stopped before the API, so
 * its shutdown requests still reach the API.
 */
package ielm.connector;

import static org.junit.jupiter.api.Assertions.fail;

import ielm.connector.tasks.v1.ConnectorListener;
import ielm.connector.tasks.v1.ConnectorTask;
import ielm.connector.util.v1.RestTool;

import ielp.nav.api.standin.StandInNavigationAPI;

import java.io.IOException;
import java.lang.reflect.Proxy;
import java.net.URI;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.ServletContext;
import javax.servlet.ServletContextEvent;
import javax.ws.rs.client.Client;
import javax.ws.rs.client.Entity;
import javax.ws.rs.core.Response;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.io.TempDir;

/**
 * Runs the connector as the container joins it, against the stand-in API on a free loopback port.
 */
public abstract class ConnectorTestBase {

    /**
     * The package the data file under WEB_ROOT registers under; tests use it as the key for the
     * connector's stored registrations.
     */
    public static final String PACKAGE = "ielm_navigation_connector";
    public static final String MODULES = StandInNavigationAPI.BASE_PATH + "/modules";
    public static final String PORTAL_MODULES = StandInNavigationAPI.BASE_PATH + "/portalmodules";
    public static final Path WEB_ROOT = Path.of("src/main/webapp");
    /**
     * Attribute text to splice into the opening tag of hand-written navigation XML; it begins with
     * a space so it can follow the previous attribute directly.
     */
    public static final String DATES = " date=\"2026-01-01T00:00:00Z\" registered_date=\"2026-01-01T00:00:00Z\" last_alive_check_date=\"2026-01-01T00:00:00Z\"";

    protected StandInNavigationAPI iApi;
    protected final ConnectorListener iListener = new ConnectorListener();
    /**
     * Non-null only while a connector runs; stopConnector uses it both to end the connector and to
     * tell whether one is running.
     */
    protected ServletContextEvent iEvent;

    @TempDir
    protected Path iTempDir;

    @BeforeEach
    void startApi() throws Exception {
        // Port 0 lets the API pick a free port, read back with getPort, and null gives plain HTTP.
        // The credentials are the connector's defaults, so a test that sets no credentials is
        // accepted.
        iApi = new StandInNavigationAPI(0, null, Consts.REST_CLIENT_DEFAULT_MODULE_AUTHENTICATION_USERNAME, Consts.REST_CLIENT_DEFAULT_MODULE_AUTHENTICATION_PASSWORD);
        iApi.start();
    }

    @AfterEach
    void stopConnectorAndApi() {
        // The connector is stopped first so that its shutdown DELETE requests reach an API that is
        // still running.
        stopConnector();
        iApi.stop();
    }

    /**
     * Parameters pointing the connector at the API over HTTP, with the scheduler's first run at once and its next one far off.
     */
    protected Map<String, String> httpParameters() {
        // A mutable map, so tests can put or remove entries before starting the connector; an
        // absent key reads as null through getInitParameter.
        Map<String, String> parameters = new HashMap<>();
        parameters.put("app_rest_client_enable_https", "false");
        parameters.put("app_connector_modules_post_uri", "http://localhost:" + iApi.getPort() + MODULES);
        parameters.put("app_connector_portal_modules_post_uri", "http://localhost:" + iApi.getPort() + PORTAL_MODULES);
        parameters.put("app_connector_initial_task_delay", "0");
        parameters.put("app_connector_initial_task_delay_random_extra_time", "0");
        // Keeps the second scheduled run out of the test's time, so any later cycle is one the
        // test runs itself with runTask.
        parameters.put("app_connector_task_delay", "3600");
        parameters.put("app_connector_task_termination_timeout", "3");
        return parameters;
    }

    /**
     * A copy of the data file and the schema, for tests that edit or remove them.
     */
    protected Path copyWebRoot() throws IOException {
        for (String file : new String[] { "ielm_content.xml", "WEB-INF/xsd/ielm_content.xsd" }) {
            // The schema sits in a subdirectory whose parents must exist before Files.copy, which
            // also refuses a target that already exists.
            Files.createDirectories(iTempDir.resolve(file).getParent());
            Files.copy(WEB_ROOT.resolve(file), iTempDir.resolve(file));
        }
        return iTempDir;
    }

    protected void startConnector(Map<String, String> parameters, Path web_root) {
        // Only getInitParameter, getRealPath and toString are answered; every other ServletContext
        // method returns null.
        ServletContext servlet_context = (ServletContext) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] { ServletContext.class },
                (proxy, method, args) -> {
                    switch (method.getName()) {
                        case "getInitParameter":
                            return parameters.get(args[0]);
                        case "getRealPath":
                            // Drops the first character, the leading slash of the context path, so
                            // resolve treats the rest as relative: "/ielm_content.xml" becomes the
                            // absolute path of ielm_content.xml under web_root.
                            return web_root.resolve(((String) args[0]).substring(1)).toAbsolutePath().toString();
                        case "toString":
                            return "test servlet context";
                        default:
                            return null;
                    }
                });
        iEvent = new ServletContextEvent(servlet_context);
        // Settings are already readable through ConfigurationDataManager when this returns, which
        // the settings test relies on.
        iListener.contextInitialized(iEvent);
    }

    protected void stopConnector() {
        if (iEvent != null) {
            iListener.contextDestroyed(iEvent);
            // Clearing the event makes a second call, such as the one after each test, do nothing.
            iEvent = null;
        }
    }

    /**
     * Waits until the API has seen the scheduler's first run's requests and no thread runs the task any more.
     */
    protected List<String> awaitFirstRun(int requests) throws InterruptedException {
        // A 20-second limit; fail throws, which ends both the loop and the test and reports the
        // log seen so far.
        long deadline = System.currentTimeMillis() + 20000;
        // Also waiting for no thread to be inside ConnectorTask means the connector's state after
        // the run is settled, not just its requests, when the test reads it.
        while (iApi.getRequestLog().size() < requests || isTaskRunning()) {
            if (System.currentTimeMillis() > deadline) {
                fail("The first run did not end; the API saw: " + iApi.getRequestLog());
            }
            Thread.sleep(50);
        }
        return iApi.getRequestLog();
    }

    private static boolean isTaskRunning() {
        // Scans every live thread's stack for a frame of ConnectorTask itself; frames of its
        // nested or lambda classes carry other class names and do not count.
        return Thread.getAllStackTraces().values().stream().flatMap(Arrays::stream)
                .anyMatch(frame -> frame.getClassName().equals(ConnectorTask.class.getName()));
    }

    /**
     * Runs the task once, as the scheduler does, and returns the requests the API saw meanwhile.
     */
    protected List<String> runTask() {
        int seen = iApi.getRequestLog().size();
        // run executes on the test thread, so the cycle is over when it returns, and every request
        // logged after seen belongs to it.
        new ConnectorTask().run();
        List<String> log = iApi.getRequestLog();
        // For example, with 3 entries logged before and 5 after, the result holds entries 3 and 4.
        return log.subList(seen, log.size());
    }

    protected Client apiClient() {
        return RestTool.createHttpRestClient(1000, 1000, Consts.REST_CLIENT_DEFAULT_MODULE_AUTHENTICATION_USERNAME, Consts.REST_CLIENT_DEFAULT_MODULE_AUTHENTICATION_PASSWORD);
    }

    /**
     * Registers navigation XML data with the API as another party would, and returns its Location.
     */
    protected URI postToApi(String collection, String xml) {
        // try-with-resources closes the Response once the Location header has been read.
        try (Response response = apiClient().target("http://localhost:" + iApi.getPort() + collection).request()
                .post(Entity.entity(xml, Consts.XML_MIME_TYPE_IELM_NAVIGATION))) {
            return response.getLocation();
        }
    }

    protected String getFromApi(URI location) {
        return apiClient().target(location).request().get(String.class);
    }

    protected static String location(String log_line) {
        return log_line.substring(log_line.indexOf("Location: ") + "Location: ".length());
    }
}
