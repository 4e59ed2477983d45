/*
 * Reports a host that could not be resolved, placing the UnknownHostException's own message in
 * brackets after a fixed 'Unknown host' prefix.
 */
package com.ca.cdd.plugins.tomcat.exceptions.handlers;

import com.ca.cdd.plugins.tomcat.exceptions.ExceptionMessageHandler;

import java.net.UnknownHostException;

public class UnknownHostExceptionMessageHandler implements ExceptionMessageHandler<UnknownHostException> {

    @Override
    public String getMessage(UnknownHostException ex) {
        return String.format("Unknown host. server error: [%s]", ex.getMessage());
    }
}
