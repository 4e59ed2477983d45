/*
 * A pollable result that lists external applications, built mostly through three static factories
 * that fix the execution status and the polling values. Running responses pass every value
 * through. Failure and finished responses set a delay of -1 and an empty execution context, and
 * failure also carries an empty application list. The private full constructor forwards all base
 * values to PollableResult.
 */
package com.ca.rp.plugins.dto.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;

import java.util.Collections;
import java.util.List;
import java.util.Map;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class ExternalApplicationsResponse extends PollableResult{

	private List<ExternalApplication> applications;
	
	public ExternalApplicationsResponse() {
		super();
	}
	
	/**
	 * Relies on the no-argument PollableResult constructor for the status fields and sets only the
	 * list.
	 */
	public ExternalApplicationsResponse(List<ExternalApplication> applications) {
		this.applications = applications;
	}
	
	private ExternalApplicationsResponse(ExecutionStatus executionStatus, String status, String detailedInfo,
										 Float progress, long delayTillNextPoll,
										 Map<String, String> executionContext, List<ExternalApplication> applications) {
		super(executionStatus, status, detailedInfo, progress, delayTillNextPoll, executionContext);
		this.applications = applications;
	}
	public List<ExternalApplication> getApplications() {
		return applications;
	}
	public void setApplications(List<ExternalApplication> applications) {
		this.applications = applications;
	}

	public static ExternalApplicationsResponse createResponseForRunning(String status, String detailedStatus,
			Float progress, long delayTillNextPoll, Map<String, String> executionContext, List<ExternalApplication> applications) {
		return new ExternalApplicationsResponse(PollableResult.ExecutionStatus.RUNNING, status, detailedStatus, progress,
										  	    delayTillNextPoll, executionContext, applications);
	}

	public static ExternalApplicationsResponse createResponseForFailure(String failedReason, String detailedFailedReason) {
		// Progress is null, and applications is the immutable Collections.emptyList, so callers
		// cannot add to it.
		return new ExternalApplicationsResponse(ExecutionStatus.FAILED, failedReason, detailedFailedReason, null, -1L,
												Collections.emptyMap(), Collections.emptyList());
	}

	public static ExternalApplicationsResponse createResponseForFinished(String status, String detailedStatus,
			List<ExternalApplication> applications) {
		// Progress is fixed at 100f whatever status is given.
		return new ExternalApplicationsResponse(ExecutionStatus.FINISHED, status, detailedStatus, 100f, -1L,
												Collections.emptyMap(), applications);
	}
}
