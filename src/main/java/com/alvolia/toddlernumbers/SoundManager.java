package com.alvolia.toddlernumbers;

import android.media.MediaPlayer;

/**
 * This class contains static utility methods and variables for working with
 * sounds in the app. Everything in this class is static and no instance of
 * class is ever created.
 * 
 */
public class SoundManager {
	/**
	 * reference to the prompt sounds media player
	 */
	static MediaPlayer effectPlayer;

	/**
	 * reference to the number sounds media player
	 */
	static MediaPlayer numberPlayer;

	static ErrorLogger errorLogger = new ErrorLogger();

	/**
	 * sound on/off flag - default is on
	 */
	public static boolean soundEnabled = true;

	public static int playCount = 0;

	/**
	 * array referencing to the activity background images
	 */
	static int[] backgroundImages = { R.drawable.bg_31, R.drawable.bg_32,
			R.drawable.bg_33, R.drawable.bg_34, R.drawable.bg_31, R.drawable.bg_32,
			R.drawable.bg_33, R.drawable.bg_34, R.drawable.bg_31, R.drawable.bg_32,
			R.drawable.bg_33, R.drawable.bg_34, R.drawable.bg_31, R.drawable.bg_32,
			R.drawable.bg_33 };

	/**
	 * Array refers to sounds files for numbers 1 to 10
	 */
	static int[] numberSounds = { R.raw.one, R.raw.two, R.raw.three, R.raw.four,
			R.raw.five, R.raw.six, R.raw.seven, R.raw.eight, R.raw.nine, R.raw.ten };

	/**
	 * Array referencing to some of the encouraging sounds
	 */
	static int[] encourageSounds = { R.raw.no, R.raw.tryagain, R.raw.keeptrying };

	/**
	 * Array referencing to some of praise sounds
	 */
	static int[] praiseSounds = { R.raw.correct, R.raw.goodjob, R.raw.excellent };

	/**
	 * language names array
	 */
	public static final CharSequence[] languageNames = { " English ", " French ",
			" Spanish " };

	/**
	 * array holds the names for numbers from 0 to 9
	 */
	static String[] numberWords = { "zero", "one", "two", "three", "four", "five",
			"six", "seven", "eight", "nine" };

	/**
	 * array holds the digits 1 to 9, with "10" at the place of 0
	 */
	static String[] numberDigits = { "10", "1", "2", "3", "4", "5", "6", "7", "8",
			"9" };

	/**
	 * array holds the image for the missing frame
	 */
	static Integer[] missingFrameDrawable = { R.drawable.drag_game_frame_missing };

	/**
	 * plays the prompt sound for the drag game and prepares the number sound
	 */
	public static void playNumberForDrag(int numberVal, GameOneDrag context) {
		// Only language index 0 creates players. numberVal 0 to 10 is valid: 0 becomes 10, so both
		// 0 and 10 use numberSounds[9], the sound for ten, and 3 uses numberSounds[2]. A value of
		// 11 or more throws, and the exception is logged.
		try {
			int currentLocalIndex = MainActivity.prefs.getInt("language", 0);

			if (numberPlayer != null) {
				// The previous number player is released before a new one replaces it.
				numberPlayer.release();
			}

			// 0 is played with the sound for ten
			if (numberVal == 0) {
				numberVal = 10;
			}

			switch (currentLocalIndex) {
			case 0:
				effectPlayer = MediaPlayer.create(context, R.raw.match);
				numberPlayer = MediaPlayer.create(context, numberSounds[numberVal - 1]);
				break;
			case 1:
				break;
			case 2:
				break;
			}

			// The number player is only prepared here. DragSoundReleaseListener releases it when
			// the prompt ends, so this call never plays the number.
			effectPlayer.start();

			effectPlayer.setOnCompletionListener(new DragSoundReleaseListener());

		} catch (Exception e) {
			// Every failure, including a null effectPlayer, is logged and not rethrown.
			errorLogger.logException("AppSettings", "getSound", e);
		}
	}

	/**
	 * plays the prompt sound for the count game and prepares the number sound
	 */
	public static void playNumberForCount(int numberVal, GameCountNumbers context) {
		// Same flow as playNumberForDrag, using the count prompt and CountSoundReleaseListener.
		try {
			int currentLocalIndex = MainActivity.prefs.getInt("language", 0);

			if (numberPlayer != null) {
				numberPlayer.release();
			}

			// 0 is played with the sound for ten
			if (numberVal == 0) {
				numberVal = 10;
			}

			switch (currentLocalIndex) {
			case 0:
				effectPlayer = MediaPlayer.create(context, R.raw.count);
				numberPlayer = MediaPlayer.create(context, numberSounds[numberVal - 1]);
				break;
			case 1:
				break;
			case 2:
				break;
			}

			effectPlayer.start();

			effectPlayer.setOnCompletionListener(new CountSoundReleaseListener());

		} catch (Exception e) {
			errorLogger.logException("AppSettings", "getSound", e);
		}
	}

