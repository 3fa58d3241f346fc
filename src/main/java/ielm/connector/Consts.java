package ielm.connector;

import ielm.connector.util.TextTool;

/*
 * This class contains important application constants.
 */
public class Consts {

    // General Info about the application
    public static final String APPLICATION_NAME = "ielm_navigation_connector";  // name of the artifact
    /**
     * The logging prefix at the end of this class is built from this title, giving
     * "(iELM-Navigation Connector) called: " with a trailing space before the message. Changing
     * the title changes every log prefix.
     */
    public static final String APPLICATION_TITLE = "iELM-Navigation Connector";  // title of the page
    public static final String APPLICATION_AUTHOR = "Jane Doe";  // author of the application
    public static final String APPLICATION_MAIN_VERSION = "4.1.0";  // version
    public static final String APPLICATION_MAIN_DATE = "26.12.2020";
    public static final String APPLICATION_LAST_MODIFIED_VERSION = "4.1.0";  // version of last modification
    public static final String APPLICATION_LAST_MODIFIED_DATE = "26.12.2020";

    // File system constants
    public static final String PATH_SEPARATOR = "/";
    public static final String PATH_WEB_INF = "WEB-INF";

    // Resource constants of the iELM-Navigation API and of the iELP-Navigation API REST webservice
    public static final String RESOURCE_REST_API_MODULE_NAVIGATION_APPLICATION_TITLE = "iELM-Navigation API";  // title of the REST API which communicate with iELM-Navigation Modules
    public static final String RESOURCE_REST_API_PORTAL_NAVIGATION_APPLICATION_TITLE = "iELP-Navigation API";  // title of the REST API which communicate with iELP-Navigation Portal Modules
    public static final String RESOURCE_REST_API_VERSION1_MODULE = "module";
    public static final String RESOURCE_REST_API_VERSION1_MODULES = "modules";
    public static final String RESOURCE_REST_API_VERSION1_MODULES_MODULE_ID_SECTION = "section";
    public static final String RESOURCE_REST_API_VERSION1_MODULES_MODULE_ID_ALIVE_CHECK = "Alive-Check";
    /**
     * The space inside this name is carried into the portal module messages built from it below.
     */
    public static final String RESOURCE_REST_API_VERSION1_PORTAL_MODULE = "portal module";
    public static final String RESOURCE_REST_API_VERSION1_PORTAL_MODULES = "portal modules";
    /**
     * Holds the same text as the module alive-check name above, but is a separate field, so
     * changing one does not change the other.
     */
    public static final String RESOURCE_REST_API_VERSION1_PORTAL_MODULES_PORTAL_MODULE_ID_ALIVE_CHECK = "Alive-Check";
    /**
     * These four values come from a method call, so they are set at class initialization in
     * declaration order rather than being compile-time constants. They must stay above the
     * REST_INFO messages built from them: if moved below them, those messages would be built
     * while these are still null and would start with "null".
     */
    public static final String UCASE_RESOURCE_REST_API_VERSION1_MODULE = TextTool.processFirstLetterToUpperCase(RESOURCE_REST_API_VERSION1_MODULE);
    public static final String UCASE_RESOURCE_REST_API_VERSION1_MODULES_MODULE_ID_ALIVE_CHECK = TextTool.processFirstLetterToUpperCase(RESOURCE_REST_API_VERSION1_MODULES_MODULE_ID_ALIVE_CHECK);
    public static final String UCASE_RESOURCE_REST_API_VERSION1_PORTAL_MODULE = TextTool.processFirstLetterToUpperCase(RESOURCE_REST_API_VERSION1_PORTAL_MODULE);
    public static final String UCASE_RESOURCE_REST_API_VERSION1_PORTAL_MODULES_PORTAL_MODULE_ID_ALIVE_CHECK = TextTool.processFirstLetterToUpperCase(RESOURCE_REST_API_VERSION1_PORTAL_MODULES_PORTAL_MODULE_ID_ALIVE_CHECK);

    // MIME Types constants
    public static final String XML_MIME_TYPE_IELM_NAVIGATION = "application/vnd.ielm.nav+xml";  // MIME type for data of an iELM Module
    public static final String XML_MIME_TYPE_IELP_NAVIGATION = "application/vnd.ielp.nav+xml";  // MIME type for data of an iELP Module

    // Navigation XML document section data constants
    public static final String XML_SECTION_DATA_SEPARATOR = "separator";

