/*
 * Tests the connector's lifecycle through its listener. It covers the first scheduled run after a
 * start and a start with a broken or missing data file. It also covers the DELETE requests sent at
 * shutdown, an HTTPS connection checked against a generated truststore, a refused password, and
 * how raw init parameters become settings. Each test starts the connector through the base class,
 * then checks the API's request log and the state held in ConfigurationDataManager.
 */
package ielm.connector.tasks.v1;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import ielm.connector.Consts;
import ielm.connector.ConnectorTestBase;
import ielm.connector.model.v1.config.manager.ConfigurationDataManager;

import ielp.nav.api.standin.StandInNavigationAPI;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;

import org.glassfish.jersey.client.ClientProperties;
import org.junit.jupiter.api.Test;

/**
 * The start of the connector, its settings, its shutdown and its HTTPS client.
 */
class ConnectorListenerTest extends ConnectorTestBase {

    @Test
    void startWithValidDataRegistersTheModuleOnTheSchedulersFirstRun() throws Exception {
        // No credentials given: the defaults are those the API expects.
        startConnector(httpParameters(), WEB_ROOT);

        List<String> log = awaitFirstRun(1);
        // The API logs each request as method, path, "->" and status, followed by the Location
        // header when there is one; startsWith leaves that header out of the comparison.
        assertTrue(log.get(0).startsWith("POST " + MODULES + " -> 201"), log.toString());
        assertEquals(location(log.get(0)), ConfigurationDataManager.getManagedRegisteredModuleURIData(PACKAGE).getURI().toString());
    }

    @Test
    void startWithAnInvalidOrMissingDataFileSchedulesNothing() throws Exception {
        Path web_root = copyWebRoot();
        Path data_file = web_root.resolve("ielm_content.xml");
        // Renaming the package attribute keeps the file well-formed XML that the connector still
        // marks invalid.
        Files.writeString(data_file, Files.readString(data_file).replace("package=", "unknown_attribute="));
        startConnector(httpParameters(), web_root);
        assertFalse(ConfigurationDataManager.isManagedXMLDataValidity());
        // Stopped before the second start, so the listener is not started a second time over a
        // running connector.
        stopConnector();

        // The second case is no data file at all.
        Files.delete(data_file);
        startConnector(httpParameters(), web_root);
        assertFalse(ConfigurationDataManager.isManagedXMLDataValidity());

        // With an initial delay of 0, a scheduled run would have sent its POST within this time,
        // so an empty log shows nothing was scheduled.
        Thread.sleep(1500);
        assertEquals(List.of(), iApi.getRequestLog());
        assertTrue(ConfigurationDataManager.getManagedRegisteredModuleURIData().isEmpty());
    }

    @Test
    void shutdownDeletesTheRegisteredPortalModuleAndModule() throws Exception {
        Map<String, String> parameters = httpParameters();
        parameters.put("app_connector_register_portal_modules", "true");
        startConnector(parameters, WEB_ROOT);
        // Two requests: the module POST, then the portal module POST, whose Location is log entry
        // 1.
        awaitFirstRun(2);

        stopConnector();

        List<String> log = iApi.getRequestLog();
        assertEquals("DELETE " + location(log.get(1)).replaceFirst("http://[^/]*", "") + " -> 204", log.get(2));
        assertEquals("DELETE " + location(log.get(0)).replaceFirst("http://[^/]*", "") + " -> 204", log.get(3));
        assertEquals(4, log.size());
        assertTrue(ConfigurationDataManager.getManagedRegisteredModuleURIData().isEmpty());
    }

    @Test
    void httpsClientTrustsTheApiByTheTruststore() throws Exception {
        Path web_root = copyWebRoot();
        Path keystore = iTempDir.resolve("keystore");
        // The truststore goes where the connector reads it under the web root, while the keystore
        // stays outside it.
        Path truststore = web_root.resolve("WEB-INF/security/.truststore");
        Files.createDirectories(truststore.getParent());
        String keytool = Path.of(System.getProperty("java.home"), "bin", "keytool").toString();
        // Three keytool steps: a self-signed RSA key pair for CN=localhost in a PKCS12 keystore,
        // its certificate exported as PEM, and that certificate imported into a JKS truststore.
        runCommand(keytool, "-genkeypair", "-alias", "api", "-keyalg", "RSA", "-dname", "CN=localhost", "-storetype", "PKCS12",
                "-keystore", keystore.toString(), "-storepass", "changeit", "-keypass", "changeit");
        runCommand(keytool, "-exportcert", "-rfc", "-alias", "api", "-keystore", keystore.toString(), "-storepass", "changeit",
                "-file", iTempDir.resolve("api.pem").toString());
        runCommand(keytool, "-importcert", "-noprompt", "-alias", "api", "-file", iTempDir.resolve("api.pem").toString(),
                "-storetype", "JKS", "-keystore", truststore.toString(), "-storepass", "changeit");
        // The HTTP API from startApi is replaced by one serving TLS with the generated key, on a
        // new free port; the teardown stops this one.
        iApi.stop();
        iApi = new StandInNavigationAPI(0, StandInNavigationAPI.createSSLContext(keystore.toString(), "changeit"),
                Consts.REST_CLIENT_DEFAULT_MODULE_AUTHENTICATION_USERNAME, Consts.REST_CLIENT_DEFAULT_MODULE_AUTHENTICATION_PASSWORD);
        iApi.start();

        Map<String, String> parameters = httpParameters();
        // With the parameter absent the connector's client uses HTTPS, and the POST only succeeds
        // if that client accepts the API's certificate through the truststore.
        parameters.remove("app_rest_client_enable_https");
        parameters.put("app_connector_modules_post_uri", "https://localhost:" + iApi.getPort() + MODULES);
        startConnector(parameters, web_root);

        List<String> log = awaitFirstRun(1);
        assertTrue(log.get(0).startsWith("POST " + MODULES + " -> 201 Location: https://localhost:"), log.toString());
        assertTrue(ConfigurationDataManager.containsManagedRegisteredModuleURIData(PACKAGE));
    }