	/**
	 * plays the prompt sound for the missing number game and prepares the
	 * number sound
	 */
	public static void playNumberForMissing(int numberVal,
			GameFindMissingNumber context) {
		// Same flow as playNumberForDrag, using the missing prompt and
		// FindMissingSoundReleaseListener.
		try {
			int currentLocalIndex = MainActivity.prefs.getInt("language", 0);

			if (numberPlayer != null) {
				numberPlayer.release();
			}

			// 0 is played with the sound for ten
			if (numberVal == 0) {
				numberVal = 10;
			}

			switch (currentLocalIndex) {
			case 0:
				effectPlayer = MediaPlayer.create(context, R.raw.missing);
				numberPlayer = MediaPlayer.create(context, numberSounds[numberVal - 1]);
				break;
			case 1:
				break;
			case 2:
				break;
			}

			effectPlayer.start();

			effectPlayer.setOnCompletionListener(new FindMissingSoundReleaseListener());

		} catch (Exception e) {
			errorLogger.logException("AppSettings", "getSound", e);
		}
	}

	/**
	 * plays the prompt sound for the numbers together screen and prepares the
	 * number sound
	 */
	public static void playNumberForTogether(int numberVal, NumbersTogether context) {
		// Same flow as playNumberForDrag, using the press_any_number prompt and
		// TogetherSoundReleaseListener.
		try {
			int currentLocalIndex = MainActivity.prefs.getInt("language", 0);

			if (numberPlayer != null) {
				numberPlayer.release();
			}

			// 0 is played with the sound for ten
			if (numberVal == 0) {
				numberVal = 10;
			}

			switch (currentLocalIndex) {
			case 0:
				effectPlayer = MediaPlayer.create(context, R.raw.press_any_number);
				numberPlayer = MediaPlayer.create(context, numberSounds[numberVal - 1]);
				break;
			case 1:
				break;
			case 2:
				break;
			}

			effectPlayer.start();

			effectPlayer.setOnCompletionListener(new TogetherSoundReleaseListener());

		} catch (Exception e) {
			errorLogger.logException("AppSettings", "getSound", e);
		}
	}

	/**
	 * plays the prompt sound for the arrange game and prepares the number sound
	 */
	public static void playNumberForArrange(int numberVal, ArrangeNumbers context) {
		// Same flow as playNumberForDrag, using the arrange prompt and
		// ArrangeSoundReleaseListener.
		try {
			int currentLocalIndex = MainActivity.prefs.getInt("language", 0);

			if (numberPlayer != null) {
				numberPlayer.release();
			}

			// 0 is played with the sound for ten
			if (numberVal == 0) {
				numberVal = 10;
			}

			switch (currentLocalIndex) {
			case 0:
				effectPlayer = MediaPlayer.create(context, R.raw.arrange);
				numberPlayer = MediaPlayer.create(context, numberSounds[numberVal - 1]);
				break;
			case 1:
				break;
			case 2:
				break;
			}
			effectPlayer.start();

			effectPlayer.setOnCompletionListener(new ArrangeSoundReleaseListener());

		} catch (Exception e) {
			errorLogger.logException("AppSettings", "getSound", e);
		}
	}

	/**
	 * plays the prompt sound for the select game, followed by the number sound
	 */
	public static void playNumberForSelect(int numberVal,
			final GameSelectNumber context) {
		try {
			int currentLocalIndex = MainActivity.prefs.getInt("language", 0);

			if (numberPlayer != null) {
				numberPlayer.release();
			}

			// Only this method also resets, releases and clears the previous prompt player before
			// replacing it.
			if (effectPlayer != null) {
				effectPlayer.reset();
				effectPlayer.release();
				effectPlayer = null;
			}

			// 0 is played with the sound for ten
			if (numberVal == 0) {
				numberVal = 10;
			}

			switch (currentLocalIndex) {
			case 0:
				effectPlayer = MediaPlayer.create(context, R.raw.select);
				numberPlayer = MediaPlayer.create(context, numberSounds[numberVal - 1]);
				break;
			case 1:
				break;
			case 2:
				break;
			}
			effectPlayer.start();
			// Here the number is not released at the end of the prompt. SelectSoundReplayListener
			// starts it, so the number follows the prompt.
			effectPlayer.setOnCompletionListener(new SelectSoundReplayListener());
		} catch (Exception e) {
			errorLogger.logException("AppSettings", "getSound", e);
		}
	}

	/**
	 * plays the sound for the number one
	 */
	public static void playOneByOne(NumbersOneByOne context) {
		// Always plays numberSounds[0], the sound for one. No prompt player is involved.
		try {
			int currentLocalIndex = MainActivity.prefs.getInt("language", 0);

			if (numberPlayer != null) {
				numberPlayer.release();
			}

			switch (currentLocalIndex) {
			case 0:
				numberPlayer = MediaPlayer.create(context, numberSounds[0]);
				break;
			case 1:
				break;
			case 2:
				break;
			}

			numberPlayer.start();
		} catch (Exception e) {
			errorLogger.logException("AppSettings", "getSound", e);
		}
	}
}
