/*
 * Routes a deployment task to a handler chosen by the "STATE" entry of its execution context. This
 * lets one task run as a download phase and then a deploy phase across successive calls.
 */
package com.ca.cdd.plugins.tomcat.impl;

import com.ca.cdd.plugins.tomcat.exceptions.TomcatPluginException;
import com.ca.cdd.plugins.tomcat.services.DeploymentService;
import com.ca.cdd.plugins.tomcat.services.TaskHandlerService;
import com.ca.rp.plugins.dto.model.ExternalTaskInputs;
import com.ca.rp.plugins.dto.model.ExternalTaskResult;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

public class DeploymentServiceImpl implements DeploymentService {

    /**
     * The map is static and is filled once by the static block, so every call shares the same two
     * handler instances.
     */
    private static Map<String,TaskHandlerService> services = new HashMap<>();

    static {
        services.put("DOWNLOADING", new DownloadTaskService());
        services.put("DEPLOYING", new DeploymentTaskService());
    }

    @Override
    public ExternalTaskResult deploy(ExternalTaskInputs taskInputs) {
        Map<String, String> executionContext = taskInputs.getExecutionContext();

        TaskHandlerService service = getService(executionContext);
        return service.execute(taskInputs);
    }


    protected TaskHandlerService getService(Map<String, String> executionContext) {
        String state = getCurrentState(executionContext);
        TaskHandlerService taskHandler = services.get(state);
        // A state with no handler, such as "FOO", fails here instead of falling back to a default
        // handler.
        if (taskHandler == null) {
            throw new TomcatPluginException("Deployment service not found for state " + state);
        }
        return taskHandler;
    }

    protected String getCurrentState(Map<String, String> executionContext) {
        String state = executionContext.get("STATE");
        // A missing or empty STATE means the task is on its first call, so it begins with
        // DOWNLOADING.
        if (StringUtils.isEmpty(state)) {
            state = "DOWNLOADING";
        }
        return state;
    }
}
