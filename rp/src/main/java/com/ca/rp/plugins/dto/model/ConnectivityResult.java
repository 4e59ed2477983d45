/*
 * Outcome of a connectivity test, a success flag and a message, which Jackson reads and writes
 * through the no-argument constructor and the setters.
 */
package com.ca.rp.plugins.dto.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class ConnectivityResult {

    private boolean success;
    private String message;

    public ConnectivityResult() {
    }

    public ConnectivityResult(boolean success, String message) {
        this.success = success;
        this.message = message;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
