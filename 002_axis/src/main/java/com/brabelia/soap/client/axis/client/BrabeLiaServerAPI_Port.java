/*
 * Declares the remote operations of the web service as seen by the client: logon and logoff, SQL
 * queries and updates, stored procedure calls, an XML schema request, and a family of metadata
 * lookups. Every operation except logoff takes a SOAPAuthentication as its first argument, and
 * logoff takes only a session ID string. Each metadata lookup and each query-style call has a
 * fullMetadata flag as its last boolean argument. Every result set comes back as a SOAPResultSet,
 * and any failure surfaces as either a RemoteException or a SOAPException.
 */
package com.brabelia.soap.client.axis.client;

import com.brabelia.soap.client.axis.helper.SOAPAuthentication;
import com.brabelia.soap.client.axis.helper.SOAPException;
import com.brabelia.soap.client.axis.helper.SOAPResultSet;
import com.brabelia.soap.client.axis.helper.SOAPStoredProcedureResult;
import com.brabelia.soap.client.axis.java.lang.ArrayOfanyType;

import java.rmi.Remote;
import java.rmi.RemoteException;

/**
 * The interface for the webservice
 */
public interface BrabeLiaServerAPI_Port extends Remote {
	String submitXMLSchemaRequest(SOAPAuthentication authentication, String schemaName, String documentName) throws RemoteException, SOAPException;
	String logon(SOAPAuthentication authentication) throws RemoteException, SOAPException;
	void logoff(String sessionID) throws RemoteException, SOAPException;
	/**
	 * fetchSize and timeOut are plain ints, and partialResults and fullMetadata are flags passed
	 * through to the server with the SQL text.
	 */
	SOAPResultSet submitQuery(SOAPAuthentication authentication, int fetchSize, int timeOut, boolean partialResults, boolean fullMetadata, String sql) throws RemoteException, SOAPException;
	/**
	 * Positional procedure parameters travel in an ArrayOfanyType, which the servlet fills from
	 * indexed form fields.
	 */
	SOAPStoredProcedureResult submitStoredProcedure(SOAPAuthentication authentication, String procedureName, ArrayOfanyType parameters, int timeOut, boolean fullMetadata) throws RemoteException, SOAPException;
	/**
	 * Returns an int from the server for the given update SQL, in place of a result set.
	 */
	int submitUpdate(SOAPAuthentication authentication, String sql) throws RemoteException, SOAPException;
	/**
	 * The metadata lookups from here on take name or pattern filters as strings, and the servlet
	 * sends null for a filter left empty.
	 */
	SOAPResultSet getCrossReferences(SOAPAuthentication authentication, String primaryGroupName, String foreignGroupName, boolean fullMetadata) throws RemoteException, SOAPException;
	SOAPResultSet getDataTypes(SOAPAuthentication authentication, boolean fullMetadata) throws RemoteException, SOAPException;
	SOAPResultSet getElements(SOAPAuthentication authentication, String elementPattern, String groupPattern, boolean fullMetadata) throws RemoteException, SOAPException;
	SOAPResultSet getExportedKeys(SOAPAuthentication authentication, String primaryGroupName, boolean fullMetadata) throws RemoteException, SOAPException;
	SOAPResultSet getForeignKeys(SOAPAuthentication authentication, String groupName, boolean fullMetadata) throws RemoteException, SOAPException;
	SOAPResultSet getGroups(SOAPAuthentication authentication, String groupPattern, boolean fullMetadata) throws RemoteException, SOAPException;
	SOAPResultSet getImportedKeys(SOAPAuthentication authentication, String groupName, boolean fullMetadata) throws RemoteException, SOAPException;
	SOAPResultSet getModels(SOAPAuthentication authentication, boolean fullMetadata) throws RemoteException, SOAPException;
	SOAPResultSet getPrimaryKeys(SOAPAuthentication authentication, String groupName, boolean fullMetadata) throws RemoteException, SOAPException;
	SOAPResultSet getProcedureParameters(SOAPAuthentication authentication, String procedureNamePattern, String parameterNamePattern, boolean fullMetadata) throws RemoteException, SOAPException;
	SOAPResultSet getProcedures(SOAPAuthentication authentication, String procedureNamePattern, boolean fullMetadata) throws RemoteException, SOAPException;
	SOAPResultSet getUserDefinedDataTypes(SOAPAuthentication authentication, boolean fullMetadata) throws RemoteException, SOAPException;
	SOAPResultSet getVirtualDatabases(SOAPAuthentication authentication, boolean fullMetadata) throws RemoteException, SOAPException;
}