    // REST Client constants
    public static final boolean REST_CLIENT_DEFAULT_ENABLE_HTTPS = true;  // Default enable https
    /**
     * Built only from constant strings, so it is folded at compile time and does not depend on
     * field order. The result is "/WEB-INF/security/.truststore".
     */
    public static final String REST_CLIENT_DEFAULT_SSL_TRUSTSTORE_FILENAME = Consts.PATH_SEPARATOR + Consts.PATH_WEB_INF + Consts.PATH_SEPARATOR + "security" + Consts.PATH_SEPARATOR + ".truststore";  // Default client truststore file name
    public static final String REST_CLIENT_DEFAULT_SSL_TRUSTSTORE_PASSWORD = "changeit";  // Default client truststore password
    public static final int REST_CLIENT_DEFAULT_NETWORK_CONNECT_TIMEOUT = 10000;  // Default network connection timeout
    /**
     * Each minimum in this class sits below its default: the connect and read timeouts are 1000
     * against 10000, the task delay is 30 against 60, the cycle counter is 1 against 10, and the
     * termination timeout is 3 against 21. Keep a changed default at or above its minimum.
     */
    public static final int REST_CLIENT_MINIMUM_NETWORK_CONNECT_TIMEOUT = 1000;  // Minimum network connection timeout
    public static final int REST_CLIENT_DEFAULT_NETWORK_READ_TIMEOUT = 10000;  // Default network read timeout
    public static final int REST_CLIENT_MINIMUM_NETWORK_READ_TIMEOUT = 1000;  // Minimum network read timeout
    public static final String REST_CLIENT_DEFAULT_MODULE_AUTHENTICATION_USERNAME = "iELMNavigationUsername";  // Default module authentication username for Basic Authentication on the iELM-Navigation modules
    public static final String REST_CLIENT_DEFAULT_MODULE_AUTHENTICATION_PASSWORD = "iELMNavigationPassword";  // Default module authentication password for Basic Authentication on the iELM-Navigation modules

    // REST Client messages
    public static final String REST_GET_INFO_PORTAL_MODULE_DATA = "Get portal module data";
    public static final String REST_INFO_DELETE_EXISTING_MODULE = "Deleting already existing module";
    public static final String REST_INFO_DELETE_EXISTING_PORTAL_MODULE = "Deleting already existing portal module";
    /**
     * Joins the upper-cased module name and the alive-check name with a single space. The portal
     * module alive-check message follows the same pattern.
     */
    public static final String REST_INFO_MODULE_ALIVE_CHECK = Consts.UCASE_RESOURCE_REST_API_VERSION1_MODULE + " " + Consts.UCASE_RESOURCE_REST_API_VERSION1_MODULES_MODULE_ID_ALIVE_CHECK;
    public static final String REST_INFO_MODULE_REGISTRATION = Consts.UCASE_RESOURCE_REST_API_VERSION1_MODULE + " registration";
    public static final String REST_INFO_MODULE_UNREGISTRATION = Consts.UCASE_RESOURCE_REST_API_VERSION1_MODULE + " unregistration";
    public static final String REST_INFO_PORTAL_MODULE_ALIVE_CHECK = Consts.UCASE_RESOURCE_REST_API_VERSION1_PORTAL_MODULE + " " + Consts.UCASE_RESOURCE_REST_API_VERSION1_PORTAL_MODULES_PORTAL_MODULE_ID_ALIVE_CHECK;
    public static final String REST_INFO_PORTAL_MODULE_REGISTRATION = Consts.UCASE_RESOURCE_REST_API_VERSION1_PORTAL_MODULE + " registration";
    public static final String REST_INFO_PORTAL_MODULE_UNREGISTRATION = Consts.UCASE_RESOURCE_REST_API_VERSION1_PORTAL_MODULE + " unregistration";
    public static final String REST_INFO_UNUSED_MODULE_UNREGISTRATION = "Unused module unregistration";
    public static final String REST_INFO_UNUSED_PORTAL_MODULE_UNREGISTRATION = "Unused portal module unregistration";

