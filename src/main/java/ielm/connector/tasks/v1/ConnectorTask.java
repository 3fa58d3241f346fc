package ielm.connector.tasks.v1;

import ielm.connector.Consts;
import ielm.connector.model.v1.config.manager.ConfigurationDataManager;
import ielm.connector.util.v1.ModuleConnectorXMLTool;
import ielm.connector.util.v1.RestTool;

import ielp.nav.api.model.v1.data.response.rest.DeleteResponse;
import ielp.nav.api.model.v1.data.response.rest.GetResponse;
import ielp.nav.api.model.v1.data.response.rest.PostResponse;
import ielp.nav.api.model.v1.data.response.rest.PutResponse;
import ielp.nav.api.model.v1.data.response.rest.status.DeleteStatusType;
import ielp.nav.api.model.v1.data.response.rest.status.GetStatusType;
import ielp.nav.api.model.v1.data.response.rest.status.PostStatusType;
import ielp.nav.api.model.v1.data.response.rest.status.PutStatusType;
import ielp.nav.api.model.v1.data.uri.module.ModuleURIData;
import ielp.nav.api.model.v1.data.uri.portalmodule.PortalModuleURIData;
import ielp.nav.api.model.v1.data.xml.ModuleNavigationXMLData;
import ielp.nav.api.model.v1.data.xml.module.ModuleData;
import ielp.nav.api.model.v1.data.xml.portalmodule.PortalModuleData;
import ielp.nav.api.model.v1.data.xml.portalmodule.source.SourceType;

import java.net.URI;
import java.util.Date;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.ws.rs.client.Client;
import javax.ws.rs.client.Entity;

import org.w3c.dom.Document;

/**
 *
 * iELM Connector Task
 *
 */
public class ConnectorTask implements Runnable{

	/**
	 * Logger
	 */
	private final static Logger SLOGGER = Logger.getLogger("ConnectorTask");

	/**
	 * Constructor
	 */
	public ConnectorTask() {

		// NOP
	}

	/**
	 * Performs run method
	 *
	 */
	@Override
	public void run() {

		// The cancel flag is read again before every step, so a cancel raised during one step
		// skips all later steps of this run. loadXMLData acts only when both validity flags are
		// true, so the validation steps must come first. Both registration handlers act only on
		// loaded data.
		if(ConfigurationDataManager.isManagedCancelTaskExecution() == false) {
			ModuleConnectorXMLTool.validateManagedXSDDataFile();
		}
		if(ConfigurationDataManager.isManagedCancelTaskExecution() == false) {
			ModuleConnectorXMLTool.validateManagedXMLDataFile();
		}
		if(ConfigurationDataManager.isManagedCancelTaskExecution() == false) {
			loadXMLData();
		}
		if(ConfigurationDataManager.isManagedCancelTaskExecution() == false) {
			// Modules and portal modules keep separate cycle counters, max values and last
			// results, so one side's outcome never changes the other side's schedule.
			handleModuleRegistration();
		}
		if(ConfigurationDataManager.isManagedCancelTaskExecution() == false) {
			handlePortalModuleRegistration();
		}
	}

	/**
	 * Registers module with Navigation RESTful service (or sends module alive check),
	 * if loaded module data exist and cycle counter has reached max counter value
	 */
	private void handleModuleRegistration() {

		// Get values
		boolean xml_data_loaded = ConfigurationDataManager.isManagedXMLDataLoaded();
		// The counter advances only while loaded, valid data exist. Until a load succeeds,
		// registration stays idle.
		boolean valid_module_data = ConfigurationDataManager.isValidManagedModuleData();

		boolean successful_execution = true;
		
		// Handle rest of method, if XML data exist
		if(xml_data_loaded == true && valid_module_data == true) {

			// Increase counter value
			ConfigurationDataManager.increaseManagedModulesCycleCounterValue();
			
			// Run task processing module registration, if counter value has reached max counter value
			if(ConfigurationDataManager.getManagedModulesCycleCounterValue() >= ConfigurationDataManager.getManagedMaxModulesCycleCounterValue()) {
				
				// Get values
				ModuleData module_data = ConfigurationDataManager.getManagedModuleData();
				
				// If the task is canceled after the counter reached its max, the counters and last
				// result are left as they are. The next uncanceled run then attempts again at once
				// instead of waiting a full interval.
				boolean registration_result = true;
				boolean update_result = true;
				
				// All three results start true, so the operation that is not run (registration or
				// update) counts as success in the combined result. Unregistering unused modules
				// runs first, and its failure fails the whole cycle even when registration or
				// update succeeds.
				boolean unregistration_result = true;
				
				// Process registration operation and unregistration operation (if task has not been canceled)
				if(ConfigurationDataManager.isManagedCancelTaskExecution() == false) {
					
					// Unregister unused modules
					unregistration_result = processUnregisterUnusedModules(module_data);
					
					// Get module data ID
					String module_id = module_data.getPackage();

					// Check, if module has already been registered
					boolean module_registered = ConfigurationDataManager.containsManagedRegisteredModuleURIData(module_id);
					
					// If module has not been registered, register module, otherwise send module alive check
					if(module_registered == false) {
						// This branch is reached when no URI data is held for the package, for
						// example on the first attempt or after an update dropped the entry.
						registration_result = processRegisterModule(module_data) && registration_result;
					}
					else {
						// Update module data
						update_result = processUpdateModule(module_data) && update_result;
					}
					
					// Set successful execution
					successful_execution = registration_result && update_result && unregistration_result;
					
					// Set counter and successful execution
					if(successful_execution == ConfigurationDataManager.isManagedSuccessfulModuleTask()) {
						// The max grows whenever this cycle's outcome equals the last one and
						// resets when it changes. For example, with last result true: success
						// again grows the max, failure resets it; with last result false: another
						// failure grows it, a success resets it. A steady state of either kind
						// therefore spaces attempts further apart, and any change of state brings
						// them closer again.
						ConfigurationDataManager.increaseManagedMaxModulesCycleCounterValue();
					}
					else {
						ConfigurationDataManager.resetManagedMaxModulesCycleCounterValue();
					}
					// The counter restarts after every attempt, successful or not; only the max
					// differs between outcomes.
					ConfigurationDataManager.resetManagedModulesCycleCounterValue();
					// This has to stay after the comparison above, which reads the previous
					// cycle's result; storing first would make the comparison always true.
					ConfigurationDataManager.setManagedSuccessfulModuleTask(successful_execution);
				}
			}
		}
	}

