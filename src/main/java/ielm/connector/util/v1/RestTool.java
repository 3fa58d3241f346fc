package ielm.connector.util.v1;

import ielm.connector.Consts;
import ielm.connector.util.FileTool;

import ielp.nav.api.model.v1.data.response.rest.DeleteResponse;
import ielp.nav.api.model.v1.data.response.rest.GetResponse;
import ielp.nav.api.model.v1.data.response.rest.PostResponse;
import ielp.nav.api.model.v1.data.response.rest.PutResponse;
import ielp.nav.api.model.v1.data.response.rest.status.DeleteStatusType;
import ielp.nav.api.model.v1.data.response.rest.status.GetStatusType;
import ielp.nav.api.model.v1.data.response.rest.status.PostStatusType;
import ielp.nav.api.model.v1.data.response.rest.status.PutStatusType;
import ielp.nav.api.model.v1.data.xml.ModuleNavigationXMLData;
import ielp.nav.api.model.v1.data.xml.PortalNavigationXMLData;
import ielp.nav.api.model.v1.data.xml.error.ErrorData;

import java.io.FileInputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.URI;
import java.net.UnknownHostException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSession;
import javax.ws.rs.InternalServerErrorException;
import javax.ws.rs.ProcessingException;
import javax.ws.rs.client.Client;
import javax.ws.rs.client.ClientBuilder;
import javax.ws.rs.client.Entity;
import javax.ws.rs.client.WebTarget;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;

import org.glassfish.jersey.client.ClientConfig;
import org.glassfish.jersey.client.ClientProperties;
import org.glassfish.jersey.client.authentication.HttpAuthenticationFeature;

/**
 * 
 * This class is a repository for Tools and Mechanisms, which can be used to
 * create requests, send them to the Rest Server of IELM and to process the
 * respective Responses.
 * <p>
 * This class contains methods for:<br>
 * - creating a HTTP Rest Client and a HTTPS Rest Client,<br>
 * - sending DELETE, GET, POST and PUT requests to a URI and processing the
 * respective Response.<br>
 * <p>
 * The main public features are:<br>
 * - public static {@link Client} createHttpRestClient(...);
 * public static {@link Client} createHttpsRestClient(...);<br>
 * - public static {@link DeleteResponse} sendDeleteRequestToURI(...);<br>
 * - public static {@link GetResponse} sendGetRequestToURI(...);<br>
 * - public static {@link PostResponse} sendPostRequestToURI(...);<br>
 * - public static {@link PutResponse} sendPutRequestToURI(...);<br>
 *
 */
public class RestTool {

	/**
	 * The instance of the Logger.
	 *
	 */
	private static final Logger SLOGGER = Logger.getLogger("RestTool");

	/**
	 * 
	 * This method returns a masked representation of a secret for logging.
	 * 
	 * @param secret
	 * @return = <b>null</b> if the secret is null, empty String "" if the secret
	 *         is empty, otherwise a fixed mask.<br>
	 */
	private static String maskSecret(String secret) {
		// Null passes through, so a log line shows "null" for a missing secret and "" for an empty
		// one.
		if (secret == null) {
			return null;
		}
		// Every non-empty secret becomes the same eight-character mask, so logs show whether a
		// secret was set without revealing its length. Both "pw" and "a-long-password" log as
		// "********".
		return secret.isEmpty() ? "" : "********";
	}

	/**
	 * 
	 * This method creates a HTTP Rest Client with the provided parameters.
	 * 
	 * Rest Client contains all information necessary to send Requests and receive
	 * Responses.<br>
	 * 
	 * The returned Rest Client can be used to send DELETE, GET, POST and PUT
	 * request and to process the respective Response.<br>
	 * 
	 * @param network_connect_timeout
	 * @param network_read_timeout
	 * @param authentication_username: optional (can be null)
	 * @param authentication_password: optional (can be null)
	 * @return = Rest Client containing the connection credentials to the Rest
	 *         Server, <br>
	 *         or a Client which is not authenticated.<br>
	 */
	public static Client createHttpRestClient(int network_connect_timeout, int network_read_timeout,
			String authentication_username, String authentication_password) {

		// Create HTTP Client with the provided network connect timeout
		// and the provided network read timeout

		ClientConfig config = new ClientConfig().property(ClientProperties.CONNECT_TIMEOUT, network_connect_timeout)
				.property(ClientProperties.READ_TIMEOUT, network_read_timeout);

		// Jersey reads both timeouts in milliseconds, and 0 means wait without limit. For example,
		// 5000 and 30000 give five seconds to connect and thirty seconds per read.
		Client client = ClientBuilder.newBuilder().withConfig(config).build();

		// Register Client configuration with HTTP authentication
		// if not null

		if (authentication_username != null && !authentication_username.equals("") && authentication_password != null
				&& !authentication_password.equals("")) {

			// Basic authentication is added only when username and password are both non-null and
			// non-empty. If only one is given, the client is built without credentials and nothing
			// is logged. Once registered, the feature sends both values, Base64-encoded, in the
			// Authorization header of each request.
			HttpAuthenticationFeature feature = HttpAuthenticationFeature.basic(authentication_username,
					authentication_password);

			client.register(feature);
		}

		// The same client can be passed to all four send methods; each call opens and closes its
		// own Response.
		return client;
	}

