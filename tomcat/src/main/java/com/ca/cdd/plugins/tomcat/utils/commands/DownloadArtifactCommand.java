/*
 * Downloads a WAR artifact from a Maven repository into a local directory as an asynchronous
 * command, reporting the result through the command notifier. run() first builds the artifact URL,
 * resolving SNAPSHOT versions through the repository's maven-metadata.xml. It fetches the artifact
 * with an authenticated request, streams the body into an intermediate file and renames that file
 * to <artifactName>.war in the download location. Repository and artifact settings are copied from
 * DownloadProperties when the command is built. Success and each caught exception end in a
 * DownloadResponse, and a successful response also records the URL that was downloaded.
 */
package com.ca.cdd.plugins.tomcat.utils.commands;

import com.ca.cdd.plugins.shared.async.Command;
import com.ca.cdd.plugins.shared.async.CommandNotifier;
import com.ca.cdd.plugins.shared.async.CommandStatus;
import com.ca.cdd.plugins.tomcat.config.TomcatRestEasy;
import com.ca.cdd.plugins.tomcat.exceptions.ExceptionHandler;
import com.ca.cdd.plugins.tomcat.utils.DownloadProperties;
import com.ca.cdd.plugins.tomcat.utils.TomcatPluginUtils;
import com.ca.cdd.plugins.tomcat.utils.responses.DownloadResponse;
import com.ca.rp.plugins.dto.model.PluginModelApplicationVersionChange;

import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.List;

import javax.ws.rs.client.Invocation;
import javax.ws.rs.core.Response;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.xpath.XPathExpressionException;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.xml.sax.SAXException;

/**
 * Command to download Artifact
 */
public class DownloadArtifactCommand extends Command {
    protected static final Logger logger = LoggerFactory.getLogger(DownloadArtifactCommand.class);
    private final String downloadLocation;
    /**
     * Path of the temporary file that receives the body before the rename; it must not exist when
     * run starts, because createNewFile failing aborts the download.
     */
    private final String intermediateFile;
    private final DownloadProperties downloadProperties;

    private static final String MAVEN_METADATA_XML = "maven-metadata.xml";

    private String mavenRepositoryBaseUrl;
    private String mavenRepositoryUsername;
    private String mavenRepositoryPassword;
    private String mavenRepositoryAccessToken;
    private String artifactName;
    private String classifier;
    private String artifactVersion;
    private final String buildNumber;
    private final List<PluginModelApplicationVersionChange> deploymentBuildNumbers;

    /**
     * downloadProperties must be non-null because its getters are called here. The war name and
     * the artifact URL path are read from it again in run, while the other settings are taken once
     * at this point.
     */
    DownloadArtifactCommand(final CommandNotifier commandNotifier, final String downloadLocation,
            final String intermediateFile, final DownloadProperties downloadProperties, final String buildNumber,
            final List<PluginModelApplicationVersionChange> deploymentBuildNumbers) {
        super(commandNotifier);
        this.downloadLocation = downloadLocation;
        this.intermediateFile = intermediateFile;
        this.downloadProperties = downloadProperties;
        this.mavenRepositoryBaseUrl = downloadProperties.getDownloadBaseUrl();
        this.mavenRepositoryUsername = downloadProperties.getMavenRepositoryUsername();
        this.mavenRepositoryPassword = downloadProperties.getMavenRepositoryPassword();
        this.mavenRepositoryAccessToken = downloadProperties.getMavenRepositoryAccessToken();
        this.artifactName = downloadProperties.getArtifactName();
        this.classifier = downloadProperties.getClassifier();
        this.artifactVersion = downloadProperties.getArtifactVersion();
        this.buildNumber = buildNumber;
        this.deploymentBuildNumbers = deploymentBuildNumbers;
    }

