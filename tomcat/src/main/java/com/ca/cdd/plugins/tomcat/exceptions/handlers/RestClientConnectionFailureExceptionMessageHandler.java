/*
 * Returns the message of the filter's generic failure exception unchanged, because the filter
 * already prefixed it with the called URL and the status details.
 */
package com.ca.cdd.plugins.tomcat.exceptions.handlers;

import com.ca.cdd.plugins.tomcat.config.TomcatPluginRequestResponseFilter;
import com.ca.cdd.plugins.tomcat.exceptions.ExceptionMessageHandler;

public class RestClientConnectionFailureExceptionMessageHandler implements ExceptionMessageHandler<TomcatPluginRequestResponseFilter.RestClientConnectionFailureException> {
    @Override
    public String getMessage(TomcatPluginRequestResponseFilter.RestClientConnectionFailureException ex) {
        return ex.getMessage();
    }
}
