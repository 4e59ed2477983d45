/*
 * Runs the connectivity and deploy controllers end to end against LoopbackServers. start() lays
 * out a temporary Maven repository holding a release war and a classified snapshot war with its
 * metadata. It then starts one server, which every test shares through static fields.
 * endPointProperties() points both the Tomcat and repository URLs at that server. pollUntilDone()
 * keeps calling the deploy controller, passing back its execution context, until the status leaves
 * RUNNING; tests then check the result and the server's deployedPaths.
 */
package com.ca.cdd.plugins.tomcat;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ca.cdd.plugins.tomcat.controllers.ConnectivityController;
import com.ca.cdd.plugins.tomcat.controllers.DeployArtifactController;
import com.ca.rp.plugins.dto.model.ConnectivityInput;
import com.ca.rp.plugins.dto.model.ConnectivityResult;
import com.ca.rp.plugins.dto.model.ExternalTaskInputs;
import com.ca.rp.plugins.dto.model.ExternalTaskResult;
import com.ca.rp.plugins.dto.model.PollableResult.ExecutionStatus;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.slf4j.MDC;

/**
 * The two endpoints through their (woven) controllers, against loopback servers.
 */
class PluginJobsTest {

    /**
     * Static, so JUnit creates it once for the class, before start() runs.
     */
    @TempDir
    static Path temp;
    static LoopbackServers servers;

    @BeforeAll
    static void start() throws Exception {
        // Set before any controller runs, which places that home folder inside the temporary
        // directory.
        System.setProperty("CDD_HOME_FOLDER", temp.resolve("home").toString());
        // Folders follow the Maven layout: group com.example becomes com/example, followed by
        // artifact and version.
        Path release = Files.createDirectories(temp.resolve("repo/releases/com/example/shop/1.0"));
        Files.write(release.resolve("shop-1.0.war"), "war".getBytes());
        Path snapshot = Files.createDirectories(temp.resolve("repo/snapshots/com/example/shop/2.0-SNAPSHOT"));
        Files.write(snapshot.resolve("shop-2.0-20240101.101010-3-prod.war"), "war".getBytes());
        // Both entries are wars, but only the prod-classified file exists on disk, so the snapshot
        // test passes only if the classifier selects its entry.
        Files.write(snapshot.resolve("maven-metadata.xml"), ("<metadata><versioning><snapshotVersions>"
                + "<snapshotVersion><extension>war</extension><value>2.0-20240101.101010-3</value></snapshotVersion>"
                + "<snapshotVersion><classifier>prod</classifier><extension>war</extension><value>2.0-20240101.101010-3</value></snapshotVersion>"
                + "</snapshotVersions></versioning></metadata>").getBytes());
        servers = new LoopbackServers(temp.resolve("repo"));
    }

    @AfterAll
    static void stop() {
        servers.stop();
    }

    /**
     * repositoryName selects between the releases and snapshots folders created above; only the
     * password differs between good and bad credentials.
     */
    static Map<String, String> endPointProperties(String repositoryName, String password) {
        Map<String, String> properties = new HashMap<>();
        properties.put("tomcatUrl", servers.url());
        properties.put("username", "deployer");
        properties.put("password", password);
        properties.put("mavenRepositoryUrl", servers.url() + "/repo");
        properties.put("repositoryName", repositoryName);
        return properties;
    }

    @Test
    void connectivityTestPassesAndNamesA401() {
        ConnectivityController controller = new ConnectivityController();

        ConnectivityResult good = controller.connectivityTest(new ConnectivityInput("exec-1", endPointProperties("releases", "secret")));
        // Same server with a wrong password, which the manager handler answers with 401.
        ConnectivityResult bad = controller.connectivityTest(new ConnectivityInput("exec-1", endPointProperties("releases", "wrong")));

        assertTrue(good.isSuccess(), good.getMessage());
        assertFalse(bad.isSuccess());
        assertTrue(bad.getMessage().contains("error 401"), bad.getMessage());
    }

    @Test
    void executionIdIsInTheMdcWhileTheControllerRuns() {
        Map<String, String> seen = new HashMap<>();
        // The override records the MDC tenantId entry at the moment the controller reads its
        // endpoint properties, that is, while the controller is running.
        ConnectivityInput input = new ConnectivityInput("exec-42", endPointProperties("releases", "secret")) {
            @Override
            public Map<String, String> getEndPointProperties() {
                seen.put("mdc", MDC.get("tenantId"));
                return super.getEndPointProperties();
            }
        };

        new ConnectivityController().connectivityTest(input);

        // The execution id, not a tenant, is expected under that key, and the entry must be
        // removed once the call returns.
        assertEquals("exec-42", seen.get("mdc"));
        assertNull(MDC.get("tenantId"));
    }

