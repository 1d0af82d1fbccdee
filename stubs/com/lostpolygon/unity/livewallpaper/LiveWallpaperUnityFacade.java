// Stand-in for the Unity plug-in's facade: its events proxy logs each event that the Unity side would receive.
package com.lostpolygon.unity.livewallpaper;

import android.util.Log;

public final class LiveWallpaperUnityFacade {
    private static final EventsProxy sEventsProxy = new EventsProxy();

    public static EventsProxy getEventsProxy() {
        return sEventsProxy;
    }

    public static final class EventsProxy {
        public void preferenceChanged(String key) {
            Log.i("UnityEventsProxy", "preferenceChanged " + key);
        }

        public void preferencesActivityTriggered() {
            Log.i("UnityEventsProxy", "preferencesActivityTriggered");
        }
    }
}
