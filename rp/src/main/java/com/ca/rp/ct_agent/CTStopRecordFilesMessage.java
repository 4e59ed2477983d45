/*
 * Message of type TEST_SUITE_EXECUTION_END with no payload; it carries only the inherited
 * ExecutionContext.
 */
package com.ca.rp.ct_agent;

public class CTStopRecordFilesMessage extends CTAgentMessage{


    public CTStopRecordFilesMessage(ExecutionContext executionContext) {
        super(executionContext);
    }

    public CTStopRecordFilesMessage() {

    }

    @Override
    public CTAgentMessageType getMessageType() {
        return CTAgentMessageType.TEST_SUITE_EXECUTION_END;
    }


}
