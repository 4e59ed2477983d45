/*
 * Holds what one task call needs: the endpoint and task property maps, the execution context
 * carried from poll to poll, and any application version changes to deploy. It adds these to the
 * execution and tenant ids of PollableInput. It also exposes the task properties as the service
 * properties of its interface, which is how DownloadProperties reads them.
 */
package com.ca.rp.plugins.dto.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Input of a task call. The execution context starts empty on the first call; the services write
 * into it and the caller sends back what the previous answer returned.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class ExternalTaskInputs extends PollableInput implements ExternalInputWithProperties {

    private Map<String, String> endPointProperties;
    private Map<String, String> taskProperties;
    /**
     * Starts as an empty mutable map, so TaskHandlerService can put its start time and STATE into
     * it on the first poll without a null check; JSON that sets it to null replaces the map with
     * null.
     */
    private Map<String, String> executionContext = new HashMap<>();
    private List<PluginModelApplicationVersionChange> deploymentBuildNumbers;

    public ExternalTaskInputs() {
    }

    public Map<String, String> getEndPointProperties() {
        return endPointProperties;
    }

    public void setEndPointProperties(Map<String, String> endPointProperties) {
        this.endPointProperties = endPointProperties;
    }

    public Map<String, String> getTaskProperties() {
        return taskProperties;
    }

    public void setTaskProperties(Map<String, String> taskProperties) {
        this.taskProperties = taskProperties;
    }

    public Map<String, String> getExecutionContext() {
        return executionContext;
    }

    public void setExecutionContext(Map<String, String> executionContext) {
        this.executionContext = executionContext;
    }

    public List<PluginModelApplicationVersionChange> getDeploymentBuildNumbers() {
        return deploymentBuildNumbers;
    }

    public void setDeploymentBuildNumbers(List<PluginModelApplicationVersionChange> deploymentBuildNumbers) {
        this.deploymentBuildNumbers = deploymentBuildNumbers;
    }

    /**
     * The service-specific properties here are the task properties.
     */
    @Override
    public Map<String, String> getInputServiceProperties() {
        // Returns the same map object as getTaskProperties, so a change made through either getter
        // is seen through both.
        return getTaskProperties();
    }
}
