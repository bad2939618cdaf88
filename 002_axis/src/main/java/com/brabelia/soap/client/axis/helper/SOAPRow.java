/*
 * Axis bean for one row: its only field is an array of cell value wrappers, built and read by Axis
 * through the no-argument constructor and the getter/setter pair. A static TypeDesc, filled once
 * when the class loads, names the XML type and declares the cell array; getSerializer and
 * getDeserializer hand that descriptor to Axis bean (de)serializers. getCell returns the stored
 * array itself, not a copy.
 */
package com.brabelia.soap.client.axis.helper;

/**
 * The service's SOAPRow: one row of a result set.
 */
public class SOAPRow  implements java.io.Serializable {
    /**
     * Null until set; one entry per column, read against the metadata of the enclosing result set.
     */
    private SOAPDataValueWrapper[] cell;

    public SOAPRow() {
    }

    public SOAPDataValueWrapper[] getCell() {
        return cell;
    }

    public void setCell(SOAPDataValueWrapper[] cell) {
        this.cell = cell;
    }

    // Type metadata
    private static org.apache.axis.description.TypeDesc typeDesc =
        new org.apache.axis.description.TypeDesc(SOAPRow.class);

    static {
        typeDesc.setXmlType(new javax.xml.namespace.QName("http://systinet.com/wsdl/com/brabelia/soap/helper/", "SOAPRow"));
        org.apache.axis.description.ElementDesc elemField;
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("cell");
        elemField.setXmlName(new javax.xml.namespace.QName("http://systinet.com/wsdl/com/brabelia/soap/helper/", "cell"));
        // Declared as a SOAP-encoded array like the fields of the result set, and nillable, so a
        // row with no cell array can be sent as a nil element.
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
        // mechType is unused; every serializer made here shares the one static typeDesc.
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
