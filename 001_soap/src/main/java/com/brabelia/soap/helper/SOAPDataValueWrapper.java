package com.brabelia.soap.helper;

/** 
 * Data object used to pass the value of one cell to and from SOAP Engine (runtime)
 */
public class SOAPDataValueWrapper {

    protected Object value;

    public SOAPDataValueWrapper() {
    }

    public SOAPDataValueWrapper(Object value) {
        this.value = value;
    }

	public Object getValue() {
		return value;
	}

	public void setValue(Object value) {
		this.value = value;
	}
}
