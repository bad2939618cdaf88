/*
 * Extends the JAX-RPC Service with an accessor for the endpoint address and accessors for a port,
 * either at the default address or at a given URL, each of which may throw ServiceException.
 */
package com.brabelia.soap.client.axis.client;

import java.net.URL;

import javax.xml.rpc.Service;
import javax.xml.rpc.ServiceException;

public interface BrabeLiaServerAPI_Service extends Service {
    public String getBrabeLiaServerAPIAddress();

    public BrabeLiaServerAPI_Port getBrabeLiaServerAPI()
                                                           throws ServiceException;

    public BrabeLiaServerAPI_Port getBrabeLiaServerAPI(URL portAddress)
                                                                           throws ServiceException;
}
