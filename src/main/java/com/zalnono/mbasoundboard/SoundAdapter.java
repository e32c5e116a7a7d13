/*
 * Turns a list of Sound objects into list rows: getView reuses a recycled row or inflates the
 * layout passed at construction, then writes the item's description into that row's description
 * text view with a typeface loaded once from the font asset.
 */
package com.zalnono.mbasoundboard;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Shows each sound's description in a row of the given layout, in the typeface of a font asset.
 */
public class SoundAdapter extends ArrayAdapter<Sound> {
	private final int mLayoutResourceId;
	private final Typeface mTypeface;

	public SoundAdapter(Context context, int layoutResourceId, ArrayList<Sound> sounds, String fontAsset) {
		super(context, layoutResourceId, sounds);
		mLayoutResourceId = layoutResourceId;
		// Loading the typeface here, once per adapter, lets every row share one Typeface instead
		// of reading the font asset again on each getView call.
		mTypeface = Typeface.createFromAsset(context.getAssets(), fontAsset);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = convertView;
		// Recycled rows arrive as convertView and are only refilled; inflating with attachToRoot
		// false leaves attaching the new row to the list.
		if (row == null) {
			row = LayoutInflater.from(getContext()).inflate(mLayoutResourceId, parent, false);
		}

		TextView description = row.findViewById(R.id.description);
		description.setText(getItem(position).getDescription());
		description.setTypeface(mTypeface);
		return row;
	}
}
