/*
 * Holds the key name the logging aspect uses in the MDC.
 */
package com.ca.cdd.plugins.aspects;

public class Constants {

    /**
     * The aspect stores each call's execution id under this key.
     */
    public static final String TENANT_ID = "tenantId";
}
