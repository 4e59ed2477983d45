/*
 * Uses the TomcatManagerException's own message as the user-facing text, adding no prefix,
 * whenever ExceptionHandler finds this exact class.
 */
package com.ca.cdd.plugins.tomcat.exceptions.handlers;

import com.ca.cdd.plugins.tomcat.exceptions.ExceptionMessageHandler;

import org.codehaus.cargo.container.tomcat.internal.TomcatManagerException;

public class TomcatManagerExceptionMessageHandler implements ExceptionMessageHandler<TomcatManagerException> {

    @Override
    public String getMessage(TomcatManagerException ex) {
        return ex.getMessage();
    }
}