	/**
	 * 
	 * This method creates a HTTPS Rest Client with the provided parameters.
	 * 
	 * The following constraints apply to the acceptable parameters:<br>
	 * SSL truststore filename != null and SSL truststore filename != ""<br>
	 * SSL truststore password != null and SSL truststore password != ""<br>
	 * 
	 * Rest Client contains all information necessary to send Requests and receive
	 * Responses.<br>
	 * 
	 * The returned Rest Client can be used to send DELETE, GET, POST and PUT
	 * request and to process the respective Response.<br>
	 * 
	 * @param ssl_truststore_filename
	 * @param ssl_truststore_password
	 * @param network_connect_timeout
	 * @param network_read_timeout
	 * @param authentication_username: optional (can be null)
	 * @param authentication_password: optional (can be null)
	 * @return = Rest Client containing the connection credentials and SSL
	 *         credentials to the Rest Server, <br>
	 *         or a Client which is not authenticated,<br>
	 *         or <b>null</b> if the corresponding client could not be created.<br>
	 */
	public static Client createHttpsRestClient(String ssl_truststore_filename, String ssl_truststore_password,
			int network_connect_timeout, int network_read_timeout, String authentication_username,
			String authentication_password) {

		// Check input parameters
		if (ssl_truststore_filename == null || ssl_truststore_filename.equals("") || ssl_truststore_password == null
				|| ssl_truststore_password.equals("")) {

			// Inform low-level log service and print CLI output

			String log_text_parameters = "ssl_truststore_filename=" + ssl_truststore_filename
					+ ", ssl_truststore_password=" + maskSecret(ssl_truststore_password) + ", network_connect_timeout="
					+ network_connect_timeout + ", network_read_timeout=" + network_read_timeout
					+ ", authentication_username=" + authentication_username + ", authentication_password="
					+ maskSecret(authentication_password);

			String log_text = "Error: Invalid parameters!";

			SLOGGER.log(Level.INFO, "(iELM-Navigation Connector) called: " + log_text_parameters);

			SLOGGER.log(Level.SEVERE, "(iELM-Navigation Connector) called: " + log_text);

			// Null is the only failure signal of this method; both passwords are masked in the
			// INFO line above, while the username and file name are logged as given.
			return null;
		}

		// Check if SSL truststore file is readable

		if (!FileTool.isFileReadable(ssl_truststore_filename)) {

			// Inform low-level log service and print CLI output

			String log_text_parameters = "ssl_truststore_filename=" + ssl_truststore_filename
					+ ", ssl_truststore_password=" + maskSecret(ssl_truststore_password) + ", network_connect_timeout="
					+ network_connect_timeout + ", network_read_timeout=" + network_read_timeout
					+ ", authentication_username=" + authentication_username + ", authentication_password="
					+ maskSecret(authentication_password);

			String log_text = "Error occurred reading SSL truststore file: " + ssl_truststore_filename;

			SLOGGER.log(Level.INFO, "(iELM-Navigation Connector) called: " + log_text_parameters);

			SLOGGER.log(Level.SEVERE, "(iELM-Navigation Connector) called: " + log_text);

			return null;
		}

		// Open SSL truststore file (Java KeyStore)

		KeyStore trust_store = null;
		FileInputStream fis = null;

		try {
			// Only the "JKS" type is requested. getInstance throws KeyStoreException when no
			// provider offers it, which the first catch reports separately from load failures.
			trust_store = KeyStore.getInstance("JKS");

			fis = new FileInputStream(ssl_truststore_filename);

			// KeyStore.load uses the password to check the store's integrity. A wrong password
			// surfaces as an IOException and ends in the null return of the second catch below.
			trust_store.load(fis, ssl_truststore_password.toCharArray());

		} catch (KeyStoreException e) {

			// An error of type KeyStoreException occurred creating KeyStore instance
			// for SSL truststore file

			// Inform low-level log service and print CLI output

			String log_text_parameters = "ssl_truststore_filename=" + ssl_truststore_filename
					+ ", ssl_truststore_password=" + maskSecret(ssl_truststore_password) + ", network_connect_timeout="
					+ network_connect_timeout + ", network_read_timeout=" + network_read_timeout
					+ ", authentication_username=" + authentication_username + ", authentication_password="
					+ maskSecret(authentication_password);

			String log_text = "Error: " + e.getClass().getName() + " [" + e.getMessage()
					+ "] occurred creating KeyStore instance for SSL truststore file: " + ssl_truststore_filename;

			SLOGGER.log(Level.INFO, "(iELM-Navigation Connector) called: " + log_text_parameters);

			SLOGGER.log(Level.SEVERE, "(iELM-Navigation Connector) called: " + log_text);

			return null;

		} catch (IOException | NoSuchAlgorithmException | CertificateException e) {

			// An error of type IOException or NoSuchAlgorithmException
			// or CertificateException occurred loading SSL truststore file

			// Inform low-level log service and print CLI output

			String log_text_parameters = "ssl_truststore_filename=" + ssl_truststore_filename
					+ ", ssl_truststore_password=" + maskSecret(ssl_truststore_password) + ", network_connect_timeout="
					+ network_connect_timeout + ", network_read_timeout=" + network_read_timeout
					+ ", authentication_username=" + authentication_username + ", authentication_password="
					+ maskSecret(authentication_password);

			String log_text = "Error: " + e.getClass().getName() + " [" + e.getMessage()
					+ "] occurred loading SSL truststore file: " + ssl_truststore_filename + " (Password: "
					+ maskSecret(ssl_truststore_password) + ")";

			SLOGGER.log(Level.INFO, "(iELM-Navigation Connector) called: " + log_text_parameters);

			SLOGGER.log(Level.SEVERE, "(iELM-Navigation Connector) called: " + log_text);

			return null;

		} catch (Exception e) {

			// An exception occurred opening SSL truststore file

			// Inform low-level log service and print CLI output

			String log_text_parameters = "ssl_truststore_filename=" + ssl_truststore_filename
					+ ", ssl_truststore_password=" + maskSecret(ssl_truststore_password) + ", network_connect_timeout="
					+ network_connect_timeout + ", network_read_timeout=" + network_read_timeout
					+ ", authentication_username=" + authentication_username + ", authentication_password="
					+ maskSecret(authentication_password);

			String log_text = "Exception: " + e.getClass().getName() + " [" + e.getMessage()
					+ "] occurred creating HTTPS Rest Client!";

			SLOGGER.log(Level.INFO, "(iELM-Navigation Connector) called: " + log_text_parameters);

			SLOGGER.log(Level.SEVERE, "(iELM-Navigation Connector) called: " + log_text);

			return null;

		} finally {
			// The stream is closed on every path out of the try, including the null returns in the
			// catch blocks above, so the file handle is never left open.
			if (fis != null) {
				try {
					fis.close();
				} catch (IOException e) {

					// An error of type IOException occurred closing the SSL truststore file

					// Inform low-level log service and print CLI output

					String log_text_parameters = "ssl_truststore_filename=" + ssl_truststore_filename
							+ ", ssl_truststore_password=" + maskSecret(ssl_truststore_password)
							+ ", network_connect_timeout=" + network_connect_timeout + ", network_read_timeout="
							+ network_read_timeout + ", authentication_username=" + authentication_username
							+ ", authentication_password=" + maskSecret(authentication_password);

					String log_text = "Error: " + e.getClass().getName() + " [" + e.getMessage()
							+ "] occurred closing FileInputStream of SSL truststore file: " + ssl_truststore_filename;

					SLOGGER.log(Level.INFO, "(iELM-Navigation Connector) called: " + log_text_parameters);

					SLOGGER.log(Level.SEVERE, "(iELM-Navigation Connector) called: " + log_text);

					// This return sits in finally, so it replaces whatever the try and catch
					// blocks produced. A store that loaded but whose stream failed to close still
					// yields null, and no client is built from it.
					return null;

				} catch (Exception e) {

					// An exception occurred closing the SSL truststore file

					// Inform low-level log service and print CLI output

					String log_text_parameters = "ssl_truststore_filename=" + ssl_truststore_filename
							+ ", ssl_truststore_password=" + maskSecret(ssl_truststore_password)
							+ ", network_connect_timeout=" + network_connect_timeout + ", network_read_timeout="
							+ network_read_timeout + ", authentication_username=" + authentication_username
							+ ", authentication_password=" + maskSecret(authentication_password);

					String log_text = "Exception: " + e.getClass().getName() + " [" + e.getMessage()
							+ "] occurred closing FileInputStream of SSL truststore file: " + ssl_truststore_filename;

					SLOGGER.log(Level.INFO, "(iELM-Navigation Connector) called: " + log_text_parameters);

					SLOGGER.log(Level.SEVERE, "(iELM-Navigation Connector) called: " + log_text);

					// Same as above: any other failure while closing also discards a loaded store
					// and returns null.
					return null;
				}
			}
		}

		// Create custom HostnameVerifier which trusts any host whose IP address
		// equals the local host IP address or the loopback address

		HostnameVerifier trust_default_and_localhost_hostname_verifier = new HostnameVerifier() {
			@Override
			public boolean verify(String hostname, SSLSession session) {

				// Check input parameters
				if (hostname == null || session == null) {

					// Inform low-level log service and print CLI output

					String log_text_parameters = "hostname=" + hostname + ", session=" + session;

					String log_text = "Error: Invalid parameters!";

					SLOGGER.log(Level.INFO, "(iELM-Navigation Connector) called: " + log_text_parameters);

					SLOGGER.log(Level.SEVERE, "(iELM-Navigation Connector) called: " + log_text);

					// A missing hostname or session is refused rather than trusted.
					return false;
				}

				// Get the IP address behind the provided hostname and the local host IP address

				try {
					// Define loopback address, IP should be 127.0.0.1
					final String loopback_ip = "127.0.0.1";

					// Get the hostname IP address
					String hostname_ip = InetAddress.getByName(hostname).getHostAddress();

					// Get the local host IP address
					String localhost_ip = InetAddress.getLocalHost().getHostAddress();

					if (hostname_ip.equals(localhost_ip) || hostname_ip.equals(loopback_ip)) {
						// The hostname IP address is the same as the local host IP address
						// or the hostname IP address matches the loopback address
						return true;
					} else {

						// Inform low-level log service and print CLI output

						String log_text_parameters = "hostname=" + hostname + ", session=" + session;

						String log_text = "HTTPS: Error occurred verifying authentication! (hostname=" + hostname
								+ ", peer_hostname=" + session.getPeerHost() + ", hostname_ip=" + hostname_ip
								+ ", localhost_ip=" + localhost_ip + ")";

						SLOGGER.log(Level.INFO, "(iELM-Navigation Connector) called: " + log_text_parameters);

						SLOGGER.log(Level.SEVERE, "(iELM-Navigation Connector) called: " + log_text);

						// Returning false makes the connection fail. The send methods below then
						// end in one of their catch blocks and return null, not a response object
						// with a status.
						return false;
					}

				} catch (UnknownHostException | SecurityException e) {
					// An error of type UnknownHostException or SecurityException
					// occured during verifying the hostname or getting the local host IP address

					// Inform low-level log service and print CLI output

					String log_text_parameters = "hostname=" + hostname + ", session=" + session;

					String log_text = "HTTPS: Error " + e.getClass().getName() + " [" + e.getMessage()
							+ "] occurred verifying authentication and getting IP address! (hostname=" + hostname
							+ ", peer_hostname=" + session.getPeerHost() + ")";

					SLOGGER.log(Level.INFO, "(iELM-Navigation Connector) called: " + log_text_parameters);

					SLOGGER.log(Level.SEVERE, "(iELM-Navigation Connector) called: " + log_text);

					return false;

				} catch (Exception e) {
					// An exception occurred during verifying
					// Print the error and return false (don't trust the host)

					// Inform low-level log service and print CLI output

					String log_text_parameters = "hostname=" + hostname + ", session=" + session;

					String log_text = "Exception: " + e.getClass().getName() + " [" + e.getMessage()
							+ "] occurred verifying authentication and getting IP address! (hostname=" + hostname
							+ ", peer_hostname=" + session.getPeerHost() + ")";

					SLOGGER.log(Level.INFO, "(iELM-Navigation Connector) called: " + log_text_parameters);

					SLOGGER.log(Level.SEVERE, "(iELM-Navigation Connector) called: " + log_text);

					return false;
				}
			}
		};

		// Create HTTPS Client with the provided network connect timeout,
		// with the provided network read timeout,
		// with the loaded SSL truststore
		// and using the custom HostnameVerifier

		ClientConfig config = new ClientConfig().property(ClientProperties.CONNECT_TIMEOUT, network_connect_timeout)
				.property(ClientProperties.READ_TIMEOUT, network_read_timeout);

		// The truststore decides which server certificates are accepted, while the verifier above
		// replaces the default host name check. Timeouts are read as in createHttpRestClient.
		Client client = ClientBuilder.newBuilder().withConfig(config).trustStore(trust_store)
				.hostnameVerifier(trust_default_and_localhost_hostname_verifier).build();

		// Register Client configuration with HTTP authentication
		// if not null

		if (authentication_username != null && !authentication_username.equals("") && authentication_password != null
				&& !authentication_password.equals("")) {

			// Same credential rule as in createHttpRestClient. Here the header is sent over the
			// TLS connection set up with the truststore.
			HttpAuthenticationFeature feature = HttpAuthenticationFeature.basic(authentication_username,
					authentication_password);

			client.register(feature);
		}

		return client;
	}

