package com.draratro.pojkarsoftcommonlibrary;

import android.content.SharedPreferences;

/**
 * Interface for shared prefs and editor
 */
public interface ApplicationData {
    /**
     * Read source for the start count and survey answers.
     */
    SharedPreferences getPreferences();
    /**
     * Editor whose commits persist the start count and answers.
     */
    SharedPreferences.Editor getPreferencesEditor();
}
