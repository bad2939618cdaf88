/*
 * Axis bean that wraps an Object array for the wire, mapped to the ArrayOfanyType type in the
 * java/lang namespace. Unlike the helper beans, its one field is declared as xsd:anyType with
 * unbounded occurrence rather than as a SOAP-encoded array, so the array is written as a sequence
 * of anyType elements. The static TypeDesc, built once at class load, is what getSerializer and
 * getDeserializer pass to the Axis bean (de)serializers.
 */
package com.brabelia.soap.client.axis.java.lang;

/**
 * The service's ArrayOfanyType: an array of values of any type, such as stored procedure parameters.
 */
public class ArrayOfanyType  implements java.io.Serializable {
    /**
     * Entries may be of mixed types; each is declared as xsd:anyType, so the entry's own Java type
     * decides how Axis writes it.
     */
    private java.lang.Object[] anyType;

    public ArrayOfanyType() {
    }

    public java.lang.Object[] getAnyType() {
        return anyType;
    }

    public void setAnyType(java.lang.Object[] anyType) {
        this.anyType = anyType;
    }

    // Type metadata
    private static org.apache.axis.description.TypeDesc typeDesc =
        new org.apache.axis.description.TypeDesc(ArrayOfanyType.class);

    static {
        typeDesc.setXmlType(new javax.xml.namespace.QName("http://systinet.com/wsdl/java/lang/", "ArrayOfanyType"));
        org.apache.axis.description.ElementDesc elemField;
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("anyType");
        elemField.setXmlName(new javax.xml.namespace.QName("http://systinet.com/wsdl/java/lang/", "anyType"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "anyType"));
        // Unbounded maxOccurs is what lets one Object array map to repeated anyType elements, one
        // per entry; without it the field would be treated as a single element.
        elemField.setMaxOccursUnbounded(true);
        // Nillable, so a null entry or a null array can be written as a nil element.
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
        // mechType is ignored; the serializer is driven by the shared typeDesc above.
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
        return 
          new  org.apache.axis.encoding.ser.BeanDeserializer(
            _javaType, _xmlType, typeDesc);
    }
}