	/**
	 * Registers portal module with Navigation RESTful service (or sends portal module alive check),
	 * if portal modules are registered, loaded portal module data exist and cycle counter has reached max counter value
	 */
	private void handlePortalModuleRegistration() {
		
		// Get values
		boolean register_portal_modules = ConfigurationDataManager.isManagedRegisterPortalModules();
		// Portal registration also needs the register-portal-modules setting. With it off,
		// loadXMLData never loads portal data.
		boolean xml_data_loaded = ConfigurationDataManager.isManagedXMLDataLoaded();
		boolean valid_portal_module_data = ConfigurationDataManager.isValidManagedPortalModuleData();

		boolean successful_execution = true;
		
		// Handle rest of method, if XML data exist and portal modules are registered
		if(register_portal_modules == true && xml_data_loaded == true && valid_portal_module_data == true) {

			// Increase counter value
			ConfigurationDataManager.increaseManagedPortalModulesCycleCounterValue();
			
			// Run task processing portal module registration, if counter value has reached max counter value
			if(ConfigurationDataManager.getManagedPortalModulesCycleCounterValue() >= ConfigurationDataManager.getManagedMaxPortalModulesCycleCounterValue()) {
				
				// Get values
				PortalModuleData portal_module_data = ConfigurationDataManager.getManagedPortalModuleData();
				
				boolean registration_result = true;
				boolean update_result = true;
				
				boolean unregistration_result = true;
				
				// Process registration operation and unregistration operation (if task has not been canceled)
				if(ConfigurationDataManager.isManagedCancelTaskExecution() == false) {
					
					// Unregister unused portal modules
					unregistration_result = processUnregisterUnusedPortalModules(portal_module_data);
					
					// Get portal module data ID
					String portal_module_id = portal_module_data.getPackage();

					// Check, if portal module has already been registered
					boolean portal_module_registered = ConfigurationDataManager.containsManagedRegisteredPortalModuleURIData(portal_module_id);
					
					// If portal module has not been registered, register portal module, otherwise send portal module alive check
					if(portal_module_registered == false) {
						// Same rules as for modules: no held URI data means registration by POST.
						registration_result = processRegisterPortalModule(portal_module_data) && registration_result;
					}
					else {
						// Update portal module data
						update_result = processUpdatePortalModule(portal_module_data) && update_result;
					}
					
					// Set successful execution
					successful_execution = registration_result && update_result && unregistration_result;
					
					// Set counter and successful execution
					if(successful_execution == ConfigurationDataManager.isManagedSuccessfulPortalModuleTask()) {
						// Same back-off rule as for modules, using the portal module counters and
						// last result.
						ConfigurationDataManager.increaseManagedMaxPortalModulesCycleCounterValue();
					}
					else {
						ConfigurationDataManager.resetManagedMaxPortalModulesCycleCounterValue();
					}
					ConfigurationDataManager.resetManagedPortalModulesCycleCounterValue();
					// Stored only after the comparison above, which reads the previous result.
					ConfigurationDataManager.setManagedSuccessfulPortalModuleTask(successful_execution);
				}
			}
		}
	}
	
	/**
	 * Loads XML data from XML document
	 */
	private void loadXMLData() {
		
		// Get values
		Document xml_document = ConfigurationDataManager.getManagedXMLDocument();
		boolean register_portal_modules = ConfigurationDataManager.isManagedRegisterPortalModules();
		boolean xsd_data_validity = ConfigurationDataManager.isManagedXSDDataValidity();
		boolean xml_data_validity = ConfigurationDataManager.isManagedXMLDataValidity();
		// Loading happens only while the loaded flag is false; once set true, later runs skip this
		// method's work.
		boolean xml_data_loaded = ConfigurationDataManager.isManagedXMLDataLoaded();
		
		// Handle rest of method, if XML data does not exist and validity of both XSD data and XML data have already been checked
		if(xml_data_loaded == false && xsd_data_validity == true && xml_data_validity == true) {
			
			// With portal modules registered, both data sets are loaded, and the loaded flag is
			// true only if both are valid. One invalid set makes the whole load repeat on the next
			// run.
			if(register_portal_modules == true) {
				// Get values
				ModuleData module_data = ModuleConnectorXMLTool.loadModuleData(xml_document);
				PortalModuleData portal_module_data = ModuleConnectorXMLTool.loadPortalModuleData(xml_document);
				
				// Set data to configuration data manager
				ConfigurationDataManager.setManagedModuleData(module_data);
				ConfigurationDataManager.setManagedPortalModuleData(portal_module_data);

				// Set loaded state, cycle counter values and last execution result
				boolean valid_xml_data_loaded = ConfigurationDataManager.isValidManagedModuleData() && ConfigurationDataManager.isValidManagedPortalModuleData();
				ConfigurationDataManager.setManagedXMLDataLoaded(valid_xml_data_loaded);
				// A fresh load restarts the schedule. The counter and max are reset, and the last
				// result is true, so a first success grows the interval and a first failure resets
				// it.
				ConfigurationDataManager.resetManagedModulesCycleCounterValue();
				ConfigurationDataManager.resetManagedMaxModulesCycleCounterValue();
				ConfigurationDataManager.setManagedSuccessfulModuleTask(true);
				ConfigurationDataManager.resetManagedPortalModulesCycleCounterValue();
				ConfigurationDataManager.resetManagedMaxPortalModulesCycleCounterValue();
				ConfigurationDataManager.setManagedSuccessfulPortalModuleTask(true);
			}
			else {
				// Get values
				ModuleData module_data = ModuleConnectorXMLTool.loadModuleData(xml_document);
				
				// Set data to configuration data manager
				ConfigurationDataManager.setManagedModuleData(module_data);

				// Set loaded state, cycle counter values and last execution result
				boolean valid_xml_data_loaded = ConfigurationDataManager.isValidManagedModuleData();
				// Only module data are checked here; portal data are neither loaded nor required.
				ConfigurationDataManager.setManagedXMLDataLoaded(valid_xml_data_loaded);
				ConfigurationDataManager.resetManagedModulesCycleCounterValue();
				ConfigurationDataManager.resetManagedMaxModulesCycleCounterValue();
				ConfigurationDataManager.setManagedSuccessfulModuleTask(true);
			}
		}
	}
	 
