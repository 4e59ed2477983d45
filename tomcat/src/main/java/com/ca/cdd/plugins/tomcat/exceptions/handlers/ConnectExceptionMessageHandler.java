/*
 * Maps a ConnectException to a message telling the user to check the target URL, and embeds the
 * original exception text in brackets.
 */
package com.ca.cdd.plugins.tomcat.exceptions.handlers;

import com.ca.cdd.plugins.tomcat.exceptions.ExceptionMessageHandler;

import java.net.ConnectException;

public class ConnectExceptionMessageHandler implements ExceptionMessageHandler<ConnectException> {

    @Override
    public String getMessage(ConnectException ex) {
        return String.format("Connection timed out. Check the URL you are trying to connect with. server error: [%s]", ex.getMessage());
    }
}
