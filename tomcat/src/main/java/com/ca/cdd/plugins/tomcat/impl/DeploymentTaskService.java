/*
 * Handles the DEPLOYING phase. It reads the downloaded WAR path and any earlier deploy command id
 * from the execution context, then builds a Tomcat manager client from the endpoint properties. It
 * passes a DeployArtifactCommandCreator to the shared CommandExecutor together with that id. The
 * failure, running and finished builders turn the returned DeployResponse into a task result. The
 * running builder saves the command id back into the context for the next call, and the failure
 * and finished builders delete the downloaded WAR. getNextState names no following state.
 */
package com.ca.cdd.plugins.tomcat.impl;

import com.ca.cdd.plugins.shared.async.CommandExecutor;
import com.ca.cdd.plugins.shared.async.CommandStatus;
import com.ca.cdd.plugins.tomcat.exceptions.TomcatPluginException;
import com.ca.cdd.plugins.tomcat.services.TaskHandlerService;
import com.ca.cdd.plugins.tomcat.utils.TomcatPluginUtils;
import com.ca.cdd.plugins.tomcat.utils.commands.DeployArtifactCommandCreator;
import com.ca.cdd.plugins.tomcat.utils.responses.DeployResponse;
import com.ca.rp.plugins.dto.model.ExternalTaskInputs;
import com.ca.rp.plugins.dto.model.ExternalTaskResult;
import com.ca.rp.plugins.dto.model.PluginModelApplicationVersionChange;

import java.util.List;
import java.util.Map;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;

public class DeploymentTaskService extends TaskHandlerService<DeployResponse> {

    @Override
    public DeployResponse innerExecute(ExternalTaskInputs taskInputs) {
        Map<String, String> executionContext = taskInputs.getExecutionContext();
        // This id is null on the first deploy call. innerRunningResponse stores it after that, so
        // later calls pass the same id to executeCommand.
        String commandId = executionContext.get("deployCommandId");
        // downloadFileLocation is written by the download phase's updateExecutionContext. Without
        // it the phase returns FAILED at once and starts no command.
        String downloadLocation = executionContext.get("downloadFileLocation");
        String artifactName = taskInputs.getExecutionContext().get("artifactName");
        String buildNumber = taskInputs.getInputServiceProperties().get("buildNumber");
        List<PluginModelApplicationVersionChange> deploymentBuildNumbers = taskInputs.getDeploymentBuildNumbers();
        if (downloadLocation != null) {
            return executeDeployment(taskInputs, downloadLocation, artifactName, buildNumber, deploymentBuildNumbers, commandId);
        } else {
            logger.error("Error in deployment task. download location not found");
            return new DeployResponse(CommandStatus.FAILED, "Failed to deploy app", "Error in deployment task; DownloadLocation was not found", buildNumber, deploymentBuildNumbers );
        }

    }

    private DeployResponse executeDeployment(ExternalTaskInputs taskInputs,
                                             String downloadLocation,
                                             String artifactName,
                                             String buildNumber,
                                             List<PluginModelApplicationVersionChange> deploymentBuildNumbers,
                                             String commandId) {
        try {
            TomcatManagerClient tomcatManagerClient = getTomcatManagerClient(taskInputs.getEndPointProperties());
            return startDeploying(downloadLocation,
                    taskInputs.getInputServiceProperties().get("tomcatContextPath"),
                    artifactName,
                    tomcatManagerClient,
                    buildNumber,
                    deploymentBuildNumbers,
                    commandId);
        } catch (TomcatPluginException e) {
            // Only TomcatPluginException is caught here, which getTomcatManagerClient throws for
            // an invalid URL. It becomes a FAILED response that carries both build-number values,
            // so the failure builder can still attach them.
            return new DeployResponse(CommandStatus.FAILED, "Failed to deploy app", e.getMessage(), buildNumber, deploymentBuildNumbers);
        }
    }

    private TomcatManagerClient getTomcatManagerClient(Map<String, String> endpointProperties) {
        String tomcatUrl = endpointProperties.get("tomcatUrl");
        String tomcatUsername = endpointProperties.get("username");
        String tomcatPassword = endpointProperties.get("password");
        try {
            return new TomcatManagerClient(tomcatUrl, tomcatUsername, tomcatPassword);
        } catch (TomcatManagerClient.InvalidTomcatUrlException e) {
            logger.error("Could not connect to Tomcat; endpoint properties are invalid");
            // The checked InvalidTomcatUrlException is rethrown as the unchecked
            // TomcatPluginException so that executeDeployment can turn it into a FAILED response.
            throw new TomcatPluginException("Tomcat Endpoint properties are invalid; failed connecting to Tomcat manger");
        }
    }

