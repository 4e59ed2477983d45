/*
 * Contract for a deploy step that takes task inputs and returns the result of one task poll.
 */
package com.ca.cdd.plugins.tomcat.services;

import com.ca.rp.plugins.dto.model.ExternalTaskInputs;
import com.ca.rp.plugins.dto.model.ExternalTaskResult;

public interface DeploymentService {

    ExternalTaskResult deploy(ExternalTaskInputs taskInputs);
}
