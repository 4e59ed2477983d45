/*
 * A pollable request for a content source. It carries endpoint properties, content source
 * properties and an optional collection of content item strings, with the execution and tenant ids
 * held by PollableInput. getInputServiceProperties returns the content source map for code that
 * works through ExternalInputWithProperties.
 */
package com.ca.rp.plugins.dto.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;

import java.util.Collection;
import java.util.Map;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class ExternalContentSourceInput extends PollableInput implements ExternalInputWithProperties {

	private Map<String, String> endPointProperties;
	private Map<String, String> contentSourceProperties;
	private Collection<String> contentItems;
	
	public ExternalContentSourceInput(Map<String, String> endPointProperties,
            Map<String, String> contentSourceProperties,
            String executionId, Collection<String> contentItems, String tenantId) {
		super(executionId, tenantId);
		this.endPointProperties = endPointProperties;
		this.contentSourceProperties = contentSourceProperties;
		this.contentItems = contentItems;
	}
	
	public ExternalContentSourceInput() {
	
	}
	/**
	 * Delegates with contentItems set to null, which NON_NULL then leaves out of the JSON until
	 * setContentItems supplies a collection.
	 */
	public ExternalContentSourceInput(Map<String, String> endPointProperties,
            Map<String, String> contentSourceProperties,
            String executionId, String tenantId) {
	    this(endPointProperties, contentSourceProperties, executionId, null, tenantId);
	    
	    
    }
	
	/**
	 * This class has no setters for the two property maps; only the constructors set them.
	 */
	public Map<String, String> getEndPointProperties() {
		return this.endPointProperties;
	}	
	
	public Map<String, String> getContentSourceProperties() {
		return this.contentSourceProperties;
	}

	public Collection<String> getContentItems() {
		return contentItems;
	}

	public void setContentItems(Collection<String> contentItems) {
		this.contentItems = contentItems;
	}

	@Override
	public Map<String, String> getInputServiceProperties() {
		return getContentSourceProperties();
	}
}
