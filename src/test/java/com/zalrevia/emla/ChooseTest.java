/*
 * Checks the launcher under Robolectric: the start screen shows the level menu with its title,
 * drawer picks swap both the fragment and the title, and each level-menu button starts its own
 * level activity. Every test gets a freshly launched activity from StartApp.launch.
 */
package com.zalrevia.emla;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.app.ActionBarActivity;
import android.widget.ListView;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ChooseTest {
	private ActionBarActivity app;

	@Before
	public void start() throws Exception {
		app = StartApp.launch();
	}

	@Test
	public void startShowsTheLevelMenu() {
		assertTrue(app instanceof choose);
		assertTrue(section() instanceof Second_Fragment);
		assertEquals(app.getString(R.string.title_section2), app.getSupportActionBar().getTitle());
	}

	@Test
	public void drawerSwitchesSections() {
		pick(1);
		assertTrue(section() instanceof Forth_Fragment);
		assertEquals(app.getString(R.string.title_section4), app.getSupportActionBar().getTitle());
		pick(0);
		assertTrue(section() instanceof Second_Fragment);
		assertEquals(app.getString(R.string.title_section2), app.getSupportActionBar().getTitle());
	}

	@Test
	public void levelMenuButtonsOpenTheirLevels() {
		assertEquals(level_one.class.getName(), opened(R.id.imageButton));
		assertEquals(level_two.class.getName(), opened(R.id.imageButton3));
		// The ids do not follow the level numbers: imageButton2 opens level_three and imageButton3
		// opens level_two.
		assertEquals(level_three.class.getName(), opened(R.id.imageButton2));
	}

	private Object section() {
		return app.getSupportFragmentManager().findFragmentById(R.id.container);
	}

	private void pick(int position) {
		ListView sections = (ListView) app.findViewById(R.id.sections);
		// Clicks by position with no row view; the id argument repeats the position, as
		// ArrayAdapter reports it.
		sections.performItemClick(null, position, position);
		// Runs the queued fragment transaction, because commit only schedules it on the main
		// looper.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private String opened(int button) {
		app.findViewById(button).performClick();
		return shadowOf(app).getNextStartedActivity().getComponent().getClassName();
	}
}
