/*
 * Holds the mutable state that the connector's tasks share: handles and timestamps for an XML data
 * file and its XSD schema, validity and load flags, the parsed document and module data, a REST
 * client with its post URIs, scheduling delays, and two registries of URI data keyed by ID. The
 * registries accept only entries that pass their own validity check, and their lookup and remove
 * methods treat a null or empty ID as absent. The timing setters clamp out-of-range input to
 * defaults or minimums taken from Consts. Each kind of work has a cycle counter and a ceiling that
 * grows by one up to a shared cap. No method here synchronizes, so threads that share one instance
 * must coordinate access themselves.
 */
package ielm.connector.model.v1.config;

import ielm.connector.Consts;

import ielp.nav.api.model.v1.data.uri.module.ModuleURIData;
import ielp.nav.api.model.v1.data.uri.portalmodule.PortalModuleURIData;
import ielp.nav.api.model.v1.data.xml.module.ModuleData;
import ielp.nav.api.model.v1.data.xml.portalmodule.PortalModuleData;

import java.io.File;
import java.net.URI;
import java.util.ArrayList;
import java.util.HashMap;

import javax.ws.rs.client.Client;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.validation.Validator;

import org.w3c.dom.Document;

public class ConfigurationData
{
    /**
     * File handles for the XML data and its XSD schema; both stay null until a caller sets them,
     * and nothing here checks that they exist.
     */
    private File iXMLDataFile = null;
    private File iXSDDataFile = null;
    
    private String iXMLDataFilename = "";
    private String iPortalContextPath = "";
    private String iModuleNavigationContextPath = "";
    private String iPortalNavigationContextPath = "";
    
    /**
     * Timestamps start at 0 and are only stored here; comparing them with the files' current state
     * is left to callers.
     */
    private long iXMLDataTimestamp = 0;
    private long iXSDDataTimestamp = 0;
    
    /**
     * Task control flags; the two success flags start true, so a read before any task has reported
     * sees success rather than failure.
     */
    private boolean iCancelTaskExecution = false;
    private boolean iDeactivateConnectorTask = false;
    private boolean iSuccessfulModuleTask = true;
    private boolean iSuccessfulPortalModuleTask = true;
    
    /**
     * Start false and change only through their setters; nothing in this class ties them to the
     * file or document fields.
     */
    private boolean iXMLDataValidity = false;
    private boolean iXSDDataValidity = false;
    private boolean iXMLDataLoaded = false;
    
    /**
     * Policy switches with fixed defaults: portal modules are not registered, existing modules and
     * portal modules with a module source are deleted on a post conflict, those with a portal
     * source are kept, response errors are logged and separators are shown.
     */
    private boolean iRegisterPortalModules = false;
    private boolean iDeleteExistingModulesOnPostConflict = true;
    private boolean iDeleteExistingPortalModulesWithModuleSourceOnPostConflict = true;
    private boolean iDeleteExistingPortalModulesWithPortalSourceOnPostConflict = false;
    private boolean iLogModulesResponseErrors = true;
    private boolean iLogPortalModulesResponseErrors = true;
    private boolean iShowSideMenuSeparators = true;
    
    private URI iModulesPostURI = null;
    private URI iPortalModulesPostURI = null;
    
    /**
     * Registries keyed by the ID each entry returned at insertion; a later entry with the same ID
     * replaces the earlier one, and list results follow HashMap iteration order, which is
     * unspecified.
     */
    private final HashMap<String,ModuleURIData> iRegisteredModuleURIData = new HashMap<>();
    private final HashMap<String,PortalModuleURIData> iRegisteredPortalModuleURIData = new HashMap<>();
    
    /**
     * Start at Consts defaults, so they are usable before any setter runs; the setters below clamp
     * out-of-range values instead of rejecting them.
     */
    private long iInitialTaskDelay = Consts.CONNECTOR_DEFAULT_INITIAL_TASK_DELAY;
    private long iInitialTaskDelayRandomExtraTime = Consts.CONNECTOR_DEFAULT_INITIAL_TASK_DELAY_RANDOM_EXTRA_TIME;
    private long iTaskDelay = Consts.CONNECTOR_DEFAULT_TASK_DELAY;
    private long iTaskTerminationTimeout = Consts.CONNECTOR_DEFAULT_TASK_TERMINATION_TIMEOUT;
    
