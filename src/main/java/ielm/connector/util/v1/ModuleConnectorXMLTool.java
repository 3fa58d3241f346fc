package ielm.connector.util.v1;

import ielm.connector.Consts;
import ielm.connector.model.v1.config.manager.ConfigurationDataManager;
import ielm.connector.util.FileTool;

import ielp.nav.api.model.v1.data.xml.module.ModuleData;
import ielp.nav.api.model.v1.data.xml.module.SectionData;
import ielp.nav.api.model.v1.data.xml.portalmodule.PortalModuleData;
import ielp.nav.api.model.v1.data.xml.portalmodule.source.SourceType;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.xml.XMLConstants;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.transform.stream.StreamSource;
import javax.xml.validation.Schema;
import javax.xml.validation.SchemaFactory;
import javax.xml.validation.SchemaFactoryConfigurationError;
import javax.xml.validation.Validator;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

/**
 * iELM Module Connector XML Tool<br />
 * 
 * The iELM Module Connector XML Tool provides useful methods to work with
 * Extensible Markup Language (www.w3.org/XML/) and XML Schema Definition
 * (www.w3.org/XML/Schema) files. It mainly deals with the load of XML module
 * data into iELM-Navigation objects for further processing.
 * 
 */
public class ModuleConnectorXMLTool {
	private static final Logger SLOGGER = Logger.getLogger("ModuleConnectorXMLTool");

	/**
	 * Retrieves and returns an array list with the first level child nodes of the defined node.
	 * 
	 * @return Returns an array list with the first level child nodes of the defined node
	 */
	private static ArrayList<Node> getFirstLevelChildNodes(Node node, String node_name) {
		// Only direct element children are collected; text, comments and deeper nodes are skipped.
		// A null or empty name matches every element child. A null or childless node gives an
		// empty list, never null.
		ArrayList<Node> result = new ArrayList<Node>();

		if (node != null && node.hasChildNodes()) {
			NodeList child_nodes = node.getChildNodes();

			for (int i=0; i < child_nodes.getLength(); i++) {
				Node child_node = child_nodes.item(i);

				if (child_node != null && child_node.getNodeType() == Node.ELEMENT_NODE) {
					if (node_name != null && !node_name.equals("")) {
						if (child_node.getNodeName().equals(node_name)) {
							result.add(child_node);
						}
					}
					else {
						result.add(child_node);
					}
				}
			}
		}

		return result;
	}

	/**
	 * Returns the full path obtained by a combination of the parent (module) path and the section path.
	 * 
	 * @return Returns the full path
	 */
	private static String getFullPath(String module_context_path, String section_context_path) {
		// Examples: ("/a", "b") gives "/a/b", ("/a/", "b") gives "/a/b", (null, "b") gives "/b",
		// ("/a", "") gives "/a/". A leading slash makes the section path absolute, so ("/a", "/x")
		// gives "/x". A null section path is returned as null.
		if (section_context_path == null || section_context_path.startsWith("/")) {
			return section_context_path;
		}
		else {
			if (module_context_path != null) {
				if (module_context_path.endsWith("/")) {
					return module_context_path + section_context_path;
				}
				else {
					return module_context_path + "/" + section_context_path;
				}
			}
			else {
				return "/" + section_context_path;
			}
		}
	}