	/**
	 * Processes module registration
	 * 
	 * @param module_data module data
	 * 
	 * @return true if module has been registered successfully, otherwise false
	 */
	private boolean processRegisterModule(
			ModuleData module_data) {
		
		// Get values from configuration data manager
		Client module_rest_client = ConfigurationDataManager.isValidManagedModuleRestClient() ? ConfigurationDataManager.getManagedModuleRestClient() : null;
		// The URI is null when not valid. It is not checked here and is passed on to the request
		// as is.
		URI modules_post_uri = ConfigurationDataManager.isValidManagedModulesPostURI() ? ConfigurationDataManager.getManagedModulesPostURI() : null;
		boolean delete_existing_modules_on_post_conflict = ConfigurationDataManager.isManagedDeleteExistingModulesOnPostConflict();
		boolean log_modules_response_errors = ConfigurationDataManager.isManagedLogModulesResponseErrors();
		
		// Check parameters (returns false, if module data is not valid data)
		if(module_data == null || !module_data.isValidModuleData()) {
			// This is logged at INFO and SEVERE regardless of the response-error logging setting.
			String log_text_parameters =
				"module_data=" + module_data
				+ ", module_rest_client=" + module_rest_client
				+ ", modules_post_uri=" + (modules_post_uri != null ? modules_post_uri.toString() : modules_post_uri)
				+ ", delete_existing_modules_on_post_conflict=" + delete_existing_modules_on_post_conflict
				+ ", log_modules_response_errors=" + log_modules_response_errors;
			String log_text =
				"Error: Invalid module data!";
			SLOGGER.log(Level.INFO, "(iELM-Navigation Connector) called: " + log_text_parameters);
			SLOGGER.log(Level.SEVERE, "(iELM-Navigation Connector) called: " + log_text);
			return false;
		}

		// Return false, if managed module rest client is null
		if(module_rest_client == null) {
			String log_text_parameters =
				"module_data=" + module_data
				+ ", module_rest_client=" + module_rest_client
				+ ", modules_post_uri=" + (modules_post_uri != null ? modules_post_uri.toString() : modules_post_uri)
				+ ", delete_existing_modules_on_post_conflict=" + delete_existing_modules_on_post_conflict
				+ ", log_modules_response_errors=" + log_modules_response_errors;
			String log_text =
				"Error: Invalid managed module Rest Client (null)!";
			SLOGGER.log(Level.INFO, "(iELM-Navigation Connector) called: " + log_text_parameters);
			SLOGGER.log(Level.SEVERE, "(iELM-Navigation Connector) called: " + log_text);
			return false;
		}

		// Set result value
		boolean result = false;
		
		// Process operation (if task has not been canceled)
		if(ConfigurationDataManager.isManagedCancelTaskExecution() == false) {
	
			// Get module data ID
			String module_id = module_data.getPackage();
			
			// Set last registered date and last alive check date
			Date module_date = new Date();
			// Both dates get the same instant before the entity is built, so the POST body carries
			// them.
			module_data.setRegisteredDate(module_date);
			module_data.setLastAliveCheckDate(module_date);
			
			Entity<ModuleNavigationXMLData> entity = null;

			// If building the entity fails, the error is logged and entity stays null, so no
			// request is sent and the result is false.
			try {
				// Create entity
				entity = Entity.entity(
						new ModuleNavigationXMLData(module_data),
						Consts.XML_MIME_TYPE_IELM_NAVIGATION);
			}
			catch(IllegalArgumentException e) {
				String log_text_parameters =
					"module_data=" + module_data
					+ ", module_rest_client=" + module_rest_client
					+ ", modules_post_uri=" + (modules_post_uri != null ? modules_post_uri.toString() : modules_post_uri)
					+ ", delete_existing_modules_on_post_conflict=" + delete_existing_modules_on_post_conflict
					+ ", log_modules_response_errors=" + log_modules_response_errors
					+ ", module_id=" + module_id;
				String log_text =
					"Error: " + e.getClass().getName() + " [" + e.getMessage() + "] occurred creating entity!";
				SLOGGER.log(Level.INFO, "(iELM-Navigation Connector) called: " + log_text_parameters);
				SLOGGER.log(Level.SEVERE, "(iELM-Navigation Connector) called: " + log_text);
			}
			catch(Exception e) {
				String log_text_parameters =
					"module_data=" + module_data
					+ ", module_rest_client=" + module_rest_client
					+ ", modules_post_uri=" + (modules_post_uri != null ? modules_post_uri.toString() : modules_post_uri)
					+ ", delete_existing_modules_on_post_conflict=" + delete_existing_modules_on_post_conflict
					+ ", log_modules_response_errors=" + log_modules_response_errors
					+ ", module_id=" + module_id;
				String log_text =
					"Exception: " + e.getClass().getName() + " [" + e.getMessage() + "] occurred creating entity!";
				SLOGGER.log(Level.INFO, "(iELM-Navigation Connector) called: " + log_text_parameters);
				SLOGGER.log(Level.SEVERE, "(iELM-Navigation Connector) called: " + log_text);
			}
			
			if(entity != null) {
				postModule:
				{
					// Send POST request
					PostResponse post_response =
							RestTool.sendPostRequestToURI(
									module_rest_client,
									modules_post_uri,
									entity,
									Consts.REST_INFO_MODULE_REGISTRATION,
									true,
									log_modules_response_errors);
					
					// Handle result
					if(post_response == null) {
						// With no response nothing is stored and the result stays false.
						break postModule;
					}
					else if(post_response.getPostStatus() == PostStatusType.CREATED) {
						// Set managed module URI data
						ConfigurationDataManager.setManagedRegisteredModuleURIData(new ModuleURIData(module_id, post_response.getLocationHeader()));
						
						result = true;
						break postModule;
					}
					else if(post_response.getPostStatus() == PostStatusType.CONFLICT &&
							delete_existing_modules_on_post_conflict == true) {
						// Send DELETE request
						DeleteResponse delete_response =
								RestTool.sendDeleteRequestToURI(
										module_rest_client,
										post_response.getLocationHeader(),
										Consts.REST_INFO_DELETE_EXISTING_MODULE,
										true,
										log_modules_response_errors);
						
						// Handle result
						if(delete_response == null) {
							// The resource deleted is the one named by the conflict response's
							// Location header. Only a NO_CONTENT delete leads to the single
							// repeated POST. Without the delete setting, a CONFLICT simply returns
							// false and waits for the next attempt.
							break postModule;
						}
						else if(delete_response.getDeleteStatus() == DeleteStatusType.NO_CONTENT) {
							// Send POST request again
							PostResponse new_post_response =
									RestTool.sendPostRequestToURI(
											module_rest_client,
											modules_post_uri,
											entity,
											Consts.REST_INFO_MODULE_REGISTRATION,
											true,
											log_modules_response_errors);
							
							// Handle result
							if(new_post_response == null) {
								// The repeated POST reuses the same entity and dates. A second
								// conflict or any other status is not retried within this call.
								break postModule;
							}
							else if(new_post_response.getPostStatus() == PostStatusType.CREATED) {
								// Set managed module URI data
								ConfigurationDataManager.setManagedRegisteredModuleURIData(new ModuleURIData(module_id, new_post_response.getLocationHeader()));
								
								result = true;
								break postModule;
							}
						}
					}
				}
			}
		}
		
		// Return result value
		return result;
	}

