package com.ca.cdd.plugins.tomcat.controllers;

import com.ca.cdd.plugins.tomcat.impl.DeploymentServiceImpl;
import com.ca.cdd.plugins.tomcat.services.DeploymentService;
import com.ca.rp.plugins.dto.model.ExternalTaskInputs;
import com.ca.rp.plugins.dto.model.ExternalTaskResult;

import javax.ws.rs.Consumes;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.core.MediaType;

/**
 *  The class defines the rest endpoints and the methods used to implement endpoints.
 */
@Path("tasks")
public class DeployArtifactController {
    /**
     * One service instance serves all requests, so DeploymentServiceImpl must keep no per-request
     * state.
     */
    private final static DeploymentService deploymentService = new DeploymentServiceImpl();

    /**
     * The method to Deploy Artifact
     * @param taskInputs The input passed to perform the action
     * @return The return value containing the status and message
     */
    @POST
    @Path("deploy-artifact")
    @Consumes(MediaType.APPLICATION_JSON)
    @Produces(MediaType.APPLICATION_JSON)
    public ExternalTaskResult deployArtifact(ExternalTaskInputs taskInputs) {

        // Served as POST tasks/deploy-artifact under the /api application path. The result is
        // returned unchanged.
        return deploymentService.deploy(taskInputs);
    }
}
