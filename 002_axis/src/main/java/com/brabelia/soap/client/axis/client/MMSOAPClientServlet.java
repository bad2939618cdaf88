/*
 * Serves a form-driven test client for the SOAP web service. A POST names one or more actions, and
 * the servlet builds an authentication element from the form fields, calls the service through a
 * fresh BrabeLiaSOAPClient, and writes the SOAP response envelope back to the browser. doPost
 * reads the parameters and runs the selected action branches. Each execute helper calls
 * getAuthentication, invokes the client, then reads the response with getSOAPPart and formats it
 * with printSOAPPart. The client sits in a field shared by all requests, which is why doPost is
 * synchronized, and init must run first so the file log writer is attached.
 */
package com.brabelia.soap.client.axis.client;

import com.brabelia.core.log.FileLogWriter;
import com.brabelia.core.log.LogListener;
import com.brabelia.soap.client.axis.SOAPPlugin;
import com.brabelia.soap.client.axis.helper.SOAPAuthentication;
import com.brabelia.soap.client.axis.helper.SOAPException;
import com.brabelia.soap.client.axis.java.lang.ArrayOfanyType;
import com.brabelia.soap.client.axis.log.MMAxisPlatformLog;

import java.io.File;
import java.io.IOException;
import java.net.URL;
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

import org.apache.axis.AxisFault;

@SuppressWarnings({"nls", "unused", "javadoc"})
public class MMSOAPClientServlet extends HttpServlet {
	
    // Replaced on each POST before any helper runs. The helpers read this field instead of taking
    // the client as an argument, so it holds the current request's client only while doPost holds
    // the servlet lock.
    BrabeLiaSOAPClient serviceClient = null;
    public LogListener newListener = null;
    // Created in init and removed from the platform log in destroy, so the same instance must
    // survive between the two calls.
    public FileLogWriter logWriter = null;
    MMAxisPlatformLog platformLog = MMAxisPlatformLog.getInstance();

    private static final String ERROR_CONSTANT = "ERROR OCCURRED";
		
    public MMSOAPClientServlet() {
        super();
    }

	// Reads the logfile context parameter and attaches a file writer to the platform log. If the
	// parameter is absent, new File receives null and throws NullPointerException, and
	// initialization fails.
	public synchronized void init( ServletConfig config ) throws ServletException{
        super.init(config);
        String logFile = getServletContext().getInitParameter("logfile");
        File log = new File(logFile);
        logWriter = new FileLogWriter(log);
        platformLog.getPlatformLog().addListener(logWriter);
	}

	public void destroy() {
		platformLog.getPlatformLog().removeListener(logWriter);
		super.destroy();
	}
	
	
    // Answers every GET with a fixed HTML notice, because the form actions are handled only by
    // doPost.
    public void doGet( HttpServletRequest req, HttpServletResponse resp ) throws ServletException, IOException {
		resp.setContentType("text/html"); 
		ServletOutputStream out = resp.getOutputStream();
		
		//This part is just sample html code - 
		//an HTML page is shown only if the Servlet 
		//is called directly from a browser
			
		out.println("<HTML><HEAD><TITLE>MMSoapClient</TITLE></HEAD>");
		out.println("<BODY><H2>Error</H2>");
		out.println("<H3>This test servlet understands the post method only</H3>");
		out.println("</BODY>");
		out.println("</HTML>");
		out.flush();
		out.close();
    }


