package com.ca.cdd.plugins.tomcat.controllers;

import com.ca.cdd.plugins.tomcat.impl.ConnectivityServiceImpl;
import com.ca.cdd.plugins.tomcat.services.ConnectivityService;
import com.ca.rp.plugins.dto.model.ConnectivityInput;
import com.ca.rp.plugins.dto.model.ConnectivityResult;

import javax.ws.rs.Consumes;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.core.MediaType;

/**
 *  The class defines the rest endpoints and the methods used to implement endpoints.
 */
@Path("connectivity-test")
public class ConnectivityController {
    /**
     * One service instance serves all requests, so ConnectivityServiceImpl must keep no
     * per-request state.
     */
    private final static ConnectivityService connectivityService = new ConnectivityServiceImpl();

    /**
     * The method to test connectivity with tomcat server
     * @param connectivityInput The input passed to perform the action
     * @return The return value containing the status and message
     */
    @POST
    @Path("connect")
    @Consumes(MediaType.APPLICATION_JSON)
    @Produces(MediaType.APPLICATION_JSON)
    public ConnectivityResult connectivityTest(ConnectivityInput connectivityInput) {

        // Served as POST connectivity-test/connect under the /api application path, with JSON in
        // and out. The result is returned unchanged.
        return connectivityService.testConnectivity(connectivityInput);
    }
}