    /**
     * Per-kind cycle counters start at 0 and grow without bound until reset.
     */
    private int iModulesCycleCounterValue = 0;
    private int iPortalModulesCycleCounterValue = 0;
    /**
     * Per-kind ceilings start at 1, the same value the reset methods restore; the increase methods
     * raise them only while they are below iMaxTaskDelayCycleCounterValue.
     */
    private int iMaxModulesCycleCounterValue = 1;
    private int iMaxPortalModulesCycleCounterValue = 1;
    private int iMaxTaskDelayCycleCounterValue = Consts.CONNECTOR_DEFAULT_MAX_TASK_DELAY_CYCLE_COUNTER_VALUE;
    
    /**
     * XML processing objects and their results; all stay null until set, so callers must check for
     * null before the load and validation steps have run.
     */
    private DocumentBuilder iDocumentBuilder = null;
    /**
     * The stored client is closed by setModuleRestClient when a replacement arrives, so callers
     * should not keep using the old instance after a swap.
     */
    private Client iModuleRestClient = null;
    private Validator iValidator = null;
    private Document iXMLDocument = null;
    private ModuleData iModuleData = null;
    private PortalModuleData iPortalModuleData = null;

    //Getter Methods
    public File getXMLDataFile()
    {
        return iXMLDataFile;
    }
    
    public File getXSDDataFile()
    {
        return iXSDDataFile;
    }
    
    public String getXMLDataFilename()
    {
        return iXMLDataFilename;
    }
    
    public String getPortalContextPath()
    {
        return iPortalContextPath;
    }
    
    public String getModuleNavigationContextPath()
    {
        return iModuleNavigationContextPath;
    }
    
    public String getPortalNavigationContextPath()
    {
        return iPortalNavigationContextPath;
    }
    
    public long getXMLDataTimestamp()
    {
        return iXMLDataTimestamp;
    }
    
    public long getXSDDataTimestamp()
    {
        return iXSDDataTimestamp;
    }
    
    public boolean isCancelTaskExecution() 
    {
        return iCancelTaskExecution;
    }
    
    public boolean isDeactivateConnectorTask() 
    {
        return iDeactivateConnectorTask;
    }
    
    public boolean isSuccessfulModuleTask() 
    {
        return iSuccessfulModuleTask;
    }
    
    public boolean isSuccessfulPortalModuleTask() 
    {
        return iSuccessfulPortalModuleTask;
    }
    
    public boolean isXMLDataValidity()
    {
        return iXMLDataValidity;
    }
    
    public boolean isXSDDataValidity()
    {
        return iXSDDataValidity;
    }
    
    public boolean isXMLDataLoaded()
    {
        return iXMLDataLoaded;
    }
    
    public boolean isRegisterPortalModules()
    {
        return iRegisterPortalModules;
    }
    
    public boolean isDeleteExistingModulesOnPostConflict()
    {
        return iDeleteExistingModulesOnPostConflict;
    }
    
    public boolean isDeleteExistingPortalModulesWithModuleSourceOnPostConflict()
    {
        return iDeleteExistingPortalModulesWithModuleSourceOnPostConflict;
    }
    
    public boolean isDeleteExistingPortalModulesWithPortalSourceOnPostConflict()
    {
        return iDeleteExistingPortalModulesWithPortalSourceOnPostConflict;
    }
    
    public boolean isLogModulesResponseErrors()
    {
        return iLogModulesResponseErrors;
    }
    
    public boolean isLogPortalModulesResponseErrors()
    {
        return iLogPortalModulesResponseErrors;
    }
    
    public boolean isShowSideMenuSeparators()
    {
        return iShowSideMenuSeparators;
    }
        
    public URI getModulesPostURI()
    {
        return iModulesPostURI;
    }
    
    public URI getPortalModulesPostURI()
    {
        return iPortalModulesPostURI;
    }
    
    //ModuleURIData Methods
    public void clearRegisteredModuleURIData()
    {
        // Removes every entry, valid or not.
        iRegisteredModuleURIData.clear();
    }
    
    public boolean containsRegisteredModuleURIData(String module_id)
    {
        // A null or empty ID short-circuits to false without touching the map.
        if(module_id != null && !module_id.equals(""))
        {
            return iRegisteredModuleURIData.containsKey(module_id);
        }
        
        return false;
    }
    
    public ArrayList<ModuleURIData> getRegisteredModuleURIData()
    {
        // Builds a new list on each call, so changing it does not alter the registry.
        ArrayList<ModuleURIData> result = new ArrayList<>();
        
        for(ModuleURIData module_uri_data: iRegisteredModuleURIData.values())
        {
            // Skips entries that are null or fail isValidModuleURIData at read time, so the list
            // can be shorter than the map.
            if(module_uri_data != null && module_uri_data.isValidModuleURIData())
            {
                result.add(module_uri_data);
            }
        }
        
        return result;
    }
    
