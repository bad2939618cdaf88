package com.brabelia.soap.helper;

/** 
 * Data object used to return data to the SOAP Engine (runtime)
 */
public class SOAPResultSet {
    /**
     * Rows and column metadata are set independently; this class never checks that they match.
     */
    protected SOAPRow[] data;
    protected SOAPColumn[] metadata;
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
}
