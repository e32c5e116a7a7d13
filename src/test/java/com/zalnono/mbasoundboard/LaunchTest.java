/*
 * Starts MainActivity under Robolectric and checks its list adapter: the row count must equal the
 * length of the description table, and each row, built fresh, must show the matching description
 * in the typeface of the fonts/trog.ttf asset.
 */
package com.zalnono.mbasoundboard;

import static org.junit.Assert.assertEquals;

import android.graphics.Typeface;
import android.widget.ListAdapter;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
	/**
	 * Expected row texts in list order, so adding, removing or reordering a sound in the app needs
	 * the same change here.
	 */
	private static final String[] DESCRIPTIONS = {
			"999 999", "AEIOU", "Asterisk", "A-Team", "Come Over", "Cupcakes", "Eat the Poo",
			"ebrbrbrbrbrbrbrbrb", "Holla Holla Get Dollar", "I May Be a Robot...", "John Madden!",
			"Mama Mia!", "Mike!", "Pizza Order", "Spaaace", "UUUUUUuuuuuu", "Welcome to Urf",
			"Call Me Maybe", "Imperial March 1", "Imperial March 2", "Madden Choir 1",
			"Madden Choir 2", "Smile Song", "Whaler's Tune" };

	@Test
	public void listShowsEverySoundInOrderInTheFontAsset() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		ListAdapter adapter = activity.getListView().getAdapter();
		Typeface font = Typeface.createFromAsset(activity.getAssets(), "fonts/trog.ttf");

		assertEquals(DESCRIPTIONS.length, adapter.getCount());
		for (int i = 0; i < DESCRIPTIONS.length; i++) {
			// Passing null as convertView makes the adapter inflate each row rather than reuse
			// one, so every row goes through the inflate path.
			TextView row = adapter.getView(i, null, activity.getListView())
					.findViewById(R.id.description);
			assertEquals(DESCRIPTIONS[i], row.getText().toString());
			assertEquals(font, row.getTypeface());
		}
	}
}