    @Override
    public ExternalTaskResult failureResponse(DeployResponse response, Map<String, String> executionContext) {
        // The downloaded WAR is deleted on failure, just as on finish, so no temporary file
        // remains after the task ends.
        TomcatPluginUtils.deleteDownloadedWar(executionContext);
        ExternalTaskResult result = ExternalTaskResult.createResponseForFailure(response.getMsg(), response.getDetailedMsg(), executionContext);
        result = setDeploymentChange(response, result);

        return result;
    }

    @Override
    public ExternalTaskResult innerRunningResponse(DeployResponse response, Map<String, String> executionContext) {
        // The command id goes back into the execution context so the next call resumes the same
        // deploy command instead of starting a new one.
        executionContext.put("deployCommandId", response.getCommandId());
        ExternalTaskResult result = ExternalTaskResult.createResponseForRunning(response.getMsg(), response.getDetailedMsg(), 15f, 10000L, executionContext);
        result = setDeploymentChange(response, result);
        return result;
    }

    @Override
    public ExternalTaskResult finishedResponse(DeployResponse response, Map<String, String> executionContext) {
        TomcatPluginUtils.deleteDownloadedWar(executionContext);
        ExternalTaskResult result = ExternalTaskResult.createResponseForFinished(response.getMsg(), response.getDetailedMsg(), executionContext);
        result = setDeploymentChange(response, result);

        // downloadedArtifact was stored by the download phase's finishedResponse. It is published
        // to callers as the output parameter deployedArtifactUrl.
        String deployedArtifact = executionContext.get("downloadedArtifact");
        result.setOutputParameter("deployedArtifactUrl", deployedArtifact);
        logger.info("Out parameter value: {}", deployedArtifact);
        return result;
    }

    @Override
    public String getNextState() {
        // null is returned here, whereas the download handler returns "DEPLOYING".
        return null;
    }

    @Override
    public String getTimeoutProperty() {
        // Each phase returns its own key here; the download phase returns "downloadTimeStamp".
        return "deployTimeStamp";
    }

    @Override
    public String getTaskFailedMsg() {
        return "Failed to deploy app";
    }

    private DeployResponse startDeploying(String downloadLocation, String tomcatContextPath, String artifactName, TomcatManagerClient tomcatManagerClient, String buildNumber, List<PluginModelApplicationVersionChange> deploymentBuildNumbers, String commandId) {
        // The cast assumes that the command created by DeployArtifactCommandCreator yields a
        // DeployResponse; any other result type throws ClassCastException.
        return (DeployResponse) CommandExecutor.getInstance().executeCommand(new DeployArtifactCommandCreator(downloadLocation, tomcatContextPath, artifactName, tomcatManagerClient, buildNumber, deploymentBuildNumbers), commandId);
    }

    /**
     * The checks run in order: a non-empty deploymentBuildNumbers list wins, otherwise a non-empty
     * buildNumber is used, for example an empty list with "42" calls setDeployedBuildNumber("42").
     * If neither is present, the incoming result is dropped and a new failure result without the
     * execution context is returned instead.
     */
    private ExternalTaskResult setDeploymentChange(DeployResponse response, ExternalTaskResult result)
    {
        String buildNumber = response.getBuildNumber();
        List<PluginModelApplicationVersionChange> deploymentBuildNumbers = response.getDeploymentBuildNumbers();

        if(CollectionUtils.isNotEmpty(deploymentBuildNumbers))
        {
            logger.debug("Setting deployment change [ " + deploymentBuildNumbers + "].");
            result.setDeploymentChange(deploymentBuildNumbers);
        }
        else if(StringUtils.isNotEmpty(buildNumber))
        {
            logger.debug("Setting deployment build number [ " + buildNumber + "].");
            result.setDeployedBuildNumber(buildNumber);
        }
        else
        {
            result = ExternalTaskResult.createResponseForFailure("Failed", "Error - the task is not associated with any build number.");
        }

        return result;
    }

}
