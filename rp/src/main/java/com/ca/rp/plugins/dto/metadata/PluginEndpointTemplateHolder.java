/*
 * An endpoint template whose service type is always ENDPOINT, plus an isOptional flag read from
 * JSON.
 */
package com.ca.rp.plugins.dto.metadata;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class PluginEndpointTemplateHolder extends TemplateHolder {
	
	private boolean isOptional;

	public boolean isOptional() {
		return isOptional;
	}

	@JsonProperty("isOptional")
	public void setOptional(boolean optional) {
		isOptional = optional;
	}
	
	@Override
	public void setServiceType(String serviceType) {
		super.setServiceType("ENDPOINT");
	}
	
	@Override
	public String getServiceType() {
        return "ENDPOINT";
    }
}
