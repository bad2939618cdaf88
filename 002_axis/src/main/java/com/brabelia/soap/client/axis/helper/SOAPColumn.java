/*
 * Describes one result-set column as a bean of strings, booleans and ints, mapped to the
 * SOAPColumn XML type. The static block builds a single TypeDesc naming that type and adding one
 * element per property. BrabeLiaSOAPClient reads it through getTypeDesc to register the bean, and
 * the serializer factory methods build on the same descriptor. String properties are nillable;
 * booleans and ints are primitives registered without nillable, so they always carry a value.
 */
package com.brabelia.soap.client.axis.helper;

/**
 * The service's SOAPColumn: the metadata of one column of a result set.
 */
public class SOAPColumn  implements java.io.Serializable {
    /**
     * Left null when the element is nil.
     */
    private java.lang.String dataType;
    private java.lang.String name;
    private boolean autoIncrementing;
    private boolean caseSensitive;
    private boolean currency;
    private java.lang.String groupName;
    /**
     * An int, not a boolean, read from an xsd:int element; it is 0 when never set.
     */
    private int nullable;
    /**
     * Like radix and scale, a primitive int that is 0 when never set, and never null.
     */
    private int precision;
    private int radix;
    private int scale;
    private boolean searchable;
    /**
     * Primitive boolean, false until set.
     */
    private boolean signed;
    private java.lang.String vdbName;
    private java.lang.String vdbVersion;

    /**
     * Needed by the bean deserializer, which creates the instance before setting each property.
     */
    public SOAPColumn() {
    }

    public java.lang.String getDataType() {
        return dataType;
    }

    public void setDataType(java.lang.String dataType) {
        this.dataType = dataType;
    }

    public java.lang.String getName() {
        return name;
    }

    public void setName(java.lang.String name) {
        this.name = name;
    }

    /**
     * Boolean getters use the "is" prefix so introspection pairs them with their setters under
     * names such as autoIncrementing.
     */
    public boolean isAutoIncrementing() {
        return autoIncrementing;
    }

    public void setAutoIncrementing(boolean autoIncrementing) {
        this.autoIncrementing = autoIncrementing;
    }

    public boolean isCaseSensitive() {
        return caseSensitive;
    }

    public void setCaseSensitive(boolean caseSensitive) {
        this.caseSensitive = caseSensitive;
    }

    public boolean isCurrency() {
        return currency;
    }

    public void setCurrency(boolean currency) {
        this.currency = currency;
    }

    public java.lang.String getGroupName() {
        return groupName;
    }

    public void setGroupName(java.lang.String groupName) {
        this.groupName = groupName;
    }

    /**
     * An int getter with the "get" prefix, unlike the boolean getters.
     */
    public int getNullable() {
        return nullable;
    }

    public void setNullable(int nullable) {
        this.nullable = nullable;
    }

    public int getPrecision() {
        return precision;
    }

    public void setPrecision(int precision) {
        this.precision = precision;
    }

    public int getRadix() {
        return radix;
    }

    public void setRadix(int radix) {
        this.radix = radix;
    }

    public int getScale() {
        return scale;
    }

    public void setScale(int scale) {
        this.scale = scale;
    }

    public boolean isSearchable() {
        return searchable;
    }

    public void setSearchable(boolean searchable) {
        this.searchable = searchable;
    }

    public boolean isSigned() {
        return signed;
    }

    public void setSigned(boolean signed) {
        this.signed = signed;
    }

    public java.lang.String getVdbName() {
        return vdbName;
    }

    public void setVdbName(java.lang.String vdbName) {
        this.vdbName = vdbName;
    }

    public java.lang.String getVdbVersion() {
        return vdbVersion;
    }

    public void setVdbVersion(java.lang.String vdbVersion) {
        this.vdbVersion = vdbVersion;
    }

    // Type metadata
    private static org.apache.axis.description.TypeDesc typeDesc =
        new org.apache.axis.description.TypeDesc(SOAPColumn.class);

