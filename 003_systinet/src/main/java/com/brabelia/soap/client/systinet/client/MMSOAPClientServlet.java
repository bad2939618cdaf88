/*
 * Serves a test form for a SOAP data service. A POST names actions such as query, update, stored
 * procedure, metadata, logon or logoff, together with credentials. The servlet calls each chosen
 * operation through a Systinet client proxy and writes back the raw SOAP message. Each POST builds
 * a fresh ServiceClient with a MessageHandler inserted, so the handler records the incoming SOAP
 * part in the call context and getSOAPPart reads it back after the call. The execute methods build
 * a SOAPAuthentication, invoke the proxy and return that captured message whether or not the call
 * threw SOAPException. init runs first, setting Systinet system properties and attaching a file
 * log writer that destroy detaches.
 */
package com.brabelia.soap.client.systinet.client;

import com.brabelia.core.log.FileLogWriter;
import com.brabelia.core.log.LogListener;
import com.brabelia.soap.client.systinet.SOAPPlugin;
import com.brabelia.soap.helper.SOAPAuthentication;
import com.brabelia.soap.helper.SOAPException;
import com.brabelia.soap.log.MMSOAPlatformLog;

import java.io.File;
import java.io.IOException;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.systinet.wasp.webservice.CallContext;
import org.systinet.wasp.webservice.LookupException;
import org.systinet.wasp.webservice.ServiceClient;

public class MMSOAPClientServlet extends HttpServlet {

	
	/**
	 * The proxy and client are replaced on every POST. doPost is synchronized, so per instance
	 * only one request at a time assigns them, and getSOAPPart reads the context of the client set
	 * by the current request.
	 */
	BrabeLiaServerAPI service = null;
	ServiceClient serviceClient = null;
	public LogListener newListener = null;
	public FileLogWriter logWriter = null;
	/**
	 * Platform log singleton; init adds logWriter to it and destroy removes the same writer.
	 */
	MMSOAPlatformLog platformLog = MMSOAPlatformLog.getInstance();

	/**
	 * Heading that printSOAPPart puts in front of any output passed to it as a StringBuffer.
	 */
	private static final String ERROR_CONSTANT = "ERROR OCCURRED"; //$NON-NLS-1$
    /**
     * Key under which MessageHandler stores the SOAP part in the call context data; it must match
     * the key that class uses.
     */
    private static final String MESSAGE = "message"; //$NON-NLS-1$


	/** 
	 * @see javax.servlet.Servlet#init(ServletConfig)
	 */
	public synchronized void init(ServletConfig config) throws ServletException {
		// super.init stores the config, which getServletContext below depends on.
		super.init(config);

		// Copied into a system property only when the init parameter is present; otherwise any
		// existing property value stays as it is.
		String waspLocation = config.getInitParameter("wasp.location");
        if(waspLocation != null) {
            System.setProperty("wasp.location", waspLocation);  //$NON-NLS-1$
        }

		String waspConfigLocation = config.getInitParameter("wasp.config.location");
        if(waspConfigLocation != null) {
            System.setProperty("wasp.config.location", waspConfigLocation);  //$NON-NLS-1$
        }

		// The logfile context parameter is required: new File throws NullPointerException on a
		// null path, which fails init.
		String logFile = getServletContext().getInitParameter("logfile");
		File log = new File(logFile);
		logWriter = new FileLogWriter(log);
			
		// Registers the writer as a listener on the platform log until destroy removes it.
		platformLog.getPlatformLog().addListener(logWriter);
	}

	public void destroy() {
		// Removes the same writer instance registered in init, so it gets no further log entries.
		platformLog.getPlatformLog().removeListener(logWriter);
		super.destroy();
	}

   /**
    * GET only returns a static HTML error page; every operation goes through doPost.
    */
   public void doGet(HttpServletRequest req, HttpServletResponse resp)
   	throws ServletException, IOException {
	   	resp.setContentType("text/html"); //$NON-NLS-1$
	   	ServletOutputStream out = resp.getOutputStream();
			out.println("<HTML><HEAD><TITLE>MMSoapClient</TITLE></HEAD>"); //$NON-NLS-1$
		out.println("<BODY><H2>Error</H2>"); //$NON-NLS-1$
		out.println("<H3>This test servlet understands the post method only</H3>"); //$NON-NLS-1$
		out.println("</BODY>"); //$NON-NLS-1$
		out.println("</HTML>"); //$NON-NLS-1$
		out.flush();
	  out.close();
    }

