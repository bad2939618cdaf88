/* Stand-in for the WASP SOAP client runtime (outside code): its calls are made with Axis 1.4. */
package org.systinet.wasp.webservice;

import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.HashSet;
import java.util.Set;

import javax.xml.namespace.QName;
import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.axis.AxisFault;
import org.apache.axis.Constants;
import org.apache.axis.Message;
import org.apache.axis.MessageContext;
import org.apache.axis.SOAPPart;
import org.apache.axis.client.Call;
import org.apache.axis.client.Service;
import org.apache.axis.encoding.ser.BeanDeserializerFactory;
import org.apache.axis.encoding.ser.BeanSerializerFactory;
import org.apache.axis.message.SOAPFault;
import org.apache.axis.utils.JavaUtils;
import org.systinet.wasp.handler.HandlerChain;

/**
 * A client of the rpc/encoded SOAP service at a URL. Its proxies call an operation of the
 * service's namespace for each method; the Java types of the calls are sent as beans of the
 * XML type named "http://systinet.com/wsdl/" + package path + "/" and the simple class name.
 */
public class ServiceClient {

    private final String url;

    private final HandlerChain handlers = new HandlerChain();

    private ServiceClient(String url) {
        this.url = url;
    }

    public static ServiceClient create(String url) {
        return new ServiceClient(url);
    }

    public HandlerChain getHandlers() {
        return handlers;
    }

    /** The context of the last call this thread made. */
    public CallContext getCallContext() {
        return Current.getCallContext();
    }

    /**
     * A proxy of the service, whose namespace is read from its WSDL.
     */
    public Object createProxy(Class serviceInterface) throws LookupException {
        final String namespace;
        try {
            namespace = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(url + "?wsdl")
                .getDocumentElement().getAttribute("targetNamespace");
        } catch (Exception e) {
            throw new LookupException("The service at " + url + " can't be read: " + e, e);
        }
        return Proxy.newProxyInstance(serviceInterface.getClassLoader(), new Class[] {serviceInterface}, new InvocationHandler() {
            public Object invoke(Object proxy, Method method, Object[] arguments) throws Throwable {
                return call(namespace, method, arguments);
            }
        });
    }

    private Object call(String namespace, Method method, Object[] arguments) throws Exception {
        Current.begin();
        Call call = (Call) new Service().createCall();
        call.setTargetEndpointAddress(url);
        call.setEncodingStyle(Constants.URI_SOAP11_ENC);
        call.setOperationName(new QName(namespace, method.getName()));
        Set<Class> registered = new HashSet<Class>();
        for (Class type : method.getParameterTypes()) {
            register(call, type, registered);
        }
        register(call, method.getReturnType(), registered);
        try {
            Object result = call.invoke(arguments == null ? new Object[0] : arguments);
            handle(call, false);
            return JavaUtils.convert(result, method.getReturnType());
        } catch (AxisFault fault) {
            Message response = call.getResponseMessage();
            if (response == null || !(response.getSOAPEnvelope().getFirstBody() instanceof SOAPFault)) {
                throw fault;
            }
            handle(call, true);
            for (Class type : method.getExceptionTypes()) {
                if (!java.rmi.RemoteException.class.isAssignableFrom(type)) {
                    throw (Exception) type.getConstructor(String.class).newInstance(fault.getFaultString());
                }
            }
            throw fault;
        }
    }

    /** Registers the bean mappings of a type and of the types of its properties. */
    private static void register(Call call, Class type, Set<Class> registered) throws IntrospectionException {
        while (type.isArray()) {
            type = type.getComponentType();
        }
        if (type.isPrimitive() || type.getName().startsWith("java.") || !registered.add(type)) {
            return;
        }
        QName xmlType = new QName("http://systinet.com/wsdl/" + type.getPackage().getName().replace('.', '/') + "/", type.getSimpleName());
        call.registerTypeMapping(type, xmlType, new BeanSerializerFactory(type, xmlType), new BeanDeserializerFactory(type, xmlType), false);
        for (PropertyDescriptor property : Introspector.getBeanInfo(type, Object.class).getPropertyDescriptors()) {
            register(call, property.getPropertyType(), registered);
        }
    }

    /** Hands the response message to the handlers, as a message whose SOAP part prints as its XML. */
    private void handle(Call call, boolean fault) throws AxisFault {
        final String xml = call.getResponseMessage().getSOAPPartAsString();
        MessageContext context = call.getMessageContext();
        context.setResponseMessage(new Message(xml) {
            private final SOAPPart part = new SOAPPart(this, xml, false) {
                public String toString() {
                    return xml;
                }
            };

            public javax.xml.soap.SOAPPart getSOAPPart() {
                return part;
            }
        });
        handlers.handle(context, fault);
    }
}