	/**
	 * 
	 * This method extracts the error message from the provided response.
	 * <p>
	 * 
	 * @param response
	 * @return = Error message, <br>
	 *         or empty String "" if the error message could not be read from the
	 *         response.<br>
	 */
	private static String getErrorMessageFromResponse(Response response) {
		// Null response and missing media type both give "". No body is read in those cases.
		if (response != null) {

			MediaType response_media_type = response.getMediaType();
			if (response_media_type == null) {
				return "";
			}

			// MediaType.equals compares type, subtype and parameters; type and subtype ignore
			// case. So "application/vnd.ielm.nav+xml;charset=UTF-8" matches neither branch, and
			// the method returns "".
			if (response_media_type.equals(MediaType.valueOf(Consts.XML_MIME_TYPE_IELM_NAVIGATION))) {

				// Media Type of Response == "application/vnd.ielm.nav+xml"

				try {
					// readEntity consumes the body, and a second read of the same response throws
					// IllegalStateException. This method must therefore run before the caller
					// closes the response, and only on a response whose entity has not been read
					// yet. The send methods call it only in their error branches, which meet both
					// rules.
					ModuleNavigationXMLData module_navigation_xml_data = response
							.readEntity(ModuleNavigationXMLData.class);

					if (module_navigation_xml_data == null) {
						return "";
					}

					ErrorData error_data = module_navigation_xml_data.getErrorData();
					if (error_data == null) {
						return "";
					}

					// The message itself may be null; every caller tests for null and "" before
					// appending it to a log line.
					return error_data.getErrorMessage();

				} catch (ProcessingException | IllegalStateException | InternalServerErrorException e) {

					// An error of type ProcessingException or IllegalStateException or
					// InternalServerErrorException
					// occurred getting error message from response

					// Inform low-level log service and print CLI output

					String log_text_parameters = "response=" + response;

					String log_text = "Error: " + e.getClass().getName() + " [" + e.getMessage()
							+ "] occurred getting error message from response!";

					SLOGGER.log(Level.INFO, "(iELM-Navigation Connector) called: " + log_text_parameters);

					SLOGGER.log(Level.SEVERE, "(iELM-Navigation Connector) called: " + log_text);

				} catch (Exception e) {

					// An exception occurred reading the Error Message

					// Inform low-level log service and print CLI output

					String log_text_parameters = "response=" + response;

					String log_text = "Exception: " + e.getClass().getName() + " [" + e.getMessage()
							+ "] occurred getting error message from response!";

					SLOGGER.log(Level.INFO, "(iELM-Navigation Connector) called: " + log_text_parameters);

					SLOGGER.log(Level.SEVERE, "(iELM-Navigation Connector) called: " + log_text);
				}

			} else if (response_media_type.equals(MediaType.valueOf(Consts.XML_MIME_TYPE_IELP_NAVIGATION))) {

				// Media Type of Response == "application/vnd.ielp.nav+xml"

				try {
					PortalNavigationXMLData portal_navigation_xml_data = response
							.readEntity(PortalNavigationXMLData.class);

					if (portal_navigation_xml_data == null) {
						return "";
					}

					ErrorData error_data = portal_navigation_xml_data.getErrorData();
					if (error_data == null) {
						return "";
					}

					return error_data.getErrorMessage();

				} catch (ProcessingException | IllegalStateException | InternalServerErrorException e) {

					// An error of type ProcessingException or IllegalStateException or
					// InternalServerErrorException
					// occurred getting error message from response

					// Inform low-level log service and print CLI output

					String log_text_parameters = "response=" + response;

					String log_text = "Error: " + e.getClass().getName() + " [" + e.getMessage()
							+ "] occurred getting error message from response!";

					SLOGGER.log(Level.INFO, "(iELM-Navigation Connector) called: " + log_text_parameters);

					SLOGGER.log(Level.SEVERE, "(iELM-Navigation Connector) called: " + log_text);

				} catch (Exception e) {

					// An exception occurred reading the Error Message

					// Inform low-level log service and print CLI output

					String log_text_parameters = "response=" + response;

					String log_text = "Exception: " + e.getClass().getName() + " [" + e.getMessage()
							+ "] occurred getting error message from response!";

					SLOGGER.log(Level.INFO, "(iELM-Navigation Connector) called: " + log_text_parameters);

					SLOGGER.log(Level.SEVERE, "(iELM-Navigation Connector) called: " + log_text);
				}
			}

			// Also reached for any other media type and after a logged read failure. The result is
			// never an exception: either a message or "", or the null that getErrorMessage itself
			// returns.
			return "";
		} else {

			// There is no response from the server

			return "";
		}
	}

