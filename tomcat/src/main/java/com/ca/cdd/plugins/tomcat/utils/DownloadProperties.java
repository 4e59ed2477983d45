/*
 * Reads the repository and artifact settings from the task inputs once, in the constructor, and
 * then holds them as final values. The endpoint properties give the base URL and the credentials.
 * The task properties give the artifact name, version and classifier. The Maven path is built from
 * the group, name and version.
 */
package com.ca.cdd.plugins.tomcat.utils;

import com.ca.rp.plugins.dto.model.ExternalTaskInputs;

import java.util.Map;

/**
 * The Maven repository settings and the artifact coordinates of a task.
 */
public class DownloadProperties {

    private final String downloadBaseUrl;
    private final String mavenRepositoryUsername;
    private final String mavenRepositoryPassword;
    private final String mavenRepositoryAccessToken;
    private final String artifactName;
    private final String artifactVersion;
    private final String classifier;
    private final String artifactUrlPath;

    /**
     * Requires non-null endpoint and task property maps and a groupId; a missing groupId throws
     * NullPointerException, while a missing URL or repository name puts the text null into the
     * base URL.
     */
    public DownloadProperties(ExternalTaskInputs taskInputs) {
        Map<String, String> endPointProperties = taskInputs.getEndPointProperties();
        // Reads the task properties through getInputServiceProperties, which returns the same map
        // as getTaskProperties.
        Map<String, String> taskProperties = taskInputs.getInputServiceProperties();
        // The same base URL as the connectivity check, e.g. "R" and "N" give "R/N".
        downloadBaseUrl = endPointProperties.get("mavenRepositoryUrl") + "/" + endPointProperties.get("repositoryName");
        // The username, password and token are kept exactly as given, and any of them may be null.
        mavenRepositoryUsername = endPointProperties.get("mavenRepositoryUsername");
        mavenRepositoryPassword = endPointProperties.get("mavenRepositoryPassword");
        mavenRepositoryAccessToken = endPointProperties.get("mavenRepositoryAccessToken");
        artifactName = taskProperties.get("artifactName");
        artifactVersion = taskProperties.get("artifactVersion");
        // Null when the task has no classifier.
        classifier = taskProperties.get("classifier");
        // Maven layout, e.g. group "com.acme", artifact "shop", version "1.2" give "com/acme/shop/1.2".
        artifactUrlPath = taskProperties.get("groupId").replace('.', '/') + "/" + artifactName + "/" + artifactVersion;
    }

    public String getDownloadBaseUrl() {
        return downloadBaseUrl;
    }

    public String getMavenRepositoryUsername() {
        return mavenRepositoryUsername;
    }

    public String getMavenRepositoryPassword() {
        return mavenRepositoryPassword;
    }

    public String getMavenRepositoryAccessToken() {
        return mavenRepositoryAccessToken;
    }

    public String getArtifactName() {
        return artifactName;
    }

    public String getArtifactVersion() {
        return artifactVersion;
    }

    public String getClassifier() {
        return classifier;
    }

    public String getArtifactUrlPath() {
        return artifactUrlPath;
    }
}
