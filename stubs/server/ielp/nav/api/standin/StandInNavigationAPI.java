/*
 * Stand-in for the iELM-Navigation API server (see README), which is another program and can't be
 * had here. Written from what the connector (ConnectorTask, ConnectorListener, RestTool) sends and
 * expects: it keeps the modules and portal modules that it is sent in memory and answers from
 * them, over HTTP or HTTPS, with Basic authentication. Built on the JDK's HTTP server and the
 * stand-in model library of stubs/model.
 */
package ielp.nav.api.standin;

import ielp.nav.api.model.v1.data.xml.ModuleNavigationXMLData;
import ielp.nav.api.model.v1.data.xml.error.ErrorData;
import ielp.nav.api.model.v1.data.xml.module.ModuleData;
import ielp.nav.api.model.v1.data.xml.portalmodule.PortalModuleData;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;

/**
 * The resources {base}/modules/{id} and {base}/portalmodules/{id}, with {base} being
 * /ielm_navigation_api/api/v1.
 */
public class StandInNavigationAPI {

    public static final String BASE_PATH = "/ielm_navigation_api/api/v1";
    private static final String MEDIA_TYPE = "application/vnd.ielm.nav+xml";

    private final HttpServer iServer;
    private final String iScheme;
    private final String iAuthorization;
    private final JAXBContext iJAXBContext;
    private final Map<String, ModuleNavigationXMLData> iModules = new LinkedHashMap<>();
    private final Map<String, ModuleNavigationXMLData> iPortalModules = new LinkedHashMap<>();
    private final List<String> iRequestLog = new ArrayList<>();
    private int iLastID = 0;

    /**
     * Binds to the loopback address; port 0 takes a free port, and a null SSL context serves HTTP.
     */
    public StandInNavigationAPI(int port, SSLContext ssl_context, String username, String password)
            throws IOException, JAXBException {
        InetSocketAddress address = new InetSocketAddress(InetAddress.getLoopbackAddress(), port);
        if (ssl_context == null) {
            iServer = HttpServer.create(address, 0);
            iScheme = "http";
        }
        else {
            HttpsServer https_server = HttpsServer.create(address, 0);
            https_server.setHttpsConfigurator(new HttpsConfigurator(ssl_context));
            iServer = https_server;
            iScheme = "https";
        }
        iAuthorization = "Basic " + Base64.getEncoder().encodeToString((username + ":" + password).getBytes(StandardCharsets.UTF_8));
        iJAXBContext = JAXBContext.newInstance(ModuleNavigationXMLData.class);
        iServer.createContext(BASE_PATH + "/modules", exchange -> handle(exchange, iModules, false));
        iServer.createContext(BASE_PATH + "/portalmodules", exchange -> handle(exchange, iPortalModules, true));
    }

    public void start() {
        iServer.start();
    }

    public void stop() {
        iServer.stop(0);
    }

    public int getPort() {
        return iServer.getAddress().getPort();
    }

    /**
     * One line for each request and its answer, as printed.
     */
    public synchronized List<String> getRequestLog() {
        return new ArrayList<>(iRequestLog);
    }

    private synchronized void handle(HttpExchange exchange, Map<String, ModuleNavigationXMLData> resources, boolean portal)
            throws IOException {
        String method = exchange.getRequestMethod();
        String collection_path = exchange.getHttpContext().getPath();
        String path = exchange.getRequestURI().getPath();
        String id = path.startsWith(collection_path + "/") ? path.substring(collection_path.length() + 1) : null;
        try {
            if (iAuthorization.equals(exchange.getRequestHeaders().getFirst("Authorization")) == false) {
                exchange.getResponseHeaders().set("WWW-Authenticate", "Basic realm=\"iELM-Navigation API\"");
                answerError(exchange, 401, "Authentication failed!");
            }
            else if (path.equals(collection_path) == false && (id == null || id.equals("") || id.contains("/"))) {
                answerError(exchange, 404, "Unknown resource: " + path);
            }
            else if (method.equals("POST") && id == null) {
                ModuleNavigationXMLData data = read(exchange);
                String package_name = getValidPackage(data, portal);
                String existing_id = null;
                for (Map.Entry<String, ModuleNavigationXMLData> entry : resources.entrySet()) {
                    if (getValidPackage(entry.getValue(), portal).equals(package_name)) {
                        existing_id = entry.getKey();
                    }
                }
                // Stored data are valid, so each has a package; invalid data sent match none.
                if (package_name == null) {
                    answerError(exchange, 400, "Invalid " + (portal ? "portal module" : "module") + " data!");
                }
                else if (existing_id != null) {
                    exchange.getResponseHeaders().set("Location", getLocation(exchange, collection_path, existing_id));
                    answerError(exchange, 409, "A " + (portal ? "portal module" : "module") + " of the package " + package_name + " is already registered!");
                }
                else {
                    iLastID++;
                    resources.put(Integer.toString(iLastID), data);
                    exchange.getResponseHeaders().set("Location", getLocation(exchange, collection_path, Integer.toString(iLastID)));
                    answer(exchange, 201, null);
                }
            }
            else if (method.equals("PUT") && id != null) {
                ModuleNavigationXMLData data = read(exchange);
                if (getValidPackage(data, portal) == null) {
                    answerError(exchange, 400, "Invalid " + (portal ? "portal module" : "module") + " data!");
                }
                else if (resources.put(id, data) != null) {
                    answer(exchange, 204, null);
                }
                else {
                    exchange.getResponseHeaders().set("Location", getLocation(exchange, collection_path, id));
                    answer(exchange, 201, null);
                }
            }
            else if (method.equals("GET") && id != null && resources.containsKey(id)) {
                answer(exchange, 200, resources.get(id));
            }
            else if (method.equals("DELETE") && id != null && resources.remove(id) != null) {
                answer(exchange, 204, null);
            }
            else if ((method.equals("GET") || method.equals("DELETE")) && id != null) {
                answerError(exchange, 404, "Unknown resource: " + path);
            }
            else {
                answerError(exchange, 405, "Method " + method + " not allowed on: " + path);
            }
        }
        catch (JAXBException e) {
            answerError(exchange, 400, "Unreadable XML data: " + e);
        }
        String log_line = method + " " + path + " -> " + exchange.getResponseCode()
                + (exchange.getResponseHeaders().containsKey("Location") ? " Location: " + exchange.getResponseHeaders().getFirst("Location") : "");
        iRequestLog.add(log_line);
        System.out.println("(iELM-Navigation API stand-in) " + log_line);
    }

