package com.brabelia.soap.service;

import com.brabelia.jdbc.MMClob;
import com.brabelia.soap.SOAPPlugin;
import com.brabelia.soap.helper.SOAPAuthentication;
import com.brabelia.soap.helper.SOAPColumn;
import com.brabelia.soap.helper.SOAPConfiguration;
import com.brabelia.soap.helper.SOAPConnection;
import com.brabelia.soap.helper.SOAPDataValueWrapper;
import com.brabelia.soap.helper.SOAPException;
import com.brabelia.soap.helper.SOAPResultSet;
import com.brabelia.soap.helper.SOAPRow;
import com.brabelia.soap.helper.SOAPStoredProcedureResult;
import com.brabelia.soap.license.LicenseInfo;
import com.brabelia.soap.log.MMSOAPlatformLog;
import com.brabelia.soap.util.XMLTranslator;

import java.io.IOException;
import java.io.Reader;
import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.SQLWarning;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import org.w3c.dom.Element;

/**
 * Provides the implementation of the SOAP WebService
 */
public class BrabeLiaServerAPI {
        
    //connection property names used to access a server
    private static final String VDB_NAME = "VirtualDatabaseName"; //$NON-NLS-1$
    /**
     * Keys under which the token's fields are passed to the driver in getAuthenticationProperties.
     */
    private static final String VDB_VERSION = "VirtualDatabaseVersion"; //$NON-NLS-1$
    private static final String SERVER_URL = "serverURL";    //$NON-NLS-1$
    private static final String USER_NAME = "user"; //$NON-NLS-1$
    private static final String PASSWORD = "password"; //$NON-NLS-1$
    private static final String CREDENTIALS = "credentials"; //$NON-NLS-1$
    
    /**
     * Read once when the class loads. A license change is not seen until the class is loaded
     * again.
     */
    private static final boolean isLicensed = LicenseInfo.getInstance().isSOAPAPILicensed();
    
    private static final SOAPConfiguration CONFIG = new SOAPConfiguration();

    private XMLTranslator translator = new XMLTranslator(); 
    
	/**
	 * Request codes used only to dispatch in queryMetadataType. A code with no matching case
	 * yields no result set.
	 */
	private static final int METADATA_CROSS_REFERENCES = 1;
	private static final int METADATA_DATA_TYPES = 2;
	private static final int METADATA_ELEMENTS = 3;
	private static final int METADATA_EXPORTED_KEYS = 4;
	private static final int METADATA_FOREIGN_KEYS = 5;
	private static final int METADATA_GROUPS = 6;
	private static final int METADATA_IMPORTED_KEYS = 7;
	private static final int METADATA_MODELS = 8;
	private static final int METADATA_PRIMARY_KEYS = 9;
	private static final int METADATA_PROCEDURE_PARAMETERS = 10;
	private static final int METADATA_PROCEDURES = 11;
	private static final int METADATA_USER_DEFINED_DATA_TYPES = 12;
	private static final int METADATA_VIRTUAL_DATABASES = 13;
	
	public SOAPResultSet getCrossReferences(SOAPAuthentication authentication, String primaryGroupNameCriteriaPattern, String foreignGroupNameCriteriaPattern, boolean fullMetadata) throws SOAPException{
		return getMetadata(authentication, METADATA_CROSS_REFERENCES, fullMetadata, primaryGroupNameCriteriaPattern, foreignGroupNameCriteriaPattern);
	}

	public SOAPResultSet getDataTypes(SOAPAuthentication authentication, boolean fullMetadata) throws SOAPException{
		return getMetadata(authentication, METADATA_DATA_TYPES, fullMetadata, null, null);
	}

	public SOAPResultSet getElements(SOAPAuthentication authentication, String elementNameCriteriaPattern, String groupNameCriteriaPattern, boolean fullMetadata) throws SOAPException{
		return getMetadata(authentication, METADATA_ELEMENTS, fullMetadata, elementNameCriteriaPattern, groupNameCriteriaPattern);
	}

	public SOAPResultSet getExportedKeys(SOAPAuthentication authentication, String groupNameCriteriaPattern, boolean fullMetadata) throws SOAPException{
		return getMetadata(authentication, METADATA_EXPORTED_KEYS, fullMetadata, groupNameCriteriaPattern, null);
	}

	public SOAPResultSet getForeignKeys(SOAPAuthentication authentication, String groupNameCriteriaPattern, boolean fullMetadata) throws SOAPException{
		return getMetadata(authentication, METADATA_FOREIGN_KEYS, fullMetadata, groupNameCriteriaPattern, null);
	}

	public SOAPResultSet getGroups(SOAPAuthentication authentication, String groupNameCriteriaPattern, boolean fullMetadata) throws SOAPException{
		return getMetadata(authentication, METADATA_GROUPS, fullMetadata, groupNameCriteriaPattern, null);
	}

	public SOAPResultSet getImportedKeys(SOAPAuthentication authentication, String groupNameCriteriaPattern, boolean fullMetadata) throws SOAPException{
		return getMetadata(authentication, METADATA_IMPORTED_KEYS, fullMetadata, groupNameCriteriaPattern, null);
	}

