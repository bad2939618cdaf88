/*
 * Wraps a JDBC Connection together with a session id, an anonymity flag and a last-access time.
 * The constructor stamps the access time and builds the id from a fixed prefix, a counter shared
 * by every instance and a random 128-bit token in base 36, for example "MMSOAPSESSION_1_" followed
 * by the token. updateAccessTime refreshes the timestamp, and logoff closes the wrapped
 * connection.
 */
package com.brabelia.soap.client.axis.helper;

import java.math.BigInteger;
import java.security.SecureRandom;
import java.sql.Connection;
import java.sql.SQLException;

public class SOAPConnection
{
    private static final String SESSION_ID_PREFIX = "MMSOAPSESSION_";

    /**
     * One generator is shared by all instances, and calls to it are serialized by synchronizing on
     * it.
     */
    private static final SecureRandom SESSION_RANDOM = new SecureRandom();

    /*Used to create a session id
     *
     * This implementation assumes that no more than
     * Long.MAX_VALUE connections will be created before all
     * SOAPConnections are terminated and garbaged
     */
    private static long sessionNum = 1;

    private long lastAccessTime;
    private Connection connection;
    private String sessionID;
    private boolean isAnonymous;

    public SOAPConnection(Connection connection, boolean isAnonymous) throws SOAPException
    {
        // The last-access time starts at creation time.
        this.lastAccessTime = System.currentTimeMillis();
        this.connection = connection;
        this.isAnonymous = isAnonymous;
        this.sessionID = constructSessionID();
    }

    public void updateAccessTime()
    {
        this.lastAccessTime = System.currentTimeMillis();
    }

    public Long getLastAccessTime()
    {
        return new Long(this.lastAccessTime);
    }

    public String getSessionID()
    {
        return this.sessionID;
    }

    public boolean isAnonymous()
    {
        return this.isAnonymous;
    }

    public Connection getConnection()
    {
        return this.connection;
    }

    public void logoff() throws SQLException
    {
        Connection connection = getConnection();
        // With a null connection, logoff does nothing. The field is not cleared, so a second
        // logoff calls close again.
        if( connection != null)
        {
            connection.close();
        }
    }

    private String constructSessionID() throws SOAPException
    {
        String token;
        synchronized (SESSION_RANDOM)
        {
            // The value is uniform in 0 to 2^128-1. Base 36 has no leading zeros, so the token is
            // 1 to 25 characters long.
            token = new BigInteger(128, SESSION_RANDOM).toString(36);
        }
        return SESSION_ID_PREFIX + getNextSessionNum() + '_' + token;
    }

    private static synchronized long getNextSessionNum()
    {
        // Static and synchronized, so concurrent sessions get distinct numbers 1, 2, 3 and so on.
        return sessionNum++;
    }
}
