/*
 * One application version change, as received in task inputs and returned in task results. It
 * holds the application id, the version id and the build number. Each field is a reference type,
 * so an absent value stays null and is left out of the JSON.
 */
package com.ca.rp.plugins.dto.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;

/**
 * One application version that a deployment changes, with the build it deploys.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class PluginModelApplicationVersionChange {

    private Long applicationId;
    private Long applicationVersionId;
    private String buildNumber;

    public PluginModelApplicationVersionChange() {
    }

    public Long getApplicationId() {
        return applicationId;
    }

    public void setApplicationId(Long applicationId) {
        this.applicationId = applicationId;
    }

    public Long getApplicationVersionId() {
        return applicationVersionId;
    }

    public void setApplicationVersionId(Long applicationVersionId) {
        this.applicationVersionId = applicationVersionId;
    }

    public String getBuildNumber() {
        return buildNumber;
    }

    public void setBuildNumber(String buildNumber) {
        this.buildNumber = buildNumber;
    }

    @Override
    public String toString() {
        // Quotes the build number but not the ids; for example, ids 7 and 9 with build b12 give
        // PluginModelApplicationVersionChange{applicationId=7, applicationVersionId=9,
        // buildNumber='b12'}.
        return "PluginModelApplicationVersionChange{"
                + "applicationId=" + applicationId
                + ", applicationVersionId=" + applicationVersionId
                + ", buildNumber='" + buildNumber + '\'' + '}';
    }
}
