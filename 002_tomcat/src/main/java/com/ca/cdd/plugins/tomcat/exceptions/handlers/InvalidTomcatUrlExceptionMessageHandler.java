package com.ca.cdd.plugins.tomcat.exceptions.handlers;

import com.ca.cdd.plugins.tomcat.exceptions.ExceptionMessageHandler;
import com.ca.cdd.plugins.tomcat.impl.TomcatManagerClient;

public class InvalidTomcatUrlExceptionMessageHandler implements ExceptionMessageHandler<TomcatManagerClient.InvalidTomcatUrlException> {
    @Override
    public String getMessage(TomcatManagerClient.InvalidTomcatUrlException ex) {
        // Uses the cause's message rather than this exception's, so a cause must be set.
        return "Tomcat URL is invalid: " + ex.getCause().getMessage();
    }
}