	/**
	 * Handles one form submission: it checks the target URL, builds the client, normalizes
	 * credentials, runs the requested actions and writes the captured SOAP message as the
	 * response.
	 */
	public synchronized void doPost(HttpServletRequest req, HttpServletResponse resp)
	   	throws ServletException, IOException {
		// Missing parameters come back as null; numeric and boolean ones stay strings until the
		// execute methods parse them.
		String logon = req.getParameter("Logon");
		String pass = req.getParameter("Password");
		String sessionID = req.getParameter("SessionID");
		String serverURL = req.getParameter("ServerURL");
		String soapURL = req.getParameter("SOAPURL");
		String soapServiceURN = req.getParameter("SOAPServiceURN");
		String vdbName = req.getParameter("VDBName");
		String vdbVersion = req.getParameter("VDBVersion");
		String fetchSize = req.getParameter("FetchSize");
		String fullMetadata = req.getParameter("FullMetadata");
		String partialResults = req.getParameter("PartialResults");
		String timeout = req.getParameter("TimeOut");
		

		// only the service set as soapurl in web.xml is called
		if (!soapURL.equals(getServletContext().getInitParameter("soapurl"))) {
			// The posted SOAPURL must equal the soapurl context parameter exactly, case included,
			// so the form cannot point this client at any other endpoint.
			throw new ServletException(SOAPPlugin.Util.getString("MMSOAPClientServlet.The_SOAP_URL_is_not_the_service_this_client_calls")); //$NON-NLS-1$
		}
		// The handler has to be in place before any proxy call, because it is what puts the SOAP
		// message into the call context that getSOAPPart reads.
		serviceClient = ServiceClient.create(soapURL);
		serviceClient.getHandlers().insert(new MessageHandler());

		try {
    	    service = (BrabeLiaServerAPI) serviceClient.createProxy(BrabeLiaServerAPI.class);
		} catch (LookupException err) {
			// A LookupException is only printed; service then keeps whatever value it held before.
			err.printStackTrace();
		}		
		
		// convertCheckbox turns any non-empty Debug value into "true" and anything else into
		// "false", so debug is set whenever the Debug parameter is non-empty.
		String sdebug = convertCheckbox(req.getParameter("Debug"));
		
		boolean debug=false;
		
		if ( sdebug != null && sdebug.length() > 0) {
			if ( sdebug.equalsIgnoreCase("debug")) {
				debug = true;
			} else if ( sdebug.equalsIgnoreCase("true")) {
				debug = true;
			}
		}
		
		// if the username is blank, reset the logon and password
		if ( logon != null && logon.length() == 0) {
			// Clearing the password together with the user name makes getAuthentication see no
			// credentials unless a session ID is given.
			logon=null;
			pass=null;
		}
		
		// if the session info is blank, reset the session ID to null
		if ( sessionID != null && sessionID.length() == 0) {
			// A null session ID makes getAuthentication fall back to user name and password.
			sessionID=null;
		}
		
		// Each action is selected by a non-empty parameter of that name.
		String executeQuery = req.getParameter("executeQuery");
		String executeUpdate = req.getParameter("executeUpdate");
		String executeStoredProcedure = req.getParameter("executeStoredProcedure");
		String executeMetadata = req.getParameter("executeMetadata");
		String executeLogon = req.getParameter("executeLogon");
		String executeLogoff = req.getParameter("executeLogoff");
		
		
		if ( debug) {
			// Dumps every request parameter at level 1 before any call, masking only the Password
			// value.
			Map map = req.getParameterMap();
			Iterator iter = map.keySet().iterator();
			MMSOAPlatformLog.getInstance().getLogFile().log(1, "----------PARAMETERS PASSED IN---------------------------------"); //$NON-NLS-1$
			while ( iter.hasNext() ) {
				Object key = iter.next();
				// never write the password to the log
				String val = "Password".equals(key) ? "****" : req.getParameter((String)key); //$NON-NLS-1$ //$NON-NLS-2$
				MMSOAPlatformLog.getInstance().getLogFile().log(1,key + "=" + val);				 //$NON-NLS-1$
			}	
			MMSOAPlatformLog.getInstance().getLogFile().log(1, "------------------------------------------------------------------------------------"); //$NON-NLS-1$
		}	
		// The actions below are tested in a fixed order and each one present runs; when several
		// are present, the last one run supplies results.
		String results = null;
		
		try {
		// A query requires a non-blank SQL parameter; checkFormValue throws otherwise, and the
		// catch below turns that into the response text.
		if ( executeQuery != null && executeQuery.length() > 0 ) {
			String sql = req.getParameter("SQL");
			checkFormValue(sql, "SQL");
			results = executeQuery(sessionID, vdbName, vdbVersion, logon, pass, "false", serverURL, fetchSize, timeout, partialResults, fullMetadata, sql, soapServiceURN, soapURL); //$NON-NLS-1$
		} 

		if ( executeUpdate != null && executeUpdate.length() > 0 ) {
			// An update uses the same SQL parameter and the same check as the query branch.
			String sql = req.getParameter("SQL");
			checkFormValue(sql, "SQL");
			results = executeUpdate(sessionID, vdbName, vdbVersion, logon, pass, "false", serverURL, sql, soapServiceURN, soapURL); //$NON-NLS-1$
		} 

		if ( executeMetadata != null && executeMetadata.length() > 0 ) {
			// Collects every METADATA_ parameter as a filter, with empty strings stored as null,
			// and takes the metadata kind from the rdo_metadata parameter. For example,
			// METADATA_g_grouppattern=Sales with rdo_metadata=groups calls getGroups with Sales.
			HashMap metadataFilterMap = new HashMap();
			String metadataMethod = null;
			
			Enumeration en = req.getParameterNames();
			while ( en.hasMoreElements() ) {
				String name = (String) en.nextElement();
				
				if ( name.startsWith("METADATA_")) {
					String value = req.getParameter(name);
					
					if ( value != null ) {
						if ( value != null && value.length() == 0) { 
							value = null;
						}
						metadataFilterMap.put(name, value);
					}
				}
				
				// If several names start with rdo_metadata, the last one enumerated that has a
				// value wins.
				if  ( name.startsWith("rdo_metadata")) {
					String value = req.getParameter(name);
					if ( value != null ) {
						metadataMethod = value;
					}
				}
			}
				results = executeGetMetadata(sessionID, vdbName, vdbVersion, logon, pass, "false", serverURL, soapServiceURN, soapURL, metadataMethod, fullMetadata, metadataFilterMap); //$NON-NLS-1$

		} 

		if ( executeStoredProcedure != null && executeStoredProcedure.length() > 0 ) {
			// Procedure parameters arrive as sp_sp_procedure_param_value_key.N fields, and
			// getStoredProcedureParameters maps them by N.
			String storedProcedureName = req.getParameter("sp_sp_procedure_name_key");
			
			Map parameterMap = getStoredProcedureParameters(req);
			
			results = executeStoredProcedure(sessionID, vdbName, vdbVersion, logon, pass, "false", serverURL, timeout, fullMetadata, storedProcedureName, soapServiceURN, soapURL, parameterMap); //$NON-NLS-1$

		} 

		if ( executeLogon != null && executeLogon.length() > 0 ) {
			// Logon sends only the authentication element, built from the session ID or from the
			// credentials.
			results = executeLogon(sessionID, vdbName, vdbVersion, logon, pass, "false", serverURL, soapServiceURN, soapURL); //$NON-NLS-1$
		} 
		
		if ( executeLogoff != null && executeLogoff.length() > 0 ) {
			// Logoff needs only the session ID; no credentials are sent.
			results = executeLogoff(sessionID, soapServiceURN, soapURL); //$NON-NLS-1$
		} 

		} catch ( Exception e) {
			e.printStackTrace();
			// Any failure, including bad numbers and missing SQL, becomes the response body in the
			// form of the exception message.
			results = e.getMessage();
		}

		ServletOutputStream out = resp.getOutputStream();

		// results without the logon success text are returned unmodified as XML
		if ( results.indexOf("Logon Successful") < 0 ) {
			// Anything without the Logon Successful text is written as XML exactly as captured;
			// with that text, it is wrapped in a minimal HTML page.
			resp.setContentType("text/xml"); //$NON-NLS-1$
		    out.print(results);
		} else {
			resp.setContentType("text/html"); //$NON-NLS-1$
			out.print("<html><body>"); //$NON-NLS-1$
			out.print(results);
			out.print("</body></html>"); //$NON-NLS-1$
		}

		out.flush();
		out.close();
	}

