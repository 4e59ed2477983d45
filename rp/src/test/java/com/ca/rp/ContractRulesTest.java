/*
 * Checks contract rules of the shared model and home folder code on small inputs. It covers how a
 * comma list property is split, how JSON type fields choose the subclass of a message or service
 * template, and that a numeric id reads as text. It also covers the order in which a home folder
 * location is looked up.
 */
package com.ca.rp;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ca.rp.ct_agent.CTAgentMessage;
import com.ca.rp.ct_agent.CTFilesMessage;
import com.ca.rp.ct_agent.CTStopRecordFilesMessage;
import com.ca.rp.homefolder.HomeFolderLocator;
import com.ca.rp.plugins.dto.metadata.PluginServiceTemplateHolder;
import com.ca.rp.plugins.dto.metadata.PluginServiceTemplateHolderImpl;
import com.ca.rp.plugins.dto.metadata.TaskServiceTemplateHolder;
import com.ca.rp.plugins.dto.model.ExternalApplication;
import com.ca.rp.plugins.dto.model.ExternalTaskInputs;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ContractRulesTest {

    private final ObjectMapper mapper = new ObjectMapper();

    @Test
    void listOfPropertyValuesSplitsOnUnescapedCommas() {
        Map<String, String> properties = new HashMap<>();
        // A backslash keeps a comma inside an item, items are trimmed, and empty items are
        // dropped, so this value must give a,b and c.
        properties.put("list", " a\\,b , c,, ");
        properties.put("empty", "");
        ExternalTaskInputs inputs = new ExternalTaskInputs();
        inputs.setTaskProperties(properties);

        assertEquals(Arrays.asList("a,b", "c"), inputs.getListOfPropertyValues("list"));
        // An empty property must give an empty list, while an absent key must give null.
        assertTrue(inputs.getListOfPropertyValues("empty").isEmpty());
        assertNull(inputs.getListOfPropertyValues("absent"));
    }

    @Test
    void jsonTypePropertiesSelectTheSubclass() throws Exception {
        // messageType selects the CTAgentMessage subclass: TEST_SUITES_FILES must give
        // CTFilesMessage with its paths, and TEST_SUITE_EXECUTION_END must give
        // CTStopRecordFilesMessage.
        CTAgentMessage files = mapper.readValue("{\"messageType\":\"TEST_SUITES_FILES\",\"paths\":[\"p\"]}", CTAgentMessage.class);
        CTAgentMessage end = mapper.readValue("{\"messageType\":\"TEST_SUITE_EXECUTION_END\"}", CTAgentMessage.class);
        // serviceType TASK must give TaskServiceTemplateHolder with its output parameters read by
        // name, even though uniqueId is sent as the number 1.
        PluginServiceTemplateHolder task = mapper.readValue(
                "{\"serviceType\":\"TASK\",\"outputParameters\":[{\"uniqueId\":1,\"name\":\"url\"}]}", PluginServiceTemplateHolder.class);
        PluginServiceTemplateHolder content = mapper.readValue("{\"serviceType\":\"CONTENT\"}", PluginServiceTemplateHolder.class);

        assertEquals(List.of("p"), ((CTFilesMessage) files).getPaths());
        assertInstanceOf(CTStopRecordFilesMessage.class, end);
        assertEquals("url", ((TaskServiceTemplateHolder) task).getOutputParameters().get(0).getName());
        assertEquals("TASK", task.getServiceType());
        assertInstanceOf(PluginServiceTemplateHolderImpl.class, content);
        // ENDPOINT must not be accepted as a serviceType here, so reading it has to throw.
        assertThrows(Exception.class, () -> mapper.readValue("{\"serviceType\":\"ENDPOINT\"}", PluginServiceTemplateHolder.class));
        // A numeric id 42 must read back as the string "42".
        assertEquals("42", mapper.readValue("{\"id\":42}", ExternalApplication.class).getId());
    }

    @Test
    void homeFolderComesFromThePropertyThenTheSettingsSourceFile(@TempDir Path locatorFolder) throws Exception {
        // The test expects this locator to read the RPTEST_ system properties set below.
        HomeFolderLocator locator = new HomeFolderLocator("rptest");
        System.setProperty("RPTEST_HOME_FOLDER_LOCATOR", locatorFolder.toString());
        try {
            // With an empty locator folder and no home property set, the location must be null.
            assertNull(locator.getHomeFolderLocation(null));

            // Only the first line of settings.source is expected to be used.
            Files.write(locatorFolder.resolve("settings.source"), Arrays.asList("/from/settings", "/second/line"));
            assertEquals("/from/settings", locator.getHomeFolderLocation(null));

            // The direct property must take precedence over the settings file.
            System.setProperty("RPTEST_HOME_FOLDER", "/from/property");
            assertEquals("/from/property", locator.getHomeFolderLocation(null));
        } finally {
            // Clearing both properties keeps them from leaking into other tests in the same JVM.
            System.clearProperty("RPTEST_HOME_FOLDER");
            System.clearProperty("RPTEST_HOME_FOLDER_LOCATOR");
        }
    }
}
