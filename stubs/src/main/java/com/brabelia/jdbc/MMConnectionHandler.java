/* Stand-in for the data server's JDBC driver (outside code): adds the driver's own API to H2's objects. */
package com.brabelia.jdbc;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.sql.CallableStatement;
import java.sql.Clob;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Types;
import java.util.ArrayList;
import java.util.List;

/**
 * Wraps a JDBC object of the H2 driver, and every JDBC object it hands out, so that the
 * connection's metadata is a {@link com.brabelia.jdbc.api.DatabaseMetaData}, result set metadata a
 * {@link com.brabelia.jdbc.api.ResultSetMetaData} and clobs {@link MMClob}s.
 */
class MMConnectionHandler implements InvocationHandler {

    private static final Class[][] WRAPPED = {
        {CallableStatement.class, CallableStatement.class},
        {PreparedStatement.class, PreparedStatement.class},
        {Statement.class, Statement.class},
        {ResultSet.class, ResultSet.class},
        {java.sql.DatabaseMetaData.class, com.brabelia.jdbc.api.DatabaseMetaData.class},
        {java.sql.ResultSetMetaData.class, com.brabelia.jdbc.api.ResultSetMetaData.class},
        {Clob.class, MMClob.class},
    };

    private final Object target;
    private final String vdbName;
    private final String vdbVersion;

    private MMConnectionHandler(Object target, String vdbName, String vdbVersion) {
        this.target = target;
        this.vdbName = vdbName;
        this.vdbVersion = vdbVersion;
    }

    static Object wrap(Object target, Class type, String vdbName, String vdbVersion) {
        return Proxy.newProxyInstance(MMConnectionHandler.class.getClassLoader(), new Class[] {type},
            new MMConnectionHandler(target, vdbName, vdbVersion));
    }

    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        String name = method.getName();
        if (name.equals("getVirtualDatabaseName")) {
            return vdbName;
        }
        if (name.equals("getVirtualDatabaseVersion")) {
            return vdbVersion;
        }
        if (name.equals("getModels")) {
            return getModels((String) args[2]);
        }
        if (name.equals("getXMLSchemas")) {
            return getXMLSchemas((String) args[0]);
        }
        Object result;
        try {
            result = method.invoke(target, args);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
        for (Class[] pair : WRAPPED) {
            if (result != null && pair[0].isInstance(result) && pair[0].isAssignableFrom(method.getReturnType())
                    || pair[0] == Clob.class && result instanceof Clob) {
                return wrap(result, pair[1], vdbName, vdbVersion);
            }
        }
        return result;
    }

    /**
     * The models of the VDB are the schemas of its database.
     */
    private ResultSet getModels(String modelPattern) throws SQLException {
        Connection conn = ((java.sql.DatabaseMetaData) target).getConnection();
        PreparedStatement stmt = conn.prepareStatement(
            "SELECT CAST(? AS VARCHAR) AS VDBNAME, CAST(? AS VARCHAR) AS VDBVERSION, SCHEMA_NAME AS MODELNAME"
            + " FROM INFORMATION_SCHEMA.SCHEMATA WHERE SCHEMA_NAME LIKE ? AND SCHEMA_NAME <> 'INFORMATION_SCHEMA'"
            + " ORDER BY SCHEMA_NAME");
        stmt.setString(1, vdbName);
        stmt.setString(2, vdbVersion);
        stmt.setString(3, modelPattern == null ? "%" : modelPattern);
        stmt.closeOnCompletion();
        return (ResultSet) wrap(stmt.executeQuery(), ResultSet.class, vdbName, vdbVersion);
    }

    /**
     * One XML schema: an element for the document (table) with one child element per column.
     */
    private List getXMLSchemas(String documentName) throws SQLException {
        StringBuilder xsd = new StringBuilder();
        try (ResultSet columns = ((java.sql.DatabaseMetaData) target).getColumns(null, null, documentName, null)) {
            while (columns.next()) {
                xsd.append("<xs:element name=\"").append(columns.getString("COLUMN_NAME"))
                    .append("\" type=\"").append(xmlType(columns.getInt("DATA_TYPE")))
                    .append("\" minOccurs=\"").append(columns.getInt("NULLABLE") == 0 ? 1 : 0).append("\"/>");
            }
        }
        if (xsd.length() == 0) {
            throw new SQLException("No document " + documentName + " in " + vdbName);
        }
        List schemas = new ArrayList();
        schemas.add("<xs:schema xmlns:xs=\"http://www.w3.org/2001/XMLSchema\"><xs:element name=\"" + documentName
            + "\"><xs:complexType><xs:sequence>" + xsd + "</xs:sequence></xs:complexType></xs:element></xs:schema>");
        return schemas;
    }

    private static String xmlType(int sqlType) {
        switch (sqlType) {
            case Types.TINYINT:
            case Types.SMALLINT:
            case Types.INTEGER:
            case Types.BIGINT:
                return "xs:integer";
            case Types.DECIMAL:
            case Types.NUMERIC:
                return "xs:decimal";
            case Types.REAL:
            case Types.FLOAT:
            case Types.DOUBLE:
                return "xs:double";
            case Types.BOOLEAN:
                return "xs:boolean";
            case Types.DATE:
                return "xs:date";
            case Types.TIMESTAMP:
                return "xs:dateTime";
            default:
                return "xs:string";
        }
    }
}