	/**
	 * Loads module context element data into and returns an iELM-Navigation ModuleData object.
	 * 
	 * @param document DOM (Document Object Model) document representation of the XML data
	 * @return Returns an iELM-Navigation ModuleData object (null if loading the module context data failed)
	 */
	public static ModuleData loadModuleData(Document document) {
		// Check method parameters
		if (document == null) {
			String log_text_parameters = "document=" + document;
			String log_text = "Error: Invalid parameters!";

			SLOGGER.log(Level.INFO, "(iELM-Navigation Connector) called: " + log_text_parameters);
			SLOGGER.log(Level.SEVERE, "(iELM-Navigation Connector) called: " + log_text);

			return null;
		}

		// Load and check parent node of "context" and its required attributes
		ArrayList<Node> parent_node_array = getFirstLevelChildNodes(document, "parent");

		// On a document the helper sees only the root element, so the root must be named "parent".
		// Any other root leads to the invalid document log at the end.
		if (parent_node_array.size() == 1) {
			Node parent_node = parent_node_array.get(0);

			if (parent_node != null && parent_node.getNodeType() == Node.ELEMENT_NODE) {
				// Load and check module "context" node and its required attributes
				ArrayList<Node> module_context_node_array = getFirstLevelChildNodes(parent_node, "context");

				// Exactly one "context" child is required. Zero or several lead to the invalid
				// document log below, and null is returned.
				if (module_context_node_array.size() == 1) {
					Node module_context_node = module_context_node_array.get(0);

					if (module_context_node != null && module_context_node.getNodeType() == Node.ELEMENT_NODE) {
						Element em = (Element)module_context_node;

						String em_breadcrumb = em.getAttribute("breadcrumb");
						String em_menutext = em.getAttribute("menutext");
						String em_package = em.getAttribute("package");
						String em_page_id = em.getAttribute("page_id");
						String em_path = em.getAttribute("path");
						String em_title = em.getAttribute("title");
						// One Date is passed for all three date arguments, so they are equal when
						// created.
						Date em_date = new Date();

						// Create new ModuleData instance
						ModuleData module_data = new ModuleData(em_breadcrumb, em_menutext, em_package, em_page_id, em_path, em_title, em_date, em_date, em_date);

						// Create section data for each "context" node sub-node using the same required data structure as module data
						int separator_counter = 0;
						// Every element child becomes a section whatever its tag name. Only
						// "separator" is treated differently.
						NodeList section_context_node_list = em.getChildNodes();

						if (section_context_node_list != null && section_context_node_list.getLength() > 0) {
							for (int i=0; i < section_context_node_list.getLength(); i++) {
								Node section_context_node = section_context_node_list.item(i);

								if (section_context_node != null && section_context_node.getNodeType() == Node.ELEMENT_NODE) {
									Element es = (Element)section_context_node;

									String es_breadcrumb = es.getAttribute("breadcrumb");
									String es_menutext = es.getAttribute("menutext");
									String es_page_id = es.getAttribute("page_id");
									// getAttribute returns an empty string for a missing
									// attribute, so a section without a path gets the module path
									// plus a slash: "/a" becomes "/a/".
									String es_path = getFullPath(em_path, es.getAttribute("path"));
									boolean es_separator = section_context_node.getNodeName().equals(Consts.XML_SECTION_DATA_SEPARATOR);

									if (es_separator) {
										// Each separator gets its own numbered values from a
										// counter that counts separators only, so the first is
										// "separator_path0" and the second "separator_path1", no
										// matter how many sections lie between them. No two
										// separators share a value, and the path computed above is
										// thrown away for separators.
										es_breadcrumb = "separator_breadcrumb" + separator_counter;
										es_menutext = "separator_menutext" + separator_counter;
										es_page_id = "separator_page_id" + separator_counter;
										es_path = "separator_path" + separator_counter;

										separator_counter++;
									}

									// Create new SectionData instance
									SectionData section_data = new SectionData(es_breadcrumb, es_menutext, es_page_id, es_path, es_separator);

									// Add section data to module data
									if (!module_data.addSection(section_data)) {
										// A rejected section is only logged. The loop goes on, and
										// the module is still returned if it passes the check
										// below.
										String log_text_parameters = "document=" + document;
										String log_text = "Error: Invalid section data! (breadcrumb: \"" + es_breadcrumb + "\", menutext: \"" + es_menutext + "\", page_id: \"" + es_page_id + "\", path: \"" + es_path + "\", separator: \"" + (section_context_node.getNodeName().equals(Consts.XML_SECTION_DATA_SEPARATOR)) + "\")";

										SLOGGER.log(Level.INFO, "(iELM-Navigation Connector) called: " + log_text_parameters);
										SLOGGER.log(Level.SEVERE, "(iELM-Navigation Connector) called: " + log_text);
									}
								}
							}
						}

						if (module_data.isValidModuleData()) {
							return module_data;
						}
						else {
							String log_text_parameters = "document=" + document;
							String log_text = "Error: Invalid module data! (breadcrumb: \"" + em_breadcrumb + "\", menutext: \"" + em_menutext + "\", package: \"" + em_package + "\", page_id: \"" + em_page_id + "\", path: \"" + em_path + "\", title: \"" + em_title + "\", date: \"" + em_date + "\")";

							SLOGGER.log(Level.INFO, "(iELM-Navigation Connector) called: " + log_text_parameters);
							SLOGGER.log(Level.SEVERE, "(iELM-Navigation Connector) called: " + log_text);

							return null;
						}
					}
				}
			}
		}

		// Reached when the parent or context element is missing or appears more than once.
		String log_text_parameters = "document=" + document;
		String log_text = "Error: Invalid XML document: " + document;

		SLOGGER.log(Level.INFO, "(iELM-Navigation Connector) called: " + log_text_parameters);
		SLOGGER.log(Level.SEVERE, "(iELM-Navigation Connector) called: " + log_text);

		return null;
	}

