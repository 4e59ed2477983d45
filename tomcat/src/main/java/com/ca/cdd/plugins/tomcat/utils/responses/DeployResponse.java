/*
 * Carries the result of a deploy command: the status is handed to the CommandResponse superclass,
 * and two messages, a build number and a list of version changes are stored here for the getters.
 * Nothing is replaced after construction.
 */
package com.ca.cdd.plugins.tomcat.utils.responses;

import com.ca.cdd.plugins.shared.async.CommandStatus;
import com.ca.cdd.plugins.shared.async.responses.CommandResponse;
import com.ca.rp.plugins.dto.model.PluginModelApplicationVersionChange;

import java.util.List;

public class DeployResponse extends CommandResponse {

    private String msg;
    private String detailedMsg;
    private final String buildNumber;
    /**
     * The caller's list is stored by reference, not copied, so later changes to it show through
     * the getter.
     */
    private final List<PluginModelApplicationVersionChange> deploymentBuildNumbers;

    public DeployResponse(final CommandStatus commandStatus, final String msg, final String detailedMsg,
                          final String buildNumber, final List<PluginModelApplicationVersionChange> deploymentBuildNumbers) {

        super(commandStatus);
        this.msg = msg;
        this.detailedMsg = detailedMsg;
        this.buildNumber = buildNumber;
        this.deploymentBuildNumbers = deploymentBuildNumbers;

    }

    public String getMsg() {
        return msg;
    }

    public String getDetailedMsg() {
        return detailedMsg;
    }

    public String getBuildNumber() {
        return buildNumber;
    }

    public List<PluginModelApplicationVersionChange> getDeploymentBuildNumbers() {
        return deploymentBuildNumbers;
    }
}
