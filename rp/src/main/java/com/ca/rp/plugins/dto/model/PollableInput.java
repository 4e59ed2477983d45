/*
 * Base input of pollable calls, carrying an execution id and a tenant id; Jackson fills it through
 * the setters and skips unknown fields.
 */
package com.ca.rp.plugins.dto.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;

/**
 * Base of the inputs of pollable services; its execution id is what the logging aspect reads.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class PollableInput implements ExecutionIdHolder {

    private String executionId;
    private String tenantId;

    public PollableInput() {
    }

    public PollableInput(String executionId, String tenantId) {
        this.executionId = executionId;
        this.tenantId = tenantId;
    }

    /**
     * Implements ExecutionIdHolder, so code that only knows that interface can read the id of any
     * input subclass.
     */
    @Override
    public String getExecutionId() {
        return executionId;
    }

    public void setExecutionId(String executionId) {
        this.executionId = executionId;
    }

    public String getTenantId() {
        return tenantId;
    }

    public void setTenantId(String tenantId) {
        this.tenantId = tenantId;
    }
}