	public SOAPResultSet getModels(SOAPAuthentication authentication, boolean fullMetadata) throws SOAPException{
		return getMetadata(authentication, METADATA_MODELS, fullMetadata, null, null);
	}

	public SOAPResultSet getPrimaryKeys(SOAPAuthentication authentication, String groupNameCriteriaPattern, boolean fullMetadata) throws SOAPException{
		return getMetadata(authentication, METADATA_PRIMARY_KEYS, fullMetadata, groupNameCriteriaPattern, null);
	}

	public SOAPResultSet getProcedureParameters(SOAPAuthentication authentication, String procedureNameCriteriaPattern, String parameterNameCriteriaPattern, boolean fullMetadata) throws SOAPException{
		return getMetadata(authentication, METADATA_PROCEDURE_PARAMETERS, fullMetadata, procedureNameCriteriaPattern, parameterNameCriteriaPattern);
	}

	public SOAPResultSet getProcedures(SOAPAuthentication authentication, String procedureNameCriteriaPattern, boolean fullMetadata) throws SOAPException{
		return getMetadata(authentication, METADATA_PROCEDURES, fullMetadata, procedureNameCriteriaPattern, null);
	}

	public SOAPResultSet getUserDefinedDataTypes(SOAPAuthentication authentication, boolean fullMetadata) throws SOAPException{
		return getMetadata(authentication, METADATA_USER_DEFINED_DATA_TYPES, fullMetadata, null, null);
	}

	public SOAPResultSet getVirtualDatabases(SOAPAuthentication authentication, boolean fullMetadata) throws SOAPException{
		return getMetadata(authentication, METADATA_VIRTUAL_DATABASES, fullMetadata, null, null);
	}


	 /** 
	  * Get Metadata for a metadata type.
     * @param authentication SOAP authentication object.
     * @param metadataType Metadata type.
     * @param fullMetadata Flag whether to return full metadata or not.
     * @param nameCriteria1 String to match the first name criteria, if metadata type needs name or names, else null.
     * @param nameCriteria2 String to match the second name criteria, if metadata type needs two names, else null.
     * @return SOAPResultSet Results that contain metadata for the metadata type requested.
     * @throws SOAPException if an error occurs while querying the database.
     */
    private SOAPResultSet getMetadata(SOAPAuthentication authentication, int metadataType, boolean fullMetadata, String nameCriteria1, String nameCriteria2)
        throws SOAPException {

		// Every public request checks the license first and fails before any connection is
		// acquired.
		if(!isLicensed){
			MMSOAPlatformLog.getInstance().getLogFile().log(4, LicenseInfo.getErrorMessage());
			throw new SOAPException(LicenseInfo.getErrorMessage());
		}

		boolean error = false;
		SOAPResultSet soapResultSet = null;
        ResultSet rs = null;
        SOAPConnection connection = null;
        try {
	        connection = getConnection(authentication);
			DatabaseMetaData metadata = connection.getConnection().getMetaData();
			
			// Returns null for a type code not handled below. In that case getMetadata returns a
			// null SOAPResultSet instead of failing.
			rs = queryMetadataType(metadataType, metadata, nameCriteria1, nameCriteria2);
			if (rs != null){
		    	checkResult(rs);
            	soapResultSet = translateResultSet(rs, fullMetadata);
			}
        } catch (Exception e) {
        	error = true;
        	// Every failure, whether connection, metadata call, warning or translation, is
        	// reported with the Server.QueryExecution prefix.
        	Object[] params = new Object[]{e};
        	String msg = SOAPPlugin.Util.getString("ERR.018.002.0005", params); //$NON-NLS-1$
            // write to log file
			MMSOAPlatformLog.getInstance().getLogFile().log(4, e, msg);
            throw new SOAPException("Server.QueryExecution: " + msg); //$NON-NLS-1$ 
        } finally {
            try {
                // A failure closing the result set is logged and does not replace the fault
                // already thrown from the try block.
                if (rs != null) {
                    rs.close();
                }
            } catch (SQLException sqle) {
                sqle.printStackTrace();
				MMSOAPlatformLog.getInstance().getLogFile().log(2, sqle, SOAPPlugin.Util.getString("MMSoapQueryService.Exception_when_attempting_to_close_the_ResultSet_2")); //$NON-NLS-1$                
            }
			close(null, null, connection, error);
        }

        return soapResultSet;
    }
    
