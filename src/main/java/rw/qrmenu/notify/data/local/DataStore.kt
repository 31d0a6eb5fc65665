package rw.qrmenu.notify.data.local

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore

/** The app's one preferences file; PreferencesRepository is its only reader and writer. */
val Context.dataStore: DataStore<Preferences> by preferencesDataStore(name = "qrmenu_prefs")
