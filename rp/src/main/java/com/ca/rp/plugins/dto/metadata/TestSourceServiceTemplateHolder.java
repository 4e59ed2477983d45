/*
 * A test source template that adds import and execution parameter lists and puts importParameters
 * first when resolving input parameters.
 */
package com.ca.rp.plugins.dto.metadata;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class TestSourceServiceTemplateHolder extends PluginServiceTemplateHolder {

  private List<ParameterHolder> importParameters;
  private List<ParameterHolder> executionParameters;

  public List<ParameterHolder> getImportParameters() {
    return importParameters;
  }

  @Override
  public List<ParameterHolder> getInputParametersToUse() {
    // The resolution order is importParameters, then inputParameters, then parameters. For
    // example, with only parameters set, the base class returns parameters.
    return importParameters == null ? super.getInputParametersToUse() : this.importParameters;
  }

  @Override
  public void setInputParametersToUse(List<ParameterHolder> parameters) {
    // Mirrors the getter, so the update lands in the list that was read; executionParameters never
    // take part in this.
    if (this.importParameters != null) {
      this.importParameters = parameters;
    } else {
      super.setInputParametersToUse(parameters);
    }
  }

  public void setImportParameters(List<ParameterHolder> importParameters) {
    this.importParameters = importParameters;
  }

  public List<ParameterHolder> getExecutionParameters() {
    return executionParameters;
  }

  public void setExecutionParameters(List<ParameterHolder> executionParameters) {
    this.executionParameters = executionParameters;
  }
}
