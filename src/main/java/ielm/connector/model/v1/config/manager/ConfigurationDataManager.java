package ielm.connector.model.v1.config.manager;

import ielm.connector.Consts;
import ielm.connector.model.v1.config.ConfigurationData;

import ielp.nav.api.model.v1.data.uri.module.ModuleURIData;
import ielp.nav.api.model.v1.data.uri.portalmodule.PortalModuleURIData;
import ielp.nav.api.model.v1.data.xml.module.ModuleData;
import ielp.nav.api.model.v1.data.xml.portalmodule.PortalModuleData;

import java.io.File;
import java.net.URI;
import java.util.ArrayList;

import javax.ws.rs.client.Client;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.validation.Validator;

import org.w3c.dom.Document;

/**
 * Static access to a shared configuration data instance; all setters are synchronized.
 *
 * @see ConfigurationData
 *
 */
public class ConfigurationDataManager {

    /**
     * This is the one instance that every static method reads and writes. It is created once when
     * the class loads and is never replaced. A reset therefore overwrites its fields one by one
     * instead of swapping in a fresh object.
     */
    private static final ConfigurationData CONFIGURATION_DATA = new ConfigurationData();

    /**
     * An instance of this class holds no state of its own. Every member is static and works on the
     * shared CONFIGURATION_DATA.
     */
    public ConfigurationDataManager() {
    }

    // Configuration Data Methods

    /**
     * Returns the XML data file
     * @return Xml data file
     */
    public static File getManagedXMLDataFile() {

        return CONFIGURATION_DATA.getXMLDataFile();
    }

    /**
     * Sets the XML data file
     * @param xml_data_file Xml file
     */
    public static synchronized void setManagedXMLDataFile(final File xml_data_file) {

        // Every setter is static synchronized, so they all lock ConfigurationDataManager.class.
        // Two setters, or a setter and resetManagedConfigurationData, never run at the same time.
        // Getters and the isValid checks do not take this lock.
        CONFIGURATION_DATA.setXMLDataFile(xml_data_file);
    }

    /**
     * Returns Xsd Data File
     * @return XSD Data File
     */
    public static File getManagedXSDDataFile() {

        return CONFIGURATION_DATA.getXSDDataFile();
    }

    /**
     * Sets Xsd data file
     * @param xsd_data_file XSD data file
     */
    public static synchronized void setManagedXSDDataFile(final File xsd_data_file) {

        CONFIGURATION_DATA.setXSDDataFile(xsd_data_file);
    }

    /**
     * Returns the XML data filename
     * @return XML data filename
     */
    public static String getManagedXMLDataFilename() {

        return CONFIGURATION_DATA.getXMLDataFilename();
    }

    /**
     * Sets the XML data filename
     * @param xml_data_filename XML data filename
     */
    public static synchronized void setManagedXMLDataFilename(final String xml_data_filename) {

        CONFIGURATION_DATA.setXMLDataFilename(xml_data_filename);
    }

    /**
     * Returns the portal context path
     * @return Portal context path
     */
    public static String getManagedPortalContextPath() {

        return CONFIGURATION_DATA.getPortalContextPath();
    }

    /**
     * Sets the portal context path
     * @param portal_context_path portal context path
     */
    public static synchronized void setManagedPortalContextPath(final String portal_context_path) {

        CONFIGURATION_DATA.setPortalContextPath(portal_context_path);
    }

    /**
     * Returns module navigation context path
     * @return Module navigation context path
     */
    public static String getManagedModuleNavigationContextPath() {

        return CONFIGURATION_DATA.getModuleNavigationContextPath();
    }

    /**
     * Sets module navigation context path
     * @param module_navigation_context_path module navigation context path
     */
    public static synchronized void setManagedModuleNavigationContextPath(final String module_navigation_context_path) {

        CONFIGURATION_DATA.setModuleNavigationContextPath(module_navigation_context_path);
    }

    /**
     * Returns Portal navigation context path
     * @return Portal navigation context path
     */
    public static String getManagedPortalNavigationContextPath() {

        return CONFIGURATION_DATA.getPortalNavigationContextPath();
    }

    /**
     * Sets Portal navigation context path
     * @param portal_navigation_context_path Portal navigation context path
     */
    public static synchronized void setManagedPortalNavigationContextPath(final String portal_navigation_context_path) {

        CONFIGURATION_DATA.setPortalNavigationContextPath(portal_navigation_context_path);
    }

    /**
     * Returns Xml time stamp as a long
     * @return long Xml time stamp
     */
    public static long getManagedXMLDataTimestamp() {

        return CONFIGURATION_DATA.getXMLDataTimestamp();
    }

