package com.sollelix.sollelix.model;

/**
 * Tag an image view carries: the URL it shows and whether loading finished.
 */
public class ImageTag {
	private String url;
	private boolean loaded;

	/**
	 * url starts null and loaded false until the setters are called.
	 */
	public ImageTag() {
	}

	public String getUrl() {
		return this.url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public boolean isLoaded() {
		return this.loaded;
	}

	public void setLoaded(boolean loaded) {
		this.loaded = loaded;
	}
}
