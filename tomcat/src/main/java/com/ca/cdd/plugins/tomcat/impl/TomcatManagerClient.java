/*
 * Wraps a Cargo Tomcat 8.x remote deployer built from a manager URL and credentials. The
 * constructor parses the URL into a protocol, a host and an optional port, and then configures the
 * deployer from those values. list and deploy pass straight through to the deployer, and connect
 * is just a list call used as a reachability check.
 */
package com.ca.cdd.plugins.tomcat.impl;

import java.net.URI;
import java.net.URISyntaxException;

import org.apache.commons.lang3.StringUtils;
import org.codehaus.cargo.container.configuration.RuntimeConfiguration;
import org.codehaus.cargo.container.deployable.WAR;
import org.codehaus.cargo.container.tomcat.Tomcat8xRemoteContainer;
import org.codehaus.cargo.container.tomcat.Tomcat8xRemoteDeployer;
import org.codehaus.cargo.container.tomcat.TomcatRuntimeConfiguration;

public class TomcatManagerClient {

    private Tomcat8xRemoteDeployer deployer;
    private String protocol;
    private String hostName;
    private String port;
    private String userName;
    private String password;

    public TomcatManagerClient(String url, String userName, String password) throws InvalidTomcatUrlException {
        this.userName = userName;
        this.password = password;
        extractHostNameAndPort(url);
        setUpTomcatDeployer();
    }

    private void setUpTomcatDeployer() {
        RuntimeConfiguration configuration = new TomcatRuntimeConfiguration();
        configuration.setProperty("cargo.protocol", protocol);
        configuration.setProperty("cargo.hostname", hostName);
        // When the URL has no port, the cargo.servlet.port property is left unset.
        if (port != null) {
            configuration.setProperty("cargo.servlet.port", port);
        }
        configuration.setProperty("cargo.remote.username", userName);
        configuration.setProperty("cargo.remote.password", password);
        Tomcat8xRemoteContainer container = new Tomcat8xRemoteContainer(configuration);
        deployer = new Tomcat8xRemoteDeployer(container);
    }

    private void extractHostNameAndPort(String url) throws InvalidTomcatUrlException {
        try {
            URI uri = new URI(url);
            // Any scheme other than https, including a missing one, becomes "http".
            protocol = "https".equalsIgnoreCase(uri.getScheme()) ? "https" : "http";
            hostName = uri.getHost();
            // A string such as "tomcat:8080" parses without error but has no host, so it is
            // rejected here.
            if (hostName == null) {
                throw new InvalidTomcatUrlException("Tomcat hostName not found");
            }
            int uriPort = uri.getPort();
            if (uriPort == -1) {
                port = null;
            } else {
                port = String.valueOf(uriPort);
            }
        } catch (URISyntaxException e) {
            throw new InvalidTomcatUrlException("Invalid Tomcat URL");
        }
    }

    void connect() {
        list();
    }

    public void deploy(String artifactPath, String tomcatContextPath) {
        WAR warFile = new WAR(artifactPath);
        // An empty context path leaves the WAR's own default context unchanged.
        if (!StringUtils.isEmpty(tomcatContextPath)) {
            warFile.setContext(tomcatContextPath);
        }
        // redeploy is used so that an application already at this context is replaced.
        deployer.redeploy(warFile);
    }

    public String list() {
        return deployer.list();
    }

    public static class InvalidTomcatUrlException extends Exception {
        InvalidTomcatUrlException(String message) {
            super(message);
        }
    }
}
