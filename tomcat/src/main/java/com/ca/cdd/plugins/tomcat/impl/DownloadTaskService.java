/*
 * Handles the DOWNLOADING phase, the first phase of a deployment task. innerExecute validates the
 * input properties, then reuses or creates the download folder and the intermediate file path. It
 * writes those paths, the final .war path and the artifact name into the execution context. It
 * then starts or continues a DownloadArtifactCommandCreator through the shared CommandExecutor
 * under the stored command id. When the download finishes, the artifact is saved in the context
 * and the task is reported as still running, with next state DEPLOYING. DeploymentTaskService then
 * reads the downloadFileLocation written here.
 */
package com.ca.cdd.plugins.tomcat.impl;

import com.ca.cdd.plugins.shared.async.CommandExecutor;
import com.ca.cdd.plugins.shared.async.CommandStatus;
import com.ca.cdd.plugins.tomcat.exceptions.TomcatPluginException;
import com.ca.cdd.plugins.tomcat.services.TaskHandlerService;
import com.ca.cdd.plugins.tomcat.utils.DownloadProperties;
import com.ca.cdd.plugins.tomcat.utils.TomcatPluginUtils;
import com.ca.cdd.plugins.tomcat.utils.commands.DownloadArtifactCommandCreator;
import com.ca.cdd.plugins.tomcat.utils.responses.DownloadResponse;
import com.ca.rp.plugins.dto.model.ExternalTaskInputs;
import com.ca.rp.plugins.dto.model.ExternalTaskResult;
import com.ca.rp.plugins.dto.model.PluginModelApplicationVersionChange;

import java.nio.file.Paths;
import java.time.Instant;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;

public class DownloadTaskService extends TaskHandlerService<DownloadResponse> {

    @Override
    public DownloadResponse innerExecute(ExternalTaskInputs taskInputs) {
        String buildNumber = taskInputs.getInputServiceProperties().get("buildNumber");
        List<PluginModelApplicationVersionChange> deploymentBuildNumbers = taskInputs.getDeploymentBuildNumbers();

        // If validation fails, a FAILED response is returned before the execution context is
        // changed or any folder is created.
        try {
            TomcatPluginUtils.validateDownloadTaskInputProperties(taskInputs.getInputServiceProperties(), deploymentBuildNumbers);
        } catch (TomcatPluginException e) {
            logger.error("Invalid Task input properties due to = '{}'", e.getMessage(), e);
            return new DownloadResponse(CommandStatus.FAILED, "Download failed", e.getMessage(), buildNumber, deploymentBuildNumbers);
        }
        Map<String, String> executionContext = taskInputs.getExecutionContext();
        String commandId = executionContext.get("downloadCommandId");
        // Later calls for the same execution reuse the folder stored in the context, so repeated
        // polling keeps writing to one place.
        String downloadFolder = getDownloadFolder(executionContext, taskInputs.getTenantId(), taskInputs.getExecutionId());
        DownloadProperties downloadProperties = new DownloadProperties(taskInputs);

        // The intermediate path follows the same rule, so its timestamp is generated only once per
        // execution.
        String intermediateFileLocation = createIntermediateFileLocation(executionContext, downloadFolder);
        // Folder "dl" and artifact "app" give the path "dl/app.war", using the platform's path
        // separator.
        String downloadLocation = getDownloadFilePath(downloadFolder, downloadProperties.getArtifactName());
        // The context is updated before the command starts, so later polls and the deploy phase
        // see these paths even while the download is still running.
        updateExecutionContext(executionContext, intermediateFileLocation, downloadProperties.getArtifactName(), downloadLocation, downloadFolder);

        // The first argument is the download folder. The final .war path reaches the deploy phase
        // only through the execution context.
        return startDownloading(downloadFolder, intermediateFileLocation, downloadProperties, commandId, buildNumber, deploymentBuildNumbers);
    }

    @Override
    public ExternalTaskResult failureResponse(DownloadResponse response, Map<String, String> executionContext) {
        // A failed download removes any partly downloaded WAR recorded in the context.
        TomcatPluginUtils.deleteDownloadedWar(executionContext);
        ExternalTaskResult result = ExternalTaskResult.createResponseForFailure(response.getMsg(), response.getDetailedMsg(), executionContext);
        result = setDeploymentChange(response, result);

        return result;
    }

