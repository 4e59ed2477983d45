/*
 * Checks single rules of the plugin without running a full job. It covers how TomcatRestEasy
 * responses of each status become messages through ExceptionHandler, and how ExceptionHandler
 * walks an exception's causes. It also covers how snapshot metadata maps a classifier to a war
 * path, and how DeploymentServiceImpl treats an expired phase and an unknown state. Only the first
 * test needs a LoopbackServers, which it starts on a temporary folder and stops in finally.
 */
package com.ca.cdd.plugins.tomcat;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ca.cdd.plugins.tomcat.config.TomcatRestEasy;
import com.ca.cdd.plugins.tomcat.exceptions.ExceptionHandler;
import com.ca.cdd.plugins.tomcat.exceptions.TomcatPluginException;
import com.ca.cdd.plugins.tomcat.impl.DeploymentServiceImpl;
import com.ca.cdd.plugins.tomcat.utils.TomcatPluginUtils;
import com.ca.rp.plugins.dto.model.ExternalTaskInputs;
import com.ca.rp.plugins.dto.model.ExternalTaskResult;
import com.ca.rp.plugins.dto.model.PollableResult.ExecutionStatus;

import java.net.ConnectException;
import java.net.UnknownHostException;
import java.nio.file.Path;
import java.util.HashMap;

import javax.xml.xpath.XPathExpressionException;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class PluginRulesTest {

    @Test
    void responseFilterTurnsEachStatusIntoItsMessage(@TempDir Path repository) throws Exception {
        LoopbackServers servers = new LoopbackServers(repository);
        try {
            // With these null arguments, a 200 response returns normally rather than throwing.
            assertEquals(200, TomcatRestEasy.getInstance().getAuthTarget(servers.url(), null, null, null, "status/200").get().getStatus());
            // Every other status, 204 included, must make get() throw.
            assertStatusMessage(servers, 204, "response status is:[204]");
            assertStatusMessage(servers, 401, "Unauthenticated:[401], Please check credentials");
            assertStatusMessage(servers, 403, "Unauthorized:[403]");
            assertStatusMessage(servers, 404, "Resource Not Found:[404]");
            // A status without its own message, here 418, quotes the response body teapot.
            assertStatusMessage(servers, 418, "Http Status :[418] ,Error: [teapot]");
        } finally {
            servers.stop();
        }
    }

    private static void assertStatusMessage(LoopbackServers servers, int status, String expected) {
        Exception e = assertThrows(Exception.class,
                () -> TomcatRestEasy.getInstance().getAuthTarget(servers.url(), null, null, null, "status/" + status).get());
        String message = ExceptionHandler.getExceptionMessage(e);
        assertTrue(message.startsWith("Calling URL: " + servers.url() + "/status/" + status) && message.contains(expected), message);
    }

    @Test
    void exceptionHandlerUnwindsCausesToTheFirstHandledType() {
        // The UnknownHostException is found as the cause of a RuntimeException, and its message
        // appears in brackets.
        assertEquals("Unknown host. server error: [nohost]",
                ExceptionHandler.getExceptionMessage(new RuntimeException(new UnknownHostException("nohost"))));
        // initCause attaches a ConnectException, which is reported with the timeout message.
        assertEquals("Connection timed out. Check the URL you are trying to connect with. server error: [refused]",
                ExceptionHandler.getExceptionMessage(new TomcatPluginException("x").initCause(new ConnectException("refused"))));
        // With no handled cause in the chain, only the general message remains.
        assertEquals("General Error occurred", ExceptionHandler.getExceptionMessage(new TomcatPluginException("x")));
    }

    @Test
    void snapshotMetadataGivesTheWarOfTheMatchingClassifier() throws Exception {
        // Three entries: a plain jar, a prod war and a plain war, each with a different value.
        String xml = "<metadata><versioning><snapshotVersions>"
                + "<snapshotVersion><extension>jar</extension><value>1.0-1</value></snapshotVersion>"
                + "<snapshotVersion><classifier>prod</classifier><extension>war</extension><value>1.0-2</value></snapshotVersion>"
                + "<snapshotVersion><extension>war</extension><value>1.0-3</value></snapshotVersion>"
                + "</snapshotVersions></versioning></metadata>";

        // An empty classifier skips both the jar and the prod war, so value 1.0-3 gives
        // a-1.0-3.war under the version folder.
        assertEquals("g/a/1.0-SNAPSHOT/a-1.0-3.war", TomcatPluginUtils.parseXmlForLatestVersionArtifact("g/a/1.0-SNAPSHOT", "a", "", xml));
        // Classifier prod picks value 1.0-2 and appends -prod before .war.
        assertEquals("g/a/1.0-SNAPSHOT/a-1.0-2-prod.war", TomcatPluginUtils.parseXmlForLatestVersionArtifact("g/a/1.0-SNAPSHOT", "a", "prod", xml));
        // There is no war entry with classifier test, which must raise XPathExpressionException.
        assertThrows(XPathExpressionException.class,
                () -> TomcatPluginUtils.parseXmlForLatestVersionArtifact("g/a/1.0-SNAPSHOT", "a", "test", xml));
    }

    @Test
    void aPhasePastItsTimeLimitFailsAndAnUnknownStateIsRefused() {
        ExternalTaskInputs inputs = new ExternalTaskInputs();
        inputs.getExecutionContext().put("STATE", "DEPLOYING");
        // A phase start timestamp of 0 is long past any time limit counted from now.
        inputs.getExecutionContext().put("deployTimeStamp", "0");

        ExternalTaskResult result = new DeploymentServiceImpl().deploy(inputs);

        assertEquals(ExecutionStatus.FAILED, result.getExecutionStatus());
        assertTrue(result.getDetailedInfo().contains("timed out"), result.getDetailedInfo());

        // With a fresh context, deploy must throw for state UNDEPLOYING rather than return a
        // FAILED result.
        inputs.setExecutionContext(new HashMap<>());
        inputs.getExecutionContext().put("STATE", "UNDEPLOYING");
        assertThrows(TomcatPluginException.class, () -> new DeploymentServiceImpl().deploy(inputs));
    }
}
