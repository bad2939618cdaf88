package com.brabelia.soap.client.systinet.client;

import com.brabelia.soap.helper.SOAPAuthentication;
import com.brabelia.soap.helper.SOAPException;
import com.brabelia.soap.helper.SOAPResultSet;
import com.brabelia.soap.helper.SOAPStoredProcedureResult;

import org.systinet.wasp.async.AsyncConversation;

/**  
  * BrabeLiaServerAPI interface declares signatures for methods
  * that are implemented on the BrabeLia SOAP facade.
  */
public interface BrabeLiaServerAPI {
 	
	/**
	 * Should return getCrossReferences data as a SOAPResultSet
	 **/
	public SOAPResultSet getCrossReferences(SOAPAuthentication authentication,String primaryGroup,String foreignGroup,boolean fullMetadata) throws SOAPException;	
	
	/**
	 * Should return getCrossReferences data as an AsyncConversation
	 **/    
	public AsyncConversation beginGetCrossReferences(SOAPAuthentication authentication,String primaryGroup,String foreignGroup,boolean fullMetadata);
	/**
	 * Should return end getCrossReferences conversation as a SOAPResultSet
	 **/    
	public SOAPResultSet endGetCrossReferences(AsyncConversation conversation) throws SOAPException;
	
	/**
	 * Should return getDataTypes data as a SOAPResultSet
	 **/
	public SOAPResultSet getDataTypes(SOAPAuthentication authentication,boolean fullMetadata) throws SOAPException;	
	
	/**
	 * Should return getDataTypes data as an AsyncConversation
	 **/    
	public AsyncConversation beginGetDataTypes(SOAPAuthentication authentication,boolean fullMetadata);
	/**
	 * Should return end getDataTypes conversation as a SOAPResultSet
	 **/    
	public SOAPResultSet endGetDataTypes(AsyncConversation conversation) throws SOAPException;
	
	/**
	 * Should return getElements data as a SOAPResultSet
	 **/
	public SOAPResultSet getElements(SOAPAuthentication authentication,String elementPattern,String groupPattern,boolean fullMetadata) throws SOAPException;	
	
	/**
	 * Should return getElements data as an AsyncConversation
	 **/    
	public AsyncConversation beginGetElements(SOAPAuthentication authentication,String elementPattern,String groupPattern,boolean fullMetadata);
	/**
	 * Should return end getElements conversation as a SOAPResultSet
	 **/    
	public SOAPResultSet endGetElements(AsyncConversation conversation) throws SOAPException;
	
	/**
	 * Should return getExportedKeys data as a SOAPResultSet
	 **/
	public SOAPResultSet getExportedKeys(SOAPAuthentication authentication,String groupName,boolean fullMetadata) throws SOAPException;	
	
	/**
	 * Should return getExportedKeys data as an AsyncConversation
	 **/    
	public AsyncConversation beginGetExportedKeys(SOAPAuthentication authentication,String groupName,boolean fullMetadata);
	/**
	 * Should return end getExportedKeys conversation as a SOAPResultSet
	 **/    
	public SOAPResultSet endGetExportedKeys(AsyncConversation conversation) throws SOAPException;
	
	/**
	 * Should return getForeignKeys data as a SOAPResultSet
	 **/
	public SOAPResultSet getForeignKeys(SOAPAuthentication authentication,String groupName,boolean fullMetadata) throws SOAPException;	
	
	/**
	 * Should return getForeignKeys data as an AsyncConversation
	 **/    
	public AsyncConversation beginGetForeignKeys(SOAPAuthentication authentication,String groupName,boolean fullMetadata);
	/**
	 * Should return end getForeignKeys conversation as a SOAPResultSet
	 **/    
	public SOAPResultSet endGetForeignKeys(AsyncConversation conversation) throws SOAPException;
	
	/**
	 * Should return getGroups data as a SOAPResultSet
	 **/
	public SOAPResultSet getGroups(SOAPAuthentication authentication,String groupPattern,boolean fullMetadata) throws SOAPException;	
	
