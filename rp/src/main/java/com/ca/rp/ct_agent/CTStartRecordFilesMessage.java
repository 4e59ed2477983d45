/*
 * Message of type TEST_SUITE_EXECUTION_START with no payload; it carries only the inherited
 * ExecutionContext.
 */
package com.ca.rp.ct_agent;

public class CTStartRecordFilesMessage extends CTAgentMessage{

    public CTStartRecordFilesMessage() {
        super();
    }

    public CTStartRecordFilesMessage(ExecutionContext executionContext) {
        super(executionContext);
    }

    @Override
    public CTAgentMessageType getMessageType() {
        return CTAgentMessageType.TEST_SUITE_EXECUTION_START;
    }

}
