/*
 * State reported after each poll of a long-running call. It holds the execution status, a short
 * and a detailed message, an optional progress, the delay before the next poll and the execution
 * context to send back. Subclasses such as ExternalTaskResult set every field at once through the
 * protected constructor, while Jackson uses the public constructor and the setters.
 */
package com.ca.rp.plugins.dto.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;

import java.util.Map;

/**
 * Base of the results of pollable services. The caller polls again after delayTillNextPoll
 * milliseconds, sending back the execution context, while the status is RUNNING.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class PollableResult {

    /**
     * In the ExternalTaskResult factories, FINISHED and FAILED always come with a delay of -1 and
     * RUNNING with the delay the caller passes.
     */
    public enum ExecutionStatus {
        RUNNING, FINISHED, FAILED
    }

    private ExecutionStatus executionStatus;
    private String status;
    private String detailedInfo;
    /**
     * Boxed, so an unknown progress can stay null and is then left out under NON_NULL; failure
     * results use this.
     */
    private Float progress;
    /**
     * A primitive, so it is always written, and it stays 0 when the JSON being read has no such
     * field.
     */
    private long delayTillNextPoll;
    /**
     * The constructor stores the caller's map itself rather than a copy, so later changes to that
     * map show up in this result.
     */
    private Map<String, String> executionContext;

    public PollableResult() {
    }

    protected PollableResult(ExecutionStatus executionStatus, String status, String detailedInfo, Float progress,
                             long delayTillNextPoll, Map<String, String> executionContext) {
        this.executionStatus = executionStatus;
        this.status = status;
        this.detailedInfo = detailedInfo;
        this.progress = progress;
        this.delayTillNextPoll = delayTillNextPoll;
        this.executionContext = executionContext;
    }

    public ExecutionStatus getExecutionStatus() {
        return executionStatus;
    }

    public void setExecutionStatus(ExecutionStatus executionStatus) {
        this.executionStatus = executionStatus;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getDetailedInfo() {
        return detailedInfo;
    }

    public void setDetailedInfo(String detailedInfo) {
        this.detailedInfo = detailedInfo;
    }

    public Float getProgress() {
        return progress;
    }

    public void setProgress(Float progress) {
        this.progress = progress;
    }

    public long getDelayTillNextPoll() {
        return delayTillNextPoll;
    }

    public void setDelayTillNextPoll(long delayTillNextPoll) {
        this.delayTillNextPoll = delayTillNextPoll;
    }

    public Map<String, String> getExecutionContext() {
        return executionContext;
    }

    public void setExecutionContext(Map<String, String> executionContext) {
        this.executionContext = executionContext;
    }
}
