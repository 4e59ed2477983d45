package com.ca.rp.homefolder;

import java.io.File;
import java.io.IOException;
import java.nio.file.FileAlreadyExistsException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class HomeFolderLocator {
    private static Logger logger = LoggerFactory.getLogger(HomeFolderLocator.class);


    private static final String FILE_WITH_PATH_TO_SETTINGS = "settings.source";

    private final String homeFolderEnvVar;
    private final String homeFolderEnvLocator;
    private final String homeFolderName;

    /**
     * Creates an instance of HomeFolderLocator.
     *
     * @param projectName name of the project. Cannot be null.
     */
    public HomeFolderLocator(String projectName) {
        // For "cdd" these become CDD_HOME_FOLDER, CDD_HOME_FOLDER_LOCATOR and ".cdd".
        homeFolderEnvVar = projectName.toUpperCase() + "_HOME_FOLDER";
        homeFolderEnvLocator = projectName.toUpperCase() + "_HOME_FOLDER_LOCATOR";
        homeFolderName = '.' + projectName.toLowerCase();
    }

    /**
     * Retrieves the location of the home folder in the following order:
     * <ol>
     * <li>By property: environment variable or system property</li>
     * <li>By the first line of the settings.source file located by the 'homeFolderEnvLocator' property</li>
     * </ol>
     *
     * @param logger the logger, or null to use the class logger
     * @return The location or null otherwise
     */
    public String getHomeFolderLocation(Logger logger) {
        return getHomeFolderLocation(logger, false);
    }

    /**
     * Retrieves the location of the home folder in the following order:
     * <ol>
     * <li>By property: environment variable or system property</li>
     * <li>By the first line of the settings.source file located by the 'homeFolderEnvLocator' property</li>
     * </ol>
     *
     * @param logger       the logger, or null to use the class logger.
     * @param useAsDefault use the user home as the default when the property is not set
     * @return The location or null otherwise
     */
    public String getHomeFolderLocation(Logger logger, boolean useAsDefault) {

        // A null logger switches to the class logger, but getOrCreateSettingsSourceFile and
        // getDirByProperty always log to the class logger.
        if (logger == null) {
            logger = HomeFolderLocator.logger;
        }

        logger.info("Searching home folder by environment variable");

        // The environment variable wins over the system property. With useAsDefault true this step
        // returns non-null whenever user.home is set, so settings.source is read only when the
        // fallback is off.
        String cdeHomeFolder = getDirByProperty(null, homeFolderEnvVar, useAsDefault);
        if (cdeHomeFolder != null) {
            return cdeHomeFolder;
        }

        // Passing false only locates the file; it never creates the file or its folder.
        Path settingsSource = getOrCreateSettingsSourceFile(false);

        if (settingsSource != null && Files.exists(settingsSource)) {
            logger.info("Load location of custom settings from '{}'.", settingsSource);
            List<String> srcContent = null;
            try {
                // readAllLines decodes UTF-8. Malformed input throws an IOException, which is
                // handled like any other read failure.
                srcContent = Files.readAllLines(settingsSource);
            } catch (IOException e) {
                logger.error("Failed to access settings-source file. file='{}'", settingsSource);
            }
            if (srcContent != null && !srcContent.isEmpty()) {
                // Only the first line is used, as is. An empty first line yields an empty string,
                // which is still returned.
                cdeHomeFolder = srcContent.get(0);
            } else {
                logger.error("Failed to read the content of the settings-source file. file='{}'", settingsSource);
            }
        } else {
            logger.warn("Settings-source file is not exist. file='{}'", settingsSource);
            logger.warn("Failed to find home folder.");
        }

        // Warns but returns the value anyway, so callers can receive null or an empty string.
        if (cdeHomeFolder == null || cdeHomeFolder.isEmpty()) {
            logger.warn("Failed to get the custom-settings location.");
        }
        return cdeHomeFolder;
    }

    /**
     * Returns the path of the settings.source file; creates its folder and the file if requested and missing.
     */
    public Path getOrCreateSettingsSourceFile(boolean toCreateFile) {

        // Passing true makes the locator folder fall back to user.home plus homeFolderName, the
        // same folder the home-folder default uses.
        String homeLocator = getDirByProperty(null, homeFolderEnvLocator, true);
        if (toCreateFile) {
            // Throws RpPathsException if the path exists as a file or cannot be created.
            RpPathUtils.getOrCreateFolder(homeLocator);
        }

        Path pathOfSettingSource = Paths.get(homeLocator, FILE_WITH_PATH_TO_SETTINGS);

        if (pathOfSettingSource != null) {
            logger.info("creating file object: '{}':", pathOfSettingSource.toString());

            File settingsSourceFile = pathOfSettingSource.toFile();

            if (!(settingsSourceFile.exists()) && (toCreateFile)) {
                try {
                    logger.info("Trying to create setting source file");
                    Files.createFile(pathOfSettingSource);
                } catch (FileAlreadyExistsException e) {
                    logger.info("Setting source file already exists");
                } catch (IOException e) {
                    logger.error("Can't create a file " + FILE_WITH_PATH_TO_SETTINGS);
                    // Failure to create is fatal here, unlike the read path, which only logs.
                    throw new RpPathsException("Can't create a file " + FILE_WITH_PATH_TO_SETTINGS);
                }
            }
            logger.info("homeLocator: '{}',FILE_WITH_PATH_TO_SETTINGS:'{}'", homeLocator, FILE_WITH_PATH_TO_SETTINGS);

        } else {
            logger.info("settingsSourceFile is null");
        }


        return pathOfSettingSource;

    }

    /**
     * gets the dir according to property name
     *
     * @param dir               supposed to be the dir
     * @param property          the property whose value the dir is needed
     * @param userHomeAsDefault fall back to a folder under user.home when the property is not set
     * @return dir if not null; otherwise the environment variable or system property value;
     * otherwise user.home/&lt;homeFolderName&gt; if userHomeAsDefault is true; null otherwise.
     */
    public String getDirByProperty(String dir, String property, boolean userHomeAsDefault) {
        logger.info("getting dir of property: '{}'", property);
        if (dir != null) {
            logger.info("returning dir: '{}'", dir);
            return dir;
        }
        String dirByEnv = System.getenv(property);
        String dirByProp = System.getProperty(property);

        String dirByUserHome = userHomeAsDefault ? System.getProperty("user.home") : null;

        if (dirByEnv != null) {
            logger.info(property + " assign from environment, " + property + "=" + dirByEnv);
            return dirByEnv;
        }
        if (dirByProp != null) {
            logger.info(property + " Home folder assign from properties, " + property + "=" + dirByProp);
            return dirByProp;
        }

        if (dirByUserHome != null) {
            logger.info(property + " Home folder assign from user.home, user.home=" + dirByUserHome);
            // E.g. user.home "/home/u" with project "cdd" gives "/home/u/.cdd", whichever property
            // was asked for.
            return dirByUserHome + File.separator + homeFolderName;
        }
        return null;

    }

    /**
     * The user can change his home folder by defining environment variable or/and system property.
     * Returns dir if not null, otherwise the property value, or null if none is set.
     */
    public String getHomeFolderDirByProperty(String dir) {
        // Never falls back to user.home.
        return getDirByProperty(dir, homeFolderEnvVar, false);
    }

}
