/*
 * Calls the remote service's rpc/encoded SOAP operations through Axis. Each public operation puts
 * its arguments, with primitives boxed, into an Object[] and passes them with the operation name
 * to invoke. invoke builds a new Call against the cached endpoint, registers bean mappings for the
 * helper types and sends the request. The Call is kept so its response, a fault included, can be
 * read afterwards. A fault found in the response body is rethrown as SOAPException carrying only
 * the fault string, and a nested deserializer factory turns SOAP-encoded arrays into
 * ArrayOfanyType properties.
 */
package com.brabelia.soap.client.axis.client;

import com.brabelia.soap.client.axis.helper.SOAPAuthentication;
import com.brabelia.soap.client.axis.helper.SOAPColumn;
import com.brabelia.soap.client.axis.helper.SOAPDataValueWrapper;
import com.brabelia.soap.client.axis.helper.SOAPException;
import com.brabelia.soap.client.axis.helper.SOAPResultSet;
import com.brabelia.soap.client.axis.helper.SOAPRow;
import com.brabelia.soap.client.axis.helper.SOAPStoredProcedureResult;
import com.brabelia.soap.client.axis.java.lang.ArrayOfanyType;

import java.net.URL;
import java.rmi.RemoteException;

import javax.xml.namespace.QName;

import org.xml.sax.SAXException;

import org.apache.axis.AxisFault;
import org.apache.axis.Constants;
import org.apache.axis.Message;
import org.apache.axis.client.Call;
import org.apache.axis.client.Stub;
import org.apache.axis.encoding.DeserializationContext;
import org.apache.axis.encoding.Deserializer;
import org.apache.axis.encoding.Target;
import org.apache.axis.encoding.ser.ArrayDeserializer;
import org.apache.axis.encoding.ser.BeanDeserializer;
import org.apache.axis.encoding.ser.BeanDeserializerFactory;
import org.apache.axis.encoding.ser.BeanSerializerFactory;
import org.apache.axis.message.SOAPFault;

/**
 * The Axis stub of the BrabeLiaServerAPI service (rpc/encoded).
 */
public class BrabeLiaSOAPClient extends Stub implements BrabeLiaServerAPI_Port {

    /**
     * Namespace of the QName that invoke builds for every operation name.
     */
    private static final String SERVICE_NS = "http://systinet.com/wsdl/com/brabelia/soap/service/";

    /**
     * Helper types mapped on every Call. Each must expose a static getTypeDesc, because xmlType
     * reads its XML type from there.
     */
    private static final Class[] BEANS = {SOAPAuthentication.class, SOAPResultSet.class, SOAPRow.class, SOAPColumn.class,
        SOAPDataValueWrapper.class, SOAPStoredProcedureResult.class, ArrayOfanyType.class};

    /**
     * Overwritten at the start of each invoke, before sending, so it always refers to the most
     * recent call of any operation on this stub, including one that failed.
     */
    private Call lastCall;

    /**
     * @param service the Axis service the calls are made of, or null for a new one
     */
    public BrabeLiaSOAPClient(URL endpointURL, javax.xml.rpc.Service service) throws AxisFault {
        // A supplied service must be an Axis client Service, or the cast throws
        // ClassCastException; null gets a new Axis Service.
        super.service = service == null ? new org.apache.axis.client.Service() : (org.apache.axis.client.Service) service;
        super.cachedEndpoint = endpointURL;
    }

    /**
     * The response of the last call, a fault included.
     */
    public Message getResponseMessage() {
        // Null until the first operation has been invoked.
        return lastCall == null ? null : lastCall.getResponseMessage();
    }

    /**
     * The Call is new on every invocation, so endpoint, timeout, encoding, type mappings and
     * operation name are set again each time. Returns whatever Axis deserialized, which the public
     * methods cast to their own return types.
     */
    private Object invoke(String operation, Object[] arguments) throws RemoteException {
        Call call;
        try {
            call = (Call) super.service.createCall();
        } catch (javax.xml.rpc.ServiceException e) {
            // Wrapped so callers see a RemoteException (AxisFault) instead of a ServiceException.
            throw new AxisFault("Failure trying to get the Call object", e);
        }
        // Stored before sending so getResponseMessage can still read a fault response when invoke
        // throws.
        lastCall = call;
        call.setTargetEndpointAddress(super.cachedEndpoint);
        // Applied only when a timeout was set on the stub; otherwise the Call keeps its own
        // default.
        if (super.cachedTimeout != null) {
            call.setTimeout(super.cachedTimeout);
        }
        // SOAP 1.1 encoding is the reason arrays arrive as soapenc:Array, which
        // HelperDeserializerFactory handles.
        call.setEncodingStyle(Constants.URI_SOAP11_ENC);
        for (int i = 0; i < BEANS.length; i++) {
            QName qName = xmlType(BEANS[i]);
            // Beans are written with the plain bean serializer but read with
            // HelperDeserializerFactory, so ArrayOfanyType properties get converted on the way in.
            call.registerTypeMapping(BEANS[i], qName, new BeanSerializerFactory(BEANS[i], qName), new HelperDeserializerFactory(BEANS[i], qName), false);
        }
        call.setOperationName(new QName(SERVICE_NS, operation));
        try {
            return call.invoke(arguments);
        } catch (AxisFault fault) {
            // a fault the service answered with
            if (call.getResponseMessage() != null && call.getResponseMessage().getSOAPEnvelope().getFirstBody() instanceof SOAPFault) {
                // Fault code and detail are dropped; only the fault string reaches the caller.
                throw new SOAPException(fault.getFaultString());
            }
            throw fault;
        }
    }