	/**
	 * Processes portal module registration
	 * 
	 * @param portal_module_data portal module data
	 * 
	 * @return true if portal module has been registered successfully, otherwise false
	 */
	private boolean processRegisterPortalModule(
			PortalModuleData portal_module_data) {
		
		// Get values from configuration data manager
		Client module_rest_client = ConfigurationDataManager.isValidManagedModuleRestClient() ? ConfigurationDataManager.getManagedModuleRestClient() : null;
		URI portal_modules_post_uri = ConfigurationDataManager.isValidManagedPortalModulesPostURI() ? ConfigurationDataManager.getManagedPortalModulesPostURI() : null;
		// Whether an existing portal module may be deleted on conflict depends on its source;
		// MODULE and PORTAL each have their own setting.
		boolean delete_existing_portal_modules_with_module_source_on_post_conflict = ConfigurationDataManager.isManagedDeleteExistingPortalModulesWithModuleSourceOnPostConflict();
		boolean delete_existing_portal_modules_with_portal_source_on_post_conflict = ConfigurationDataManager.isManagedDeleteExistingPortalModulesWithPortalSourceOnPostConflict();
		boolean log_portal_modules_response_errors = ConfigurationDataManager.isManagedLogPortalModulesResponseErrors();
		
		// Check parameters (returns false, if portal module data is not valid data)
		if(portal_module_data == null || !portal_module_data.isValidPortalModuleData()) {
			String log_text_parameters =
				"portal_module_data=" + portal_module_data
				+ ", module_rest_client=" + module_rest_client
				+ ", portal_modules_post_uri=" + (portal_modules_post_uri != null ? portal_modules_post_uri.toString() : portal_modules_post_uri)
				+ ", delete_existing_portal_modules_with_module_source_on_post_conflict=" + delete_existing_portal_modules_with_module_source_on_post_conflict
				+ ", delete_existing_portal_modules_with_portal_source_on_post_conflict=" + delete_existing_portal_modules_with_portal_source_on_post_conflict
				+ ", log_portal_modules_response_errors=" + log_portal_modules_response_errors;
			String log_text =
				"Error: Invalid portal module data!";
			SLOGGER.log(Level.INFO, "(iELM-Navigation Connector) called: " + log_text_parameters);
			SLOGGER.log(Level.SEVERE, "(iELM-Navigation Connector) called: " + log_text);
			return false;
		}

		// Return false, if managed module rest client is null
		if(module_rest_client == null) {
			String log_text_parameters =
				"portal_module_data=" + portal_module_data
				+ ", module_rest_client=" + module_rest_client
				+ ", portal_modules_post_uri=" + (portal_modules_post_uri != null ? portal_modules_post_uri.toString() : portal_modules_post_uri)
				+ ", delete_existing_portal_modules_with_module_source_on_post_conflict=" + delete_existing_portal_modules_with_module_source_on_post_conflict
				+ ", delete_existing_portal_modules_with_portal_source_on_post_conflict=" + delete_existing_portal_modules_with_portal_source_on_post_conflict
				+ ", log_portal_modules_response_errors=" + log_portal_modules_response_errors;
			String log_text =
				"Error: Invalid managed module Rest Client (null)!";
			SLOGGER.log(Level.INFO, "(iELM-Navigation Connector) called: " + log_text_parameters);
			SLOGGER.log(Level.SEVERE, "(iELM-Navigation Connector) called: " + log_text);
			return false;
		}

		// Set result value
		boolean result = false;

		// Process operation (if task has not been canceled)
		if(ConfigurationDataManager.isManagedCancelTaskExecution() == false) {

			// Get portal module data ID
			String portal_module_id = portal_module_data.getPackage();
			
			// Get portal module data sort number
			int portal_module_sort_number = portal_module_data.getSortNumber();
			
			// Set last registered date and last alive check date
			Date portal_module_date = new Date();
			// Both dates are set before the entity is built, so the POST body and any repeated
			// POST carry them.
			portal_module_data.setRegisteredDate(portal_module_date);
			portal_module_data.setLastAliveCheckDate(portal_module_date);
			
			Entity<ModuleNavigationXMLData> entity = null;
 
			try {
				// Create entity
				entity = Entity.entity(
						new ModuleNavigationXMLData(portal_module_data),
						Consts.XML_MIME_TYPE_IELM_NAVIGATION);
			}
			catch(IllegalArgumentException e) {
				String log_text_parameters =
					"portal_module_data=" + portal_module_data
					+ ", module_rest_client=" + module_rest_client
					+ ", portal_modules_post_uri=" + (portal_modules_post_uri != null ? portal_modules_post_uri.toString() : portal_modules_post_uri)
					+ ", delete_existing_portal_modules_with_module_source_on_post_conflict=" + delete_existing_portal_modules_with_module_source_on_post_conflict
					+ ", delete_existing_portal_modules_with_portal_source_on_post_conflict=" + delete_existing_portal_modules_with_portal_source_on_post_conflict
					+ ", log_portal_modules_response_errors=" + log_portal_modules_response_errors
					+ ", portal_module_id=" + portal_module_id;
				String log_text =
					"Error: " + e.getClass().getName() + " [" + e.getMessage() + "] occurred creating entity!";
				SLOGGER.log(Level.INFO, "(iELM-Navigation Connector) called: " + log_text_parameters);
				SLOGGER.log(Level.SEVERE, "(iELM-Navigation Connector) called: " + log_text);
			}
			catch(Exception e) {
				String log_text_parameters =
					"portal_module_data=" + portal_module_data
					+ ", module_rest_client=" + module_rest_client
					+ ", portal_modules_post_uri=" + (portal_modules_post_uri != null ? portal_modules_post_uri.toString() : portal_modules_post_uri)
					+ ", delete_existing_portal_modules_with_module_source_on_post_conflict=" + delete_existing_portal_modules_with_module_source_on_post_conflict
					+ ", delete_existing_portal_modules_with_portal_source_on_post_conflict=" + delete_existing_portal_modules_with_portal_source_on_post_conflict
					+ ", log_portal_modules_response_errors=" + log_portal_modules_response_errors
					+ ", portal_module_id=" + portal_module_id;
				String log_text =
					"Exception: " + e.getClass().getName() + " [" + e.getMessage() + "] occurred creating entity!";
				SLOGGER.log(Level.INFO, "(iELM-Navigation Connector) called: " + log_text_parameters);
				SLOGGER.log(Level.SEVERE, "(iELM-Navigation Connector) called: " + log_text);
			}
			
			if(entity != null) {
				postPortalModule:
				{
					// Send POST request
					PostResponse post_response =
							RestTool.sendPostRequestToURI(
									module_rest_client,
									portal_modules_post_uri,
									entity,
									Consts.REST_INFO_PORTAL_MODULE_REGISTRATION,
									true,
									log_portal_modules_response_errors);
					
					// Handle result
					if(post_response == null) {
						break postPortalModule;
					}
					else if(post_response.getPostStatus() == PostStatusType.CREATED) {
						// Set managed portal module URI data
						URI portal_module_uri = post_response.getLocationHeader();
						// The sort number is stored with the package and the Location, so the held
						// registration keeps the sort number that was sent.
						ConfigurationDataManager.setManagedRegisteredPortalModuleURIData(new PortalModuleURIData(portal_module_id, portal_module_sort_number, portal_module_uri));
						
						result = true;
						break postPortalModule;
					}
					else if(post_response.getPostStatus() == PostStatusType.CONFLICT) {
						// Send GET request (returns portal module source if ok)
						GetResponse get_response =
								RestTool.sendGetRequestToURI(
										module_rest_client,
										post_response.getLocationHeader(),
										Consts.REST_GET_INFO_PORTAL_MODULE_DATA,
										false,
										log_portal_modules_response_errors);
						
						// Handle result
						if(get_response == null) {
							// On CONFLICT the existing resource is read first so that its source
							// decides whether deleting it is allowed. A missing or non-OK GET ends
							// the call with result false.
							break postPortalModule;
						}
						else if(get_response.getGetStatus() == GetStatusType.OK) {
							// Get portal module source
							ModuleNavigationXMLData module_navigation_xml_data = get_response.getModuleNavigationXMLData();
							// Without a response body or portal module data nothing is deleted,
							// and the result stays false.
							if(module_navigation_xml_data != null && module_navigation_xml_data.getPortalModuleData() != null) {
								// Deleting the existing resource is allowed only when its source
								// is MODULE or PORTAL and the matching setting is on. Any other
								// combination, including any other source value, ends in the
								// warning branch with result false.
								if((module_navigation_xml_data.getPortalModuleData().getSource() == SourceType.MODULE &&
										delete_existing_portal_modules_with_module_source_on_post_conflict == true) ||
										(module_navigation_xml_data.getPortalModuleData().getSource() == SourceType.PORTAL &&
										delete_existing_portal_modules_with_portal_source_on_post_conflict == true)) {
							
									// Send DELETE request
									DeleteResponse delete_response =
											RestTool.sendDeleteRequestToURI(
													module_rest_client,
													post_response.getLocationHeader(),
													Consts.REST_INFO_DELETE_EXISTING_PORTAL_MODULE,
													true,
													log_portal_modules_response_errors);
									
									// Handle result
									if(delete_response == null) {
										break postPortalModule;
									}
									else if(delete_response.getDeleteStatus() == DeleteStatusType.NO_CONTENT) {
										// Send POST request again
										PostResponse new_post_response =
												RestTool.sendPostRequestToURI(
														module_rest_client,
														portal_modules_post_uri,
														entity,
														Consts.REST_INFO_PORTAL_MODULE_REGISTRATION,
														true,
														log_portal_modules_response_errors);
										
										// Handle result
										if(new_post_response == null) {
											// As for modules, a failed repeated POST is not
											// retried within this call.
											break postPortalModule;
										}
										else if(new_post_response.getPostStatus() == PostStatusType.CREATED) {
											// Set managed portal module URI data
											ConfigurationDataManager.setManagedRegisteredPortalModuleURIData(new PortalModuleURIData(portal_module_id, portal_module_sort_number, new_post_response.getLocationHeader()));
											
											result = true;
											break postPortalModule;
										}
									}
								}
								else {
									// The warning is written only with response-error logging on;
									// the result is false either way.
									if(log_portal_modules_response_errors == true) {
										String log_text =
											"Warning: Existing portal module could not be deleted due to program settings!"
											+ " (source=" + module_navigation_xml_data.getPortalModuleData().getSource()
											+ ", delete_existing_portal_modules_with_module_source_on_post_conflict=" + delete_existing_portal_modules_with_module_source_on_post_conflict
											+ ", delete_existing_portal_modules_with_portal_source_on_post_conflict=" + delete_existing_portal_modules_with_portal_source_on_post_conflict
											+ ")";
										SLOGGER.log(Level.WARNING, "(iELM-Navigation Connector) called: " + log_text);
									}
								}
							}
						}
					}
				}
			}
		}
		
		// Return result value
		return result;
	}
	
