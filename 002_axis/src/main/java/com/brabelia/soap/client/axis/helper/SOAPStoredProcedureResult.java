/*
 * Axis bean that pairs a stored procedure's output parameter array with its result set. equals and
 * hashCode cover both fields and guard each instance against reentry, so object graphs that loop
 * back still end. A static TypeDesc maps each field to an XML element and type, and the serializer
 * and deserializer factories give that TypeDesc to Axis's bean serializers.
 */
package com.brabelia.soap.client.axis.helper;

public class SOAPStoredProcedureResult  implements java.io.Serializable {
    private com.brabelia.soap.client.axis.java.lang.ArrayOfanyType params;
    private SOAPResultSet resultSet;

    public SOAPStoredProcedureResult() {
    }

    public com.brabelia.soap.client.axis.java.lang.ArrayOfanyType getParams() {
        return params;
    }

    public void setParams(com.brabelia.soap.client.axis.java.lang.ArrayOfanyType params) {
        this.params = params;
    }

    public SOAPResultSet getResultSet() {
        return resultSet;
    }

    public void setResultSet(SOAPResultSet resultSet) {
        this.resultSet = resultSet;
    }

    /**
     * Set to the object being compared while an equals call on this instance is running; null
     * otherwise.
     */
    private Object __equalsCalc = null;
    public synchronized boolean equals(Object obj) {
        if (!(obj instanceof SOAPStoredProcedureResult)) return false;
        SOAPStoredProcedureResult other = (SOAPStoredProcedureResult) obj;
        if (obj == null) return false;
        if (this == obj) return true;
        // A nested equals on this same instance during a comparison answers by identity with that
        // object instead of recursing.
        if (__equalsCalc != null) {
            return (__equalsCalc == obj);
        }
        __equalsCalc = obj;
        boolean _equals;
        // Each field matches when both are null, or when this side is non-null and its equals
        // accepts the other side's value.
        _equals = true &&
            ((this.params==null && other.getParams()==null) ||
             (this.params!=null &&
              this.params.equals(other.getParams()))) &&
            ((this.resultSet==null && other.getResultSet()==null) ||
             (this.resultSet!=null &&
              this.resultSet.equals(other.getResultSet())));
        // Cleared so the next comparison starts fresh.
        __equalsCalc = null;
        return _equals;
    }

    /**
     * Set while a hash is being computed; a reentrant call returns 0 so cycles end.
     */
    private boolean __hashCodeCalc = false;
    public synchronized int hashCode() {
        if (__hashCodeCalc) {
            return 0;
        }
        __hashCodeCalc = true;
        // Start at 1 and add each non-null field's hash. With params hashing to 5 and resultSet
        // null, the result is 6; with both null, it is 1.
        int _hashCode = 1;
        if (getParams() != null) {
            _hashCode += getParams().hashCode();
        }
        if (getResultSet() != null) {
            _hashCode += getResultSet().hashCode();
        }
        __hashCodeCalc = false;
        return _hashCode;
    }

    // Type metadata
    private static org.apache.axis.description.TypeDesc typeDesc =
        new org.apache.axis.description.TypeDesc(SOAPStoredProcedureResult.class);

    static {
        // The bean's XML type is in the helper namespace, and each ElementDesc ties a bean
        // property to its element name and XML type.
        typeDesc.setXmlType(new javax.xml.namespace.QName("http://systinet.com/wsdl/com/brabelia/soap/helper/", "SOAPStoredProcedureResult"));
        org.apache.axis.description.ElementDesc elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("params");
        elemField.setXmlName(new javax.xml.namespace.QName("http://systinet.com/wsdl/com/brabelia/soap/helper/", "params"));
        // params is typed in the java/lang namespace, unlike the other names here, which use the
        // helper namespace.
        elemField.setXmlType(new javax.xml.namespace.QName("http://systinet.com/wsdl/java/lang/", "ArrayOfanyType"));
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("resultSet");
        elemField.setXmlName(new javax.xml.namespace.QName("http://systinet.com/wsdl/com/brabelia/soap/helper/", "resultSet"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://systinet.com/wsdl/com/brabelia/soap/helper/", "SOAPResultSet"));
        typeDesc.addFieldDesc(elemField);
    }

    /**
     * Return type metadata object
     */
    public static org.apache.axis.description.TypeDesc getTypeDesc() {
        // Every caller gets the same static instance.
        return typeDesc;
    }

    /**
     * Get Custom Serializer
     */
    public static org.apache.axis.encoding.Serializer getSerializer(
           java.lang.String mechType, 
           Class _javaType,  
           javax.xml.namespace.QName _xmlType) {
        // mechType is ignored; a new BeanSerializer driven by typeDesc is built on each call.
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
        // Like the serializer factory, this ignores mechType and builds a new BeanDeserializer
        // from the same typeDesc.
        return 
          new  org.apache.axis.encoding.ser.BeanDeserializer(
            _javaType, _xmlType, typeDesc);
    }

}
