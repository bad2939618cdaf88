/*
 * Checks that SOAPConfiguration still reads the username, server URL and user limit from
 * java:comp/env when the isencrypted entry is missing, and that it then reports isEncrypted as
 * "false". A fresh context class loader gives the test its own environment for the length of the
 * test.
 */
package com.brabelia.soap.helper;

import static org.junit.Assert.assertEquals;

import java.net.URL;
import java.net.URLClassLoader;

import javax.naming.Context;
import javax.naming.InitialContext;

import org.junit.Test;

public class SOAPConfigurationTest {

    @Test
    public void entriesAfterAMissingOneAreStillRead() throws Exception {
        Thread thread = Thread.currentThread();
        ClassLoader loader = thread.getContextClassLoader();
        // a component of its own, whose env has no isencrypted entry
        thread.setContextClassLoader(new URLClassLoader(new URL[0], loader));
        try {
            // The env subcontext is created here and then bound, so only the three entries below
            // exist in it.
            Context env = ((Context) new InitialContext().lookup("java:comp")).createSubcontext("env");
            env.bind(SOAPConfiguration.USERNAME, "demo");
            env.bind(SOAPConfiguration.SERVERURL, "mm://elsewhere:31000");
            env.bind(SOAPConfiguration.MAX_ANONYMOUS_USERS, "3");
            SOAPConfiguration config = new SOAPConfiguration();
            assertEquals("demo", config.getAnonymousUserName());
            assertEquals("false", config.getIsEncrypted());
            assertEquals("mm://elsewhere:31000", config.getAnonymousServerURL());
            // The bound string "3" comes back as the int 3.
            assertEquals(3, config.getMaxUsers());
        } finally {
            // Restored in finally so later tests on this thread get the previous loader back, even
            // when an assertion fails.
            thread.setContextClassLoader(loader);
        }
    }
}
