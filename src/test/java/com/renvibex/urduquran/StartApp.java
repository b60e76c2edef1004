/*
 * Launches the app as a user would, under Robolectric with native graphics, against a local HTTP
 * server. It then renders the screen the splash hands over to into a PNG. Both activities go
 * through open, which builds an activity from an explicit intent and runs it up to resumed.
 */
package com.renvibex.urduquran;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import apistandin.ApiStandIn;

/**
 * The start: Robolectric hosts the app. It starts the API stand-in on stubs/sample, then the
 * manifest's launcher activity, lets the splash's second pass, prints the screen it lands on and
 * saves a picture of it as target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

	@Test
	public void start() throws Exception {
		// Port 0 lets the system pick a free port, so the real address is only known through
		// getBase.
		ApiStandIn standIn = new ApiStandIn(0, new File("stubs/sample"));
		// Set before any activity is built, so code that reads api.base while launching sees this
		// server.
		System.setProperty("api.base", standIn.getBase());
		Context context = RuntimeEnvironment.getApplication();
		Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		Activity splash = open(launcher);
		// Runs the main-looper tasks that fall due within one second; if the splash has started
		// nothing by then, getNextStartedActivity gives null and open fails on it.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		Activity screen = open(shadowOf(splash).getNextStartedActivity());
		System.out.println("Landed on " + screen.getClass().getSimpleName());
		View decor = screen.getWindow().getDecorView();
		Bitmap picture = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
		decor.draw(new Canvas(picture));
		try (FileOutputStream out = new FileOutputStream("target/start.png")) {
			picture.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		standIn.stop();
	}

	private Activity open(Intent intent) throws ClassNotFoundException {
		// The intent must name its component, since the class is loaded from that name.
		Class<? extends Activity> activity = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		return Robolectric.buildActivity(activity, intent).setup().get();
	}
}