	/**
	 * Loads portal module data into and returns an iELM-Navigation PortalModuleData object.
	 * 
	 * @param document DOM (Document Object Model) document representation of the XML data
	 * @return Returns an iELM-Navigation PortalModuleData object (null if loading the portal module data failed)
	 */
	public static PortalModuleData loadPortalModuleData(Document document) {
		// Check method parameters
		if (document == null) {
			String log_text_parameters = "document=" + document;
			String log_text = "Error: Invalid parameters!";

			SLOGGER.log(Level.INFO, "(iELM-Navigation Connector) called: " + log_text_parameters);
			SLOGGER.log(Level.SEVERE, "(iELM-Navigation Connector) called: " + log_text);

			return null;
		}

		// Load and check parent node of "context" and its required attributes
		ArrayList<Node> parent_node_array = getFirstLevelChildNodes(document, "parent");

		if (parent_node_array.size() == 1) {
			Node parent_node = parent_node_array.get(0);

			if (parent_node != null && parent_node.getNodeType() == Node.ELEMENT_NODE) {
				Element ep = (Element)parent_node;

				// The parent page id is read from the parent element, not from the context
				// element.
				String ep_page_id = ep.getAttribute("page_id");
				String ep_sort_number_text = ep.getAttribute("sort_number");
				int ep_sort_number;

				// A missing or non-numeric sort_number becomes -1. A number outside the int range
				// also fails to parse and becomes -1.
				try {
					if (ep_sort_number_text != null && !ep_sort_number_text.equals("")) {
						ep_sort_number = Integer.parseInt(ep_sort_number_text);
					}
					else {
						// Negative values mean "no position number assigned"
						ep_sort_number = -1;
					}
				}
				catch (NumberFormatException nfe) {
					// Negative values mean "no position number assigned"
					ep_sort_number = -1;
				}
				catch (Exception e) {
					// Negative values mean "no position number assigned"
					ep_sort_number = -1;
				}

				// Load and check module "context" node and its required attributes
				ArrayList<Node> module_context_node_array = getFirstLevelChildNodes(parent_node, "context");

				if (module_context_node_array.size() == 1) {
					Node module_context_node = module_context_node_array.get(0);

					if (module_context_node != null && module_context_node.getNodeType() == Node.ELEMENT_NODE) {
						Element em = (Element)module_context_node;

						String em_hidden = em.getAttribute("hidden");
						String em_package = em.getAttribute("package");
						// Data loaded here always has the source MODULE.
						SourceType em_source = SourceType.MODULE;
						// Only the exact lowercase "true" marks the module hidden; "TRUE", "1" or
						// a missing attribute give false.
						Date em_date = new Date();

						// Create new PortalModuleData instance
						PortalModuleData portal_module_data = new PortalModuleData(((em_hidden != null && em_hidden.equals("true")) ? true : false), em_package, ep_page_id, em_source, ep_sort_number, em_date, em_date, em_date);

						if (portal_module_data.isValidPortalModuleData()) {
							return portal_module_data;
						}
						else {
							String log_text_parameters = "document=" + document;
							String log_text = "Error: Invalid portal module data! (hidden: \"" + em_hidden + "\", package: \"" + em_package + "\", parent_page_id: \"" + ep_page_id + "\", source: \"" + em_source + "\", sort_number: \"" + ep_sort_number + "\", date: \"" + em_date + "\")";

							SLOGGER.log(Level.INFO, "(iELM-Navigation Connector) called: " + log_text_parameters);
							SLOGGER.log(Level.SEVERE, "(iELM-Navigation Connector) called: " + log_text);

							return null;
						}
					}
				}
			}
		}

		String log_text_parameters = "document=" + document;
		String log_text = "Error: Invalid XML document: " + document;

		SLOGGER.log(Level.INFO, "(iELM-Navigation Connector) called: " + log_text_parameters);
		SLOGGER.log(Level.SEVERE, "(iELM-Navigation Connector) called: " + log_text);

		return null;
	}

