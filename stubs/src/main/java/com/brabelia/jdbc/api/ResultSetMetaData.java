/* Stand-in for the data server's JDBC driver (outside code): only the members this project calls. */
package com.brabelia.jdbc.api;

import java.sql.SQLException;

/**
 * Result set metadata that also tells which VDB each column comes from.
 */
public interface ResultSetMetaData extends java.sql.ResultSetMetaData {

    String getVirtualDatabaseName(int column) throws SQLException;

    String getVirtualDatabaseVersion(int column) throws SQLException;
}
