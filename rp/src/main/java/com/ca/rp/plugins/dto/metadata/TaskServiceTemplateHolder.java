/*
 * The task service template, chosen for serviceType TASK, which adds a list of output parameters
 * next to the inherited input parameters.
 */
package com.ca.rp.plugins.dto.metadata;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class TaskServiceTemplateHolder extends PluginServiceTemplateHolder {
	
	private List<ParameterHolder> outputParameters;

	public List<ParameterHolder> getOutputParameters() {
		return outputParameters;
	}

	public void setOutputParameters(List<ParameterHolder> outputParameters) {
		this.outputParameters = outputParameters;
	}
}
