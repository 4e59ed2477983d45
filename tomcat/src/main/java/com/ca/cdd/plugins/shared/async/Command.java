package com.ca.cdd.plugins.shared.async;

/**
 * Work that runs on a background thread and reports through its notifier.
 */
public abstract class Command implements Runnable {

    private final CommandNotifier commandNotifier;

    protected Command(CommandNotifier commandNotifier) {
        this.commandNotifier = commandNotifier;
    }

    public CommandNotifier getCommandNotifier() {
        return commandNotifier;
    }
}
