/*
 * Tests how RestTool turns HTTP answers into status values for POST, PUT, GET and DELETE. It runs
 * against the API from the base class, a bare JDK HttpServer that answers 201 without a Location
 * header, and an address with no server. Answers without a named status, such as a refused empty
 * package, a GET of a deleted module or a wrong password, map to OTHER; no answer at all gives
 * null.
 */
package ielm.connector.util.v1;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import ielm.connector.Consts;
import ielm.connector.ConnectorTestBase;

import ielp.nav.api.model.v1.data.response.rest.GetResponse;
import ielp.nav.api.model.v1.data.response.rest.PostResponse;
import ielp.nav.api.model.v1.data.response.rest.PutResponse;
import ielp.nav.api.model.v1.data.response.rest.status.DeleteStatusType;
import ielp.nav.api.model.v1.data.response.rest.status.GetStatusType;
import ielp.nav.api.model.v1.data.response.rest.status.PostStatusType;
import ielp.nav.api.model.v1.data.response.rest.status.PutStatusType;
import ielp.nav.api.model.v1.data.xml.ModuleNavigationXMLData;
import ielp.nav.api.model.v1.data.xml.module.ModuleData;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.net.URI;
import java.util.Date;

import javax.ws.rs.client.Client;
import javax.ws.rs.client.Entity;

import org.junit.jupiter.api.Test;

/**
 * How RestTool maps the API's answers to response statuses.
 */
class RestToolTest extends ConnectorTestBase {

    /**
     * Wraps one module for the given package, with fixed page attributes and all three dates set
     * to now; the tests below use an empty package to get a refusal.
     */
    private static Entity<ModuleNavigationXMLData> module(String package_name) {
        Date date = new Date();
        return Entity.entity(new ModuleNavigationXMLData(new ModuleData("b", "m", package_name, "p", "/p", "t", date, date, date)),
                Consts.XML_MIME_TYPE_IELM_NAVIGATION);
    }

    @Test
    void postPutGetAndDeleteStatusesAreMapped() {
        Client client = apiClient();
        URI modules = URI.create("http://localhost:" + iApi.getPort() + MODULES);

        PostResponse created = RestTool.sendPostRequestToURI(client, modules, module("a"), "post", true, true);
        assertEquals(PostStatusType.CREATED, created.getPostStatus());
        // Posting the same package again conflicts, and the conflict carries the Location of the
        // first module.
        PostResponse conflict = RestTool.sendPostRequestToURI(client, modules, module("a"), "post", true, true);
        assertEquals(PostStatusType.CONFLICT, conflict.getPostStatus());
        assertEquals(created.getLocationHeader(), conflict.getLocationHeader());
        assertEquals(PostStatusType.OTHER, RestTool.sendPostRequestToURI(client, modules, module(""), "post", true, true).getPostStatus());

        assertEquals(PutStatusType.NO_CONTENT, RestTool.sendPutRequestToURI(client, created.getLocationHeader(), module("a"), "put", true, true).getPutStatus());
        // resolve replaces the last segment of a base without a trailing slash, so <base>/modules
        // with "modules/99" gives <base>/modules/99; the 201 shows no module was there before.
        PutResponse put_created = RestTool.sendPutRequestToURI(client, modules.resolve("modules/99"), module("b"), "put", true, true);
        assertEquals(PutStatusType.CREATED, put_created.getPutStatus());
        assertEquals(modules.resolve("modules/99"), put_created.getLocationHeader());
        assertEquals(PutStatusType.OTHER, RestTool.sendPutRequestToURI(client, created.getLocationHeader(), module(""), "put", true, true).getPutStatus());

        GetResponse got = RestTool.sendGetRequestToURI(client, created.getLocationHeader(), "get", true, true);
        assertEquals(GetStatusType.OK, got.getGetStatus());
        assertEquals("a", got.getModuleNavigationXMLData().getModuleData().getPackage());

        assertEquals(DeleteStatusType.NO_CONTENT, RestTool.sendDeleteRequestToURI(client, created.getLocationHeader(), "delete", true, true).getDeleteStatus());
        // A second DELETE finds nothing and maps to NOT_FOUND, while a GET of the same missing
        // module maps to OTHER.
        assertEquals(DeleteStatusType.NOT_FOUND, RestTool.sendDeleteRequestToURI(client, created.getLocationHeader(), "delete", true, true).getDeleteStatus());
        assertEquals(GetStatusType.OTHER, RestTool.sendGetRequestToURI(client, created.getLocationHeader(), "get", true, true).getGetStatus());

        // With a wrong password the DELETE of the module at modules/99, which exists, is refused
        // and maps to OTHER rather than NOT_FOUND.
        Client wrong_client = RestTool.createHttpRestClient(1000, 1000, "iELMNavigationUsername", "wrong");
        assertEquals(DeleteStatusType.OTHER, RestTool.sendDeleteRequestToURI(wrong_client, modules.resolve("modules/99"), "delete", true, true).getDeleteStatus());
    }

    @Test
    void createdWithoutLocationHeaderIsStillCreated() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/", exchange -> {
            // Length -1 sends the 201 without a body, and no Location header is set.
            exchange.sendResponseHeaders(201, -1);
            exchange.close();
        });
        server.start();
        try {
            URI modules = URI.create("http://localhost:" + server.getAddress().getPort() + MODULES);

            PostResponse posted = RestTool.sendPostRequestToURI(apiClient(), modules, module("a"), "post", true, true);
            assertEquals(PostStatusType.CREATED, posted.getPostStatus());
            assertNull(posted.getLocationHeader());
            assertEquals(PutStatusType.CREATED, RestTool.sendPutRequestToURI(apiClient(), modules, module("a"), "put", true, true).getPutStatus());
        } finally {
            // stop(0) returns without waiting for open exchanges to finish.
            server.stop(0);
        }
    }

    @Test
    void noResponseGivesNull() {
        URI modules = URI.create("http://localhost:" + iApi.getPort() + MODULES);
        // The URI is built before stopping, so the requests below go to a port where nothing
        // listens.
        iApi.stop();

        assertNull(RestTool.sendPostRequestToURI(apiClient(), modules, module("a"), "post", true, true));
        // A null client gives null as well, not an exception.
        assertNull(RestTool.sendDeleteRequestToURI(null, modules, "delete", true, true));
        // Building an HTTPS client from a truststore path that does not exist gives null.
        assertNull(RestTool.createHttpsRestClient(iTempDir.resolve("missing").toString(), "changeit", 1000, 1000, null, null));
    }
}