	/**
	 * Maps a checkbox value to "true" when it is non-empty and to "false" when it is null or
	 * empty. The value itself is ignored, so "off" also yields "true".
	 */
	private String convertCheckbox(String name) {
		String result = "false"; //$NON-NLS-1$
		
		if ( name != null && name.length() > 0) {
			result = "true"; //$NON-NLS-1$
		}
		
		return result;
	}

	/**
	 * Parses fetch size and timeout as integers, so a missing or non-numeric value throws
	 * NumberFormatException before any call. The two flags are true only for a case-insensitive
	 * "true".
	 */
	private String executeQuery(String sessionID, String vdb, String vdbVersion, String user, String pass, String encrypt, String serverURL, String fetchSize, String timeout, String partialResults, String fullMetadata, String sql, String urn, String soapURL ) throws Exception {
		
		SOAPAuthentication authElement =  getAuthentication(sessionID, vdb, vdbVersion, user, pass, encrypt, serverURL);
		int i_fetchSize = new Integer(fetchSize).intValue();
		int i_timeOut = new Integer(timeout).intValue();
		boolean b_partialResults = new Boolean(partialResults).booleanValue();			
		boolean b_fullMetadata = new Boolean(fullMetadata).booleanValue();			

		try {
			// The proxy's return value is discarded; the response is the SOAP message the handler
			// captured, whether it holds a result or a fault.
			service.submitQuery(authElement, i_fetchSize, i_timeOut, b_partialResults, b_fullMetadata, sql); //$NON-NLS-1$
		} catch (SOAPException err) {
			// A SOAPException gives the same output as success, because the fault message is
			// captured as well.
			return printSOAPPart(getSOAPPart());
		} 

		return printSOAPPart(getSOAPPart());

	}

