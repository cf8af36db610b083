package com.sollelix.sollelix.model;

/**
 * One row of up to three photos; empty slots stay null.
 */
public class PhotoRow {
	private PhotoItem left;
	private PhotoItem middle;
	private PhotoItem right;

	public PhotoRow() {
	}

	public PhotoItem getLeft() {
		return this.left;
	}

	/**
	 * setFirst, setSecond and setThird fill left, middle and right. A row with fewer photos leaves
	 * its later slots null.
	 */
	public void setFirst(PhotoItem left) {
		this.left = left;
	}

	public PhotoItem getMiddle() {
		return this.middle;
	}

	public void setSecond(PhotoItem middle) {
		this.middle = middle;
	}

	public PhotoItem getRight() {
		return this.right;
	}

	public void setThird(PhotoItem right) {
		this.right = right;
	}
}
