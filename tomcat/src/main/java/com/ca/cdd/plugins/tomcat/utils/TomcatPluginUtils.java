/*
 * Static helpers for the Tomcat plugin's tasks. They check that the required endpoint and task
 * properties are present, create a per-execution download folder, and delete the downloaded files.
 * They also read app names from a manager list answer and turn a Maven SNAPSHOT version into a war
 * file path using maven-metadata.xml. Each check reports a missing input by throwing
 * TomcatPluginException that names the property.
 */
package com.ca.cdd.plugins.tomcat.utils;

import com.ca.cdd.plugins.tomcat.exceptions.TomcatPluginException;
import com.ca.rp.homefolder.HomeFolderHolder;
import com.ca.rp.homefolder.RpPathUtils;
import com.ca.rp.plugins.dto.model.PluginModelApplicationVersionChange;

import java.io.File;
import java.io.StringReader;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathExpressionException;
import javax.xml.xpath.XPathFactory;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.xml.sax.InputSource;

public class TomcatPluginUtils {

    /**
     * Rejects a null map and a null or empty tomcatUrl; no other endpoint property is checked
     * here.
     */
    public static void validateEndpointProperties(Map<String, String> endPointProperties) {
        if (endPointProperties == null) {
            throw new TomcatPluginException("Endpoint properties are missing");
        }
        if (StringUtils.isEmpty(endPointProperties.get("tomcatUrl"))) {
            throw new TomcatPluginException("Endpoint property tomcatUrl is missing");
        }
    }

    /**
     * A build number is needed only when the task carries no application version changes.
     */
    public static void validateDownloadTaskInputProperties(Map<String, String> taskProperties,
                                                           List<PluginModelApplicationVersionChange> deploymentBuildNumbers) {
        // The names are checked in this order, so only the first missing one is reported.
        for (String name : new String[] {"groupId", "artifactName", "artifactVersion"}) {
            if (StringUtils.isEmpty(taskProperties.get(name))) {
                throw new TomcatPluginException("Task property " + name + " is missing");
            }
        }
        // For example, a null or empty change list with no buildNumber throws, while a list with
        // one change lets buildNumber be absent.
        if (CollectionUtils.isEmpty(deploymentBuildNumbers) && StringUtils.isEmpty(taskProperties.get("buildNumber"))) {
            throw new TomcatPluginException("Task property buildNumber is missing");
        }
    }

    /**
     * Creates and returns <home folder>/<tenantId>/<executionId>.
     */
    public static String createDownloadFolder(String tenantId, String executionId) {
        // Fails before any folder is touched when no home folder is set.
        String homeFolder = HomeFolderHolder.getHomeFolder();
        if (StringUtils.isEmpty(homeFolder)) {
            throw new TomcatPluginException("Home folder is not set; set CDD_HOME_FOLDER");
        }
        // Paths.get joins the parts with the platform separator and throws if tenantId or
        // executionId is null.
        return RpPathUtils.getOrCreateFolder(Paths.get(homeFolder, tenantId, executionId).toString()).getPath();
    }

    public static void deleteDownloadedWar(Map<String, String> executionContext) {
        // Deletes whichever of the two recorded paths are present in the context; File.delete
        // returns false instead of throwing for a missing file, and that result is not checked.
        for (String key : new String[] {"downloadFileLocation", "intermediateFilePath"}) {
            String path = executionContext.get(key);
            if (path != null) {
                new File(path).delete();
            }
        }
    }

    /**
     * The app names in a manager list answer: a path such as "/shop" on a line
     * "/shop:running:0:shop" gives "shop".
     */
    public static List<String> getDeployedApps(String managerList) {
        List<String> apps = new ArrayList<>();
        // Splits on both \n and \r\n line ends, so a trailing \r never ends up in a name.
        for (String line : managerList.split("\\r?\\n")) {
            // Only lines that start with a slash are treated as app entries; every other line is
            // skipped.
            if (line.startsWith("/")) {
                // Takes the text between the leading slash and the first colon, so
                // "/:running:0:ROOT" gives an empty name; a slash line with no colon makes
                // substring throw StringIndexOutOfBoundsException.
                apps.add(line.substring(1, line.indexOf(':')));
            }
        }
        return apps;
    }

    /**
     * Resolves a SNAPSHOT version through its maven-metadata.xml: the snapshotVersion whose
     * extension is war and whose classifier matches (none for an empty classifier) gives the file
     * name, e.g. "shop-1.0-20240101.120000-3.war".
     */
    public static String parseXmlForLatestVersionArtifact(String artifactUrlPath, String artifactName, String classifier, String xml)
            throws XPathExpressionException {
        XPath xPath = XPathFactory.newInstance().newXPath();
        // Every variable in the expression resolves to the classifier, with null turned into an
        // empty string, so $classifier can match entries that have no classifier.
        xPath.setXPathVariableResolver(variable -> StringUtils.defaultString(classifier));
        // string(classifier) is empty when the element is missing, so a missing element matches an
        // empty classifier; evaluate returns the text of the first match in document order, or an
        // empty string when nothing matches.
        String value = xPath.evaluate("/metadata/versioning/snapshotVersions/snapshotVersion[extension='war' and string(classifier)=$classifier]/value",
                new InputSource(new StringReader(xml)));
        if (value.isEmpty()) {
            // Uses the same exception type as an XPath or parse error, so callers handle a missing
            // war and bad XML the same way.
            throw new XPathExpressionException("No war with classifier [" + StringUtils.defaultString(classifier) + "] in maven-metadata.xml of " + artifactUrlPath);
        }
        String classifierSuffix = StringUtils.isEmpty(classifier) ? "" : "-" + classifier;
        // For example, path com/acme/shop/1.0-SNAPSHOT, name shop, value V and classifier web give
        // com/acme/shop/1.0-SNAPSHOT/shop-V-web.war.
        return artifactUrlPath + "/" + artifactName + "-" + value + classifierSuffix + ".war";
    }
}