    static {
        // Must equal the QName BrabeLiaSOAPClient registers for this bean, since it reads the type
        // from this descriptor.
        typeDesc.setXmlType(new javax.xml.namespace.QName("http://systinet.com/wsdl/com/brabelia/soap/helper/", "SOAPColumn"));
        org.apache.axis.description.ElementDesc elemField;
        elemField = new org.apache.axis.description.ElementDesc();
        // Each field name has to match a bean property exactly, or the serializer cannot reach
        // that property's getter and setter.
        elemField.setFieldName("dataType");
        elemField.setXmlName(new javax.xml.namespace.QName("http://systinet.com/wsdl/com/brabelia/soap/helper/", "dataType"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "string"));
        // String elements are nillable, so null names and types travel as nil elements.
        elemField.setNillable(true);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("name");
        elemField.setXmlName(new javax.xml.namespace.QName("http://systinet.com/wsdl/com/brabelia/soap/helper/", "name"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "string"));
        elemField.setNillable(true);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        // Boolean properties are typed xsd:boolean and never marked nillable.
        elemField.setFieldName("autoIncrementing");
        elemField.setXmlName(new javax.xml.namespace.QName("http://systinet.com/wsdl/com/brabelia/soap/helper/", "autoIncrementing"));
        // A primitive cannot hold null, so no nillable flag is set.
        elemField.setXmlType(new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "boolean"));
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("caseSensitive");
        elemField.setXmlName(new javax.xml.namespace.QName("http://systinet.com/wsdl/com/brabelia/soap/helper/", "caseSensitive"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "boolean"));
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("currency");
        elemField.setXmlName(new javax.xml.namespace.QName("http://systinet.com/wsdl/com/brabelia/soap/helper/", "currency"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "boolean"));
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("groupName");
        elemField.setXmlName(new javax.xml.namespace.QName("http://systinet.com/wsdl/com/brabelia/soap/helper/", "groupName"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "string"));
        elemField.setNillable(true);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        // The nullable property is an xsd:int element, the same as precision, radix and scale.
        elemField.setFieldName("nullable");
        elemField.setXmlName(new javax.xml.namespace.QName("http://systinet.com/wsdl/com/brabelia/soap/helper/", "nullable"));
        // Typed xsd:int to match the primitive int field; no nil value is allowed.
        elemField.setXmlType(new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "int"));
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("precision");
        elemField.setXmlName(new javax.xml.namespace.QName("http://systinet.com/wsdl/com/brabelia/soap/helper/", "precision"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "int"));
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("radix");
        elemField.setXmlName(new javax.xml.namespace.QName("http://systinet.com/wsdl/com/brabelia/soap/helper/", "radix"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "int"));
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("scale");
        elemField.setXmlName(new javax.xml.namespace.QName("http://systinet.com/wsdl/com/brabelia/soap/helper/", "scale"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "int"));
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("searchable");
        elemField.setXmlName(new javax.xml.namespace.QName("http://systinet.com/wsdl/com/brabelia/soap/helper/", "searchable"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "boolean"));
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        // The last of the boolean properties, handled the same way as autoIncrementing.
        elemField.setFieldName("signed");
        elemField.setXmlName(new javax.xml.namespace.QName("http://systinet.com/wsdl/com/brabelia/soap/helper/", "signed"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "boolean"));
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        // Like dataType, vdbName and vdbVersion are strings and may be nil.
        elemField.setFieldName("vdbName");
        elemField.setXmlName(new javax.xml.namespace.QName("http://systinet.com/wsdl/com/brabelia/soap/helper/", "vdbName"));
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
        // The client reaches this through reflection to read the XML type.
        return typeDesc;
    }

    /**
     * Get Custom Serializer
     */
    public static org.apache.axis.encoding.Serializer getSerializer(
           java.lang.String mechType, 
           Class _javaType,  
           javax.xml.namespace.QName _xmlType) {
        // Serializer on the shared typeDesc; mechType is not consulted.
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
        // A plain bean deserializer; SOAPColumn has no ArrayOfanyType property that would need the
        // client's conversion.
        return 
          new  org.apache.axis.encoding.ser.BeanDeserializer(
            _javaType, _xmlType, typeDesc);
    }
}