	/**
	 *
	 * This method sends a DELETE request to the provided URI, using the provided
	 * Rest Client.
	 * <p>
	 * If the DELETE request was successful (IELM HTTP Status Code 204: No Content),
	 * the element can be presumed as deleted on the server.<br>
	 * If the DELETE request was not successful, the status code returned by the
	 * server is stored in the returned {@link DeleteResponse}.
	 * <p>
	 * The detailed operation name and the logging specifications can be provided.
	 * <p>
	 * 
	 * @param rest_client: The Rest Client to be used for sending the DELETE request
	 * @param uri:         The URI to which the DELETE request should be sent
	 * @param operation_name: Specification of the operation name, for example
	 *                        "DELETE Module of User", which is logged (optional)
	 * @param log_successful_result: Specification, if the successful result should
	 *                               be logged (true) or not (false)
	 * @param log_response_errors:   Specification, if the response errors should be
	 *                               logged (true) or not (false)
	 * @return = {@link DeleteResponse} containing information about the DELETE
	 *         response<br>
	 *         or <b>null</b> if an internal error occurred.
	 */
	public static DeleteResponse sendDeleteRequestToURI(Client rest_client, URI uri, String operation_name,
			boolean log_successful_result, boolean log_response_errors) {

		// Null is returned for a null client, a null or empty URI, a null response and any
		// exception while sending. Every HTTP status, error or not, gives a DeleteResponse. The
		// default name below only changes log text, never the request.
		if (operation_name == null || operation_name.equals("")) {
			operation_name = "Unspecified operation";
		}

		if (rest_client == null) {

			// Inform low-level log service and print CLI output

			String log_text_parameters = "rest_client=" + rest_client + ", uri=" + (uri != null ? uri.toString() : uri)
					+ ", operation_name=" + operation_name + ", log_successful_result=" + log_successful_result
					+ ", log_response_errors=" + log_response_errors;

			String log_text = "Error: Invalid Rest Client (null)!";

			SLOGGER.log(Level.INFO, "(iELM-Navigation Connector) called: " + log_text_parameters);

			SLOGGER.log(Level.SEVERE, "(iELM-Navigation Connector) called: " + log_text);

			return null;
		}

		// Check input parameters
		if (uri == null || uri.toString() == null || uri.toString().equals("")) {

			// Inform low-level log service and print CLI output

			String log_text_parameters = "rest_client=" + rest_client + ", uri=" + (uri != null ? uri.toString() : uri)
					+ ", operation_name=" + operation_name + ", log_successful_result=" + log_successful_result
					+ ", log_response_errors=" + log_response_errors;

			String log_text = "Error: Invalid URI for DELETE request (null or empty)!";

			SLOGGER.log(Level.INFO, "(iELM-Navigation Connector) called: " + log_text_parameters);

			SLOGGER.log(Level.SEVERE, "(iELM-Navigation Connector) called: " + log_text);

			return null;
		}

		// Create the Response of type DeleteResponse where the execution status
		// will be stored
		DeleteResponse delete_response = new DeleteResponse();

		// Create Response object which will contain the response from the server
		Response response = null;

		try {
			// Send DELETE request to the provided path in the Rest Client
			// and receive the corresponding Response.

			WebTarget web_target = rest_client.target(uri);

			// delete() returns a Response for every HTTP status, including 4xx and 5xx. Only
			// transport or processing failures throw, so the status branches below do the error
			// classification, and the catch blocks handle failures to get any response at all.
			response = web_target.request().delete();

			if (response == null) {

				// Null here follows the same "internal error" contract as the catch blocks. The
				// finally block still runs but has nothing to close.
				return null;

			} else if (response.getStatus() == Response.Status.NO_CONTENT.getStatusCode()) {

				// Response positive with Status Code 204 (No Content)

				delete_response.setDeleteStatus(DeleteStatusType.NO_CONTENT);

				if (log_successful_result) {

					// Inform low-level log service and print CLI output

					String log_text_parameters = "rest_client=" + rest_client + ", uri=" + uri.toString()
							+ ", operation_name=" + operation_name + ", log_successful_result="
							+ log_successful_result + ", log_response_errors=" + log_response_errors;

					String log_text = "OK: " + operation_name + " successful!";

					SLOGGER.log(Level.INFO, "(iELM-Navigation Connector) called: " + log_text_parameters);

					SLOGGER.log(Level.INFO, "(iELM-Navigation Connector) called: " + log_text);
				}

			} else if (response.getStatus() == Response.Status.FORBIDDEN.getStatusCode()) {

				// Response with Status Code 403 (Forbidden)

				delete_response.setDeleteStatus(DeleteStatusType.FORBIDDEN);

				if (log_response_errors) {

					// The body is read only when errors are logged. Otherwise it stays unread and
					// is discarded by close() in the finally block.
					String error_message = getErrorMessageFromResponse(response);

					// Inform low-level log service and print CLI output

					String log_text_parameters = "rest_client=" + rest_client + ", uri=" + uri.toString()
							+ ", operation_name=" + operation_name + ", log_successful_result="
							+ log_successful_result + ", log_response_errors=" + log_response_errors;

					String log_text = "Warning: " + operation_name
							+ " failed! Expected 204 (No Content) but returned: "
							+ response.getStatusInfo().getStatusCode() + " ("
							+ response.getStatusInfo().getReasonPhrase() + ")"
							+ (error_message != null && !error_message.equals("") ? " [" + error_message + "]" : "");

					SLOGGER.log(Level.INFO, "(iELM-Navigation Connector) called: " + log_text_parameters);

					SLOGGER.log(Level.WARNING, "(iELM-Navigation Connector) called: " + log_text);
				}

			} else if (response.getStatus() == Response.Status.NOT_FOUND.getStatusCode()) {

				// Response with Status Code 404 (Not Found)

				delete_response.setDeleteStatus(DeleteStatusType.NOT_FOUND);

				if (log_response_errors) {

					String error_message = getErrorMessageFromResponse(response);

					// Inform low-level log service and print CLI output

					String log_text_parameters = "rest_client=" + rest_client + ", uri=" + uri.toString()
							+ ", operation_name=" + operation_name + ", log_successful_result="
							+ log_successful_result + ", log_response_errors=" + log_response_errors;

					String log_text = "Warning: " + operation_name
							+ " failed! Expected 204 (No Content) but returned: "
							+ response.getStatusInfo().getStatusCode() + " ("
							+ response.getStatusInfo().getReasonPhrase() + ")"
							+ (error_message != null && !error_message.equals("") ? " [" + error_message + "]" : "");

					SLOGGER.log(Level.INFO, "(iELM-Navigation Connector) called: " + log_text_parameters);

					SLOGGER.log(Level.WARNING, "(iELM-Navigation Connector) called: " + log_text);
				}

			} else {
				// Response unsuccessful and none of the provided Status Codes

				delete_response.setDeleteStatus(DeleteStatusType.OTHER);

				if (log_response_errors) {

					String error_message = getErrorMessageFromResponse(response);

					// Inform low-level log service and print CLI output

					String log_text_parameters = "rest_client=" + rest_client + ", uri=" + uri.toString()
							+ ", operation_name=" + operation_name + ", log_successful_result="
							+ log_successful_result + ", log_response_errors=" + log_response_errors;

					String log_text = "Warning: " + operation_name
							+ " failed! Expected 204 (No Content) but returned: "
							+ response.getStatusInfo().getStatusCode() + " ("
							+ response.getStatusInfo().getReasonPhrase() + ")"
							+ (error_message != null && !error_message.equals("") ? " [" + error_message + "]" : "");

					SLOGGER.log(Level.INFO, "(iELM-Navigation Connector) called: " + log_text_parameters);

					SLOGGER.log(Level.WARNING, "(iELM-Navigation Connector) called: " + log_text);
				}
			}

		} catch (NullPointerException | ProcessingException | InternalServerErrorException e) {

			// An error of type NullPointerException or ProcessingException or
			// InternalServerErrorException occurred sending request

			// Inform low-level log service and print CLI output

			String log_text_parameters = "rest_client=" + rest_client + ", uri=" + uri.toString() + ", operation_name="
					+ operation_name + ", log_successful_result=" + log_successful_result + ", log_response_errors="
					+ log_response_errors;

			// rest_client and uri are non-null here because of the checks before the try, so
			// uri.toString() in these catch and finally blocks cannot itself throw.
			String log_text = "Error: " + e.getClass().getName() + " [" + e.getMessage()
					+ "] occurred sending DELETE request to: " + uri.toString();

			SLOGGER.log(Level.INFO, "(iELM-Navigation Connector) called: " + log_text_parameters);

			SLOGGER.log(Level.SEVERE, "(iELM-Navigation Connector) called: " + log_text);

			return null;

		} catch (Exception e) {

			// An exception occurred sending request

			// Inform low-level log service and print CLI output

			String log_text_parameters = "rest_client=" + rest_client + ", uri=" + uri.toString() + ", operation_name="
					+ operation_name + ", log_successful_result=" + log_successful_result + ", log_response_errors="
					+ log_response_errors;

			String log_text = "Exception: " + e.getClass().getName() + " [" + e.getMessage()
					+ "] occurred sending DELETE request to: " + uri.toString();

			SLOGGER.log(Level.INFO, "(iELM-Navigation Connector) called: " + log_text_parameters);

			SLOGGER.log(Level.SEVERE, "(iELM-Navigation Connector) called: " + log_text);

			return null;

		} finally {
			// Always close the Response
			if (response != null) {
				// Closing in finally releases the connection on every path, including the early
				// return null inside the try. A close failure is only logged and leaves the
				// method's result unchanged, unlike the truststore close in createHttpsRestClient.
				try {
					response.close();
				} catch (ProcessingException | InternalServerErrorException e) {

					// An error of type ProcessingException or InternalServerErrorException
					// occurred closing response

					// Inform low-level log service and print CLI output

					String log_text_parameters = "rest_client=" + rest_client + ", uri=" + uri.toString()
							+ ", operation_name=" + operation_name + ", log_successful_result="
							+ log_successful_result + ", log_response_errors=" + log_response_errors;

					String log_text = "Error: " + e.getClass().getName() + " [" + e.getMessage()
							+ "] occurred closing response!";

					SLOGGER.log(Level.INFO, "(iELM-Navigation Connector) called: " + log_text_parameters);

					SLOGGER.log(Level.SEVERE, "(iELM-Navigation Connector) called: " + log_text);

				} catch (Exception e) {

					// An exception occurred closing response

					// Inform low-level log service and print CLI output

					String log_text_parameters = "rest_client=" + rest_client + ", uri=" + uri.toString()
							+ ", operation_name=" + operation_name + ", log_successful_result="
							+ log_successful_result + ", log_response_errors=" + log_response_errors;

					String log_text = "Exception: " + e.getClass().getName() + " [" + e.getMessage()
							+ "] occurred closing response!";

					SLOGGER.log(Level.INFO, "(iELM-Navigation Connector) called: " + log_text_parameters);

					SLOGGER.log(Level.SEVERE, "(iELM-Navigation Connector) called: " + log_text);

				}
			}
		}

		// Every status branch above sets a DeleteStatusType, so a non-null result always carries
		// one: 204 gives NO_CONTENT, 403 gives FORBIDDEN, 404 gives NOT_FOUND, and any other
		// status gives OTHER.
		return delete_response;
	}

