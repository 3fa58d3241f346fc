/*
 * Stand-in for the iELM-Navigation API's model library (see README): written from what the
 * connector and the stand-in API server call, with those members only.
 */
package ielp.nav.api.model.v1.data.xml.module;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;

/**
 * One section, or separator, of a module's navigation.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class SectionData {

    @XmlAttribute(name = "breadcrumb")
    String iBreadcrumb;

    @XmlAttribute(name = "menutext")
    String iMenutext;

    @XmlAttribute(name = "page_id")
    String iPageID;

    @XmlAttribute(name = "path")
    String iPath;

    @XmlAttribute(name = "separator")
    boolean iSeparator;

    private SectionData() {
    }

    public SectionData(String breadcrumb, String menutext, String page_id, String path, boolean separator) {
        iBreadcrumb = breadcrumb;
        iMenutext = menutext;
        iPageID = page_id;
        iPath = path;
        iSeparator = separator;
    }
}