    /**
     * Reads a helper bean; an ArrayOfanyType property, such as the parameters of a stored procedure
     * result, comes from the service as a SOAP-encoded array.
     */
    private static class HelperDeserializerFactory extends BeanDeserializerFactory {

        HelperDeserializerFactory(Class bean, QName xmlType) {
            super(bean, xmlType);
        }

        /**
         * Returns a bean deserializer that only changes how a child property's deserializer is
         * chosen; mechanismType is not consulted.
         */
        public javax.xml.rpc.encoding.Deserializer getDeserializerAs(String mechanismType) {
            return new BeanDeserializer(javaType, xmlType, typeDesc, propertyMap) {
                protected Deserializer getDeserializer(QName childType, Class childClass, String href, DeserializationContext context) {
                    // Any other property, and an ArrayOfanyType property not typed soapenc:Array,
                    // goes through the normal bean lookup.
                    if (childClass != ArrayOfanyType.class || !Constants.SOAP_ARRAY.equals(childType)) {
                        return super.getDeserializer(childType, childClass, href, context);
                    }
                    // Makes the ArrayDeserializer build a plain Object[] instead of the property's
                    // bean class.
                    context.setDestinationClass(Object[].class);
                    return new ArrayDeserializer() {
                        // Wraps the bean's target: the finished Object[] is put into a new
                        // ArrayOfanyType, which is then set on the bean property. For example, a
                        // parameters element holding a soapenc:Array of two items becomes an
                        // Object[2], stored via setAnyType before the property is set.
                        public void registerValueTarget(final Target target) {
                            super.registerValueTarget(new Target() {
                                public void set(Object value) throws SAXException {
                                    ArrayOfanyType array = new ArrayOfanyType();
                                    array.setAnyType((Object[]) value);
                                    target.set(array);
                                }
                            });
                        }
                    };
                }
            };
        }
    }

    /** The XML type of a bean, from its type metadata. */
    private static QName xmlType(Class bean) throws AxisFault {
        try {
            // Calls the static getTypeDesc with a null receiver. If the method is missing or the
            // call fails, the result is an AxisFault that stops invoke before anything is sent.
            return ((org.apache.axis.description.TypeDesc) bean.getMethod("getTypeDesc").invoke(null)).getXmlType();
        } catch (Exception e) {
            throw AxisFault.makeFault(e);
        }
    }

    public String submitXMLSchemaRequest(SOAPAuthentication authentication, String schemaName, String documentName) throws RemoteException, SOAPException {
        // The result is cast to String.
        return (String) invoke("submitXMLSchemaRequest", new Object[] {authentication, schemaName, documentName});
    }

    public String logon(SOAPAuthentication authentication) throws RemoteException, SOAPException {
        return (String) invoke("logon", new Object[] {authentication});
    }

    public void logoff(String sessionID) throws RemoteException, SOAPException {
        // Any result of the call is discarded.
        invoke("logoff", new Object[] {sessionID});
    }

    public SOAPResultSet submitQuery(SOAPAuthentication authentication, int fetchSize, int timeOut, boolean partialResults, boolean fullMetadata, String sql) throws RemoteException, SOAPException {
        // The arguments go in the order listed; ints and booleans are boxed because invoke takes
        // an Object[].
        return (SOAPResultSet) invoke("submitQuery", new Object[] {authentication, new Integer(fetchSize), new Integer(timeOut), Boolean.valueOf(partialResults), Boolean.valueOf(fullMetadata), sql});
    }

