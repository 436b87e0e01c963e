/*
 * Runs the same listening-exercise checks against each of the three levels, reaching each level
 * through its level-menu button as a user would. Robolectric's MediaPlayer shadow is set so every
 * source reports one second of audio, and each shadow created is collected so the tests can tell
 * which sounds started and which players were released. The level's fields are read and written by
 * reflection, which places the clip index before a step and inspects the player, arrays and
 * messages after it. The paused main looper is advanced by hand so that loading and playback
 * complete.
 */
package com.zalrevia.emla;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.Menu;
import android.widget.EditText;
import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

/** Each level, opened from its level-menu button, with the host's part played for the clips. */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class LevelTest {
	@ParameterizedRobolectricTestRunner.Parameters(name = "{1}")
	public static List<Object[]> levels() {
		// Pairs each menu button with the level it opens; the name only labels the run through the
		// {1} pattern.
		return Arrays.asList(new Object[][] {{R.id.imageButton, "level_one"},
				{R.id.imageButton3, "level_two"}, {R.id.imageButton2, "level_three"}});
	}

	private final int button;
	private final List<ShadowMediaPlayer> players = new ArrayList<>();
	private ActivityController<? extends Activity> controller;
	private Activity level;

	/**
	 * name is accepted only so the constructor matches each two-element parameter row.
	 */
	public LevelTest(int button, String name) {
		this.button = button;
	}

	@Before
	public void open() throws Exception {
		// Any AsyncTask the level starts runs inline on the calling thread instead of on a pool
		// thread.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		// Every source reports a 1000 ms duration and no preparation delay, which is why idling
		// one second plays a clip to its end.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new MediaInfo(1000, 0));
		// Collected in creation order, feedback-sound players included, for played() and the
		// release checks to search.
		ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
		Activity menu = StartApp.launch();
		menu.findViewById(button).performClick();
		// Starts the very intent the button fired, so the level receives exactly what the menu
		// sent.
		controller = StartApp.start(shadowOf(menu).getNextStartedActivity());
		// After this, the clip index is reset to 0, because it is static and may still hold a
		// value left by an earlier test.
		level = controller.get();
		set("i", 0);
	}

	@Test
	public void playPausesResumesAndResetsAtTheEnd() throws Exception {
		playsClip(0);

		click(R.id.levelOneButton);
		assertFalse(player().isPlaying());
		assertEquals(R.drawable.play, background());
		click(R.id.levelOneButton);
		assertTrue(player().isPlaying());

		// One second is the reported clip length, so playback completes, the player returns to
		// IDLE and the button shows play again.
		idle(Duration.ofSeconds(1));
		assertEquals(ShadowMediaPlayer.State.IDLE, shadowOf(player()).getState());
		assertEquals(R.drawable.play, background());
	}

	@Test
	public void checkNormalisesSpacesAndMovesOnAfterARightAnswer() throws Exception {
		// Starting one before the last clip lets one test cover both a plain advance and the wrap;
		// with four clips, last is 3, so the index goes 2, then 3, then 0.
		int last = links().length - 1;
		set("i", last - 1);
		playsClip(last - 1);
		MediaPlayer clip = player();
		answer(sentenses()[last - 1]);
		assertEquals(last, get("i"));
		assertTrue(played(R.raw.right));
		// A right answer releases the answered clip's player before the next clip loads.
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(clip).getState());
		playsClip(last);

		// Extra leading, trailing and inner spaces must still count as right: e.g. "a b" typed as
		// "  a   b " passes.
		answer("  " + sentenses()[last].replace(" ", "   ") + " ");
		assertEquals(0, get("i"));
		assertTrue(ShadowToast.showedToast((String) get("good")));
		assertTrue(ShadowToast.showedToast(level.getString(R.string.next)));
		assertEquals("", text().getText().toString());
		// Once everything settles, every player except the current one, the feedback sounds
		// included, must be released.
		idle(Duration.ofSeconds(1));
		for (ShadowMediaPlayer shadow : players)
			if (shadow != shadowOf(player()))
				assertEquals(ShadowMediaPlayer.State.END, shadow.getState());
	}

	@Test
	public void checkRejectsAWrongAnswer() throws Exception {
		// One extra character makes the answer wrong; the index and the typed text stay put, and
		// only the wrong sound starts.
		answer(sentenses()[0] + "x");
		assertEquals(0, get("i"));
		assertTrue(played(R.raw.wrong));
		assertFalse(played(R.raw.right));
		assertTrue(ShadowToast.showedToast((String) get("bad")));
		assertEquals(sentenses()[0] + "x", text().getText().toString());
	}

	@Test
	public void nextSkipsAndWrapsAfterTheLastClip() throws Exception {
		// Text typed before skipping must be cleared, and skipping from the last clip wraps to 0
		// just as a right answer does.
		text().setText("typed");
		set("i", links().length - 1);
		playsClip(links().length - 1);
		MediaPlayer clip = player();
		click(R.id.next);
		assertEquals(0, get("i"));
		assertFalse(clip.isPlaying());
		assertEquals("", text().getText().toString());
		assertTrue(ShadowToast.showedToast(level.getString(R.string.next)));
		// A second skip shows that clip 1 is loaded fresh, with the dialog, and not resumed.
		click(R.id.next);
		assertEquals(1, get("i"));
		playsClip(1);
	}

	@Test
	public void aClipThatFailsToLoadLeavesPlayToLoadItAgain() throws Exception {
		// Setting the first clip's source throws IOException; the zero-length idle then lets the
		// level handle the failure.
		ShadowMediaPlayer.addException(DataSource.toDataSource(links()[0]), new IOException("offline"));
		click(R.id.levelOneButton);
		idle(Duration.ZERO);
		assertFalse(player().isPlaying());
		assertEquals(R.drawable.play, background());
		// After a failed load, play starts a new load with the dialog again; it does not act as
		// pause.
		click(R.id.levelOneButton);
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void optionsMenuHasTheConsumedSettingsItem() {
		// RoboMenu gives the activity a Menu to inflate into without any action bar UI.
		Menu menu = new RoboMenu(level);
		assertTrue(level.onCreateOptionsMenu(menu));
		assertTrue(level.onOptionsItemSelected(menu.findItem(R.id.action_settings)));
	}

	@Test
	public void leavingTheScreenReleasesThePlayerAndComingBackPlaysAgain() throws Exception {
		MediaPlayer player = player();
		// Pausing must clear the player field and release the player; resuming must make play load
		// clip 0 again.
		controller.pause();
		assertNull(get("player"));
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
		controller.resume();
		playsClip(0);
	}

	/** Presses play on a level that has no clip loaded: clip k loads behind the dialog and plays. */
	private void playsClip(int k) throws Exception {
		click(R.id.levelOneButton);
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		// A zero-length idle runs the pending messages, including prepare completion, without
		// moving the clock.
		idle(Duration.ZERO);
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		assertEquals(DataSource.toDataSource(links()[k]), shadowOf(player()).getDataSource());
		assertTrue(player().isPlaying());
		assertEquals(R.drawable.stop, background());
	}

	private boolean played(int sound) {
		// A sound counts as played only if a shadow has its package-and-numeric-id resource URI
		// and is currently STARTED.
		DataSource source = DataSource.toDataSource(
				"android.resource://" + level.getPackageName() + "/" + sound);
		for (ShadowMediaPlayer shadow : players)
			if (source.equals(shadow.getDataSource()) && shadow.getState() == ShadowMediaPlayer.State.STARTED)
				return true;
		return false;
	}

	private void answer(String typed) {
		text().setText(typed);
		click(R.id.doneOne);
	}

	private void click(int id) {
		level.findViewById(id).performClick();
	}

	private EditText text() {
		return (EditText) level.findViewById(R.id.oneText);
	}

	private int background() {
		// Reads which drawable resource created the background, which tells the play image from
		// the stop image.
		return shadowOf(level.findViewById(R.id.levelOneButton).getBackground()).getCreatedFromResId();
	}

	private void idle(Duration time) {
		shadowOf(Looper.getMainLooper()).idleFor(time);
	}

	private MediaPlayer player() throws Exception {
		return (MediaPlayer) get("player");
	}

	private String[] links() throws Exception {
		return (String[]) get("links");
	}

	private String[] sentenses() throws Exception {
		return (String[]) get("sentenses");
	}

	private Object get(String name) throws Exception {
		return field(name).get(level);
	}

	private void set(String name, Object value) throws Exception {
		field(name).set(level, value);
	}

	/** The levels' fields, declared in level_one for level_two. */
	private Field field(String name) throws NoSuchFieldException {
		// The loop has no condition: it ends only by returning a field or by rethrowing.
		for (Class<?> type = level.getClass(); ; type = type.getSuperclass()) {
			try {
				Field field = type.getDeclaredField(name);
				field.setAccessible(true);
				return field;
			} catch (NoSuchFieldException e) {
				// Gives up once the class just below Activity has been searched, so Activity and
				// its ancestors are never searched.
				if (type.getSuperclass() == Activity.class) throw e;
			}
		}
	}
}