    /** 
     * Query for metadata specific to a metadata type. 
     * @param metadataType Metadata type.
     * @param metadata JDBC Metadata object required to get the metadata.
     * @param nameCriteria1 String to match the first name criteria, if metadata type needs name or names, else null.
     * @param nameCriteria2 String to match the second name criteria, if metadata type needs two names, else null.
     * @return ResultSet that contains the metadata for the metadata type requested. 
     * @throws SQLException
     */
    private ResultSet queryMetadataType(int metadataType, DatabaseMetaData metadata, String nameCriteria1, String nameCriteria2)
        throws SQLException {

		ResultSet rs = null;
		
		com.brabelia.jdbc.api.DatabaseMetaData mmmetadata = null;
			
		switch(metadataType)
		{
			case METADATA_CROSS_REFERENCES:
				// The primary group pattern is the third argument and the foreign group pattern
				// the sixth. Catalog and schema are left null on both sides.
				rs = metadata.getCrossReference(null, null, nameCriteria1, null, null, nameCriteria2);
				break;

			case METADATA_DATA_TYPES:
				rs = metadata.getTypeInfo();
				break;

			case METADATA_ELEMENTS:
				// getColumns takes the table pattern before the column pattern. So the group
				// criteria (nameCriteria2) goes in third position and the element criteria
				// (nameCriteria1) in fourth, the reverse of the order callers pass them.
				rs = metadata.getColumns(null, null, nameCriteria2, nameCriteria1);
				break;

			case METADATA_EXPORTED_KEYS:
				rs = metadata.getExportedKeys(null, null, nameCriteria1); 
				break;

			case METADATA_FOREIGN_KEYS:
				rs = metadata.getImportedKeys(null, null, nameCriteria1);
				break;

			case METADATA_GROUPS:
				rs = metadata.getTables(null, null, nameCriteria1, null);
				break;

			case METADATA_IMPORTED_KEYS:
				rs = metadata.getImportedKeys(null, null, nameCriteria1);
				break;

			case METADATA_MODELS:
				// This cast needs the driver's metadata to implement the BrabeLia extension. If
				// it does not, the ClassCastException is caught in getMetadata and reported as a
				// query execution error.
				mmmetadata = (com.brabelia.jdbc.api.DatabaseMetaData)metadata;
				rs = mmmetadata.getModels(null, null, nameCriteria1);
				break;

			case METADATA_PRIMARY_KEYS:
				rs = metadata.getPrimaryKeys(null, null, nameCriteria1);
				break;

			case METADATA_PROCEDURE_PARAMETERS:
				rs = metadata.getProcedureColumns(null, null, nameCriteria1, nameCriteria2);
				break;

			case METADATA_PROCEDURES:
				rs = metadata.getProcedures(null, null, nameCriteria1);
				break;

			case METADATA_USER_DEFINED_DATA_TYPES:
				// The "%" pattern matches every type name. No name criteria apply to this request.
				rs = metadata.getUDTs(null, null, "%", null); //$NON-NLS-1$
				break;

			case METADATA_VIRTUAL_DATABASES:
				// Virtual databases are reported through the standard schema listing.
				rs = metadata.getSchemas();
				break;
		}
        
        return rs;
    }
    /**
     * Disconnects from BrabeLia Server.
     * @param error Flag whether an error occurred previously when executing the request. 
     * @throws SQLException
     */
    private void logOffBrabeLiaServer(SOAPConnection connection, boolean error) throws SQLException, SOAPException {
		MMSoapConnectionController controller = MMSoapConnectionController.instance();
		// anonymous connections go back to the pool
		if(connection.isAnonymous()) {
			boolean badConnection = false;
			// check if error before testing the connection
			if(error) {
				// The pooled connection is only probed with a test query when the request failed.
				// This saves a round trip on success. If the probe fails, the connection is
				// released as bad rather than reused.
				badConnection = !controller.testQuery(connection.getConnection(), "Select 1"); //$NON-NLS-1$		   
			}
			controller.releaseAnonymousConnection(connection, badConnection);
		} else {
			// a logged on session is logged off by its owner; a connection of no session is closed
			if(controller.acquireSOAPConnection(connection.getSessionID()) == null) {
				connection.logoff();
			} else {
				controller.updateAccessTime(connection.getSessionID());
			}
		}
    }
    
    /** 
     * Check results. 
     * This implementation will throw an exception if there is a warning. 
     * @param rs Results from a query to querying metadata from the server.
     * @throws SQLException
     */
    private void checkResult(ResultSet rs) throws SQLException {
        // Only the first warning in the chain is checked. Any warning at all aborts the request,
        // because the SQLWarning is thrown and then reported by the caller as a query failure.
        SQLWarning w = rs.getWarnings();
        if (w != null) {
            throw w;
        }
    }
    
    /** 
     * Log on to a BrabeLia Server so the user can access the data provided by a VDB. 
     * @param authorization SOAPAuthentication
     * @return String
     * @throws SOAPException
     */
    public String logon(SOAPAuthentication authorization) throws SOAPException{
    	if(!isLicensed){
			MMSOAPlatformLog.getInstance().getLogFile().log(4, LicenseInfo.getErrorMessage());
			throw new SOAPException(LicenseInfo.getErrorMessage());
    	}

		MMSoapConnectionController controller = MMSoapConnectionController.instance();
		SOAPConnection connection = null;

        try {
			connection = getConnection(authorization);
        } catch (SQLException e) {
			Object[] params = new Object[]{e};
			String msg = SOAPPlugin.Util.getString("ERR.018.002.0006", params); //$NON-NLS-1$
			MMSOAPlatformLog.getInstance().getLogFile().log(4, e, msg);
            throw new SOAPException("Server.Connection: " + msg); //$NON-NLS-1$
        }
        
        // anonymous connections cannot log on
        if(connection.isAnonymous()) {
			close(null, null, connection, false);
			throw new SOAPException("Client: " + SOAPPlugin.Util.getString("ERR.018.002.0007")); //$NON-NLS-1$ //$NON-NLS-2$            
        }
		controller.logon(connection);
        
        return connection.getSessionID();
    }

