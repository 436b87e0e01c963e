/*
 * Launches the app as its launcher icon would: the package manager's launch intent picks the
 * activity, Robolectric builds it and runs it through setup, and the test prints its title and the
 * art of each image button in the container. launch and start are shared so that the other tests
 * reach activities only through real intents.
 */
package com.zalrevia.emla;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.app.ActionBarActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The start here, where Robolectric plays Android's host: finds the launcher activity that the
 * manifest names, starts it and prints what its screen shows. Outside the default test run:
 * mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
	static ActionBarActivity launch() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		// The cast means the launcher activity must extend ActionBarActivity.
		return (ActionBarActivity) start(
				context.getPackageManager().getLaunchIntentForPackage(context.getPackageName())).get();
	}

	/** Starts the activity that an explicit intent names, as Android would. */
	static ActivityController<? extends Activity> start(Intent intent) throws Exception {
		Class<? extends Activity> activity =
				Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		// setup drives create, start, post-create, resume and visible, so the returned activity is
		// ready for clicks.
		return Robolectric.buildActivity(activity, intent).setup();
	}

	@Test
	public void start() throws Exception {
		ActionBarActivity app = launch();
		System.out.println(app.getClass().getSimpleName() + ": " + app.getSupportActionBar().getTitle());
		print(app.findViewById(R.id.container));
	}

	private static void print(View view) {
		if (view instanceof ImageButton) {
			int art = shadowOf(view.getBackground()).getCreatedFromResId();
			System.out.println("  button " + view.getResources().getResourceEntryName(view.getId())
					+ " shows " + view.getResources().getResourceEntryName(art));
		} else if (view instanceof ViewGroup) {
			// Recurses depth-first through every child, so buttons print in layout order; views
			// that are neither buttons nor groups are skipped.
			for (int k = 0; k < ((ViewGroup) view).getChildCount(); k++)
				print(((ViewGroup) view).getChildAt(k));
		}
	}
}
