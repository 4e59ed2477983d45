/*
 * Carries the result of a download command in the same shape as the deploy response, plus a string
 * for the downloaded artifact. The status goes to the CommandResponse superclass, and the
 * constructor fixes the messages, build number and version changes; the artifact is the only value
 * set afterwards.
 */
package com.ca.cdd.plugins.tomcat.utils.responses;

import com.ca.cdd.plugins.shared.async.CommandStatus;
import com.ca.cdd.plugins.shared.async.responses.CommandResponse;
import com.ca.rp.plugins.dto.model.PluginModelApplicationVersionChange;

import java.util.List;

public class DownloadResponse extends CommandResponse {

    private String msg;
    private String detailedMsg;
    /**
     * The constructor does not set this, so it stays null until setDownloadedArtifact is called,
     * and readers must expect null before then.
     */
    private String downloadedArtifact;
    private final String buildNumber;
    private final List<PluginModelApplicationVersionChange> deploymentBuildNumbers;

    public DownloadResponse(final CommandStatus commandStatus, final String msg, final String detailedMsg,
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

    public String getDownloadedArtifact() {
        return downloadedArtifact;
    }

    /**
     * Can be called more than once, and the last value passed is the one the getter returns.
     */
    public void setDownloadedArtifact(String downloadedArtifact) {
        this.downloadedArtifact = downloadedArtifact;
    }

    public String getBuildNumber() {
        return buildNumber;
    }

    public List<PluginModelApplicationVersionChange> getDeploymentBuildNumbers() {
        return deploymentBuildNumbers;
    }
}
