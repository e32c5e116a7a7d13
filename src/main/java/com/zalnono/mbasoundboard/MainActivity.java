/*
 * Shows a scrollable list of named sound clips and plays the one the user taps, with an options
 * menu offering feedback and an about dialog. onCreate builds the Sound list in a fixed order and
 * hands it to a SoundAdapter. onListItemClick looks up the clip by its list position in that same
 * list, so the order in which sounds are added decides which row plays which clip. Playback uses a
 * single player held in mp: each tap releases it and replaces it, and onDestroy releases the last
 * one.
 */
package com.zalnono.mbasoundboard;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ListActivity;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;

import java.util.ArrayList;

public class MainActivity extends ListActivity {
	/**
	 * Filled once in onCreate. Its indexes must match the row positions that onListItemClick
	 * receives.
	 */
	private ArrayList<Sound> mSounds = null;
	private SoundAdapter mAdapter = null;
	static MediaPlayer mMediaPlayer = null;
    /**
     * Holds the player for the most recent tap, or null before the first tap. It is released on
     * the next tap or in onDestroy.
     */
    MediaPlayer mp;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		mSounds = new ArrayList<Sound>();

		// Creating sounds
		Sound snd;

		// Each block reuses snd for a fresh Sound. This first one becomes row 0, so tapping the
		// top row plays nineninenine.
		snd = new Sound();
		snd.setDescription("999 999");
		snd.setSoundResourceId(R.raw.nineninenine);
		mSounds.add(snd);

		snd = new Sound();
		snd.setDescription("AEIOU");
		snd.setSoundResourceId(R.raw.aeiou);
		mSounds.add(snd);

		snd = new Sound();
		snd.setDescription("Asterisk");
		snd.setSoundResourceId(R.raw.asterisk);
		mSounds.add(snd);

		snd = new Sound();
		snd.setDescription("A-Team");
		snd.setSoundResourceId(R.raw.ateam);
		mSounds.add(snd);

		snd = new Sound();
		snd.setDescription("Come Over");
		snd.setSoundResourceId(R.raw.comeover);
		mSounds.add(snd);

		snd = new Sound();
		snd.setDescription("Cupcakes");
		snd.setSoundResourceId(R.raw.cupcakes);
		mSounds.add(snd);

		snd = new Sound();
		snd.setDescription("Eat the Poo");
		snd.setSoundResourceId(R.raw.eatthepoo);
		mSounds.add(snd);

		snd = new Sound();
		snd.setDescription("ebrbrbrbrbrbrbrbrb");
		snd.setSoundResourceId(R.raw.ebrbrbrbrbrbrb);
		mSounds.add(snd);

		snd = new Sound();
		snd.setDescription("Holla Holla Get Dollar");
		snd.setSoundResourceId(R.raw.hollaholla);
		mSounds.add(snd);

		snd = new Sound();
		snd.setDescription("I May Be a Robot...");
		snd.setSoundResourceId(R.raw.robot);
		mSounds.add(snd);

		snd = new Sound();
		snd.setDescription("John Madden!");
		snd.setSoundResourceId(R.raw.johnmadden);
		mSounds.add(snd);

		snd = new Sound();
		snd.setDescription("Mama Mia!");
		snd.setSoundResourceId(R.raw.mamamia);
		mSounds.add(snd);

		snd = new Sound();
		snd.setDescription("Mike!");
		snd.setSoundResourceId(R.raw.mike);
		mSounds.add(snd);

		snd = new Sound();
		snd.setDescription("Pizza Order");
		snd.setSoundResourceId(R.raw.johnpizza);
		mSounds.add(snd);

		snd = new Sound();
		snd.setDescription("Spaaace");
		snd.setSoundResourceId(R.raw.spaaace);
		mSounds.add(snd);

		snd = new Sound();
		snd.setDescription("UUUUUUuuuuuu");
		snd.setSoundResourceId(R.raw.uuuuuu);
		mSounds.add(snd);

		snd = new Sound();
		snd.setDescription("Welcome to Urf");
		snd.setSoundResourceId(R.raw.welcometourf);
		mSounds.add(snd);

		snd = new Sound();
		snd.setDescription("Call Me Maybe");
		snd.setSoundResourceId(R.raw.callmemaybe);
		mSounds.add(snd);
		
		snd = new Sound();
		snd.setDescription("Imperial March 1");
		snd.setSoundResourceId(R.raw.imperial1);
		mSounds.add(snd);
		
		snd = new Sound();
		snd.setDescription("Imperial March 2");
		snd.setSoundResourceId(R.raw.imperial2);
		mSounds.add(snd);
		
		snd = new Sound();
		snd.setDescription("Madden Choir 1");
		snd.setSoundResourceId(R.raw.maddenchoir);
		mSounds.add(snd);
		
