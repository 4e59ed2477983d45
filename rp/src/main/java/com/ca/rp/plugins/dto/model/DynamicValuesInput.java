/*
 * A Serializable request for dynamic values. It carries a plugin service context that maps string
 * keys to pairs, the endpoint properties and an optional execution id. It implements
 * ExecutionIdHolder so that code can read the id without knowing the concrete input type. Jackson
 * uses the no-arg constructor and the setters, skips unknown properties and leaves null fields out
 * of the JSON.
 */
package com.ca.rp.plugins.dto.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;

import java.io.Serializable;
import java.util.Map;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class DynamicValuesInput implements Serializable, ExecutionIdHolder {

  private Map<String, SerializablePair> pluginServiceContext;
  private Map<String, String> endPointProperties;
  private String executionId;

  public DynamicValuesInput() {
  }

  /**
   * Leaves executionId null, so it is omitted when serialized until setExecutionId is called.
   */
  public DynamicValuesInput(Map<String, SerializablePair> pluginServiceContext,
      Map<String, String> endPointProperties) {
    this.pluginServiceContext = pluginServiceContext;
    this.endPointProperties = endPointProperties;
  }

  public DynamicValuesInput(Map<String, SerializablePair> pluginServiceContext,
      Map<String, String> endPointProperties, String executionId) {
    this.pluginServiceContext = pluginServiceContext;
    this.endPointProperties = endPointProperties;
    this.executionId = executionId;
  }

  public Map<String, SerializablePair> getPluginServiceContext() {
    return pluginServiceContext;
  }

  public void setPluginServiceContext(
      Map<String, SerializablePair> pluginServiceContext) {
    this.pluginServiceContext = pluginServiceContext;
  }

  public Map<String, String> getEndPointProperties() {
    return endPointProperties;
  }

  public void setEndPointProperties(Map<String, String> endPointProperties) {
    this.endPointProperties = endPointProperties;
  }

  @Override
  public String getExecutionId() {
    return executionId;
  }

  public void setExecutionId(String executionId) {
    this.executionId = executionId;
  }
}