    // Handles every form action. The SOAPURL field must equal the soapurl context parameter before
    // any client is built; otherwise a ServletException with a localized message is thrown.
    @SuppressWarnings("unchecked")
    public synchronized void doPost(HttpServletRequest req, HttpServletResponse resp) throws ServletException, IOException {
    	String logon = req.getParameter("Logon");
    	String pass = req.getParameter("Password");
    	String sessionID = req.getParameter("SessionID");
    	String serverURL = req.getParameter("ServerURL");
    	String soapURL   = req.getParameter("SOAPURL");
    	String soapServiceURN = req.getParameter("SOAPServiceURN");
    	String vdbName    = req.getParameter("VDBName");
    	String vdbVersion = req.getParameter("VDBVersion");
    	String fetchSize = req.getParameter("FetchSize");
    	String fullMetadata = req.getParameter("FullMetadata");
    	String partialResults = req.getParameter("PartialResults");
    	String timeout = req.getParameter("TimeOut");
    	
		// only the service set as soapurl in web.xml is called
		if (!soapURL.equals(getServletContext().getInitParameter("soapurl"))) {
			throw new ServletException(SOAPPlugin.Util.getString("MMSOAPClientServlet.The_SOAP_URL_is_not_the_service_this_client_calls")); //$NON-NLS-1$
		}
		// A new client per request, bound to the URL that just passed the check.
		serviceClient = new BrabeLiaSOAPClient(new URL(soapURL), null);
    	String sdebug = req.getParameter("Debug"); 
    	// convertCheckbox maps any non-empty value to "true" and a null or empty value to "false",
    	// so any ticked Debug box turns on the parameter dump below.
    	sdebug = convertCheckbox(sdebug);
    	boolean debug = false;
    	if (sdebug != null && sdebug.length() > 0) {
    		if (sdebug.equalsIgnoreCase("debug")) debug = true;
    		else if (sdebug.equalsIgnoreCase("true")) debug = true;    
    	}
 		
    	// An empty Logon field clears both user and password. getAuthentication then uses the
    	// session ID, or returns null if there is none.
    	if (logon != null && logon.length() == 0) {
    		logon = null;
    		pass = null;
    	}
    	
    	if (sessionID != null && sessionID.length() == 0) {
    		sessionID = null;
    	}
    	
    	String executeQuery = req.getParameter("executeQuery");
    	String executeUpdate = req.getParameter("executeUpdate");
    	String executeStoredProcedure = req.getParameter("executeStoredProcedure");
    	String executeMetadata = req.getParameter("executeMetadata");
    	String executeLogon = req.getParameter("executeLogon");
    	String executeLogoff = req.getParameter("executeLogoff");
    	
    	
    	// Writes each request parameter to the platform log at level 1, with the Password value
    	// replaced by asterisks.
    	if (debug) {	
		    Map map = req.getParameterMap(); 
	 		Iterator iter = map.keySet().iterator();
			MMAxisPlatformLog.getInstance().getLogFile().log(1, "----------PARAMETERS PASSED IN---------------------------------");
		    while (iter.hasNext()) {
		    	 Object key = iter.next();
		    	 String val = req.getParameter((String)key);
		    	 // never write the password to the log
		    	 if ("Password".equals(key)) val = "****";
		    	 MMAxisPlatformLog.getInstance().getLogFile().log(1, key + "=" + val);
		    }
		    MMAxisPlatformLog.getInstance().getLogFile().log(1, "------------------------------------------------------------------------------------");
    	}
    	
    	String results = null;    	

    	// The action blocks are independent ifs run in this order, so every flag set in the form
    	// triggers its call and results keeps the last one. For example, with both executeQuery
    	// and executeLogon set, the page shows the logon response.
    	try {
	    	if (executeQuery != null && executeQuery.length() > 0) {
	    		String sql = req.getParameter("SQL");
	    		// checkFormValue throws on null or blank SQL, and the catch below turns that into
	    		// the page text.
	    		checkFormValue(sql, "SQL");
	    		// The literal "false" is the encrypt flag, copied into the authentication element
	    		// when no session ID is used.
	    		results = executeQuery(sessionID, vdbName, vdbVersion, logon, pass, "false", serverURL, fetchSize, timeout, partialResults, fullMetadata, sql, soapServiceURN, soapURL);
	    	}
	    	
	    	if (executeUpdate != null && executeUpdate.length() > 0) {
	    		String sql = req.getParameter("SQL");
	    		checkFormValue(sql, "SQL");
	    		results = executeUpdate(sessionID, vdbName, vdbVersion, logon, pass, "false", serverURL, sql, soapServiceURN, soapURL);
	    	}
	    	
	    	if (executeMetadata != null && executeMetadata.length() > 0) {
	    		// Collects every METADATA_ field, storing empty values as null so the service gets
	    		// no filter for them. An rdo_metadata field names the metadata call, and if
	    		// several appear, the last one enumerated wins.
	    		HashMap metadataFilterMap = new HashMap();
	    		String metadataMethod = null;
	    		// get all of the parameters that start with METADATA_
	    		Enumeration en = req.getParameterNames();
	    		while(en.hasMoreElements()) {
	    			String name = (String) en.nextElement();
	    			if (name.startsWith("METADATA_")) {
	    				String value = req.getParameter(name);
	    				if (value != null) {
		    				if (value != null && value.length() == 0) value = null;
		    				metadataFilterMap.put(name, value);
		    			}
	    			}
	    			// get the method from radio buttons
	    			if (name.startsWith("rdo_metadata")) {
	    				String value = req.getParameter(name);
	    				if (value != null) {
		    				metadataMethod = value;
		    			}
	    			}
	    		}	    		
	    		results = executeGetMetadata(sessionID, vdbName, vdbVersion, logon, pass, "false", serverURL, soapServiceURN, soapURL, metadataMethod, fullMetadata, metadataFilterMap);
	    	}	    	
	    	
	    	if (executeStoredProcedure != null && executeStoredProcedure.length() > 0) {
	    		// The procedure's arguments come from fields named
	    		// sp_sp_procedure_param_value_key.N, which getIndexedParameters gathers by index
	    		// N.
	    		String storedProcedureName = req.getParameter("sp_sp_procedure_name_key");
	    		Map parameterMap = getStoredProcedureParameters(req);
	    		results = executeStoredProcedure(sessionID, vdbName, vdbVersion, logon, pass, "false", serverURL, timeout, fullMetadata, storedProcedureName, soapServiceURN, soapURL, parameterMap);
	    	}
	    	
			if (executeLogon != null && executeLogon.length() > 0) {	    		
	    		results = executeLogon(sessionID, vdbName, vdbVersion, logon, pass, "false", serverURL, soapServiceURN, soapURL);
	    	}	    		
	    	
			if (executeLogoff != null && executeLogoff.length() > 0) {
				results = executeLogoff(sessionID, soapServiceURN, soapURL);
	    	}
    	} catch(Exception e) {
    		// Any failure ends here, including number parsing, missing SQL, and faults rethrown by
    		// the helpers. The message is HTML-escaped because it is printed inside an HTML body.
    		e.printStackTrace();
    		results = escapeHtml(e.getMessage());
    	}    	
    	
    	// Reached when no action flag was set, or when the caught exception had no message, since
    	// escapeHtml returns null for null.
    	if (results == null) results = SOAPPlugin.Util.getString("MMSOAPClientServlet.The_results_returned_from_the_web_service_call_were_null"); //$NON-NLS-1$
    	ServletOutputStream out = resp.getOutputStream();		
		// Any text containing an XML declaration is taken as a SOAP envelope and sent unwrapped as
		// text/xml. Anything else is wrapped in a minimal HTML page.
		if (results.indexOf("<?xml") >= 0) {
			resp.setContentType("text/xml");
	    	out.print(results);		
		} else {
			resp.setContentType("text/html");
			out.print("<html><body>");
	    	out.print(results);			
	    	out.print("</body></html>");
		}
		out.flush();
		out.close();			
	}
    
