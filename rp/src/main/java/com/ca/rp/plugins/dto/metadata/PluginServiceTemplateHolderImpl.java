/*
 * A concrete subtype with no fields, which lets the generic service types instantiate the abstract
 * base.
 */
package com.ca.rp.plugins.dto.metadata;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class PluginServiceTemplateHolderImpl extends PluginServiceTemplateHolder {

}