	/**
	 * Synchronized just to be sure it is called to be executed alone.<br />
	 * This method validates the managed XML data file.<br />
	 * It loads the content of the XML file into the managed document builder and evaluates the validity of the loaded XML document.
	 */
	public static synchronized void validateManagedXMLDataFile() {
		// Both validate methods are static synchronized and share the class lock, so they never
		// run at the same time as each other. The two loaders above take no lock.
		File xml_data_file = ConfigurationDataManager.getManagedXMLDataFile();
		long xml_data_timestamp = ConfigurationDataManager.getManagedXMLDataTimestamp();
		boolean xsd_data_validity = ConfigurationDataManager.isManagedXSDDataValidity();
		boolean xml_data_validity = ConfigurationDataManager.isManagedXMLDataValidity();

		// Validate parameter
		if (xsd_data_validity) {
			// XSD data file is valid, now validate the changes of the XML data file
			long new_xml_data_timestamp = FileTool.getLastModifiedTimestamp(xml_data_file, xml_data_timestamp);

			// Nothing is done until the XSD is valid. The file is then processed again when the
			// last attempt failed or its timestamp differs from the stored one. An unchanged valid
			// file is skipped.
			if (!xml_data_validity || (new_xml_data_timestamp != xml_data_timestamp)) {
				// Check readability of the file, mainly to make sure it exists (because FileInputStream might throw a FileNotFoundException)
				if (FileTool.isFileReadable(xml_data_file)) {
					// It seems the file exists (readable), now validate its content
					StreamSource stream_source_xml_data_file = null;

					try {
						// Validate XML data file compared to XSD criteria
						if (ConfigurationDataManager.isValidManagedValidator()) {
							// This stream feeds only the validator and is closed in the finally
							// block. The parse below reads the file again on its own.
							stream_source_xml_data_file = new StreamSource(new FileInputStream(xml_data_file));

							Validator validator = ConfigurationDataManager.getManagedValidator();

							// Reset Validator to reuse the validator
							validator.reset();

							// A schema violation throws SAXException here. The file is then never
							// parsed into a document, and the catch clears both document and
							// validity.
							validator.validate(stream_source_xml_data_file);

							// The file is valid XML compared to the XSD criteria, so we can also create an XML document
							if (ConfigurationDataManager.isValidManagedDocumentBuilder()) {
								DocumentBuilder document_builder = ConfigurationDataManager.getManagedDocumentBuilder();

								// Reset DocumentBuilder to reuse the document builder before parsing (loading) the content of the file
								document_builder.reset();

								// In this method, document and validity are always set together,
								// and every failure path clears both.
								ConfigurationDataManager.setManagedXMLDocument(document_builder.parse(xml_data_file));
								ConfigurationDataManager.setManagedXMLDataValidity(true);
							}
							else {
								ConfigurationDataManager.setManagedXMLDocument(null);
								ConfigurationDataManager.setManagedXMLDataValidity(false);

								String log_text_parameters = "xml_data_file=" + xml_data_file + ", xml_data_timestamp=" + xml_data_timestamp + ", xsd_data_validity=" + xsd_data_validity + ", xml_data_validity=" + xml_data_validity;
								String log_text = "Error occurred loading document builder (null) for XML documents!";

								SLOGGER.log(Level.INFO, "(iELM-Navigation Connector) called: " + log_text_parameters);
								SLOGGER.log(Level.SEVERE, "(iELM-Navigation Connector) called: " + log_text);
							}
						}
						else {
							ConfigurationDataManager.setManagedXMLDocument(null);
							ConfigurationDataManager.setManagedXMLDataValidity(false);

							String log_text_parameters = "xml_data_file=" + xml_data_file + ", xml_data_timestamp=" + xml_data_timestamp + ", xsd_data_validity=" + xsd_data_validity + ", xml_data_validity=" + xml_data_validity;
							String log_text = "Error occurred loading validator (null) for XML data file!";

							SLOGGER.log(Level.INFO, "(iELM-Navigation Connector) called: " + log_text_parameters);
							SLOGGER.log(Level.SEVERE, "(iELM-Navigation Connector) called: " + log_text);
						}
					}
					catch (IllegalArgumentException | IOException | NullPointerException | SAXException | SchemaFactoryConfigurationError | UnsupportedOperationException e_unloadable) {
						ConfigurationDataManager.setManagedXMLDocument(null);
						ConfigurationDataManager.setManagedXMLDataValidity(false);

						String log_text_parameters = "xml_data_file=" + xml_data_file + ", xml_data_timestamp=" + xml_data_timestamp + ", xsd_data_validity=" + xsd_data_validity + ", xml_data_validity=" + xml_data_validity;
						String log_text = "Error: " + e_unloadable.getClass().getName() + " [" + e_unloadable.getMessage() + "] occurred validating XML data file: " + xml_data_file;

						SLOGGER.log(Level.INFO, "(iELM-Navigation Connector) called: " + log_text_parameters);
						SLOGGER.log(Level.SEVERE, "(iELM-Navigation Connector) called: " + log_text);
					}
					catch (Exception e_other) {
						ConfigurationDataManager.setManagedXMLDocument(null);
						ConfigurationDataManager.setManagedXMLDataValidity(false);

						String log_text_parameters = "xml_data_file=" + xml_data_file + ", xml_data_timestamp=" + xml_data_timestamp + ", xsd_data_validity=" + xsd_data_validity + ", xml_data_validity=" + xml_data_validity;
						String log_text = "Exception: " + e_other.getClass().getName() + " [" + e_other.getMessage() + "] occurred validating XML data file: " + xml_data_file;

						SLOGGER.log(Level.INFO, "(iELM-Navigation Connector) called: " + log_text_parameters);
						SLOGGER.log(Level.SEVERE, "(iELM-Navigation Connector) called: " + log_text);
					}
					finally {
						// Close FileInputStream
						if (stream_source_xml_data_file != null && stream_source_xml_data_file.getInputStream() != null) {
							try {
								stream_source_xml_data_file.getInputStream().close();
							}
							catch (IOException e_unloadable) {
								String log_text_parameters = "xml_data_file=" + xml_data_file + ", xml_data_timestamp=" + xml_data_timestamp + ", xsd_data_validity=" + xsd_data_validity + ", xml_data_validity=" + xml_data_validity;
								String log_text = "Error: " + e_unloadable.getClass().getName() + " [" + e_unloadable.getMessage() + "] occurred closing FileInputStream of XML data file: " + xml_data_file;

								SLOGGER.log(Level.INFO, "(iELM-Navigation Connector) called: " + log_text_parameters);
								SLOGGER.log(Level.SEVERE, "(iELM-Navigation Connector) called: " + log_text);
							}
							catch (Exception e_other) {
								String log_text_parameters = "xml_data_file=" + xml_data_file + ", xml_data_timestamp=" + xml_data_timestamp + ", xsd_data_validity=" + xsd_data_validity + ", xml_data_validity=" + xml_data_validity;
								String log_text = "Exception: " + e_other.getClass().getName() + " [" + e_other.getMessage() + "] occurred closing FileInputStream of XML data file: " + xml_data_file;

								SLOGGER.log(Level.INFO, "(iELM-Navigation Connector) called: " + log_text_parameters);
								SLOGGER.log(Level.SEVERE, "(iELM-Navigation Connector) called: " + log_text);
							}
						}
					}

					// Reset after every attempt on a readable file, whether it succeeded or
					// failed.
					ConfigurationDataManager.setManagedXMLDataLoaded(false);
				}

				// The new timestamp is stored even when the file was unreadable, and the next call
				// compares against it.
				ConfigurationDataManager.setManagedXMLDataTimestamp(new_xml_data_timestamp);
			}
		}
	}

