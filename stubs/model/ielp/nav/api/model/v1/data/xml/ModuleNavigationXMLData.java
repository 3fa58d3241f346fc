/*
 * Stand-in for the iELM-Navigation API's model library (see README): written from what the
 * connector and the stand-in API server call, with those members only.
 */
package ielp.nav.api.model.v1.data.xml;

import ielp.nav.api.model.v1.data.xml.error.ErrorData;
import ielp.nav.api.model.v1.data.xml.module.ModuleData;
import ielp.nav.api.model.v1.data.xml.portalmodule.PortalModuleData;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * Body of the application/vnd.ielm.nav+xml media type: module data, portal module data or an
 * error.
 */
@XmlRootElement(name = "ielm_navigation")
@XmlAccessorType(XmlAccessType.FIELD)
public class ModuleNavigationXMLData {

    @XmlElement(name = "module")
    private ModuleData iModuleData;

    @XmlElement(name = "portal_module")
    private PortalModuleData iPortalModuleData;

    @XmlElement(name = "error")
    private ErrorData iErrorData;

    private ModuleNavigationXMLData() {
    }

    public ModuleNavigationXMLData(ModuleData module_data) {
        iModuleData = module_data;
    }

    public ModuleNavigationXMLData(PortalModuleData portal_module_data) {
        iPortalModuleData = portal_module_data;
    }

    public ModuleNavigationXMLData(ErrorData error_data) {
        iErrorData = error_data;
    }

    public ModuleData getModuleData() {
        return iModuleData;
    }

    public PortalModuleData getPortalModuleData() {
        return iPortalModuleData;
    }

    public ErrorData getErrorData() {
        return iErrorData;
    }
}
