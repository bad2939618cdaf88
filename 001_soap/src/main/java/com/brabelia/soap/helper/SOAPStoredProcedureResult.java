package com.brabelia.soap.helper;

/** 
 * Data object used to return the parameters and results of a stored procedure to the SOAP Engine (runtime)
 */
public class SOAPStoredProcedureResult {

    protected Object[] params;
    protected SOAPResultSet resultSet;

	public Object[] getParams() {
		return params;
	}

	public void setParams(Object[] params) {
		this.params = params;
	}

	public SOAPResultSet getResultSet() {
		return resultSet;
	}

	public void setResultSet(SOAPResultSet resultSet) {
		this.resultSet = resultSet;
	}
}