    public SOAPStoredProcedureResult submitStoredProcedure(SOAPAuthentication authentication, String procedureName, ArrayOfanyType parameters, int timeOut, boolean fullMetadata) throws RemoteException, SOAPException {
        // parameters is written with the ArrayOfanyType bean mapping registered in invoke.
        return (SOAPStoredProcedureResult) invoke("submitStoredProcedure", new Object[] {authentication, procedureName, parameters, new Integer(timeOut), Boolean.valueOf(fullMetadata)});
    }

    public int submitUpdate(SOAPAuthentication authentication, String sql) throws RemoteException, SOAPException {
        // The result is cast to Integer and unboxed, so the service must answer with an int.
        return ((Integer) invoke("submitUpdate", new Object[] {authentication, sql})).intValue();
    }

    public SOAPResultSet getCrossReferences(SOAPAuthentication authentication, String primaryGroupName, String foreignGroupName, boolean fullMetadata) throws RemoteException, SOAPException {
        return (SOAPResultSet) invoke("getCrossReferences", new Object[] {authentication, primaryGroupName, foreignGroupName, Boolean.valueOf(fullMetadata)});
    }

    public SOAPResultSet getDataTypes(SOAPAuthentication authentication, boolean fullMetadata) throws RemoteException, SOAPException {
        return (SOAPResultSet) invoke("getDataTypes", new Object[] {authentication, Boolean.valueOf(fullMetadata)});
    }

    public SOAPResultSet getElements(SOAPAuthentication authentication, String elementPattern, String groupPattern, boolean fullMetadata) throws RemoteException, SOAPException {
        return (SOAPResultSet) invoke("getElements", new Object[] {authentication, elementPattern, groupPattern, Boolean.valueOf(fullMetadata)});
    }

    public SOAPResultSet getExportedKeys(SOAPAuthentication authentication, String primaryGroupName, boolean fullMetadata) throws RemoteException, SOAPException {
        return (SOAPResultSet) invoke("getExportedKeys", new Object[] {authentication, primaryGroupName, Boolean.valueOf(fullMetadata)});
    }

    public SOAPResultSet getForeignKeys(SOAPAuthentication authentication, String groupName, boolean fullMetadata) throws RemoteException, SOAPException {
        return (SOAPResultSet) invoke("getForeignKeys", new Object[] {authentication, groupName, Boolean.valueOf(fullMetadata)});
    }

    public SOAPResultSet getGroups(SOAPAuthentication authentication, String groupPattern, boolean fullMetadata) throws RemoteException, SOAPException {
        return (SOAPResultSet) invoke("getGroups", new Object[] {authentication, groupPattern, Boolean.valueOf(fullMetadata)});
    }

    public SOAPResultSet getImportedKeys(SOAPAuthentication authentication, String groupName, boolean fullMetadata) throws RemoteException, SOAPException {
        return (SOAPResultSet) invoke("getImportedKeys", new Object[] {authentication, groupName, Boolean.valueOf(fullMetadata)});
    }

    public SOAPResultSet getModels(SOAPAuthentication authentication, boolean fullMetadata) throws RemoteException, SOAPException {
        return (SOAPResultSet) invoke("getModels", new Object[] {authentication, Boolean.valueOf(fullMetadata)});
    }

    public SOAPResultSet getPrimaryKeys(SOAPAuthentication authentication, String groupName, boolean fullMetadata) throws RemoteException, SOAPException {
        return (SOAPResultSet) invoke("getPrimaryKeys", new Object[] {authentication, groupName, Boolean.valueOf(fullMetadata)});
    }

    public SOAPResultSet getProcedureParameters(SOAPAuthentication authentication, String procedureNamePattern, String parameterNamePattern, boolean fullMetadata) throws RemoteException, SOAPException {
        return (SOAPResultSet) invoke("getProcedureParameters", new Object[] {authentication, procedureNamePattern, parameterNamePattern, Boolean.valueOf(fullMetadata)});
    }

    public SOAPResultSet getProcedures(SOAPAuthentication authentication, String procedureNamePattern, boolean fullMetadata) throws RemoteException, SOAPException {
        return (SOAPResultSet) invoke("getProcedures", new Object[] {authentication, procedureNamePattern, Boolean.valueOf(fullMetadata)});
    }

    public SOAPResultSet getUserDefinedDataTypes(SOAPAuthentication authentication, boolean fullMetadata) throws RemoteException, SOAPException {
        return (SOAPResultSet) invoke("getUserDefinedDataTypes", new Object[] {authentication, Boolean.valueOf(fullMetadata)});
    }

    public SOAPResultSet getVirtualDatabases(SOAPAuthentication authentication, boolean fullMetadata) throws RemoteException, SOAPException {
        return (SOAPResultSet) invoke("getVirtualDatabases", new Object[] {authentication, Boolean.valueOf(fullMetadata)});
    }
}