    @Override
    public void run() {
        // Declared outside the try so the finally block can close it on every path once the
        // request has been made.
        Response response = null;
        final TomcatRestEasy tomcatRestEasy = TomcatRestEasy.getInstance();
        try {
            // The local file is always named <artifactName>.war, for example "shop.war", whatever
            // version or classifier was fetched.
            final String artifactWarName = new StringBuilder().append(downloadProperties.getArtifactName()).append(".")
                    .append("war").toString();
            final String artifactUrlPath = downloadProperties.getArtifactUrlPath();
            String deployingArtifactUrl = null;

            // The suffix check ignores case, so "1.0-snapshot" also takes the metadata lookup;
            // artifactVersion must be non-null, or the resulting NullPointerException is reported
            // as a FAILED download.
            if (this.artifactVersion.toUpperCase().endsWith("-SNAPSHOT")) {
                // Search in the maven repository for the latest version of SNAPSHOT
                deployingArtifactUrl = getArtifactLatestVersion(tomcatRestEasy, artifactUrlPath);
            } else if (StringUtils.isNotEmpty(this.classifier)) {
                // With name "shop", version "1.2" and classifier "prod" this gives
                // "<path>/shop-1.2-prod.war"; with no classifier the next branch gives
                // "<path>/shop-1.2.war".
                deployingArtifactUrl = artifactUrlPath + "/"
                        + String.format("%s-%s-%s.war", this.artifactName, this.artifactVersion, this.classifier);
            } else {
                deployingArtifactUrl = artifactUrlPath + "/"
                        + String.format("%s-%s.war", this.artifactName, this.artifactVersion);
            }

            final Path intermediateFilePath = Paths.get(intermediateFile);

            // TomcatRestEasy.getAuthTarget builds the request from the base URL, the username and
            // password, the access token and the artifact path.
            final Invocation.Builder request = tomcatRestEasy.getAuthTarget(mavenRepositoryBaseUrl,
                    mavenRepositoryUsername, mavenRepositoryPassword, mavenRepositoryAccessToken, deployingArtifactUrl);
            response = request.get();

            // createNewFile returns false when the file already exists, so a leftover intermediate
            // file aborts the download with CreatingDownloadFileException.
            if (!intermediateFilePath.toFile().createNewFile()) {
                logger.error("Error creating intermediate file");
                throw new CreatingDownloadFileException("Error creating intermediate file");
            }

            // try-with-resources closes the entity stream here, before the finally block closes
            // the response.
            try (InputStream is = response.readEntity(InputStream.class)) {
                logger.info("Starting artifact download...");
                // Write the response body to the intermediate file, then move it to the download location
                if (is != null) {
                    // REPLACE_EXISTING is needed because createNewFile has just created the file;
                    // without it Files.copy would throw FileAlreadyExistsException. A null stream
                    // leaves the file empty, and that empty file is still renamed.
                    Files.copy(is, intermediateFilePath, StandardCopyOption.REPLACE_EXISTING);
                }
                final Path artifactFile = Paths.get(downloadLocation, artifactWarName);
                // renameTo reports failure only by returning false, so the check turns that result
                // into a RenamingFileException.
                if (!intermediateFilePath.toFile().renameTo(artifactFile.toFile())) {
                    logger.error("Unable to rename intermediate file {} ", intermediateFilePath);
                    throw new RenamingFileException("Internal Plugin Error - Renaming operation failed");
                }
            }
            logger.info("Completed download of artifact from maven repository to local path =" + downloadLocation);
            final DownloadResponse downloadResponse = new DownloadResponse(CommandStatus.FINISHED,
                    "Completed downloading artifact", "Finished downloading artifact; starting deployment state",
                    buildNumber, deploymentBuildNumbers);
            // The resolved URL, including a resolved SNAPSHOT file name, is attached to the
            // finished response.
            downloadResponse.setDownloadedArtifact(deployingArtifactUrl);
            getCommandNotifier().updateResponse(downloadResponse);
        } catch (RuntimeException re) {
            // Unchecked failures, including the two exception types declared below, take their
            // message from ExceptionHandler. Checked ones from the XML parsing or file I/O fall
            // through to the next handler.
            final String errorMessage = ExceptionHandler.getExceptionMessage(re);
            logger.error("Error while downloading artifact: {}", errorMessage);
            getCommandNotifier()
                    .updateResponse(new DownloadResponse(CommandStatus.FAILED, "Download failed", errorMessage,
                            buildNumber, deploymentBuildNumbers));
        } catch (Exception e) {
            logger.error("Error while downloading artifact", e);
            // Uses the wrapped cause's message when there is one, and otherwise the exception's
            // own message.
            final Throwable cause = e.getCause() != null ? e.getCause() : e;
            getCommandNotifier()
                    .updateResponse(new DownloadResponse(CommandStatus.FAILED, "Download failed",
                            String.format("Error occurred during the download process; %s", cause.getMessage()),
                            buildNumber, deploymentBuildNumbers));
        } finally {
            if (response != null) {
                response.close();
            }
        }
    }

    /**
     * Get the latest version of a SNAPSHOT artifact using the maven metadata xml
     * 
     * @param tomcatRestEasy
     *            client used for the request
     * @param artifactUrlPath
     *            artifact path in the repository
     * @return url of the latest artifact
     * @throws XPathExpressionException
     * @throws ParserConfigurationException
     * @throws SAXException
     * @throws IOException
     */
    private String getArtifactLatestVersion(TomcatRestEasy tomcatRestEasy, final String artifactUrlPath)
            throws XPathExpressionException, ParserConfigurationException, SAXException, IOException {
        logger.info("Getting latest version details ");

        // Fetches <artifactUrlPath>/maven-metadata.xml with the same base URL and credentials as
        // the artifact download.
        final Invocation.Builder request = tomcatRestEasy.getAuthTarget(mavenRepositoryBaseUrl, mavenRepositoryUsername,
                mavenRepositoryPassword, mavenRepositoryAccessToken,
                new StringBuilder().append(artifactUrlPath).append("/").append(MAVEN_METADATA_XML).toString());
        final Response response = request.get();
        String content = response.readEntity(String.class);
        // A missing body becomes an empty string, so the parser never receives null content.
        content = content != null ? content : "";
        return TomcatPluginUtils.parseXmlForLatestVersionArtifact(artifactUrlPath, this.artifactName, this.classifier,
                content);
    }

    /**
     * Unchecked, so run handles it in the RuntimeException branch and ExceptionHandler supplies
     * the FAILED message.
     */
    public static class CreatingDownloadFileException extends RuntimeException {
        CreatingDownloadFileException(String message) {
            super(message);
        }
    }

    /**
     * Also handled by the RuntimeException branch of run.
     */
    public static class RenamingFileException extends RuntimeException {
        RenamingFileException(String message) {
            super(message);
        }
    }
}