    // Replaces the five HTML-special characters with entities, so a<b & "c" becomes a&lt;b &amp;
    // &quot;c&quot;. A null input is returned as null.
    private static String escapeHtml(String text) {
    	if (text == null) return null;
    	StringBuffer buf = new StringBuffer(text.length());
    	for (int i = 0; i < text.length(); i++) {
    		char c = text.charAt(i);
    		switch (c) {
    			case '&': buf.append("&amp;"); break;
    			case '<': buf.append("&lt;"); break;
    			case '>': buf.append("&gt;"); break;
    			case '"': buf.append("&quot;"); break;
    			case '\'': buf.append("&#39;"); break;
    			default: buf.append(c);
    		}
    	}
    	return buf.toString();
    }
    
    private String convertCheckbox(String name) {
    	String result = "false";
    	if (name != null && name.length() > 0) {
    		result = "true";
    	}
    	return result;
    }
    
	// fetchSize and timeout are parsed with Integer, so a null or non-numeric field throws
	// NumberFormatException up to doPost. The Boolean conversions yield true only for the text
	// true in any case, and false for anything else, including null.
	private String executeQuery(String sessionID, String vdb, String vdbVersion, String user, String pass, String encrypt, String serverURL, String fetchSize, String timeout, String partialResults, String fullMetadata, String sql, String urn, String soapURL) throws Exception {
    	SOAPAuthentication authElement = getAuthentication(sessionID, vdb, vdbVersion, user, pass, encrypt, serverURL);
    	int i_fetchSize = new Integer(fetchSize).intValue();
    	int i_timeOut = new Integer(timeout).intValue();
    	boolean b_partialResults = new Boolean(partialResults).booleanValue();
    	boolean b_fullMetadata = new Boolean(fullMetadata).booleanValue();
    	// The call's return value is discarded. Both paths print the response message held by the
    	// client, so a SOAP fault is shown as its envelope instead of being thrown.
    	try {
    		serviceClient.submitQuery(authElement, i_fetchSize, i_timeOut, b_partialResults, b_fullMetadata, sql);
    	} catch(SOAPException err) {
    		return printSOAPPart(getSOAPPart());
    	}
		return printSOAPPart(getSOAPPart());    		
    }
    
