/*
 * Wraps a single value of any type as a bean. Its TypeDesc maps the one value property to a
 * nillable xsd:anyType element, and BrabeLiaSOAPClient registers the bean through getTypeDesc.
 */
package com.brabelia.soap.client.axis.helper;

/**
 * The service's SOAPDataValueWrapper: the value of one cell of a row.
 */
public class SOAPDataValueWrapper  implements java.io.Serializable {
    /**
     * Declared Object because the element is xsd:anyType; the concrete type depends on what is set
     * or read.
     */
    private java.lang.Object value;

    /**
     * Lets the bean deserializer create the instance before setting value.
     */
    public SOAPDataValueWrapper() {
    }

    public java.lang.Object getValue() {
        return value;
    }

    public void setValue(java.lang.Object value) {
        this.value = value;
    }

    // Type metadata
    private static org.apache.axis.description.TypeDesc typeDesc =
        new org.apache.axis.description.TypeDesc(SOAPDataValueWrapper.class);

    static {
        typeDesc.setXmlType(new javax.xml.namespace.QName("http://systinet.com/wsdl/com/brabelia/soap/helper/", "SOAPDataValueWrapper"));
        org.apache.axis.description.ElementDesc elemField;
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("value");
        elemField.setXmlName(new javax.xml.namespace.QName("http://systinet.com/wsdl/com/brabelia/soap/helper/", "value"));
        // xsd:anyType lets the element hold any encoded type instead of a fixed one.
        elemField.setXmlType(new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "anyType"));
        // Nillable, so a null value travels as a nil element.
        elemField.setNillable(true);
        typeDesc.addFieldDesc(elemField);
    }

    /**
     * Return type metadata object
     */
    public static org.apache.axis.description.TypeDesc getTypeDesc() {
        // Read reflectively by the client to get the XML type.
        return typeDesc;
    }

    /**
     * Get Custom Serializer
     */
    public static org.apache.axis.encoding.Serializer getSerializer(
           java.lang.String mechType, 
           Class _javaType,  
           javax.xml.namespace.QName _xmlType) {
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
        // Plain bean deserializer built on the shared typeDesc.
        return 
          new  org.apache.axis.encoding.ser.BeanDeserializer(
            _javaType, _xmlType, typeDesc);
    }
}
