package com.sollelix.sollelix.model;

/**
 * One entry of the top lists (message groups, products): its type, text and open state.
 */
public class UpItem {
	/**
	 * type stays 0 until setType is called.
	 */
	private int type;
	private String title;
	private boolean closed;
	private boolean expanded;

	public UpItem() {
	}

	public int getType() {
		return this.type;
	}

	public void setType(int type) {
		this.type = type;
	}

	/**
	 * Returns the value given to setTitle.
	 */
	public String getInfo() {
		return this.title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	/**
	 * closed starts false until setClosed(true).
	 */
	public boolean isClosed() {
		return this.closed;
	}

	public void setClosed(boolean closed) {
		this.closed = closed;
	}

	public void setExpanded(boolean expanded) {
		this.expanded = expanded;
	}
}