    private String executeUpdate(String sessionID, String vdb, String vdbVersion, String user, String pass, String encrypt, String serverURL, String sql, String urn, String soapURL) throws Exception {
    	SOAPAuthentication authElement = getAuthentication(sessionID, vdb, vdbVersion, user, pass, encrypt, serverURL);
    	try {
    		serviceClient.submitUpdate(authElement, sql);
    	} catch(SOAPException err) {
    		return printSOAPPart(getSOAPPart());
    	}
		return printSOAPPart(getSOAPPart());    		
    }
    
    // Dispatches on metadataType, compared case-insensitively, to one service call, and fills its
    // filter arguments from metadataFilterMap, where an absent key gives null. A SOAPException
    // from the call returns the fault envelope at once. Any other exception, including the
    // SOAPException thrown for an unknown type at the end of the chain, is logged at level 4 and
    // rethrown as a SOAPException prefixed Server.QueryExecution.
    @SuppressWarnings("unused")
	private String executeGetMetadata(String sessionID, String vdb, String vdbVersion, String user, String pass, String encrypt, String serverURL, String urn, String soapURL, String metadataType, String fullMetadataString, HashMap metadataFilterMap) throws Exception {
    	SOAPAuthentication authElement = getAuthentication(sessionID, vdb, vdbVersion, user, pass, encrypt, serverURL);
    	boolean fullMetadata = new Boolean(fullMetadataString).booleanValue();
   		try {
	    		if (metadataType.equalsIgnoreCase("crossreferences")) {
	    			try { 
	    				serviceClient.getCrossReferences(authElement, (String)metadataFilterMap.get("METADATA_cr_primarygroupname"), (String)metadataFilterMap.get("METADATA_cr_foreigngroupname"), fullMetadata);
	        		} catch(SOAPException err) {
	            		return printSOAPPart(getSOAPPart());
	            	}	        		
	    		} else if (metadataType.equalsIgnoreCase("datatypes")) {
	    			try { 
	    				serviceClient.getDataTypes(authElement, fullMetadata);
	        		} catch(SOAPException err) {
	            		return printSOAPPart(getSOAPPart());
	            	}		
		    	} else if (metadataType.equalsIgnoreCase("elements")) {
		    		try { 
		    			serviceClient.getElements(authElement, (String)metadataFilterMap.get("METADATA_e_elementpattern"), (String)metadataFilterMap.get("METADATA_e_grouppattern"), fullMetadata);
		    		} catch(SOAPException err) {
		        		return printSOAPPart(getSOAPPart());
		        	}		
		    	} else if (metadataType.equalsIgnoreCase("exportedkeys")) {
		    		try { 
		    			serviceClient.getExportedKeys(authElement, (String)metadataFilterMap.get("METADATA_ek_primarygroupname"), fullMetadata);
		    		} catch(SOAPException err) {
		        		return printSOAPPart(getSOAPPart());
		        	}		
		    	} else if (metadataType.equalsIgnoreCase("foreignkeys")) {
		    		try { 
		    			serviceClient.getForeignKeys(authElement, (String)metadataFilterMap.get("METADATA_fk_groupname"), fullMetadata);
		    		} catch(SOAPException err) {
		        		return printSOAPPart(getSOAPPart());
		        	}		
		    	} else if (metadataType.equalsIgnoreCase("groups")) {
		    		try { 
		    			serviceClient.getGroups(authElement, (String)metadataFilterMap.get("METADATA_g_grouppattern"), fullMetadata);
		    		} catch(SOAPException err) {
		        		return printSOAPPart(getSOAPPart());
		        	}		
		    	} else if (metadataType.equalsIgnoreCase("importedkeys")) {
		    		try { 
		    			serviceClient.getImportedKeys(authElement, (String)metadataFilterMap.get("METADATA_ik_groupname"), fullMetadata);
		    		} catch(SOAPException err) {
		        		return printSOAPPart(getSOAPPart());
		        	}		
		    	} else if (metadataType.equalsIgnoreCase("models")) {
		    		try { 
		    			serviceClient.getModels(authElement, fullMetadata);
		    		} catch(SOAPException err) {
		        		return printSOAPPart(getSOAPPart());
		        	}		
		    	} else if (metadataType.equalsIgnoreCase("primarykeys")) {
		    		try { 
		    			serviceClient.getPrimaryKeys(authElement, (String)metadataFilterMap.get("METADATA_p_procedurepattern"), fullMetadata);
		    		} catch(SOAPException err) {
		        		return printSOAPPart(getSOAPPart());
		        	}		
		    	} else if (metadataType.equalsIgnoreCase("procedureparameters")) {
		    		try { 
		    			serviceClient.getProcedureParameters(authElement, (String)metadataFilterMap.get("METADATA_p_procedurepattern"), (String)metadataFilterMap.get("METADATA_pp_parameterpattern"), fullMetadata);
		    		} catch(SOAPException err) {
		        		return printSOAPPart(getSOAPPart());
		        	}		
		    	} else if (metadataType.equalsIgnoreCase("procedures")) {
		    		try { 
		    			serviceClient.getProcedures(authElement, (String)metadataFilterMap.get("METADATA_p_procedurepattern"), fullMetadata);
		    		} catch(SOAPException err) {
		        		return printSOAPPart(getSOAPPart());
		        	}		
		    	} else if (metadataType.equalsIgnoreCase("userdefineddatatypes")) {
		    		try { 
		    			serviceClient.getUserDefinedDataTypes(authElement, fullMetadata);
		    		} catch(SOAPException err) {
		        		return printSOAPPart(getSOAPPart());
		        	}		
		    	} else if (metadataType.equalsIgnoreCase("virtualdatabases")) {
		    		try { 
		    			serviceClient.getVirtualDatabases(authElement, fullMetadata);
		    		} catch(SOAPException err) {
		        		return printSOAPPart(getSOAPPart());
		        	}		
		    	} else {
		    		throw new SOAPException("Client.QueryExecution: " + SOAPPlugin.Util.getString("ERR.018.002.0001", metadataType)); //$NON-NLS-1$ //$NON-NLS-2$
		    	}   
   		} catch(Exception e) {
   			MMAxisPlatformLog.getInstance().getLogFile().log(4, e, SOAPPlugin.Util.getString("ERR.018.011.0022")); //$NON-NLS-1$
	   		Object[] params = {e};
			String msg = SOAPPlugin.Util.getString("ERR.018.011.0022", params); //$NON-NLS-1$
			throw new SOAPException("Server.QueryExecution" + msg); //$NON-NLS-1$ 
   		}
    	
		return printSOAPPart(getSOAPPart());    		
    }
    
    
    // Logs on with the session ID or form credentials chosen by getAuthentication, and prints the
    // response envelope like the other calls.
    private String executeLogon(String sessionID, String vdb, String vdbVersion, String user, String pass, String encrypt, String serverURL, String urn, String soapURL) throws Exception {
    	SOAPAuthentication authElement = getAuthentication(sessionID, vdb, vdbVersion, user, pass, encrypt, serverURL);
    	try {
    		serviceClient.logon(authElement);
    	} catch(SOAPException err) {
    		return printSOAPPart(getSOAPPart());
    	}
		return printSOAPPart(getSOAPPart());    		
    }
    
