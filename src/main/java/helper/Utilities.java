package helper;

/**
 * Time and progress conversions for the player.
 */
public class Utilities {

	/**
	 * Milliseconds as m:ss, or h:mm:ss from an hour on.
	 */
	public String milliSecondsToTimer(long milliseconds) {
		long hours = milliseconds / 3600000;
		long minutes = milliseconds % 3600000 / 60000;
		long seconds = milliseconds % 60000 / 1000;
		if (hours > 0) {
			return String.format("%d:%02d:%02d", hours, minutes, seconds);
		}
		return String.format("%d:%02d", minutes, seconds);
	}

	/**
	 * The share played, from 0 to 100.
	 */
	public int getProgressPercentage(long currentDuration, long totalDuration) {
		if (totalDuration <= 0) {
			return 0;
		}
		return (int) (Math.min(currentDuration, totalDuration) * 100 / totalDuration);
	}

	/**
	 * A progress of 0 to 100 as a position in milliseconds.
	 */
	public int progressToTimer(int progress, int totalDuration) {
		return (int) ((long) progress * totalDuration / 100);
	}
}
