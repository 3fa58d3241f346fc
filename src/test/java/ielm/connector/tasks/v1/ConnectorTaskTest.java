/*
 * Tests what each cycle of the connector task sends to the API and what it keeps. It covers
 * registration with the data file's sections, recovery from a conflicting module or portal module,
 * the PUT alive check, reloading a changed data file, and how the spacing of cycles that send
 * requests grows. The first cycle is the scheduler's run, awaited through awaitFirstRun. Later
 * cycles run synchronously on the test thread with runTask, while httpParameters keeps the
 * scheduler's next run far off. Data the connector must meet is posted to the API beforehand, so
 * those requests open the log.
 */
package ielm.connector.tasks.v1;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import ielm.connector.Consts;
import ielm.connector.ConnectorTestBase;
import ielm.connector.model.v1.config.manager.ConfigurationDataManager;

import ielp.nav.api.standin.StandInNavigationAPI;

import java.net.URI;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

/**
 * The cycles of the connector task: the scheduler's first run, then ConnectorTask.run() as the scheduler calls it.
 */
class ConnectorTaskTest extends ConnectorTestBase {

    /**
     * A portal module element for PACKAGE whose source attribute String.format fills in;
     * parent_page_id and sort_number are fixed.
     */
    private static final String PORTAL_MODULE = "<ielm_navigation><portal_module hidden=\"false\" package=\"" + PACKAGE
            + "\" parent_page_id=\"portal\" sort_number=\"1\" source=\"%s\"" + DATES + "/></ielm_navigation>";

    private static URI registeredModuleURI() {
        return ConfigurationDataManager.getManagedRegisteredModuleURIData(PACKAGE).getURI();
    }

    @Test
    void registrationSendsTheSectionsAndSeparatorsOfTheDataFileAndKeepsTheLocation() throws Exception {
        startConnector(httpParameters(), WEB_ROOT);
        List<String> log = awaitFirstRun(1);

        assertEquals(location(log.get(0)), registeredModuleURI().toString());
        // Reads back what the connector registered, to check the sections it built from the data
        // file.
        String module = getFromApi(registeredModuleURI());
        assertTrue(module.contains("package=\"" + PACKAGE + "\""), module);
        // The module carries the data file's sections with full paths, numbered separators marked
        // separator="true", and a section with path /help.
        assertTrue(module.contains("page_id=\"connector_overview\" path=\"/ielm_navigation_connector/overview\""), module);
        assertTrue(module.contains("page_id=\"connector_lessons\" path=\"/ielm_navigation_connector/lessons\""), module);
        assertTrue(module.contains("page_id=\"separator_page_id0\" path=\"separator_path0\" separator=\"true\""), module);
        assertTrue(module.contains("page_id=\"connector_help\" path=\"/help\""), module);
    }

    @Test
    void conflictDeletesTheRegisteredModuleAndPostsAgain() throws Exception {
        // This POST is the test's own and becomes log entry 0, so the first run's requests are
        // entries 1 to 3 and awaitFirstRun waits for 4.
        URI existing = postToApi(MODULES, "<ielm_navigation><module breadcrumb=\"b\" menutext=\"m\" package=\"" + PACKAGE
                + "\" page_id=\"p\" path=\"/p\" title=\"t\"" + DATES + "/></ielm_navigation>");

        startConnector(httpParameters(), WEB_ROOT);
        List<String> log = awaitFirstRun(4);

        // The 409 answer carries the Location of the module already registered for the package,
        // which the connector deletes before posting again.
        assertTrue(log.get(1).startsWith("POST " + MODULES + " -> 409 Location: " + existing), log.toString());
        assertEquals("DELETE " + existing.getPath() + " -> 204", log.get(2));
        assertTrue(log.get(3).startsWith("POST " + MODULES + " -> 201"), log.toString());
        assertEquals(location(log.get(3)), registeredModuleURI().toString());
        assertNotEquals(existing, registeredModuleURI());
    }

    @Test
    void aliveCheckPutsTheModuleKeepsANewLocationAndRegistersAgainAfterAFailure() throws Exception {
        Map<String, String> parameters = httpParameters();
        // A maximum of 1 lets every cycle send its request, so each runTask below performs one
        // check.
        parameters.put("app_connector_max_task_delay_cycle_counter_value", "1");
        startConnector(parameters, WEB_ROOT);
        awaitFirstRun(1);
        URI registered = registeredModuleURI();

        // After a successful registration the cycle sends a PUT to the stored URI; 204 answers the
        // update of an existing module.
        assertEquals(List.of("PUT " + registered.getPath() + " -> 204"), runTask());

        // The module is deleted without the connector knowing; the next PUT recreates it at the
        // same URI, and the API answers 201 with that Location.
        apiClient().target(registered).request().delete().close();
        assertEquals(List.of("PUT " + registered.getPath() + " -> 201 Location: " + registered), runTask());
        assertEquals(registered, registeredModuleURI());

        int port = iApi.getPort();
        iApi.stop();
        // With the API down the PUT gets no answer and nothing is logged, and the stored
        // registration for PACKAGE is dropped.
        assertEquals(List.of(), runTask());
        assertFalse(ConfigurationDataManager.containsManagedRegisteredModuleURIData(PACKAGE));

        // A new API on the same port starts with no modules and an empty log, so the next cycle
        // registers again with a POST.
        iApi = new StandInNavigationAPI(port, null, Consts.REST_CLIENT_DEFAULT_MODULE_AUTHENTICATION_USERNAME, Consts.REST_CLIENT_DEFAULT_MODULE_AUTHENTICATION_PASSWORD);
        iApi.start();
        List<String> log = runTask();
        assertTrue(log.get(0).startsWith("POST " + MODULES + " -> 201"), log.toString());
        assertEquals(location(log.get(0)), registeredModuleURI().toString());
    }

