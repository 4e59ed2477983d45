/*
 * Checks that a configured Tomcat server and a Maven repository can both be reached, and reports
 * the outcome as a ConnectivityResult instead of throwing. testConnectivity first validates the
 * endpoint property map, then runs a manager list call against Tomcat, then sends a GET to a
 * repository URL built from the base URL and the repository name. Each check wraps its own failure
 * in a TomcatPluginException with a prefixed message. testConnectivity catches that exception and
 * puts its message into the result text, so the Maven check runs only after validation and the
 * Tomcat check have both passed.
 */
package com.ca.cdd.plugins.tomcat.impl;

import com.ca.cdd.plugins.shared.validators.URLValidator;
import com.ca.cdd.plugins.tomcat.config.TomcatRestEasy;
import com.ca.cdd.plugins.tomcat.exceptions.ExceptionHandler;
import com.ca.cdd.plugins.tomcat.exceptions.TomcatPluginException;
import com.ca.cdd.plugins.tomcat.services.ConnectivityService;
import com.ca.cdd.plugins.tomcat.utils.TomcatPluginUtils;
import com.ca.rp.plugins.dto.model.ConnectivityInput;
import com.ca.rp.plugins.dto.model.ConnectivityResult;

import java.util.Map;

import javax.ws.rs.client.Invocation;
import javax.ws.rs.core.Response;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ConnectivityServiceImpl implements ConnectivityService {
    private static final Logger logger = LoggerFactory.getLogger(ConnectivityServiceImpl.class);

    @Override
    public ConnectivityResult testConnectivity(ConnectivityInput connectivityInput) {
        logger.info("start connectivity test");

        // This one map feeds every key read below: tomcatUrl, username and password for Tomcat,
        // and mavenRepositoryUrl, repositoryName and the Maven credentials for the repository.
        Map<String, String> endPointProperties = connectivityInput.getEndPointProperties();
        try {
            TomcatPluginUtils.validateEndpointProperties(endPointProperties);
            checkTomcatEndpointConnectivity(endPointProperties);
            checkMavenRepositoryEndpointConnectivity(endPointProperties);
            logger.info("Connectivity test ok");
            return new ConnectivityResult(true, "Success");
        } catch (Exception ex) {
            logger.error("Connectivity test failed:", ex);
            // Any exception ends here, including one thrown during validation. The text then
            // reads, for example, "Connectivity test failed; Error while trying to connect to
            // Tomcat manager client: " followed by the cause message.
            return new ConnectivityResult(false, "Connectivity test failed; " + ex.getMessage());
        }
    }

    private void checkMavenRepositoryEndpointConnectivity(Map<String, String> endPointProperties) {
        String mavenRepositoryUrl = endPointProperties.get("mavenRepositoryUrl");
        String mavenRepositoryName = endPointProperties.get("repositoryName");

        // Base URL "base" and repository name "releases" give "base/releases/". A missing property
        // takes part in the string as "null", and validateURL then checks the combined string.
        String connectivityUrl = mavenRepositoryUrl + "/" + mavenRepositoryName + "/";
        URLValidator.validateURL("maven repository URL", connectivityUrl);

        checkConnectionToMavenRepositoryByAuthMethod(connectivityUrl, endPointProperties);
    }

    private void checkConnectionToMavenRepositoryByAuthMethod(String connectivityUrl, Map<String, String> endPointProperties) {
        String mavenRepositoryAccessToken = endPointProperties.get("mavenRepositoryAccessToken");
        String mavenRepositoryUserName = endPointProperties.get("mavenRepositoryUsername");
        String mavenRepositoryPassword = endPointProperties.get("mavenRepositoryPassword");

        TomcatRestEasy tomcatRestEasy = TomcatRestEasy.getInstance();
        // The username, password and token all go to getAuthTarget, with a null final argument;
        // that method picks which credential to apply.
        Invocation.Builder request = tomcatRestEasy.getAuthTarget(connectivityUrl,mavenRepositoryUserName,mavenRepositoryPassword,mavenRepositoryAccessToken, null);

        checkMavenRepositoryEndpointConnection(request);
        logger.info("Maven Repository endpoint connectivity successful");
    }

    /**
     * Success here means only that get() returned without throwing; the HTTP status of the
     * response is not read.
     */
    private void checkMavenRepositoryEndpointConnection(Invocation.Builder request) {
        Response response = null;
        try {
            logger.debug("Checking maven repository connectivity..");
            response = request.get();
            logger.debug("Maven repository connectivity ok");
        } catch (Exception e) {
            logger.error("Error while trying to connect to Maven Repository: ", e);
            throw new TomcatPluginException("Error while trying to connect to Maven Repository: " + ExceptionHandler.getExceptionMessage(e));
        } finally {
            // The response is still null when get() threw, so this guard avoids a
            // NullPointerException in the finally block. Closing it releases the connection
            // whether the call passed or failed.
            if (response != null) {
                response.close();
            }
        }
    }

    private void checkTomcatEndpointConnectivity(Map<String, String> endPointProperties) {
        try {
            logger.debug("Checking tomcat connectivity..");
            String tomcatUrl = endPointProperties.get("tomcatUrl");
            String tomcatUsername = endPointProperties.get("username");
            String tomcatPassword = endPointProperties.get("password");

            // The constructor parses the URL and can throw InvalidTomcatUrlException. The catch
            // below wraps that exception in the same way as a failed connect.
            TomcatManagerClient tomcatClient = new TomcatManagerClient(tomcatUrl, tomcatUsername, tomcatPassword);
            // connect() performs a manager list request, so it tests both that the server can be
            // reached and that the credentials are accepted.
            tomcatClient.connect();
            logger.debug("Tomcat connectivity ok");
        } catch (Exception e) {
            logger.error("Error while trying to connect to Tomcat manager client: ", e);
            throw new TomcatPluginException("Error while trying to connect to Tomcat manager client: " + ExceptionHandler.getExceptionMessage(e));
        }

    }


}
