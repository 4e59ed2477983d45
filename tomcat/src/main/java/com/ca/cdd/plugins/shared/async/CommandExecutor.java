package com.ca.cdd.plugins.shared.async;

import com.ca.cdd.plugins.shared.async.responses.CommandResponse;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Runs commands on background threads and answers polls for them by command id.
 */
public class CommandExecutor {

    private static final CommandExecutor commandExecutor = new CommandExecutor();

    private final Map<String, CommandNotifier> notifiers = new ConcurrentHashMap<>();

    private CommandExecutor() {
    }

    public static CommandExecutor getInstance() {
        return commandExecutor;
    }

    /**
     * For a known id, the latest response of that command; the command is forgotten once it has
     * answered FINISHED or FAILED. Otherwise the command is created under a new id and started, and
     * the creator's running response is returned.
     */
    public CommandResponse executeCommand(CommandCreator commandCreator, String commandId) {
        CommandNotifier knownNotifier = commandId == null ? null : notifiers.get(commandId);
        if (knownNotifier != null) {
            CommandResponse response = knownNotifier.getResponse();
            if (response.getCommandStatus() != CommandStatus.RUNNING) {
                notifiers.remove(commandId);
            }
            return response;
        }

        String newCommandId = UUID.randomUUID().toString();
        CommandNotifier commandNotifier = new CommandNotifier(newCommandId);
        CommandResponse runningResponse = commandCreator.createResponseForRunning();
        commandNotifier.updateResponse(runningResponse);
        notifiers.put(newCommandId, commandNotifier);

        Thread thread = new Thread(commandCreator.create(commandNotifier), "command-" + newCommandId);
        thread.setDaemon(true);
        thread.start();
        return runningResponse;
    }
}
