/*
 * Pairs two feed items, written through setFirst and setSecond and read through getLeft and
 * getRight; either may be null.
 */
package com.sollelix.sollelix.model;

public class FeedPair {
	private FeedItem first = null;
	private FeedItem second = null;
	
	public FeedPair(){
		
	}

	public FeedItem getLeft() {
		return first;
	}

	public void setFirst(FeedItem first) {
		this.first = first;
	}

	public FeedItem getRight() {
		return second;
	}

	public void setSecond(FeedItem second) {
		this.second = second;
	}
	
}
