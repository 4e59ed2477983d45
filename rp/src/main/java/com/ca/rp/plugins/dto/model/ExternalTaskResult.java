/*
 * Result of one task poll. It adds output parameters and deployment details to the status,
 * messages, progress, delay and execution context of PollableResult. Code builds instances through
 * static factories, one per ExecutionStatus, each of which sets the status with the progress and
 * delay that go with it; Jackson uses the public no-argument constructor and the setters instead.
 * TaskHandlerService also builds failure results from these factories when a phase times out or
 * throws.
 */
package com.ca.rp.plugins.dto.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class ExternalTaskResult extends PollableResult {

    /**
     * Starts empty and mutable, so setOutputParameter can put into it straight away.
     */
    private Map<String, String> outputParameters = new HashMap<>();
    private List<PluginModelApplicationVersionChange> deploymentChange;
    private String deployedBuildNumber;

    public ExternalTaskResult() {
    }

    /**
     * Private, so only the factories below can pair a status with its progress and delay.
     */
    private ExternalTaskResult(ExecutionStatus executionStatus, String status, String detailedInfo, Float progress,
                               long delayTillNextPoll, Map<String, String> executionContext) {
        super(executionStatus, status, detailedInfo, progress, delayTillNextPoll, executionContext);
    }

    public static ExternalTaskResult createResponseForRunning(String status, String detailedStatus, Float progress,
                                                              long delayTillNextPoll, Map<String, String> executionContext) {
        // Progress and delay come from the caller; for example, progress 40 with delay 5000
        // reports the task as 40 done and asks for the next poll after 5000 milliseconds.
        return new ExternalTaskResult(ExecutionStatus.RUNNING, status, detailedStatus, progress, delayTillNextPoll, executionContext);
    }

    /**
     * Finished reports progress 100 and delay -1.
     */
    public static ExternalTaskResult createResponseForFinished(String status, String detailedStatus,
                                                               Map<String, String> executionContext) {
        return new ExternalTaskResult(ExecutionStatus.FINISHED, status, detailedStatus, 100f, -1L, executionContext);
    }

    public static ExternalTaskResult createResponseForFailure(String failedReason, String detailedFailedReason) {
        // Passes Collections.emptyMap, which is immutable, so nothing can later be put into the
        // context of this result.
        return createResponseForFailure(failedReason, detailedFailedReason, Collections.emptyMap());
    }

    /**
     * Failure has no progress (null, so omitted) and delay -1.
     */
    public static ExternalTaskResult createResponseForFailure(String failedReason, String detailedFailedReason,
                                                              Map<String, String> executionContext) {
        return new ExternalTaskResult(ExecutionStatus.FAILED, failedReason, detailedFailedReason, null, -1L, executionContext);
    }

    public Map<String, String> getOutputParameters() {
        return outputParameters;
    }

    public void setOutputParameters(Map<String, String> outputParameters) {
        this.outputParameters = outputParameters;
    }

    /**
     * Adds the entry, or replaces the value when the name is already present.
     */
    public void setOutputParameter(String name, String value) {
        outputParameters.put(name, value);
    }

    public List<PluginModelApplicationVersionChange> getDeploymentChange() {
        return deploymentChange;
    }

    public void setDeploymentChange(List<PluginModelApplicationVersionChange> deploymentChange) {
        this.deploymentChange = deploymentChange;
    }

    public String getDeployedBuildNumber() {
        return deployedBuildNumber;
    }

    public void setDeployedBuildNumber(String deployedBuildNumber) {
        this.deployedBuildNumber = deployedBuildNumber;
    }
}