	/**
	 * Processes unused module unregistrations
	 * 
	 * @param module_data module data
	 * 
	 * @return true if unused modules have been unregistered successfully, otherwise false
	 */
	private boolean processUnregisterUnusedModules(
			ModuleData module_data) {
		
		// Get values from configuration data manager
		Client module_rest_client = ConfigurationDataManager.isValidManagedModuleRestClient() ? ConfigurationDataManager.getManagedModuleRestClient() : null;
		boolean log_modules_response_errors = ConfigurationDataManager.isManagedLogModulesResponseErrors();
		
		// Check parameters
		if(module_data == null || !module_data.isValidModuleData()) {
			String log_text_parameters =
				"module_data=" + module_data
				+ ", module_rest_client=" + module_rest_client
				+ ", log_modules_response_errors=" + log_modules_response_errors;
			String log_text =
				"Error: Invalid module data!";
			SLOGGER.log(Level.INFO, "(iELM-Navigation Connector) called: " + log_text_parameters);
			SLOGGER.log(Level.SEVERE, "(iELM-Navigation Connector) called: " + log_text);
			return false;
		}

		// Return false, if managed module rest client is null
		if(module_rest_client == null) {
			String log_text_parameters =
				"module_data=" + module_data
				+ ", module_rest_client=" + module_rest_client
				+ ", log_modules_response_errors=" + log_modules_response_errors;
			String log_text =
				"Error: Invalid managed module Rest Client (null)!";
			SLOGGER.log(Level.INFO, "(iELM-Navigation Connector) called: " + log_text_parameters);
			SLOGGER.log(Level.SEVERE, "(iELM-Navigation Connector) called: " + log_text);
			return false;
		}

		// Set result value (must be true by default for true calculation below)
		boolean result = true;

		// Process operation for each unused registered module URI data (if task has not been canceled)
		for(ModuleURIData unused_registered_module_uri_data : ConfigurationDataManager.getManagedUnusedRegisteredModuleURIData(module_data)) {
			// A cancel stops the loop. Entries not reached stay registered locally and do not
			// change the result. An empty list returns true.
			if(ConfigurationDataManager.isManagedCancelTaskExecution() == true) {
				break;
			}
			
			// Get unused registered module ID
			String unused_registered_module_id = unused_registered_module_uri_data.getID();
			
			// Get unused registered module URI
			URI unused_registered_module_uri = unused_registered_module_uri_data.getURI();
			
			// Set result value (must be true by default for true calculation below)
			boolean unregistered = true;
			
			// Send DELETE request
			DeleteResponse delete_response =
					RestTool.sendDeleteRequestToURI(
							module_rest_client,
							unused_registered_module_uri,
							Consts.REST_INFO_UNUSED_MODULE_UNREGISTRATION,
							true,
							log_modules_response_errors);
			
			// Handle result
			if(delete_response != null && (
					delete_response.getDeleteStatus() == DeleteStatusType.FORBIDDEN ||
					delete_response.getDeleteStatus() == DeleteStatusType.NO_CONTENT ||
					delete_response.getDeleteStatus() == DeleteStatusType.NOT_FOUND)) {
				
				// Remove unused registered module URI data from configuration data manager
				ConfigurationDataManager.removeManagedRegisteredModuleURIData(unused_registered_module_id);
			}
			else {
				// FORBIDDEN and NOT_FOUND count as done, like NO_CONTENT, so the local entry is
				// dropped even when the server deleted nothing. Any other status, or no response,
				// keeps the entry for the next cycle and fails the whole unregistration.
				unregistered = false;
			}
			
			// Calculate result value
			result = unregistered && result;
		}
		
		// Return result value
		return result;
	}
	
