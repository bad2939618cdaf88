/*
 * Loads settings for anonymous sessions from the deployed component's JNDI environment and falls
 * back to fixed defaults. The constructor calls openConfig, which looks up java:comp/env and
 * copies each entry it finds into a Properties object. Each value is then read with its default,
 * and the three numeric ones are parsed to int. If java:comp/env itself cannot be found, the
 * NamingException is dropped and every setting keeps its default. The values do not change after
 * construction, and the getters only return them.
 */
package com.brabelia.soap.client.axis.helper;

import java.util.Properties;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;

public class SOAPConfiguration
{
    public static final String JNDI_COMP_ENV = "java:comp/env";
    public static final String USERNAME = "username";
    public static final String PASSWORD = "password";
    public static final String ISENCRYPTED = "isencrypted";
    public static final String VDB = "vdb";
    public static final String VERSION = "version";
    public static final String MAX_ANONYMOUS_USERS = "maxusers";
    public static final String APPSERVER = "appserver";
    public static final String SERVERURL = "serverurl";
    public static final String TIMEOUT = "timeout";
    public static final String CLEAN = "clean";

    private String anonymousUsername;
    private String anonymousPassword;
    private String anonymousVDB;
    private String anonymousVDBVersion;
    private String anonymousAppServer;
    private String anonymousServerURL;
    private int maxusers;
    private int timeout;
    private int cleanDelay;
    private String isEncrypted;
	
    private Properties props;

    public SOAPConfiguration ()
    {
        try
		{
            // props is created before openConfig runs, so the getProperty calls below still work
            // if the lookup fails at its first step.
            props = new Properties();
            // A missing entry is skipped and takes its default; the keys after it are still read.
            openConfig();
		}
        catch (NamingException ne)
		{
		}

        // With no environment entries, this gives username "anonymous", VDB "vdb", version "1",
        // timeout 60, maxusers 10 and cleanDelay 60.
        anonymousUsername = props.getProperty(USERNAME, "anonymous");
        anonymousPassword = props.getProperty(PASSWORD, "anonymous");
        // Kept as the raw string ("false" by default) and never parsed to boolean here.
        isEncrypted = props.getProperty(ISENCRYPTED, "false");
        anonymousVDB = props.getProperty(VDB,"vdb");
        anonymousVDBVersion = props.getProperty(VERSION,"1");
        anonymousAppServer = props.getProperty(APPSERVER,"weblogic");
        anonymousServerURL = props.getProperty(SERVERURL,"t3://localhost:7001");

        try
		{
            String temp = props.getProperty(MAX_ANONYMOUS_USERS, "10");
            // A value that does not parse, such as "ten" or " 10" with a space, falls back to 10.
            // A negative value such as "-5" parses and is kept as it is.
            maxusers = Integer.parseInt(temp);
		}
        catch (NumberFormatException nfe)
		{
            maxusers = 10;
		}

        try
		{
            String temp = props.getProperty(TIMEOUT, "60");
            // No unit is applied here; the parsed number is stored as it is.
            timeout = Integer.parseInt(temp);
		}
        catch (NumberFormatException nfe)
		{
            timeout = 60;
		}

        try
		{
            String temp = props.getProperty(CLEAN, "60");
            cleanDelay = Integer.parseInt(temp);
		}
        catch (NumberFormatException nfe)
		{
            cleanDelay = 60;
		}

    }

    /**
     * Only these ten keys are read. Any other env entry is ignored.
     */
    private void openConfig () throws NamingException
    {
        InitialContext initCtx = new InitialContext();
        // Every key is looked up relative to java:comp/env, among the env entries of the
        // deployed component.
        Context defCtx = (Context) initCtx.lookup(JNDI_COMP_ENV);

        addProperty (USERNAME, lookup(defCtx, USERNAME));
        addProperty (PASSWORD, lookup(defCtx, PASSWORD));
        addProperty (ISENCRYPTED, lookup(defCtx, ISENCRYPTED));
        addProperty (VDB, lookup(defCtx, VDB));
        addProperty (VERSION, lookup(defCtx, VERSION));
        addProperty (APPSERVER, lookup(defCtx, APPSERVER));
        addProperty (SERVERURL, lookup(defCtx, SERVERURL));
        addProperty (MAX_ANONYMOUS_USERS, lookup(defCtx, MAX_ANONYMOUS_USERS));
        addProperty (TIMEOUT, lookup(defCtx, TIMEOUT));
        addProperty (CLEAN, lookup(defCtx, CLEAN));
    }

    private static String lookup (Context ctx, String key)
    {
        try
        {
            // The cast assumes String entries. Any other type throws ClassCastException, which is
            // not caught here or in the constructor, so it ends construction.
            return (String) ctx.lookup(key);
        }
        catch (NamingException ne)
        {
            // Missing or failing single keys become null, and addProperty skips them.
            return null;
        }
    }

    private void addProperty (String key, String value)
    {
        // Skipping nulls leaves the key absent, so the constructor's default applies to it.
        if (value == null)
            return;
        // From the constructor props already exists; this only guards other call paths.
        if (props == null)
            props = new Properties();
        props.put(key, value);
    }

    public String getAnonymousUserName()
    {
        return anonymousUsername;
    }

    public String getAnonymousPassword()
    {
        return anonymousPassword;
    }

    public String getIsEncrypted()
    {
        return isEncrypted;
    }
	
    public String getAnonymousVDB()
    {
        return anonymousVDB;
    }

    public String getAnonymousVDBVersion()
    {
        return anonymousVDBVersion;
    }

    public String getAnonymousAppServer()
    {
        return anonymousAppServer;
    }

    public String getAnonymousServerURL()
    {
        return anonymousServerURL;
    }

    public int getMaxUsers()
    {
        return maxusers;
    }

    public int getTimeOut()
    {
        return timeout;
    }

    public int getCleanDelay()
    {
        return cleanDelay;
    }
}