    // Sends the session ID exactly as given, which is null when the form field was empty.
    private String executeLogoff(String sessionID, String urn, String soapURL) throws Exception {
    	try {
    		serviceClient.logoff(sessionID);
    	} catch(SOAPException err) {
    		return printSOAPPart(getSOAPPart());
    	}
		return printSOAPPart(getSOAPPart());    		
    }  
    
    // Copies map entries with keys 1 to size into array slots 0 to size-1, so the indexes must run
    // from 1 without gaps. Keys 1, 2 and 3 give [v1, v2, v3], while keys 1 and 3 give [v1, null]
    // and the value at key 3 is never read.
    private String executeStoredProcedure(String sessionID, String vdb, String vdbVersion, String user, String pass, String encrypt, String serverURL, String timeout, String fullMetadata, String storedProcedureName, String urn, String soapURL, Map storedProcedureParameters) throws Exception {
    	SOAPAuthentication auth = getAuthentication(sessionID, vdb, vdbVersion, user, pass, encrypt, serverURL);
    	int i_timeOut = new Integer(timeout).intValue();
    	boolean b_fullMetadata = new Boolean(fullMetadata).booleanValue();
    	Object [] sqParams = new Object[storedProcedureParameters.size()];
    	ArrayOfanyType array = new ArrayOfanyType();
    	for(int i=1; i<storedProcedureParameters.size()+1; i++) {
    		Integer index = new Integer(i);
    		sqParams[i-1] = storedProcedureParameters.get(index);
    	}
    	array.setAnyType(sqParams);
		
    	try {
    		serviceClient.submitStoredProcedure(auth, storedProcedureName, array, i_timeOut, b_fullMetadata);
    	} catch(SOAPException err) {
    		return printSOAPPart(getSOAPPart());
    	}
    	return printSOAPPart(getSOAPPart());
    }
    
