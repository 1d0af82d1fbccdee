/*
 * Robolectric tests that check the wallpaper service writes preference defaults without
 * overwriting values already stored, and that the settings screen has two categories whose about
 * entry shows a toast. They also check that the settings activity forwards preference changes only
 * while it is resumed and finishes itself on pause. Events reach the tests as log lines that the
 * facade's events proxy writes under the tag "UnityEventsProxy".
 */
package om.Molecules.Particles;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.preference.Preference;
import android.preference.PreferenceGroup;
import android.preference.PreferenceManager;
import android.preference.PreferenceScreen;

import java.util.List;
import java.util.TreeMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LiveWallpaperTest {
    /**
     * JUnit makes a new instance for each test, so this handle comes from that test's application.
     */
    private final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());

    @Test
    public void serviceStartWritesDefaultsAndKeepsChangedValues() {
        Robolectric.setupService(LiveWallpaperService.class);
        // The TreeMap sorts the keys, so the expected string does not depend on the order of the
        // map returned by getAll.
        assertEquals("{Background=true, ControlScreen=false, DoubleTap=true, Glow=true, GyroRotate=false, "
                + "Plasma=true, SimulateSwipe=false, TouchFollow1=true, TouchFollow2=false, TouchFollow3=false, "
                + "frames_per_second=30, graphics_quality=1}", new TreeMap<>(preferences.getAll()).toString());

        // commit writes at once, so the second service start below sees false and must leave it
        // alone rather than reset it to its default.
        preferences.edit().putBoolean("Glow", false).commit();
        Robolectric.setupService(LiveWallpaperService.class);
        assertFalse(preferences.getBoolean("Glow", true));
    }

    @Test
    public void settingsOpenWithBothCategoriesAndAboutShowsToast() {
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        PreferenceScreen screen = activity.getPreferenceScreen();
        assertEquals(2, screen.getPreferenceCount());
        // The first category must hold exactly 12 preferences.
        assertEquals(12, ((PreferenceGroup) screen.getPreference(0)).getPreferenceCount());
        Preference about = ((PreferenceGroup) screen.getPreference(1)).getPreference(0);
        // The listener is called directly instead of simulating a click on the list.
        about.getOnPreferenceClickListener().onPreferenceClick(about);
        assertEquals(activity.getString(R.string.pref_about_toast), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void settingsForwardChangesOnlyWhileResumedAndCloseOnPause() {
        ActivityController<SettingsActivity> controller = Robolectric.buildActivity(SettingsActivity.class).setup();
        // This change is made while the activity is resumed, so it should produce an event.
        preferences.edit().putBoolean("Glow", false).commit();
        controller.pause();
        assertTrue(controller.get().isFinishing());
        // This change comes after pause, so it must not show up among the events.
        preferences.edit().putBoolean("Plasma", false).commit();

        List<String> events = ShadowLog.getLogsForTag("UnityEventsProxy").stream().map(log -> log.msg).toList();
        // The trigger event comes from setup; Plasma is absent because it changed after the pause.
        assertEquals(List.of("preferencesActivityTriggered", "preferenceChanged Glow"), events);
    }
}
