/*
 * Carries the credentials and connection data that the client passes to every operation except
 * logoff. The static block builds a single Axis TypeDesc for the SOAPAuthentication XML type, with
 * one element per bean property. The client reads that descriptor through getTypeDesc to register
 * the mapping, and the serializer factory methods here build on it.
 */
package com.brabelia.soap.client.axis.helper;

/**
 * The service's SOAPAuthentication: data object used to pass authentication info to and from the service.
 */
public class SOAPAuthentication  implements java.io.Serializable {
    /**
     * Bean introspection keeps a property name whose first two letters are capitals as it is, so
     * getVDB and setVDB map to the element registered as "VDB".
     */
    private java.lang.String VDB;
    /**
     * Primitive, so it defaults to false and its element is registered without nillable.
     */
    private boolean anonymous;
    /**
     * A string rather than a boolean, matching the xsd:string element registered for it.
     */
    private java.lang.String isEncrypted;
    private java.lang.String password;
    private java.lang.String serverURL;
    private java.lang.String sessionID;
    private java.lang.String trustedString;
    private java.lang.String userName;
    private java.lang.String vdbVersion;

    /**
     * The public no-argument constructor lets the bean deserializer create an instance before it
     * sets properties.
     */
    public SOAPAuthentication() {
    }

    public java.lang.String getVDB() {
        return VDB;
    }

    public void setVDB(java.lang.String VDB) {
        this.VDB = VDB;
    }

    /**
     * The "is" prefix on a boolean getter is what lets introspection find the anonymous property.
     */
    public boolean isAnonymous() {
        return anonymous;
    }

    public void setAnonymous(boolean anonymous) {
        this.anonymous = anonymous;
    }

    public java.lang.String getIsEncrypted() {
        return isEncrypted;
    }

    public void setIsEncrypted(java.lang.String isEncrypted) {
        this.isEncrypted = isEncrypted;
    }

    public java.lang.String getPassword() {
        return password;
    }

    public void setPassword(java.lang.String password) {
        this.password = password;
    }

    public java.lang.String getServerURL() {
        return serverURL;
    }

    public void setServerURL(java.lang.String serverURL) {
        this.serverURL = serverURL;
    }

    public java.lang.String getSessionID() {
        return sessionID;
    }

    public void setSessionID(java.lang.String sessionID) {
        this.sessionID = sessionID;
    }

    public java.lang.String getTrustedString() {
        return trustedString;
    }

    public void setTrustedString(java.lang.String trustedString) {
        this.trustedString = trustedString;
    }

    public java.lang.String getUserName() {
        return userName;
    }

    public void setUserName(java.lang.String userName) {
        this.userName = userName;
    }

    public java.lang.String getVdbVersion() {
        return vdbVersion;
    }

    public void setVdbVersion(java.lang.String vdbVersion) {
        this.vdbVersion = vdbVersion;
    }

    // Type metadata
    private static org.apache.axis.description.TypeDesc typeDesc =
        new org.apache.axis.description.TypeDesc(SOAPAuthentication.class);

    static {
        // This QName is what BrabeLiaSOAPClient reads through getTypeDesc and registers the bean
        // under, so both must stay the same.
        typeDesc.setXmlType(new javax.xml.namespace.QName("http://systinet.com/wsdl/com/brabelia/soap/helper/", "SOAPAuthentication"));
        org.apache.axis.description.ElementDesc elemField;
        elemField = new org.apache.axis.description.ElementDesc();
        // The field name must match a bean property name, or the serializer cannot find its getter
        // and setter.
        elemField.setFieldName("VDB");
        elemField.setXmlName(new javax.xml.namespace.QName("http://systinet.com/wsdl/com/brabelia/soap/helper/", "VDB"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "string"));
        // Nillable, so a null string travels as a nil element rather than being left out.
        elemField.setNillable(true);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("anonymous");
        elemField.setXmlName(new javax.xml.namespace.QName("http://systinet.com/wsdl/com/brabelia/soap/helper/", "anonymous"));
        // No setNillable here, matching the primitive field, which can never be null.
        elemField.setXmlType(new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "boolean"));
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("isEncrypted");
        elemField.setXmlName(new javax.xml.namespace.QName("http://systinet.com/wsdl/com/brabelia/soap/helper/", "isEncrypted"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "string"));
        elemField.setNillable(true);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("password");
        elemField.setXmlName(new javax.xml.namespace.QName("http://systinet.com/wsdl/com/brabelia/soap/helper/", "password"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "string"));
        elemField.setNillable(true);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("serverURL");
        elemField.setXmlName(new javax.xml.namespace.QName("http://systinet.com/wsdl/com/brabelia/soap/helper/", "serverURL"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "string"));
        elemField.setNillable(true);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("sessionID");
        elemField.setXmlName(new javax.xml.namespace.QName("http://systinet.com/wsdl/com/brabelia/soap/helper/", "sessionID"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "string"));
        elemField.setNillable(true);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("trustedString");
        elemField.setXmlName(new javax.xml.namespace.QName("http://systinet.com/wsdl/com/brabelia/soap/helper/", "trustedString"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "string"));
        elemField.setNillable(true);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("userName");
        elemField.setXmlName(new javax.xml.namespace.QName("http://systinet.com/wsdl/com/brabelia/soap/helper/", "userName"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "string"));
        elemField.setNillable(true);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("vdbVersion");
        elemField.setXmlName(new javax.xml.namespace.QName("http://systinet.com/wsdl/com/brabelia/soap/helper/", "vdbVersion"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "string"));
        elemField.setNillable(true);
        typeDesc.addFieldDesc(elemField);
    }

    /**
     * Return type metadata object
     */
    public static org.apache.axis.description.TypeDesc getTypeDesc() {
        // BrabeLiaSOAPClient calls this reflectively to get the XML type.
        return typeDesc;
    }

    /**
     * Get Custom Serializer
     */
    public static org.apache.axis.encoding.Serializer getSerializer(
           java.lang.String mechType, 
           Class _javaType,  
           javax.xml.namespace.QName _xmlType) {
        // Builds a bean serializer on the shared typeDesc for the given Java and XML type;
        // mechType is not consulted.
        return 
          new  org.apache.axis.encoding.ser.BeanSerializer(
            _javaType, _xmlType, typeDesc);
    }

    /**
     * Get Custom Deserializer
     */
    public static org.apache.axis.encoding.Deserializer getDeserializer(
           java.lang.String mechType, 
           Class _javaType,  
           javax.xml.namespace.QName _xmlType) {
        // A plain bean deserializer without the ArrayOfanyType handling of the client's factory;
        // this bean has no such property.
        return 
          new  org.apache.axis.encoding.ser.BeanDeserializer(
            _javaType, _xmlType, typeDesc);
    }
}
