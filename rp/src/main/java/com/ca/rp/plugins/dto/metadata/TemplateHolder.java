/*
 * Holds a template's service type, its parameter lists and a map of parameter dependencies. Input
 * parameters are resolved from two lists: inputParameters when it is set, otherwise parameters.
 * The get and set ToUse methods both follow that same choice. The dependency map is excluded from
 * JSON and is only filled through code.
 */
package com.ca.rp.plugins.dto.metadata;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

@JsonIgnoreProperties(ignoreUnknown = true)
public class TemplateHolder {
	
	private String serviceType;
	
	private List<ParameterHolder> parameters;

	private List<ParameterHolder> inputParameters;
	
	@JsonIgnore
	private Map<Object, ParameterPossibleValue> parameterDependency;

	public String getServiceType() {
		return serviceType;
	}

	public void setServiceType(String serviceType) {
		this.serviceType = serviceType;
	}

	public List<ParameterHolder> getParameters() {
		return parameters;
	}

	public void setParameters(List<ParameterHolder> parameters) {
		this.parameters = parameters;
	}

	public List<ParameterHolder> getInputParameters() {
		return inputParameters;
	}

	public List<ParameterHolder> getInputParametersToUse() {
		return inputParameters != null ? inputParameters : parameters;
	}

	/**
	 * Writes to the list the getter would read, so a read, modify and write cycle stays on one
	 * list. For example, when inputParameters is null, the new list replaces parameters.
	 */
	public void setInputParametersToUse(List<ParameterHolder> parameters) {
		if (this.inputParameters != null) {
			this.inputParameters = parameters;
		} else {
			this.parameters = parameters;
		}
	}

	public void setInputParameters(List<ParameterHolder> inputParameters) {
		this.inputParameters = inputParameters;
	}

	@JsonIgnore
	public Map<Object, ParameterPossibleValue> getParameterDependency() {
		return parameterDependency;
	}
	
	@JsonIgnore
	public void setParameterDependency(final Map<Object, ParameterPossibleValue> parameterDependency) {
		this.parameterDependency = parameterDependency;
	}
	
	@JsonIgnore
	public void addParameterDependency(final Map<Object, ParameterPossibleValue> parametersDependency) {
		// The map is created lazily, and putAll overwrites entries that have an existing key.
		if (this.parameterDependency == null) {
			this.parameterDependency = new HashMap<>();
		}
		
		this.parameterDependency.putAll(parametersDependency);
	}
}