	/**
	 * Should return getGroups data as an AsyncConversation
	 **/    
	public AsyncConversation beginGetGroups(SOAPAuthentication authentication,String groupPattern,boolean fullMetadata);
	/**
	 * Should return end getGroups conversation as a SOAPResultSet
	 **/    
	public SOAPResultSet endGetGroups(AsyncConversation conversation) throws SOAPException;
	
	/**
	 * Should return getImportedKeys data as a SOAPResultSet
	 **/
	public SOAPResultSet getImportedKeys(SOAPAuthentication authentication,String groupName,boolean fullMetadata) throws SOAPException;	
	
	/**
	 * Should return getImportedKeys data as an AsyncConversation
	 **/    
	public AsyncConversation beginGetImportedKeys(SOAPAuthentication authentication,String groupName,boolean fullMetadata);
	/**
	 * Should return end getImportedKeys conversation as a SOAPResultSet
	 **/    
	public SOAPResultSet endGetImportedKeys(AsyncConversation conversation) throws SOAPException;
	
	/**
	 * Should return getModels data as a SOAPResultSet
	 **/
	public SOAPResultSet getModels(SOAPAuthentication authentication,boolean fullMetadata) throws SOAPException;	
	
	/**
	 * Should return getModels data as an AsyncConversation
	 **/    
	public AsyncConversation beginGetModels(SOAPAuthentication authentication,boolean fullMetadata);
	/**
	 * Should return end getModels conversation as a SOAPResultSet
	 **/    
	public SOAPResultSet endGetModels(AsyncConversation conversation) throws SOAPException;
	
	/**
	 * Should return getPrimaryKeys data as a SOAPResultSet
	 **/
	public SOAPResultSet getPrimaryKeys(SOAPAuthentication authentication,String groupName,boolean fullMetadata) throws SOAPException;	
	
	/**
	 * Should return getPrimaryKeys data as an AsyncConversation
	 **/    
	public AsyncConversation beginGetPrimaryKeys(SOAPAuthentication authentication,String groupName,boolean fullMetadata);
	/**
	 * Should return end getPrimaryKeys conversation as a SOAPResultSet
	 **/    
	public SOAPResultSet endGetPrimaryKeys(AsyncConversation conversation) throws SOAPException;
	
	/**
	 * Should return getProcedureParameters data as a SOAPResultSet
	 **/
	public SOAPResultSet getProcedureParameters(SOAPAuthentication authentication,String procedurePattern,String parameterPattern,boolean fullMetadata) throws SOAPException;	
	
	/**
	 * Should return getProcedureParameters data as an AsyncConversation
	 **/    
	public AsyncConversation beginGetProcedureParameters(SOAPAuthentication authentication,String procedurePattern,String parameterPattern,boolean fullMetadata);
	/**
	 * Should return end getProcedureParameters conversation as a SOAPResultSet
	 **/    
	public SOAPResultSet endGetProcedureParameters(AsyncConversation conversation) throws SOAPException;
	
	/**
	 * Should return getProcedures data as a SOAPResultSet
	 **/
	public SOAPResultSet getProcedures(SOAPAuthentication authentication,String procedurePattern,boolean fullMetadata) throws SOAPException;	
	
	/**
	 * Should return getProcedures data as an AsyncConversation
	 **/    
	public AsyncConversation beginGetProcedures(SOAPAuthentication authentication,String procedurePattern,boolean fullMetadata);
	/**
	 * Should return end getProcedures conversation as a SOAPResultSet
	 **/    
	public SOAPResultSet endGetProcedures(AsyncConversation conversation) throws SOAPException;
	
	/**
	 * Should return getUserDefinedDataTypes data as a SOAPResultSet
	 **/
	public SOAPResultSet getUserDefinedDataTypes(SOAPAuthentication authentication,boolean fullMetadata) throws SOAPException;	
	
	/**
	 * Should return getUserDefinedDataTypes data as an AsyncConversation
	 **/    
	public AsyncConversation beginGetUserDefinedDataTypes(SOAPAuthentication authentication,boolean fullMetadata);
	/**
	 * Should return end getUserDefinedDataTypes conversation as a SOAPResultSet
	 **/    
	public SOAPResultSet endGetUserDefinedDataTypes(AsyncConversation conversation) throws SOAPException;
	
