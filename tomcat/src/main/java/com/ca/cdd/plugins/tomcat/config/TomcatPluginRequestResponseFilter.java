/*
 * Acts as a JAX-RS client filter that logs each outgoing request URL and turns unsuccessful
 * responses into unchecked exceptions. The request hook only logs. The response hook reads the
 * status and, for anything other than 200, throws one of three nested exception types, each
 * message prefixed with the called URL. ExceptionHandler maps each of these classes to a handler
 * that returns the message unchanged.
 */
package com.ca.cdd.plugins.tomcat.config;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.stream.Collectors;

import javax.ws.rs.client.ClientRequestContext;
import javax.ws.rs.client.ClientRequestFilter;
import javax.ws.rs.client.ClientResponseContext;
import javax.ws.rs.client.ClientResponseFilter;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * This class intercepts request and responses from the rest client.
 * It handles request and response errors.
 *
 */

public class TomcatPluginRequestResponseFilter implements ClientRequestFilter, ClientResponseFilter {

    private final static Logger logger = LoggerFactory.getLogger(TomcatPluginRequestResponseFilter.class);

    /**
     * Filter initial request and log the called URL
     * @param requestContext
     */

    @Override
    public void filter(ClientRequestContext requestContext) {
        logger.info("Calling URL:" + requestContext.getUri());
    }

    /**
     * Checks the response status and throws an exception for any status other than 200
     * @param requestContext
     * @param responseContext
     */
    @Override
    public void filter(ClientRequestContext requestContext, ClientResponseContext responseContext) {

        int status = responseContext.getStatus();
        logger.info("Status :" + status);

        // Prefix shared by every exception thrown below, so each message names the URL that
        // failed.
        String baseErrorMsg = String.format("Calling URL: %s returned the following error: ", requestContext.getUri());

        // Statuses below 200, or from 400 up, count as errors here; 2xx and 3xx statuses other
        // than 200 skip this block and fall through to the check after it.
        if (status < 200 || status >=  400) {

            // Reads the whole error body as UTF-8 text, joining its lines with newlines, so it can
            // be logged and reused in the default message.
            String errorMsg = new BufferedReader(new InputStreamReader(
                    responseContext.getEntityStream(), StandardCharsets.UTF_8))
                    .lines()
                    .collect(Collectors.joining("\n"));

            logger.error("Error Message :" + errorMsg);

            // 401 and 404 throw their own types at once. 400, 403 and 500 replace the body with a
            // fixed hint, so the body then appears only in the log. Other statuses keep the body,
            // e.g. 503 gives 'Http Status :[503] ,Error: [body]'.
            switch (status)
            {
                case 400:
                    errorMsg = String.format("Bad Request:[%d], Please check input values", status);
                    break;
                case 401:
                    throw new RestClientUnauthenticatedException(baseErrorMsg + String.format("Unauthenticated:[%d], Please check credentials", status));
                case 403:
                    errorMsg = String.format("Unauthorized:[%d], Please check credentials", status);
                    break;
                case 404:
                    throw new RestClientResourceNotFoundException(baseErrorMsg + String.format("Resource Not Found:[%d], Please check input values", status));
                case 500:
                    errorMsg = String.format("Internal Server Error:[%d] ", status);
                    break;
                default:
                    errorMsg = String.format("Http Status :[%d] ,Error: [%s]", status, errorMsg);
            }

            throw new RestClientConnectionFailureException(baseErrorMsg + errorMsg);
        }

        // Catches non-error statuses other than 200; e.g. 204 gives 'response status is:[204]'
        // after the URL prefix.
        if (status != 200)
        {
            throw new RestClientConnectionFailureException(baseErrorMsg + String.format("response status is:[%d]", status));
        }
    }

    /**
     * Thrown when the server answers with 401
     */
    public static class RestClientUnauthenticatedException extends RuntimeException {
        RestClientUnauthenticatedException(String message) {
            super(message);
        }
    }

    /**
     * Thrown when the server answers with 404
     */
    public static class RestClientResourceNotFoundException extends RuntimeException {
        RestClientResourceNotFoundException(String message) {
            super(message);
        }
    }

    /**
     * Thrown for any other response status than 200
     */
    public static class RestClientConnectionFailureException extends RuntimeException {
        RestClientConnectionFailureException(String message) {
            super(message);
        }
    }
}