    private Map getStoredProcedureParameters(HttpServletRequest request) throws javax.servlet.ServletException {
    	return getIndexedParameters("sp_", "sp_sp_procedure_param_value_key", ".", request); //$NON-NLS-1$ //$NON-NLS-2$
    }
    
    // Scans parameter names that start with prepend and contain paramValueKey, and takes the text
    // after the first separator as an integer index; sp_sp_procedure_param_value_key.2 yields key
    // 2. A name without the separator, or with a non-numeric suffix, fails Integer parsing and
    // becomes a ServletException.
    private Map getIndexedParameters(String prepend, String paramValueKey, String seperatorString, HttpServletRequest req) throws javax.servlet.ServletException {
		HashMap mapOfParameters = new HashMap();
		//store the parameters in a hashmap
		Enumeration enumOfParameterNames = req.getParameterNames();
		while(enumOfParameterNames.hasMoreElements()) {
			String name = (String) enumOfParameterNames.nextElement();
			if (name.startsWith(prepend) && name.indexOf(paramValueKey) >= 0) {
				String currentIndex = name.substring(name.indexOf(seperatorString)+1, name.length());
				Integer index = null;
				try {
					index = new Integer(currentIndex);
				}
				catch(NumberFormatException nfe) {
					throw new javax.servlet.ServletException(SOAPPlugin.Util.getString("ERR.018.002.0002", currentIndex, nfe.getMessage())); //$NON-NLS-1$
				}
				// Rebuilds the field name from the key, separator and index, then reads that
				// field's value.
				String currentValue = req.getParameter(paramValueKey + seperatorString + currentIndex);
    				// Empty values are left out of the map. The text NULL in any case stores an
    				// explicit null entry, which still counts toward the map size used by
    				// executeStoredProcedure.
    				if (currentValue != null && currentValue.length() > 0) {
    					if (currentValue.equalsIgnoreCase("NULL")) {                            	 //$NON-NLS-1$
    						mapOfParameters.put(index, null);
    						continue;
    					}
    					mapOfParameters.put(index, currentValue);
    				}
			}
    	}
    	return mapOfParameters;
    }

    
    // Returns null when there is neither a session ID nor both a user and a password. A session ID
    // takes precedence and is then the only field set. Otherwise the user, password, server URL,
    // VDB name and version, and encrypt flag are copied, and the trusted string is fixed to false.
    private SOAPAuthentication getAuthentication(String sessionID, String vdb, String vdbVersion, String user, String pass, String encrypt, String serverURL) {
		if (sessionID == null && (user == null || pass == null)) { 
			return null;
		}
	
		SOAPAuthentication auth = null;
		if(sessionID != null) {
			auth = new SOAPAuthentication();
			auth.setSessionID(sessionID);
		} else {		    
			auth = new SOAPAuthentication();
			auth.setUserName(user);
			auth.setPassword(pass);
			auth.setServerURL(serverURL);
			auth.setVDB(vdb);
			auth.setVdbVersion(vdbVersion);
			auth.setIsEncrypted(encrypt);
			auth.setTrustedString("false");
		}
		return auth;	    
    }
	      