	/**
	 * This method sends a GET request to the provided URI, using the provided Rest
	 * Client, and reads responses of type application/vnd.ielm.nav+xml or
	 * application/vnd.ielp.nav+xml.
	 * <p>
	 * If the GET request was successful (IELM HTTP Status Code 200: OK), the
	 * requested navigation data is stored in the return {@link GetResponse} and
	 * can be retrieved by calling one of the corresponding "get..."-methods.<br>
	 * If the GET request was not successful, the status code returned by the server
	 * is stored in the returned {@link GetResponse}.
	 * <p>
	 * The detailed operation name and the logging specifications can be provided.
	 * <p>
	 * 
	 * @param rest_client: The Rest Client to be used for sending the GET request
	 * @param uri:         The URI to which the GET request should be sent
	 * @param operation_name: Specification of the operation name, for example "GET
	 *                        Module of User"
	 * @param log_successful_result: Specification, if the successful result should
	 *                               be logged (true) or not (false)
	 * @param log_response_errors:   Specification, if the response errors should be
	 *                               logged (true) or not (false)
	 * @return = {@link GetResponse}, containing the requested navigation data
	 *         object retrieved from the server<br>
	 *         or <b>null</b> if an internal error occurred.
	 */
	public static GetResponse sendGetRequestToURI(Client rest_client, URI uri, String operation_name,
			boolean log_successful_result, boolean log_response_errors) {

		// Same contract as sendDeleteRequestToURI: null for a null client, an empty URI, a null
		// response or an exception while sending; otherwise a GetResponse for every HTTP status.
		if (operation_name == null || operation_name.equals("")) {
			operation_name = "Unspecified operation";
		}

		if (rest_client == null) {

			// Inform low-level log service and print CLI output

			String log_text_parameters = "rest_client=" + rest_client + ", uri=" + (uri != null ? uri.toString() : uri)
					+ ", operation_name=" + operation_name + ", log_successful_result=" + log_successful_result
					+ ", log_response_errors=" + log_response_errors;

			String log_text = "Error: Invalid Rest Client (null)!";

			SLOGGER.log(Level.INFO, "(iELM-Navigation Connector) called: " + log_text_parameters);

			SLOGGER.log(Level.SEVERE, "(iELM-Navigation Connector) called: " + log_text);

			return null;
		}

		// Check input parameters
		if (uri == null || uri.toString() == null || uri.toString().equals("")) {

			// Inform low-level log service and print CLI output

			String log_text_parameters = "rest_client=" + rest_client + ", uri=" + (uri != null ? uri.toString() : uri)
					+ ", operation_name=" + operation_name + ", log_successful_result=" + log_successful_result
					+ ", log_response_errors=" + log_response_errors;

			String log_text = "Error: Invalid URI for GET request (null or empty)!";

			SLOGGER.log(Level.INFO, "(iELM-Navigation Connector) called: " + log_text_parameters);

			SLOGGER.log(Level.SEVERE, "(iELM-Navigation Connector) called: " + log_text);

			return null;
		}

		// Create the Response of type GetResponse where the execution status
		// and the response data object will be stored
		GetResponse get_response = new GetResponse();

		// Create Response object which will contain the response from the server
		Response response = null;

		try {
			// Send GET request to the provided path in the Rest Client
			// and receive the corresponding Response.

			WebTarget web_target = rest_client.target(uri);

			response = web_target.request().get();

			// The finally block still runs on this return but has no response to close.
			if (response == null) {

				return null;

			} else if (response.getStatus() == Response.Status.OK.getStatusCode()) {

				// Response positive

				MediaType response_media_type = response.getMediaType();

				// Only the two navigation media types are read. A 200 with any other type,
				// including one with extra parameters such as a charset, matches neither branch
				// below, and no status or data is set on get_response by this method.
				if (response_media_type != null) {

					if (response_media_type.equals(MediaType.valueOf(Consts.XML_MIME_TYPE_IELM_NAVIGATION))) {

						// Media type of Response == "application/vnd.ielm.nav+xml"

						// Read navigation service data object from the entity of the Response

						ModuleNavigationXMLData module_navigation_xml_data;

						// readEntity consumes the body here, before the finally block closes the
						// response.
						try {
							// Extract the corresponding data object from the entity
							module_navigation_xml_data = response.readEntity(ModuleNavigationXMLData.class);

							// If readEntity yields null, the status is likewise left unset here
							// and no data object is stored.
							if (module_navigation_xml_data != null) {

								// OK is set only together with a data object, so a caller seeing
								// OK from this branch can read the module navigation data.
								get_response.setGetStatus(GetStatusType.OK);
								get_response.setModuleNavigationXMLData(module_navigation_xml_data);

								if (log_successful_result) {

									// Inform low-level log service and print CLI output

									String log_text_parameters = "rest_client=" + rest_client + ", uri="
											+ uri.toString() + ", operation_name=" + operation_name
											+ ", log_successful_result=" + log_successful_result
											+ ", log_response_errors=" + log_response_errors;

									String log_text = "OK: " + operation_name + " successful!";

									SLOGGER.log(Level.INFO,
											"(iELM-Navigation Connector) called: " + log_text_parameters);

									SLOGGER.log(Level.INFO, "(iELM-Navigation Connector) called: " + log_text);
								}
							}

						} catch (ProcessingException | IllegalStateException | InternalServerErrorException e) {

							// An error of type ProcessingException or IllegalStateException or
							// InternalServerErrorException
							// occurred getting data object from response

							// Inform low-level log service and print CLI output

							String log_text_parameters = "rest_client=" + rest_client + ", uri=" + uri.toString()
									+ ", operation_name=" + operation_name + ", log_successful_result="
									+ log_successful_result + ", log_response_errors=" + log_response_errors;

							String log_text = "Error: " + e.getClass().getName() + " [" + e.getMessage()
									+ "] occurred getting module navigation XML data from response!";

							SLOGGER.log(Level.INFO, "(iELM-Navigation Connector) called: " + log_text_parameters);

							SLOGGER.log(Level.SEVERE, "(iELM-Navigation Connector) called: " + log_text);

							// A 200 whose body cannot be parsed becomes OTHER with no data, so the
							// caller sees a failure rather than an empty success.
							get_response.setGetStatus(GetStatusType.OTHER);

						} catch (Exception e) {

							// An exception occurred while reading data object from the entity of the
							// response

							// Inform low-level log service and print CLI output

							String log_text_parameters = "rest_client=" + rest_client + ", uri=" + uri.toString()
									+ ", operation_name=" + operation_name + ", log_successful_result="
									+ log_successful_result + ", log_response_errors=" + log_response_errors;

							String log_text = "Exception: " + e.getClass().getName() + " [" + e.getMessage()
									+ "] occurred getting module navigation XML data from response!";

							SLOGGER.log(Level.INFO, "(iELM-Navigation Connector) called: " + log_text_parameters);

							SLOGGER.log(Level.SEVERE, "(iELM-Navigation Connector) called: " + log_text);

							get_response.setGetStatus(GetStatusType.OTHER);
						}

					} else if (response_media_type.equals(MediaType.valueOf(Consts.XML_MIME_TYPE_IELP_NAVIGATION))) {

						// Media type of Response == "application/vnd.ielp.nav+xml"

						// Read navigation service data object from the entity of the Response

						PortalNavigationXMLData portal_navigation_xml_data;

						try {
							// Extract the corresponding data object from the entity
							portal_navigation_xml_data = response.readEntity(PortalNavigationXMLData.class);

							if (portal_navigation_xml_data != null) {

								// Same rule as the module branch: OK is set only together with the
								// portal navigation data.
								get_response.setGetStatus(GetStatusType.OK);
								get_response.setPortalNavigationXMLData(portal_navigation_xml_data);

								if (log_successful_result) {

									// Inform low-level log service and print CLI output

									String log_text_parameters = "rest_client=" + rest_client + ", uri="
											+ uri.toString() + ", operation_name=" + operation_name
											+ ", log_successful_result=" + log_successful_result
											+ ", log_response_errors=" + log_response_errors;

									String log_text = "OK: " + operation_name + " successful!";

									SLOGGER.log(Level.INFO,
											"(iELM-Navigation Connector) called: " + log_text_parameters);

									SLOGGER.log(Level.INFO, "(iELM-Navigation Connector) called: " + log_text);
								}
							}

						} catch (ProcessingException | IllegalStateException | InternalServerErrorException e) {

							// An error of type ProcessingException or IllegalStateException or
							// InternalServerErrorException
							// occurred getting data object from response

							// Inform low-level log service and print CLI output

							String log_text_parameters = "rest_client=" + rest_client + ", uri=" + uri.toString()
									+ ", operation_name=" + operation_name + ", log_successful_result="
									+ log_successful_result + ", log_response_errors=" + log_response_errors;

							String log_text = "Error: " + e.getClass().getName() + " [" + e.getMessage()
									+ "] occurred getting portal navigation XML data from response!";

							SLOGGER.log(Level.INFO, "(iELM-Navigation Connector) called: " + log_text_parameters);

							SLOGGER.log(Level.SEVERE, "(iELM-Navigation Connector) called: " + log_text);

							get_response.setGetStatus(GetStatusType.OTHER);

						} catch (Exception e) {

							// An exception occurred while reading data object from the entity of the
							// response

							// Inform low-level log service and print CLI output

							String log_text_parameters = "rest_client=" + rest_client + ", uri=" + uri.toString()
									+ ", operation_name=" + operation_name + ", log_successful_result="
									+ log_successful_result + ", log_response_errors=" + log_response_errors;

							String log_text = "Exception: " + e.getClass().getName() + " [" + e.getMessage()
									+ "] occurred getting portal navigation XML data from response!";

							SLOGGER.log(Level.INFO, "(iELM-Navigation Connector) called: " + log_text_parameters);

							SLOGGER.log(Level.SEVERE, "(iELM-Navigation Connector) called: " + log_text);

							get_response.setGetStatus(GetStatusType.OTHER);
						}
					}

				} else {
					// Response positive but Media Type == null

					get_response.setGetStatus(GetStatusType.OTHER);

					// A 200 without a Content-Type is treated as OTHER; the error is logged only
					// when log_response_errors is true.
					if (log_response_errors) {

						// Inform low-level log service and print CLI output

						String log_text_parameters = "rest_client=" + rest_client + ", uri=" + uri.toString()
								+ ", operation_name=" + operation_name + ", log_successful_result="
								+ log_successful_result + ", log_response_errors=" + log_response_errors;

						String log_text = "Error: MediaType of response is invalid (null)!";

						SLOGGER.log(Level.INFO, "(iELM-Navigation Connector) called: " + log_text_parameters);

						SLOGGER.log(Level.SEVERE, "(iELM-Navigation Connector) called: " + log_text);
					}
				}

			} else if (response.getStatus() == Response.Status.NO_CONTENT.getStatusCode()) {

				// Response positive but Status Code != 200 (OK)

				get_response.setGetStatus(GetStatusType.NO_CONTENT);

				// 204 counts as a success without data: the status is NO_CONTENT, no navigation
				// object is stored, and the log goes under log_successful_result, not under the
				// error flag.
				if (log_successful_result) {

					// Inform low-level log service and print CLI output

					String log_text_parameters = "rest_client=" + rest_client + ", uri=" + uri.toString()
							+ ", operation_name=" + operation_name + ", log_successful_result="
							+ log_successful_result + ", log_response_errors=" + log_response_errors;

					String log_text = "OK: " + operation_name + " successful! Expected 200 (OK) but returned: "
							+ response.getStatusInfo().getStatusCode() + " ("
							+ response.getStatusInfo().getReasonPhrase() + ")";

					SLOGGER.log(Level.INFO, "(iELM-Navigation Connector) called: " + log_text_parameters);

					SLOGGER.log(Level.INFO, "(iELM-Navigation Connector) called: " + log_text);
				}

			} else {
				// Response unsuccessful and none of the provided Status Codes

				get_response.setGetStatus(GetStatusType.OTHER);

				// For all other statuses, the error body is read only when errors are logged. The
				// successful 200 path never reaches getErrorMessageFromResponse, so the body is
				// never read twice.
				if (log_response_errors) {

					String error_message = getErrorMessageFromResponse(response);

					// Inform low-level log service and print CLI output

					String log_text_parameters = "rest_client=" + rest_client + ", uri=" + uri.toString()
							+ ", operation_name=" + operation_name + ", log_successful_result="
							+ log_successful_result + ", log_response_errors=" + log_response_errors;

					String log_text = "Warning: " + operation_name + " failed! Expected 200 (OK) but returned: "
							+ response.getStatusInfo().getStatusCode() + " ("
							+ response.getStatusInfo().getReasonPhrase() + ")"
							+ (error_message != null && !error_message.equals("") ? " [" + error_message + "]" : "");

					SLOGGER.log(Level.INFO, "(iELM-Navigation Connector) called: " + log_text_parameters);

					SLOGGER.log(Level.WARNING, "(iELM-Navigation Connector) called: " + log_text);
				}
			}

		} catch (NullPointerException | ProcessingException | InternalServerErrorException e) {

			// An error of type NullPointerException or ProcessingException or
			// InternalServerErrorException occurred sending request

			// Inform low-level log service and print CLI output

			String log_text_parameters = "rest_client=" + rest_client + ", uri=" + uri.toString() + ", operation_name="
					+ operation_name + ", log_successful_result=" + log_successful_result + ", log_response_errors="
					+ log_response_errors;

			String log_text = "Error: " + e.getClass().getName() + " [" + e.getMessage()
					+ "] occurred sending GET request to: " + uri.toString();

			SLOGGER.log(Level.INFO, "(iELM-Navigation Connector) called: " + log_text_parameters);

			SLOGGER.log(Level.SEVERE, "(iELM-Navigation Connector) called: " + log_text);

			return null;

		} catch (Exception e) {

			// An exception occurred sending request

			// Inform low-level log service and print CLI output

			String log_text_parameters = "rest_client=" + rest_client + ", uri=" + uri.toString() + ", operation_name="
					+ operation_name + ", log_successful_result=" + log_successful_result + ", log_response_errors="
					+ log_response_errors;

			String log_text = "Exception: " + e.getClass().getName() + " [" + e.getMessage()
					+ "] occurred sending GET request to: " + uri.toString();

			SLOGGER.log(Level.INFO, "(iELM-Navigation Connector) called: " + log_text_parameters);

			SLOGGER.log(Level.SEVERE, "(iELM-Navigation Connector) called: " + log_text);

			return null;

		} finally {
			// Always close the Response
			if (response != null) {
				try {
					response.close();
				} catch (ProcessingException | InternalServerErrorException e) {

					// An error of type ProcessingException or InternalServerErrorException
					// occurred closing response

					// Inform low-level log service and print CLI output

					String log_text_parameters = "rest_client=" + rest_client + ", uri=" + uri.toString()
							+ ", operation_name=" + operation_name + ", log_successful_result="
							+ log_successful_result + ", log_response_errors=" + log_response_errors;

					String log_text = "Error: " + e.getClass().getName() + " [" + e.getMessage()
							+ "] occurred closing response!";

					SLOGGER.log(Level.INFO, "(iELM-Navigation Connector) called: " + log_text_parameters);

					SLOGGER.log(Level.SEVERE, "(iELM-Navigation Connector) called: " + log_text);

				} catch (Exception e) {

					// An exception occurred closing response

					// Inform low-level log service and print CLI output

					String log_text_parameters = "rest_client=" + rest_client + ", uri=" + uri.toString()
							+ ", operation_name=" + operation_name + ", log_successful_result="
							+ log_successful_result + ", log_response_errors=" + log_response_errors;

					String log_text = "Exception: " + e.getClass().getName() + " [" + e.getMessage()
							+ "] occurred closing response!";

					SLOGGER.log(Level.INFO, "(iELM-Navigation Connector) called: " + log_text_parameters);

					SLOGGER.log(Level.SEVERE, "(iELM-Navigation Connector) called: " + log_text);

				}
			}
		}

		// For a 200 response of an unknown media type, or one whose readEntity yielded null, this
		// result carries no status set by this method.
		return get_response;
	}

