/*
 * A Serializable request that carries endpoint properties and an optional execution id, which it
 * exposes through ExecutionIdHolder.
 */
package com.ca.rp.plugins.dto.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;

import java.io.Serializable;
import java.util.Map;

/**
 * NON_NULL drops executionId from the JSON when the object is built with the map-only constructor.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class ConnectivityInput implements Serializable, ExecutionIdHolder {

    private String executionId;
    
    /**
     * The fixed serialVersionUID keeps Java-serialized forms readable while the field layout stays
     * compatible.
     */
    private static final long serialVersionUID = -2057476993129169978L;

    private Map<String, String> endPointProperties;

    public ConnectivityInput() {
    }

    public ConnectivityInput(String executionId, Map<String, String> endPointProperties) {
        this.executionId = executionId;
        this.endPointProperties = endPointProperties;
    }
    /**
     * Leaves executionId null; it can be supplied later through setExecutionId.
     */
    public ConnectivityInput(Map<String, String> endPointProperties) {
        this.endPointProperties = endPointProperties;
    }

    public Map<String, String> getEndPointProperties() {
        return endPointProperties;
    }

    public void setExecutionId(String executionId) {
        this.executionId = executionId;
    }

    @Override
    public String getExecutionId() {
        return executionId;
    }
}