    public ModuleURIData getRegisteredModuleURIData(String module_id)
    {
        // Returns null both for a null or empty ID and for an ID with no entry; because
        // setRegisteredModuleURIData never stores null, null always means no entry.
        if(module_id != null && !module_id.equals("") && containsRegisteredModuleURIData(module_id))
        {
            return iRegisteredModuleURIData.get(module_id);
        }
        
        return null;
    }
    
    /**
     * Returns the valid registered entries whose ID differs from the package of module_data; for
     * example, with IDs "a" and "b" registered and package "a", the result holds only the "b"
     * entry.
     */
    public ArrayList<ModuleURIData> getUnusedRegisteredModuleURIData(ModuleData module_data)
    {
        // When module_data is null or fails its validity check, nothing is excluded and the method
        // falls back to all valid entries.
        if(module_data != null && module_data.isValidModuleData())
        {
            ArrayList<ModuleURIData> result = new ArrayList<>();
        
            for(ModuleURIData module_uri_data: iRegisteredModuleURIData.values())
            {
                if(module_uri_data != null && module_uri_data.isValidModuleURIData())
                {
                    // Compares the package with each entry's ID using exact, case-sensitive String
                    // equality.
                    if(!module_data.getPackage().equals(module_uri_data.getID()))
                    {
                        result.add(module_uri_data);
                    }
                }
            }
        
            return result;
        }
        
        return getRegisteredModuleURIData();
    }
    
    /**
     * Returns the removed entry, or null when the ID is null, empty or not registered, so callers
     * can tell whether anything was removed.
     */
    public ModuleURIData removeRegisteredModuleURIData(String module_id)
    {
        if(module_id != null && !module_id.equals("") && containsRegisteredModuleURIData(module_id))
        {
            return iRegisteredModuleURIData.remove(module_id);
        }
        
        return null;
    }
        
    /**
     * Stores the entry under its own getID() value and returns the same object on success or null
     * when the entry is rejected.
     */
    public ModuleURIData setRegisteredModuleURIData(ModuleURIData module_uri_data)
    {
        // Null or invalid entries are refused and leave the registry unchanged.
        if(module_uri_data != null && module_uri_data.isValidModuleURIData())
        {
            String module_id = module_uri_data.getID();
            // put overwrites any existing entry with this ID without reporting it.
            iRegisteredModuleURIData.put(module_id, module_uri_data);
                
            return module_uri_data;
        }
        
        return null;
    }
    
    //PortalModuleURIData Methods
    public void clearRegisteredPortalModuleURIData()
    {
        // Removes every portal entry, valid or not; the module registry is untouched.
        iRegisteredPortalModuleURIData.clear();
    }
    
    public boolean containsRegisteredPortalModuleURIData(String portal_module_id)
    {
        // Null or empty IDs yield false without a map lookup, the same as the module registry.
        if(portal_module_id != null && !portal_module_id.equals(""))
        {
            return iRegisteredPortalModuleURIData.containsKey(portal_module_id);
        }
        
        return false;
    }
    
    public ArrayList<PortalModuleURIData> getRegisteredPortalModuleURIData()
    {
        // Fresh list per call; entries that are null or fail isValidPortalModuleURIData are left
        // out.
        ArrayList<PortalModuleURIData> result = new ArrayList<>();
        
        for(PortalModuleURIData portal_module_uri_data: iRegisteredPortalModuleURIData.values())
        {
            if(portal_module_uri_data != null && portal_module_uri_data.isValidPortalModuleURIData())
            {
                result.add(portal_module_uri_data);
            }
        }
        
        return result;
    }
    
    public PortalModuleURIData getRegisteredPortalModuleURIData(String portal_module_id)
    {
        // Null means the ID was null, empty or not registered, since null values are never stored.
        if(portal_module_id != null && !portal_module_id.equals("") && containsRegisteredPortalModuleURIData(portal_module_id))
        {
            return iRegisteredPortalModuleURIData.get(portal_module_id);
        }
        
        return null;
    }
    
