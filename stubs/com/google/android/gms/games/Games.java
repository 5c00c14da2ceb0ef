/* Stand-in for Play Games' leaderboards: scores are logged, the leaderboard is an intent naming it. */
package com.google.android.gms.games;

import android.content.Intent;
import android.util.Log;

import com.google.android.gms.common.api.GoogleApiClient;

public class Games {
	public static class Leaderboards {
		public static void submitScoreImmediate(GoogleApiClient client, String leaderboardId, long score) {
			if (client.isConnected())
				Log.i("Leaderboards", "score " + score + " submitted to " + leaderboardId);
		}

		public static Intent getLeaderboardIntent(GoogleApiClient client, String leaderboardId) {
			return new Intent("com.google.android.gms.games.SHOW_LEADERBOARD").putExtra("leaderboardId", leaderboardId);
		}
	}
}