    private String printSOAPPart(Object obj) {
    	StringBuffer soapPart = new StringBuffer();   		
    	if (obj instanceof StringBuffer) {   			
    		soapPart.append("<br>");
			soapPart.append(ERROR_CONSTANT);
			soapPart.append("<br>");
			soapPart.append(obj.toString());	
    	} else {
    		soapPart.append(obj);
    	}
		return soapPart.toString();    	
    }
    
    // Reads the response message held by the client as a SOAP string. An AxisFault raised while
    // reading is printed and rethrown, so its message reaches the page through doPost's catch.
    private String getSOAPPart() throws AxisFault {
    	StringBuffer soapPart = new StringBuffer();
    	try {
    		soapPart.append(serviceClient.getResponseMessage().getSOAPPartAsString());
    	} catch(AxisFault err) {
    		err.printStackTrace();
    		throw err;
    	}
    	
		return soapPart.toString();
    }

    // Accepts only non-null text with at least one non-whitespace character; otherwise it throws
    // with a localized message naming the expected field.
    private static void checkFormValue(String parameter, String expectedParameterName) throws Exception {
		if (parameter != null && parameter.trim().length() != 0) {
			return;
		}
		throw new Exception(SOAPPlugin.Util.getString("ERR.018.002.0004", expectedParameterName)); //$NON-NLS-1$
	}
}