	/**
	 * Processes unused portal module unregistrations
	 * 
	 * @param portal_module_data portal module data
	 * 
	 * @return true if unused portal modules have been unregistered successfully, otherwise false
	 */
	private boolean processUnregisterUnusedPortalModules(
			PortalModuleData portal_module_data) {
		
		// Get values from configuration data manager
		Client module_rest_client = ConfigurationDataManager.isValidManagedModuleRestClient() ? ConfigurationDataManager.getManagedModuleRestClient() : null;
		boolean log_portal_modules_response_errors = ConfigurationDataManager.isManagedLogPortalModulesResponseErrors();
		
		// Check parameters
		if(portal_module_data == null || !portal_module_data.isValidPortalModuleData()) {
			String log_text_parameters =
				"portal_module_data=" + portal_module_data
				+ ", module_rest_client=" + module_rest_client
				+ ", log_portal_modules_response_errors=" + log_portal_modules_response_errors;
			String log_text =
				"Error: Invalid portal module data!";
			SLOGGER.log(Level.INFO, "(iELM-Navigation Connector) called: " + log_text_parameters);
			SLOGGER.log(Level.SEVERE, "(iELM-Navigation Connector) called: " + log_text);
			return false;
		}

		// Return false, if managed module rest client is null
		if(module_rest_client == null) {
			String log_text_parameters =
				"portal_module_data=" + portal_module_data
				+ ", module_rest_client=" + module_rest_client
				+ ", log_portal_modules_response_errors=" + log_portal_modules_response_errors;
			String log_text =
				"Error: Invalid managed module Rest Client (null)!";
			SLOGGER.log(Level.INFO, "(iELM-Navigation Connector) called: " + log_text_parameters);
			SLOGGER.log(Level.SEVERE, "(iELM-Navigation Connector) called: " + log_text);
			return false;
		}

		// Set result value (must be true by default for true calculation below)
		boolean result = true;

		// Process operation for each unused registered portal module URI data (if task has not been canceled)
		for(PortalModuleURIData unused_registered_portal_module_uri_data : ConfigurationDataManager.getManagedUnusedRegisteredPortalModuleURIData(portal_module_data)) {
			// A cancel stops the loop; entries not reached stay registered locally. An empty list
			// returns true.
			if(ConfigurationDataManager.isManagedCancelTaskExecution() == true) {
				break;
			}
			
			// Get unused registered portal module ID
			String unused_registered_portal_module_id = unused_registered_portal_module_uri_data.getID();
			
			// Get unused registered portal module URI
			URI unused_registered_portal_module_uri = unused_registered_portal_module_uri_data.getURI();
			
			// Set result value (must be true by default for true calculation below)
			boolean unregistered = true;
			
			// Send DELETE request
			DeleteResponse delete_response =
					RestTool.sendDeleteRequestToURI(
							module_rest_client,
							unused_registered_portal_module_uri,
							Consts.REST_INFO_UNUSED_PORTAL_MODULE_UNREGISTRATION,
							true,
							log_portal_modules_response_errors);
			
			// Handle result
			if(delete_response != null && (
					delete_response.getDeleteStatus() == DeleteStatusType.FORBIDDEN ||
					delete_response.getDeleteStatus() == DeleteStatusType.NO_CONTENT ||
					delete_response.getDeleteStatus() == DeleteStatusType.NOT_FOUND)) {
				
				// Remove unused registered portal module URI data from configuration data manager
				ConfigurationDataManager.removeManagedRegisteredPortalModuleURIData(unused_registered_portal_module_id);
			}
			else {
				// A status other than FORBIDDEN, NO_CONTENT or NOT_FOUND, or no response, keeps
				// the local entry for the next cycle and fails the result.
				unregistered = false;
			}
			
			// Calculate result value
			result = unregistered && result;
		}
		
		// Return result value
		return result;
	}
	
