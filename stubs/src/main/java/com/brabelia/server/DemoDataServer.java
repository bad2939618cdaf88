/* Stand-in for the data server (outside code): H2's TCP server holding the demo "Parts" VDB. */
package com.brabelia.server;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import org.h2.tools.RunScript;
import org.h2.tools.Server;

/**
 * Creates the demo VDB "Parts" (user demo, password demo) in memory and serves it over TCP.
 * Usage: DemoDataServer [port], the port defaulting to 31000.
 */
public class DemoDataServer {

    public static void main(String[] args) throws Exception {
        Server server = start(args.length > 0 ? Integer.parseInt(args[0]) : 31000);
        System.out.println("Demo data server ready at mm://localhost:" + server.getPort() + " (VDB Parts, version 1)");
    }

    /**
     * Creates the demo VDB once and starts a TCP server on the given port (0 picks a free one).
     */
    public static synchronized Server start(int port) throws Exception {
        Connection keepOpen = DriverManager.getConnection("jdbc:h2:mem:Parts;DB_CLOSE_DELAY=-1", "demo", "demo");
        if (!keepOpen.getMetaData().getTables(null, "PUBLIC", "PARTS", null).next()) {
            try (Reader script = new InputStreamReader(DemoDataServer.class.getResourceAsStream("/demo-vdb.sql"), StandardCharsets.UTF_8)) {
                RunScript.execute(keepOpen, script);
            }
        }
        return Server.createTcpServer("-tcpPort", String.valueOf(port)).start();
    }

    /**
     * The VDB's stored procedure PARTS_BY_COLOR: the parts of one color.
     */
    public static ResultSet partsByColor(Connection conn, String color) throws SQLException {
        PreparedStatement stmt = conn.prepareStatement("SELECT PART_ID, PART_NAME, COLOR, WEIGHT FROM PARTS WHERE COLOR = ? ORDER BY PART_ID");
        stmt.setString(1, color);
        return stmt.executeQuery();
    }
}