	/**
	 * Synchronized just to be sure it is called to be executed alone.<br />
	 * This method validates the managed XSD data file. If the file is valid, it will reinitialize the managed XML validator.<br />
	 * It will check the readability of the file (because FileInputStream will throw a FileNotFoundException in case the file does not exist).
	 */
	public static synchronized void validateManagedXSDDataFile() {
		File xsd_data_file = ConfigurationDataManager.getManagedXSDDataFile();
		long xsd_data_timestamp = ConfigurationDataManager.getManagedXSDDataTimestamp();
		boolean xsd_data_validity = ConfigurationDataManager.isManagedXSDDataValidity();

		// Validate parameter
		// Note: Verify timestamp of file if the file was valid
		long new_xsd_data_timestamp = FileTool.getLastModifiedTimestamp(xsd_data_file, xsd_data_timestamp);

		// Rebuilt when the last attempt failed or the file's timestamp changed. An unchanged valid
		// schema keeps its validator.
		if (!xsd_data_validity || (new_xsd_data_timestamp != xsd_data_timestamp)) {
			// Check readability of the file, mainly to make sure it exists (because FileInputStream might throw a FileNotFoundException)
			if (FileTool.isFileReadable(xsd_data_file)) {
				// It seems the file exists (readable), now validate its content
				StreamSource stream_source_xsd_data_file = null;

				try {
					stream_source_xsd_data_file = new StreamSource(new FileInputStream(xsd_data_file));
					// A new factory is created for each rebuild. On failure the stored validator
					// becomes null and the schema is marked invalid, and then
					// validateManagedXMLDataFile does nothing.
					SchemaFactory schema_factory = SchemaFactory.newInstance(XMLConstants.W3C_XML_SCHEMA_NS_URI);
					Schema schema = schema_factory.newSchema(stream_source_xsd_data_file);

					ConfigurationDataManager.setManagedValidator(schema.newValidator());
					ConfigurationDataManager.setManagedXSDDataValidity(true);
				}
				catch (FileNotFoundException | IllegalArgumentException | NullPointerException | SAXException | SchemaFactoryConfigurationError | UnsupportedOperationException e_unloadable) {
					ConfigurationDataManager.setManagedValidator(null);
					ConfigurationDataManager.setManagedXSDDataValidity(false);

					String log_text_parameters = "xsd_data_file=" + xsd_data_file + ", xsd_data_timestamp=" + xsd_data_timestamp + ", xsd_data_validity=" + xsd_data_validity;
					String log_text = "Error: " + e_unloadable.getClass().getName() + " [" + e_unloadable.getMessage() + "] occurred validating XSD data file: " + xsd_data_file;

					SLOGGER.log(Level.INFO, "(iELM-Navigation Connector) called: " + log_text_parameters);
					SLOGGER.log(Level.SEVERE, "(iELM-Navigation Connector) called: " + log_text);
				}
				catch (Exception e_other) {
					ConfigurationDataManager.setManagedValidator(null);
					ConfigurationDataManager.setManagedXSDDataValidity(false);

					String log_text_parameters = "xsd_data_file=" + xsd_data_file + ", xsd_data_timestamp=" + xsd_data_timestamp + ", xsd_data_validity=" + xsd_data_validity;
					String log_text = "Exception: " + e_other.getClass().getName() + " [" + e_other.getMessage() + "] occurred validating XSD data file: " + xsd_data_file;

					SLOGGER.log(Level.INFO, "(iELM-Navigation Connector) called: " + log_text_parameters);
					SLOGGER.log(Level.SEVERE, "(iELM-Navigation Connector) called: " + log_text);
				}
				finally {
					// Close FileInputStream
					if (stream_source_xsd_data_file != null && stream_source_xsd_data_file.getInputStream() != null) {
						try {
							stream_source_xsd_data_file.getInputStream().close();
						}
						catch (IOException e_unloadable) {
							String log_text_parameters = "xsd_data_file=" + xsd_data_file + ", xsd_data_timestamp=" + xsd_data_timestamp + ", xsd_data_validity=" + xsd_data_validity;
							String log_text = "Error: " + e_unloadable.getClass().getName() + " [" + e_unloadable.getMessage() + "] occurred closing FileInputStream of XSD data file: " + xsd_data_file;

							SLOGGER.log(Level.INFO, "(iELM-Navigation Connector) called: " + log_text_parameters);
							SLOGGER.log(Level.SEVERE, "(iELM-Navigation Connector) called: " + log_text);
						}
						catch (Exception e_other) {
							String log_text_parameters = "xsd_data_file=" + xsd_data_file + ", xsd_data_timestamp=" + xsd_data_timestamp + ", xsd_data_validity=" + xsd_data_validity;
							String log_text = "Exception: " + e_other.getClass().getName() + " [" + e_other.getMessage() + "] occurred closing FileInputStream of XSD data file: " + xsd_data_file;

							SLOGGER.log(Level.INFO, "(iELM-Navigation Connector) called: " + log_text_parameters);
							SLOGGER.log(Level.SEVERE, "(iELM-Navigation Connector) called: " + log_text);
						}
					}
				}

				// The XML data is flagged as not loaded after every attempt on a readable schema
				// file.
				ConfigurationDataManager.setManagedXMLDataLoaded(false);
			}

			// Stored even when the file was unreadable, and the next call compares against it.
			ConfigurationDataManager.setManagedXSDDataTimestamp(new_xsd_data_timestamp);
		}
	}
}
