/*
 * Starts, once per JVM, the demo data server on a free port and one Jetty on a port it picks
 * itself, serving the service web app and at most one client web app; it then builds and posts
 * SOAP envelopes to them. start is synchronized and returns early once baseURL is set, so repeated
 * or concurrent callers get the same URL, and only the first caller's client module is deployed.
 * dataServerURL is assigned inside start, so auth and anything that reads it must run after start.
 */
package com.brabelia.soap;

import com.brabelia.server.DemoDataServer;
import com.brabelia.soap.license.LicenseInfo;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.ServerSocket;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.eclipse.jetty.plus.jndi.EnvEntry;
import org.eclipse.jetty.plus.webapp.EnvConfiguration;
import org.eclipse.jetty.plus.webapp.PlusConfiguration;
import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.server.handler.HandlerCollection;
import org.eclipse.jetty.webapp.Configuration;
import org.eclipse.jetty.webapp.WebAppContext;
import org.eclipse.jetty.webapp.WebInfConfiguration;
import org.eclipse.jetty.webapp.WebXmlConfiguration;

/**
 * Starts, once per test JVM, the demo data server and a Jetty with the 001 service web app (and
 * one client web app), the service set licensed by this test code only.
 */
public final class ServiceHarness {

    /**
     * %s is filled with dataServerURL by auth(); the user, password, VDB and version are fixed.
     */
    public static final String AUTH = "<authentication xsi:type=\"h:SOAPAuthentication\"><userName>demo</userName>"
        + "<password>demo</password><VDB>Parts</VDB><vdbVersion>1</vdbVersion><serverURL>%s</serverURL>"
        + "<anonymous>false</anonymous></authentication>";

    private static String baseURL;
    public static String dataServerURL;

    private ServiceHarness() {
    }

    public static synchronized String start(String clientModule, String clientContextPath) throws Exception {
        if (baseURL != null) {
            return baseURL;
        }
        // The licence flag is set before the web apps start, so the service finds it already set.
        LicenseInfo.setSOAPAPILicensed(true);
        // The free port is found by binding port 0 and reading the port the system chose.
        int dataPort = freePort();
        DemoDataServer.start(dataPort);
        dataServerURL = "mm://localhost:" + dataPort;
        // Port 0 lets Jetty choose; the real port is read from the connector once the server has
        // started.
        Server server = new Server(0);
        HandlerCollection contexts = new HandlerCollection();
        WebAppContext service = webApp("001_soap", "/brabelia-soap");
        // Binds the JNDI env entry serverurl in the service web app to the demo data server; the
        // last argument lets it override a web.xml entry of the same name.
        new EnvEntry(service, "serverurl", dataServerURL, true);
        contexts.addHandler(service);
        WebAppContext client = clientModule == null ? null : webApp(clientModule, clientContextPath);
        if (client != null) {
            contexts.addHandler(client);
        }
        server.setHandler(contexts);
        server.start();
        // baseURL is set only after server.start() returns, so a start that throws leaves it null
        // and the next call tries again.
        baseURL = "http://localhost:" + ((ServerConnector) server.getConnectors()[0]).getLocalPort();
        if (client != null) {
            // The client's soapurl can only be built once the port is known, after start.
            client.setInitParameter("soapurl", baseURL + "/brabelia-soap/BrabeLiaServerAPI");
        }
        return baseURL;
    }

    private static WebAppContext webApp(String module, String contextPath) {
        // The path is relative to the working directory, so the module folders must sit next to
        // each other.
        WebAppContext webApp = new WebAppContext(new File("../" + module + "/src/main/webapp").getAbsolutePath(), contextPath);
        // Parent-first loading makes the web apps take classes such as LicenseInfo from the test
        // class path, sharing the static state this class sets.
        webApp.setParentLoaderPriority(true);
        // The Env and Plus configurations are what put the env entries into the web app's JNDI.
        webApp.setConfigurations(new Configuration[] {new WebInfConfiguration(), new WebXmlConfiguration(),
            new EnvConfiguration(), new PlusConfiguration()});
        return webApp;
    }

    private static int freePort() throws Exception {
        try (ServerSocket socket = new ServerSocket(0)) {
            return socket.getLocalPort();
        }
    }

    /** Posts one rpc/encoded call of the service and returns the response, a fault included. */
    public static String call(String operation, String... parts) throws Exception {
        StringBuilder body = new StringBuilder();
        // The parts are joined in order and become the operation's parameter elements.
        for (String part : parts) {
            body.append(part);
        }
        // Builds an rpc/encoded envelope: the operation element is in the service namespace with
        // the SOAP encoding style, and the envelope declares the xsi and h prefixes the parts use.
        String envelope = "<e:Envelope xmlns:e=\"http://schemas.xmlsoap.org/soap/envelope/\""
            + " xmlns:h=\"http://systinet.com/wsdl/com/brabelia/soap/helper/\""
            + " xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\"><e:Body><s:" + operation
            + " xmlns:s=\"http://systinet.com/wsdl/com/brabelia/soap/service/\""
            + " e:encodingStyle=\"http://schemas.xmlsoap.org/soap/encoding/\">" + body + "</s:" + operation
            + "></e:Body></e:Envelope>";
        // start(null, null) brings the server up without a client web app if nothing has started
        // yet.
        return post(start(null, null) + "/brabelia-soap/BrabeLiaServerAPI", "text/xml", envelope);
    }

    public static String post(String url, String contentType, String content) throws Exception {
        HttpURLConnection http = (HttpURLConnection) new URL(url).openConnection();
        http.setDoOutput(true);
        http.setRequestProperty("Content-Type", contentType);
        // An empty quoted SOAPAction header goes on every post, the client servlet's form posts
        // included.
        http.setRequestProperty("SOAPAction", "\"\"");
        try (OutputStream out = http.getOutputStream()) {
            out.write(content.getBytes(StandardCharsets.UTF_8));
        }
        // For status 400 and above it reads the error stream, so error responses such as SOAP
        // faults come back as text instead of throwing.
        InputStream in = http.getResponseCode() < 400 ? http.getInputStream() : http.getErrorStream();
        ByteArrayOutputStream response = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0;) {
            response.write(buffer, 0, n);
        }
        // The bytes are decoded as UTF-8 whatever the response's content type says.
        return response.toString("UTF-8");
    }

    /** The authentication of the demo user, logging on to the demo data server. */
    public static String auth() throws Exception {
        // Calls start so that dataServerURL is set before it is formatted in.
        start(null, null);
        return String.format(AUTH, dataServerURL);
    }
}