    /**
     * Sets Xml time stamp
     * @param xml_data_timestamp long xml time stamp
     */
    public static synchronized void setManagedXMLDataTimestamp(final long xml_data_timestamp) {

        CONFIGURATION_DATA.setXMLDataTimestamp(xml_data_timestamp);
    }

    /**
     * Returns Xsd time stamp
     * @return long Xsd time stamp
     */
    public static long getManagedXSDDataTimestamp() {

        return CONFIGURATION_DATA.getXSDDataTimestamp();
    }

    /**
     * Sets Xsd time stamp to the configuration data
     * @param xsd_data_timestamp long xsd time stamp
     */
    public static synchronized void setManagedXSDDataTimestamp(final long xsd_data_timestamp) {

        CONFIGURATION_DATA.setXSDDataTimestamp(xsd_data_timestamp);
    }

    /**
     * Returns whether task execution is cancelled
     * @return True/False depending on the cancel flag of the configuration data
     */
    public static boolean isManagedCancelTaskExecution() {

        return CONFIGURATION_DATA.isCancelTaskExecution();
    }

    /**
     * Sets cancel execution to the configuration
     * @param cancel_task_execution cancel exec
     */
    public static synchronized void setManagedCancelTaskExecution(final boolean cancel_task_execution) {

        CONFIGURATION_DATA.setCancelTaskExecution(cancel_task_execution);
    }

    /**
     * Returns whether the connector task is deactivated
     * @return True or false
     */
    public static boolean isManagedDeactivateConnectorTask() {

        return CONFIGURATION_DATA.isDeactivateConnectorTask();
    }

    /**
     * Sets whether the connector task is deactivated
     * @param deactivate_connector_task deactivation flag
     */
    public static synchronized void setManagedDeactivateConnectorTask(
            final boolean deactivate_connector_task) {

        CONFIGURATION_DATA.setDeactivateConnectorTask(deactivate_connector_task);
    }

    /**
     * Returns whether the module task was successful
     * @return True or False
     */
    public static boolean isManagedSuccessfulModuleTask() {

        return CONFIGURATION_DATA.isSuccessfulModuleTask();
    }

    /**
     * Sets whether the module task was successful
     * @param successful_module_task the module task
     */
    public static synchronized void setManagedSuccessfulModuleTask(
            final boolean successful_module_task) {

        CONFIGURATION_DATA.setSuccessfulModuleTask(successful_module_task);
    }

    /**
     * Returns whether the portal module task was successful
     * @return True or False
     */
    public static boolean isManagedSuccessfulPortalModuleTask() {

        return CONFIGURATION_DATA.isSuccessfulPortalModuleTask();
    }

    /**
     * Sets whether the portal module task was successful
     * @param successful_portal_module_task the portal module task
     */
    public static synchronized void setManagedSuccessfulPortalModuleTask(
            final boolean successful_portal_module_task) {

        CONFIGURATION_DATA.setSuccessfulPortalModuleTask(successful_portal_module_task);
    }

    /**
     * Returns whether the XML data is valid
     * @return True or False
     */
    public static boolean isManagedXMLDataValidity() {

        return CONFIGURATION_DATA.isXMLDataValidity();
    }

    /**
     * Sets the XML data validity flag
     * @param xml_data_validity XML data validity
     */
    public static synchronized void setManagedXMLDataValidity(final boolean xml_data_validity) {

        CONFIGURATION_DATA.setXMLDataValidity(xml_data_validity);
    }

    /**
     * Returns whether the XSD data is valid
     * @return True or False
     */
    public static boolean isManagedXSDDataValidity() {

        return CONFIGURATION_DATA.isXSDDataValidity();
    }

    /**
     * Sets the XSD data validity flag
     * @param xsd_data_validity XSD data validity
     */
    public static synchronized void setManagedXSDDataValidity(final boolean xsd_data_validity) {

        CONFIGURATION_DATA.setXSDDataValidity(xsd_data_validity);
    }

    /**
     * Checks if the xml data is loaded
     * @return True or False depending on the status of the Xml data
     */
    public static boolean isManagedXMLDataLoaded() {

        return CONFIGURATION_DATA.isXMLDataLoaded();
    }

    /**
     * Sets whether the XML data is loaded
     * @param xml_data_loaded XML data loaded flag
     */
    public static synchronized void setManagedXMLDataLoaded(final boolean xml_data_loaded) {

        CONFIGURATION_DATA.setXMLDataLoaded(xml_data_loaded);
    }

    /**
     * Returns whether portal modules are registered
     * @return boolean data
     */
    public static boolean isManagedRegisterPortalModules() {

        return CONFIGURATION_DATA.isRegisterPortalModules();
    }

    /**
     * Sets whether portal modules are registered
     * @param register_portal_modules register flag
     */
    public static synchronized void setManagedRegisterPortalModules(
            final boolean register_portal_modules) {

        CONFIGURATION_DATA.setRegisterPortalModules(register_portal_modules);
    }

