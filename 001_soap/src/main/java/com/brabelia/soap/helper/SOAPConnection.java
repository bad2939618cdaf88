package com.brabelia.soap.helper;

import java.math.BigInteger;
import java.security.SecureRandom;
import java.sql.Connection;
import java.sql.SQLException;

/** 
 * Connection object to hold Brabelia Connection and related Brabelia Session info
 */
public class SOAPConnection {

	/**
	 * Every session ID starts with this prefix; see constructSessionID for the full format.
	 */
	private static final String SESSION_ID_PREFIX = "MMSOAPSESSION_";
	private static long sessionNum = 1;
	private static final SecureRandom RANDOM = new SecureRandom();
	private Connection connection;
	private String sessionID;
	private boolean isAnonymous;
	private long lastAccessTime;

	public SOAPConnection(Connection conn, boolean anonymous) throws SOAPException{
		this.lastAccessTime = System.currentTimeMillis();
		this.connection = conn;
		this.isAnonymous = anonymous;
		this.sessionID = constructSessionID();
	}
	
	public void updateAccessTime() {
		this.lastAccessTime = System.currentTimeMillis();
	}
	
	/**
	 * Boxes a fresh Long on each call, so compare values with equals or longValue, not ==.
	 */
	public Long getLastAccessTime() {
		return new Long(this.lastAccessTime);
	}

	/**
	 * Returns a session id that uniquely identifies this session.
	 */
	public String getSessionID() {
		return sessionID;
	}

	/**
	 * Returns whether or not the conn is anonymous.
	 */
	public boolean isAnonymous() {
		return this.isAnonymous;
	}
	
	/**
	 * Returns the conn
	 */
	public Connection getConnection() {
		return this.connection;
	}
	
	/**
	 * Closes the conn
	 * @throws SQLException
	 */
	public void logoff() throws SQLException {
		// Does nothing without a connection. The reference is kept, so a second call closes it
		// again.
		Connection conn = getConnection();
		if (conn != null){
			conn.close();
		}
	}
	
	/**
	 * Constructs a unique session ID for this conn
	 * @return String session ID
	 * @throws SOAPException 
	 */
	private String constructSessionID() throws SOAPException {
		// Format is prefix + counter + "_" + 128 random bits in hex, e.g.
		// "MMSOAPSESSION_3_9f0c4e..."; leading zeros are dropped, so the hex part can be shorter
		// than 32 characters.
		return SESSION_ID_PREFIX + Long.toString(getNextSessionNum()) + "_" + new BigInteger(128, RANDOM).toString(16);
	}
	
	/**
	 * Synchronized so concurrent constructors never receive the same number.
	 */
	private synchronized static long getNextSessionNum() {
		return sessionNum++;
	}
	
}