	private String executeUpdate(String sessionID, String vdb, String vdbVersion, String user, String pass, String encrypt, String serverURL, String sql, String urn, String soapURL ) throws Exception {
		
		SOAPAuthentication authElement =  getAuthentication(sessionID, vdb, vdbVersion, user, pass, encrypt, serverURL);

		try {
			service.submitUpdate(authElement,sql); //$NON-NLS-1$
		} catch (SOAPException err) {
			return printSOAPPart(getSOAPPart());
		} 

		return printSOAPPart(getSOAPPart());

	}

	/**
	 * Dispatches on metadataType, compared case-insensitively, to one proxy call, passing filter
	 * values from the METADATA_ map; an absent filter is passed as null.
	 */
	private String executeGetMetadata(String sessionID, String vdb, String vdbVersion, String user, String pass, String encrypt, String serverURL, String urn, String soapURL, String metadataType, String fullMetadataString, HashMap metadataFilterMap ) throws Exception {
		
		SOAPAuthentication authElement =  getAuthentication(sessionID, vdb, vdbVersion, user, pass, encrypt, serverURL);
		
		boolean fullMetadata = new Boolean(fullMetadataString).booleanValue();	

		try {
			if ( metadataType.equalsIgnoreCase("crossreferences")) {
				try {
					service.getCrossReferences(authElement, (String)metadataFilterMap.get("METADATA_cr_primarygroupname"), (String)metadataFilterMap.get("METADATA_cr_foreigngroupname"), fullMetadata); //$NON-NLS-1$
				} catch (SOAPException err) {
					return printSOAPPart(getSOAPPart());
				} 			} else
			if ( metadataType.equalsIgnoreCase("datatypes")) {
				try {
					service.getDataTypes(authElement, fullMetadata); //$NON-NLS-1$
				} catch (SOAPException err) {
					return printSOAPPart(getSOAPPart());
				} 			} else
			if ( metadataType.equalsIgnoreCase("elements")) {
				try {
					service.getElements(authElement, (String)metadataFilterMap.get("METADATA_e_elementpattern"), (String)metadataFilterMap.get("METADATA_e_grouppattern"), fullMetadata); //$NON-NLS-1$
				} catch (SOAPException err) {
					return printSOAPPart(getSOAPPart());
				} 			} else
			if ( metadataType.equalsIgnoreCase("exportedkeys")) {
				try {
					service.getExportedKeys(authElement, (String)metadataFilterMap.get("METADATA_ek_primarygroupname"), fullMetadata); //$NON-NLS-1$
				} catch (SOAPException err) {
					return printSOAPPart(getSOAPPart());
				} 			} else
			if ( metadataType.equalsIgnoreCase("foreignkeys")) {
				try {
					service.getForeignKeys(authElement, (String)metadataFilterMap.get("METADATA_fk_groupname"), fullMetadata); //$NON-NLS-1$
				} catch (SOAPException err) {
					return printSOAPPart(getSOAPPart());
				} 			} else
			if ( metadataType.equalsIgnoreCase("groups")) {
				try {
					service.getGroups(authElement, (String)metadataFilterMap.get("METADATA_g_grouppattern"), fullMetadata); //$NON-NLS-1$
				} catch (SOAPException err) {
					return printSOAPPart(getSOAPPart());
				} 			} else
			if ( metadataType.equalsIgnoreCase("importedkeys")) {
				try {
					service.getImportedKeys(authElement, (String)metadataFilterMap.get("METADATA_ik_groupname"), fullMetadata); //$NON-NLS-1$
				} catch (SOAPException err) {
					return printSOAPPart(getSOAPPart());
				} 
			} else
			if ( metadataType.equalsIgnoreCase("models")) {
				try {
					service.getModels(authElement, fullMetadata); //$NON-NLS-1$
				} catch (SOAPException err) {
					return printSOAPPart(getSOAPPart());
				} 
			} else
			if ( metadataType.equalsIgnoreCase("primarykeys")) {
				try {
					service.getPrimaryKeys(authElement, (String)metadataFilterMap.get("METADATA_p_procedurepattern"), fullMetadata); //$NON-NLS-1$
				} catch (SOAPException err) {
					return printSOAPPart(getSOAPPart());
				} 
			} else
			if ( metadataType.equalsIgnoreCase("procedureparameters")) {
				try {
					service.getProcedureParameters(authElement, (String)metadataFilterMap.get("METADATA_p_procedurepattern"), (String)metadataFilterMap.get("METADATA_pp_parameterpattern"), fullMetadata); //$NON-NLS-1$
				} catch (SOAPException err) {
					return printSOAPPart(getSOAPPart());
				} 
			} else
			if ( metadataType.equalsIgnoreCase("procedures")) {
				try {
					service.getProcedures(authElement, (String)metadataFilterMap.get("METADATA_p_procedurepattern"), fullMetadata); //$NON-NLS-1$
				} catch (SOAPException err) {
					return printSOAPPart(getSOAPPart());
				} 
			} else
			if ( metadataType.equalsIgnoreCase("userdefineddatatypes")) {
				try {
					service.getUserDefinedDataTypes(authElement, fullMetadata); //$NON-NLS-1$
				} catch (SOAPException err) {
					return printSOAPPart(getSOAPPart());
				} 
			} else
			if ( metadataType.equalsIgnoreCase("virtualdatabases")) {
				try {
					service.getVirtualDatabases(authElement, fullMetadata); //$NON-NLS-1$
				} catch (SOAPException err) {
					return printSOAPPart(getSOAPPart());
				} 
			} else {
				// An unknown type throws here, but the catch below wraps it, so the caller sees a
				// Server.QueryExecution error rather than this one.
				throw new SOAPException("Client.QueryExecution: " + SOAPPlugin.Util.getString("ERR.018.002.0001", metadataType)); //$NON-NLS-1$
			}
		} catch (Exception e) {
			// Each branch handles SOAPException from its own proxy call, so this catch gets the
			// unknown-type error and any other exception; it logs at level 4 before rethrowing.
			MMSOAPlatformLog.getInstance().getLogFile().log(4, e, SOAPPlugin.Util.getString("ERR.018.011.0022")); //$NON-NLS-1$
			Object[] params = new Object[] {e};
			String msg = SOAPPlugin.Util.getString("ERR.018.011.0022", params); //$NON-NLS-1$
			// The localized message is appended directly after the prefix, with no separator.
			throw new SOAPException("Server.QueryExecution" + msg); //$NON-NLS-1$
		}

		return printSOAPPart(getSOAPPart());

	}

