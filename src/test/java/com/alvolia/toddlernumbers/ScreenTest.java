package com.alvolia.toddlernumbers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.os.SystemClock;
import android.view.DragEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import java.time.Duration;
import java.util.Arrays;
import java.util.function.Supplier;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.DragEventBuilder;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * Reaches the screens as a user does: the splash, a touch on it, the menu, a touch on a tile. Every
 * sound lasts 100 ms.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ScreenTest {

	@Before
	public void freshProcess() {
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
		SoundManager.soundEnabled = true;
		SoundManager.playCount = 0;
	}

	static LearnActivity menu() {
		MainActivity splash = Robolectric.buildActivity(MainActivity.class).setup().get();
		touch(splash.findViewById(R.id.linearLayoutMainActivity), MotionEvent.ACTION_DOWN);
		return next(splash, LearnActivity.class);
	}

	static <T extends Activity> T open(int tile, Class<T> screen) {
		LearnActivity menu = menu();
		touch(menu.findViewById(tile), MotionEvent.ACTION_DOWN);
		return next(menu, screen);
	}

	/** Builds the activity that {@code from} started last, after checking its class. */
	static <T extends Activity> T next(Activity from, Class<T> screen) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	/** One touch event as the system sends it: through the window of the view's activity, at its centre. */
	static boolean touch(View view, int action) {
		return touch(view, action, SystemClock.uptimeMillis());
	}

	/** A finger's tap: ACTION_DOWN, then ACTION_UP with the same down time. */
	static void tap(View view) {
		long downTime = SystemClock.uptimeMillis();
		touch(view, MotionEvent.ACTION_DOWN, downTime);
		touch(view, MotionEvent.ACTION_UP, downTime);
	}

	private static boolean touch(View view, int action, long downTime) {
		shadowOf(Looper.getMainLooper()).idle();
		int[] at = new int[2];
		view.getLocationInWindow(at);
		MotionEvent event = MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action,
				at[0] + view.getWidth() / 2f, at[1] + view.getHeight() / 2f, 0);
		return ((Activity) view.getContext()).dispatchTouchEvent(event);
	}

	/** A wrong option pressed, slid on and lifted: one encouragement clip, in the player that {@code clip} reads. */
	static void wrongTapEncouragesOnce(View wrong, Supplier<MediaPlayer> clip) {
		touch(wrong, MotionEvent.ACTION_DOWN);
		MediaPlayer encouragement = clip.get();
		assertTrue(name(sound(encouragement)).matches("no|tryagain|keeptrying"));
		touch(wrong, MotionEvent.ACTION_MOVE);
		touch(wrong, MotionEvent.ACTION_UP);
		assertSame(encouragement, clip.get());
	}

	static boolean drag(View target, int action, View dragged, boolean result) {
		Object tag = dragged.getTag();
		ClipData clip = ClipData.newPlainText("", tag == null ? "" : tag.toString());
		DragEvent event = DragEventBuilder.newBuilder().setAction(action).setLocalState(dragged)
				.setClipData(clip).setResult(result).build();
		return target.dispatchDragEvent(event);
	}

	static void later(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	/** The number that a picture carries: the digits that end its resource name. */
	static int number(ImageView view) {
		String name = art(view);
		return Integer.parseInt(name.substring(name.lastIndexOf('_') + 1));
	}

	/** The one view that carries the answer, and another one, after checking that only one carries it. */
	static ImageView[] rightAndWrong(Activity screen, int answer, int... ids) {
		ImageView[] found = new ImageView[2];
		for (int id : ids) {
			ImageView view = screen.findViewById(id);
			int side = number(view) == answer ? 0 : 1;
			assertTrue(side == 1 || found[0] == null);
			found[side] = view;
		}
		assertTrue(found[0] != null);
		return found;
	}

	/** The name of the picture that a view shows. */
	static String art(ImageView view) {
		return name(shadowOf(view.getDrawable()).getCreatedFromResId());
	}

	static String name(int resId) {
		return org.robolectric.RuntimeEnvironment.getApplication().getResources().getResourceEntryName(resId);
	}

	static int sound(MediaPlayer player) {
		return shadowOf(player).getSourceResId();
	}

	/** The number that a number sound says, 1 to 10. */
	static int spoken(MediaPlayer player) {
		return Arrays.stream(SoundManager.numberSounds).boxed().collect(java.util.stream.Collectors.toList())
				.indexOf(sound(player)) + 1;
	}
}
