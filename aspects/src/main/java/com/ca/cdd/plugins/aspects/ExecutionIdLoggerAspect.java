package com.ca.cdd.plugins.aspects;

import com.ca.rp.plugins.dto.model.ExecutionIdHolder;

import java.util.ArrayDeque;
import java.util.Deque;

import org.apache.commons.lang3.StringUtils;
import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.annotation.After;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Before;
import org.aspectj.lang.annotation.Pointcut;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.slf4j.MDC;

@Aspect
public class ExecutionIdLoggerAspect {

    private final Logger logger = LoggerFactory.getLogger(ExecutionIdLoggerAspect.class);

    /**
     * The id each advised call found in the MDC ("" for none), so a nested call puts it back.
     */
    private final ThreadLocal<Deque<String>> previousIds = ThreadLocal.withInitial(ArrayDeque::new);

    /**
     * Matches every public method, not only controllers.
     */
    @Pointcut("execution(public * *(..))")
    public void publicMethods() {
    }

    @Before("com.ca.cdd.plugins.aspects.ExecutionIdLoggerAspect.publicMethods()")
    public void before(JoinPoint joinPoint) throws Throwable {
        //Add execution id in MDC
        logger.debug("Before method [{}]", joinPoint.getSignature().getName());
        // Only a non-empty id from an ExecutionIdHolder argument sets the key.
        String execId = getExecutionId(joinPoint.getArgs());
        if (!StringUtils.isEmpty(execId)) {
            logger.debug("Adding to log the execution id [{}]", execId);
            previousIds.get().push(StringUtils.defaultString(MDC.get(Constants.TENANT_ID)));
            MDC.put(Constants.TENANT_ID, execId);
        }
    }

    /**
     * Runs after normal return and after exceptions, so the key is restored either way.
     */
    @After("com.ca.cdd.plugins.aspects.ExecutionIdLoggerAspect.publicMethods()")
    public void after(JoinPoint joinPoint) throws Throwable {
        //Remove execution id from MDC
        logger.debug("After method [{}]", joinPoint.getSignature().getName());
        // Acts only when an id is found, mirroring before(): puts back the id that before() found,
        // or removes the key when there was none.
        String execId = getExecutionId(joinPoint.getArgs());
        if (!StringUtils.isEmpty(execId)) {
            logger.debug("Removing from log the execution id [{}]", execId);
            String previousId = previousIds.get().poll();
            if (StringUtils.isEmpty(previousId)) {
                MDC.remove(Constants.TENANT_ID);
            } else {
                MDC.put(Constants.TENANT_ID, previousId);
            }
        }
    }

    /**
     * The first ExecutionIdHolder argument wins; returns null when none is passed.
     */
    private String getExecutionId(Object[] objects) {
        for (Object object : objects) {
            if (object instanceof ExecutionIdHolder) {
                return ((ExecutionIdHolder) object).getExecutionId();
            }
        }

        return null;
    }
}
