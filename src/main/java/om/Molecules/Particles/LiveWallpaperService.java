/*
 * Writes default settings before handing startup to the inherited Unity wallpaper service.
 */
package om.Molecules.Particles;

import android.preference.PreferenceManager;

import com.lostpolygon.unity.livewallpaper.UnityWallpaperService;

public class LiveWallpaperService extends UnityWallpaperService {
    @Override
    public void onCreate() {
        // Passing false keeps any values the user already saved.
        PreferenceManager.setDefaultValues(getApplicationContext(), R.xml.preferences, false);
        super.onCreate();
    }
}
