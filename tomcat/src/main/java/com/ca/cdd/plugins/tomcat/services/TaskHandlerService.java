package com.ca.cdd.plugins.tomcat.services;

import com.ca.cdd.plugins.shared.async.responses.CommandResponse;
import com.ca.cdd.plugins.tomcat.exceptions.ExceptionHandler;
import com.ca.rp.plugins.dto.model.ExternalTaskInputs;
import com.ca.rp.plugins.dto.model.ExternalTaskResult;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * One phase of a pollable task. Each call of execute is one poll: the phase's command is started or
 * asked for its latest response, and that response becomes the task result.
 */
public abstract class TaskHandlerService<T extends CommandResponse> {

    protected static final Logger logger = LoggerFactory.getLogger(TaskHandlerService.class);

    private static final long TIMEOUT_MILLIS = TimeUnit.HOURS.toMillis(1);

    public ExternalTaskResult execute(ExternalTaskInputs taskInputs) {
        Map<String, String> executionContext = taskInputs.getExecutionContext();
        try {
            if (isTimedOut(executionContext)) {
                logger.error("{} timed out", getTaskFailedMsg());
                return ExternalTaskResult.createResponseForFailure(getTaskFailedMsg(),
                        String.format("The task timed out after %d minutes", TimeUnit.MILLISECONDS.toMinutes(TIMEOUT_MILLIS)), executionContext);
            }
            T response = innerExecute(taskInputs);
            switch (response.getCommandStatus()) {
                case RUNNING:
                    return innerRunningResponse(response, executionContext);
                case FAILED:
                    return failureResponse(response, executionContext);
                default:
                    if (getNextState() != null) {
                        executionContext.put("STATE", getNextState());
                    }
                    return finishedResponse(response, executionContext);
            }
        } catch (Exception e) {
            logger.error("{}: ", getTaskFailedMsg(), e);
            return ExternalTaskResult.createResponseForFailure(getTaskFailedMsg(), ExceptionHandler.getExceptionMessage(e), executionContext);
        }
    }

    /**
     * Stores the phase's start time on its first poll.
     */
    private boolean isTimedOut(Map<String, String> executionContext) {
        String startTime = executionContext.get(getTimeoutProperty());
        if (startTime == null) {
            executionContext.put(getTimeoutProperty(), String.valueOf(System.currentTimeMillis()));
            return false;
        }
        return System.currentTimeMillis() - Long.parseLong(startTime) > TIMEOUT_MILLIS;
    }

    public abstract T innerExecute(ExternalTaskInputs taskInputs);

    public abstract ExternalTaskResult failureResponse(T response, Map<String, String> executionContext);

    public abstract ExternalTaskResult innerRunningResponse(T response, Map<String, String> executionContext);

    public abstract ExternalTaskResult finishedResponse(T response, Map<String, String> executionContext);

    /**
     * The STATE that follows a finished phase, or null for the last phase.
     */
    public abstract String getNextState();

    /**
     * The execution-context key under which the phase's start time is kept.
     */
    public abstract String getTimeoutProperty();

    public abstract String getTaskFailedMsg();
}
