/*
 * Jackson-bound id and name pair, the base that ExternalContent and ExternalEnvironment extend;
 * unknown JSON fields are skipped when reading.
 */
package com.ca.rp.plugins.dto.metadata;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class NamedIdentifiableObject {

	private String id;

	private String name;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