	private String executeLogon(String sessionID, String vdb, String vdbVersion, String user, String pass, String encrypt, String serverURL, String urn, String soapURL ) throws Exception {
		
		SOAPAuthentication authElement =  getAuthentication(sessionID, vdb, vdbVersion, user, pass, encrypt, serverURL);

		try {
			service.logon( authElement ); //$NON-NLS-1$
		} catch (SOAPException err) {
			return printSOAPPart(getSOAPPart());
		} 
		

		return printSOAPPart(getSOAPPart());

	}

	private String executeLogoff(String sessionID, String urn, String soapURL ) throws Exception {

		try {
			// Sends the session ID as it is; doPost has already turned a blank one into null.
			service.logoff(sessionID); //$NON-NLS-1$
		} catch (SOAPException err) {
			return printSOAPPart(getSOAPPart());
		} 
		

		return printSOAPPart(getSOAPPart());

	}

	private String executeStoredProcedure(String sessionID, String vdb, String vdbVersion, String user, String pass, String encrypt, String serverURL, String timeout, String fullMetadata, String storedProcedureName, String urn, String soapURL, Map storedProcedureParameters ) throws Exception {
		
		SOAPAuthentication auth = getAuthentication(sessionID, vdb, vdbVersion, user, pass, encrypt, serverURL);
		// Timeout must parse as an integer; fetch size and partial results are not used for
		// procedures.
		int i_timeOut = new Integer(timeout).intValue();
		boolean b_fullMetadata = new Boolean(fullMetadata).booleanValue();			

		// Builds a positional array from the 1-based map, where position i-1 takes the value at
		// index i. So {1="a", 2=null} becomes ["a", null]. Only keys 1 through the map size are
		// read.
		Object[] sqParams = new Object[storedProcedureParameters.size()];
		
		for ( int i = 1; i < storedProcedureParameters.size()+1; i ++ ) {
			Integer index = new Integer(i);
			sqParams[i-1] = storedProcedureParameters.get(index);
		}
		
		
		try {
			service.submitStoredProcedure(auth, storedProcedureName, sqParams, i_timeOut, b_fullMetadata); //$NON-NLS-1$
		} catch (SOAPException err) {
			return printSOAPPart(getSOAPPart());
		} 


		return printSOAPPart(getSOAPPart());

	}

