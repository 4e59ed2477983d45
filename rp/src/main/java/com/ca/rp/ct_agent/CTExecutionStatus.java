/*
 * Outcome values that a files message can report in executionStatus.
 */
package com.ca.rp.ct_agent;

public enum CTExecutionStatus {
     PASSED, FAILED, SKIPPED, ERROR, DISABLED;
}
