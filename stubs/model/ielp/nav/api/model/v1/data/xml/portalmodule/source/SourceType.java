/*
 * Stand-in for the iELM-Navigation API's model library (see README): written from what the
 * connector and the stand-in API server call, with those members only.
 */
package ielp.nav.api.model.v1.data.xml.portalmodule.source;

/**
 * Who registered a portal module: a module's connector (MODULE) or the portal itself (PORTAL).
 */
public enum SourceType {
    MODULE, PORTAL
}
