/*
 * The top-level plugin descriptor that Jackson fills from JSON. It holds version details, one
 * optional endpoint template and the list of service templates. Through Valid, Bean Validation
 * checks the NotNull fields and also checks the endpoint template and each service template in the
 * list against their own constraints.
 */
package com.ca.rp.plugins.dto.metadata;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

import javax.validation.Valid;
import javax.validation.constraints.NotNull;

@JsonIgnoreProperties(ignoreUnknown = true)
public class PluginMetaDataHolder extends NamedIdentifiableObject {
    
	/**
	 * Required, like services and uniqueId; in this class those are the three NotNull fields, and
	 * the others may be absent.
	 */
	@NotNull
	private String version;
	
	private String minorVersion;

	private String manifestPath;
	
	/**
	 * This field is not NotNull, so a descriptor with no endpoint passes validation, but a present
	 * endpoint is validated.
	 */
	@Valid
	private PluginEndpointTemplateHolder endpointTemplate;
	
	@NotNull
	@Valid
	private List<PluginServiceTemplateHolder> services;
	
	@NotNull
	private String uniqueId;

	/**
	 * Boxed Boolean, so an absent value stays null, which is distinct from false.
	 */
	private Boolean relativeUrl;

	private String iconUrl;

	private String vendor;

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public String getMinorVersion() {
		return minorVersion;
	}

	public void setMinorVersion(String minorVersion) {
		this.minorVersion = minorVersion;
	}

	public String getManifestPath() {
		return manifestPath;
	}

	public void setManifestPath(String manifestPath) {
		this.manifestPath = manifestPath;
	}
	
	public PluginEndpointTemplateHolder getEndpointTemplate() {
		return endpointTemplate;
	}

	public void setEndpointTemplate(PluginEndpointTemplateHolder endpointTemplate) {
		this.endpointTemplate = endpointTemplate;
	}

	public List<PluginServiceTemplateHolder> getServices() {
		return services;
	}

	public void setServices(List<PluginServiceTemplateHolder> services) {
		this.services = services;
	}
	
	public String getUniqueId() {
		return uniqueId;
	}
	
	public void setUniqueId(String uniqueId) {
		this.uniqueId = uniqueId;
	}

	public Boolean getRelativeUrl() {
		return relativeUrl;
	}

	public void setRelativeUrl(Boolean relativeUrl) {
		this.relativeUrl = relativeUrl;
	}

	public String getIconUrl() {
		return iconUrl;
	}

	public void setIconUrl(String iconUrl) {
		this.iconUrl = iconUrl;
	}

	public String getVendor() {
		return vendor;
	}

	public void setVendor(String vendor) {
		this.vendor = vendor;
	}
}
