/*
 * Models one feed entry read from a JSON object. The JSON constructor reads each field only when
 * its key is present and not JSON null, so absent fields keep their defaults: 0 for numbers, null
 * for references. The photo and recording URLs lose one trailing "$". Gift URLs go through
 * JsonUtils.parseStrings and the publish time through DateUtil.parseDate. The no-arg constructor
 * passes null to the base class and sets nothing, leaving every field at its default for the
 * setters to fill.
 */
package com.sollelix.sollelix.model;

import java.util.ArrayList;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

import com.sollelix.sollelix.util.DateUtil;

public class FeedItem extends BaseModel implements Cloneable{
    private String userName ;
    public String getUserName(){
    	return this.userName;
    }
    /**
     * The JSON constructor never reads status, so it stays 0 unless setStatus is called.
     */
    private int status = 0;
    private long bodyShowId;
    private String photoUrl;
    private String recordingUrl;
    private int commentsCount;
    private String content;
    private int giftCount;
    private String giftUrl;
    private ArrayList giftUrls;
    private int loveCount;
    private Date publishTime;

	public void setStatus(int status) {
		this.status = status;
	}

	private String title;
    private long userId;
    private String headIcon;
    
    
  	/**
  	 * The base class receives the same object first. Each isNull guard matters for string fields:
  	 * without it, optString would store "" for a missing key instead of leaving the field null. A
  	 * null jsonObject skips all parsing.
  	 */
  	public FeedItem(JSONObject jsonObject) throws JSONException{
      super(jsonObject);
      if (jsonObject != null) {
          if(jsonObject.isNull(FieldKey.BODYSHOWID.toString()) == false)
          {
          	this.setBodyShowId(jsonObject.optLong(FieldKey.BODYSHOWID.toString()));
          }
          
          if(jsonObject.isNull(FieldKey.PHOTOURL.toString()) == false)
          {
          	String path = jsonObject.optString(FieldKey.PHOTOURL.toString());
          	if(path != null){
          		// strip a trailing "$" marker
          		if(path.endsWith("$")){
          			// Removes exactly one character, so "img/a.jpg$" becomes "img/a.jpg" and "a$$"
          			// becomes "a$".
          			path = path.substring(0, path.length()-1);
          		}
          		setPhotoUrl(path);
          	}
          }
          
          if(jsonObject.isNull(FieldKey.RECORDINGURL.toString()) == false)
          {
          	String path = jsonObject.optString(FieldKey.RECORDINGURL.toString());
          	if(path != null){
          		// Same single trailing "$" trim as the photo URL.
          		if(path.endsWith("$")){
          			path = path.substring(0, path.length()-1);
          		}
          		setRecordingUrl(path);
          	}
          }
          
          if(jsonObject.isNull(FieldKey.COMMMENTSCOUNT.toString()) == false)
          {
          	this.setCommentsCount(jsonObject.optInt(FieldKey.COMMMENTSCOUNT.toString()));
          }
          
          if(jsonObject.isNull(FieldKey.CONTENT.toString()) == false)
          {
          	this.setContent(jsonObject.optString(FieldKey.CONTENT.toString()));
          }
          
          if(jsonObject.isNull(FieldKey.GIFTCOUNT.toString()) == false)
          {
          	this.setGiftCount(jsonObject.optInt(FieldKey.GIFTCOUNT.toString()));
          }
          
          if(jsonObject.isNull(FieldKey.GIFTURL.toString()) == false)
          {
          	this.setGiftUrl(jsonObject.optString(FieldKey.GIFTURL.toString()));
          }
          
          if(jsonObject.isNull(FieldKey.GIFTURLS.toString()) == false)
          {
          	// optJSONArray returns null when the value is not an array, and parseStrings then
          	// returns null, so giftUrls can be null even though the key is present.
          	this.setGiftUrls(JsonUtils.parseStrings(jsonObject.optJSONArray(FieldKey.GIFTURLS.toString())));
          }
          
          if(jsonObject.isNull(FieldKey.LOVECOUNT.toString()) == false)
          {
          	this.setLoveCount(jsonObject.optInt(FieldKey.LOVECOUNT.toString()));
          }
          
          if(jsonObject.isNull(FieldKey.PUBLISHTIME.toString()) == false)
          {
          	// The value is read as a string and DateUtil.parseDate's result is stored unchanged.
          	this.setPublishTime(DateUtil.parseDate(jsonObject.optString(FieldKey.PUBLISHTIME.toString())));
          }
          
          if(jsonObject.isNull(FieldKey.TITLE.toString()) == false)
          {
          	this.setTitle(jsonObject.optString(FieldKey.TITLE.toString()));
          }
          
          if(jsonObject.isNull(FieldKey.USERID.toString()) == false)
          {
          	this.setUserId(jsonObject.optLong(FieldKey.USERID.toString()));
          }
          
          if(jsonObject.isNull(FieldKey.HEADICON.toString()) == false)
          {
        	  this.setHeadIcon(jsonObject.optString(FieldKey.HEADICON.toString()));
          }
          if(jsonObject.isNull(FieldKey.USERNAME.toString()) == false)
          {
        	  this.setUserName(jsonObject.optString(FieldKey.USERNAME.toString()));
          }
      }
  }
	public void setUserName(String userName) {
		this.userName = userName;
	}

	public void setGiftUrls(ArrayList giftUrls) {
		this.giftUrls = giftUrls;
	}

    public FeedItem(){
    	super(null);
    }
    
    public void setPublishTime(Date date) {
		this.publishTime = date;
	}

	public void setBodyShowId(long bodyShowId) {
		this.bodyShowId = bodyShowId;
	}

	public long getBodyShowId() {
		return this.bodyShowId;
	}
	
	public void setCommentsCount(int commentsCount) {
		this.commentsCount = commentsCount;
	}
	
	public void setUserId(long userId) {
		this.userId = userId;
	}
	
	public void setPhotoUrl(String string) {
    	this.photoUrl = string;
	}

	public String getPhotoUrl(){
		return this.photoUrl;
	}

	public void setGiftCount(int giftCount) {
		this.giftCount = giftCount;
	}

	public void setRecordingUrl(String string) {
    	this.recordingUrl = string;
	}
	
	@Override
    public Object clone() {
    	FeedItem newItem = null;
    	try {
    		newItem = (FeedItem)super.clone();
    	} catch (CloneNotSupportedException e) {
    		e.printStackTrace();
    	}
    	return newItem;
	}

	public String getRecordingUrl() {
		return this.recordingUrl;
	}

	public void setLoveCount(int loveCount) {
		this.loveCount = loveCount;
	}

	public void setContent(String string) {
		this.content = string;
	}
	
	public int getCommentsCount() {
		return this.commentsCount;
	}

	public void setGiftUrl(String giftUrl) {
		this.giftUrl = giftUrl;
	}

	public int getGiftCount() {
		return this.giftCount;
	}

	public void setTitle(String string) {
		this.title = string;
	}

	public int getLoveCount() {
		return this.loveCount;
	}

	public void setHeadIcon(String string) {
		this.headIcon = string;
	}

	public long getUserId() {
		return this.userId;
	}

	public String getContent() {
		return this.content;
	}

	public Date getPublishTime() {
		return this.publishTime;
	}
	
	public ArrayList getGiftUrls() {
		return this.giftUrls;
	}
	
	public String getHeadIcon(){
		return this.headIcon;
	}
}
