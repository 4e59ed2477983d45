/*
 * The abstract base for plugin service templates, which Jackson deserializes polymorphically by
 * the serviceType property. TEST_SOURCE and TASK bind to their own subclasses, and the other
 * listed types share the generic implementation. Because the type id is visible, serviceType is
 * also passed on to the inherited setter instead of being consumed.
 */
package com.ca.rp.plugins.dto.metadata;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;

import javax.validation.constraints.NotNull;

@JsonTypeInfo(use = JsonTypeInfo.Id.NAME,
		property = "serviceType",
		visible = true)
@JsonSubTypes({
	// A serviceType value not listed here has no subtype to bind to.
	@JsonSubTypes.Type(value = TestSourceServiceTemplateHolder.class, name = "TEST_SOURCE"),
	@JsonSubTypes.Type(value = TaskServiceTemplateHolder.class, name = "TASK"),
	@JsonSubTypes.Type(value = PluginServiceTemplateHolderImpl.class, name = "FILE_SOURCE"),
	@JsonSubTypes.Type(value = PluginServiceTemplateHolderImpl.class, name = "CONTENT"),
	@JsonSubTypes.Type(value = PluginServiceTemplateHolderImpl.class, name = "COMMIT_SOURCE"),
	@JsonSubTypes.Type(value = PluginServiceTemplateHolderImpl.class, name = "APPLICATION"),
	@JsonSubTypes.Type(value = PluginServiceTemplateHolderImpl.class, name = "CONNECTIVITY_TEST")
})
@JsonIgnoreProperties(ignoreUnknown = true)
public abstract class PluginServiceTemplateHolder extends TemplateHolder {

	// Typed as Object, so the id may arrive as any JSON value, such as a string or a number.
	@NotNull
	private Object uniqueId;
	
	@NotNull
	private String name;

	private String description;
		
	@NotNull
	private String url;
	
	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
	
	public String getDescription() {
		return description;
	}
	
	public void setDescription(final String description) {
		this.description = description;
	}
	
	public Object getUniqueId() {
		return uniqueId;
	}
	
	public void setUniqueId(Object uniqueId) {
		this.uniqueId = uniqueId;
	}
	
	public String getUrl() {
		return url;
	}
	
	public void setUrl(String url) {
		this.url = url;
	}
}
