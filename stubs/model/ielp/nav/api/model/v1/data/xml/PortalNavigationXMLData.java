/*
 * Stand-in for the iELM-Navigation API's model library (see README): written from what the
 * connector and the stand-in API server call, with those members only.
 */
package ielp.nav.api.model.v1.data.xml;

import ielp.nav.api.model.v1.data.xml.error.ErrorData;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * Body of the application/vnd.ielp.nav+xml media type, of which the connector reads the error
 * only.
 */
@XmlRootElement(name = "ielp_navigation")
@XmlAccessorType(XmlAccessType.FIELD)
public class PortalNavigationXMLData {

    @XmlElement(name = "error")
    private ErrorData iErrorData;

    private PortalNavigationXMLData() {
    }

    public ErrorData getErrorData() {
        return iErrorData;
    }
}
