/*
 * Lets CommandExecutor build a command bound to its notifier, plus the response returned before
 * the command runs.
 */
package com.ca.cdd.plugins.shared.async;

import com.ca.cdd.plugins.shared.async.responses.CommandResponse;

public interface CommandCreator {

    Command create(CommandNotifier commandNotifier);

    CommandResponse createResponseForRunning();
}
