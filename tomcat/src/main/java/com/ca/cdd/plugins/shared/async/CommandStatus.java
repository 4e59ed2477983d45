/*
 * States of a background command; CommandExecutor forgets a command once it leaves RUNNING.
 */
package com.ca.cdd.plugins.shared.async;

public enum CommandStatus {
    RUNNING, FINISHED, FAILED
}