    @Test
    void aChangedDataFileIsLoadedAgainTheOldModuleDeletedAndTheNewOnePosted() throws Exception {
        Path web_root = copyWebRoot();
        startConnector(httpParameters(), web_root);
        awaitFirstRun(1);
        URI old_registered = registeredModuleURI();

        Path data_file = web_root.resolve("ielm_content.xml");
        Files.writeString(data_file, Files.readString(data_file).replace("package=\"" + PACKAGE + "\"", "package=\"other_package\""));
        // Moves the modification time 10 seconds on, so the rewritten file reads as newer than at
        // the first run.
        data_file.toFile().setLastModified(data_file.toFile().lastModified() + 10000);
        List<String> log = runTask();

        // The old module is deleted first, then the module for other_package is posted, both in
        // one cycle.
        assertEquals("DELETE " + old_registered.getPath() + " -> 204", log.get(0));
        assertTrue(log.get(1).startsWith("POST " + MODULES + " -> 201"), log.toString());
        assertEquals(2, log.size());
        assertFalse(ConfigurationDataManager.containsManagedRegisteredModuleURIData(PACKAGE));
        assertEquals(location(log.get(1)), ConfigurationDataManager.getManagedRegisteredModuleURIData("other_package").getURI().toString());
    }

    @Test
    void portalModuleConflictWithModuleSourceIsDeletedAndPostedAgain() throws Exception {
        // Log entry 0 is this POST and entry 1 the connector's module POST, so the portal module
        // requests start at entry 2 and six entries end the run.
        URI existing = postToApi(PORTAL_MODULES, String.format(PORTAL_MODULE, "MODULE"));
        Map<String, String> parameters = httpParameters();
        parameters.put("app_connector_register_portal_modules", "true");
        startConnector(parameters, WEB_ROOT);
        List<String> log = awaitFirstRun(6);

        assertTrue(log.get(2).startsWith("POST " + PORTAL_MODULES + " -> 409 Location: " + existing), log.toString());
        // On a conflict the existing portal module is read with GET; since its source is MODULE,
        // it is deleted and posted again.
        assertEquals("GET " + existing.getPath() + " -> 200", log.get(3));
        assertEquals("DELETE " + existing.getPath() + " -> 204", log.get(4));
        assertTrue(log.get(5).startsWith("POST " + PORTAL_MODULES + " -> 201"), log.toString());
        assertEquals(location(log.get(5)), ConfigurationDataManager.getManagedRegisteredPortalModuleURIData(PACKAGE).getURI().toString());
    }

    @Test
    void portalModuleConflictWithPortalSourceIsKeptWhileItsSettingIsOff() throws Exception {
        URI existing = postToApi(PORTAL_MODULES, String.format(PORTAL_MODULE, "PORTAL"));
        Map<String, String> parameters = httpParameters();
        parameters.put("app_connector_register_portal_modules", "true");
        startConnector(parameters, WEB_ROOT);
        // Four entries: the test's POST, the module POST, the portal module POST answered 409, and
        // the GET that finds source PORTAL, after which the connector leaves it alone.
        List<String> log = awaitFirstRun(4);

        assertTrue(log.get(2).startsWith("POST " + PORTAL_MODULES + " -> 409"), log.toString());
        assertEquals("GET " + existing.getPath() + " -> 200", log.get(3));
        assertEquals(4, log.size());
        // No registration is stored for the portal module, and the one already on the API stays
        // there unchanged.
        assertNull(ConfigurationDataManager.getManagedRegisteredPortalModuleURIData(PACKAGE));
        assertTrue(getFromApi(existing).contains("source=\"PORTAL\""));
    }

    /**
     * The cycles, from the first run on, in which a request was sent.
     */
    private List<Integer> cyclesWithRequests(int cycles) throws Exception {
        // Cycle 1 is the first run, already awaited by the caller, so it is counted without being
        // run; cycles 2 up to cycles are run one by one.
        List<Integer> result = new ArrayList<>(List.of(1));
        for (int cycle = 2; cycle <= cycles; cycle++) {
            // An empty sublist means that cycle sent no request.
            if (runTask().isEmpty() == false) {
                result.add(cycle);
            }
        }
        return result;
    }

    @Test
    void repeatedSuccessesBackOffUpToTheMaximum() throws Exception {
        Map<String, String> parameters = httpParameters();
        // Trace: from cycle 1 a gap of 2 gives 3, then gaps of 3 give 6 and 9; the next would be
        // 12, beyond the 10 cycles run.
        parameters.put("app_connector_max_task_delay_cycle_counter_value", "3");
        startConnector(parameters, WEB_ROOT);
        awaitFirstRun(1);

        // Success after success: every 2nd, then every 3rd cycle (the maximum).
        assertEquals(List.of(1, 3, 6, 9), cyclesWithRequests(10));
    }

    @Test
    void aFailureAfterSuccessResetsTheSpacingAndRepeatedFailuresBackOff() throws Exception {
        Map<String, String> parameters = httpParameters();
        // Every POST is answered 401, so each cycle that sends one fails.
        parameters.put("app_rest_client_module_authentication_password", "wrong");
        startConnector(parameters, WEB_ROOT);
        // Trace: gaps of 1, 2 and 3 give cycles 2, 4 and 7, and the next sending cycle lies beyond
        // cycle 8.
        awaitFirstRun(1);

        // The first failure changes the outcome and resets the spacing; failures after it space out again.
        assertEquals(List.of(1, 2, 4, 7), cyclesWithRequests(8));
    }
}
