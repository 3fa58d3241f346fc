/*
 * Stand-in for the iELM-Navigation API's model library (see README): written from what the
 * connector and the stand-in API server call, with those members only.
 */
package ielp.nav.api.model.v1.data.xml.error;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;

/**
 * The message that the API sends with an error answer.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class ErrorData {

    @XmlAttribute(name = "message")
    private String iErrorMessage;

    private ErrorData() {
    }

    public ErrorData(String error_message) {
        iErrorMessage = error_message;
    }

    public String getErrorMessage() {
        return iErrorMessage;
    }
}
