/* Stand-in for the data server's JDBC driver (outside code): only the members this project calls. */
package com.brabelia.jdbc;

import java.sql.Clob;

/**
 * A character large object value of the data server, read with getCharacterStream().
 */
public interface MMClob extends Clob {
}