    /**
     * Returns whether existing modules are deleted on a POST conflict
     * @return True or False
     */
    public static boolean isManagedDeleteExistingModulesOnPostConflict() {

        return CONFIGURATION_DATA.isDeleteExistingModulesOnPostConflict();
    }

    /**
     * Sets whether existing modules are deleted on a POST conflict
     * @param delete_existing_modules_on_post_conflict delete flag
     */
    public static synchronized void setManagedDeleteExistingModulesOnPostConflict(
            final boolean delete_existing_modules_on_post_conflict) {

        CONFIGURATION_DATA.setDeleteExistingModulesOnPostConflict(delete_existing_modules_on_post_conflict);
    }

    /**
     * Returns whether existing portal modules with a module source are deleted on a POST conflict
     * @return True or False
     */
    public static boolean isManagedDeleteExistingPortalModulesWithModuleSourceOnPostConflict() {

        return CONFIGURATION_DATA.isDeleteExistingPortalModulesWithModuleSourceOnPostConflict();
    }

    /**
     * Sets whether existing portal modules with a module source are deleted on a POST conflict
     * @param delete_existing_portal_modules_with_module_source_on_post_conflict delete flag
     */
    public static synchronized void setManagedDeleteExistingPortalModulesWithModuleSourceOnPostConflict(
            final boolean delete_existing_portal_modules_with_module_source_on_post_conflict) {

        CONFIGURATION_DATA.setDeleteExistingPortalModulesWithModuleSourceOnPostConflict(
                delete_existing_portal_modules_with_module_source_on_post_conflict);
    }

    /**
     * Returns whether existing portal modules with a portal source are deleted on a POST conflict
     * @return True or False
     */
    public static boolean isManagedDeleteExistingPortalModulesWithPortalSourceOnPostConflict() {

        return CONFIGURATION_DATA.isDeleteExistingPortalModulesWithPortalSourceOnPostConflict();
    }

    /**
     * Sets whether existing portal modules with a portal source are deleted on a POST conflict
     * @param delete_existing_portal_modules_with_portal_source_on_post_conflict delete flag
     */
    public static synchronized void setManagedDeleteExistingPortalModulesWithPortalSourceOnPostConflict(
            final boolean delete_existing_portal_modules_with_portal_source_on_post_conflict) {

        CONFIGURATION_DATA.setDeleteExistingPortalModulesWithPortalSourceOnPostConflict(
                delete_existing_portal_modules_with_portal_source_on_post_conflict);
    }

    /**
     * Returns whether module response errors are logged
     * @return True or False
     */
    public static boolean isManagedLogModulesResponseErrors() {

        return CONFIGURATION_DATA.isLogModulesResponseErrors();
    }

    /**
     * Sets whether module response errors are logged
     * @param log_modules_response_errors log flag
     */
    public static synchronized void setManagedLogModulesResponseErrors(
            final boolean log_modules_response_errors) {

        CONFIGURATION_DATA.setLogModulesResponseErrors(log_modules_response_errors);
    }

    /**
     * Returns whether portal module response errors are logged
     * @return True or False
     */
    public static boolean isManagedLogPortalModulesResponseErrors() {

        return CONFIGURATION_DATA.isLogPortalModulesResponseErrors();
    }

    /**
     * Sets whether portal module response errors are logged
     * @param log_portal_modules_response_errors log flag
     */
    public static synchronized void setManagedLogPortalModulesResponseErrors(
            final boolean log_portal_modules_response_errors) {

        CONFIGURATION_DATA.setLogPortalModulesResponseErrors(log_portal_modules_response_errors);
    }

    /**
     * Returns whether side menu separators are shown
     * @return True or False
     */
    public static boolean isManagedShowSideMenuSeparators() {

        return CONFIGURATION_DATA.isShowSideMenuSeparators();
    }

    /**
     * Sets whether side menu separators are shown
     * @param show_side_menu_separators show flag
     */
    public static synchronized void setManagedShowSideMenuSeparators(
            final boolean show_side_menu_separators) {

        CONFIGURATION_DATA.setShowSideMenuSeparators(show_side_menu_separators);
    }

    /**
     * Returns the modules POST URI
     * @return Modules POST URI
     */
    public static URI getManagedModulesPostURI() {

        return CONFIGURATION_DATA.getModulesPostURI();
    }

    /**
     * Sets the modules POST URI
     * @param modules_post_uri modules POST URI
     */
    public static synchronized void setManagedModulesPostURI(final URI modules_post_uri) {

        CONFIGURATION_DATA.setModulesPostURI(modules_post_uri);
    }