	/**
	 *
	 * This method sends a POST request to the provided URI, using the provided Rest
	 * Client.
	 * <p>
	 * The {@link Entity} object is used to define the entity to be sent by the
	 * method.
	 * <p>
	 * If the POST request was successful (IELM HTTP Status Code 201: Created),
	 * the location header of the response is stored in the returned
	 * {@link PostResponse}.<br>
	 * If the POST request was not successful, the status code returned by the server
	 * is stored in the returned {@link PostResponse}.
	 * <p>
	 * The detailed operation name and the logging specifications can be provided.
	 * <p>
	 * 
	 * @param <T>          The type of the entity.
	 * 
	 * @param rest_client: The Rest Client to be used for sending the POST request
	 * @param uri:         The URI to which the POST request should be sent
	 * @param entity:      The object to be included in the request. Needs to be set
	 *                     with no null value.
	 * @param operation_name: Specification of the operation name, for example "POST
	 *                        Module of User", which is logged (optional)
	 * @param log_successful_result: Specification, if the successful result should
	 *                               be logged (true) or not (false)
	 * @param log_response_errors:   Specification, if the response errors should be
	 *                               logged (true) or not (false)
	 * @return = {@link PostResponse} containing information about the POST response<br>
	 *         or <b>null</b> if an internal error occurred.
	 */
	public static <T> PostResponse sendPostRequestToURI(Client rest_client, URI uri, Entity<T> entity,
			String operation_name, boolean log_successful_result, boolean log_response_errors) {

		// Null is returned for a null client, an empty URI, a null entity, a null response or an
		// exception while sending. Every HTTP status, error or not, gives a PostResponse.
		if (operation_name == null || operation_name.equals("")) {
			operation_name = "Unspecified operation";
		}

		if (rest_client == null) {

			// Inform low-level log service and print CLI output

			String log_text_parameters = "rest_client=" + rest_client + ", uri=" + (uri != null ? uri.toString() : uri)
					+ ", entity=" + entity + ", operation_name=" + operation_name + ", log_successful_result="
					+ log_successful_result + ", log_response_errors=" + log_response_errors;

			String log_text = "Error: Invalid Rest Client (null)!";

			SLOGGER.log(Level.INFO, "(iELM-Navigation Connector) called: " + log_text_parameters);

			SLOGGER.log(Level.SEVERE, "(iELM-Navigation Connector) called: " + log_text);

			return null;
		}

		// Check input parameters
		if (uri == null || uri.toString() == null || uri.toString().equals("")) {

			// Inform low-level log service and print CLI output

			String log_text_parameters = "rest_client=" + rest_client + ", uri=" + (uri != null ? uri.toString() : uri)
					+ ", entity=" + entity + ", operation_name=" + operation_name + ", log_successful_result="
					+ log_successful_result + ", log_response_errors=" + log_response_errors;

			String log_text = "Error: Invalid URI for POST request (null or empty)!";

			SLOGGER.log(Level.INFO, "(iELM-Navigation Connector) called: " + log_text_parameters);

			SLOGGER.log(Level.SEVERE, "(iELM-Navigation Connector) called: " + log_text);

			return null;
		}

		// A null entity is refused here before any connection is opened.
		if (entity == null) {

			// Inform low-level log service and print CLI output

			String log_text_parameters = "rest_client=" + rest_client + ", uri=" + uri.toString() + ", entity=" + entity
					+ ", operation_name=" + operation_name + ", log_successful_result=" + log_successful_result
					+ ", log_response_errors=" + log_response_errors;

			String log_text = "Error: Invalid entity for POST request (null)!";

			SLOGGER.log(Level.INFO, "(iELM-Navigation Connector) called: " + log_text_parameters);

			SLOGGER.log(Level.SEVERE, "(iELM-Navigation Connector) called: " + log_text);

			return null;
		}

		// Create the Response of type PostResponse where the execution status
		// and location header will be stored
		PostResponse post_response = new PostResponse();

		// Create Response object which will contain the response from the server
		Response response = null;

		try {
			// Send POST request to the provided path in the Rest Client
			// and receive the corresponding Response.

			WebTarget web_target = rest_client.target(uri);

			// The Entity carries the media type sent as the request's Content-Type, so the caller
			// chooses the body format.
			response = web_target.request().post(entity);

			if (response == null) {

				return null;

			} else if (response.getStatus() == Response.Status.CREATED.getStatusCode()) {

				// Response positive

				// Read location header of the response
				URI location_header = response.getLocation();

				post_response.setPostStatus(PostStatusType.CREATED);
				// getLocation returns null when the response has no Location header, so the stored
				// location may be null even for 201.
				post_response.setLocationHeader(location_header);

				if (log_successful_result) {

					// Inform low-level log service and print CLI output

					String log_text_parameters = "rest_client=" + rest_client + ", uri=" + uri.toString() + ", entity="
							+ entity + ", operation_name=" + operation_name + ", log_successful_result="
							+ log_successful_result + ", log_response_errors=" + log_response_errors;

					String log_text = "OK: " + operation_name + " successful!";

					SLOGGER.log(Level.INFO, "(iELM-Navigation Connector) called: " + log_text_parameters);

					SLOGGER.log(Level.INFO, "(iELM-Navigation Connector) called: " + log_text);

					log_text = "-> Location header: " + location_header;

					SLOGGER.log(Level.INFO, "(iELM-Navigation Connector) called: " + log_text);
				}

			} else if (response.getStatus() == Response.Status.CONFLICT.getStatusCode()) {

				// Response with Status Code 409 (Conflict)

				// Read location header of the response
				URI location_header = response.getLocation();

				post_response.setPostStatus(PostStatusType.CONFLICT);
				// A 409 also stores its Location header in the result, alongside the CONFLICT
				// status.
				post_response.setLocationHeader(location_header);

				if (log_response_errors) {

					String error_message = getErrorMessageFromResponse(response);

					// Inform low-level log service and print CLI output

					String log_text_parameters = "rest_client=" + rest_client + ", uri=" + uri.toString() + ", entity="
							+ entity + ", operation_name=" + operation_name + ", log_successful_result="
							+ log_successful_result + ", log_response_errors=" + log_response_errors;

					String log_text = "Warning: " + operation_name
							+ " failed! Expected 201 (Created) but returned: "
							+ response.getStatusInfo().getStatusCode() + " ("
							+ response.getStatusInfo().getReasonPhrase() + ")"
							+ (error_message != null && !error_message.equals("") ? " [" + error_message + "]" : "");

					SLOGGER.log(Level.INFO, "(iELM-Navigation Connector) called: " + log_text_parameters);

					SLOGGER.log(Level.WARNING, "(iELM-Navigation Connector) called: " + log_text);
				}

			} else {
				// Response unsuccessful and none of the provided Status Codes

				post_response.setPostStatus(PostStatusType.OTHER);

				// All other statuses give OTHER, and no Location header is stored for them.
				if (log_response_errors) {

					String error_message = getErrorMessageFromResponse(response);

					// Inform low-level log service and print CLI output

					String log_text_parameters = "rest_client=" + rest_client + ", uri=" + uri.toString() + ", entity="
							+ entity + ", operation_name=" + operation_name + ", log_successful_result="
							+ log_successful_result + ", log_response_errors=" + log_response_errors;

					String log_text = "Warning: " + operation_name
							+ " failed! Expected 201 (Created) but returned: "
							+ response.getStatusInfo().getStatusCode() + " ("
							+ response.getStatusInfo().getReasonPhrase() + ")"
							+ (error_message != null && !error_message.equals("") ? " [" + error_message + "]" : "");

					SLOGGER.log(Level.INFO, "(iELM-Navigation Connector) called: " + log_text_parameters);

					SLOGGER.log(Level.WARNING, "(iELM-Navigation Connector) called: " + log_text);
				}
			}

		} catch (NullPointerException | ProcessingException | InternalServerErrorException e) {

			// An error of type NullPointerException or ProcessingException or
			// InternalServerErrorException occurred sending request

			// Inform low-level log service and print CLI output

			String log_text_parameters = "rest_client=" + rest_client + ", uri=" + uri.toString() + ", entity="
					+ entity + ", operation_name=" + operation_name + ", log_successful_result="
					+ log_successful_result + ", log_response_errors=" + log_response_errors;

			String log_text = "Error: " + e.getClass().getName() + " [" + e.getMessage()
					+ "] occurred sending POST request to: " + uri.toString();

			SLOGGER.log(Level.INFO, "(iELM-Navigation Connector) called: " + log_text_parameters);

			SLOGGER.log(Level.SEVERE, "(iELM-Navigation Connector) called: " + log_text);

			return null;

		} catch (Exception e) {

			// An exception occurred sending request

			// Inform low-level log service and print CLI output

			String log_text_parameters = "rest_client=" + rest_client + ", uri=" + uri.toString() + ", entity="
					+ entity + ", operation_name=" + operation_name + ", log_successful_result="
					+ log_successful_result + ", log_response_errors=" + log_response_errors;

			String log_text = "Exception: " + e.getClass().getName() + " [" + e.getMessage()
					+ "] occurred sending POST request to: " + uri.toString();

			SLOGGER.log(Level.INFO, "(iELM-Navigation Connector) called: " + log_text_parameters);

			SLOGGER.log(Level.SEVERE, "(iELM-Navigation Connector) called: " + log_text);

			return null;

		} finally {
			// Always close the Response
			if (response != null) {
				try {
					response.close();
				} catch (ProcessingException | InternalServerErrorException e) {

					// An error of type ProcessingException or InternalServerErrorException
					// occurred closing response

					// Inform low-level log service and print CLI output

					String log_text_parameters = "rest_client=" + rest_client + ", uri=" + uri.toString() + ", entity="
							+ entity + ", operation_name=" + operation_name + ", log_successful_result="
							+ log_successful_result + ", log_response_errors=" + log_response_errors;

					String log_text = "Error: " + e.getClass().getName() + " [" + e.getMessage()
							+ "] occurred closing response!";

					SLOGGER.log(Level.INFO, "(iELM-Navigation Connector) called: " + log_text_parameters);

					SLOGGER.log(Level.SEVERE, "(iELM-Navigation Connector) called: " + log_text);

				} catch (Exception e) {

					// An exception occurred closing response

					// Inform low-level log service and print CLI output

					String log_text_parameters = "rest_client=" + rest_client + ", uri=" + uri.toString() + ", entity="
							+ entity + ", operation_name=" + operation_name + ", log_successful_result="
							+ log_successful_result + ", log_response_errors=" + log_response_errors;

					String log_text = "Exception: " + e.getClass().getName() + " [" + e.getMessage()
							+ "] occurred closing response!";

					SLOGGER.log(Level.INFO, "(iELM-Navigation Connector) called: " + log_text_parameters);

					SLOGGER.log(Level.SEVERE, "(iELM-Navigation Connector) called: " + log_text);

				}
			}
		}

		// Every status branch above sets a PostStatusType, so a non-null result always carries
		// one.
		return post_response;
	}

