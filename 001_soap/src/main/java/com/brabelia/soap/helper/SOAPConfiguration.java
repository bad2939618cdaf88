/*
 * Loads the SOAP service settings once, when constructed, from environment entries under
 * java:comp/env, and exposes them through getters. The constructor calls openConfig, which looks
 * up each key with lookup and stores the values found into props through addProperty. Each field
 * is then read from props with a fixed default, so an entry that is missing or could not be looked
 * up takes that default. The three numeric settings are parsed as ints and also fall back to their
 * defaults when the text does not parse.
 */
package com.brabelia.soap.helper;

import java.util.Properties;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;

/**
 * Reads the Configuration from web.xml <br>
 * Provides methods to access attributes of props. <br>
 * 
 */
public class SOAPConfiguration {

	// keys to parse web.xml
	public static final String JNDI_COMP_ENV = "java:comp/env";
	public static final String USERNAME = "username";
	public static final String PASSWORD = "password";
	public static final String ISENCRYPTED = "isencrypted";
	public static final String VDB = "vdb";
	public static final String VERSION = "version";
	public static final String MAX_ANONYMOUS_USERS  = "maxusers";
	public static final String APPSERVER = "appserver";
	public static final String SERVERURL = "serverurl";
	public static final String TIMEOUT = "timeout";
	public static final String CLEAN = "clean";
	public static final String TESTQUERY = "testquery";

	// attributes
	private String anonymousUsername; 
	private String anonymousPassword;
	private String anonymousVDB;
	private String anonymousVDBVersion;
	private String anonymousAppServer;
	private String anonymousServerURL;
	private int    maxusers;
    private int timeout;
	private int cleanDelay;
	private String testQuery;
	private String isEncrypted;
	// props
	private Properties props;

	public SOAPConfiguration() {
		// setup properties in current environment (from web.xml)
		try {
            // Created before openConfig so the getProperty calls below still work when the JNDI
            // environment can't be looked up.
            props = new Properties();
			// Only creating the InitialContext or looking up java:comp/env can throw here, because
			// lookup catches the per-key failures; when that happens every setting takes its
			// default.
			openConfig();
		} catch (NamingException ne) {
			// ignored; defaults below are used for missing entries
		}

		anonymousUsername = props.getProperty(USERNAME, "anonymous");
		anonymousPassword = props.getProperty(PASSWORD, "anonymous");
		isEncrypted = props.getProperty(ISENCRYPTED, "false");
		anonymousVDB = props.getProperty(VDB, "vdb");
		anonymousVDBVersion = props.getProperty(VERSION, "1");
		anonymousAppServer = props.getProperty(APPSERVER, "weblogic");
		anonymousServerURL = props.getProperty(SERVERURL, "t3://localhost:7001");
		try {
			// Example: an entry "25" gives 25; with no entry the default "10" gives 10; an entry
			// "ten" throws NumberFormatException and the catch also sets 10.
			String temp = props.getProperty(MAX_ANONYMOUS_USERS,"10");
			maxusers = Integer.parseInt(temp);
		} catch (NumberFormatException nfe){
			maxusers = 10;
		}

        try {
            String temp = props.getProperty(TIMEOUT, "60");
            timeout = Integer.parseInt(temp);
        } catch (NumberFormatException nfe) {
            timeout = 60;
        }

		try {
			String temp = props.getProperty(CLEAN,"60");
			cleanDelay = Integer.parseInt(temp);
		} catch (NumberFormatException nfe){
			cleanDelay = 60;
		}
		
		testQuery = 
            props.getProperty(TESTQUERY,"");
        

	}

	/**
	 * Lookups run in this order. A missing entry is skipped, so it alone takes its default.
	 */
	private void openConfig() throws NamingException {

		//Get a reference to the component environment context
		InitialContext initCtx = new InitialContext();
		Context defCtx = (Context) initCtx.lookup(JNDI_COMP_ENV);
		 
		addProperty(USERNAME, lookup(defCtx, USERNAME));
		addProperty(PASSWORD, lookup(defCtx, PASSWORD));
		addProperty(ISENCRYPTED, lookup(defCtx, ISENCRYPTED));
		addProperty(VDB,      lookup(defCtx, VDB));
		addProperty(VERSION,   lookup(defCtx, VERSION));
		addProperty(APPSERVER,      lookup(defCtx, APPSERVER));
		addProperty(SERVERURL,      lookup(defCtx, SERVERURL));
		addProperty(MAX_ANONYMOUS_USERS, lookup(defCtx, MAX_ANONYMOUS_USERS));
		addProperty(TIMEOUT, lookup(defCtx, TIMEOUT));
		addProperty(CLEAN,     lookup(defCtx, CLEAN));
		addProperty(TESTQUERY,     lookup(defCtx, TESTQUERY));
	}

	/**
	 * Returns null when the key has no binding or the lookup throws any other NamingException, and
	 * addProperty treats null as not set. A bound value that is not a String fails the cast with
	 * ClassCastException, which neither this method nor the constructor catches.
	 */
	private static String lookup(Context ctx, String key) {
		try {
			return (String) ctx.lookup(key);
		} catch (NamingException ne) {
			return null;
		}
	}

	private void addProperty(String key, String value) {
		// Skipping null keeps the default in the constructor's getProperty call, and it also keeps
		// the put below from failing, since Properties, being a Hashtable, rejects null values.
		if (value == null) {
			return;
		}
		if (props == null) {
			props = new Properties();
		}
		props.put(key, value);
	}

	public String getAnonymousUserName() {
		return anonymousUsername;
	}

	public String getAnonymousPassword() {
		return anonymousPassword;
	}

	public String getIsEncrypted() {
		return isEncrypted;
	}
		
	public String getAnonymousVDB() {
		return anonymousVDB;
	}
	
	public String getAnonymousVDBVersion() {
		return anonymousVDBVersion;
	}

	public String getAnonymousAppServer() {
		return anonymousAppServer;
	}
	
	public String getAnonymousServerURL() {
		return anonymousServerURL;
	}
	
	public int getMaxUsers() {
		return maxusers;
	}

    public int getTimeOut() {
        return timeout;
    }

	public int getCleanDelay() {
		return cleanDelay;
	}
	
	public String getTestQuery() {
		return testQuery;
	}
}
