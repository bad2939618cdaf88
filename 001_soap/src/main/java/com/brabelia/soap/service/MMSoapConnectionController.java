package com.brabelia.soap.service;

import com.brabelia.soap.SOAPPlugin;
import com.brabelia.soap.helper.SOAPConfiguration;
import com.brabelia.soap.helper.SOAPConnection;
import com.brabelia.soap.helper.SOAPException;
import com.brabelia.soap.log.MMSOAPlatformLog;

import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Keeps the connections of the logged on sessions and the pool of anonymous connections.
 * Configured from the web app's JNDI env entries (see SOAPConfiguration): at most maxusers
 * anonymous connections are opened; every clean seconds the sessions and pooled connections
 * idle for more than timeout minutes are closed, and pooled connections that fail the testquery
 * (when one is set) are dropped.
 */
public class MMSoapConnectionController {

    private static MMSoapConnectionController controller;

    private final SOAPConfiguration config = new SOAPConfiguration();

    private final Map sessions = new HashMap();

    private final LinkedList freeAnonymousConnections = new LinkedList();

    private int anonymousConnectionCount;

    private MMSoapConnectionController() {
        long cleanDelay = config.getCleanDelay() * 1000L;
        if (cleanDelay > 0) {
            new Timer("MMSoapConnectionController cleaner", true).schedule(new TimerTask() { //$NON-NLS-1$
                public void run() {
                    clean();
                }
            }, cleanDelay, cleanDelay);
        }
    }

    public static synchronized MMSoapConnectionController instance() {
        if (controller == null) {
            controller = new MMSoapConnectionController();
        }
        return controller;
    }

    /**
     * @return a pooled anonymous connection, or null when none is free.
     */
    public synchronized SOAPConnection acquireAnonymousConnection() {
        if (freeAnonymousConnections.isEmpty()) {
            return null;
        }
        SOAPConnection connection = (SOAPConnection) freeAnonymousConnections.removeFirst();
        connection.updateAccessTime();
        return connection;
    }

    /**
     * Makes a new anonymous connection of the given one, unless maxusers are open already.
     */
    public synchronized SOAPConnection acquireNewAnonymousConnection(Connection connection) throws SOAPException, SQLException {
        if (anonymousConnectionCount >= config.getMaxUsers()) {
            connection.close();
            throw new SOAPException("Server.Connection: " + SOAPPlugin.Util.getString("ERR.018.002.0018", new Integer(config.getMaxUsers()))); //$NON-NLS-1$ //$NON-NLS-2$
        }
        anonymousConnectionCount++;
        return new SOAPConnection(connection, true);
    }

    /**
     * Puts an anonymous connection back into the pool, or closes it when it is bad.
     */
    public synchronized void releaseAnonymousConnection(SOAPConnection connection, boolean badConnection) throws SQLException {
        if (badConnection) {
            anonymousConnectionCount--;
            connection.logoff();
        } else {
            connection.updateAccessTime();
            freeAnonymousConnections.addLast(connection);
        }
    }

    /**
     * @return the connection of a logged on session, or null when the session is unknown.
     */
    public synchronized SOAPConnection acquireSOAPConnection(String sessionID) {
        SOAPConnection connection = (SOAPConnection) sessions.get(sessionID);
        if (connection != null) {
            connection.updateAccessTime();
        }
        return connection;
    }

    public synchronized void logon(SOAPConnection connection) {
        sessions.put(connection.getSessionID(), connection);
    }

    public synchronized void logoff(String sessionID) throws SOAPException, SQLException {
        SOAPConnection connection = (SOAPConnection) sessions.remove(sessionID);
        if (connection == null) {
            throw new SOAPException("Client.Authentication: " + SOAPPlugin.Util.getString("ERR.018.002.0017", sessionID)); //$NON-NLS-1$ //$NON-NLS-2$
        }
        connection.logoff();
    }

    public synchronized void updateAccessTime(String sessionID) {
        SOAPConnection connection = (SOAPConnection) sessions.get(sessionID);
        if (connection != null) {
            connection.updateAccessTime();
        }
    }

    /**
     * @return whether the query runs on the connection.
     */
    public boolean testQuery(Connection connection, String sql) {
        try {
            Statement stmt = connection.createStatement();
            try {
                stmt.executeQuery(sql).close();
            } finally {
                stmt.close();
            }
            return true;
        } catch (SQLException e) {
            return false;
        }
    }

    synchronized void clean() {
        long oldest = System.currentTimeMillis() - config.getTimeOut() * 60000L;
        for (Iterator i = sessions.values().iterator(); i.hasNext();) {
            SOAPConnection connection = (SOAPConnection) i.next();
            if (connection.getLastAccessTime().longValue() < oldest) {
                i.remove();
                close(connection);
            }
        }
        for (Iterator i = freeAnonymousConnections.iterator(); i.hasNext();) {
            SOAPConnection connection = (SOAPConnection) i.next();
            if (connection.getLastAccessTime().longValue() < oldest
                    || config.getTestQuery().length() > 0 && !testQuery(connection.getConnection(), config.getTestQuery())) {
                i.remove();
                anonymousConnectionCount--;
                close(connection);
            }
        }
    }

    private void close(SOAPConnection connection) {
        try {
            connection.logoff();
        } catch (SQLException e) {
            MMSOAPlatformLog.getInstance().getLogFile().log(2, e, SOAPPlugin.Util.getString("MMSoapQueryService.Exception_when_attempting_to_close_the_connection._2")); //$NON-NLS-1$
        }
    }
}