    /**
     * Returns valid portal entries whose ID differs from the package of portal_module_data; for
     * example, IDs "p1" and "p2" with package "p2" yield only "p1".
     */
    public ArrayList<PortalModuleURIData> getUnusedRegisteredPortalModuleURIData(PortalModuleData portal_module_data)
    {
        // A null or invalid argument excludes nothing and returns every valid portal entry.
        if(portal_module_data != null && portal_module_data.isValidPortalModuleData())
        {
            ArrayList<PortalModuleURIData> result = new ArrayList<>();
        
            for(PortalModuleURIData portal_module_uri_data: iRegisteredPortalModuleURIData.values())
            {
                if(portal_module_uri_data != null && portal_module_uri_data.isValidPortalModuleURIData())
                {
                    if(!portal_module_data.getPackage().equals(portal_module_uri_data.getID()))
                    {
                        result.add(portal_module_uri_data);
                    }
                }
            }
        
            return result;
        }
        
        return getRegisteredPortalModuleURIData();
    }
    
    /**
     * Returns the removed portal entry, or null when there was nothing to remove.
     */
    public PortalModuleURIData removeRegisteredPortalModuleURIData(String portal_module_id)
    {
        if(portal_module_id != null && !portal_module_id.equals("") && containsRegisteredPortalModuleURIData(portal_module_id))
        {
                return iRegisteredPortalModuleURIData.remove(portal_module_id);
        }
        
        return null;
    }
    
    /**
     * Stores the entry under its getID() value, replacing any entry with the same ID; returns it
     * on success or null when it is rejected as null or invalid.
     */
    public PortalModuleURIData setRegisteredPortalModuleURIData(PortalModuleURIData portal_module_uri_data)
    {
        if(portal_module_uri_data != null && portal_module_uri_data.isValidPortalModuleURIData())
        {
            String portal_module_id = portal_module_uri_data.getID();
            iRegisteredPortalModuleURIData.put(portal_module_id, portal_module_uri_data);
                
            return portal_module_uri_data;
        }
        
        return null;
    }
            
    public long getInitialTaskDelay()
    {
        return iInitialTaskDelay;
    }
    
    public long getInitialTaskDelayRandomExtraTime()
    {
        return iInitialTaskDelayRandomExtraTime;
    }
    
    public long getTaskDelay()
    {
        return iTaskDelay;
    }
    
    public long getTaskTerminationTimeout()
    {
        return iTaskTerminationTimeout;
    }
    
    public int getModulesCycleCounterValue()
    {
        return iModulesCycleCounterValue;
    }
    
    public int getPortalModulesCycleCounterValue()
    {
        return iPortalModulesCycleCounterValue;
    }
    
    public int getMaxModulesCycleCounterValue()
    {
        return iMaxModulesCycleCounterValue;
    }
    
    public int getMaxPortalModulesCycleCounterValue()
    {
        return iMaxPortalModulesCycleCounterValue;
    }
    
    public int getMaxTaskDelayCycleCounterValue()
    {
        return iMaxTaskDelayCycleCounterValue;
    }
    
    public DocumentBuilder getDocumentBuilder()
    {
        return iDocumentBuilder;
    }
    
    public Client getModuleRestClient()
    {
        return iModuleRestClient;
    }
    
    public Validator getValidator()
    {
        return iValidator;
    }
    
    public Document getXMLDocument()
    {
        return iXMLDocument;
    }
    
    public ModuleData getModuleData()
    {
        return iModuleData;
    }
    
    public PortalModuleData getPortalModuleData()
    {
        return iPortalModuleData;
    }
    
    // Setter Methods
    public void setXMLDataFile(File xml_data_file)
    {
        this.iXMLDataFile = xml_data_file;
    }
    
    public void setXSDDataFile(File xsd_data_file)
    {
        this.iXSDDataFile = xsd_data_file;
    }
    
    public void setXMLDataFilename(String xml_data_filename)
    {
        this.iXMLDataFilename = xml_data_filename;
    }
    
    public void setPortalContextPath(String portal_context_path)
    {
        this.iPortalContextPath = portal_context_path;
    }
    
    public void setModuleNavigationContextPath(String module_navigation_context_path)
    {
        this.iModuleNavigationContextPath = module_navigation_context_path;
    }
    
    public void setPortalNavigationContextPath(String portal_navigation_context_path)
    {
        this.iPortalNavigationContextPath = portal_navigation_context_path;
    }
    
    public void setXMLDataTimestamp(long xml_data_timestamp)
    {
        this.iXMLDataTimestamp = xml_data_timestamp;
    }
    
    public void setXSDDataTimestamp(long xsd_data_timestamp)
    {
        this.iXSDDataTimestamp = xsd_data_timestamp;
    }
    
