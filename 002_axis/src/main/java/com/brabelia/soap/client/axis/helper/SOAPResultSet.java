/*
 * Axis bean for a result set: Axis builds and reads instances through the no-argument constructor
 * and the two getter/setter pairs. The static block runs once, when the class loads, and fills the
 * one shared TypeDesc with the XML type name and the element name and type of each field.
 * getSerializer and getDeserializer wrap that same descriptor in Axis bean (de)serializers, so
 * whatever the block declares is how the arrays are written and read. The getters return the
 * stored arrays themselves, not copies, so a change to a returned array changes this bean.
 */
package com.brabelia.soap.client.axis.helper;

/**
 * The service's SOAPResultSet: rows and column metadata that the service returns.
 */
public class SOAPResultSet  implements java.io.Serializable {
    /**
     * Stays null until set; because the element is declared nillable below, a null array can be
     * sent as a nil element instead of failing.
     */
    private SOAPRow[] data;
    private SOAPColumn[] metadata;

    public SOAPResultSet() {
    }

    public SOAPRow[] getData() {
        return data;
    }

    public void setData(SOAPRow[] data) {
        this.data = data;
    }

    public SOAPColumn[] getMetadata() {
        return metadata;
    }

    public void setMetadata(SOAPColumn[] metadata) {
        this.metadata = metadata;
    }

    // Type metadata
    private static org.apache.axis.description.TypeDesc typeDesc =
        new org.apache.axis.description.TypeDesc(SOAPResultSet.class);

    static {
        // The namespace and local name name the XML type this bean stands for; the field elements
        // below use the same namespace for their own names.
        typeDesc.setXmlType(new javax.xml.namespace.QName("http://systinet.com/wsdl/com/brabelia/soap/helper/", "SOAPResultSet"));
        org.apache.axis.description.ElementDesc elemField;
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("data");
        elemField.setXmlName(new javax.xml.namespace.QName("http://systinet.com/wsdl/com/brabelia/soap/helper/", "data"));
        // Both fields are declared as SOAP-encoded arrays (soapenc:Array), not as repeated
        // elements, so each array is written and read as one encoded array element.
        elemField.setXmlType(new javax.xml.namespace.QName("http://schemas.xmlsoap.org/soap/encoding/", "Array"));
        elemField.setNillable(true);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("metadata");
        elemField.setXmlName(new javax.xml.namespace.QName("http://systinet.com/wsdl/com/brabelia/soap/helper/", "metadata"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://schemas.xmlsoap.org/soap/encoding/", "Array"));
        elemField.setNillable(true);
        typeDesc.addFieldDesc(elemField);
    }

    /**
     * Return type metadata object
     */
    public static org.apache.axis.description.TypeDesc getTypeDesc() {
        return typeDesc;
    }

    /**
     * Get Custom Serializer
     */
    public static org.apache.axis.encoding.Serializer getSerializer(
           java.lang.String mechType, 
           Class _javaType,  
           javax.xml.namespace.QName _xmlType) {
        // The mechType argument is not used; each call builds a new serializer, but all of them
        // share the single static typeDesc.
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
        // As with the serializer, mechType is ignored and the shared typeDesc decides which
        // elements map to which fields.
        return 
          new  org.apache.axis.encoding.ser.BeanDeserializer(
            _javaType, _xmlType, typeDesc);
    }
}
