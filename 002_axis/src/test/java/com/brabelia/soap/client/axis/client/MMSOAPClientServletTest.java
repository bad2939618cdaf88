/*
 * Reuses the tests of ClientServletJobs, passing the folder name 002_axis and the path
 * /brabelia-axis.
 */
package com.brabelia.soap.client.axis.client;

import com.brabelia.soap.ClientServletJobs;

public class MMSOAPClientServletTest extends ClientServletJobs {

    public MMSOAPClientServletTest() {
        super("002_axis", "/brabelia-axis");
    }
}
