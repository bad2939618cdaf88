/* Stand-in for the data server's JDBC driver (outside code): it hands on to the H2 driver over TCP. */
package com.brabelia.jdbc;

import java.sql.Connection;
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.DriverPropertyInfo;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.util.Properties;
import java.util.logging.Logger;

/**
 * Accepts mm://host:port[;name=value]* URLs and connects to the virtual database named by the
 * VirtualDatabaseName property, served by the demo data server (an H2 TCP server) at host:port.
 */
public class MMDriver implements Driver {

    static final String PROTOCOL = "mm://";

    static {
        try {
            DriverManager.registerDriver(new MMDriver());
        } catch (SQLException e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    public boolean acceptsURL(String url) {
        return url != null && url.startsWith(PROTOCOL);
    }

    public Connection connect(String url, Properties info) throws SQLException {
        if (!acceptsURL(url)) {
            return null;
        }
        Properties props = new Properties();
        props.putAll(info);
        String[] parts = url.substring(PROTOCOL.length()).split(";");
        for (int i = 1; i < parts.length; i++) {
            int eq = parts[i].indexOf('=');
            if (eq > 0) {
                props.setProperty(parts[i].substring(0, eq), parts[i].substring(eq + 1));
            }
        }
        String vdb = props.getProperty("VirtualDatabaseName");
        if (vdb == null || vdb.length() == 0) {
            throw new SQLException("No VirtualDatabaseName given for " + url);
        }
        String version = props.getProperty("VirtualDatabaseVersion", "1");
        Properties login = new Properties();
        login.setProperty("user", props.getProperty("user", ""));
        login.setProperty("password", props.getProperty("password", ""));
        Connection target = new org.h2.Driver().connect("jdbc:h2:tcp://" + parts[0] + "/mem:" + vdb, login);
        return (Connection) MMConnectionHandler.wrap(target, Connection.class, vdb, version);
    }

    public DriverPropertyInfo[] getPropertyInfo(String url, Properties info) {
        return new DriverPropertyInfo[0];
    }

    public int getMajorVersion() {
        return 5;
    }

    public int getMinorVersion() {
        return 0;
    }

    public boolean jdbcCompliant() {
        return false;
    }

    public Logger getParentLogger() throws SQLFeatureNotSupportedException {
        throw new SQLFeatureNotSupportedException();
    }
}
