/*
 * Turns any Throwable into a user-facing message by looking up a handler registered for the
 * exception's exact class. The lookup table is filled once in the static block and only read
 * afterwards. getExceptionMessage walks the cause chain until it finds a class that has a handler,
 * and falls back to a generic text when none does.
 */
package com.ca.cdd.plugins.tomcat.exceptions;

import com.ca.cdd.plugins.shared.exceptions.PluginInvalidInputException;
import com.ca.cdd.plugins.tomcat.config.TomcatPluginRequestResponseFilter;
import com.ca.cdd.plugins.tomcat.exceptions.handlers.ConnectExceptionMessageHandler;
import com.ca.cdd.plugins.tomcat.exceptions.handlers.CreatingDownloadFileExceptionMessageHandler;
import com.ca.cdd.plugins.tomcat.exceptions.handlers.InvalidTomcatUrlExceptionMessageHandler;
import com.ca.cdd.plugins.tomcat.exceptions.handlers.PluginInvalidInputExceptionMessageHandler;
import com.ca.cdd.plugins.tomcat.exceptions.handlers.RenamingFileExceptionMessageHandler;
import com.ca.cdd.plugins.tomcat.exceptions.handlers.RestClientConnectionFailureExceptionMessageHandler;
import com.ca.cdd.plugins.tomcat.exceptions.handlers.RestClientResourceNotFoundExceptionMessageHandler;
import com.ca.cdd.plugins.tomcat.exceptions.handlers.RestClientUnauthenticatedExceptionMessageHandler;
import com.ca.cdd.plugins.tomcat.exceptions.handlers.TomcatManagerExceptionMessageHandler;
import com.ca.cdd.plugins.tomcat.exceptions.handlers.UnknownHostExceptionMessageHandler;
import com.ca.cdd.plugins.tomcat.impl.TomcatManagerClient;
import com.ca.cdd.plugins.tomcat.utils.commands.DownloadArtifactCommand;

import java.net.ConnectException;
import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.Map;

import org.codehaus.cargo.container.tomcat.internal.TomcatManagerException;

public class ExceptionHandler {

    /**
     * Keys are matched by exact class, not by inheritance. A subclass of a registered type
     * therefore finds no handler and is treated like any unregistered type.
     */
    private static Map<Class<? extends Throwable>, ExceptionMessageHandler> handlers = new HashMap<>();
    static
    {
        handlers.put(UnknownHostException.class, new UnknownHostExceptionMessageHandler());
        handlers.put(TomcatManagerException.class, new TomcatManagerExceptionMessageHandler());
        handlers.put(TomcatManagerClient.InvalidTomcatUrlException.class, new InvalidTomcatUrlExceptionMessageHandler());
        handlers.put(PluginInvalidInputException.class, new PluginInvalidInputExceptionMessageHandler());
        handlers.put(DownloadArtifactCommand.RenamingFileException.class, new RenamingFileExceptionMessageHandler());
        handlers.put(DownloadArtifactCommand.CreatingDownloadFileException.class, new CreatingDownloadFileExceptionMessageHandler());
        handlers.put(ConnectException.class, new ConnectExceptionMessageHandler());
        handlers.put(TomcatPluginRequestResponseFilter.RestClientUnauthenticatedException.class, new RestClientUnauthenticatedExceptionMessageHandler());
        handlers.put(TomcatPluginRequestResponseFilter.RestClientResourceNotFoundException.class, new RestClientResourceNotFoundExceptionMessageHandler());
        handlers.put(TomcatPluginRequestResponseFilter.RestClientConnectionFailureException.class, new RestClientConnectionFailureExceptionMessageHandler());
    }

    public static String getExceptionMessage(Throwable e)
    {
        // The handler is used as a raw type. Because the key is this exact class, the handler's
        // type parameter matches e, so the unchecked call passes the right type.
        ExceptionMessageHandler exceptionMessageHandler = handlers.get(e.getClass());
        // Unregistered wrappers are unwrapped. For example, a RuntimeException whose cause is a
        // ConnectException yields the ConnectException handler's 'Connection timed out...'
        // message.
        if (exceptionMessageHandler == null && e.getCause() != null)
        {
            return getExceptionMessage(e.getCause());
        }
        else if (exceptionMessageHandler != null) {
            return exceptionMessageHandler.getMessage(e);
        }

        // Reached when no exception in the cause chain has a registered handler, including an
        // unregistered exception that has no cause.
        return "General Error occurred";
    }
}