	/**
	 * Should return getVirtualDatabases data as a SOAPResultSet
	 **/
	public SOAPResultSet getVirtualDatabases(SOAPAuthentication authentication,boolean fullMetadata) throws SOAPException;	
	
	/**
	 * Should return getVirtualDatabases data as an AsyncConversation
	 **/    
	public AsyncConversation beginGetVirtualDatabases(SOAPAuthentication authentication,boolean fullMetadata);
	/**
	 * Should return end getVirtualDatabases conversation as a SOAPResultSet
	 **/    
	public SOAPResultSet endGetVirtualDatabases(AsyncConversation conversation) throws SOAPException;
	
	/**
	 * Should return logoff data as a void
	 **/
	public void logoff(String sessionId) throws SOAPException;	
	
	/**
	 * Should return logoff data as an AsyncConversation
	 **/    
	public AsyncConversation beginLogoff(String sessionId);
	/**
	 * Should return end logoff conversation as a void
	 **/    
	public void endLogoff(AsyncConversation conversation) throws SOAPException;
	
	/**
	 * Should return logon data as a String
	 **/
	public String logon(SOAPAuthentication authentication) throws SOAPException;	
	
	/**
	 * Should return logon data as an AsyncConversation
	 **/    
	public AsyncConversation beginLogon(SOAPAuthentication authentication);
	/**
	 * Should return end logon conversation as a String
	 **/    
	public String endLogon(AsyncConversation conversation) throws SOAPException;
	
	/**
	 * Should return submitQuery data as a SOAPResultSet
	 **/
	public SOAPResultSet submitQuery(SOAPAuthentication authentication,int fetchSize,int timeout,boolean partialResults,boolean fullMetadata,String sql) throws SOAPException;	
	
	/**
	 * Should return submitQuery data as an AsyncConversation
	 **/    
	public AsyncConversation beginSubmitQuery(SOAPAuthentication authentication,int fetchSize,int timeout,boolean partialResults,boolean fullMetadata,String sql);
	/**
	 * Should return end submitQuery conversation as a SOAPResultSet
	 **/    
	public SOAPResultSet endSubmitQuery(AsyncConversation conversation) throws SOAPException;
	
	/**
	 * Should return submitStoredProcedure data as a SOAPStoredProcedureResult
	 **/
	public SOAPStoredProcedureResult submitStoredProcedure(SOAPAuthentication authentication,String procedureName,Object[] parameters,int timeout,boolean fullMetadata) throws SOAPException;	
	
	/**
	 * Should return submitStoredProcedure data as an AsyncConversation
	 **/    
	public AsyncConversation beginSubmitStoredProcedure(SOAPAuthentication authentication,String procedureName,Object[] parameters,int timeout,boolean fullMetadata);
	/**
	 * Should return end submitStoredProcedure conversation as a SOAPStoredProcedureResult
	 **/    
	public SOAPStoredProcedureResult endSubmitStoredProcedure(AsyncConversation conversation) throws SOAPException;
	
	/**
	 * Should return submitUpdate data as a int
	 **/
	public int submitUpdate(SOAPAuthentication authentication,String sql) throws SOAPException;	
	
	/**
	 * Should return submitUpdate data as an AsyncConversation
	 **/    
	public AsyncConversation beginSubmitUpdate(SOAPAuthentication authentication,String sql);
	/**
	 * Should return end submitUpdate conversation as a int
	 **/    
	public int endSubmitUpdate(AsyncConversation conversation) throws SOAPException;
	
	/**
	 * Should return submitXMLSchemaRequest data as a String
	 **/
	public String submitXMLSchemaRequest(SOAPAuthentication authentication,String schemaName,String documentName) throws SOAPException;	
	
	/**
	 * Should return submitXMLSchemaRequest data as an AsyncConversation
	 **/    
	public AsyncConversation beginSubmitXMLSchemaRequest(SOAPAuthentication authentication,String schemaName,String documentName);
	/**
	 * Should return end submitXMLSchemaRequest conversation as a String
	 **/    
	public String endSubmitXMLSchemaRequest(AsyncConversation conversation) throws SOAPException;
}