    /**
     * Returns the portal modules POST URI
     * @return Portal modules POST URI
     */
    public static URI getManagedPortalModulesPostURI() {

        return CONFIGURATION_DATA.getPortalModulesPostURI();
    }

    /**
     * Sets the portal modules POST URI
     * @param portal_modules_post_uri Portal modules POST URI
     */
    public static synchronized void setManagedPortalModulesPostURI(final URI portal_modules_post_uri) {

        CONFIGURATION_DATA.setPortalModulesPostURI(portal_modules_post_uri);
    }

    /**
     * Clears the registered module URI data
     */
    public static synchronized void clearManagedRegisteredModuleURIData() {

        // This empties only the module URI registry. The portal module registry has its own clear
        // method.
        CONFIGURATION_DATA.clearRegisteredModuleURIData();
    }

    /**
     * Returns whether registered module URI data exists for the given module ID
     * @param module_id module ID
     * @return True or False
     */
    public static boolean containsManagedRegisteredModuleURIData(final String module_id) {

        // The lookup takes no lock, unlike remove and set for the same registry.
        return CONFIGURATION_DATA.containsRegisteredModuleURIData(module_id);
    }

    /**
     * Returns all registered module URI data
     * @return registered module URI data
     */
    public static ArrayList<ModuleURIData> getManagedRegisteredModuleURIData() {

        return CONFIGURATION_DATA.getRegisteredModuleURIData();
    }

    /**
     * Returns the registered module URI data for the given module ID
     * @param module_id The given module ID
     * @return The module URI data
     */
    public static ModuleURIData getManagedRegisteredModuleURIData(final String module_id) {

        return CONFIGURATION_DATA.getRegisteredModuleURIData(module_id);
    }

    /**
     * Returns the registered module URI data not used by the given module data
     * @param module_data Module data
     * @return Unused registered module URI data
     */
    public static ArrayList<ModuleURIData> getManagedUnusedRegisteredModuleURIData(
            final ModuleData module_data) {

        return CONFIGURATION_DATA.getUnusedRegisteredModuleURIData(module_data);
    }

    /**
     * Removes the registered module URI data for the given Id
     * @param module_id Id of the module
     * @return The removed module URI data
     */
    public static synchronized ModuleURIData removeManagedRegisteredModuleURIData(
            final String module_id) {

        // The return value from ConfigurationData is passed through unchanged. This class does not
        // check whether anything was found for the ID.
        return CONFIGURATION_DATA.removeRegisteredModuleURIData(module_id);
    }

    /**
     * Registers the given module URI data
     * @param module_uri_data The module URI data
     * @return The value returned by the configuration data
     */
    public static synchronized ModuleURIData setManagedRegisteredModuleURIData(
            final ModuleURIData module_uri_data) {

        // The return value from ConfigurationData is passed through unchanged. This method neither
        // reads nor checks the module ID itself.
        return CONFIGURATION_DATA.setRegisteredModuleURIData(module_uri_data);
    }

    /**
     * Clears the registered portal module URI data
     */
    public static synchronized void clearManagedRegisteredPortalModuleURIData() {

        // This empties only the portal module URI registry. It leaves the module registry
        // untouched.
        CONFIGURATION_DATA.clearRegisteredPortalModuleURIData();
    }

    /**
     * Returns True or False if the registered  portal module data contains the Id given
     * @param portal_module_id Id of the registered Portal Module data
     * @return True or False
     */
    public static boolean containsManagedRegisteredPortalModuleURIData(
            final String portal_module_id) {

        return CONFIGURATION_DATA.containsRegisteredPortalModuleURIData(portal_module_id);
    }

    /**
     * Returns a list of registered portal module data
     * @return List of registered portal module URI data
     */
    public static ArrayList<PortalModuleURIData> getManagedRegisteredPortalModuleURIData() {

        return CONFIGURATION_DATA.getRegisteredPortalModuleURIData();
    }

    /**
     * Returns a registered Portal module using Id
     * @param portal_module_id Id of the Portal module
     * @return The registered portal module
     */
    public static PortalModuleURIData getManagedRegisteredPortalModuleURIData(
            final String portal_module_id) {

        return CONFIGURATION_DATA.getRegisteredPortalModuleURIData(portal_module_id);
    }

    /**
     * Returns the registered portal module URI data not used by the given portal module data
     * @param portal_module_data Portal module data
     * @return List of unused registered portal module URI data
     */
    public static ArrayList<PortalModuleURIData> getManagedUnusedRegisteredPortalModuleURIData(
            final PortalModuleData portal_module_data) {

        return CONFIGURATION_DATA.getUnusedRegisteredPortalModuleURIData(portal_module_data);
    }

