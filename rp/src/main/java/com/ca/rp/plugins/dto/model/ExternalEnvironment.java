package com.ca.rp.plugins.dto.model;

import com.ca.rp.plugins.dto.metadata.NamedIdentifiableObject;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;

/**
 * An environment of an external application: its id and name.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class ExternalEnvironment extends NamedIdentifiableObject {
}