    public void setCancelTaskExecution(boolean cancel_task_execution)
    {
        this.iCancelTaskExecution = cancel_task_execution;
    }
    
    public void setDeactivateConnectorTask(boolean deactivate_connector_task)
    {
        this.iDeactivateConnectorTask = deactivate_connector_task;
    }
    
    public void setSuccessfulModuleTask(boolean successful_module_task)
    {
        this.iSuccessfulModuleTask = successful_module_task;
    }
    
    public void setSuccessfulPortalModuleTask(boolean successful_portal_module_task)
    {
        this.iSuccessfulPortalModuleTask = successful_portal_module_task;
    }
    
    public void setXMLDataValidity(boolean xml_data_validity)
    {
        this.iXMLDataValidity = xml_data_validity;
    }
    
    public void setXSDDataValidity(boolean xsd_data_validity)
    {
        this.iXSDDataValidity = xsd_data_validity;
    }
    
    public void setXMLDataLoaded(boolean xml_data_loaded)
    {
        this.iXMLDataLoaded = xml_data_loaded;
    }
    
    public void setRegisterPortalModules(boolean register_portal_modules)
    {
        this.iRegisterPortalModules = register_portal_modules;
    }
    
    public void setDeleteExistingModulesOnPostConflict(boolean delete_existing_modules_on_post_conflict)
    {
        this.iDeleteExistingModulesOnPostConflict = delete_existing_modules_on_post_conflict;
    }
    
    public void setDeleteExistingPortalModulesWithModuleSourceOnPostConflict(boolean delete_existing_portal_modules_with_module_source_on_post_conflict)
    {
        this.iDeleteExistingPortalModulesWithModuleSourceOnPostConflict = delete_existing_portal_modules_with_module_source_on_post_conflict;
    }
    
    public void setDeleteExistingPortalModulesWithPortalSourceOnPostConflict(boolean delete_existing_portal_modules_with_portal_source_on_post_conflict)
    {
        this.iDeleteExistingPortalModulesWithPortalSourceOnPostConflict = delete_existing_portal_modules_with_portal_source_on_post_conflict;
    }
    
    public void setLogModulesResponseErrors(boolean log_modules_response_errors)
    {
        this.iLogModulesResponseErrors = log_modules_response_errors;
    }
    
    public void setLogPortalModulesResponseErrors(boolean log_portal_modules_response_errors)
    {
        this.iLogPortalModulesResponseErrors = log_portal_modules_response_errors;
    }
    
    public void setShowSideMenuSeparators(boolean show_side_menu_separators)
    {
        this.iShowSideMenuSeparators = show_side_menu_separators;
    }
    
    public void setModulesPostURI(URI modules_post_uri)
    {
        this.iModulesPostURI = modules_post_uri;
    }
    
    public void setPortalModulesPostURI(URI portal_modules_post_uri)
    {
        this.iPortalModulesPostURI = portal_modules_post_uri;
    }
    
    /**
     * Negative values fall back to the default rather than being rejected; zero is kept, so -5
     * becomes CONNECTOR_DEFAULT_INITIAL_TASK_DELAY while 0 stays 0.
     */
    public void setInitialTaskDelay(long initial_task_delay)
    {
        if(initial_task_delay < 0)
        {
            initial_task_delay = Consts.CONNECTOR_DEFAULT_INITIAL_TASK_DELAY;
        }
        
        this.iInitialTaskDelay = initial_task_delay;
    }
    
    /**
     * Same rule as the initial delay: only negative input is replaced by the default extra time,
     * and zero is accepted.
     */
    public void setInitialTaskDelayRandomExtraTime(long initial_task_delay_random_extra_time)
    {
        if(initial_task_delay_random_extra_time < 0)
        {
            initial_task_delay_random_extra_time = Consts.CONNECTOR_DEFAULT_INITIAL_TASK_DELAY_RANDOM_EXTRA_TIME;
        }
        
        this.iInitialTaskDelayRandomExtraTime = initial_task_delay_random_extra_time;
    }
    
    /**
     * Any value below CONNECTOR_MINIMUM_TASK_DELAY is raised to that minimum, so the stored delay
     * never drops below it; unlike the initial delay, the fallback is the minimum rather than the
     * default.
     */
    public void setTaskDelay(long task_delay)
    {
        if(task_delay < Consts.CONNECTOR_MINIMUM_TASK_DELAY)
        {
            task_delay = Consts.CONNECTOR_MINIMUM_TASK_DELAY;
        }
        
        this.iTaskDelay = task_delay;
    }
    
