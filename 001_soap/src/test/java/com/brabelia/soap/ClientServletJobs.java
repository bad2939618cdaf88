/*
 * Shared test methods for a client web app's servlet. A subclass supplies the module and context
 * path, and each test posts form fields to MMSOAPClientServlet, which calls the service in the
 * same Jetty; the test then checks the returned page for expected text. The harness starts once
 * per JVM, so the client module brought up by the first start call is the only one deployed; if a
 * plain call started it first, no client app is deployed at all.
 */
package com.brabelia.soap;

import static org.junit.Assert.assertTrue;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;

/**
 * The jobs of a test client web app (002, 003): each posts the client's form to its servlet,
 * which calls the running service.
 */
public abstract class ClientServletJobs {

    /**
     * Names the client web app to deploy and the path its servlet is posted under.
     */
    private final String module;
    private final String contextPath;

    protected ClientServletJobs(String module, String contextPath) {
        this.module = module;
        this.contextPath = contextPath;
    }

    /** Posts the form with the demo logon and the given name=value fields (empty ones left out); returns the page. */
    protected String post(String... fields) throws Exception {
        // Starts the harness on first use; later calls just return the same base URL.
        String base = ServiceHarness.start(module, contextPath);
        // The fixed fields log on as the demo user with FullMetadata on and point SOAPURL at the
        // service in the same Jetty. dataServerURL is already set here, because start ran on the
        // line above.
        StringBuilder form = new StringBuilder("Logon=demo&Password=demo&VDBName=Parts&VDBVersion=1&FetchSize=10&TimeOut=0"
            + "&FullMetadata=true&SOAPServiceURN=BrabeLiaServerAPI&ServerURL=" + ServiceHarness.dataServerURL
            + "&SOAPURL=" + base + "/brabelia-soap/BrabeLiaServerAPI");
        for (String field : fields) {
            // Skipping "" lets the request tables leave unused criteria slots empty.
            if (field.isEmpty()) {
                continue;
            }
            int eq = field.indexOf('=');
            // Only the text after the first '=' is URL-encoded; the name and its '=' are copied as
            // given. For example, "SQL=SELECT 1" appends &SQL=SELECT+1. A field with no '=' has eq
            // = -1, so it adds only its encoded text, with no name.
            form.append('&').append(field, 0, eq + 1).append(URLEncoder.encode(field.substring(eq + 1), "UTF-8"));
        }
        return ServiceHarness.post(base + contextPath + "/MMSOAPClientServlet", "application/x-www-form-urlencoded", form.toString());
    }

    private static void assertShows(String page, String... texts) {
        for (String text : texts) {
            // The whole page goes into the failure message so a miss shows what came back.
            assertTrue(text + " not in: " + page, page.contains(text));
        }
    }

    @Test
    public void logonShowsTheSessionIdAndLogoffEndsIt() throws Exception {
        Matcher id = Pattern.compile("MMSOAPSESSION_\\d+_[0-9a-f]+").matcher(post("executeLogon=Logon"));
        assertTrue(id.find());
        // The first logoff must show the logoff response, and the second one the unknown-session
        // code.
        assertShows(post("executeLogoff=Logoff", "SessionID=" + id.group()), "logoffResponse");
        assertShows(post("executeLogoff=Logoff", "SessionID=" + id.group()), "ERR.018.002.0017");
    }

    @Test
    public void queryShowsTheRows() throws Exception {
        assertShows(post("executeQuery=Query", "SQL=SELECT PART_NAME FROM PARTS WHERE PART_ID = 3"), ">Screw<", "submitQueryResponse");
        assertShows(post("executeQuery=Query", "SQL=SELECT * FROM NOTHING"), "Server.QueryExecution: ERR.018.011.0022");
    }

    @Test
    public void postsAtTheSameTimeEachShowTheirOwnRows() throws Exception {
        // 40 posts run over 8 threads, and post i asks for PART_ID i % 4 + 1; i = 6, for example,
        // asks for id 3 and must show names[2], Screw. This catches any page that shows another
        // post's rows.
        String[] names = {"Nut", "Bolt", "Screw", "Cog"};
        ExecutorService users = Executors.newFixedThreadPool(8);
        List<Future<String>> pages = new ArrayList<Future<String>>();
        for (int i = 0; i < 40; i++) {
            final String sql = "SQL=SELECT PART_NAME FROM PARTS WHERE PART_ID = " + (i % 4 + 1);
            pages.add(users.submit(new Callable<String>() {
                public String call() throws Exception {
                    return post("executeQuery=Query", sql);
                }
            }));
        }
        // The futures are read in submit order, so each page is matched against its own query.
        for (int i = 0; i < 40; i++) {
            assertShows(pages.get(i).get(), ">" + names[i % 4] + "<");
        }
        users.shutdown();
    }