    /** 
     * Logoff a previously logged onto BrabeLia Server or delete a BrabeLia Server Connection. 
	 * This method is meant for logged in users.
     * @param sessionID String. This is the BrabeLia server Session ID.
     * @throws SOAPException if the logoff request fails.
     */
    public void logoff(String sessionID) throws SOAPException {
    	if(!isLicensed){
			MMSOAPlatformLog.getInstance().getLogFile().log(4, LicenseInfo.getErrorMessage());
			throw new SOAPException(LicenseInfo.getErrorMessage());
    	}

		MMSoapConnectionController controller;

		// Failing to get the controller and failing to log off are reported under different
		// message keys, both with the Server.Connection prefix.
		try {
			controller = MMSoapConnectionController.instance();
        } catch (Exception e) {
			Object[] params = new Object[]{e};
			String msg = SOAPPlugin.Util.getString("ERR.018.002.0008", params); //$NON-NLS-1$
			MMSOAPlatformLog.getInstance().getLogFile().log(4, e, msg);
            throw new SOAPException("Server.Connection: " + msg); //$NON-NLS-1$ 
        }
		
		try {
			controller.logoff(sessionID);
        } catch (Exception e) {
			Object[] params = new Object[]{e};
			String msg = SOAPPlugin.Util.getString("ERR.018.002.0009", params); //$NON-NLS-1$
			MMSOAPlatformLog.getInstance().getLogFile().log(4, e, msg);
            throw new SOAPException("Server.Connection: " + msg); //$NON-NLS-1$ 
        }
    }

    /** 
     * Submits an user query and returns results. 
	 * This method accepts both MetaData and SQL queries.
     * @param authentication SOAPAuthentication
     * @param fetchsize Fetch size for the statement.
     * @param timeout Query timeout.
     * @param partialResults Flag if partial results should be returned or not.
     * @param fullMetadata Flag if full metadata should be returned or not.
     * @param sql SQL Statement to be executed by a VDB.
     * @return SOAPResultSet Result set contain metadata and data.
     * @throws SOAPException
     */
    public SOAPResultSet submitQuery(SOAPAuthentication authentication, int fetchsize, int timeout, boolean partialResults, boolean fullMetadata, String sql)
		throws SOAPException
	{
    	boolean error = false;
    	if(!isLicensed){ 
			MMSOAPlatformLog.getInstance().getLogFile().log(4, LicenseInfo.getErrorMessage());
			throw new SOAPException(LicenseInfo.getErrorMessage());
    	}

        SOAPConnection connection = null;
		Statement query = null;
		ResultSet resultSet = null;
		try {
			connection = getConnection(authentication);
		    query = connection.getConnection().createStatement();
			// Both values go straight to JDBC. A timeout of 0 means no limit, and negative values
			// make the driver throw, which is reported as a query execution fault.
			query.setFetchSize(fetchsize);
		    query.setQueryTimeout(timeout);
       		resultSet = query.executeQuery(sql);
        	checkResult(resultSet);
			// translateResultSet copies every row into memory before the finally block closes the
			// result set, statement and connection. Nothing returned depends on the open result
			// set.
			return translateResultSet(resultSet, fullMetadata);
        } catch (Exception e) {
			// Marks the failure so close() tests an anonymous connection before it goes back to
			// the pool.
			error = true;
        	Object[] params = new Object[]{e};
        	String msg = SOAPPlugin.Util.getString("ERR.018.011.0022", params);               //$NON-NLS-1$
			MMSOAPlatformLog.getInstance().getLogFile().log(4, e, msg);
            throw new SOAPException("Server.QueryExecution: " + msg);                             //$NON-NLS-1$ 
        } finally {
			// close the resultset, statement, and connection properly
			close(resultSet, query, connection, error);
        }
	}
	