		snd = new Sound();
		snd.setDescription("Madden Choir 2");
		snd.setSoundResourceId(R.raw.maddenchoir2);
		mSounds.add(snd);
		
		snd = new Sound();
		snd.setDescription("Smile Song");
		snd.setSoundResourceId(R.raw.smile);
		mSounds.add(snd);
		
		snd = new Sound();
		snd.setDescription("Whaler's Tune");
		snd.setSoundResourceId(R.raw.whalertune);
		mSounds.add(snd);
		
		// Setting the custom array adapter
		mAdapter = new SoundAdapter(this, R.layout.list_row, mSounds, "fonts/trog.ttf");
		// From here the list shows one row per entry in mSounds, in the order they were added.
		setListAdapter(mAdapter);
	}
	
	

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.main_menu, menu);
		// Returning true makes the inflated menu visible.
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle item selection
		switch (item.getItemId()) {
			case R.id.send_feedback:
                AlertDialog.Builder builder = new AlertDialog.Builder(this);

                builder.setTitle(R.string.str_sendfeedback)
                    .setItems(R.array.feedback_array, new android.content.DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // which is the index of the tapped entry in feedback_array. Index 0
                            // opens the store page and any other index starts an email.
                            if(which == 0) {
                                Uri uri = Uri.parse("market://details?id=" + getPackageName());
                                Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                                // If no app handles the market: scheme, the same store page opens
                                // through a web URL instead.
                                try {
                                    startActivity(goToMarket);
                                } catch (ActivityNotFoundException e) {
                                    startActivity(new Intent(Intent.ACTION_VIEW,
                                            Uri.parse("http://play.google.com/store/apps/details?id="
                                                    + getPackageName())));
                                }
                                dialog.dismiss();
                                // After the store page is launched, the dialog closes and this
                                // activity finishes too.
                                finish();
                            }
                            else {
                                Intent intent = new Intent(android.content.Intent.ACTION_SEND);
                                // The chooser lets the user pick a sending app, with recipient and
                                // subject prefilled and an empty body.
                                intent.setType("plain/text");
                                intent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[] {"feedback@soundboard.example"});
                                intent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Feedback: Moonbase Alpha Soundboard");
                                intent.putExtra(android.content.Intent.EXTRA_TEXT, "");
                                startActivity(Intent.createChooser(intent, ""));
                            }
                        }
                    });


                AlertDialog alert = builder.create();

                alert.show(); //show the alert
				break;

			case R.id.about:
				// Declared final so the OK button's listener can dismiss this same dialog
				// instance.
				final Dialog dialog = new Dialog(this);
				// Must come before setContentView, because a window feature cannot be requested
				// once the content is set.
				dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				dialog.setContentView(R.layout.dialog_about);

				ImageView about_logo = dialog.findViewById(R.id.image);
				about_logo.setImageResource(R.drawable.mba_logo);
				about_logo.setOnClickListener(new View.OnClickListener() {
					int tapCount = 0;

					@Override
					public void onClick(View v) {
						// tapCount lives in this listener, so it starts at 0 each time the about
						// dialog is built. The first link opens on the fourth tap (tapCount goes
						// 0, 1, 2, 3), then tapCount is reset to 0 and incremented to 1, so later
						// links open on every third tap.
						if(tapCount == 3) {
							try {
								Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.
										parse("https://www.youtube.com/watch?v=cQByFjYczfE"));
								startActivity(browserIntent);
							}
							catch (ActivityNotFoundException e) {
								// When no app can open the link, the error is only logged, and
								// tapCount is still reset below.
								e.printStackTrace();
							}

							tapCount = 0;
						}

						tapCount++;
					}
				});

				Button dialogButton = dialog.findViewById(R.id.dialogButtonOK);
				dialogButton.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Only closes the dialog. The activity and any playing sound are left as
						// they are.
						dialog.dismiss();
					}
				});

				dialog.show();
				break;

			default:
				// Unrecognised items go to the base class, which decides the return value.
				return super.onOptionsItemSelected(item);
		}
		// Both handled items report the selection as consumed.
		return true;
	}
	
	@Override
    public void onListItemClick(ListView parent, View v, int position, long id) {
        // Releasing first stops any clip still playing, so at most one sound plays at a time.
        if (mp != null) {
            mp.release();
        }


        // position comes straight from the list row, so it indexes mSounds directly.
        Sound sound = mSounds.get(position);

        // create loads and prepares the player from the raw resource in one call, so start can
        // follow right away.
        mp = MediaPlayer.create(this, sound.getSoundResourceId());
        mp.start();
    }

    @Override public void onDestroy() {
        // Frees the last player's resources before the activity is torn down.
        if (mp != null) {
            mp.release();
        }

        super.onDestroy();

    }

}
