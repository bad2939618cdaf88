/* Stand-in for the data server's JDBC driver (outside code): only the members this project calls. */
package com.brabelia.jdbc.api;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.List;

/**
 * Metadata of a virtual database (VDB): its models and the XML schemas of its documents.
 */
public interface DatabaseMetaData extends java.sql.DatabaseMetaData {

    /** One row per model of the VDB whose name matches the pattern (null matches all). */
    ResultSet getModels(String catalog, String schemaPattern, String modelPattern) throws SQLException;

    /** The XML schema documents (as text) of the named document. */
    List getXMLSchemas(String documentName) throws SQLException;
}
