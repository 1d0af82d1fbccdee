/*
 * Prints, rather than asserts, what each wallpaper service the package manager resolves looks
 * like. For each one it starts the service, creates an engine, builds its settings activity and
 * prints the preference tree with any stored values.
 */
package om.Molecules.Particles;

import android.app.WallpaperInfo;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceGroup;
import android.service.wallpaper.WallpaperService;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class WallpaperPicker {
    @Test
    public void pick() throws Exception {
        // Sends log output to stdout, so log lines appear among the printed tree.
        ShadowLog.stream = System.out;
        Context context = RuntimeEnvironment.getApplication();
        PackageManager packageManager = context.getPackageManager();
        // GET_META_DATA is needed because the WallpaperInfo constructor parses the wallpaper XML
        // that the service's meta-data names.
        for (ResolveInfo service : packageManager.queryIntentServices(new Intent(WallpaperService.SERVICE_INTERFACE), PackageManager.GET_META_DATA)) {
            WallpaperInfo info = new WallpaperInfo(context, service);
            // Starting the service first means any preferences its startup stores appear as values
            // in the printout.
            Robolectric.setupService(Class.forName(info.getServiceName()).asSubclass(WallpaperService.class)).onCreateEngine();
            System.out.println(info.loadLabel(packageManager) + ", settings: " + info.getSettingsActivity());
            // A service without a settings activity, or with one that is not a PreferenceActivity,
            // makes this line throw and fails the run.
            print(Robolectric.buildActivity(Class.forName(info.getSettingsActivity()).asSubclass(PreferenceActivity.class)).setup().get().getPreferenceScreen(), "");
        }
    }

    /**
     * Prints one line per preference and recurses into nested groups, indenting two spaces more at
     * each level.
     */
    private static void print(PreferenceGroup group, String indent) {
        Map<String, ?> stored = group.getSharedPreferences().getAll();
        for (int i = 0; i < group.getPreferenceCount(); i++) {
            Preference preference = group.getPreference(i);
            // A title T with no summary and a stored value of 30 prints as "T = 30"; keys that are
            // not stored print the title and summary only.
            System.out.println(indent + preference.getTitle() + (preference.getSummary() == null ? "" : " (" + preference.getSummary() + ")")
                    + (stored.containsKey(preference.getKey()) ? " = " + stored.get(preference.getKey()) : ""));
            if (preference instanceof PreferenceGroup) {
                print((PreferenceGroup) preference, indent + "  ");
            }
        }
    }
}