    /**
     * Removes the registered portal module URI data for the given Id
     * @param portal_module_id Id of the portal module to be identified
     * @return registered portal module
     */
    public static synchronized PortalModuleURIData removeManagedRegisteredPortalModuleURIData(
            final String portal_module_id) {

        // As with module removal, the result is passed through without any check here.
        return CONFIGURATION_DATA.removeRegisteredPortalModuleURIData(portal_module_id);
    }

    /**
     * Registers the given portal module URI data
     * @param portal_module_uri_data Portal uri data
     * @return The value returned by the configuration data
     */
    public static synchronized PortalModuleURIData setManagedRegisteredPortalModuleURIData(
            final PortalModuleURIData portal_module_uri_data) {

        // As with module registration, the return value comes straight from ConfigurationData.
        return CONFIGURATION_DATA.setRegisteredPortalModuleURIData(portal_module_uri_data);
    }

    /**
     * Returns the initial task delay
     * @return Initial task delay
     */
    public static long getManagedInitialTaskDelay() {

        return CONFIGURATION_DATA.getInitialTaskDelay();
    }

    /**
     * Sets the initial task delay
     * @param initial_task_delay Given task delay value
     */
    public static synchronized void setManagedInitialTaskDelay(final long initial_task_delay) {

        CONFIGURATION_DATA.setInitialTaskDelay(initial_task_delay);
    }

    /**
     * Returns the random extra time added to the initial task delay
     * @return Long random time value
     */
    public static long getManagedInitialTaskDelayRandomExtraTime() {

        return CONFIGURATION_DATA.getInitialTaskDelayRandomExtraTime();
    }

    /**
     * Configures the Random time for an extra initial time in the configuration data
     * @param initial_task_delay_random_extra_time Long time for extra initial time delay
     */
    public static synchronized void setManagedInitialTaskDelayRandomExtraTime(
            final long initial_task_delay_random_extra_time) {

        CONFIGURATION_DATA.setInitialTaskDelayRandomExtraTime(initial_task_delay_random_extra_time);
    }

    /**
     * Returns the task delay
     * @return long task delay
     */
    public static long getManagedTaskDelay() {

        return CONFIGURATION_DATA.getTaskDelay();
    }

    /**
     * Sets the task delay
     * @param task_delay long task delay time
     */
    public static synchronized void setManagedTaskDelay(final long task_delay) {

        CONFIGURATION_DATA.setTaskDelay(task_delay);
    }

    /**
     * Returns the task termination timeout
     * @return long task termination timeout
     */
    public static long getManagedTaskTerminationTimeout() {

        return CONFIGURATION_DATA.getTaskTerminationTimeout();
    }

    /**
     * Sets the task termination timeout
     * @param task_termination_timeout long task termination timeout
     */
    public static synchronized void setManagedTaskTerminationTimeout(
            final long task_termination_timeout) {

        CONFIGURATION_DATA.setTaskTerminationTimeout(task_termination_timeout);
    }

    /**
     * Modules value count for configuration data
     * @return value count
     */
    public static int getManagedModulesCycleCounterValue() {

        // None of the modules, portal modules and two max cycle counters has a setter in this
        // class. They change only through the increase and reset methods further down.
        return CONFIGURATION_DATA.getModulesCycleCounterValue();
    }

    /**
     * Returns Portal modules cycle counter value for the Portal modules cycle
     * @return Portal modules count
     */
    public static int getManagedPortalModulesCycleCounterValue() {

        return CONFIGURATION_DATA.getPortalModulesCycleCounterValue();
    }

    /**
     * Returns the max modules cycle counter value
     * @return integer max cycle counter value
     */
    public static int getManagedMaxModulesCycleCounterValue() {

        return CONFIGURATION_DATA.getMaxModulesCycleCounterValue();
    }

    /**
     * Returns the max portal modules cycle counter value
     * @return Max portal modules cycle counter value
     */
    public static int getManagedMaxPortalModulesCycleCounterValue() {

        return CONFIGURATION_DATA.getMaxPortalModulesCycleCounterValue();
    }

    /**
     * Returns the max task delay cycle counter value
     * @return Max task delay cycle counter value
     */
    public static int getManagedMaxTaskDelayCycleCounterValue() {

        return CONFIGURATION_DATA.getMaxTaskDelayCycleCounterValue();
    }

    /**
     * Sets the max task delay cycle counter value
     * @param max_task_delay_cycle_counter_value cycle counter
     */
    public static synchronized void setManagedMaxTaskDelayCycleCounterValue(
            final int max_task_delay_cycle_counter_value) {

        // The max task delay counter is the only cycle counter that can be set to an arbitrary
        // value through this class.
        CONFIGURATION_DATA.setMaxTaskDelayCycleCounterValue(max_task_delay_cycle_counter_value);
    }

