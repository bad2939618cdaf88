/*
 * Builds Axis client stubs of type BrabeLiaSOAPClient for the BrabeLiaServerAPI port. The
 * no-argument getBrabeLiaServerAPI parses the fixed endpoint address and passes it to the URL
 * overload, which creates the stub with this locator as its service and sets its port name. Both
 * getPort variants route to the same stub construction, by interface type or by port QName. The
 * WSDD service name field is read each time a stub is created, so calling its setter changes the
 * port name only of stubs created afterwards.
 */
package com.brabelia.soap.client.axis.client;

public class BrabeLiaServerAPI_ServiceLocator extends org.apache.axis.client.Service implements com.brabelia.soap.client.axis.client.BrabeLiaServerAPI_Service {

// Use to get a proxy class for BrabeLiaServerAPI
    private final String BrabeLiaServerAPI_address = "http://localhost:8080/brabelia-soap/BrabeLiaServerAPI?WSDL=";

    public String getBrabeLiaServerAPIAddress() {
        return BrabeLiaServerAPI_address;
    }

// The WSDD service name defaults to the port name.
    private String BrabeLiaServerAPIWSDDServiceName = "BrabeLiaServerAPI";

    public String getBrabeLiaServerAPIWSDDServiceName() {
        return BrabeLiaServerAPIWSDDServiceName;
    }

    public void setBrabeLiaServerAPIWSDDServiceName(String name) {
        BrabeLiaServerAPIWSDDServiceName = name;
    }

    /**
     * A malformed address becomes a ServiceException; a well-formed one is passed to the URL
     * overload.
     */
    public com.brabelia.soap.client.axis.client.BrabeLiaServerAPI_Port getBrabeLiaServerAPI() throws javax.xml.rpc.ServiceException {
       java.net.URL endpoint;
        try {
            endpoint = new java.net.URL(BrabeLiaServerAPI_address);
        }
        catch (java.net.MalformedURLException e) {
            throw new javax.xml.rpc.ServiceException(e);
        }
        return getBrabeLiaServerAPI(endpoint);
    }

    /**
     * An AxisFault from stub construction is swallowed and null is returned, so a caller sees
     * failure as a null result rather than an exception.
     */
    public com.brabelia.soap.client.axis.client.BrabeLiaServerAPI_Port getBrabeLiaServerAPI(java.net.URL portAddress) throws javax.xml.rpc.ServiceException {
        try {
            com.brabelia.soap.client.axis.client.BrabeLiaSOAPClient _stub = new com.brabelia.soap.client.axis.client.BrabeLiaSOAPClient(portAddress, this);
            // The port name comes from the mutable WSDD service name, which defaults to
            // "BrabeLiaServerAPI".
            _stub.setPortName(getBrabeLiaServerAPIWSDDServiceName());
            return _stub;
        }
        catch (org.apache.axis.AxisFault e) {
            return null;
        }
    }

    /**
     * Stays null until the first getPorts call fills it.
     */
    private java.util.HashSet ports = null;

    /**
     * Matches BrabeLiaServerAPI_Port itself or any subinterface of it. A null argument makes
     * isAssignableFrom throw inside the try, so it also ends as a ServiceException.
     */
    public java.rmi.Remote getPort(Class serviceEndpointInterface) throws javax.xml.rpc.ServiceException {
        try {
            if (com.brabelia.soap.client.axis.client.BrabeLiaServerAPI_Port.class.isAssignableFrom(serviceEndpointInterface)) {
                com.brabelia.soap.client.axis.client.BrabeLiaSOAPClient _stub = new com.brabelia.soap.client.axis.client.BrabeLiaSOAPClient(new java.net.URL(BrabeLiaServerAPI_address), this);
                _stub.setPortName(getBrabeLiaServerAPIWSDDServiceName());
                return _stub;
            }
        }
        catch (Throwable t) {
            throw new javax.xml.rpc.ServiceException(t);
        }
        // Reached only when the interface is not a BrabeLiaServerAPI_Port type. Any failure
        // inside the try, including a malformed address, is wrapped in ServiceException instead.
        throw new javax.xml.rpc.ServiceException("There is no stub implementation for the interface:  " + (serviceEndpointInterface == null ? "null" : serviceEndpointInterface.getName()));
    }

    /**
     * For the given interface, get the stub implementation.
     * If this service has no port for the given interface,
     * then ServiceException is thrown.
     */
    public java.rmi.Remote getPort(javax.xml.namespace.QName portName, Class serviceEndpointInterface) throws javax.xml.rpc.ServiceException {
        if (portName == null) {
            return getPort(serviceEndpointInterface);
        }
        // Only the local part is compared, so the namespace of portName is ignored.
        String inputPortName = portName.getLocalPart();
        if ("BrabeLiaServerAPI".equals(inputPortName)) {
            // Uses the default address, and this overload can return null on an AxisFault.
            return getBrabeLiaServerAPI();
        }
        else  {
            // Any other name still needs a matching interface; the stub gets the caller's QName as
            // its port name instead of the WSDD service name.
            java.rmi.Remote _stub = getPort(serviceEndpointInterface);
            ((org.apache.axis.client.Stub) _stub).setPortName(portName);
            return _stub;
        }
    }

    public javax.xml.namespace.QName getServiceName() {
        // A new QName is built on each call, with a fixed namespace and local name.
        return new javax.xml.namespace.QName("http://systinet.com/wsdl/com/brabelia/soap/service/", "BrabeLiaServerAPI");
    }

    /**
     * The set holds one port QName with only a local part. It is created on the first call and
     * reused after that.
     */
    public java.util.Iterator getPorts() {
        if (ports == null) {
            ports = new java.util.HashSet();
            ports.add(new javax.xml.namespace.QName("BrabeLiaServerAPI"));
        }
        return ports.iterator();
    }

}
