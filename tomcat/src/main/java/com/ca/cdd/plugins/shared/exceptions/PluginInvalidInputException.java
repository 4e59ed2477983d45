package com.ca.cdd.plugins.shared.exceptions;

/**
 * An input that the plugin can't use; the cause tells why.
 */
public class PluginInvalidInputException extends RuntimeException {

    public PluginInvalidInputException(String message, Throwable cause) {
        super(message, cause);
    }
}