    /**
     * Returns the document builder
     * @return Returned DocumentBuilder
     */
    public static DocumentBuilder getManagedDocumentBuilder() {

        return CONFIGURATION_DATA.getDocumentBuilder();
    }

    /**
     * Sets the document builder
     * @param document_builder document builder
     */
    public static synchronized void setManagedDocumentBuilder(final DocumentBuilder document_builder) {

        CONFIGURATION_DATA.setDocumentBuilder(document_builder);
    }

    /**
     * Returns the module REST client
     * @return Module REST client
     */
    public static Client getManagedModuleRestClient() {

        return CONFIGURATION_DATA.getModuleRestClient();
    }

    /**
     * Sets the module REST client
     * @param module_rest_client Module rest client
     */
    public static synchronized void setManagedModuleRestClient(final Client module_rest_client) {

        CONFIGURATION_DATA.setModuleRestClient(module_rest_client);
    }

    /**
     * Returns the validators object for the configuration data
     * @return Returns validator object
     */
    public static Validator getManagedValidator() {

        return CONFIGURATION_DATA.getValidator();
    }

    /**
     * Sets the validator
     * @param validator Given validator
     */
    public static synchronized void setManagedValidator(final Validator validator) {

        CONFIGURATION_DATA.setValidator(validator);
    }

    /**
     * Returns the XML document
     * @return XML document data
     */
    public static Document getManagedXMLDocument() {

        return CONFIGURATION_DATA.getXMLDocument();
    }

    /**
     * Sets the XML document
     * @param xml_document Given Xml document
     */
    public static synchronized void setManagedXMLDocument(final Document xml_document) {

        CONFIGURATION_DATA.setXMLDocument(xml_document);
    }

    /**
     * Returns the module data
     * @return the module data
     */
    public static ModuleData getManagedModuleData() {

        return CONFIGURATION_DATA.getModuleData();
    }

    /**
     * Sets the module data
     * @param module_data Module data
     */
    public static synchronized void setManagedModuleData(final ModuleData module_data) {

        CONFIGURATION_DATA.setModuleData(module_data);
    }

    /**
     * Returns the portal module data
     * @return Data for the portal module
     */
    public static PortalModuleData getManagedPortalModuleData() {

        return CONFIGURATION_DATA.getPortalModuleData();
    }

    /**
     * Sets the portal module data
     * @param portal_module_data Portal module data
     */
    public static synchronized void setManagedPortalModuleData(final PortalModuleData portal_module_data) {

        CONFIGURATION_DATA.setPortalModuleData(portal_module_data);
    }

    /**
     * Increases the modules cycle counter value
     */
    public static synchronized void increaseManagedModulesCycleCounterValue() {

        // Each increase is a single synchronized call, so two threads increasing at once cannot
        // overlap inside this class. No upper bound is checked here.
        CONFIGURATION_DATA.increaseModulesCycleCounterValue();
    }

    /**
     * Resets the modules cycle counter value
     */
    public static synchronized void resetManagedModulesCycleCounterValue() {

        CONFIGURATION_DATA.resetModulesCycleCounterValue();
    }

    /**
     * Increases the portal modules cycle counter value
     */
    public static synchronized void increaseManagedPortalModulesCycleCounterValue() {

        // The portal modules counter is kept separately from the modules counter. Increasing one
        // never changes the other.
        CONFIGURATION_DATA.increasePortalModulesCycleCounterValue();
    }

    /**
     * Resets the portal modules cycle counter value
     */
    public static synchronized void resetManagedPortalModulesCycleCounterValue() {

        CONFIGURATION_DATA.resetPortalModulesCycleCounterValue();
    }

    /**
     * Increases the max modules cycle counter value
     */
    public static synchronized void increaseManagedMaxModulesCycleCounterValue() {

        // Raising the maximum is a separate call from raising the counter, and neither call
        // touches the other value.
        CONFIGURATION_DATA.increaseMaxModulesCycleCounterValue();
    }

    /**
     * Reset value of the max cycle counter value
     */
    public static synchronized void resetManagedMaxModulesCycleCounterValue() {

        CONFIGURATION_DATA.resetMaxModulesCycleCounterValue();
    }

    /**
     * Increases the max portal modules cycle counter value
     */
    public static synchronized void increaseManagedMaxPortalModulesCycleCounterValue() {

        // The portal modules maximum is raised independently of its counter and of the modules
        // maximum.
        CONFIGURATION_DATA.increaseMaxPortalModulesCycleCounterValue();
    }

    /**
     * Resets the max portal modules cycle counter value
     */
    public static synchronized void resetManagedMaxPortalModulesCycleCounterValue() {

        CONFIGURATION_DATA.resetMaxPortalModulesCycleCounterValue();
    }

