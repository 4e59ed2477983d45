/*
 * Formats the CreatingDownloadFileException from DownloadArtifactCommand as an intermediate-file
 * error, wrapping the exception's own message in brackets after a fixed prefix.
 */
package com.ca.cdd.plugins.tomcat.exceptions.handlers;

import com.ca.cdd.plugins.tomcat.exceptions.ExceptionMessageHandler;
import com.ca.cdd.plugins.tomcat.utils.commands.DownloadArtifactCommand;

public class CreatingDownloadFileExceptionMessageHandler implements ExceptionMessageHandler<DownloadArtifactCommand.CreatingDownloadFileException> {

    @Override
    public String getMessage(DownloadArtifactCommand.CreatingDownloadFileException ex) {
        return String.format("Error creating intermediate file. server error: [%s]", ex.getMessage());
    }
}
