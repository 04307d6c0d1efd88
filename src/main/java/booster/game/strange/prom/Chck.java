package booster.game.strange.prom;

import java.util.Arrays;
import java.util.List;

/**
 * Lists of the apps that take part in the promotion, by package name.
 */
public class Chck {

	// Apps that fetch the promo notification.
	static final List<String> NOTI_LIST = Arrays.asList("booster.game.nexthrill.gamebooster");

	// Apps that also show an interstitial first.
	static final List<String> SPM_LIST = Arrays.asList("booster.game.nexthrill.gamebooster");

	public static boolean isNotiOnList(String packageName) {
		return NOTI_LIST.contains(packageName);
	}

	public static boolean isOnSpmList(String packageName) {
		return SPM_LIST.contains(packageName);
	}
}