    /**
     * The package of valid module data (portal module data for the portal modules), else null.
     */
    private static String getValidPackage(ModuleNavigationXMLData data, boolean portal) {
        if (portal) {
            PortalModuleData portal_module_data = data.getPortalModuleData();
            return (portal_module_data != null && portal_module_data.isValidPortalModuleData()) ? portal_module_data.getPackage() : null;
        }
        ModuleData module_data = data.getModuleData();
        return (module_data != null && module_data.isValidModuleData()) ? module_data.getPackage() : null;
    }

    private String getLocation(HttpExchange exchange, String collection_path, String id) {
        String host = exchange.getRequestHeaders().getFirst("Host");
        if (host == null) {
            host = exchange.getLocalAddress().getHostString() + ":" + getPort();
        }
        return iScheme + "://" + host + collection_path + "/" + id;
    }

    private ModuleNavigationXMLData read(HttpExchange exchange) throws JAXBException, IOException {
        try (InputStream body = exchange.getRequestBody()) {
            return (ModuleNavigationXMLData) iJAXBContext.createUnmarshaller().unmarshal(body);
        }
    }

    private void answerError(HttpExchange exchange, int status, String error_message) throws IOException {
        try {
            answer(exchange, status, new ModuleNavigationXMLData(new ErrorData(error_message)));
        }
        catch (JAXBException e) {
            throw new IOException(e);
        }
    }

    private void answer(HttpExchange exchange, int status, ModuleNavigationXMLData data) throws IOException, JAXBException {
        if (data == null) {
            exchange.sendResponseHeaders(status, -1);
        }
        else {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            iJAXBContext.createMarshaller().marshal(data, body);
            exchange.getResponseHeaders().set("Content-Type", MEDIA_TYPE);
            exchange.sendResponseHeaders(status, body.size());
            try (OutputStream response_body = exchange.getResponseBody()) {
                body.writeTo(response_body);
            }
        }
        exchange.close();
    }

    /**
     * The SSL context of a server that presents the key of the given PKCS12 keystore.
     */
    public static SSLContext createSSLContext(String keystore_filename, String keystore_password) throws Exception {
        KeyStore key_store = KeyStore.getInstance("PKCS12");
        try (FileInputStream key_store_file = new FileInputStream(keystore_filename)) {
            key_store.load(key_store_file, keystore_password.toCharArray());
        }
        KeyManagerFactory key_manager_factory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        key_manager_factory.init(key_store, keystore_password.toCharArray());
        SSLContext ssl_context = SSLContext.getInstance("TLS");
        ssl_context.init(key_manager_factory.getKeyManagers(), null, null);
        return ssl_context;
    }

    /**
     * Arguments: http|https, port, keystore file, keystore password, username, password; each
     * with its default: https 8443 stubs/.keystore changeit iELMNavigationUsername
     * iELMNavigationPassword.
     */
    public static void main(String[] args) throws Exception {
        String[] values = { "https", "8443", "stubs/.keystore", "changeit", "iELMNavigationUsername", "iELMNavigationPassword" };
        System.arraycopy(args, 0, values, 0, Math.min(args.length, values.length));
        SSLContext ssl_context = values[0].equals("https") ? createSSLContext(values[2], values[3]) : null;
        StandInNavigationAPI api = new StandInNavigationAPI(Integer.parseInt(values[1]), ssl_context, values[4], values[5]);
        api.start();
        System.out.println("(iELM-Navigation API stand-in) listening on " + values[0] + "://localhost:" + api.getPort() + BASE_PATH);
    }
}
