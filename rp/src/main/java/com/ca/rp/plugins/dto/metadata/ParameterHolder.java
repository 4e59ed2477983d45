package com.ca.rp.plugins.dto.metadata;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * One parameter of a template; uniqueId keeps whatever JSON type it arrived as.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ParameterHolder {

	private Object uniqueId;

	private String name;

	public Object getUniqueId() {
		return uniqueId;
	}

	public void setUniqueId(Object uniqueId) {
		this.uniqueId = uniqueId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