	/**
	 * Closes in dependency order: result set, then statement, then connection. Each failure is
	 * logged at level 2 and not rethrown, so one failed close does not skip the others or replace
	 * the exception already propagating from the caller. Null arguments are skipped.
	 */
	private void close(ResultSet rs, Statement stmt, SOAPConnection conn, boolean error) {
		if(rs != null){
			try {
                rs.close();
            } catch (SQLException e) {
	            MMSOAPlatformLog.getInstance().getLogFile().log(2, e, SOAPPlugin.Util.getString("MMSoapQueryService.Exception_when_attempting_to_close_the_ResultSet_2")); //$NON-NLS-1$ 
            }
		}
		if(stmt != null){
			try {
				stmt.close();
            } catch (SQLException e) {
				MMSOAPlatformLog.getInstance().getLogFile().log(2, e, SOAPPlugin.Util.getString("MMSoapQueryService.Exception_when_attempting_to_close_the_statement._1")); //$NON-NLS-1$ 
            }
		}
        if (conn != null) {
			try {
				logOffBrabeLiaServer(conn, error);
            } catch (Exception e) {
				MMSOAPlatformLog.getInstance().getLogFile().log(2, e, SOAPPlugin.Util.getString("MMSoapQueryService.Exception_when_attempting_to_close_the_connection._2")); //$NON-NLS-1$
            }
		}
	}
	    
    /** 
     * Submits a user update and returns results. 
     * @param authentication SOAPAuthentication
     * @param sql SQL Statement to be executed by a VDB.
     * @return int Number of rows updated.
     * @throws SOAPException
     */
    public int submitUpdate(SOAPAuthentication authentication, String sql) throws SOAPException {
    	boolean error = false;
		if(!isLicensed){
			MMSOAPlatformLog.getInstance().getLogFile().log(4, LicenseInfo.getErrorMessage());
			throw new SOAPException(LicenseInfo.getErrorMessage());
		}
			
        SOAPConnection connection = null;
		Statement stmt = null;
        try {
            connection = getConnection(authentication);
			stmt = connection.getConnection().createStatement();
            int rowsAffected = stmt.executeUpdate(sql);
            
            return rowsAffected;
        } catch (Exception e) {
			error = true;
			Object[] params = new Object[]{e};
			String msg = SOAPPlugin.Util.getString("ERR.018.011.0023", params);   //$NON-NLS-1$
			MMSOAPlatformLog.getInstance().getLogFile().log(4, e, msg);
            throw new SOAPException("Server.UpdateExecution: " + msg); //$NON-NLS-1$
        } finally {
			// close the resultset, statement, and connection properly
			close(null, stmt, connection, error);
        }
     }
     
