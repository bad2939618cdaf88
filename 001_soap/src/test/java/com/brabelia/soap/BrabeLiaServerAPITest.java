/*
 * End-to-end tests that post SOAP envelopes through ServiceHarness to the running service web app
 * and check the raw response text for expected values, error codes or the absence of a fault. The
 * harness starts the server and the demo data once per JVM, so every test shares the same data and
 * the same anonymous connection pool. The pool tests depend on the web app's maxusers being 10, as
 * their inline comments note. Two tests call local classes directly: the licence check and the
 * endpoint interceptor.
 */
package com.brabelia.soap;

import static com.brabelia.soap.ServiceHarness.auth;
import static com.brabelia.soap.ServiceHarness.call;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.brabelia.soap.interceptor.EndpointCaptureInterceptor;
import com.brabelia.soap.license.LicenseInfo;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.idoox.transport.Connection;
import org.idoox.transport.URI;
import org.junit.Test;
import org.systinet.wasp.webservice.Current;

public class BrabeLiaServerAPITest {

    /**
     * Sets only the anonymous flag, so the call carries no user and is meant to go through the
     * anonymous pool.
     */
    private static final String ANONYMOUS = "<authentication><anonymous>true</anonymous></authentication>";

    /**
     * Declares the xsd prefix on the element itself, because the harness envelope declares xsi but
     * not xsd; for example, text("sql", "SELECT 1") gives an sql element of type xsd:string
     * holding SELECT 1. The value is inserted unescaped, so it must contain no markup.
     */
    private static String text(String name, String value) {
        return "<" + name + " xsi:type=\"xsd:string\" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\">" + value + "</" + name + ">";
    }

    /**
     * The boolean is concatenated, so the element holds the text true or false, with no type
     * attribute.
     */
    private static String flag(String name, boolean value) {
        return "<" + name + ">" + value + "</" + name + ">";
    }

    /**
     * Finds the session id in the logon response by its shape (MMSOAPSESSION_, digits, an
     * underscore, lowercase hex) and fails the test when there is none.
     */
    private static String logon() throws Exception {
        Matcher id = Pattern.compile("MMSOAPSESSION_\\d+_[0-9a-f]+").matcher(call("logon", auth()));
        assertTrue(id.find());
        return id.group();
    }

    @Test
    public void logonGivesASessionThatLogoffEnds() throws Exception {
        String session = logon();
        assertFalse(call("logoff", text("sessionID", session)).contains("Fault"));
        // The first logoff removed the session from the controller, so a second one must fail with
        // the unknown-session error that MMSoapConnectionController.logoff throws.
        String again = call("logoff", text("sessionID", session));
        assertTrue(again, again.contains("ERR.018.002.0017"));
        // A query that names the ended session must then be refused as an authentication fault.
        String query = call("submitQuery", "<authentication><sessionID>" + session + "</sessionID></authentication>",
            "<fetchsize>10</fetchsize><timeout>0</timeout>", flag("partialResults", false), flag("fullMetadata", false), text("sql", "SELECT 1"));
        assertTrue(query, query.contains("Client.Authentication"));
    }

    @Test
    public void queryReturnsRowsWithClobsAndFullMetadata() throws Exception {
        // With fullMetadata on, the rows must carry column metadata such as the VDB name. The
        // check also looks for the text of the notes column.
        String result = call("submitQuery", auth(), "<fetchsize>10</fetchsize><timeout>0</timeout>", flag("partialResults", false),
            flag("fullMetadata", true), text("sql", "SELECT SUPPLIER_NAME, NOTES FROM SUPPLIER ORDER BY SUPPLIER_ID"));
        assertTrue(result, result.contains(">Acme Metals<") && result.contains(">Ships within two days.<"));
        assertTrue(result, result.contains("<vdbName xsi:type=\"soapenc:string\">Parts</vdbName>") && result.contains(">SUPPLIER_NAME<"));
    }

    @Test
    public void wrongQueryGivesAFault() throws Exception {
        String result = call("submitQuery", auth(), "<fetchsize>10</fetchsize><timeout>0</timeout>", flag("partialResults", false),
            flag("fullMetadata", false), text("sql", "SELECT * FROM NO_SUCH_TABLE"));
        // A missing table must come back as a query execution fault with this code, not as an
        // empty result.
        assertTrue(result, result.contains("Server.QueryExecution: ERR.018.011.0022"));
    }

