/*
 * Pairs a possible value string with the unique id of the parameter it belongs to. The class
 * defines equals and hashCode over both fields, so two pairs with the same content compare equal
 * even when they are different objects.
 */
package com.ca.rp.plugins.dto.metadata;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ParameterPossibleValue {

  private String value;

  private Object parameterUniqueId;

  public ParameterPossibleValue(String value, Object parameterUniqueId) {
    this.value = value;
    this.parameterUniqueId = parameterUniqueId;
  }

  public String getValue() {
    return value;
  }

  public void setValue(String value) {
    this.value = value;
  }

  public Object getParameterUniqueId() {
    return parameterUniqueId;
  }

  public void setParameterUniqueId(Object parameterUniqueId) {
    this.parameterUniqueId = parameterUniqueId;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }

    ParameterPossibleValue that = (ParameterPossibleValue) o;

    // Both fields must be non-null here and in hashCode, because each is dereferenced directly.
    if (!value.equals(that.value)) {
      return false;
    }
    return parameterUniqueId.equals(that.parameterUniqueId);
  }

  @Override
  public int hashCode() {
    // For example, value "a" (hash 97) with Integer id 5 (hash 5) gives 31*97+5 = 3012.
    int result = value.hashCode();
    result = 31 * result + parameterUniqueId.hashCode();
    return result;
  }
}
