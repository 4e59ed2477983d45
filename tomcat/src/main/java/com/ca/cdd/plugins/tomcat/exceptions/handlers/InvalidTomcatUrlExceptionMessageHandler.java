package com.ca.cdd.plugins.tomcat.exceptions.handlers;

import com.ca.cdd.plugins.tomcat.exceptions.ExceptionMessageHandler;
import com.ca.cdd.plugins.tomcat.impl.TomcatManagerClient;

public class InvalidTomcatUrlExceptionMessageHandler implements ExceptionMessageHandler<TomcatManagerClient.InvalidTomcatUrlException> {
    @Override
    public String getMessage(TomcatManagerClient.InvalidTomcatUrlException ex) {
        // TomcatManagerClient throws this without a cause, so its own message is used.
        return "Tomcat URL is invalid: " + ex.getMessage();
    }
}
