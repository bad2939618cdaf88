/*
 * Holds the login details passed to and from the SOAP engine in one mutable bean: user name,
 * password, encryption flag, server URL, VDB name and version, session ID, trusted string and
 * whether the login is anonymous. Each field has a plain getter and setter with no checks or
 * defaults, so an unset string reads as null and anonymous reads as false.
 */
package com.brabelia.soap.helper;

/** 
 * Data object used to pass authentication info to and from SOAP Engine (runtime)
 */
public class SOAPAuthentication {
    
	protected String VDB;
	protected boolean anonymous;
	/**
	 * Kept as text rather than a boolean, matching SOAPConfiguration.getIsEncrypted, which also
	 * returns a String whose default is "false".
	 */
	protected String isEncrypted;
	protected String password;
	protected String serverURL;
	protected String sessionID;
	protected String trustedString;
	protected String userName;
	protected String vdbVersion;
	public String getVDB() {
		return VDB;
	}
	public void setVDB(String VDB) {
		this.VDB = VDB;
	}
	public boolean isAnonymous() {
		return anonymous;
	}
	public void setAnonymous(boolean anonymous) {
		this.anonymous = anonymous;
	}
	public String getIsEncrypted() {
		return isEncrypted;
	}
	public void setIsEncrypted(String isEncrypted) {
		this.isEncrypted = isEncrypted;
	}
	public String getPassword() {
		return password;
	}
	public void setPassword(String password) {
		this.password = password;
	}
	public String getServerURL() {
		return serverURL;
	}
	public void setServerURL(String serverURL) {
		this.serverURL = serverURL;
	}
	public String getSessionID() {
		return sessionID;
	}
	public void setSessionID(String sessionID) {
		this.sessionID = sessionID;
	}
	public String getTrustedString() {
		return trustedString;
	}
	public void setTrustedString(String trustedString) {
		this.trustedString = trustedString;
	}
	public String getUserName() {
		return userName;
	}
	public void setUserName(String userName) {
		this.userName = userName;
	}
	public String getVdbVersion() {
		return vdbVersion;
	}
	public void setVdbVersion(String vdbVersion) {
		this.vdbVersion = vdbVersion;
	}
}