    @Test
    public void updateReturnsTheUpdateCount() throws Exception {
        // Setting WEIGHT to itself leaves the shared data unchanged for other tests; only the
        // count of red parts, 2, is checked.
        String result = call("submitUpdate", auth(), text("sql", "UPDATE PARTS SET WEIGHT = WEIGHT WHERE COLOR = 'Red'"));
        assertTrue(result, result.contains(">2</submitUpdateReturn>"));
    }

    @Test
    public void storedProcedureReturnsItsResultSet() throws Exception {
        // The single ? is bound from an anyType array holding "Red". The result must list only the
        // red parts and also return the params element.
        String result = call("submitStoredProcedure", auth(), text("sql", "{call PARTS_BY_COLOR(?)}"),
            "<parameters xsi:type=\"l:ArrayOfanyType\" xmlns:l=\"http://systinet.com/wsdl/java/lang/\">" + text("anyType", "Red") + "</parameters>",
            "<timeout>0</timeout>", flag("fullMetadata", false));
        assertTrue(result, result.contains(">Nut<") && result.contains(">Cog<") && !result.contains(">Bolt<"));
        assertTrue(result, result.contains("<params"));
    }

    @Test
    public void xmlSchemaRequestDescribesTheDocument() throws Exception {
        // The schema comes back as text inside the response, so its quotes appear escaped as
        // &quot;. The schemaName value plays no part in the check.
        String result = call("submitXMLSchemaRequest", auth(), text("schemaName", "ignored"), text("documentName", "PARTS"));
        assertTrue(result, result.contains("name=&quot;PART_NAME&quot; type=&quot;xs:string&quot;"));
        // An unknown document name must give a query execution fault.
        assertTrue(call("submitXMLSchemaRequest", auth(), text("schemaName", "x"), text("documentName", "NONE")).contains("Server.QueryExecution"));
    }

    @Test
    public void everyMetadataRequestReturnsItsRows() throws Exception {
        // Each row holds an operation, its criteria elements ("" when it takes none) and a text
        // its result must contain.
        String[][] requests = {
            {"getCrossReferences", text("primaryGroupNameCriteriaPattern", "SUPPLIER") + text("foreignGroupNameCriteriaPattern", "PARTS"), ">SUPPLIER_ID<"},
            {"getDataTypes", "", ">CHARACTER VARYING<"},
            {"getElements", text("elementNameCriteriaPattern", "COLOR") + text("groupNameCriteriaPattern", "PARTS"), ">COLOR<"},
            {"getExportedKeys", text("groupNameCriteriaPattern", "SUPPLIER"), ">PARTS<"},
            {"getForeignKeys", text("groupNameCriteriaPattern", "PARTS"), ">SUPPLIER<"},
            {"getGroups", text("groupNameCriteriaPattern", "SUPP%"), ">SUPPLIER<"},
            {"getImportedKeys", text("groupNameCriteriaPattern", "PARTS"), ">SUPPLIER<"},
            {"getModels", "", ">PUBLIC<"},
            {"getPrimaryKeys", text("groupNameCriteriaPattern", "PARTS"), ">PART_ID<"},
            {"getProcedureParameters", text("procedureNameCriteriaPattern", "PARTS_BY_COLOR") + text("parameterNameCriteriaPattern", "%"), ">PARTS_BY_COLOR<"},
            {"getProcedures", text("procedureNameCriteriaPattern", "PARTS%"), ">PARTS_BY_COLOR<"},
            {"getUserDefinedDataTypes", "", "<data"},
            {"getVirtualDatabases", "", ">PUBLIC<"},
        };
        for (String[] request : requests) {
            // Every request also sends fullMetadata=true, and no response may contain a fault.
            String result = call(request[0], auth(), request[1], flag("fullMetadata", true));
            assertTrue(request[0] + ": " + result, result.contains(request[2]) && !result.contains("Fault"));
        }
    }

