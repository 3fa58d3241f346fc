/*
 * Stand-in for the iELM-Navigation API's model library (see README): written from what the
 * connector and the stand-in API server call, with those members only.
 */
package ielp.nav.api.model.v1.data.xml.module;

import java.util.ArrayList;
import java.util.Date;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;

/**
 * A module's navigation data: its context, its sections and the dates of its registration.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class ModuleData {

    @XmlAttribute(name = "breadcrumb")
    private String iBreadcrumb;

    @XmlAttribute(name = "menutext")
    private String iMenutext;

    @XmlAttribute(name = "package")
    private String iPackage;

    @XmlAttribute(name = "page_id")
    private String iPageID;

    @XmlAttribute(name = "path")
    private String iPath;

    @XmlAttribute(name = "title")
    private String iTitle;

    @XmlAttribute(name = "date")
    private Date iDate;

    @XmlAttribute(name = "registered_date")
    private Date iRegisteredDate;

    @XmlAttribute(name = "last_alive_check_date")
    private Date iLastAliveCheckDate;

    @XmlElement(name = "section")
    private ArrayList<SectionData> iSections = new ArrayList<>();

    private ModuleData() {
    }

    public ModuleData(String breadcrumb, String menutext, String package_name, String page_id, String path, String title,
            Date date, Date registered_date, Date last_alive_check_date) {
        iBreadcrumb = breadcrumb;
        iMenutext = menutext;
        iPackage = package_name;
        iPageID = page_id;
        iPath = path;
        iTitle = title;
        iDate = date;
        iRegisteredDate = registered_date;
        iLastAliveCheckDate = last_alive_check_date;
    }

    /**
     * Adds a section. Refused, with false, are null, a section with an empty breadcrumb,
     * menutext, page_id or path, and one whose page_id the module already holds.
     */
    public boolean addSection(SectionData section_data) {
        if (section_data == null || isEmpty(section_data.iBreadcrumb) || isEmpty(section_data.iMenutext)
                || isEmpty(section_data.iPageID) || isEmpty(section_data.iPath)) {
            return false;
        }
        for (SectionData held_section_data : iSections) {
            if (held_section_data.iPageID.equals(section_data.iPageID)) {
                return false;
            }
        }
        return iSections.add(section_data);
    }

    /**
     * Valid when its six strings are non-empty and its three dates are set.
     */
    public boolean isValidModuleData() {
        return !isEmpty(iBreadcrumb) && !isEmpty(iMenutext) && !isEmpty(iPackage) && !isEmpty(iPageID)
                && !isEmpty(iPath) && !isEmpty(iTitle)
                && iDate != null && iRegisteredDate != null && iLastAliveCheckDate != null;
    }

    public String getPackage() {
        return iPackage;
    }

    public void setRegisteredDate(Date registered_date) {
        iRegisteredDate = registered_date;
    }

    public void setLastAliveCheckDate(Date last_alive_check_date) {
        iLastAliveCheckDate = last_alive_check_date;
    }

    private static boolean isEmpty(String text) {
        return text == null || text.equals("");
    }
}
