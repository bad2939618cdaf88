package com.brabelia.soap.helper;

/** 
 * Data object used to pass rows of data to and from SOAP Engine (runtime)
 */
public class SOAPRow {
    /**
     * One wrapper per cell. The array is stored and returned as given, not copied.
     */
    protected SOAPDataValueWrapper[] cell;

	public SOAPDataValueWrapper[] getCell() {
		return cell;
	}

	public void setCell(SOAPDataValueWrapper[] cell) {
		this.cell = cell;
	}
}
