/*
 * Holds the result of one poll of an external content source: the poll state inherited from
 * PollableResult plus the content items and parent content items found. Callers build instances
 * through the static factories, and each factory fixes the execution status for its outcome.
 * Running results keep the caller's progress, poll delay and context. Failures carry null
 * progress, a delay of -1L and two empty lists. Finished results report progress 100 with a delay
 * of -1L and an empty context. Jackson skips unknown properties when reading and leaves out null
 * fields when writing.
 */
package com.ca.rp.plugins.dto.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;

import java.util.Collections;
import java.util.List;
import java.util.Map;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class ExternalContentSourceResponse extends PollableResult {

  private List<ExternalContent> contentItems;
  private List<ExternalContent> parentContentItems;

  /**
   * Leaves both lists null, so the getters can return null on an instance built this way.
   */
  public ExternalContentSourceResponse() {
  }

  /**
   * Private so that every status, delay and list combination comes from one of the factories
   * below.
   */
  private ExternalContentSourceResponse(ExecutionStatus executionStatus, String status,
                                        String detailedInfo, Float progress, long delayTillNextPoll,
                                        Map<String, String> executionContext, List<ExternalContent> contentItems,
                                        List<ExternalContent> parentContentItems) {
    super(executionStatus, status, detailedInfo, progress, delayTillNextPoll, executionContext);
    this.contentItems = contentItems;
    this.parentContentItems = parentContentItems;
  }

  public static ExternalContentSourceResponse createResponseForRunning(String status, String detailedStatus, Float progress, long delayTillNextPoll,
                                                                       Map<String, String> executionContext) {
    // Uses empty lists rather than null, so the content getters return non-null and the lists
    // still appear in serialized output.
    return new ExternalContentSourceResponse(ExecutionStatus.RUNNING, status, detailedStatus, progress, delayTillNextPoll, executionContext, Collections.emptyList(), Collections.emptyList());
  }

  public static ExternalContentSourceResponse createResponseForRunning(String status, String detailedStatus, Float progress, long delayTillNextPoll,
                                                                       Map<String, String> executionContext, List<ExternalContent> contents, List<ExternalContent> parentContents) {
    return new ExternalContentSourceResponse(ExecutionStatus.RUNNING, status, detailedStatus, progress, delayTillNextPoll, executionContext, contents, parentContents);
  }

  public static ExternalContentSourceResponse createResponseForFailure(String failedReason, String detailedFailedReason) {
    // Delegates with an empty map, so a failure built without context still carries a non-null
    // execution context.
    return createResponseForFailure(failedReason, detailedFailedReason, Collections.emptyMap());
  }

  public static ExternalContentSourceResponse createResponseForFailure(String failedReason, String detailedFailedReason, Map<String, String> executionContext) {
    // Progress is null and so is left out of the JSON, while the delay is set to -1L.
    return new ExternalContentSourceResponse(ExecutionStatus.FAILED, failedReason, detailedFailedReason, null, -1L, executionContext
      , Collections.emptyList(), Collections.emptyList());
  }

  public static ExternalContentSourceResponse createResponseForFinished(String status, String detailedStatus, List<ExternalContent> contents,
                                                                        List<ExternalContent> parentContents) {
    // Does not take an execution context. The context is always empty here, and progress is fixed
    // at 100.
    return new ExternalContentSourceResponse(ExecutionStatus.FINISHED, status, detailedStatus, 100f, -1L, Collections.emptyMap(), contents, parentContents);
  }

  public List<ExternalContent> getContentItems() {
    return contentItems;
  }

  public List<ExternalContent> getParentContentItems() {
    return parentContentItems;
  }
}
