package com.zalnono.mbasoundboard;

/**
 * One row of the soundboard: the text shown for it and the raw resource of its clip.
 */
public class Sound {
	private String mDescription = "";
	/**
	 * Until the setters run, the id stays -1 and the description is empty rather than null.
	 */
	private int mSoundResourceId = -1;

	public String getDescription() {
		return mDescription;
	}

	public void setDescription(String description) {
		mDescription = description;
	}

	public int getSoundResourceId() {
		return mSoundResourceId;
	}

	public void setSoundResourceId(int id) {
		mSoundResourceId = id;
	}
}
