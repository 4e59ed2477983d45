package com.ca.cdd.plugins.tomcat.config;

import javax.ws.rs.client.Invocation;

import org.jboss.resteasy.client.jaxrs.ResteasyClient;
import org.jboss.resteasy.client.jaxrs.ResteasyWebTarget;
import org.jboss.resteasy.client.jaxrs.engines.ApacheHttpClient43Engine;
import org.jboss.resteasy.client.jaxrs.internal.BasicAuthentication;
import org.jboss.resteasy.client.jaxrs.internal.ResteasyClientBuilderImpl;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * This class implements the rest client connectivity.
 * It creates Rest Client using Basic or bearer authentication.
 */
public class TomcatRestEasy implements AutoCloseable {

    private final static Logger logger = LoggerFactory.getLogger(TomcatRestEasy.class);
    private ResteasyClient client;

    /**
     * Built eagerly when the class loads, so one client and its engine are shared by every caller.
     */
    private static TomcatRestEasy tomcatRestEasy = new TomcatRestEasy();

    /**
     * Gives access to instance
     * @return
     */
    public static TomcatRestEasy getInstance()
    {
        return tomcatRestEasy;
    }

    /**
     * Creates a private constructor to implement singleton
     */
    private TomcatRestEasy()
    {
        ApacheHttpClient43Engine engine = new ApacheHttpClient43Engine();
        // Redirects are followed by the engine, so the response filter sees the status after
        // redirects.
        engine.setFollowRedirects(true);
        client = new ResteasyClientBuilderImpl().httpEngine(engine).build();
    }

    /**
     * The method to close the client
     */
    @Override
    public void close() {
        // This closes the shared client. It is never rebuilt, so later getInstance() callers get
        // the closed client.
        if (client != null) {
            client.close();
        }
    }

    /**
     * This method creates a web target using basic authentication
     * @param baseUrl The base URL
     * @param username The username
     * @param password The password
     * @param path the additional path appended to the base URL
     * @return The ResteasyWebTarget
     */
    private ResteasyWebTarget getTarget(String baseUrl, String username, String password, String path)
    {
        // A new filter instance is registered on each target, so every request gets URL logging
        // and status checking.
        ResteasyWebTarget target = client.target(baseUrl).register(new TomcatPluginRequestResponseFilter());

        // Basic auth is added whenever a username is given. The password is passed through as is,
        // even when null.
        if (username != null)
        {
            target = target.register(new BasicAuthentication(username, password));
        }

        // A null path leaves the base URL unchanged.
        if (path != null)
        {
            target = target.path(path);
        }
        return target;
    }

    /**
     * This method creates a web target using basic or bearer token authentication
     * @param baseUrl The base URL
     * @param username The username
     * @param password The password
     * @param accessKey The bearer token
     * @param path the additional path appended to the base URL
     * @return The Invocation.Builder
     */
    public Invocation.Builder getAuthTarget(String baseUrl, String username, String password, String accessKey, String path) {

        ResteasyWebTarget target = getTarget(baseUrl, username, password, path);
        // create bearer auth client
        if (accessKey != null) {
            logger.info("Creating bearer auth client");

            // The token is trimmed of surrounding whitespace. If a username was also given, basic
            // auth stays registered on the target as well.
            return target.request().header("Authorization", "Bearer " + accessKey.trim());
        }

        // create basic auth client
        logger.info("Creating basic auth client");
        return target.request();
    }
}
