/*
 * Reuses the tests of ClientServletJobs, passing the folder name 003_systinet and the path
 * /brabelia-systinet.
 */
package com.brabelia.soap.client.systinet.client;

import com.brabelia.soap.ClientServletJobs;

public class MMSOAPClientServletTest extends ClientServletJobs {

    public MMSOAPClientServletTest() {
        super("003_systinet", "/brabelia-systinet");
    }
}
