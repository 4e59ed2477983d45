/*
 * Runs a Tomcat deployment as an asynchronous command and reports the outcome through the command
 * notifier. run() asks the manager client to deploy the file at the download location under the
 * context path. It then checks the result by fetching the manager's app list and looking for the
 * expected app name, which comes from the context path or, when that is empty, from the artifact
 * name. A positive check, a negative check or any caught Exception each ends in a DeployResponse
 * that carries the build number and the deployment build number list.
 */
package com.ca.cdd.plugins.tomcat.utils.commands;

import com.ca.cdd.plugins.shared.async.Command;
import com.ca.cdd.plugins.shared.async.CommandNotifier;
import com.ca.cdd.plugins.shared.async.CommandStatus;
import com.ca.cdd.plugins.tomcat.exceptions.ExceptionHandler;
import com.ca.cdd.plugins.tomcat.impl.TomcatManagerClient;
import com.ca.cdd.plugins.tomcat.utils.TomcatPluginUtils;
import com.ca.cdd.plugins.tomcat.utils.responses.DeployResponse;
import com.ca.rp.plugins.dto.model.PluginModelApplicationVersionChange;

import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Deploy Artifact Command
 */
public class DeployArtifactCommand extends Command {
    protected static final Logger logger = LoggerFactory.getLogger(DeployArtifactCommand.class);
    private final String downloadLocation;
    private final String tomcatContextPath;
    private final String artifactName;
    private final TomcatManagerClient tomcatManagerClient;
    private final String buildNumber;
    private final List<PluginModelApplicationVersionChange> deploymentBuildNumbers;

    /**
     * Package-private, so in the shown code instances come from
     * DeployArtifactCommandCreator.create; every value is stored as given, with no null checks.
     */
    DeployArtifactCommand(final CommandNotifier commandNotifier, final TomcatManagerClient tomcatManagerClient,
            final String downloadLocation, final String tomcatContextPath, final String artifactName,
            final String buildNumber, final List<PluginModelApplicationVersionChange> deploymentBuildNumbers) {
        super(commandNotifier);
        this.downloadLocation = downloadLocation;
        this.tomcatContextPath = tomcatContextPath;
        this.artifactName = artifactName;
        this.tomcatManagerClient = tomcatManagerClient;
        this.buildNumber = buildNumber;
        this.deploymentBuildNumbers = deploymentBuildNumbers;
    }

    @Override
    public void run() {
        try {
            logger.info("Deploying artifact to Tomcat started");
            // If deploy throws, the verification below is skipped and the catch block reports
            // FAILED instead.
            tomcatManagerClient.deploy(downloadLocation, tomcatContextPath);
            // Success is decided only by whether the app appears in Tomcat's list afterwards, not
            // by anything deploy returns.
            if (isDeploymentSucceeded(artifactName, tomcatContextPath)) {
                logger.info("Artifact was successfully deployed to tomcat");
                getCommandNotifier().updateResponse(new DeployResponse(CommandStatus.FINISHED, "Deploying app completed",
                        "Artifact was successfully deployed", buildNumber, deploymentBuildNumbers));
            } else {
                logger.error("Could not deploy artifact");
                getCommandNotifier().updateResponse(new DeployResponse(CommandStatus.FAILED,
                        "Failed to deploy app", "Artifact was not deployed to Tomcat", buildNumber,
                        deploymentBuildNumbers));
            }
        } catch (Exception e) {
            // Catching Exception means a failed deploy or list call still sends a terminal FAILED
            // response rather than leaving the notifier without a result.
            final String errorMessage = ExceptionHandler.getExceptionMessage(e);
            logger.error("Error occurred while deploying artifact", e);
            getCommandNotifier().updateResponse(new DeployResponse(CommandStatus.FAILED, "Failed to deploy app",
                    errorMessage, buildNumber, deploymentBuildNumbers));
        }
    }

    /**
     * Check if artifact was successfully deployed to Tomcat
     * 
     * @param artifactName
     *            app name used when no context path is given
     * @param tomcatContextPath
     *            Tomcat context path, leading slash is ignored
     * @return true if the app is listed as deployed
     */
    protected boolean isDeploymentSucceeded(final String artifactName, final String tomcatContextPath) {
        // Derives the name Tomcat lists the app under: a context path of "/shop" becomes "shop",
        // "shop" stays "shop", and a null or empty path falls back to artifactName. Only one
        // leading slash is removed, so "//shop" becomes "/shop".
        String deployedAppName;

        if (!StringUtils.isEmpty(tomcatContextPath)) {
            if (tomcatContextPath.startsWith("/")) {
                deployedAppName = tomcatContextPath.substring(1);
            } else {
                deployedAppName = tomcatContextPath;
            }
            return isAppDeployedSuccessfully(deployedAppName);
        } else {
            deployedAppName = artifactName;
            return isAppDeployedSuccessfully(deployedAppName);
        }
    }

    /**
     * Checks the Tomcat app list for the given app name.
     * 
     * @param appName
     *            Tomcat app name
     * @return boolean - true = already deployed , false = not deployed
     */
    private boolean isAppDeployedSuccessfully(final String appName) {
        // Each check makes a fresh list request to the manager, and
        // TomcatPluginUtils.getDeployedApps turns the raw text into names.
        final String deployedAppsString = tomcatManagerClient.list();

        final List<String> deployedAppsList = TomcatPluginUtils.getDeployedApps(deployedAppsString);

        for (final String app : deployedAppsList) {
            // The match is exact and case-sensitive, so "Shop" does not match "shop"; an empty
            // list or a null appName gives false.
            if (app.equals(appName)) {
                return true;
            }
        }
        return false;
    }
}
