/*
 * Ties a periodic connector task to the web application's lifecycle. On startup it clears the
 * shared configuration in the static ConfigurationDataManager, fills it from servlet context init
 * parameters with defaults and minimums, and validates the XSD and XML data files. It then starts
 * a single-thread scheduler running ConnectorTask, but only when every stored validity check
 * passes. On shutdown it stops the scheduler and raises the cancel flag, sends a DELETE for each
 * registered portal module (when enabled) and each registered module, and waits for termination,
 * escalating to shutdownNow. iScheduler is the only instance state, and loadConfigurationData must
 * run before the validations and startScheduler, which read what it stored.
 */
package ielm.connector.tasks.v1;

import ielm.connector.Consts;
import ielm.connector.model.v1.config.manager.ConfigurationDataManager;
import ielm.connector.util.FileTool;
import ielm.connector.util.v1.ModuleConnectorXMLTool;
import ielm.connector.util.v1.RestTool;

import ielp.nav.api.model.v1.data.uri.module.ModuleURIData;
import ielp.nav.api.model.v1.data.uri.portalmodule.PortalModuleURIData;

import java.io.File;
import java.net.URI;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadLocalRandom;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.servlet.ServletContext;
import javax.servlet.ServletContextEvent;
import javax.servlet.ServletContextListener;
import javax.ws.rs.client.Client;
import javax.ws.rs.core.UriBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.FactoryConfigurationError;
import javax.xml.parsers.ParserConfigurationException;

/**
 * Servlet listener, providing the functionality of the iELM-Navigation Connector Tasks 
 */
