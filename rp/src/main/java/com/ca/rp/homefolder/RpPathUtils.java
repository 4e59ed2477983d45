/*
 * Returns the File for a folder path, first creating it and any missing parents. Throws
 * RpPathsException if the path is an existing file or cannot be created.
 */
package com.ca.rp.homefolder;

import java.io.File;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class RpPathUtils {
	private static Logger logger = LoggerFactory.getLogger(RpPathUtils.class);

	public static File getOrCreateFolder(String dirStr){
		// A null dirStr makes the File constructor throw NullPointerException before any check
		// runs.
		File dir = new File(dirStr);
		if (dir.exists() && !dir.isDirectory()){
			throw new RpPathsException("Path exists, but is not a folder");
		}
		
		if (!dir.exists()){
			boolean wasCreated;
			try {
				// A false return is turned into an exception below. A SecurityException is
				// rethrown as RpPathsException carrying only its message, not its cause.
				wasCreated = dir.mkdirs();
				logger.info("A directory was created. directory='{}'", dirStr);
			} catch (SecurityException ex) {
				logger.warn("Couldn't create folder. " + ex.getMessage());
				throw new RpPathsException("Couldn't create folder. " + ex.getMessage());
			}
			if (!wasCreated){
				logger.warn("Couldn't create folder");
				throw new RpPathsException("Couldn't create folder");
			}

		}
		return dir;
	}
	
	
}
