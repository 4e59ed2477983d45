/*
 * Abstract base for the JSON messages in this package. When reading, Jackson uses the
 * "messageType" property to pick one of three subclasses; it ignores unknown fields, and it leaves
 * out null fields when writing. Every message carries an optional ExecutionContext, given to a
 * constructor or to the setter.
 */
package com.ca.rp.ct_agent;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.PROPERTY, property = "messageType")
@JsonSubTypes({
        // A "messageType" value not listed here maps to no subclass. Each subclass's
        // getMessageType returns the enum constant with the same spelling as its name here.
        @JsonSubTypes.Type(value = CTFilesMessage.class, name = "TEST_SUITES_FILES"),
        @JsonSubTypes.Type(value = CTStartRecordFilesMessage.class, name = "TEST_SUITE_EXECUTION_START"),
        @JsonSubTypes.Type(value = CTStopRecordFilesMessage.class, name = "TEST_SUITE_EXECUTION_END")
})
public abstract class CTAgentMessage {

    private ExecutionContext executionContext;

    // The subclasses' no-argument constructors call this one so that Jackson can build them before
    // it applies setters.
    public CTAgentMessage() {
        //empty constructor
    }

    public CTAgentMessage(ExecutionContext executionContext) {
        this.executionContext = executionContext;
    }

    public void setExecutionContext(ExecutionContext executionContext) {
        this.executionContext = executionContext;
    }

    public ExecutionContext getExecutionContext() {
        return executionContext;
    }

    // Fixed per subclass; the type of a message is never stored in a field.
    public abstract CTAgentMessageType getMessageType();
}
