/*
 * Shows the settings screen built from the preferences XML and passes each changed preference key
 * to the Unity wallpaper through the events proxy. The change listener is registered in onResume
 * and unregistered in onPause, so changes are forwarded only while the screen is in front.
 * onResume also tells the proxy that the screen was opened.
 */
package om.Molecules.Particles;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;
import android.widget.Toast;

import com.lostpolygon.unity.livewallpaper.LiveWallpaperUnityFacade;

/**
 * A {@link PreferenceActivity} that presents a set of application settings.
 */

public class SettingsActivity extends PreferenceActivity {
    private SharedPreferences mDefaultPreferences;
    /**
     * Kept in a field so that onPause unregisters this same instance and it stays referenced while
     * registered.
     */
    private final SharedPreferences.OnSharedPreferenceChangeListener mOnSharedPreferenceChangeListener = new SharedPreferences.OnSharedPreferenceChangeListener() {
        @Override
        public void onSharedPreferenceChanged ( SharedPreferences sharedPreferences, String key ) {
            LiveWallpaperUnityFacade.getEventsProxy().preferenceChanged( key );
        }
    };

    @Override
    protected void onCreate ( Bundle savedInstanceState ) {
        super.onCreate( savedInstanceState );

        addPreferencesFromResource( R.xml.preferences );

        // The preferences XML must contain a preference with this key, or button is null here.
        Preference button = findPreference( getString( R.string.pref_about_key ) );
        button.setOnPreferenceClickListener( new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick ( Preference preference ) {
                Toast.makeText( SettingsActivity.this, getString( R.string.pref_about_toast ), Toast.LENGTH_LONG ).show();

                // Returning true marks the click as handled.
                return true;
            }
        } );
    }

    @Override
    protected void onResume () {
        super.onResume( );
        LiveWallpaperUnityFacade.getEventsProxy().preferencesActivityTriggered();
        mDefaultPreferences = PreferenceManager.getDefaultSharedPreferences( getApplicationContext() );
        mDefaultPreferences.registerOnSharedPreferenceChangeListener( mOnSharedPreferenceChangeListener );
    }

    @Override
    protected void onPause () {
        super.onPause( );
        mDefaultPreferences.unregisterOnSharedPreferenceChangeListener( mOnSharedPreferenceChangeListener );
        // Leaving the screen closes the activity, so reopening it runs onCreate again.
        finish();
    }
}