    @Override
    public ExternalTaskResult innerRunningResponse(DownloadResponse response, Map<String, String> executionContext) {
        // The command id is saved so that the next call continues this download instead of
        // starting another one.
        executionContext.put("downloadCommandId", response.getCommandId());
        ExternalTaskResult result = ExternalTaskResult.createResponseForRunning(response.getMsg(), response.getDetailedMsg(), 15f, 10000L, executionContext);
        result = setDeploymentChange(response, result);

        return result;
    }

    @Override
    public ExternalTaskResult finishedResponse(DownloadResponse response, Map<String, String> executionContext) {
        // This value is what DeploymentTaskService.finishedResponse later publishes as
        // deployedArtifactUrl.
        executionContext.put("downloadedArtifact", response.getDownloadedArtifact());
        // A finished download still returns a running result, because the deploy phase has not run
        // yet.
        ExternalTaskResult result = ExternalTaskResult.createResponseForRunning(response.getMsg(), response.getDetailedMsg(), 33f, 0L, executionContext);
        result = setDeploymentChange(response, result);

        return result;
    }

    @Override
    public String getNextState() {
        // This value must match the "DEPLOYING" key in DeploymentServiceImpl's handler map, or
        // dispatch fails with "Deployment service not found".
        return "DEPLOYING";
    }

    @Override
    public String getTimeoutProperty() {
        return "downloadTimeStamp";
    }

    @Override
    public String getTaskFailedMsg() {
        return "Download failed";
    }

    private String getDownloadFolder(Map<String, String> executionContext, String tenantId, String executionId) {
        String downloadLocation = executionContext.get("downloadFolder");
        // An empty or missing entry means this is the first call, so a new folder is created from
        // the tenant id and the execution id.
        return (StringUtils.isEmpty(downloadLocation))
               ? TomcatPluginUtils.createDownloadFolder(tenantId, executionId)
               : downloadLocation;
    }

    private String createIntermediateFileLocation(Map<String, String> executionContext, String downloadFolderPath) {
        String intermediateFileName;
        if (!StringUtils.isEmpty(executionContext.get("intermediateFilePath")) ) {
            intermediateFileName = executionContext.get("intermediateFilePath");
        } else {
            // The name takes the form "intermediate-<epoch millis>.war", placed inside the
            // download folder.
            intermediateFileName = new StringBuilder()
                    .append("intermediate-")
                    .append(Instant.now().toEpochMilli())
                    .append(".")
                    .append("war")
                    .toString();
            intermediateFileName = Paths.get(downloadFolderPath, intermediateFileName).toString();
        }
        return intermediateFileName;
    }

    private void updateExecutionContext(Map<String, String> executionContext,
                                        String intermediateFileLocation,
                                        String artifactName,
                                        String downloadLocation,
                                        String downloadFolder) {
        // STATE is set explicitly, even though a missing STATE is already treated as DOWNLOADING
        // on entry.
        executionContext.put("STATE", "DOWNLOADING");
        executionContext.put("downloadFolder", downloadFolder);
        executionContext.put("downloadFileLocation", downloadLocation);
        executionContext.put("intermediateFilePath", intermediateFileLocation);
        executionContext.put("artifactName", artifactName);
    }


    private String getDownloadFilePath(String downloadFolder, String artifactName) {
        return new StringBuilder()
                .append(Paths.get(downloadFolder, artifactName).toString())
                .append(".")
                .append("war")
                .toString();
    }

    private DownloadResponse startDownloading(String downloadLocation, String intermediateFileLocation, DownloadProperties downloadProperties,
                                              String commandId, String buildNumber, List<PluginModelApplicationVersionChange> deploymentBuildNumbers) {

        return (DownloadResponse) CommandExecutor.getInstance().executeCommand(new DownloadArtifactCommandCreator(downloadLocation, intermediateFileLocation, downloadProperties, buildNumber, deploymentBuildNumbers), commandId);
    }

    /**
     * Uses the same order as the deploy phase: the deployment change list, then the build number,
     * and otherwise a new failure result that replaces the incoming one.
     */
    private ExternalTaskResult setDeploymentChange(DownloadResponse response, ExternalTaskResult result)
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