    /**
     * Returns whether the XML data file is set
     * @return True or False
     */
    public static boolean isValidManagedXMLDataFile() {

        // This only checks that a File reference is stored. It does not look at whether the file
        // exists on disk or can be read.
        return !(CONFIGURATION_DATA.getXMLDataFile() == null);
    }

    /**
     * Returns whether the XSD data file is set
     * @return Valid XSD data
     */
    public static boolean isValidManagedXSDDataFile() {

        // As with the XML file, only a non-null reference is required. The file itself is not
        // examined.
        return !(CONFIGURATION_DATA.getXSDDataFile() == null);
    }

    /**
     * Returns whether the XML data filename is set and not empty
     * @return Valid XML filename
     */
    public static boolean isValidManagedXMLDataFilename() {

        final String xml_data_filename = CONFIGURATION_DATA.getXMLDataFilename();

        // Null is tested before equals, so a missing filename returns false instead of throwing.
        // Only the exact empty string is rejected, and nothing is trimmed, so a filename of " "
        // counts as valid.
        return (!(xml_data_filename == null) && !(xml_data_filename.equals("")));
    }

    /**
     * Checks the validity of the given Portal context path
     * @return true or false of the portal context path
     */
    public static boolean isValidManagedPortalContextPath() {

        final String portal_context_path = CONFIGURATION_DATA.getPortalContextPath();

        // The portal context path follows the same rule as the filename check. Null or exactly ""
        // is invalid, and whitespace is not trimmed.
        return (!(portal_context_path == null) && !(portal_context_path.equals("")));
    }

    /**
     * Checks the validity of the module navigation context path
     * @return Valid module navigation context path
     */
    public static boolean isValidManagedModuleNavigationContextPath() {

        final String module_navigation_context_path = CONFIGURATION_DATA.getModuleNavigationContextPath();

        // The module navigation context path follows the same rule. Null or exactly "" is invalid,
        // and whitespace-only text passes.
        return (!(module_navigation_context_path == null) &&
                !(module_navigation_context_path.equals("")));
    }

    /**
     * Validity of the check for portal navigation context
     * @return Valid Portal navigation context path
     */
    public static boolean isValidManagedPortalNavigationContextPath() {

        final String portal_navigation_context_path = CONFIGURATION_DATA.getPortalNavigationContextPath();

        // The portal navigation context path follows the same rule. Null or exactly "" is invalid,
        // and whitespace-only text passes.
        return (!(portal_navigation_context_path == null) &&
                !(portal_navigation_context_path.equals("")));
    }

    /**
     * Returns whether the modules POST URI is set and not empty
     * @return Valid URI of the modules post
     */
    public static boolean isValidManagedModulesPostURI() {

        final URI modules_post_uri = CONFIGURATION_DATA.getModulesPostURI();

        // A URI counts as set only if it is non-null and its string form is not empty. For
        // example, new URI("") parses to an empty relative URI: it passes the null test but fails
        // the equals("") test, so this method returns false for it.
        return (!(modules_post_uri == null) && !(modules_post_uri.toString() == null) &&
                !(modules_post_uri.toString().equals("")));
    }

    /**
     * Returns whether the portal modules POST URI is set and not empty
     * @return Valid URI of the portal modules post
     */
    public static boolean isValidManagedPortalModulesPostURI() {

        final URI portal_modules_post_uri = CONFIGURATION_DATA.getPortalModulesPostURI();

        // This uses the same rule as the modules POST URI check. A null URI, or one whose string
        // form is exactly "", returns false.
        return (!(portal_modules_post_uri == null) && !(portal_modules_post_uri.toString() == null) &&
                !(portal_modules_post_uri.toString().equals("")));
    }

    /**
     * Returns whether the document builder is set
     * @return Valid document builder
     */
    public static boolean isValidManagedDocumentBuilder() {

        return !(CONFIGURATION_DATA.getDocumentBuilder() == null);
    }

    /**
     * Returns whether the module REST client is set
     * @return Valid Module Rest Client
     */
    public static boolean isValidManagedModuleRestClient() {

        return !(CONFIGURATION_DATA.getModuleRestClient() == null);
    }

    /**
     * Returns whether the validator is set
     * @return Valid validator
     */
    public static boolean isValidManagedValidator() {

        return !(CONFIGURATION_DATA.getValidator() == null);
    }

    /**
     * Returns whether the XML document is set
     * @return Valid XML document
     */
    public static boolean isValidManagedXMLDocument() {

        return !(CONFIGURATION_DATA.getXMLDocument() == null);
    }

    /**
     * Returns whether the module data is set and valid
     * @return validity of the module data
     */
    public static boolean isValidManagedModuleData() {

        final ModuleData module_data = CONFIGURATION_DATA.getModuleData();

        // The && stops on null, so isValidModuleData is only called on a stored instance. A
        // missing module data object simply returns false.
        return !(module_data == null) && module_data.isValidModuleData();
    }