    private Map getStoredProcedureParameters(HttpServletRequest request) throws ServletException {
        // Procedure parameters are the sp_ fields whose names contain
        // sp_sp_procedure_param_value_key, indexed by the text after the first dot.
        return getIndexedParameters("sp_", "sp_sp_procedure_param_value_key", ".", request); //$NON-NLS-1$ //$NON-NLS-2$
    }
    
    /**
     * Returns a map from integer index to value. For each matching parameter name, the text after
     * the first separator becomes the index, and the value is read from paramValueKey + separator
     * + index.
     */
    private Map getIndexedParameters(String prepend, String paramValueKey, String seperatorString, HttpServletRequest req) throws ServletException {		

            HashMap mapOfParameters = new HashMap();

            Enumeration enumOfParameterNames = req.getParameterNames();
            while (enumOfParameterNames.hasMoreElements()) {
                String name = (String) enumOfParameterNames.nextElement();

                if(name.startsWith(prepend) && name.indexOf(paramValueKey) >= 0) {

                    // With no separator, indexOf returns -1 and the whole name is taken; parsing
                    // it fails and raises a ServletException.
                    String currentIndex = name.substring(name.indexOf(seperatorString) + 1, name.length());
                    Integer index = null;
                    try{
                        index = new Integer(currentIndex);
                    }catch(NumberFormatException nfe){
                        throw new ServletException(SOAPPlugin.Util.getString("ERR.018.002.0002", currentIndex, nfe.getMessage())); //$NON-NLS-1$
                    }

                    // For a name like sp_sp_procedure_param_value_key.2, this rebuilds the same
                    // name, so the value comes from the matched parameter itself.
                    String currentValue = req.getParameter(paramValueKey + seperatorString + currentIndex);
                    // Empty or missing values are left out of the map. The literal NULL, in any
                    // case, is stored as a null value, so its index still counts toward the map
                    // size.
                    if ( currentValue != null && currentValue.length() > 0 ) {
                    
	                    if ( currentValue.equalsIgnoreCase("NULL")) { //$NON-NLS-1$
	                    	mapOfParameters.put(index, null); 
	                    } else {
	                    	mapOfParameters.put(index, currentValue);
	                    }
                    }
                }
            }
            return mapOfParameters;
    }
    
