/*
 * A common accessor for the execution id carried by input objects.
 */
package com.ca.rp.plugins.dto.model;

public interface ExecutionIdHolder {

    String getExecutionId();
}
