/*
 * Stand-in for the iELM-Navigation API's model library (see README): written from what the
 * connector and the stand-in API server call, with those members only.
 */
package ielp.nav.api.model.v1.data.xml.portalmodule;

import ielp.nav.api.model.v1.data.xml.portalmodule.source.SourceType;

import java.util.Date;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;

/**
 * A module's place in the portal's navigation: under which parent page, at which position, and
 * who registered it.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class PortalModuleData {

    @XmlAttribute(name = "hidden")
    private boolean iHidden;

    @XmlAttribute(name = "package")
    private String iPackage;

    @XmlAttribute(name = "parent_page_id")
    private String iParentPageID;

    @XmlAttribute(name = "source")
    private SourceType iSource;

    /**
     * Below 0 when no position is assigned.
     */
    @XmlAttribute(name = "sort_number")
    private int iSortNumber = -1;

    @XmlAttribute(name = "date")
    private Date iDate;

    @XmlAttribute(name = "registered_date")
    private Date iRegisteredDate;

    @XmlAttribute(name = "last_alive_check_date")
    private Date iLastAliveCheckDate;

    private PortalModuleData() {
    }

    public PortalModuleData(boolean hidden, String package_name, String parent_page_id, SourceType source, int sort_number,
            Date date, Date registered_date, Date last_alive_check_date) {
        iHidden = hidden;
        iPackage = package_name;
        iParentPageID = parent_page_id;
        iSource = source;
        iSortNumber = sort_number;
        iDate = date;
        iRegisteredDate = registered_date;
        iLastAliveCheckDate = last_alive_check_date;
    }

    /**
     * Valid with a non-empty package and parent page id, a source and its three dates.
     */
    public boolean isValidPortalModuleData() {
        return iPackage != null && !iPackage.equals("") && iParentPageID != null && !iParentPageID.equals("")
                && iSource != null && iDate != null && iRegisteredDate != null && iLastAliveCheckDate != null;
    }

    public String getPackage() {
        return iPackage;
    }

    public int getSortNumber() {
        return iSortNumber;
    }

    public SourceType getSource() {
        return iSource;
    }

    public void setRegisteredDate(Date registered_date) {
        iRegisteredDate = registered_date;
    }

    public void setLastAliveCheckDate(Date last_alive_check_date) {
        iLastAliveCheckDate = last_alive_check_date;
    }
}