	/**
	 *
	 * This method sends a PUT request to the provided URI, using the provided Rest
	 * Client.
	 * <p>
	 * The {@link Entity} object is used to define the entity to be sent by the
	 * method.
	 * <p>
	 * If the PUT request was successful (IELM HTTP Status Code 204: No Content)
	 * the element can be presumed as updated on the server.<br>
	 * If the PUT request was not successful, the status code returned by the server
	 * is stored in the returned {@link PutResponse}.
	 * <p>
	 * The detailed operation name and the logging specifications can be provided.
	 * <p>
	 * 
	 * @param <T>          The type of the entity.
	 * 
	 * @param rest_client: The Rest Client to be used for sending the PUT request
	 * @param uri:         The URI to which the PUT request should be sent
	 * @param entity:      The object to be included in the request. Needs to be set
	 *                     with no null value.
	 * @param operation_name: Specification of the operation name, for example "PUT
	 *                        Module of User", which is logged (optional)
	 * @param log_successful_result: Specification, if the successful result should
	 *                               be logged (true) or not (false)
	 * @param log_response_errors:   Specification, if the response errors should be
	 *                               logged (true) or not (false)
	 * @return = {@link PutResponse} containing information about the PUT response<br>
	 *         or <b>null</b> if an internal error occurred.
	 */
	public static <T> PutResponse sendPutRequestToURI(Client rest_client, URI uri, Entity<T> entity,
			String operation_name, boolean log_successful_result, boolean log_response_errors) {

		// Same contract as sendPostRequestToURI: null for invalid input, a null response or an
		// exception while sending; otherwise a PutResponse for every HTTP status.
		if (operation_name == null || operation_name.equals("")) {
			operation_name = "Unspecified operation";
		}

		if (rest_client == null) {

			// Inform low-level log service and print CLI output

			String log_text_parameters = "rest_client=" + rest_client + ", uri=" + (uri != null ? uri.toString() : uri)
					+ ", entity=" + entity + ", operation_name=" + operation_name + ", log_successful_result="
					+ log_successful_result + ", log_response_errors=" + log_response_errors;

			String log_text = "Error: Invalid Rest Client (null)!";

			SLOGGER.log(Level.INFO, "(iELM-Navigation Connector) called: " + log_text_parameters);

			SLOGGER.log(Level.SEVERE, "(iELM-Navigation Connector) called: " + log_text);

			return null;
		}

		// Check input parameters
		if (uri == null || uri.toString() == null || uri.toString().equals("")) {

			// Inform low-level log service and print CLI output

			String log_text_parameters = "rest_client=" + rest_client + ", uri=" + (uri != null ? uri.toString() : uri)
					+ ", entity=" + entity + ", operation_name=" + operation_name + ", log_successful_result="
					+ log_successful_result + ", log_response_errors=" + log_response_errors;

			String log_text = "Error: Invalid URI for PUT request (null or empty)!";

			SLOGGER.log(Level.INFO, "(iELM-Navigation Connector) called: " + log_text_parameters);

			SLOGGER.log(Level.SEVERE, "(iELM-Navigation Connector) called: " + log_text);

			return null;
		}

		if (entity == null) {

			// Inform low-level log service and print CLI output

			String log_text_parameters = "rest_client=" + rest_client + ", uri=" + uri.toString() + ", entity=" + entity
					+ ", operation_name=" + operation_name + ", log_successful_result=" + log_successful_result
					+ ", log_response_errors=" + log_response_errors;

			String log_text = "Error: Invalid entity for PUT request (null)!";

			SLOGGER.log(Level.INFO, "(iELM-Navigation Connector) called: " + log_text_parameters);

			SLOGGER.log(Level.SEVERE, "(iELM-Navigation Connector) called: " + log_text);

			return null;
		}

		// Create the Response of type PutResponse where the execution status
		// will be stored
		PutResponse put_response = new PutResponse();

		// Create Response object which will contain the response from the server
		Response response = null;

		try {
			// Send PUT request to the provided path in the Rest Client
			// and receive the corresponding Response.

			WebTarget web_target = rest_client.target(uri);

			// As with POST, the Entity's media type becomes the request's Content-Type.
			response = web_target.request().put(entity);

			// Both 204 and 201 count as success. 204 stores only the status, while 201 also stores
			// the Location header.
			if (response == null) {

				return null;

			} else if (response.getStatus() == Response.Status.NO_CONTENT.getStatusCode()) {

				// Response positive

				put_response.setPutStatus(PutStatusType.NO_CONTENT);

				if (log_successful_result) {

					// Inform low-level log service and print CLI output

					String log_text_parameters = "rest_client=" + rest_client + ", uri=" + uri.toString() + ", entity="
							+ entity + ", operation_name=" + operation_name + ", log_successful_result="
							+ log_successful_result + ", log_response_errors=" + log_response_errors;

					String log_text = "OK: " + operation_name + " successful! Returned: "
							+ response.getStatusInfo().getStatusCode() + " ("
							+ response.getStatusInfo().getReasonPhrase() + ")";

					SLOGGER.log(Level.INFO, "(iELM-Navigation Connector) called: " + log_text_parameters);

					SLOGGER.log(Level.INFO, "(iELM-Navigation Connector) called: " + log_text);
				}

			} else if (response.getStatus() == Response.Status.CREATED.getStatusCode()) {

				// Response positive

				// Read location header of the response
				URI location_header = response.getLocation();

				put_response.setPutStatus(PutStatusType.CREATED);
				// As for POST, the location is null when the 201 response has no Location header.
				put_response.setLocationHeader(location_header);

				if (log_successful_result) {

					// Inform low-level log service and print CLI output

					String log_text_parameters = "rest_client=" + rest_client + ", uri=" + uri.toString() + ", entity="
							+ entity + ", operation_name=" + operation_name + ", log_successful_result="
							+ log_successful_result + ", log_response_errors=" + log_response_errors;

					String log_text = "OK: " + operation_name + " successful! Returned: "
							+ response.getStatusInfo().getStatusCode() + " ("
							+ response.getStatusInfo().getReasonPhrase() + ")";

					SLOGGER.log(Level.INFO, "(iELM-Navigation Connector) called: " + log_text_parameters);

					SLOGGER.log(Level.INFO, "(iELM-Navigation Connector) called: " + log_text);

					log_text = "-> Location header: " + location_header;

					SLOGGER.log(Level.INFO, "(iELM-Navigation Connector) called: " + log_text);
				}

			} else {
				// Response unsuccessful and none of the provided Status Codes

				put_response.setPutStatus(PutStatusType.OTHER);

				// All other statuses give OTHER; the body is read for its error message only when
				// errors are logged.
				if (log_response_errors) {

					String error_message = getErrorMessageFromResponse(response);

					// Inform low-level log service and print CLI output

					String log_text_parameters = "rest_client=" + rest_client + ", uri=" + uri.toString() + ", entity="
							+ entity + ", operation_name=" + operation_name + ", log_successful_result="
							+ log_successful_result + ", log_response_errors=" + log_response_errors;

					String log_text = "Warning: " + operation_name
							+ " failed! Expected 204 (No Content) but returned: "
							+ response.getStatusInfo().getStatusCode() + " ("
							+ response.getStatusInfo().getReasonPhrase() + ")"
							+ (error_message != null && !error_message.equals("") ? " [" + error_message + "]" : "");

					SLOGGER.log(Level.INFO, "(iELM-Navigation Connector) called: " + log_text_parameters);

					SLOGGER.log(Level.WARNING, "(iELM-Navigation Connector) called: " + log_text);
				}
			}

		} catch (NullPointerException | ProcessingException | InternalServerErrorException e) {

			// An error of type NullPointerException or ProcessingException or
			// InternalServerErrorException occurred sending request

			// Inform low-level log service and print CLI output

			String log_text_parameters = "rest_client=" + rest_client + ", uri=" + uri.toString() + ", entity="
					+ entity + ", operation_name=" + operation_name + ", log_successful_result="
					+ log_successful_result + ", log_response_errors=" + log_response_errors;

			String log_text = "Error: " + e.getClass().getName() + " [" + e.getMessage()
					+ "] occurred sending PUT request to: " + uri.toString();

			SLOGGER.log(Level.INFO, "(iELM-Navigation Connector) called: " + log_text_parameters);

			SLOGGER.log(Level.SEVERE, "(iELM-Navigation Connector) called: " + log_text);

			return null;

		} catch (Exception e) {

			// An exception occurred sending request

			// Inform low-level log service and print CLI output

			String log_text_parameters = "rest_client=" + rest_client + ", uri=" + uri.toString() + ", entity="
					+ entity + ", operation_name=" + operation_name + ", log_successful_result="
					+ log_successful_result + ", log_response_errors=" + log_response_errors;

			String log_text = "Exception: " + e.getClass().getName() + " [" + e.getMessage()
					+ "] occurred sending PUT request to: " + uri.toString();

			SLOGGER.log(Level.INFO, "(iELM-Navigation Connector) called: " + log_text_parameters);

			SLOGGER.log(Level.SEVERE, "(iELM-Navigation Connector) called: " + log_text);

			return null;

		} finally {
			// Always close the Response
			if (response != null) {
				try {
					response.close();
				} catch (ProcessingException | InternalServerErrorException e) {

					// An error of type ProcessingException or InternalServerErrorException
					// occurred closing response

					// Inform low-level log service and print CLI output

					String log_text_parameters = "rest_client=" + rest_client + ", uri=" + uri.toString() + ", entity="
							+ entity + ", operation_name=" + operation_name + ", log_successful_result="
							+ log_successful_result + ", log_response_errors=" + log_response_errors;

					String log_text = "Error: " + e.getClass().getName() + " [" + e.getMessage()
							+ "] occurred closing response!";

					SLOGGER.log(Level.INFO, "(iELM-Navigation Connector) called: " + log_text_parameters);

					SLOGGER.log(Level.SEVERE, "(iELM-Navigation Connector) called: " + log_text);

				} catch (Exception e) {

					// An exception occurred closing response

					// Inform low-level log service and print CLI output

					String log_text_parameters = "rest_client=" + rest_client + ", uri=" + uri.toString() + ", entity="
							+ entity + ", operation_name=" + operation_name + ", log_successful_result="
							+ log_successful_result + ", log_response_errors=" + log_response_errors;

					String log_text = "Exception: " + e.getClass().getName() + " [" + e.getMessage()
							+ "] occurred closing response!";

					SLOGGER.log(Level.INFO, "(iELM-Navigation Connector) called: " + log_text_parameters);

					SLOGGER.log(Level.SEVERE, "(iELM-Navigation Connector) called: " + log_text);

				}
			}
		}

		// Every status branch above sets a PutStatusType, so a non-null result always carries one.
		return put_response;
	}
}
