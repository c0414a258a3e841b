package com.pellenex.arc.fleetarceld.localService;

import com.pellenex.arc.fleetarceld.model.to.PreferencesTO;

/**
 * Export takes the user's current preferences and import returns a preferences modifier for that
 * user. Both are keyed by the logged-in user ID.
 */
public interface MobileDatabaseService {

    /**
     * Exports the current database.
     *
     * @param userId             - The id of logged user
     * @param tempDbPath         - The path to the temp database to be exported
     * @param includeLogs        - Whether to include the logs or not.
     * @param currentPreferences - The current user preferences
     */
    void exportDatabase(Long userId, String tempDbPath, boolean includeLogs, PreferencesTO currentPreferences);

    /**
     * Imports the database to the expected location.
     *
     * @return the modifier for the user's preferences.
     */
    PreferencesTO importDatabase(Long userId);
}
