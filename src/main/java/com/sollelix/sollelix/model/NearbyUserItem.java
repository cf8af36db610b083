package com.sollelix.sollelix.model;

/**
 * One row of up to three nearby users; empty slots stay null.
 */
public class NearbyUserItem {
	private UserInfo left;
	private UserInfo middle;
	private UserInfo right;

	public NearbyUserItem() {
	}

	public UserInfo getLeft() {
		return this.left;
	}

	/**
	 * setFirst, setSecond and setThird fill left, middle and right. The getter of a slot never set
	 * returns null.
	 */
	public void setFirst(UserInfo left) {
		this.left = left;
	}

	public UserInfo getMiddle() {
		return this.middle;
	}

	public void setSecond(UserInfo middle) {
		this.middle = middle;
	}

	public UserInfo getRight() {
		return this.right;
	}

	public void setThird(UserInfo right) {
		this.right = right;
	}
}