	/**
	 * Processes module update
	 *
	 * @param module_data module data
	 *
	 * @return true if module has been updated successfully, otherwise false
	 */
	private boolean processUpdateModule(
			ModuleData module_data) {
		
		// Get values from configuration data manager
		Client module_rest_client = ConfigurationDataManager.isValidManagedModuleRestClient() ? ConfigurationDataManager.getManagedModuleRestClient() : null;
		boolean log_modules_response_errors = ConfigurationDataManager.isManagedLogModulesResponseErrors();
		
		// Check parameters (returns false, if module data is not valid data)
		if(module_data == null || !module_data.isValidModuleData()) {
			String log_text_parameters =
				"module_data=" + module_data
				+ ", module_rest_client=" + module_rest_client
				+ ", log_modules_response_errors=" + log_modules_response_errors;
			String log_text =
				"Error: Invalid module data!";
			SLOGGER.log(Level.INFO, "(iELM-Navigation Connector) called: " + log_text_parameters);
			SLOGGER.log(Level.SEVERE, "(iELM-Navigation Connector) called: " + log_text);
			return false;
		}

		// Return false, if managed module rest client is null
		if(module_rest_client == null) {
			String log_text_parameters =
				"module_data=" + module_data
				+ ", module_rest_client=" + module_rest_client
				+ ", log_modules_response_errors=" + log_modules_response_errors;
			String log_text =
				"Error: Invalid managed module Rest Client (null)!";
			SLOGGER.log(Level.INFO, "(iELM-Navigation Connector) called: " + log_text_parameters);
			SLOGGER.log(Level.SEVERE, "(iELM-Navigation Connector) called: " + log_text);
			return false;
		}

		// Set result value
		boolean result = false;
		
		// Process operation (if task has not been canceled)
		if(ConfigurationDataManager.isManagedCancelTaskExecution() == false) {
	
			// Get module data ID
			String module_id = module_data.getPackage();
			
			// Get managed module URI data
			ModuleURIData registered_module_uri_data = ConfigurationDataManager.getManagedRegisteredModuleURIData(module_id);
			// The caller invokes this only when containsManagedRegisteredModuleURIData is true for
			// this package, so the lookup is expected to find an entry. Its result is dereferenced
			// without a null check.
			URI registered_module_uri = registered_module_uri_data.getURI();
			
			// Set last alive check date
			Date module_date = new Date();
			// Only the alive-check date changes here; the registered date is left as it is.
			module_data.setLastAliveCheckDate(module_date);
			
			Entity<ModuleNavigationXMLData> entity = null;
			
			try {
				// Create entity
				entity = Entity.entity(
						new ModuleNavigationXMLData(module_data),
						Consts.XML_MIME_TYPE_IELM_NAVIGATION);
			}
			catch(IllegalArgumentException e) {
				String log_text_parameters =
					"module_rest_client=" + module_rest_client
					+ ", log_modules_response_errors=" + log_modules_response_errors
					+ ", module_id=" + module_id
					+ ", registered_module_uri=" + (registered_module_uri != null ? registered_module_uri.toString() : registered_module_uri);
				String log_text =
					"Error: " + e.getClass().getName() + " [" + e.getMessage() + "] occurred creating entity!";
				SLOGGER.log(Level.INFO, "(iELM-Navigation Connector) called: " + log_text_parameters);
				SLOGGER.log(Level.SEVERE, "(iELM-Navigation Connector) called: " + log_text);
			}
			catch(Exception e) {
				String log_text_parameters =
					"module_rest_client=" + module_rest_client
					+ ", log_modules_response_errors=" + log_modules_response_errors
					+ ", module_id=" + module_id
					+ ", registered_module_uri=" + (registered_module_uri != null ? registered_module_uri.toString() : registered_module_uri);
				String log_text =
					"Exception: " + e.getClass().getName() + " [" + e.getMessage() + "] occurred creating entity!";
				SLOGGER.log(Level.INFO, "(iELM-Navigation Connector) called: " + log_text_parameters);
				SLOGGER.log(Level.SEVERE, "(iELM-Navigation Connector) called: " + log_text);
			}
			
			if(entity != null) {
				putModule:
				{
					// Send PUT request
					PutResponse put_response =
							RestTool.sendPutRequestToURI(
									module_rest_client,
									registered_module_uri,
									entity,
									Consts.REST_INFO_MODULE_ALIVE_CHECK,
									false,
									log_modules_response_errors);
					
					// Handle result
					if(put_response == null) {
						// Remove link information, if no response has been received
						ConfigurationDataManager.removeManagedRegisteredModuleURIData(module_id);
						
						// Dropping the entry makes containsManagedRegisteredModuleURIData false on
						// the next attempt, so that attempt takes the POST registration path.
						break putModule;
					}
					else if(put_response.getPutStatus() == PutStatusType.CREATED) {
						// Set managed module URI data
						URI registered_module_new_uri = put_response.getLocationHeader();
						// On CREATED the Location header of the PUT response replaces the stored
						// URI, so later alive checks go to the new resource.
						ConfigurationDataManager.setManagedRegisteredModuleURIData(new ModuleURIData(module_id, registered_module_new_uri));
						
						result = true;
						break putModule;
					}
					else if(put_response.getPutStatus() == PutStatusType.NO_CONTENT) {
						// Set result value
						result = true;
						
						break putModule;
					}
					else if(put_response.getPutStatus() == PutStatusType.OTHER) {
						// Remove managed registered module URI data from configuration data manager
						ConfigurationDataManager.removeManagedRegisteredModuleURIData(module_id);
						
						// OTHER is handled like no response: the entry is dropped and the result
						// is false. A status not listed here keeps the entry and also returns
						// false.
						break putModule;
					}
				}
			}
		}
		
		// Return result value
		return result;
	}
	
