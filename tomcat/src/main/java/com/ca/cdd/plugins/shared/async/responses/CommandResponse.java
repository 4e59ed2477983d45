package com.ca.cdd.plugins.shared.async.responses;

import com.ca.cdd.plugins.shared.async.CommandStatus;

/**
 * What a command reports; the notifier stamps it with the id of its command.
 */
public class CommandResponse {

    private final CommandStatus commandStatus;
    private String commandId;

    public CommandResponse(CommandStatus commandStatus) {
        this.commandStatus = commandStatus;
    }

    public CommandStatus getCommandStatus() {
        return commandStatus;
    }

    public String getCommandId() {
        return commandId;
    }

    public void setCommandId(String commandId) {
        this.commandId = commandId;
    }
}
