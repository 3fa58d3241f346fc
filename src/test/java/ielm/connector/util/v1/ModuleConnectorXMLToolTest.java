/*
 * Tests how a parsed data file becomes module and portal module data. It checks how section paths
 * are built from the module path, how separators are numbered, which documents yield no module,
 * and what a portal module takes from the parent element. Results are checked by marshalling them
 * with JAXB and matching attributes in the XML text.
 */
package ielm.connector.util.v1;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import ielp.nav.api.model.v1.data.xml.ModuleNavigationXMLData;
import ielp.nav.api.model.v1.data.xml.module.ModuleData;
import ielp.nav.api.model.v1.data.xml.portalmodule.PortalModuleData;

import java.io.StringReader;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.bind.JAXBContext;
import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.jupiter.api.Test;
import org.w3c.dom.Document;
import org.xml.sax.InputSource;

/**
 * How the data file's elements become module and portal module data.
 */
class ModuleConnectorXMLToolTest {

    private static Document parse(String xml) throws Exception {
        // A default DocumentBuilderFactory, so the DOM is not namespace aware and nothing is
        // validated against a schema.
        return DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new InputSource(new StringReader(xml)));
    }

    private static String marshal(ModuleNavigationXMLData data) throws Exception {
        StringWriter writer = new StringWriter();
        JAXBContext.newInstance(ModuleNavigationXMLData.class).createMarshaller().marshal(data, writer);
        return writer.toString();
    }

    /**
     * A context element with every module attribute, a path ending in a slash and hidden="TRUE";
     * callers close it with </context>.
     */
    private static final String CONTEXT = "<context breadcrumb=\"B\" menutext=\"M\" package=\"pkg\" page_id=\"mod\" path=\"/mod/\" title=\"T\" hidden=\"TRUE\">";

    @Test
    void sectionPathsFollowTheModulePathAndEachSeparatorIsNumbered() throws Exception {
        // Traced: "a" joins "/mod/" to give "/mod/a", "/abs" is kept, the section without a path
        // gets "/mod/", and the separators get 0 and 1 in document order.
        ModuleData module_data = ModuleConnectorXMLTool.loadModuleData(parse("<parent page_id=\"root\">" + CONTEXT
                + "<section breadcrumb=\"b\" menutext=\"m\" page_id=\"a\" path=\"a\"/>"
                + "<separator/>"
                + "<section breadcrumb=\"b\" menutext=\"m\" page_id=\"abs\" path=\"/abs\"/>"
                + "<section breadcrumb=\"b\" menutext=\"m\" page_id=\"none\"/>"
                + "<separator/>"
                + "<section breadcrumb=\"b\" menutext=\"m\" page_id=\"a\" path=\"again\"/>"
                + "</context></parent>"));

        List<String> sections = new ArrayList<>();
        // Collects each page_id, path and separator triple in the order the marshalled XML lists
        // them; it matches only where the three attributes stand next to each other in that order.
        Matcher matcher = Pattern.compile("page_id=\"([^\"]*)\" path=\"([^\"]*)\" separator=\"(true|false)\"").matcher(marshal(new ModuleNavigationXMLData(module_data)));
        while (matcher.find()) {
            sections.add(matcher.group(1) + " " + matcher.group(2) + " " + matcher.group(3));
        }
        // The second section with page_id "a" is refused; the module is kept.
        assertEquals(List.of("a /mod/a false", "separator_page_id0 separator_path0 true", "abs /abs false", "none /mod/ false",
                "separator_page_id1 separator_path1 true"), sections);
    }

    @Test
    void aDocumentWithoutExactlyOneContextGivesNoModuleData() throws Exception {
        // No context, two contexts, or one context missing its title attribute each give null:
        // exactly one complete context is required.
        assertNull(ModuleConnectorXMLTool.loadModuleData(parse("<parent page_id=\"root\"/>")));
        assertNull(ModuleConnectorXMLTool.loadModuleData(parse("<parent page_id=\"root\">" + CONTEXT + "</context>" + CONTEXT + "</context></parent>")));
        assertNull(ModuleConnectorXMLTool.loadModuleData(parse("<parent page_id=\"root\">" + CONTEXT.replace("title=\"T\"", "") + "</context></parent>")));
    }

    @Test
    void portalModuleDataTakeTheParentPageSourceModuleAndNoSortNumberForAnInvalidOne() throws Exception {
        // The parent element's page_id becomes parent_page_id; its sort_number "first" is not a
        // number and becomes -1.
        PortalModuleData portal_module_data = ModuleConnectorXMLTool.loadPortalModuleData(parse("<parent page_id=\"root\" sort_number=\"first\">" + CONTEXT + "</context></parent>"));

        assertEquals(-1, portal_module_data.getSortNumber());
        String xml = marshal(new ModuleNavigationXMLData(portal_module_data));
        // hidden comes out false although the context says TRUE. The regex cuts the portal_module
        // tag down to its attributes from hidden through sort_number, and (?s) lets .* cross line
        // breaks.
        assertEquals("hidden=\"false\" package=\"pkg\" parent_page_id=\"root\" source=\"MODULE\" sort_number=\"-1\"",
                xml.replaceAll("(?s).*<portal_module (hidden=.*sort_number=\"[^\"]*\").*", "$1"));
    }
}