    /**
     * Returns whether the portal module data is set and valid
     * @return Valid portal module data
     */
    public static boolean isValidManagedPortalModuleData() {

        final PortalModuleData portal_module_data = CONFIGURATION_DATA.getPortalModuleData();

        // Null is tested first here too, so isValidPortalModuleData is never called when no portal
        // module data is stored.
        return !(portal_module_data == null) && portal_module_data.isValidPortalModuleData();
    }

    /**
     * Resets all configuration data to its default values
     */
    public static synchronized void resetManagedConfigurationData() {

        // This method already holds the class lock when it calls the setters below. Those static
        // synchronized setters lock the same class object, and Java monitors are reentrant, so the
        // nested calls never block. No other synchronized method of this class can run between any
        // two of these steps, so a reset is never interleaved with another setter, increase or
        // clear.
        setManagedXMLDataFile(null);
        setManagedXSDDataFile(null);
        // The filename and the three context paths are reset to empty strings, not null. The
        // matching isValid checks reject both "" and null, so all four report false after a reset.
        setManagedXMLDataFilename("");
        setManagedPortalContextPath("");
        setManagedModuleNavigationContextPath("");
        setManagedPortalNavigationContextPath("");
        setManagedXMLDataTimestamp(0L);
        setManagedXSDDataTimestamp(0L);
        setManagedCancelTaskExecution(false);
        setManagedDeactivateConnectorTask(false);
        // Both task success flags start as true. The XML and XSD validity flags and the loaded
        // flag that follow start as false, so after a reset no XML or XSD data counts as valid or
        // loaded.
        setManagedSuccessfulModuleTask(true);
        setManagedSuccessfulPortalModuleTask(true);
        setManagedXMLDataValidity(false);
        setManagedXSDDataValidity(false);
        setManagedXMLDataLoaded(false);
        setManagedRegisterPortalModules(false);
        // The conflict defaults differ by kind. Existing modules, and portal modules with a module
        // source, are deleted on a POST conflict. Portal modules with a portal source are not.
        setManagedDeleteExistingModulesOnPostConflict(true);
        setManagedDeleteExistingPortalModulesWithModuleSourceOnPostConflict(true);
        setManagedDeleteExistingPortalModulesWithPortalSourceOnPostConflict(false);
        // Both kinds of response error logging and the side menu separators start switched on.
        setManagedLogModulesResponseErrors(true);
        setManagedLogPortalModulesResponseErrors(true);
        setManagedShowSideMenuSeparators(true);
        // With both POST URIs null, isValidManagedModulesPostURI and
        // isValidManagedPortalModulesPostURI return false until new URIs are set.
        setManagedModulesPostURI(null);
        setManagedPortalModulesPostURI(null);
        // Both registries are emptied through their synchronized wrappers, so no module or portal
        // module URI data registered before the reset survives it.
        clearManagedRegisteredModuleURIData();
        clearManagedRegisteredPortalModuleURIData();
        // These delay and timeout defaults carry no unit in this class. The initial delay is 15,
        // the random extra time is 10, the task delay is 60 and the termination timeout is 21.
        setManagedInitialTaskDelay(Consts.CONNECTOR_DEFAULT_INITIAL_TASK_DELAY);
        setManagedInitialTaskDelayRandomExtraTime(Consts.CONNECTOR_DEFAULT_INITIAL_TASK_DELAY_RANDOM_EXTRA_TIME);
        setManagedTaskDelay(Consts.CONNECTOR_DEFAULT_TASK_DELAY);
        setManagedTaskTerminationTimeout(Consts.CONNECTOR_DEFAULT_TASK_TERMINATION_TIMEOUT);
        // The four cycle counters are reset through ConfigurationData instead of being set to a
        // literal, so their starting values are whatever that class resets them to.
        resetManagedModulesCycleCounterValue();
        resetManagedPortalModulesCycleCounterValue();
        resetManagedMaxModulesCycleCounterValue();
        resetManagedMaxPortalModulesCycleCounterValue();
        // Unlike the other two maximums, the task delay maximum is set to its default here: 10.
        setManagedMaxTaskDelayCycleCounterValue(Consts.CONNECTOR_DEFAULT_MAX_TASK_DELAY_CYCLE_COUNTER_VALUE);
        // The builder, REST client, validator and XML document references are set to null. Their
        // isValid checks then return false until replacements are set.
        setManagedDocumentBuilder(null);
        setManagedModuleRestClient(null);
        setManagedValidator(null);
        setManagedXMLDocument(null);
        // With module data and portal module data null, both isValid checks return false without
        // calling into the data objects.
        setManagedModuleData(null);
        setManagedPortalModuleData(null);
    }
}