     public String submitXMLSchemaRequest(SOAPAuthentication authentication, String schemaName, String documentName) throws SOAPException{

    	boolean error = false;
		if(!isLicensed){
			MMSOAPlatformLog.getInstance().getLogFile().log(4, LicenseInfo.getErrorMessage());
			throw new SOAPException(LicenseInfo.getErrorMessage());
		}
		
		String resultsString = null;
        SOAPConnection connection = null;
		Element resultsElement = null;
		DatabaseMetaData metadata = null;
		com.brabelia.jdbc.api.DatabaseMetaData mmmetadata = null;

		List schemas = null;
		try {
			connection = getConnection(authentication);
			metadata = connection.getConnection().getMetaData();

			// The null check sits inside the try block, so this Client fault is caught below and
			// rethrown with the Server.QueryExecution prefix and the metadata error message.
			if (documentName==null) {
				throw new SOAPException("Client.QueryExecution: " + SOAPPlugin.Util.getString("MMSoapQueryService.document_name_cannot_be_null_2")); //$NON-NLS-1$ //$NON-NLS-2$
			}
			mmmetadata = (com.brabelia.jdbc.api.DatabaseMetaData)metadata;
			schemas = mmmetadata.getXMLSchemas(documentName);

		} catch ( Exception e ) {
			error = true;
			Object[] params = new Object[]{e};
			String msg = SOAPPlugin.Util.getString("MMSoapQueryService.Unable_to_get_metadata_data_types___{0}_4", params);  //$NON-NLS-1$
			MMSOAPlatformLog.getInstance().getLogFile().log(4, e, msg);
			close(null, null, connection, error);
			throw new SOAPException("Server.QueryExecution: " + msg); //$NON-NLS-1$
		}
    	
        try {
			// When the driver returns no schema list, the method returns null instead of an empty
			// document.
			if(schemas != null){
				resultsElement = translator.translateXMLSchemas(null, schemas);
				resultsString = translator.translateElementToString(resultsElement);
			}
        } catch (Exception ste) {
        	Object[] params = new Object[]{ste};
        	String msg = SOAPPlugin.Util.getString("BrabeLiaServerAPI.Unable_to_get_xml_schemas___{0}", params); //$NON-NLS-1$ 
        	MMSOAPlatformLog.getInstance().getLogFile().log(4, ste, msg);
        	throw new SOAPException("Server.Translation: " + msg); //$NON-NLS-1$
        } finally {
			// close the resultset, statement, and connection properly
			close(null, null, connection, error);
        }
		return resultsString;
    }
    /** 
     * Submits a stored procedure to be executed by a VDB and returns the results. 
     * @param authentication SOAPAuthentication
     * @param sql SQL Statement to be executed by a VDB.
     * @param parameters Object array containing the stored procedure parameters.
     * @param timeout Time period for how long to execute the stored procedure
     *  before timing out.
     * @param fullMetadata Flag if full metadata should be returned or not.
     * @return SOAPStoredProcedureResults.
     * @throws SOAPException
     */
    public SOAPStoredProcedureResult submitStoredProcedure(SOAPAuthentication authentication, String sql, Object[] parameters, int timeout, boolean fullMetadata) throws SOAPException {
    	boolean error = false;
		if(!isLicensed){
			MMSOAPlatformLog.getInstance().getLogFile().log(4, LicenseInfo.getErrorMessage());
			throw new SOAPException(LicenseInfo.getErrorMessage());
		}
			
		if (sql == null) {
            throw new SOAPException("Client.StoredProcedureExecution: " + SOAPPlugin.Util.getString("ERR.018.002.0010")); //$NON-NLS-1$                 //$NON-NLS-2$
		}
        SOAPConnection connection = null;
		ResultSet resultSet = null;
		CallableStatement sp = null;
		SOAPStoredProcedureResult result = new SOAPStoredProcedureResult();
		
	    try {
			connection = getConnection(authentication);
            // The statement is forward-only and read-only, which is all the single pass in
            // createSOAPRowsArray needs.
            sp = connection.getConnection().prepareCall(sql, ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_READ_ONLY);

            if (parameters != null) {
                for (int param=0; param < parameters.length; param++) {
                    // JDBC parameter indexes start at 1, so array slot 0 binds to index 1. A
                    // parameter whose setObject throws fails the call.
                    sp.setObject(param+1, parameters[param]);
                }
            }
	        sp.setQueryTimeout(timeout);

			// execute() is used because a procedure may return no result set. In that case
			// getResultSet() is null and the result carries only the parameter values.
			sp.execute();
			
			resultSet = sp.getResultSet();
			if (resultSet != null) {
				checkResult(resultSet);
				result.setResultSet(translateResultSet(resultSet, fullMetadata));
			} 
	
			ArrayList resultParams = null;
			// the stored procedure did not have any parameter, only the return parameter is read
			if(parameters == null) {
								
				// With no bound parameters only index 1 is read. If that read fails nothing is
				// added, so params ends up as a zero-length array rather than a single null,
				// unlike the branch below.
				resultParams = new ArrayList(1);
				try {
					resultParams.add(sp.getObject(1));
                } catch (Exception e) {
                }
			} else { // the stored procedure has parameters	
				// The loop reads one more value than was bound, indexes 1 through
				// parameters.length+1, so the return parameter has a slot. For example, two bound
				// parameters give reads of indexes 1, 2 and 3 and a params array of length 3. A
				// read that fails adds null, so each position still lines up with its JDBC index.
				int paramResults = parameters.length+1;
				resultParams = new ArrayList(paramResults);
				
				// start at 1, because thats how JDBC spec is written. For the return parameter
				for (int param=1; param <= paramResults; param++) {
					try {
						resultParams.add(sp.getObject(param));
	                } catch (Exception e) {
						// if an error, just put a null
						resultParams.add(null);
	                }
				}
			}
			result.setParams(resultParams.toArray(new Object[resultParams.size()]));
        
			return result;
        } catch (Exception e) {
			error = true;
        	Object[] params = new Object[]{e};
        	String msg = SOAPPlugin.Util.getString("ERR.018.011.0021", params);           //$NON-NLS-1$ 
			MMSOAPlatformLog.getInstance().getLogFile().log(4, e, msg);
            throw new SOAPException("Server.StoredProcedureExecution" + msg); //$NON-NLS-1$
        } finally {
			// close the resultset, statement, and connection properly
			close(resultSet, sp, connection, error);
        }
    }

	// Use Synchronization when acquiring connections to return it back to the pool
	private synchronized SOAPConnection getConnection(SOAPAuthentication userToken) throws SQLException, SOAPException {
		
		// Acquires a connection for the token. Anonymous tokens reuse a pooled connection or
		// create one from the anonymous configuration. Tokens with a session ID reuse that
		// session's connection. Tokens without one open and log on a fresh connection. The method
		// is synchronized on this instance, so acquisitions through the same instance never
		// interleave.
		MMSoapConnectionController controller = MMSoapConnectionController.instance();
		SOAPConnection soapConnection = null;

		// get a connection to VDB
		// if its an anonymous call 
		if(userToken.isAnonymous()) {
			// attempt to get one from already established connections
			soapConnection = controller.acquireAnonymousConnection();
			if(soapConnection == null) {
				// load the anonymous connection values
				userToken.setIsEncrypted(CONFIG.getIsEncrypted());
				userToken.setPassword(CONFIG.getAnonymousPassword());
				userToken.setServerURL(CONFIG.getAnonymousServerURL());
				userToken.setUserName(CONFIG.getAnonymousUserName());
				userToken.setVDB(CONFIG.getAnonymousVDB());
				userToken.setVdbVersion(CONFIG.getAnonymousVDBVersion());
				// create a new connection
				soapConnection = controller.acquireNewAnonymousConnection(establishConnection(userToken));
			} 
		} else { // not and anonymous connection
			// get a client from the pool
			if(userToken.getSessionID() != null) {
				String sessionID = userToken.getSessionID();
				soapConnection = controller.acquireSOAPConnection(sessionID);
				// A session ID the controller does not return a connection for is reported as a
				// client authentication fault, not a server one.
				if(soapConnection == null) {
					throw new SOAPException("Client.Authentication: " + SOAPPlugin.Util.getString("ERR.018.002.0016"));  //$NON-NLS-1$ //$NON-NLS-2$
				}
			} else { // no session yet, connect and log on
				Connection connection = establishConnection(userToken);
				soapConnection = new SOAPConnection(connection, false);
			}
		}
		return soapConnection;
	}
	     