	/**
	 * Processes portal module update
	 * 
	 * @param portal_module_data portal module data
	 * 
	 * @return true if portal module has been updated successfully, otherwise false
	 */
	private boolean processUpdatePortalModule(
			PortalModuleData portal_module_data) {
		
		// Get values from configuration data manager
		Client module_rest_client = ConfigurationDataManager.isValidManagedModuleRestClient() ? ConfigurationDataManager.getManagedModuleRestClient() : null;
		boolean log_portal_modules_response_errors = ConfigurationDataManager.isManagedLogPortalModulesResponseErrors();
		
		// Check parameters (returns false, if portal module data is not valid data)
		if(portal_module_data == null || !portal_module_data.isValidPortalModuleData()) {
			String log_text_parameters =
				"portal_module_data=" + portal_module_data
				+ ", module_rest_client=" + module_rest_client
				+ ", log_portal_modules_response_errors=" + log_portal_modules_response_errors;
			String log_text =
				"Error: Invalid portal module data!";
			SLOGGER.log(Level.INFO, "(iELM-Navigation Connector) called: " + log_text_parameters);
			SLOGGER.log(Level.SEVERE, "(iELM-Navigation Connector) called: " + log_text);
			return false;
		}

		// Return false, if managed module rest client is null
		if(module_rest_client == null) {
			String log_text_parameters =
				"portal_module_data=" + portal_module_data
				+ ", module_rest_client=" + module_rest_client
				+ ", log_portal_modules_response_errors=" + log_portal_modules_response_errors;
			String log_text =
				"Error: Invalid managed module Rest Client (null)!";
			SLOGGER.log(Level.INFO, "(iELM-Navigation Connector) called: " + log_text_parameters);
			SLOGGER.log(Level.SEVERE, "(iELM-Navigation Connector) called: " + log_text);
			return false;
		}

		// Set result value
		boolean result = false;
		
		// Process operation (if task has not been canceled)
		if(ConfigurationDataManager.isManagedCancelTaskExecution() == false) {

			// Get portal module data ID
			String portal_module_id = portal_module_data.getPackage();
			
			// Get portal module data sort number
			int portal_module_sort_number = portal_module_data.getSortNumber();
			
			// Get managed portal module URI data
			PortalModuleURIData registered_portal_module_uri_data = ConfigurationDataManager.getManagedRegisteredPortalModuleURIData(portal_module_id);
			// As with modules, the caller invokes this only when URI data is held for this
			// package, and the lookup result is dereferenced without a null check.
			URI registered_portal_module_uri = registered_portal_module_uri_data.getURI();
			
			// Set last alive check date
			Date portal_module_date = new Date();
			// Only the alive-check date changes here; it is sent with the PUT below.
			portal_module_data.setLastAliveCheckDate(portal_module_date);
			
			// Set send_alive_check value
			boolean send_alive_check = true;
			
			// Send GET request
			GetResponse get_response =
					RestTool.sendGetRequestToURI(
							module_rest_client,
							registered_portal_module_uri,
							Consts.REST_GET_INFO_PORTAL_MODULE_DATA,
							false,
							false);
			
			// Handle result
			if(get_response != null && get_response.getGetStatus() == GetStatusType.OK) {
				// Get portal module source
				ModuleNavigationXMLData module_navigation_xml_data = get_response.getModuleNavigationXMLData();
				// When the server copy's source differs from the local source, the entry is
				// dropped and no PUT is sent. The result is false, and the next cycle registers
				// again by POST. A failed or non-OK GET does not block the PUT. The GET is sent
				// with response-error logging off, so its failures are not logged.
				if(module_navigation_xml_data != null && module_navigation_xml_data.getPortalModuleData() != null &&
						module_navigation_xml_data.getPortalModuleData().getSource() != portal_module_data.getSource()) {
					// Set send alive check to false
					send_alive_check = false;
					
					// Remove link information
					ConfigurationDataManager.removeManagedRegisteredPortalModuleURIData(portal_module_id);
					
					// The warning is logged only with response-error logging on; the entry is
					// dropped either way.
					if(log_portal_modules_response_errors == true) {
						String log_text_parameters =
							"portal_module_data=" + portal_module_data
							+ ", module_rest_client=" + module_rest_client
							+ ", log_portal_modules_response_errors=" + log_portal_modules_response_errors
							+ ", portal_module_id=" + portal_module_id
							+ ", registered_portal_module_uri=" + (registered_portal_module_uri != null ? registered_portal_module_uri.toString() : registered_portal_module_uri);
						String log_text =
							"Warning: " + Consts.UCASE_RESOURCE_REST_API_VERSION1_PORTAL_MODULE + " registration needs to be renewed, because "
							+ Consts.RESOURCE_REST_API_VERSION1_PORTAL_MODULE + " data has been changed since last "
							+ Consts.UCASE_RESOURCE_REST_API_VERSION1_PORTAL_MODULES_PORTAL_MODULE_ID_ALIVE_CHECK + "!";
						SLOGGER.log(Level.INFO, "(iELM-Navigation Connector) called: " + log_text_parameters);
						SLOGGER.log(Level.WARNING, "(iELM-Navigation Connector) called: " + log_text);
					}
				}
			}
			
			if(send_alive_check == true) {
				Entity<ModuleNavigationXMLData> entity = null;
			
				try {
					// Create entity
					entity = Entity.entity(
							new ModuleNavigationXMLData(portal_module_data),
							Consts.XML_MIME_TYPE_IELM_NAVIGATION);
				}
				catch(IllegalArgumentException e) {
					String log_text_parameters =
						"portal_module_data=" + portal_module_data
						+ ", module_rest_client=" + module_rest_client
						+ ", log_portal_modules_response_errors=" + log_portal_modules_response_errors
						+ ", portal_module_id=" + portal_module_id
						+ ", registered_portal_module_uri=" + (registered_portal_module_uri != null ? registered_portal_module_uri.toString() : registered_portal_module_uri);
					String log_text =
						"Error: " + e.getClass().getName() + " [" + e.getMessage() + "] occurred creating entity!";
					SLOGGER.log(Level.INFO, "(iELM-Navigation Connector) called: " + log_text_parameters);
					SLOGGER.log(Level.SEVERE, "(iELM-Navigation Connector) called: " + log_text);
				}
				catch(Exception e) {
					String log_text_parameters =
						"portal_module_data=" + portal_module_data
						+ ", module_rest_client=" + module_rest_client
						+ ", log_portal_modules_response_errors=" + log_portal_modules_response_errors
						+ ", portal_module_id=" + portal_module_id
						+ ", registered_portal_module_uri=" + (registered_portal_module_uri != null ? registered_portal_module_uri.toString() : registered_portal_module_uri);
					String log_text =
						"Exception: " + e.getClass().getName() + " [" + e.getMessage() + "] occurred creating entity!";
					SLOGGER.log(Level.INFO, "(iELM-Navigation Connector) called: " + log_text_parameters);
					SLOGGER.log(Level.SEVERE, "(iELM-Navigation Connector) called: " + log_text);
				}
				
				if(entity != null) {
					putPortalModule:
					{
						// Send PUT request
						PutResponse put_response =
								RestTool.sendPutRequestToURI(
										module_rest_client,
										registered_portal_module_uri,
										entity,
										Consts.REST_INFO_PORTAL_MODULE_ALIVE_CHECK,
										false,
										log_portal_modules_response_errors);
						
						// Handle result
						if(put_response == null) {
							// Remove link information, if no response has been received
							ConfigurationDataManager.removeManagedRegisteredPortalModuleURIData(portal_module_id);
							
							// Dropping the entry makes the next attempt register again by POST.
							break putPortalModule;
						}
						else if(put_response.getPutStatus() == PutStatusType.CREATED) {
							// Set managed portal module URI data
							URI portal_module_uri = put_response.getLocationHeader();
							// On CREATED the new Location replaces the stored URI, keeping the
							// current sort number with it.
							ConfigurationDataManager.setManagedRegisteredPortalModuleURIData(new PortalModuleURIData(portal_module_id, portal_module_sort_number, portal_module_uri));
						
							result = true;
							break putPortalModule;
						}
						else if(put_response.getPutStatus() == PutStatusType.NO_CONTENT) {
							// Set result value
							result = true;
							
							break putPortalModule;
						}
						else if(put_response.getPutStatus() == PutStatusType.OTHER) {
							// Remove managed registered portal module URI data from configuration data manager
							ConfigurationDataManager.removeManagedRegisteredPortalModuleURIData(portal_module_id);
							
							// OTHER is handled like no response. A status not listed here keeps
							// the entry and returns false.
							break putPortalModule;
						}
					}
				}
			}
		}
		
		// Return result value
		return result;
	}
}
