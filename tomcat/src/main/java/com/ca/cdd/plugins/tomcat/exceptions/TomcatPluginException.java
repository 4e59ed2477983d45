package com.ca.cdd.plugins.tomcat.exceptions;

/**
 * This class extends the RuntimeException.
 */
public class TomcatPluginException extends RuntimeException {

    /**
     * Constructor to implement TomcatPluginException
     * @param message The message to the caller
     */
    public TomcatPluginException(String message)
    {
        // Not registered in ExceptionHandler, so without a cause it yields "General Error
        // occurred".
        super(message);
    }
}
