/*
 * Sets up a black, untitled, full-screen, hardware-accelerated window, records the real display
 * size and refresh rate into public static fields other code can read, and loads the native
 * library LORVOLIN. The size and rate are read in onCreate and read again whenever the window
 * gains focus on KitKat or later, right after the decor view's system UI visibility is set, so the
 * fields are refreshed after creation.
 */
package lorvolin.mod.f23c0e;

import a151c64925c69d9.a6b45d8a78eeb8f.a0bacbd9494d652;
import a151c64925c69d9.a6b45d8a78eeb8f.a2f5259c4912e37;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Window;
import android.view.WindowManager;

public class Recovery extends Activity {
	/**
	 * Real display size in pixels from getRealMetrics, so it includes areas such as system bars.
	 */
	public static int screenWidth;
	public static int screenHeight;
	public static float screenRefreshRate;
	/**
	 * System UI visibility bits applied to the decor view each time the window gains focus.
	 */
	final int flags = 0x1F07;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        a0bacbd9494d652.a8340414bdfc609(this);
		a2f5259c4912e37.ad6b877eb30a1bb(getApplication());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            this.setTheme (android.R.style.Theme_Material_NoActionBar);
        } else {
            this.setTheme (android.R.style.Theme_Holo_NoActionBar);
        }
		getWindow().setBackgroundDrawable(new ColorDrawable(Color.BLACK));
		// Must run before any content view is added, or the framework throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags
		(
			WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, 
			WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED
		);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P)
		{
			// Lets the window lay out into the display cutout along the short screen edges.
			getWindow().getAttributes().layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES; 
		};
	    DisplayMetrics dm = new DisplayMetrics();
	    getWindowManager().getDefaultDisplay().getRealMetrics(dm);
		screenRefreshRate = getWindowManager().getDefaultDisplay().getRefreshRate();
		screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
        System.loadLibrary("LORVOLIN");
    }

	private void afterRecovery()
	{
        // Implicit intent whose action is the package name plus ".StartApp"; finish() then removes
        // this activity from the stack.
        final Intent intent = new Intent(this.getPackageName() + ".StartApp");
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        this.startActivity(intent);
        finish();
	}

	@Override
    public void onWindowFocusChanged (boolean hasFocus) 
	{
		super.onWindowFocusChanged(hasFocus);
		// Focus loss is skipped, so the flags are reapplied only when the window becomes active
		// again.
		if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) && hasFocus)
		{
			getWindow().getDecorView().setSystemUiVisibility(flags);
		    DisplayMetrics dm = new DisplayMetrics();
		    getWindowManager().getDefaultDisplay().getRealMetrics(dm);
			screenRefreshRate = getWindowManager().getDefaultDisplay().getRefreshRate();
		    screenWidth = dm.widthPixels;
            screenHeight = dm.heightPixels;
		}
	}
}
