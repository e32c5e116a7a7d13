/*
 * Checks playback under Robolectric: startApp builds MainActivity, takes its list adapter and
 * registers media info for the resource URI of every row's clip so the shadow MediaPlayer can
 * handle it. One test taps rows and follows the activity's mp field through start, replacement and
 * destroy; the other opens each row's raw resource and checks that it starts with a RIFF header.
 */
package com.zalnono.mbasoundboard;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.widget.ListAdapter;

import java.io.InputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.State;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class PlayTest {
	private ActivityController<MainActivity> mController;
	private MainActivity mActivity;
	private ListAdapter mAdapter;

	@Before
	public void startApp() {
		mController = Robolectric.buildActivity(MainActivity.class).setup();
		mActivity = mController.get();
		mAdapter = mActivity.getListView().getAdapter();
		// The host's MediaPlayer knows each clip, as a phone's decoder would.
		for (int i = 0; i < mAdapter.getCount(); i++) {
			// The URI has the android.resource form of package name and resource id;
			// MediaInfo(300, 0) gives each clip a 300 ms duration and no preparation delay.
			ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://"
					+ mActivity.getPackageName() + "/" + clip(i)), new ShadowMediaPlayer.MediaInfo(300, 0));
		}
	}

	private int clip(int position) {
		// The cast is needed because ListAdapter.getItem returns Object; the rows hold Sound
		// items.
		return ((Sound) mAdapter.getItem(position)).getSoundResourceId();
	}

	@Test
	public void aTapPlaysItsRowAndReleasesThePlayerBefore() {
		shadowOf(mActivity.getListView()).performItemClick(0);
		MediaPlayer first = mActivity.mp;
		assertEquals(R.raw.nineninenine, shadowOf(first).getSourceResId());
		assertEquals(State.STARTED, shadowOf(first).getState());

		shadowOf(mActivity.getListView()).performItemClick(1);
		MediaPlayer second = mActivity.mp;
		// The second tap must have released the first player, putting it in the END state, while
		// mp now holds a new player for the second row.
		assertEquals(State.END, shadowOf(first).getState());
		assertEquals(R.raw.aeiou, shadowOf(second).getSourceResId());
		assertEquals(State.STARTED, shadowOf(second).getState());

		// Destroying the activity must also release the player that is still playing.
		mController.destroy();
		assertEquals(State.END, shadowOf(second).getState());
	}

	@Test
	public void everyRowsClipIsPackagedAsWave() throws Exception {
		for (int i = 0; i < mAdapter.getCount(); i++) {
			try (InputStream in = mActivity.getResources().openRawResource(clip(i))) {
				byte[] header = new byte[4];
				// A read of fewer than four bytes fails here, before the header text is compared.
				assertEquals(4, in.read(header));
				assertEquals("RIFF", new String(header, "US-ASCII"));
			}
		}
	}
}