    /**
     * Builds the authentication element. A session ID alone takes precedence over credentials;
     * without one, both user name and password are needed.
     */
    private SOAPAuthentication getAuthentication(String sessionID, String vdb, String vdbVersion, String user, String pass, String encrypt, String serverURL ) {
        // make sure the info required is available
        if ( sessionID == null && (user == null || pass == null) ) {
            // Returns null when there is neither a session ID nor a full user name and password
            // pair; the execute methods pass that null to the proxy unchanged.
            return null;
        }

        SOAPAuthentication auth = null;

        // if we have session info use that, else use the logon property info
        if ( sessionID != null ) {
            // Session-based authentication sets only the session ID; VDB, server URL and
            // credentials are ignored.
            auth = new SOAPAuthentication();
            auth.setSessionID(sessionID);
        } else {
			auth = new SOAPAuthentication();
			auth.setUserName(user);
			auth.setPassword(pass);
			auth.setServerURL(serverURL);
			auth.setVDB(vdb);
			auth.setVdbVersion(vdbVersion);
			// encrypt is the string doPost passes, which is "false" in every call there; the
			// trusted flag is fixed at "false".
			auth.setIsEncrypted(encrypt);
			auth.setTrustedString("false"); //$NON-NLS-1$
        }
        return auth;
    }

    /**
     * A StringBuffer argument is treated as error text and prefixed with <br>ERROR OCCURRED<br>;
     * any other object is appended in its string form, with null giving "null".
     */
    private String printSOAPPart(Object obj) {
		StringBuffer soapPart = new StringBuffer();

        if ( obj instanceof StringBuffer ) {
            soapPart.append("<br>"); //$NON-NLS-1$
            soapPart.append(ERROR_CONSTANT);
            soapPart.append("<br>"); //$NON-NLS-1$
            soapPart.append(obj.toString());
        } else {
            soapPart.append(obj);
        }
        
		return soapPart.toString();        
    }
    
    private String getSOAPPart() {
            StringBuffer soapPart = new StringBuffer();
            
			try {
	            	// Reads the message that MessageHandler stored in the context of the current
	            	// serviceClient; if no message was stored, the result is the text "null".
	            	CallContext ctx = serviceClient.getCallContext();
	            	Map ctxData = ctx.getContextData();
	        		soapPart.append(ctxData.get(MESSAGE));
			} catch (Exception err) {
				err.printStackTrace();
				// If reading the context fails, the exception message is returned in place of the
				// SOAP text.
				return err.getMessage();
			}
			
			return soapPart.toString();        
    }

	/** 
	 * Throws an exception, if the given parameter is <code>null</code> or has
	 * zero-length. Called, when processing HTTP form and protocol.
	 * 
	 * @param parameter parameter to be checked
	 * @param expectedParameterName expected parameter name, used for exception
	 * message generation.
	 * @throws Exception if the given parameter is incorrect
	 */
	private static void checkFormValue(String parameter, 
	                                   String expectedParameterName)
	                                   throws Exception {
		// check incoming value
		if (parameter == null || parameter.trim().length() == 0) {
			// A parameter made up only of whitespace also fails, because it is trimmed before the
			// length check.
			throw new Exception(SOAPPlugin.Util.getString("ERR.018.002.0004", expectedParameterName)); //$NON-NLS-1$
		}
	}		
}
