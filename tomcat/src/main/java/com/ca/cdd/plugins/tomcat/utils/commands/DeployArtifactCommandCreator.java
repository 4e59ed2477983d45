/*
 * Holds the settings for one deployment and passes them to a new DeployArtifactCommand each time
 * create is called, tied to the notifier that the caller supplies. It also builds the RUNNING
 * response that is reported while that command is in progress. This response carries the same
 * build number and deployment build number list as the command's finished and failed responses, so
 * every status update describes the same build.
 */
package com.ca.cdd.plugins.tomcat.utils.commands;

import com.ca.cdd.plugins.shared.async.Command;
import com.ca.cdd.plugins.shared.async.CommandCreator;
import com.ca.cdd.plugins.shared.async.CommandNotifier;
import com.ca.cdd.plugins.shared.async.CommandStatus;
import com.ca.cdd.plugins.tomcat.impl.TomcatManagerClient;
import com.ca.cdd.plugins.tomcat.utils.responses.DeployResponse;
import com.ca.rp.plugins.dto.model.PluginModelApplicationVersionChange;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Deploy Artifact Command Creator
 */
public class DeployArtifactCommandCreator implements CommandCreator {
    protected static final Logger logger = LoggerFactory.getLogger(DeployArtifactCommandCreator.class);
    private String downloadLocation;
    private String tomcatContextPath;
    private String artifactName;
    private final String buildNumber;
    private TomcatManagerClient tomcatManagerClient;
    private final List<PluginModelApplicationVersionChange> deploymentBuildNumbers;

    /**
     * Constructor
     */
    public DeployArtifactCommandCreator(final String downloadLocation, final String tomcatContextPath,
            final String artifactName, final TomcatManagerClient tomcatManagerClient, final String buildNumber,
            final List<PluginModelApplicationVersionChange> deploymentBuildNumbers) {
        this.downloadLocation = downloadLocation;
        this.tomcatContextPath = tomcatContextPath;
        this.artifactName = artifactName;
        this.tomcatManagerClient = tomcatManagerClient;
        this.buildNumber = buildNumber;
        this.deploymentBuildNumbers = deploymentBuildNumbers;

    }

    /**
     * Each call builds a separate command from the same stored values; the notifier is the only
     * input that changes per call.
     */
    @Override
    public Command create(final CommandNotifier commandNotifier) {
        return new DeployArtifactCommand(commandNotifier, tomcatManagerClient, downloadLocation, tomcatContextPath,
                artifactName, buildNumber, deploymentBuildNumbers);
    }

    /**
     * Only the status and message texts differ from the command's final responses, while the build
     * fields are the same objects passed to the command.
     */
    @Override
    public DeployResponse createResponseForRunning() {
        return new DeployResponse(CommandStatus.RUNNING, "Deploying app", "Deployment process is in progress",
                buildNumber, deploymentBuildNumbers);
    }
}