    @Test
    public void anonymousCallsUseThePooledConnections() throws Exception {
        // Three anonymous updates in a row must each succeed and report 4 rows, so each one
        // returns its pooled connection.
        for (int i = 0; i < 3; i++) {
            String result = call("submitUpdate", ANONYMOUS, text("sql", "UPDATE PARTS SET WEIGHT = WEIGHT"));
            assertTrue(result, result.contains(">4</submitUpdateReturn>"));
        }
        // Every anonymous logon, tried one more time than maxusers, must return this code; this
        // shows the refusal does not depend on how many attempts came before.
        for (int i = 0; i < 10 + 1; i++) { // the web app's maxusers + 1
            assertTrue(call("logon", ANONYMOUS).contains("ERR.018.002.0007"));
        }
    }

    @Test
    public void anonymousMetadataCallsGiveTheirConnectionBack() throws Exception {
        // The loop runs maxusers + 1 times. If a metadata call or a failing schema call kept its
        // pooled connection, the open count would reach maxusers, and
        // acquireNewAnonymousConnection would then refuse with ERR.018.002.0018.
        for (int i = 0; i < 10 + 1; i++) { // the web app's maxusers + 1
            String result = call("getGroups", ANONYMOUS, text("groupNameCriteriaPattern", "PART%"), flag("fullMetadata", false));
            assertTrue(i + ": " + result, result.contains(">PARTS<") && !result.contains("Fault"));
            String schema = call("submitXMLSchemaRequest", ANONYMOUS, text("schemaName", "x"));
            assertTrue(i + ": " + schema, schema.contains("Server.QueryExecution") && !schema.contains("ERR.018.002.0018"));
        }
        // A final anonymous query proves the pool still serves after the loop.
        String query = call("submitQuery", ANONYMOUS, "<fetchsize>10</fetchsize><timeout>0</timeout>", flag("partialResults", false),
            flag("fullMetadata", false), text("sql", "SELECT PART_NAME FROM PARTS WHERE PART_ID = 1"));
        assertTrue(query, query.contains(">Nut<"));
    }

    @Test
    public void callsWithAUserCloseTheirConnection() throws Exception {
        // The same request is sent before and after; it counts the data server's sessions.
        String[] sessions = {auth(), "<fetchsize>10</fetchsize><timeout>0</timeout>", flag("partialResults", false), flag("fullMetadata", false),
            text("sql", "SELECT COUNT(*) FROM INFORMATION_SCHEMA.SESSIONS")};
        String before = call("submitQuery", sessions);
        for (int i = 0; i < 3; i++) {
            assertTrue(call("getGroups", auth(), text("groupNameCriteriaPattern", "PART%"), flag("fullMetadata", false)).contains(">PARTS<"));
        }
        // The two whole responses must be equal, so three authenticated getGroups calls must leave
        // the session count unchanged; any other part of the response that varies between calls
        // would also fail this.
        assertEquals(before, call("submitQuery", sessions));
    }

    @Test
    public void licenceCheckRefusesWithoutALicence() throws Exception {
        // After this check the flag must read false with this message. The finally block sets it
        // back to true, because the harness sets it only once per JVM and later tests still need
        // the licensed service.
        LicenseInfo.checkSOAPAPILicense();
        try {
            assertFalse(LicenseInfo.getInstance().isSOAPAPILicensed());
            assertEquals("Integration API/SOAP 5.0 is not licensed", LicenseInfo.getErrorMessage());
        } finally {
            LicenseInfo.setSOAPAPILicensed(true);
        }
    }

    @Test
    public void interceptorPutsTheEndpointIntoTheCallContext() {
        final URI uri = new URI("http://localhost/brabelia-soap/BrabeLiaServerAPI");
        // A Connection that implements only getURI is enough for the interceptor; its other two
        // arguments are null and 0. The URI must then be stored under ENDPOINT_URI_KEY in the
        // current call context.
        new EndpointCaptureInterceptor().intercept(new Connection() {
            public URI getURI() {
                return uri;
            }
        }, null, 0);
        assertEquals(uri, Current.getCallContext().getContextData().get(EndpointCaptureInterceptor.ENDPOINT_URI_KEY));
    }
}