    /**
     * Establishes a connection to a VDB object in the BrabeLia Server. 
     * @param userToken SOAPAuthentication
     * @return Connection JDBC connection.
     * @throws SOAPException
     */
    private Connection establishConnection(SOAPAuthentication userToken) throws SOAPException {
        
        Connection connection = null;

        try {
            // If the driver class cannot be loaded, the error is only printed. The following
            // getConnection call then fails and is reported as an authentication fault.
            Class.forName("com.brabelia.jdbc.MMDriver");                 //$NON-NLS-1$
        } catch (ClassNotFoundException err) {
            err.printStackTrace();
        }
		try {
			// The application name is appended to the token's URL before connecting, so the URL
			// stored in the token changes too.
			addApplicationNameProperty(userToken);
            connection = DriverManager.getConnection(userToken.getServerURL(), getAuthenticationProperties(userToken));
			    
        } catch (Exception e) {
        	Object[] params = new Object[]{e};
        	String msg = SOAPPlugin.Util.getString("ERR.018.002.0019", params);               //$NON-NLS-1$
        	MMSOAPlatformLog.getInstance().getLogFile().log(4, e, msg);
            throw new SOAPException("Server.Authentication: " + msg); //$NON-NLS-1$
        }

        return connection;
    }
    
	/**
	 * Returns a Properties object that will contain all of the properties required for a
	 * connection.
	 * @param auth SOAPAuthentication
	 * @return Properties object containing connection information
	 */
	private static Properties getAuthenticationProperties(SOAPAuthentication auth) {
		Properties props = new Properties();
		
		// Only non-null values are stored, because Properties is a Hashtable and rejects null
		// values with a NullPointerException. An absent field is simply left out of the connection
		// properties.
		if(auth.getServerURL() != null){
			props.setProperty(SERVER_URL, auth.getServerURL());
		}
		if(auth.getUserName() != null){
			props.setProperty(USER_NAME, auth.getUserName());						
		}
		if(auth.getPassword() != null){
			props.setProperty(PASSWORD, auth.getPassword());
		}
		if(auth.getTrustedString() != null){
			props.setProperty(CREDENTIALS, auth.getTrustedString());								
		}
		if(auth.getVDB() != null){
			props.setProperty(VDB_NAME, auth.getVDB());
		}
		if(auth.getVdbVersion() != null){
			props.setProperty(VDB_VERSION, auth.getVdbVersion());
		}
		return props;
	}

    /**
     * Transforms the rows of a ResultSet into SOAPRow[] objects 
     * @param set ResultSet that contains the data to be converted.
     * @return SOAPRow[] SOAP Row object representation of the data.
     * @throws SOAPException
     */
    private SOAPRow[] createSOAPRowsArray(ResultSet set)
        throws SOAPException {

        // The initial capacity is only a sizing hint. The list grows past 100 rows as needed.
        ArrayList rows = new ArrayList(100); // creating brand new rows
        
		try {
			int colCount = set.getMetaData().getColumnCount();
			
	        while (set.next()) {
	            SOAPRow row = new SOAPRow();
				SOAPDataValueWrapper[] cells = new SOAPDataValueWrapper[colCount];
				for(int i = 1; i <= colCount; i++ ){
					Object value = set.getObject(i);
					// characters and clobs are sent as strings
					if ( value instanceof Character ) {
						cells[i-1] = new SOAPDataValueWrapper(value.toString());
					} else if ( value instanceof MMClob ) {
						cells[i-1] = new SOAPDataValueWrapper(clobToString(value));
					} else {
						cells[i-1] = new SOAPDataValueWrapper(value);
					}
				}
	            row.setCell(cells);
	            rows.add(row);
	        }
        } catch(Exception e) {
        	// Any failure while reading rows, including a clob read error, is reported with this
        	// message prefix and the cause's message, and no partial rows are returned.
        	throw new SOAPException(SOAPPlugin.Util.getString("ERR.018.002.0014") + e.getMessage()); //$NON-NLS-1$
        }
        return (SOAPRow[]) rows.toArray(new SOAPRow[rows.size()]);        
    }

