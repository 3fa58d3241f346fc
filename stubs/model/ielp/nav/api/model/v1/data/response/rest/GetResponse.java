/*
 * Stand-in for the iELM-Navigation API's model library (see README): written from what the
 * connector and the stand-in API server call, with those members only.
 */
package ielp.nav.api.model.v1.data.response.rest;

import ielp.nav.api.model.v1.data.response.rest.status.GetStatusType;
import ielp.nav.api.model.v1.data.xml.ModuleNavigationXMLData;
import ielp.nav.api.model.v1.data.xml.PortalNavigationXMLData;

/**
 * Outcome of a GET request, with the module or portal navigation XML data read from its body.
 */
public class GetResponse {

    private GetStatusType iGetStatus = null;
    private ModuleNavigationXMLData iModuleNavigationXMLData = null;
    private PortalNavigationXMLData iPortalNavigationXMLData = null;

    public GetStatusType getGetStatus() {
        return iGetStatus;
    }

    public void setGetStatus(GetStatusType get_status) {
        iGetStatus = get_status;
    }

    public ModuleNavigationXMLData getModuleNavigationXMLData() {
        return iModuleNavigationXMLData;
    }

    public void setModuleNavigationXMLData(ModuleNavigationXMLData module_navigation_xml_data) {
        iModuleNavigationXMLData = module_navigation_xml_data;
    }

    public void setPortalNavigationXMLData(PortalNavigationXMLData portal_navigation_xml_data) {
        iPortalNavigationXMLData = portal_navigation_xml_data;
    }
}
