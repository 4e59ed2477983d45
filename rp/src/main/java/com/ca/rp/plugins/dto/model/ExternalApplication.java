/*
 * An external application record with an id, name, description and environments, mapped from JSON
 * with unknown fields skipped.
 */
package com.ca.rp.plugins.dto.model;

import com.ca.rp.plugins.utils.CustomStringDeserializer;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

import java.util.Collection;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ExternalApplication {

  public ExternalApplication(String id, String name, String description,
      Collection<ExternalEnvironment> environments) {
    this.id = id;
    this.name = name;
    this.description = description;
    this.environments = environments;
  }

  public ExternalApplication() {
  }

  /**
   * The id is stored as a String, and deserialization reads it through CustomStringDeserializer.
   */
  @JsonDeserialize(using = CustomStringDeserializer.class)
  private String id;

  private String name;

  private String description;

  Collection<ExternalEnvironment> environments;

  /**
   * Converts a numeric id to its decimal string, so 42L becomes "42", and a null id stays null.
   * JsonIgnore keeps Jackson from choosing this overload.
   */
  @Deprecated
  @JsonIgnore
  public void setId(Long id) {
    this.id = id != null ? id.toString() : null;
  }

  /**
   * Explicitly marks the String overload as the JSON setter for id.
   */
  @JsonProperty
  public void setId(String id) {
    this.id = id;
  }

  public String getId() {
    return id;
  }

  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }

  public String getDescription() {
    return description;
  }

  public void setDescription(String description) {
    this.description = description;
  }

  public Collection<ExternalEnvironment> getEnvironments() {
    return environments;
  }

  public void setEnvironments(Collection<ExternalEnvironment> environments) {
    this.environments = environments;
  }
}
