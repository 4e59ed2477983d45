/*
 * Keeps the settings for one artifact download and turns them into a DownloadArtifactCommand tied
 * to the notifier passed to create. It also provides the RUNNING response reported while that
 * download is in progress. This response carries the same build number and deployment build number
 * list as the command's final responses.
 */
package com.ca.cdd.plugins.tomcat.utils.commands;

import com.ca.cdd.plugins.shared.async.Command;
import com.ca.cdd.plugins.shared.async.CommandCreator;
import com.ca.cdd.plugins.shared.async.CommandNotifier;
import com.ca.cdd.plugins.shared.async.CommandStatus;
import com.ca.cdd.plugins.tomcat.utils.DownloadProperties;
import com.ca.cdd.plugins.tomcat.utils.responses.DownloadResponse;
import com.ca.rp.plugins.dto.model.PluginModelApplicationVersionChange;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Download Artifact Command Creator
 */
public class DownloadArtifactCommandCreator implements CommandCreator {
    protected static final Logger logger = LoggerFactory.getLogger(DownloadArtifactCommandCreator.class);

    private String downloadLocation;
    private String intermediateFile;
    /**
     * Passed on unchanged to the command, whose constructor calls its getters, so it must be
     * non-null by the time create runs.
     */
    private final DownloadProperties downloadProperties;
    private String buildNumber;
    private final List<PluginModelApplicationVersionChange> deploymentBuildNumbers;

    /**
     * Constructor
     * 
     * @param downloadLocation
     * @param intermediateFile
     * @param downloadProperties
     * @param buildNumber
     * @param deploymentBuildNumbers
     */
    public DownloadArtifactCommandCreator(final String downloadLocation, final String intermediateFile,
            final DownloadProperties downloadProperties, final String buildNumber,
            final List<PluginModelApplicationVersionChange> deploymentBuildNumbers) {
        this.downloadLocation = downloadLocation;
        this.intermediateFile = intermediateFile;
        this.downloadProperties = downloadProperties;
        this.buildNumber = buildNumber;
        this.deploymentBuildNumbers = deploymentBuildNumbers;

    }

    /**
     * Each call builds a new command, but every command shares the same DownloadProperties
     * instance and intermediate file path. A command fails if that file already exists when it
     * reaches createNewFile.
     */
    @Override
    public Command create(final CommandNotifier commandNotifier) {
        return new DownloadArtifactCommand(commandNotifier, downloadLocation, intermediateFile, downloadProperties,
                buildNumber, deploymentBuildNumbers);
    }

    /**
     * Only the status and message texts differ from the command's final responses, and the build
     * fields are the same values given to the command.
     */
    @Override
    public DownloadResponse createResponseForRunning() {
        return new DownloadResponse(CommandStatus.RUNNING, "Downloading artifact",
                "Downloading artifact process is in progress", buildNumber, deploymentBuildNumbers);
    }
}