    @Test
    public void onlyTheSetServiceIsCalled() throws Exception {
        String base = ServiceHarness.start(module, contextPath);
        // The form is built by hand with SOAPURL pointing at another service path; the servlet
        // must refuse it with this message instead of calling that service.
        String page = ServiceHarness.post(base + contextPath + "/MMSOAPClientServlet", "application/x-www-form-urlencoded",
            "executeQuery=Query&SQL=SELECT+1&FetchSize=10&TimeOut=0&SOAPURL=" + base + "/brabelia-soap/OtherService");
        assertShows(page, "The SOAP URL is not the service this client calls");
    }

    @Test
    public void updateShowsTheCount() throws Exception {
        assertShows(post("executeUpdate=Update", "SQL=UPDATE PARTS SET WEIGHT = WEIGHT WHERE COLOR = 'Blue'"), ">1</submitUpdateReturn>");
    }

    @Test
    public void storedProcedureShowsItsResults() throws Exception {
        assertShows(post("executeStoredProcedure=Run", "sp_sp_procedure_name_key={call PARTS_BY_COLOR(?)}",
            "sp_sp_procedure_param_value_key.1=Green"), ">Bolt<", "submitStoredProcedureResponse");
    }

    @Test
    public void everyMetadataTypeShowsItsRows() throws Exception {
        // Each row holds the rdo_metadata value, up to two criteria fields ("" when unused) and a
        // text the page must show.
        String[][] requests = {
            {"crossreferences", "METADATA_cr_primarygroupname=SUPPLIER", "METADATA_cr_foreigngroupname=PARTS", ">SUPPLIER_ID<"},
            {"datatypes", "", "", ">CHARACTER VARYING<"},
            {"elements", "METADATA_e_elementpattern=WEIGHT", "METADATA_e_grouppattern=PARTS", ">WEIGHT<"},
            {"exportedkeys", "METADATA_ek_primarygroupname=SUPPLIER", "", ">PARTS<"},
            {"foreignkeys", "METADATA_fk_groupname=PARTS", "", ">SUPPLIER<"},
            {"groups", "METADATA_g_grouppattern=PARTS", "", ">PARTS<"},
            {"importedkeys", "METADATA_ik_groupname=PARTS", "", ">SUPPLIER<"},
            {"models", "", "", ">PUBLIC<"},
            {"primarykeys", "METADATA_p_procedurepattern=SUPPLIER", "", ">SUPPLIER_ID<"},
            {"procedureparameters", "METADATA_p_procedurepattern=PARTS_BY_COLOR", "METADATA_pp_parameterpattern=P1", ">P1<"},
            {"procedures", "METADATA_p_procedurepattern=PARTS%", "", ">PARTS_BY_COLOR<"},
            {"userdefineddatatypes", "", "", "getUserDefinedDataTypesResponse"},
            {"virtualdatabases", "", "", ">INFORMATION_SCHEMA<"},
        };
        for (String[] request : requests) {
            String page = post("executeMetadata=Metadata", "rdo_metadata=" + request[0], request[1], request[2]);
            assertShows(page, request[3]);
            assertTrue(page, !page.contains("Fault"));
        }
        // An unknown metadata type must give this error code.
        assertShows(post("executeMetadata=Metadata", "rdo_metadata=nosuch"), "ERR.018.002.0001");
    }

    @Test
    public void getShowsThePostOnlyPage() throws Exception {
        String base = ServiceHarness.start(module, contextPath);
        // A plain GET, the default method, must get the post-only page; the \A delimiter makes
        // next() read the whole stream.
        HttpURLConnection http = (HttpURLConnection) new URL(base + contextPath + "/MMSOAPClientServlet").openConnection();
        try (Scanner page = new Scanner(http.getInputStream(), "UTF-8")) {
            assertShows(page.useDelimiter("\\A").next(), "understands the post method only");
        }
    }
}
