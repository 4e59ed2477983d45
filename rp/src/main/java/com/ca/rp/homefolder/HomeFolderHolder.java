/*
 * Resolves the "cdd" home folder through HomeFolderLocator on first use and caches it for the
 * process, using double-checked locking on a volatile field.
 */
package com.ca.rp.homefolder;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class HomeFolderHolder {
    private static volatile String homeFolder;
    private static final  Logger logger = LoggerFactory.getLogger(HomeFolderHolder.class);

    public static String getHomeFolder() {
        if (homeFolder == null) {
            synchronized (HomeFolderHolder.class) {
                try {
                    if (homeFolder == null) {
                        // On an exception or a null result the field stays null. The error is only
                        // logged, this call returns null, and the next call tries again.
                        homeFolder = new HomeFolderLocator("cdd").getHomeFolderLocation(logger);
                    }
                } catch (Exception e) {
                    logger.error("Failed to get home folder.", e);
                }
            }
        }
        return homeFolder;
    }
}
