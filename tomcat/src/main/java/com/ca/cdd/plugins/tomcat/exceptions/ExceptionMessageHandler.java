/*
 * Contract for converting one exception type into a user-facing message.
 */
package com.ca.cdd.plugins.tomcat.exceptions;

public interface ExceptionMessageHandler<T extends Throwable> {

    public String getMessage(T exception);
}