    /**
     * Each poll uses a new controller, so progress can pass only through the execution context.
     * After 100 polls at 50 ms each, about five seconds, the last result is returned even if it is
     * still RUNNING.
     */
    static ExternalTaskResult pollUntilDone(String executionId, String repositoryName, Map<String, String> taskProperties) throws InterruptedException {
        ExternalTaskInputs inputs = new ExternalTaskInputs();
        inputs.setExecutionId(executionId);
        inputs.setTenantId("tenant");
        inputs.setEndPointProperties(endPointProperties(repositoryName, "secret"));
        inputs.setTaskProperties(taskProperties);
        ExternalTaskResult result = null;
        for (int poll = 0; poll < 100; poll++) {
            result = new DeployArtifactController().deployArtifact(inputs);
            if (result.getExecutionStatus() != ExecutionStatus.RUNNING) {
                break;
            }
            // A fresh HashMap copy of the returned context becomes the input for the next call.
            inputs.setExecutionContext(new HashMap<>(result.getExecutionContext()));
            Thread.sleep(50);
        }
        return result;
    }

    /**
     * A null classifier or context path is stored as a null value rather than left out of the map.
     */
    static Map<String, String> taskProperties(String version, String classifier, String contextPath) {
        Map<String, String> properties = new HashMap<>();
        properties.put("groupId", "com.example");
        properties.put("artifactName", "shop");
        properties.put("artifactVersion", version);
        properties.put("classifier", classifier);
        properties.put("buildNumber", "7");
        properties.put("tomcatContextPath", contextPath);
        return properties;
    }

    @Test
    void deployTaskDownloadsAndDeploysARelease() throws Exception {
        ExternalTaskResult result = pollUntilDone("exec-2", "releases", taskProperties("1.0", null, "/shop"));

        assertEquals(ExecutionStatus.FINISHED, result.getExecutionStatus(), result.getDetailedInfo());
        // The artifact URL is reported relative to the repository, built from group, artifact and
        // version.
        assertEquals("com/example/shop/1.0/shop-1.0.war", result.getOutputParameters().get("deployedArtifactUrl"));
        assertEquals("7", result.getDeployedBuildNumber());
        // The manager handler adds /shop only after a deploy request that has a body and
        // path=/shop.
        assertTrue(servers.deployedPaths.contains("/shop"));
        // The download location stays in the execution context, but the file itself must be gone.
        assertFalse(new File(result.getExecutionContext().get("downloadFileLocation")).exists());
    }

    @Test
    void deployTaskResolvesASnapshotWithClassifierThroughItsMetadata() throws Exception {
        // No context path is given, yet /shop is expected in deployedPaths afterwards.
        ExternalTaskResult result = pollUntilDone("exec-3", "snapshots", taskProperties("2.0-SNAPSHOT", "prod", null));

        assertEquals(ExecutionStatus.FINISHED, result.getExecutionStatus(), result.getDetailedInfo());
        // The timestamped value comes from the metadata's prod entry and is followed by -prod.war.
        assertEquals("com/example/shop/2.0-SNAPSHOT/shop-2.0-20240101.101010-3-prod.war", result.getOutputParameters().get("deployedArtifactUrl"));
        assertTrue(servers.deployedPaths.contains("/shop"));
    }

    @Test
    void deployTaskFailsNamingAMissingInputOrArtifact() throws Exception {
        Map<String, String> noName = taskProperties("1.0", null, "/shop");
        noName.remove("artifactName");

        // A missing artifactName must fail with a message that names the field.
        ExternalTaskResult invalid = pollUntilDone("exec-4", "releases", noName);
        // Version 9.9 has no folder, so the /repo/ handler answers 404.
        ExternalTaskResult missing = pollUntilDone("exec-5", "releases", taskProperties("9.9", null, "/shop"));

        assertEquals(ExecutionStatus.FAILED, invalid.getExecutionStatus());
        assertTrue(invalid.getDetailedInfo().contains("artifactName"), invalid.getDetailedInfo());
        assertEquals(ExecutionStatus.FAILED, missing.getExecutionStatus());
        assertTrue(missing.getDetailedInfo().contains("Resource Not Found:[404]"), missing.getDetailedInfo());
    }
}
