/*
 * Kinds of message, returned by each subclass's getMessageType.
 */
package com.ca.rp.ct_agent;

public enum CTAgentMessageType {
    TEST_SUITE_FILES, TEST_SUITES_FILES, TEST_SUITE_EXECUTION_START, TEST_SUITE_EXECUTION_END
}
