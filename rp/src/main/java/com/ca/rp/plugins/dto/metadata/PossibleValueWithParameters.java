/*
 * Adds a list of parameter holders to a possible value, read and written as the JSON property
 * parameters.
 */
package com.ca.rp.plugins.dto.metadata;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class PossibleValueWithParameters extends PossibleValue {
	
	private List<ParameterHolder> parameters;	

	public List<ParameterHolder> getParameters() {
		return parameters;
	}

	public void setParameters(List<ParameterHolder> params) {
		this.parameters = params;
	}
}
