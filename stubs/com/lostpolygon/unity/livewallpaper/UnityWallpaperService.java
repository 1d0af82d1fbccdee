// Stand-in for the Unity plug-in's wallpaper service: its engine is a plain Engine, nothing renders.
package com.lostpolygon.unity.livewallpaper;

import android.service.wallpaper.WallpaperService;

public class UnityWallpaperService extends WallpaperService {
    @Override
    public Engine onCreateEngine() {
        return new Engine();
    }
}
