/*
 * Builds the Maven URL error text from the exception's cause message rather than its own, so the
 * exception must carry a non-null cause.
 */
package com.ca.cdd.plugins.tomcat.exceptions.handlers;

import com.ca.cdd.plugins.shared.exceptions.PluginInvalidInputException;
import com.ca.cdd.plugins.tomcat.exceptions.ExceptionMessageHandler;

public class PluginInvalidInputExceptionMessageHandler implements ExceptionMessageHandler<PluginInvalidInputException> {

    @Override
    public String getMessage(PluginInvalidInputException ex) {
        return "Maven URL is invalid: " + ex.getCause().getMessage();
    }
}