public class ConnectorListener 
     implements ServletContextListener
{
	/**
	 * Every problem is logged as a pair: an INFO line carrying the method's inputs, then the
	 * message itself at its real level (SEVERE, WARNING or INFO), so the two can be read together
	 * in the log.
	 */
	private static final Logger SLOGGER = Logger.getLogger( "ConnectorListener" ) ;
	
	/**
	 * Set only by startScheduler. It stays null when no start was attempted, and contextDestroyed
	 * uses that null to skip stopping, unregistering and waiting.
	 */
	private ScheduledExecutorService iScheduler ;
	
	/**
     * Initializes the servlet context
	 */
	@Override
	public void contextInitialized(
			ServletContextEvent servlet_context_event
		)
	{
		// With a null event nothing is reset, loaded, validated or scheduled; the method only logs
		// the error pair in the final else branch.
		if ( servlet_context_event != null )
		{
			// The context is the single source of init parameters and real file paths for
			// loadConfigurationData and the label used in scheduler log lines.
			ServletContext application = servlet_context_event.getServletContext() ;
			
			//
			// init managed data
			//
			resetManagedData() ;
			
			// The configuration is loaded before validation, so the data files checked next are
			// already set.
			loadConfigurationData( application ) ;
			
			// check XSD- and XML-data validity in combination
			ModuleConnectorXMLTool.validateManagedXSDDataFile() ;
			// No result of these two calls is used here. The start condition below reads XSD and
			// XML validity back from ConfigurationDataManager instead, so these calls must stay
			// between loading and that condition.
			ModuleConnectorXMLTool.validateManagedXMLDataFile() ;
			
			//
			// start scheduler
			//
			if ( ConfigurationDataManager.isManagedDeactivateConnectorTask() == false )
			{
				// All ten checks must hold at once. One failure, for example a POST URI left null
				// after both parse attempts or an unreadable XML file, leaves the task unstarted.
				// The per-value checks in loadConfigurationData have already logged causes such as
				// a null URI or an invalid path, so this branch only reports that the start was
				// skipped.
				if ( ConfigurationDataManager.isManagedXSDDataValidity() == true &&
					 ConfigurationDataManager.isManagedXMLDataValidity() == true &&
					 
				     ConfigurationDataManager.isValidManagedXMLDataFilename() == true &&
				     
				     ConfigurationDataManager.isValidManagedDocumentBuilder() == true && 
				     
				     ConfigurationDataManager.isValidManagedModuleRestClient() == true &&
				     
				     ConfigurationDataManager.isValidManagedModulesPostURI() == true &&
				     ConfigurationDataManager.isValidManagedPortalModulesPostURI() == true &&
				     
				     ConfigurationDataManager.isValidManagedPortalContextPath() == true &&
				     
				     ConfigurationDataManager.isValidManagedModuleNavigationContextPath() == true &&
				     ConfigurationDataManager.isValidManagedPortalNavigationContextPath() == true )
				{
					// The task name only labels log lines; contextDestroyed passes the same
					// constant, so start, stop and termination messages carry one name.
					startScheduler( application, Consts.CONNECTOR_TASK_NAME ) ;
				}
				else
				{
					// The event's string form goes into the INFO line so the failed start can be
					// matched to the context that raised it.
					String log_text_parameters = "servlet_context_event=" + servlet_context_event ;
					
					String log_text = "Error occurred during startup: Scheduler has not been started!" ;
					
					SLOGGER.log( Level.INFO, "(iELM-Navigation Connector) called: " + log_text_parameters ) ;
					SLOGGER.log( Level.SEVERE, "(iELM-Navigation Connector) called: " + log_text ) ;
				}
			}
			else
			{
				// This branch is reached only through the configured deactivation flag, which is
				// why it logs at WARNING rather than SEVERE.
				String log_text_parameters = "servlet_context_event=" + servlet_context_event ;
				
				String log_text = "Warning: Rest-based connector task has been deactivated!" ;
				
				SLOGGER.log( Level.INFO, "(iELM-Navigation Connector) called: " + log_text_parameters ) ;
				SLOGGER.log( Level.WARNING, "(iELM-Navigation Connector) called: " + log_text ) ;
			}
		}
		else
		{
			// Logged at SEVERE because nothing at all was initialised for this context.
			String log_text_parameters = "servlet_context_event=" + servlet_context_event ;
			
			String log_text = "Error occurred during startup: ServletContextEvent is null!" ;
			
			SLOGGER.log( Level.INFO, "(iELM-Navigation Connector) called: " + log_text_parameters ) ;
			SLOGGER.log( Level.SEVERE, "(iELM-Navigation Connector) called: " + log_text ) ;
		}
	}

	/**
	 * Shuts down the servlet context
	 */
	@Override
	public void contextDestroyed(
			ServletContextEvent servlet_context_event
		)
	{
		//
		// prepare stop scheduler
		//
		Client module_rest_client = ( ConfigurationDataManager.isValidManagedModuleRestClient() ) ?
									ConfigurationDataManager.getManagedModuleRestClient() : null ;
				
		// The client, the portal registration flag and both response-logging flags are captured
		// before the null check so the error branch can report them. They come from the
		// configuration stored at startup, which is still present because resetManagedData runs
		// only at the end of this method. The client is taken only when the manager reports it
		// valid, otherwise null.
		boolean register_portal_modules = ConfigurationDataManager.isManagedRegisterPortalModules() ;
		
		boolean log_modules_response_errors = ConfigurationDataManager.isManagedLogModulesResponseErrors() ;
		
		boolean log_portal_modules_response_errors = ConfigurationDataManager.isManagedLogPortalModulesResponseErrors() ;
		
		//
		// stop scheduler
		// 
		if ( servlet_context_event != null )
		{
			ServletContext application = servlet_context_event.getServletContext() ;
			
			// When the task was deactivated no scheduler or client was created, so shutdown only
			// resets the configuration below.
			if ( ConfigurationDataManager.isManagedDeactivateConnectorTask() == false )
			{
				// iScheduler is null when startScheduler never ran, for example when a check in
				// contextInitialized failed. In that case no unregistration requests are sent and
				// no termination wait happens. If scheduleWithFixedDelay itself threw, iScheduler
				// is non-null and still gets shut down here.
				if ( iScheduler != null )
				{
					// Shutdown comes first, so no further periodic run starts while the DELETE
					// requests below remove the registrations. stopScheduler also raises the
					// cancel flag for a run that is already in progress.
					stopScheduler( application, Consts.CONNECTOR_TASK_NAME ) ;
					
					//
					// check valid REST-client before un-registering modules
					//
					if ( module_rest_client != null )
					{
						// Portal module registrations are removed before module registrations, and
						// only when portal registration is enabled; the module loop below runs
						// whenever a client exists.
						if ( register_portal_modules == true )
						{
							// unregister portal modules
							Iterable<PortalModuleURIData> 
							registered_portal_module_uri_data_v =	ConfigurationDataManager.getManagedRegisteredPortalModuleURIData() ;
							// One DELETE per registered portal module URI, sent through RestTool.
							// Whether response errors are logged follows the portal flag captured
							// at the top, and the REST_INFO constant labels the request.
							for ( PortalModuleURIData registered_portal_module_uri_data : registered_portal_module_uri_data_v )
							{
								URI registered_portal_module_uri = registered_portal_module_uri_data.getURI() ;
								RestTool.sendDeleteRequestToURI( module_rest_client, registered_portal_module_uri, 
										Consts.REST_INFO_PORTAL_MODULE_UNREGISTRATION, true, log_portal_modules_response_errors ) ;
							}
						}
						// unregister modules
						Iterable<ModuleURIData> 
						registered_module_uri_data_v = ConfigurationDataManager.getManagedRegisteredModuleURIData() ;
						// The same single DELETE per registered module URI, with error logging
						// following the module flag captured at the top.
						for ( ModuleURIData registered_module_uri_data : registered_module_uri_data_v )
						{
							URI registered_module_uri = registered_module_uri_data.getURI() ;
							RestTool.sendDeleteRequestToURI( module_rest_client, registered_module_uri, 
									Consts.REST_INFO_MODULE_UNREGISTRATION, true, log_modules_response_errors ) ;
						}	
					}
					
					// The wait starts only after all DELETE requests, so a run still in progress
					// gets their total duration plus the configured timeout before shutdownNow is
					// tried.
					awaitSchedulerTermination( application, Consts.CONNECTOR_TASK_NAME ) ;
				}
			}
			
			// Runs for every non-null event, whether the task was started, failed to start or was
			// deactivated, so the shared configuration is always cleared when the context ends.
			resetManagedData() ;
		}
		else
		{
			// With a null event the scheduler is neither stopped nor awaited and the configuration
			// is not reset; only the captured values are logged.
			String log_text_parameters = "servlet_context_event=" + servlet_context_event + ", module_rest_client=" + module_rest_client +
										 ", register_portal_modules=" + register_portal_modules +
										 ", log_modules_response_errors=" + log_modules_response_errors +
										 ", log_portal_modules_response_errors=" + log_portal_modules_response_errors ;
			
			String log_text = "Error occurred during shutdown: ServletContextEvent is null!" ;
			
			SLOGGER.log( Level.INFO, "(iELM-Navigation Connector) called: " + log_text_parameters ) ;
			SLOGGER.log( Level.SEVERE, "(iELM-Navigation Connector) called: " + log_text ) ;
		}
	}
	
	/**
	 * Waits for the termination of the scheduler, forcing it with shutdownNow() if needed
	 * @param application the servlet context
	 * @param operation_name the operation name
	 */
	private void awaitSchedulerTermination(
			ServletContext application, String operation_name

		)
	{
		// The timeout is applied in seconds up to twice: once after the earlier shutdown() and
		// once more after shutdownNow(). A stored value of 30 therefore allows up to 60 seconds in
		// total before giving up.
		long task_termination_timeout = ConfigurationDataManager.getManagedTaskTerminationTimeout() ;
		
		// A null or empty name becomes a generic label, so log lines never print "null" for the
		// operation.
		if ( operation_name == null || operation_name.equals( "" ) == true )
		{
			operation_name = "Unspecified operation" ;
		}
		
		String log_text_parameters = "application=" + application + ", operation_name=" + operation_name +
									 ", task_termination_timeout=" + task_termination_timeout ;
		
		// A null context returns before any wait. iScheduler must be non-null from here on, which
		// contextDestroyed ensures with its own check before calling.
		if ( application == null )
		{
			String log_text = "Error: Invalid parameters!" ;
						
			SLOGGER.log( Level.INFO, "(iELM-Navigation Connector) called: " + log_text_parameters ) ;
			SLOGGER.log( Level.SEVERE, "(iELM-Navigation Connector) called: " + log_text ) ;
						
			return ;
		}
		
		try
		{
			// shutdown() already cancelled future periodic runs, so this waits only for a run that
			// is currently executing. It returns false when the timeout elapses with that run
			// still active, and true as soon as the executor has terminated.
			if ( iScheduler.awaitTermination( task_termination_timeout, TimeUnit.SECONDS ) == false )
			{
				String log_text = "Warning: Unable to stop the periodic " + operation_name + 
								  " within " + task_termination_timeout + " seconds using shutdown()! (" +
								  "application=" + application + ")" ;
				
				SLOGGER.log( Level.INFO, "(iELM-Navigation Connector) called: " + log_text_parameters ) ;
				SLOGGER.log( Level.WARNING, "(iELM-Navigation Connector) called: " + log_text ) ;
			}
			else
			{
				String log_text = "Periodic " + operation_name + 
								  " stopped using shutdown(). (" + "application=" + application + ")" ;
				
				SLOGGER.log( Level.INFO, "(iELM-Navigation Connector) called: " + log_text_parameters ) ;
				SLOGGER.log( Level.INFO, "(iELM-Navigation Connector) called: " + log_text ) ;
			}
		}
		catch ( SecurityException | InterruptedException security_interrupted_exception )
		{
			// Catching InterruptedException clears the thread's interrupt status, so the second
			// wait in the finally block is not cut short by it and can block for its full timeout.
			String log_text = "Error: " + security_interrupted_exception.getClass().getName() + 
							  " [" + security_interrupted_exception.getMessage() + "] occurred stopping " +
							  "periodic " + operation_name + " using shutdown()! (" + "application=" + application + ")" ;
			
			SLOGGER.log( Level.INFO, "(iELM-Navigation Connector) called: " + log_text_parameters ) ;
			SLOGGER.log( Level.SEVERE, "(iELM-Navigation Connector) called: " + log_text ) ;
		}
		catch ( Exception exception )
		{
			// Any other exception from the first wait is logged the same way; the finally block
			// still decides on escalation from the executor's actual state.
			String log_text = "Exception: " + exception.getClass().getName() + 
							  " [" + exception.getMessage() + "] occurred stopping " +
							  "periodic " + operation_name + " using shutdown()! (" + "application=" + application + ")" ;
			
			SLOGGER.log( Level.INFO, "(iELM-Navigation Connector) called: " + log_text_parameters ) ;
			SLOGGER.log( Level.SEVERE, "(iELM-Navigation Connector) called: " + log_text ) ;
		}
		finally
		{
			// Runs on every path out of the first wait. When that wait succeeded, isTerminated is
			// true and nothing more happens; after a timeout, an interrupt or another exception,
			// shutdownNow is tried with a second wait of the same length.
			if ( iScheduler.isTerminated() == false )
			{
				try
				{
					// shutdownNow interrupts the worker thread and drains queued tasks; the
					// returned list of never-started tasks is not used here.
					iScheduler.shutdownNow() ;
					
					// A second full timeout. A run ends here only if it responds to the interrupt,
					// for example while blocked in an interruptible call.
					if ( iScheduler.awaitTermination( task_termination_timeout, TimeUnit.SECONDS ) == false )
					{
						String log_text = "Warning: Unable to stop the periodic " + operation_name + 
										  " within " + task_termination_timeout + " seconds using shutdownNow()! (" +
										  "application=" + application + ")" ;
						
						SLOGGER.log( Level.INFO, "(iELM-Navigation Connector) called: " + log_text_parameters ) ;
						SLOGGER.log( Level.WARNING, "(iELM-Navigation Connector) called: " + log_text ) ;
					}
					else
					{
						String log_text = "Periodic " + operation_name + 
								  " stopped using shutdownNow(). (" + "application=" + application + ")" ;
						
						SLOGGER.log( Level.INFO, "(iELM-Navigation Connector) called: " + log_text_parameters ) ;
						SLOGGER.log( Level.INFO, "(iELM-Navigation Connector) called: " + log_text ) ;
					}
				}
				catch ( SecurityException | InterruptedException security_interrupted_exception )
				{
					// Failures of the forced stop are logged but not rethrown; the finally block
					// below still reports whether the executor is alive.
					String log_text = "Error: " + security_interrupted_exception.getClass().getName() + 
									  " [" + security_interrupted_exception.getMessage() + "] occurred stopping " +
									  "periodic " + operation_name + " using shutdownNow()! (" + "application=" + application + ")" ;
					
					SLOGGER.log( Level.INFO, "(iELM-Navigation Connector) called: " + log_text_parameters ) ;
					SLOGGER.log( Level.SEVERE, "(iELM-Navigation Connector) called: " + log_text ) ;
				}
				catch ( Exception exception )
				{
					String log_text = "Exception: " + exception.getClass().getName() + 
									  " [" + exception.getMessage() + "] occurred stopping " +
									  "periodic " + operation_name + " using shutdownNow()! (" + "application=" + application + ")" ;
					
					SLOGGER.log( Level.INFO, "(iELM-Navigation Connector) called: " + log_text_parameters ) ;
					SLOGGER.log( Level.SEVERE, "(iELM-Navigation Connector) called: " + log_text ) ;
				}
				finally
				{
					// Final state check. If the executor is still not terminated, its worker
					// thread outlives the destroyed context, which is reported as SEVERE plus a
					// restart warning.
					if ( iScheduler.isTerminated() == false )
					{
						String log_text = "Error: Unable to stop periodic " + operation_name + "! (" +
										  "application=" + application + ")" ;
						
						SLOGGER.log( Level.INFO, "(iELM-Navigation Connector) called: " + log_text_parameters ) ;
						SLOGGER.log( Level.SEVERE, "(iELM-Navigation Connector) called: " + log_text ) ;
						
						log_text = "Warning: This problem could lead to memory leaks and decreased performance. " +
								   "Server should be restarted!" ;
						SLOGGER.log( Level.WARNING, "(iELM-Navigation Connector) called: " + log_text ) ;
					}
				}
			}
		}
	}
	
	/**
	 * Loads configuration data
	 * @param application the servlet context
	 */
	private void loadConfigurationData(
			ServletContext application
		)
	{
		// The same parameter string prefixes every log pair in this method, since the context is
		// its only input.
		String log_text_parameters = "application=" + application ;
		
		// A null context returns before anything is stored, so the managed values stay as
		// resetManagedData left them and contextInitialized's start condition decides from that.
		if ( application == null )
		{
			String log_text = "Error: Invalid parameters!" ;
						
			SLOGGER.log( Level.INFO, "(iELM-Navigation Connector) called: " + log_text_parameters ) ;
			SLOGGER.log( Level.SEVERE, "(iELM-Navigation Connector) called: " + log_text ) ;
						
			return ;
		}
		
		//
		// read configuration data
		//
		
		boolean enable_https = true ;
		// Boolean parameters follow one rule: missing or empty uses the default, and otherwise
		// only the exact lowercase "true" enables. "TRUE", "yes" or "1" all give false. HTTPS
		// defaults to enabled.
		String app_rest_client_enable_https = application.getInitParameter( "app_rest_client_enable_https" ) ;
		if ( app_rest_client_enable_https == null || app_rest_client_enable_https.equals( "" ) == true )
		{
			app_rest_client_enable_https = Boolean.toString( true ) ;
		}
		enable_https = app_rest_client_enable_https.equals( "true" ) ;
		
		String ssl_truststore_filename = null ;
		// The truststore name is resolved relative to the web application with getRealPath. The
		// result can be null if the container cannot map it, and it is passed on to
		// createHttpsRestClient as is.
		String app_rest_client_ssl_truststore_filename = application.getInitParameter( "app_rest_client_ssl_truststore_filename" ) ;
		if ( app_rest_client_ssl_truststore_filename == null || app_rest_client_ssl_truststore_filename.equals( "" ) == true )
		{
			app_rest_client_ssl_truststore_filename = Consts.REST_CLIENT_DEFAULT_SSL_TRUSTSTORE_FILENAME ;
		}
		ssl_truststore_filename = application.getRealPath( app_rest_client_ssl_truststore_filename ) ;
		
		String ssl_truststore_password = null ;
		// The password falls back to a built-in default. It never appears in log text; the client
		// error message below masks it as ***.
		String app_rest_client_ssl_truststore_password = application.getInitParameter( "app_rest_client_ssl_truststore_password" ) ;
		if ( app_rest_client_ssl_truststore_password == null || app_rest_client_ssl_truststore_password.equals( "" ) == true )
		{
			app_rest_client_ssl_truststore_password = Consts.REST_CLIENT_DEFAULT_SSL_TRUSTSTORE_PASSWORD ;
		}
		ssl_truststore_password = app_rest_client_ssl_truststore_password ;
		
		// Integer parameters follow one rule: missing or empty uses the default, unparseable text
		// such as "abc" also uses the default, and a parsed value below the minimum is raised to
		// the minimum. For example "-5" parses, then becomes the minimum. No upper bound is
		// applied.
		int network_connect_timeout = Consts.REST_CLIENT_DEFAULT_NETWORK_CONNECT_TIMEOUT ;
		String app_rest_client_network_connect_timeout = application.getInitParameter( "app_rest_client_network_connect_timeout" ) ;
		if ( app_rest_client_network_connect_timeout == null || app_rest_client_network_connect_timeout.equals( "" ) == true )
		{
			app_rest_client_network_connect_timeout = Integer.toString( Consts.REST_CLIENT_DEFAULT_NETWORK_CONNECT_TIMEOUT ) ;
		}
		try
		{
			network_connect_timeout = Integer.parseInt( app_rest_client_network_connect_timeout ) ;
		}
		catch ( NumberFormatException number_format_exception )
		{
			network_connect_timeout = Consts.REST_CLIENT_DEFAULT_NETWORK_CONNECT_TIMEOUT ;
		}
		catch ( Exception exception )
		{
			network_connect_timeout = Consts.REST_CLIENT_DEFAULT_NETWORK_CONNECT_TIMEOUT ;
		}
		if ( network_connect_timeout < Consts.REST_CLIENT_MINIMUM_NETWORK_CONNECT_TIMEOUT )
		{
			network_connect_timeout = Consts.REST_CLIENT_MINIMUM_NETWORK_CONNECT_TIMEOUT ;
		}
		
		// The read timeout follows the same parse, default and minimum rule as the connect timeout
		// above.
		int network_read_timeout = Consts.REST_CLIENT_DEFAULT_NETWORK_READ_TIMEOUT ;
		String app_rest_client_network_read_timeout = application.getInitParameter( "app_rest_client_network_read_timeout" ) ;
		if ( app_rest_client_network_read_timeout == null || app_rest_client_network_read_timeout.equals( "" ) == true )
		{
			app_rest_client_network_read_timeout = Integer.toString( Consts.REST_CLIENT_DEFAULT_NETWORK_READ_TIMEOUT ) ;
		}
		try
		{
			network_read_timeout = Integer.parseInt( app_rest_client_network_read_timeout ) ;
		}
		catch ( NumberFormatException number_format_exception )
		{
			network_read_timeout = Consts.REST_CLIENT_DEFAULT_NETWORK_READ_TIMEOUT ;
		}
		catch ( Exception exception )
		{
			network_read_timeout = Consts.REST_CLIENT_DEFAULT_NETWORK_READ_TIMEOUT ;
		}
		if ( network_read_timeout < Consts.REST_CLIENT_MINIMUM_NETWORK_READ_TIMEOUT )
		{
			network_read_timeout = Consts.REST_CLIENT_MINIMUM_NETWORK_READ_TIMEOUT ;
		}
		
		String module_authentication_username = null ;
		// Credentials fall back to built-in defaults when missing or empty; both are handed to
		// whichever client constructor is chosen below.
		String app_rest_client_module_authentication_username = application.getInitParameter( "app_rest_client_module_authentication_username" ) ;
		if ( app_rest_client_module_authentication_username == null || app_rest_client_module_authentication_username.equals( "" ) == true )
		{
			app_rest_client_module_authentication_username = Consts.REST_CLIENT_DEFAULT_MODULE_AUTHENTICATION_USERNAME ;
		}
		module_authentication_username = app_rest_client_module_authentication_username ;
		
		String module_authentication_password = null ;
		String app_rest_client_module_authentication_password = application.getInitParameter( "app_rest_client_module_authentication_password" ) ;
		if ( app_rest_client_module_authentication_password == null || app_rest_client_module_authentication_password.equals( "" ) == true )
		{
			app_rest_client_module_authentication_password = Consts.REST_CLIENT_DEFAULT_MODULE_AUTHENTICATION_PASSWORD ;
		}
		module_authentication_password = app_rest_client_module_authentication_password ;
				
		URI modules_post_uri = null ;
		// The modules POST URI falls back to the built-in default only when the parameter is
		// missing or empty; a present but malformed value is handled by the parse fallback below.
		String app_connector_modules_post_uri = application.getInitParameter( "app_connector_modules_post_uri" ) ;
		if ( app_connector_modules_post_uri == null || app_connector_modules_post_uri.equals( "" ) == true )
		{
			app_connector_modules_post_uri = Consts.CONNECTOR_DEFAULT_MODULES_POST_URI ;
		}
        try
        {
        	// An unparseable URI falls back to the built-in default. A null here means even the
        	// default failed. The check after storing it then logs it, and the validity test in
        	// contextInitialized keeps the scheduler from starting.
        	modules_post_uri = UriBuilder.fromUri( app_connector_modules_post_uri ).build() ;
        }
        catch ( IllegalArgumentException illegal_argument_exception ) 
        {
        	try
        	{
        		modules_post_uri = UriBuilder.fromUri( Consts.CONNECTOR_DEFAULT_MODULES_POST_URI ).build() ;
        	}
        	catch ( IllegalArgumentException illegal_argument_exception2 )
        	{
        		modules_post_uri = null ;
        	}
        	catch ( Exception exception2 )
        	{
        		modules_post_uri = null ;
        	}
        }
        catch ( Exception exception )
        {
        	try
        	{
        		modules_post_uri = UriBuilder.fromUri( Consts.CONNECTOR_DEFAULT_MODULES_POST_URI ).build() ;
        	}
        	catch ( IllegalArgumentException illegal_argument_exception2 )
        	{
        		modules_post_uri = null ;
        	}
        	catch ( Exception exception2 )
        	{
        		modules_post_uri = null ;
        	}
        }
		
		// Defaults to true; stored for the task and not used in this class.
		boolean delete_existing_modules_on_post_conflict = true ;
		String app_connector_delete_existing_modules_on_post_conflict = application.getInitParameter( "app_connector_delete_existing_modules_on_post_conflict" ) ;
		if ( app_connector_delete_existing_modules_on_post_conflict == null || app_connector_delete_existing_modules_on_post_conflict.equals( "" ) == true )
		{
			app_connector_delete_existing_modules_on_post_conflict = Boolean.toString( true ) ;
		}
		delete_existing_modules_on_post_conflict = app_connector_delete_existing_modules_on_post_conflict.equals( "true" ) ;
		
		boolean log_modules_response_errors = true ;
		// Response-error logging for modules defaults to on; contextDestroyed also applies it to
		// the DELETE requests it sends.
		String app_connector_log_modules_response_errors = application.getInitParameter( "app_connector_log_modules_response_errors" ) ;
		if ( app_connector_log_modules_response_errors == null || app_connector_log_modules_response_errors.equals( "" ) == true )
		{
			app_connector_log_modules_response_errors = Boolean.toString( true ) ;
		}
		log_modules_response_errors = app_connector_log_modules_response_errors.equals( "true" ) ;
		
		URI portal_modules_post_uri = null ;
		// Same default-then-parse handling as the modules POST URI above.
		String app_connector_portal_modules_post_uri = application.getInitParameter( "app_connector_portal_modules_post_uri" ) ;
		if ( app_connector_portal_modules_post_uri == null || app_connector_portal_modules_post_uri.equals( "" ) == true )
		{
			app_connector_portal_modules_post_uri = Consts.CONNECTOR_DEFAULT_PORTAL_MODULES_POST_URI ;
		}
        try
        {
        	// The same fallback applies as for the modules URI. If both fail, the value stays null
        	// and is rejected by the check after storing it.
        	portal_modules_post_uri = UriBuilder.fromUri( app_connector_portal_modules_post_uri ).build() ;
        }
        catch ( IllegalArgumentException illegal_argument_exception ) 
        {
        	try
        	{
        		portal_modules_post_uri = UriBuilder.fromUri( Consts.CONNECTOR_DEFAULT_PORTAL_MODULES_POST_URI ).build() ;
        	}
        	catch ( IllegalArgumentException illegal_argument_exception2 )
        	{
        		portal_modules_post_uri = null ;
        	}
        	catch ( Exception exception2 )
        	{
        		portal_modules_post_uri = null ;
        	}
        }
        catch ( Exception exception )
        {
        	try
        	{
        		portal_modules_post_uri = UriBuilder.fromUri( Consts.CONNECTOR_DEFAULT_PORTAL_MODULES_POST_URI ).build() ;
        	}
        	catch ( IllegalArgumentException illegal_argument_exception2 )
        	{
        		portal_modules_post_uri = null ;
        	}
        	catch ( Exception exception2 )
        	{
        		portal_modules_post_uri = null ;
        	}
        }
		
		// Portal module registration defaults to off. contextDestroyed reads this flag to decide
		// whether portal module registrations are deleted.
		boolean register_portal_modules = false ;
		String app_connector_register_portal_modules = application.getInitParameter( "app_connector_register_portal_modules" ) ;
		if ( app_connector_register_portal_modules == null || app_connector_register_portal_modules.equals( "" ) == true )
		{
			app_connector_register_portal_modules = Boolean.toString( false ) ;
		}
		register_portal_modules = app_connector_register_portal_modules.equals( "true" ) ;
		
		// The two portal conflict flags have opposite defaults: true for module-sourced entries,
		// false for portal-sourced ones.
		boolean delete_existing_portal_modules_with_module_source_on_post_conflict = true ;
		String app_connector_delete_existing_portal_modules_with_module_source_on_post_conflict = 
				application.getInitParameter( "app_connector_delete_existing_portal_modules_with_module_source_on_post_conflict" ) ;
		if ( app_connector_delete_existing_portal_modules_with_module_source_on_post_conflict == null || 
				app_connector_delete_existing_portal_modules_with_module_source_on_post_conflict.equals( "" ) == true )
		{
			app_connector_delete_existing_portal_modules_with_module_source_on_post_conflict = Boolean.toString( true ) ;
		}
		delete_existing_portal_modules_with_module_source_on_post_conflict = app_connector_delete_existing_portal_modules_with_module_source_on_post_conflict.equals( "true" ) ;
		
		// Defaults to false; like the other conflict flags it is stored for the task only.
		boolean delete_existing_portal_modules_with_portal_source_on_post_conflict = false ;
		String app_connector_delete_existing_portal_modules_with_portal_source_on_post_conflict = 
				application.getInitParameter( "app_connector_delete_existing_portal_modules_with_portal_source_on_post_conflict" ) ;
		if ( app_connector_delete_existing_portal_modules_with_portal_source_on_post_conflict == null || 
				app_connector_delete_existing_portal_modules_with_portal_source_on_post_conflict.equals( "" ) == true )
		{
			app_connector_delete_existing_portal_modules_with_portal_source_on_post_conflict = Boolean.toString( false ) ;
		}
		delete_existing_portal_modules_with_portal_source_on_post_conflict = app_connector_delete_existing_portal_modules_with_portal_source_on_post_conflict.equals( "true" ) ;
		
		boolean log_portal_modules_response_errors = true ;
		String app_connector_log_portal_modules_response_errors = application.getInitParameter( "app_connector_log_portal_modules_response_errors" ) ;
		if ( app_connector_log_portal_modules_response_errors == null || app_connector_log_portal_modules_response_errors.equals( "" ) == true )
		{
			app_connector_log_portal_modules_response_errors = Boolean.toString( true ) ;
		}
		log_portal_modules_response_errors = app_connector_log_portal_modules_response_errors.equals( "true" ) ;

		File xsd_data_file = null ;
		// The XSD name is resolved with getRealPath like the truststore name, so it is relative to
		// the web application root.
		String app_connector_xsd_data_filename = application.getInitParameter( "app_connector_xsd_data_filename" ) ;
		if ( app_connector_xsd_data_filename == null || app_connector_xsd_data_filename.equals( "" ) == true )
		{
			app_connector_xsd_data_filename = Consts.CONNECTOR_DEFAULT_XSD_DATA_FILENAME ;
		}
		String real_xsd_data_filename = application.getRealPath( app_connector_xsd_data_filename ) ;
		// getRealPath returns null when the container cannot map the path to a file. The file then
		// stays null and the readability check after storing it logs the problem.
		if ( real_xsd_data_filename != null && real_xsd_data_filename.equals( "" ) == false )
		{
			xsd_data_file = new File( real_xsd_data_filename ) ;
		}
		
		File xml_data_file = null ;
		String app_connector_xml_data_filename = application.getInitParameter( "app_connector_xml_data_filename" ) ;
		// Besides missing or empty, a configured name containing Consts.PATH_WEB_INF, compared
		// case-insensitively, is also replaced by the default before resolution.
		if ( app_connector_xml_data_filename == null || app_connector_xml_data_filename.equals( "" ) == true ||
			 app_connector_xml_data_filename.toLowerCase().contains( Consts.PATH_WEB_INF.toLowerCase() ) == true )
		{
			app_connector_xml_data_filename = Consts.CONNECTOR_DEFAULT_XML_DATA_FILENAME ;
		}
		String real_xml_data_filename = application.getRealPath( app_connector_xml_data_filename ) ;
		if ( real_xml_data_filename != null && real_xml_data_filename.equals( "" ) == false )
		{
			xml_data_file = new File( real_xml_data_filename ) ;
		}
		// The web-relative name, not the resolved path, is stored separately with leading and
		// trailing slashes removed. For example "/data/modules.xml/" becomes "data/modules.xml".
		// It is checked by isValidManagedXMLDataFilename, which is part of the start condition.
		String xml_data_filename = app_connector_xml_data_filename.replaceAll( "^/+", "" ).replaceAll( "/+$", "" ) ;
		
		// Unlike the timeouts, the initial delay has no minimum, so a negative value passes
		// through. The scheduler treats a negative initial delay as zero.
		long initial_task_delay = Consts.CONNECTOR_DEFAULT_INITIAL_TASK_DELAY ;
		String app_connector_initial_task_delay = application.getInitParameter( "app_connector_initial_task_delay" ) ;
		if ( app_connector_initial_task_delay == null || app_connector_initial_task_delay.equals( "" ) == true )
		{
			app_connector_initial_task_delay = Long.toString( Consts.CONNECTOR_DEFAULT_INITIAL_TASK_DELAY ) ;
		}
		try
		{
			initial_task_delay = Long.parseLong( app_connector_initial_task_delay ) ;
		}
		catch ( NumberFormatException number_format_exception )
		{
			initial_task_delay = Consts.CONNECTOR_DEFAULT_INITIAL_TASK_DELAY ;
		}
		catch ( Exception exception )
		{
			initial_task_delay = Consts.CONNECTOR_DEFAULT_INITIAL_TASK_DELAY ;
		}
		
		long initial_task_delay_random_extra_time = 0 ;
		String app_connector_initial_task_delay_random_extra_time = application.getInitParameter( "app_connector_initial_task_delay_random_extra_time" ) ;
		if ( app_connector_initial_task_delay_random_extra_time == null || app_connector_initial_task_delay_random_extra_time.equals( "" ) == true )
		{
			app_connector_initial_task_delay_random_extra_time = Long.toString( Consts.CONNECTOR_DEFAULT_INITIAL_TASK_DELAY_RANDOM_EXTRA_TIME ) ;
		}
		try
		{
			// The random offset is drawn once here, not per run. A bound n greater than zero
			// yields a value in [0, n), so a configured 60 gives any of 0 to 59, which
			// startScheduler adds to the initial delay. Zero or a negative bound gives no extra
			// time.
			long random_extra_time = Long.parseLong( app_connector_initial_task_delay_random_extra_time ) ;
			initial_task_delay_random_extra_time = ( random_extra_time > 0 ) ?
					ThreadLocalRandom.current().nextLong( random_extra_time ) : 0 ;
		}
		catch ( NumberFormatException number_format_exception )
		{
			// Unparseable text draws from the default bound instead of using zero.
			initial_task_delay_random_extra_time = ThreadLocalRandom.current().nextLong( Consts.CONNECTOR_DEFAULT_INITIAL_TASK_DELAY_RANDOM_EXTRA_TIME ) ;
		}
		catch ( Exception exception )
		{
			initial_task_delay_random_extra_time = ThreadLocalRandom.current().nextLong( Consts.CONNECTOR_DEFAULT_INITIAL_TASK_DELAY_RANDOM_EXTRA_TIME ) ;
		}
		
		// The regular delay is raised to the minimum like the timeouts. It is the gap between the
		// end of one run and the start of the next, since the task is scheduled with a fixed
		// delay.
		long task_delay = Consts.CONNECTOR_DEFAULT_TASK_DELAY ;
		String app_connector_task_delay = application.getInitParameter( "app_connector_task_delay" ) ;
		if ( app_connector_task_delay == null || app_connector_task_delay.equals( "" ) == true )
		{
			app_connector_task_delay = Long.toString( Consts.CONNECTOR_DEFAULT_TASK_DELAY ) ;
		}
		try
		{
			task_delay = Long.parseLong( app_connector_task_delay ) ;
		}
		catch ( NumberFormatException number_format_exception )
		{
			task_delay = Consts.CONNECTOR_DEFAULT_TASK_DELAY ;
		}
		catch ( Exception exception )
		{
			task_delay = Consts.CONNECTOR_DEFAULT_TASK_DELAY ;
		}
		if ( task_delay < Consts.CONNECTOR_MINIMUM_TASK_DELAY )
		{
			task_delay = Consts.CONNECTOR_MINIMUM_TASK_DELAY ;
		}
		
		// Parsed with the same default and minimum rule and stored for the task; this class does
		// not use it.
		int max_task_delay_cycle_counter_value = Consts.CONNECTOR_DEFAULT_MAX_TASK_DELAY_CYCLE_COUNTER_VALUE ;
		String app_connector_max_task_delay_cycle_counter_value = application.getInitParameter( "app_connector_max_task_delay_cycle_counter_value" ) ;
		if ( app_connector_max_task_delay_cycle_counter_value == null || app_connector_max_task_delay_cycle_counter_value.equals( "" ) == true )
		{
			app_connector_max_task_delay_cycle_counter_value = Integer.toString( Consts.CONNECTOR_DEFAULT_MAX_TASK_DELAY_CYCLE_COUNTER_VALUE ) ;
		}
		try
		{
			max_task_delay_cycle_counter_value = Integer.parseInt( app_connector_max_task_delay_cycle_counter_value ) ;
		}
		catch ( NumberFormatException number_format_exception )
		{
			max_task_delay_cycle_counter_value = Consts.CONNECTOR_DEFAULT_MAX_TASK_DELAY_CYCLE_COUNTER_VALUE ;
		}
		catch ( Exception exception )
		{
			max_task_delay_cycle_counter_value = Consts.CONNECTOR_DEFAULT_MAX_TASK_DELAY_CYCLE_COUNTER_VALUE ;
		}
		if ( max_task_delay_cycle_counter_value < Consts.CONNECTOR_MINIMUM_MAX_TASK_DELAY_CYCLE_COUNTER_VALUE )
		{
			max_task_delay_cycle_counter_value = Consts.CONNECTOR_MINIMUM_MAX_TASK_DELAY_CYCLE_COUNTER_VALUE ;
		}
		
		// Read later in seconds by awaitSchedulerTermination, and raised to the minimum so the
		// waits there are never shorter than that.
		long task_termination_timeout = Consts.CONNECTOR_DEFAULT_TASK_TERMINATION_TIMEOUT ;
		String app_connector_task_termination_timeout = application.getInitParameter( "app_connector_task_termination_timeout" ) ;
		if ( app_connector_task_termination_timeout == null || app_connector_task_termination_timeout.equals( "" ) == true )
		{
			app_connector_task_termination_timeout = Long.toString( Consts.CONNECTOR_DEFAULT_TASK_TERMINATION_TIMEOUT ) ;
		}
		try
		{
			task_termination_timeout = Long.parseLong( app_connector_task_termination_timeout ) ;
		}
		catch ( NumberFormatException number_format_exception )
		{
			task_termination_timeout = Consts.CONNECTOR_DEFAULT_TASK_TERMINATION_TIMEOUT ;
		}
		catch ( Exception exception )
		{
			task_termination_timeout = Consts.CONNECTOR_DEFAULT_TASK_TERMINATION_TIMEOUT ;
		}
		if ( task_termination_timeout < Consts.CONNECTOR_MINIMUM_TASK_TERMINATION_TIMEOUT )
		{
			task_termination_timeout = Consts.CONNECTOR_MINIMUM_TASK_TERMINATION_TIMEOUT ;
		}		
		
		// The deactivation flag defaults to false. It also decides below whether a REST client is
		// built at all.
		boolean deactivate_connector_task = false ;
		String app_connector_deactivate_connector_task = application.getInitParameter( "app_connector_deactivate_connector_task" ) ;
		if ( app_connector_deactivate_connector_task == null || app_connector_deactivate_connector_task.equals( "" ) == true )
		{
			app_connector_deactivate_connector_task = Boolean.toString( false ) ;
		}
		deactivate_connector_task = app_connector_deactivate_connector_task.equals( "true" ) ;
		
		String portal_context_path = null ;
		String app_connector_portal_context_path = application.getInitParameter( "app_connector_portal_context_path" ) ;
		if ( app_connector_portal_context_path == null || app_connector_portal_context_path.equals( "" ) == true )
		{
			app_connector_portal_context_path = Consts.CONNECTOR_DEFAULT_PORTAL_CONTEXT_PATH ;
		}
		// The portal context path goes through FileTool.getPath, while the two navigation paths
		// below only have trailing slashes stripped.
		portal_context_path = FileTool.getPath( app_connector_portal_context_path, true ) ;
		
		String module_navigation_context_path = null ;
		String app_connector_module_navigation_context_path = application.getInitParameter( "app_connector_module_navigation_context_path" ) ;
		if ( app_connector_module_navigation_context_path == null || app_connector_module_navigation_context_path.equals( "" ) == true )
		{
			app_connector_module_navigation_context_path = Consts.CONNECTOR_DEFAULT_MODULE_NAVIGATION_CONTEXT_PATH ;
		}
		// Only trailing slashes are removed. "/nav/" becomes "/nav", the leading slash stays, and
		// a value made only of slashes becomes an empty string, which the check after storing
		// sees.
		module_navigation_context_path = app_connector_module_navigation_context_path.replaceAll( "/+$", "" ) ;
		
		String portal_navigation_context_path = null ;
		String app_connector_portal_navigation_context_path = application.getInitParameter( "app_connector_portal_navigation_context_path" ) ;
		if ( app_connector_portal_navigation_context_path == null || app_connector_portal_navigation_context_path.equals( "" ) == true )
		{
			app_connector_portal_navigation_context_path = Consts.CONNECTOR_DEFAULT_PORTAL_NAVIGATION_CONTEXT_PATH ;
		}
		// Same trailing-slash handling as the module navigation path.
		portal_navigation_context_path = app_connector_portal_navigation_context_path.replaceAll( "/+$", "" ) ;
		
		boolean show_side_menu_separators = true ;
		String app_connector_show_side_menu_separators = application.getInitParameter( "app_connector_show_side_menu_separators" ) ;
		if ( app_connector_show_side_menu_separators == null || app_connector_show_side_menu_separators.equals( "" ) == true )
		{
			app_connector_show_side_menu_separators = Boolean.toString( true ) ;
		}
		// Defaults to true; stored for other code and not used in this class.
		show_side_menu_separators = app_connector_show_side_menu_separators.equals( "true" ) ;
		
		//
		// create document builder and module REST client
		//
		try
		{
			// create document builder factory
			DocumentBuilderFactory document_builder_factory = DocumentBuilderFactory.newInstance() ;
			
			// get new document builder
			ConfigurationDataManager.setManagedDocumentBuilder( document_builder_factory.newDocumentBuilder() ) ;
		}
		catch ( FactoryConfigurationError | ParserConfigurationException exception )
		{
			// FactoryConfigurationError is an Error, not an Exception, so it needs this explicit
			// entry; the Exception catch below would not see it. The builder is stored as null on
			// either failure, and the start condition's builder check reads that.
			ConfigurationDataManager.setManagedDocumentBuilder( null ) ;
			
			String log_text = "Error: " + exception.getClass().getName() + " [" + exception.getMessage() + 
							  "] occurred creating document builder for XML documents!" ;
			
			SLOGGER.log( Level.INFO, "(iELM-Navigation Connector) called: " + log_text_parameters ) ;
			SLOGGER.log( Level.SEVERE, "(iELM-Navigation Connector) called: " + log_text ) ;			
		}
		catch ( Exception exception )
		{
			// Any other exception while creating the builder is handled the same way, with the
			// builder stored as null.
			ConfigurationDataManager.setManagedDocumentBuilder( null ) ;
			
			String log_text = "Exception: " + exception.getClass().getName() + " [" + exception.getMessage() + 
							  "] occurred creating document builder for XML documents!" ;
			
			SLOGGER.log( Level.INFO, "(iELM-Navigation Connector) called: " + log_text_parameters ) ;
			SLOGGER.log( Level.SEVERE, "(iELM-Navigation Connector) called: " + log_text ) ;			
		}
		
		// The client is built only when the task is active. When the task is deactivated, the
		// start is skipped anyway, and contextDestroyed finds no client and sends no DELETE
		// requests.
		if ( deactivate_connector_task == false )
		{
			Client module_rest_client = null ;
			
			// With HTTPS the truststore file and password are used; the plain HTTP client ignores
			// them and takes only the timeouts and credentials.
			if ( enable_https == true )
			{
				module_rest_client = RestTool.createHttpsRestClient( ssl_truststore_filename, ssl_truststore_password, 
						                                             network_connect_timeout, network_read_timeout, 
						                                             module_authentication_username, module_authentication_password ) ;
			}
			else
			{
				module_rest_client = RestTool.createHttpRestClient( network_connect_timeout, network_read_timeout,
		                                                            module_authentication_username, module_authentication_password ) ;
			}
			
			// If creation fails, the previous client is not overwritten. After the reset in
			// contextInitialized, that leaves no valid client, and the client check there
			// fails.
			if ( module_rest_client != null )
			{
				ConfigurationDataManager.setManagedModuleRestClient( module_rest_client ) ;
			}
			else
			{
				// Both passwords are masked as *** while the other client settings are printed, so
				// a failed client build can be diagnosed from the log.
				String log_text = "Error occurred creating module Rest Client for iELM-Navigation API communication! (" +
								  "ssl_truststore_filename=" + ssl_truststore_filename + 
								  ", ssl_truststore_password=" + "***" +
								  ", network_connect_timeout=" + network_connect_timeout + 
								  ", network_read_timeout=" + network_read_timeout + 
								  ", module_authentication_username=" + module_authentication_username +
								  ", module_authentication_password=" + "***" + ")" ;
				
				SLOGGER.log( Level.INFO, "(iELM-Navigation Connector) called: " + log_text_parameters ) ;
				SLOGGER.log( Level.SEVERE, "(iELM-Navigation Connector) called: " + log_text ) ;
			}
		}
		
		// Each value is stored and then checked. A failed check only logs. The value is still
		// stored, and the checks in contextInitialized decide whether the scheduler starts.
		ConfigurationDataManager.setManagedModulesPostURI( modules_post_uri ) ;
		// Validity is read back through the manager, so the same test decides both this log line
		// and the start condition in contextInitialized.
		if ( ConfigurationDataManager.isValidManagedModulesPostURI() == false )
		{
			String log_text = "Error occurred reading modules POST URI of iELM-Navigation API (null or empty)!" ;
			
			SLOGGER.log( Level.INFO, "(iELM-Navigation Connector) called: " + log_text_parameters ) ;
			SLOGGER.log( Level.SEVERE, "(iELM-Navigation Connector) called: " + log_text ) ;
		}
		
		ConfigurationDataManager.setManagedPortalModulesPostURI( portal_modules_post_uri ) ;
		if ( ConfigurationDataManager.isValidManagedPortalModulesPostURI() == false )
		{
			String log_text = "Error occurred reading portal modules POST URI of iELM-Navigation API (null or empty)!" ;
			
			SLOGGER.log( Level.INFO, "(iELM-Navigation Connector) called: " + log_text_parameters ) ;
			SLOGGER.log( Level.SEVERE, "(iELM-Navigation Connector) called: " + log_text ) ;
		}
		
		ConfigurationDataManager.setManagedXSDDataFile( xsd_data_file ) ;
		// Only readability is tested here; whether the file's content is valid is decided later by
		// the XSD validation in contextInitialized.
		if ( FileTool.isFileReadable( ConfigurationDataManager.getManagedXSDDataFile() ) == false )
		{
			String log_text = "Error occured reading XSD data file: " + ConfigurationDataManager.getManagedXSDDataFile() ;
			
			SLOGGER.log( Level.INFO, "(iELM-Navigation Connector) called: " + log_text_parameters ) ;
			SLOGGER.log( Level.SEVERE, "(iELM-Navigation Connector) called: " + log_text ) ;
		}
		
		ConfigurationDataManager.setManagedXMLDataFile( xml_data_file ) ;
		// The XML data file gets the same readability test; its content is validated against the
		// XSD afterwards in contextInitialized.
		if ( FileTool.isFileReadable( ConfigurationDataManager.getManagedXMLDataFile() ) == false )
		{
			String log_text = "Error occured reading XML data file: " + ConfigurationDataManager.getManagedXMLDataFile() ;
			
			SLOGGER.log( Level.INFO, "(iELM-Navigation Connector) called: " + log_text_parameters ) ;
			SLOGGER.log( Level.SEVERE, "(iELM-Navigation Connector) called: " + log_text ) ;
		}
		
		// This check applies to the slash-stripped web-relative name from above, not to the
		// resolved File.
		ConfigurationDataManager.setManagedXMLDataFilename( xml_data_filename ) ;
		if ( ConfigurationDataManager.isValidManagedXMLDataFilename() == false )
		{
			String log_text = "Error: XML data filename (" + ConfigurationDataManager.getManagedXMLDataFilename() + ") is invalid!" ;
			
			SLOGGER.log( Level.INFO, "(iELM-Navigation Connector) called: " + log_text_parameters ) ;
			SLOGGER.log( Level.SEVERE, "(iELM-Navigation Connector) called: " + log_text ) ;
		}
		
		// The FileTool result is stored even if invalid; this check only logs, and the start
		// condition rejects it.
		ConfigurationDataManager.setManagedPortalContextPath( portal_context_path ) ;
		if ( ConfigurationDataManager.isValidManagedPortalContextPath() == false )
		{
			String log_text = "Error: iELP context path (" + ConfigurationDataManager.getManagedPortalContextPath() + ") is invalid!" ;
							
			SLOGGER.log( Level.INFO, "(iELM-Navigation Connector) called: " + log_text_parameters ) ;
			SLOGGER.log( Level.SEVERE, "(iELM-Navigation Connector) called: " + log_text ) ;
		}
		
		ConfigurationDataManager.setManagedModuleNavigationContextPath( module_navigation_context_path ) ;
		if ( ConfigurationDataManager.isValidManagedModuleNavigationContextPath() == false )
		{
			String log_text = "Error: iELM-Navigation API context path (" + 
					          ConfigurationDataManager.getManagedModuleNavigationContextPath() + ") is invalid!" ;
							
			SLOGGER.log( Level.INFO, "(iELM-Navigation Connector) called: " + log_text_parameters ) ;
			SLOGGER.log( Level.SEVERE, "(iELM-Navigation Connector) called: " + log_text ) ;
		}
		
		ConfigurationDataManager.setManagedPortalNavigationContextPath( portal_navigation_context_path ) ;
		if ( ConfigurationDataManager.isValidManagedPortalNavigationContextPath() == false )
		{
			String log_text = "Error: iELP-Navigation API context path (" + 
					          ConfigurationDataManager.getManagedPortalNavigationContextPath() + ") is invalid!" ;
							
			SLOGGER.log( Level.INFO, "(iELM-Navigation Connector) called: " + log_text_parameters ) ;
			SLOGGER.log( Level.SEVERE, "(iELM-Navigation Connector) called: " + log_text ) ;
		}
		
		// The remaining values are stored without checks. Deactivation is read by both lifecycle
		// methods, and portal registration by contextDestroyed.
		ConfigurationDataManager.setManagedDeactivateConnectorTask( deactivate_connector_task ) ;
		
		ConfigurationDataManager.setManagedRegisterPortalModules( register_portal_modules ) ;
		
		ConfigurationDataManager.setManagedDeleteExistingModulesOnPostConflict( delete_existing_modules_on_post_conflict ) ;
		ConfigurationDataManager.setManagedDeleteExistingPortalModulesWithModuleSourceOnPostConflict(
				delete_existing_portal_modules_with_module_source_on_post_conflict );
		ConfigurationDataManager.setManagedDeleteExistingPortalModulesWithPortalSourceOnPostConflict(
				delete_existing_portal_modules_with_portal_source_on_post_conflict );
		
		ConfigurationDataManager.setManagedLogModulesResponseErrors( log_modules_response_errors ) ;
		ConfigurationDataManager.setManagedLogPortalModulesResponseErrors( log_portal_modules_response_errors ) ;
		
		ConfigurationDataManager.setManagedShowSideMenuSeparators( show_side_menu_separators ) ;
		
		ConfigurationDataManager.setManagedInitialTaskDelay( initial_task_delay ) ;
		// Stores the offset already drawn above, not its bound, so the single scheduler start uses
		// exactly this value.
		ConfigurationDataManager.setManagedInitialTaskDelayRandomExtraTime( initial_task_delay_random_extra_time ) ;
		ConfigurationDataManager.setManagedTaskDelay( task_delay ) ;
		
		// Read by awaitSchedulerTermination as a number of seconds for each of its two waits.
		ConfigurationDataManager.setManagedTaskTerminationTimeout( task_termination_timeout ) ;
		
		ConfigurationDataManager.setManagedMaxTaskDelayCycleCounterValue( max_task_delay_cycle_counter_value ) ;
	}
	
	/**
	 * Resets the managed data
	 */
	private void resetManagedData()
	{
		// Called at the start of contextInitialized and at the end of contextDestroyed, so each
		// lifecycle begins and ends with cleared shared configuration.
		ConfigurationDataManager.resetManagedConfigurationData() ;
	}
	
	/**
	 * Starts the scheduler
	 * @param application the servlet context
	 * @param operation_name the operation name
	 */
	private void startScheduler(
			ServletContext application, String operation_name
		)
	{
		// Adds the random offset to the configured initial delay. For example, 30 plus a drawn 17
		// gives 47 seconds before the first run.
		long total_initial_task_delay = ConfigurationDataManager.getManagedInitialTaskDelay() +
										ConfigurationDataManager.getManagedInitialTaskDelayRandomExtraTime() ;
		// With a fixed delay, a run that takes 50 seconds and a delay of 300 give starts about 350
		// seconds apart, and runs never overlap.
		long task_delay = ConfigurationDataManager.getManagedTaskDelay() ;
		
		if ( operation_name == null || operation_name.equals( "" ) == true )
		{
			operation_name = "Unspecified operation" ;
		}
		
		String log_text_parameters = "application=" + application + ", operation_name=" + operation_name +
									 ", total_initial_task_delay=" + total_initial_task_delay + 
									 ", task_delay=" + task_delay ;
		
		// A null context returns before the executor is created, leaving iScheduler null, so
		// contextDestroyed skips stopping and waiting.
		if ( application == null )
		{
			String log_text = "Error: Invalid parameters!" ;
						
			SLOGGER.log( Level.INFO, "(iELM-Navigation Connector) called: " + log_text_parameters ) ;
			SLOGGER.log( Level.SEVERE, "(iELM-Navigation Connector) called: " + log_text ) ;
						
			return ;
		}
		
		// Both delays are interpreted in seconds. The executor below has a single thread, so runs
		// of ConnectorTask execute one after another on the same worker.
		TimeUnit time_unit = TimeUnit.SECONDS ;
		
		//
		// start periodic connector task with initial and regular delays
		//
		
		// create single-thread scheduled executor
		iScheduler = Executors.newSingleThreadScheduledExecutor() ;
		
		// create connector task
		Runnable connector_task_command = new ConnectorTask() ;
		
		// schedule task with fixed delay
		try
		{
			// The returned future is not kept, so stopping depends on shutting down the executor.
			// If a run throws, the scheduler suppresses all later runs without logging here.
			iScheduler.scheduleWithFixedDelay( connector_task_command, 
					                           total_initial_task_delay, 
					                           task_delay, 
					                           time_unit ) ;
			
			String log_text = "Periodic " + operation_name + " started....... (" +
							  "application=" + application + 
							  ", total_initial_task_delay=" + total_initial_task_delay + 
							  ", task_delay=" + task_delay + ")" ;
			SLOGGER.log( Level.INFO, "(iELM-Navigation Connector) called: " + log_text_parameters ) ;
			SLOGGER.log( Level.INFO, "(iELM-Navigation Connector) called: " + log_text ) ;
		}
		catch ( RejectedExecutionException | NullPointerException | IllegalArgumentException scheduler_exception )
		{
			// These are the exceptions scheduleWithFixedDelay declares: IllegalArgumentException
			// for a regular delay of zero or less, NullPointerException for a null task or unit,
			// and RejectedExecutionException if the executor cannot accept the task.
			String log_text = "Error: " + scheduler_exception.getClass().getName() + " [" + scheduler_exception.getMessage() + 
					          "] occurred starting periodic " + operation_name + "! " +
					          "(application=" + application + 
					          ", total_initial_task_delay=" + total_initial_task_delay + 
					          ", task_delay=" + task_delay + ")" ;
			SLOGGER.log( Level.INFO, "(iELM-Navigation Connector) called: " + log_text_parameters ) ;
			SLOGGER.log( Level.SEVERE, "(iELM-Navigation Connector) called: " + log_text ) ;
		}
		catch ( Exception exception )
		{
			String log_text = "Exception: " + exception.getClass().getName() + " [" + exception.getMessage() + 
					          "] occurred starting periodic " + operation_name + "! (" +
					          "application=" + application + 
					          ", total_initial_task_delay=" + total_initial_task_delay + 
					          ", task_delay=" + task_delay + ")" ;
			SLOGGER.log( Level.INFO, "(iELM-Navigation Connector) called: " + log_text_parameters ) ;
			SLOGGER.log( Level.SEVERE, "(iELM-Navigation Connector) called: " + log_text ) ;
		}
	}
	
	/**
	 * Stops the scheduler
	 * @param application the servlet context
	 * @param operation_name the operation name
	 */
	private void stopScheduler(
			ServletContext application, String operation_name
		)
	{
		if ( operation_name == null || operation_name.equals( "" ) == true )
		{
			operation_name = "Unspecified operation" ;
		}
		
		// A null context returns before shutdown() is called and before the cancel flag is set.
		if ( application == null )
		{
			String log_text_parameters = "application=" + application + ", operation_name=" + operation_name ;
			
			String log_text = "Error: Invalid parameters!" ;
						
			SLOGGER.log( Level.INFO, "(iELM-Navigation Connector) called: " + log_text_parameters ) ;
			SLOGGER.log( Level.SEVERE, "(iELM-Navigation Connector) called: " + log_text ) ;
			
			return ;
		}
		
		try
		{
			// shutdown() does not wait. With the default policy of this executor, pending delayed
			// and periodic runs are cancelled, while a run already executing continues until
			// awaitSchedulerTermination waits for it.
			iScheduler.shutdown() ;
			
			// The flag is set only after shutdown() returns normally; if shutdown() throws, the
			// flag stays unset and only the log pair is written.
			ConfigurationDataManager.setManagedCancelTaskExecution( true ) ;
		}
		catch( SecurityException security_exception )
		{
			String log_text_parameters = "application=" + application + ", operation_name=" + operation_name ;
			
			String log_text = "Error: " + security_exception.getClass().getName() + 
							  " [" + security_exception.getMessage() + "] occurred stopping " +
							  "periodic " + operation_name + " using shutdown()! (" + "application=" + application + ")" ;
			
			SLOGGER.log( Level.INFO, "(iELM-Navigation Connector) called: " + log_text_parameters ) ;
			SLOGGER.log( Level.SEVERE, "(iELM-Navigation Connector) called: " + log_text ) ;
		}
		catch( Exception exception )
		{
			String log_text_parameters = "application=" + application + ", operation_name=" + operation_name ;
			
			String log_text = "Exception: " + exception.getClass().getName() + 
							  " [" + exception.getMessage() + "] occurred stopping " +
							  "periodic " + operation_name + " using shutdown()! (" + "application=" + application + ")" ;
			
			SLOGGER.log( Level.INFO, "(iELM-Navigation Connector) called: " + log_text_parameters ) ;
			SLOGGER.log( Level.SEVERE, "(iELM-Navigation Connector) called: " + log_text ) ;
		}
	}
}
