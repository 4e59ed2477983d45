/*
 * Passes the 404 exception's message through unchanged, because the filter already built it from
 * the called URL and a 'Resource Not Found' hint with the status.
 */
package com.ca.cdd.plugins.tomcat.exceptions.handlers;

import com.ca.cdd.plugins.tomcat.config.TomcatPluginRequestResponseFilter;
import com.ca.cdd.plugins.tomcat.exceptions.ExceptionMessageHandler;

public class RestClientResourceNotFoundExceptionMessageHandler implements ExceptionMessageHandler<TomcatPluginRequestResponseFilter.RestClientResourceNotFoundException> {

    @Override
    public String getMessage(TomcatPluginRequestResponseFilter.RestClientResourceNotFoundException ex) {
        return ex.getMessage();
    }
}
