/*
 * Reports a failed rename from DownloadArtifactCommand as an internal plugin error, appending the
 * exception's own message in brackets; ExceptionHandler selects it by that exact class.
 */
package com.ca.cdd.plugins.tomcat.exceptions.handlers;

import com.ca.cdd.plugins.tomcat.exceptions.ExceptionMessageHandler;
import com.ca.cdd.plugins.tomcat.utils.commands.DownloadArtifactCommand;

public class RenamingFileExceptionMessageHandler implements ExceptionMessageHandler<DownloadArtifactCommand.RenamingFileException> {

    @Override
    public String getMessage(DownloadArtifactCommand.RenamingFileException ex) {
        return String.format("Internal Plugin Error - Renaming operation failed. server error: [%s]", ex.getMessage());
    }
}