	/**
	 * Any read failure is converted to a SOAPException carrying the cause's message.
	 */
	private String clobToString(Object value) throws SOAPException {
		StringBuffer buf = new StringBuffer();
		// The whole clob is read one character at a time into memory, so its full length ends
		// up in the returned string. The reader is closed when the read ends or fails.
		try (Reader reader = ((MMClob)value).getCharacterStream()) {
			int c;
			while ( (c = reader.read()) != -1 ) {
				
				buf.append((char)c);
			}
		} catch (SQLException err) {
			Object[] params = new Object[]{err};
			throw new SOAPException(SOAPPlugin.Util.getString("BrabeLiaServerAPI.0", params) + err.getMessage());   //$NON-NLS-1$ //$NON-NLS-2$
		} catch (IOException err) {
			Object[] params = new Object[]{err};
			throw new SOAPException(SOAPPlugin.Util.getString("BrabeLiaServerAPI.1", params) + err.getMessage());   //$NON-NLS-1$ //$NON-NLS-2$
		}

		return buf.toString();
	}

    /**
     * Transforms the metadata of a ResultSet into SOAPColumn[] object 
     * @param rs ResultSet that contains the metadata to be converted.
     * @param fullMetadata Flag if full metadata should be returned or not.
     * @return SOAPColumn[] SOAP Column object representation of the metadata.
     * @throws SOAPException
     */
    private SOAPColumn[] createSOAPColumnsArray(ResultSet rs, boolean fullMetadata)
        throws SOAPException {

        try {
	        ResultSetMetaData metadata = rs.getMetaData();
	        int count = metadata.getColumnCount();
	        SOAPColumn[] columns = new SOAPColumn[count];
	        
	        for (int i=1; i <= count; i++) {
	            SOAPColumn element = new SOAPColumn();
	            element.setDataType(metadata.getColumnTypeName(i));            
	            element.setName(metadata.getColumnName(i));
	            
	            // Without fullMetadata each column carries only its type name and name.
	            if (fullMetadata) {
	                element.setAutoIncrementing(metadata.isAutoIncrement(i));
	                element.setCaseSensitive(metadata.isCaseSensitive(i));	                
	                element.setCurrency(metadata.isCurrency(i));	                
	                // The group name is taken from the column's catalog name.
	                element.setGroupName(metadata.getCatalogName(i));
	                element.setNullable(metadata.isNullable(i));
	                element.setPrecision(metadata.getPrecision(i));
	                // The radix is always 10, whatever the column type.
	                element.setRadix(10);
	                element.setScale(metadata.getScale(i));
	                element.setSearchable(metadata.isSearchable(i));
	                element.setSigned(metadata.isSigned(i));
	                // These casts require the BrabeLia ResultSetMetaData extension, and are only
	                // reached when fullMetadata is set.
	                element.setVdbName(((com.brabelia.jdbc.api.ResultSetMetaData)metadata).getVirtualDatabaseName(i));
	                element.setVdbVersion(((com.brabelia.jdbc.api.ResultSetMetaData)metadata).getVirtualDatabaseVersion(i));
	            }
	            
	            columns[i-1] = element;
	        }
	        
	        return columns;
        } catch (SQLException e) {
        	throw new SOAPException(SOAPPlugin.Util.getString("ERR.018.002.0015") + e.getMessage()); //$NON-NLS-1$
        }
    }

    /**
     * Transforms a ResultSet into SOAPResultSet. 
     * @param set ResultSet that contains the metadata and data to be converted.
     * @param fullMetadata Flag if full metadata should be returned or not.
     * @return SOAPResultSet SOAP representation of the results.
     * @throws SOAPException
     */
    private SOAPResultSet translateResultSet(ResultSet set, boolean fullMetadata)
        throws SOAPException {
        	
       	SOAPResultSet results = new SOAPResultSet();

       	// Column metadata is built before the rows are read. The rows are consumed with next(), so
       	// the result set is exhausted afterwards.
       	results.setMetadata(createSOAPColumnsArray(set, fullMetadata));
       	results.setData(createSOAPRowsArray(set));

        return results;
    }

/////// HELPER METHODS ////////
	
	public static void addApplicationNameProperty(SOAPAuthentication auth) {
		
		String serverURL = auth.getServerURL();
		
		if (serverURL != null) {
		
			// A URL that already carries an ApplicationName setting is left as is. A token that
			// comes through here twice therefore gets only one setting. Otherwise "x" becomes
			// "x;ApplicationName=" followed by the localized name, and a URL already ending in ";"
			// gets no second separator.
			if (serverURL.indexOf("ApplicationName=") < 0) { //$NON-NLS-1$
	
				String newURL = serverURL;
	
				if (! newURL.endsWith(";")) { //$NON-NLS-1$
					newURL = newURL+";"; //$NON-NLS-1$
				}
				
				String applicationName = null;
				
				if (auth.isAnonymous()) {
					applicationName = SOAPPlugin.Util.getString("BrabeLiaServerAPI.Application_Name_Anonymous"); //$NON-NLS-1$
				} else { 
					applicationName = SOAPPlugin.Util.getString("BrabeLiaServerAPI.Application_Name"); //$NON-NLS-1$
				}
				
				newURL = newURL + "ApplicationName" + "=" + applicationName; //$NON-NLS-1$ //$NON-NLS-2$
				
				auth.setServerURL(newURL);				
			}
		}
	}
}
