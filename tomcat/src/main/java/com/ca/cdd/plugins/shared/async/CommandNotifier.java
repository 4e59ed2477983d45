package com.ca.cdd.plugins.shared.async;

import com.ca.cdd.plugins.shared.async.responses.CommandResponse;

/**
 * Keeps the latest response of one command, stamped with the command's id.
 */
public class CommandNotifier {

    private final String commandId;
    private volatile CommandResponse response;

    public CommandNotifier(String commandId) {
        this.commandId = commandId;
    }

    public void updateResponse(CommandResponse response) {
        response.setCommandId(commandId);
        this.response = response;
    }

    public CommandResponse getResponse() {
        return response;
    }
}