    /**
     * Clamps up to CONNECTOR_MINIMUM_TASK_TERMINATION_TIMEOUT so the stored timeout never falls
     * below that minimum.
     */
    public void setTaskTerminationTimeout(long task_termination_timeout)
    {
        if(task_termination_timeout < Consts.CONNECTOR_MINIMUM_TASK_TERMINATION_TIMEOUT)
        {
            task_termination_timeout = Consts.CONNECTOR_MINIMUM_TASK_TERMINATION_TIMEOUT;
        }
        
        this.iTaskTerminationTimeout = task_termination_timeout;
    }
    
    /**
     * Clamps up to the minimum cap; lowering the cap does not reduce a per-kind ceiling that is
     * already above the new value.
     */
    public void setMaxTaskDelayCycleCounterValue(int max_task_delay_cycle_counter_value) 
    {
        if(max_task_delay_cycle_counter_value < Consts.CONNECTOR_MINIMUM_MAX_TASK_DELAY_CYCLE_COUNTER_VALUE)
        {
            max_task_delay_cycle_counter_value = Consts.CONNECTOR_MINIMUM_MAX_TASK_DELAY_CYCLE_COUNTER_VALUE;
        }
        
        this.iMaxTaskDelayCycleCounterValue = max_task_delay_cycle_counter_value;
    }
    
    /**
     * Stored as given; null is accepted and clears the builder.
     */
    public void setDocumentBuilder(DocumentBuilder document_builder)
    {
        this.iDocumentBuilder = document_builder;
    }
    
    public void setModuleRestClient(Client module_rest_client)
    {
        // Closes the current client before replacing it; passing null closes the current one and
        // leaves no client stored.
        if(this.iModuleRestClient != null)
        {
            this.iModuleRestClient.close();
        }
        
        this.iModuleRestClient = module_rest_client;
    }
    
    public void setValidator(Validator validator)
    {
        this.iValidator = validator;
    }
    
    /**
     * Stored as given, with no check against the loaded or validity flags; callers keep those
     * flags in step.
     */
    public void setXMLDocument(Document xml_document)
    {
        this.iXMLDocument = xml_document;
    }
    
    public void setModuleData(ModuleData module_data)
    {
        this.iModuleData = module_data;
    }
    
    public void setPortalModuleData(PortalModuleData portal_module_data)
    {
        this.iPortalModuleData = portal_module_data;
    }
    
    /**
     * Simple increment with no upper bound; callers compare it with the matching ceiling and reset
     * it.
     */
    public void increaseModulesCycleCounterValue()
    {
        this.iModulesCycleCounterValue++;
    }
    
    /**
     * Restores 0, the starting value.
     */
    public void resetModulesCycleCounterValue()
    {
        this.iModulesCycleCounterValue = 0;
    }
    
    /**
     * Increments the portal counter with no upper bound, mirroring the module counter.
     */
    public void increasePortalModulesCycleCounterValue()
    {
        this.iPortalModulesCycleCounterValue++;
    }
    
    /**
     * Restores the portal counter to 0.
     */
    public void resetPortalModulesCycleCounterValue()
    {
        this.iPortalModulesCycleCounterValue = 0;
    }
    
    /**
     * Adds one only while the ceiling is below the shared cap; with a cap of 3, repeated calls go
     * 1, 2, 3 and then stay at 3.
     */
    public void increaseMaxModulesCycleCounterValue()
    {
        if(iMaxModulesCycleCounterValue < iMaxTaskDelayCycleCounterValue)
        {
            this.iMaxModulesCycleCounterValue++;
        }
    }
    
    /**
     * Resets to 1, not 0, which matches the field's initial value.
     */
    public void resetMaxModulesCycleCounterValue()
    {
        this.iMaxModulesCycleCounterValue = 1;
    }
    
    /**
     * Portal ceiling grows by one per call up to the same shared cap the module ceiling uses.
     */
    public void increaseMaxPortalModulesCycleCounterValue()
    {
        if(iMaxPortalModulesCycleCounterValue < iMaxTaskDelayCycleCounterValue)
        {
            this.iMaxPortalModulesCycleCounterValue++;
        }
    }
    
    /**
     * Restores the portal ceiling to its initial value of 1.
     */
    public void resetMaxPortalModulesCycleCounterValue()
    {
        this.iMaxPortalModulesCycleCounterValue = 1;
    }
}