    private static void runCommand(String... command) throws Exception {
        // inheritIO shows keytool's output in the test log; a non-zero exit fails the test before
        // the truststore is used.
        assertEquals(0, new ProcessBuilder(command).inheritIO().start().waitFor());
    }

    @Test
    void basicAuthenticationWithAWrongPasswordIsRefused() throws Exception {
        Map<String, String> parameters = httpParameters();
        parameters.put("app_rest_client_module_authentication_password", "wrong");
        startConnector(parameters, WEB_ROOT);

        List<String> log = awaitFirstRun(1);
        // A 401 line has no Location, so the whole entry can be compared.
        assertEquals("POST " + MODULES + " -> 401", log.get(0));
        assertFalse(ConfigurationDataManager.containsManagedRegisteredModuleURIData(PACKAGE));
    }

    @Test
    void settingsKeepTheirMinimumsFallBackToTheirDefaultsAndTakeOnlyExactTrue() throws Exception {
        // No truststore in this web root: only an HTTP client can be built.
        Path web_root = copyWebRoot();
        Map<String, String> parameters = httpParameters();
        // "yes" here and "TRUE" and "True" below all read as false: only the exact string "true"
        // turns a flag on.
        parameters.put("app_rest_client_enable_https", "yes");
        parameters.put("app_rest_client_network_connect_timeout", "500");
        parameters.put("app_rest_client_network_read_timeout", "10s");
        parameters.put("app_connector_initial_task_delay", "soon");
        parameters.put("app_connector_task_delay", "10");
        parameters.put("app_connector_max_task_delay_cycle_counter_value", "0");
        parameters.put("app_connector_task_termination_timeout", "1");
        parameters.put("app_connector_register_portal_modules", "TRUE");
        parameters.put("app_connector_delete_existing_modules_on_post_conflict", "True");
        parameters.put("app_connector_xml_data_filename", "/web-inf/ielm_content.xml");
        parameters.put("app_connector_portal_context_path", "/portal");
        parameters.put("app_connector_module_navigation_context_path", "/navigation//");
        startConnector(parameters, web_root);

        assertNotNull(ConfigurationDataManager.getManagedModuleRestClient());
        // Traced from the parameters: connect timeout 500 is raised to 1000, and the read timeout
        // "10s", not a number, falls back to 10000. Likewise "soon" gives 15, task delay 10
        // becomes 30, counter 0 becomes 1 and termination timeout 1 becomes 3.
        assertEquals(1000, ConfigurationDataManager.getManagedModuleRestClient().getConfiguration().getProperty(ClientProperties.CONNECT_TIMEOUT));
        assertEquals(10000, ConfigurationDataManager.getManagedModuleRestClient().getConfiguration().getProperty(ClientProperties.READ_TIMEOUT));
        assertEquals(15, ConfigurationDataManager.getManagedInitialTaskDelay());
        assertEquals(30, ConfigurationDataManager.getManagedTaskDelay());
        assertEquals(1, ConfigurationDataManager.getManagedMaxTaskDelayCycleCounterValue());
        assertEquals(3, ConfigurationDataManager.getManagedTaskTerminationTimeout());
        assertFalse(ConfigurationDataManager.isManagedRegisterPortalModules());
        assertFalse(ConfigurationDataManager.isManagedDeleteExistingModulesOnPostConflict());
        // The "/web-inf/" prefix is not kept: the name ends up as ielm_content.xml, and the file
        // lies directly under the web root.
        assertEquals("ielm_content.xml", ConfigurationDataManager.getManagedXMLDataFilename());
        assertEquals(web_root.resolve("ielm_content.xml").toAbsolutePath().toFile(), ConfigurationDataManager.getManagedXMLDataFile());
        // A trailing slash is added to the portal path, while repeated trailing slashes are
        // removed from the navigation path: "/navigation//" becomes "/navigation".
        assertEquals("/portal/", ConfigurationDataManager.getManagedPortalContextPath());
        assertEquals("/navigation", ConfigurationDataManager.getManagedModuleNavigationContextPath());

        // The proxy reads the map on each call, so this change takes effect at the restart. Exact
        // "true" requests HTTPS, but this web root has no truststore, so the managed client is
        // null.
        parameters.put("app_rest_client_enable_https", "true");
        stopConnector();
        startConnector(parameters, web_root);
        assertNull(ConfigurationDataManager.getManagedModuleRestClient());
    }
}
