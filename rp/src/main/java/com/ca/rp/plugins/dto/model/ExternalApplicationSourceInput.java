/*
 * A pollable request for an application source. It carries endpoint properties and application
 * source properties on top of the execution and tenant ids held by PollableInput.
 * getInputServiceProperties exposes the application source map through
 * ExternalInputWithProperties, so callers can read service properties without knowing the concrete
 * input type.
 */
package com.ca.rp.plugins.dto.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;

import java.util.Map;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class ExternalApplicationSourceInput extends PollableInput implements ExternalInputWithProperties {

	private Map<String, String> endPointProperties;
	private Map<String, String> applicationSourceProperties;
	
	public ExternalApplicationSourceInput() {
	}
	public ExternalApplicationSourceInput(Map<String, String> endPointProperties,
										  Map<String, String> applicationSourceProperties,
										  String executionId, String tenantId) {
		// The execution and tenant ids go to the parent, and the two maps are stored as given.
		super(executionId, tenantId);
		this.endPointProperties = endPointProperties;
		this.applicationSourceProperties = applicationSourceProperties;
	}
	
	public void setEndPointProperties(Map<String, String> endPointProperties) {
		this.endPointProperties = endPointProperties;
	}
	public Map<String, String> getEndPointProperties() {
		return this.endPointProperties;
	}	
	
	public void setApplicationSource(Map<String, String> applicationSourceProperties) {
		this.applicationSourceProperties = applicationSourceProperties;
	}
	public Map<String, String> getApplicationSourceProperties() {
		return this.applicationSourceProperties;
	}

	@Override
	public Map<String, String> getInputServiceProperties() {
		return getApplicationSourceProperties();
	}
}