    // Connector constants
    public static final String CONNECTOR_DEFAULT_MODULES_POST_URI = "https://localhost:8443/ielm_navigation_api/api/v1/modules";  // Default iELM-Navigation API v1 resource URI to register all modules
    public static final boolean CONNECTOR_DEFAULT_DELETE_EXISTING_MODULES_ON_POST_CONFLICT = true;  // Default delete existing module (with the same module id) if a CONFLICT_409 appears on sending a POST request to the iELM-Navigation API
    public static final boolean CONNECTOR_DEFAULT_LOG_MODULES_RESPONSE_ERRORS = true;  // Default log modules response errors
    public static final String CONNECTOR_DEFAULT_PORTAL_MODULES_POST_URI = "https://localhost:8443/ielm_navigation_api/api/v1/portalmodules";  // Default iELP-Navigation API v1 resource URI to register all portal modules
    public static final boolean CONNECTOR_DEFAULT_REGISTER_PORTAL_MODULES = false;  // Default register portal modules
    /**
     * Of the two portal conflict options, only deletion by module source is on by default.
     * Deletion by portal source on the next line is off.
     */
    public static final boolean CONNECTOR_DEFAULT_DELETE_EXISTING_PORTAL_MODULES_WITH_MODULE_SOURCE_ON_POST_CONFLICT = true;  // Default delete portal modules with the same module source as the portal module to be registered if a CONFLICT_409 appears on sending a POST request to the iELP-Navigation API
    public static final boolean CONNECTOR_DEFAULT_DELETE_EXISTING_PORTAL_MODULES_WITH_PORTAL_SOURCE_ON_POST_CONFLICT = false;  // Default delete portal modules with the same portal source as the portal module to be registered if a CONFLICT_409 appears on sending a POST request to the iELP-Navigation API
    public static final boolean CONNECTOR_DEFAULT_LOG_PORTAL_MODULES_RESPONSE_ERRORS = true;  // Default log portal modules response errors
    public static final String CONNECTOR_TASK_NAME = "connector task";  // connector task name
    /**
     * Resolves to "/WEB-INF/xsd/ielm_content.xsd", inside WEB-INF. The XML default on the next
     * line resolves to "/ielm_content.xml" at the root instead.
     */
    public static final String CONNECTOR_DEFAULT_XSD_DATA_FILENAME = Consts.PATH_SEPARATOR + Consts.PATH_WEB_INF + Consts.PATH_SEPARATOR + "xsd" + Consts.PATH_SEPARATOR + "ielm_content.xsd";  // Default XSD data file name
    public static final String CONNECTOR_DEFAULT_XML_DATA_FILENAME = Consts.PATH_SEPARATOR + "ielm_content.xml";  // Default XML data file name
    /**
     * This value, the random extra time, the task delay and the termination timeout are all in
     * seconds, unlike the network timeouts above.
     */
    public static final long CONNECTOR_DEFAULT_INITIAL_TASK_DELAY = 15;  // Default initial task delay in seconds
    public static final long CONNECTOR_DEFAULT_INITIAL_TASK_DELAY_RANDOM_EXTRA_TIME = 10;  // Default connector task initial task delay random extra time in seconds
    public static final long CONNECTOR_DEFAULT_TASK_DELAY = 60;  // Default task delay in seconds
    public static final long CONNECTOR_MINIMUM_TASK_DELAY = 30;  // Minimum task delay in seconds
    public static final int CONNECTOR_DEFAULT_MAX_TASK_DELAY_CYCLE_COUNTER_VALUE = 10;  // Default maximal positive synchronization cycles before reduction of the task delay
    public static final int CONNECTOR_MINIMUM_MAX_TASK_DELAY_CYCLE_COUNTER_VALUE = 1;  // Minimal maximal positive synchronization cycles before reduction of the task delay
    public static final long CONNECTOR_DEFAULT_TASK_TERMINATION_TIMEOUT = 21;  // Default task termination timeout in seconds
    public static final long CONNECTOR_MINIMUM_TASK_TERMINATION_TIMEOUT = 3;  // Minimum task termination timeout in seconds
    public static final boolean CONNECTOR_DEFAULT_DEACTIVATE_CONNECTOR_TASK = false;  // Default deactivate connector task
    public static final String CONNECTOR_DEFAULT_PORTAL_CONTEXT_PATH = "/ielm_portal";  // Default portal context path
    public static final String CONNECTOR_DEFAULT_MODULE_NAVIGATION_CONTEXT_PATH = "/ielm_navigation_api";  // default module navigation context path
    public static final String CONNECTOR_DEFAULT_PORTAL_NAVIGATION_CONTEXT_PATH = "/ielp_navigation_api";  // Default portal navigation context path
    public static final boolean CONNECTOR_DEFAULT_SHOW_SIDE_MENU_SEPARATORS = true;  // Default show side menu separators

    // User message constants
    public static final String LOGGING_PREFIX = "(" + APPLICATION_TITLE + ") called: ";  // Logging prefix
}
