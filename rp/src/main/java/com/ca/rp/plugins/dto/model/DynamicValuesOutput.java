/*
 * A response holding a list of value pairs and a result count; both are stored as given and
 * neither is derived from the other.
 */
package com.ca.rp.plugins.dto.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;

import java.io.Serializable;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class DynamicValuesOutput implements Serializable {

  private List<SerializablePair> values;

  /**
   * This primitive int defaults to 0 and is never null, so it is always written despite NON_NULL.
   */
  private int numOfResults;

  public DynamicValuesOutput() {
  }

  public DynamicValuesOutput(List<SerializablePair> values, int numOfResults) {
    this.values = values;
    this.numOfResults = numOfResults;
  }

  public List<SerializablePair> getValues() {
    return values;
  }

  public void setValues(List<SerializablePair> values) {
    this.values = values;
  }

  public int getNumOfResults() {
    return numOfResults;
  }

  public void setNumOfResults(int numOfResults) {
    this.numOfResults = numOfResults;
  }
}
