/*
 * Holds app-wide session state: the current and previous user topic, the current feed item and
 * chat profile, tag and private-photo lists, and several info objects set from elsewhere.
 * getInstance creates one shared instance lazily on first call and returns it after that. The
 * constructor is also public, so an instance made with new does not share state with the one from
 * getInstance. Getters return the stored references as they are, so values are null until their
 * setter has run.
 */
package com.sollelix.sollelix.model;

import java.util.ArrayList;
import java.util.List;

import com.sollelix.sollelix.widget.AccountInfo;
import com.sollelix.sollelix.widget.BannerInfo;
import com.sollelix.sollelix.widget.ChatSettings;
import com.sollelix.sollelix.widget.GiftInfo;
import com.sollelix.sollelix.widget.LocationInfo;
import com.sollelix.sollelix.widget.MatchInfo;
import com.sollelix.sollelix.widget.VipInfo;

public class DataManager {
	private static DataManager instance= null;
	private  UserInfo currentTopic;
	private  UserInfo previousTopic;
	
	private  FeedItem currentFeed;
	private  ChatUser currentProfile;
	/**
	 * The lists start empty rather than null, but their setters store whatever is passed,
	 * including null.
	 */
	private List tags = new ArrayList();
	private List privatePhotos = new ArrayList();
	private ArrayList recentItems = new ArrayList();
	AccountInfo accountInfo;
	LocationInfo locationInfo;
	ChatSettings chatSettings;
	BannerInfo bannerInfo;
	MatchInfo matchInfo;
	GiftInfo giftInfo;
	VipInfo vipInfo;
	
	/**
	 * Creates the shared instance on the first call, then returns that same object on every later
	 * call.
	 */
	public static DataManager getInstance() {
		if(instance == null){
			instance = new DataManager();
		}
		return instance;
	}
	
	
	
	public DataManager(){

	}

	


	public void setBannerInfo(BannerInfo info) {
		this.bannerInfo = info;
		
	}

	


	public void setChatSettings(ChatSettings settings) {
		this.chatSettings = settings;
		
	}

	public void setGiftInfo(GiftInfo info) {
		this.giftInfo = info;
		
	}

	public void setMatchInfo(MatchInfo info) {
		this.matchInfo = info;
		
	}

	

	public void setLocationInfo(LocationInfo info){
		this.locationInfo = info;
	}
	
	public void setAccountInfo(AccountInfo info){
		this.accountInfo = info;
	}

	public void setCurrentTopic(UserInfo topic){
		this.currentTopic = topic;
	}
	
	public void setVipInfo(VipInfo info){
		this.vipInfo = info;
	}

	public void setCurrentFeed(FeedItem feed) {
		this.currentFeed = feed;
	}

	

	public void setRecentItems(ArrayList recents) {
		this.recentItems = recents;
	}

	


	/**
	 * Stores the list, then passes it to accountInfo.onLabelsLoaded only when account info is
	 * already set. If setAccountInfo has not been called yet, the tags are stored with no
	 * notification.
	 */
	public void setTags(List tags) {
		this.tags = tags;
		if (accountInfo != null) {
			accountInfo.onLabelsLoaded(tags);
		}
	}

	public void setCurrentProfile(ChatUser profile) {
		this.currentProfile = profile;
	}

	public  UserInfo getCurrentTopic() {
		return this.currentTopic;
	}
	
	public void setPreviousTopic(UserInfo topic){
		this.previousTopic = topic;
	}

	public UserInfo getPreviousTopic() {
		return this.previousTopic;
	}

	

	public  FeedItem getCurrentFeed() {
		return this.currentFeed;
	}

	public  List getTags() {
		return this.tags;
	}

	

	public void setPrivatePhotos(List items){
		this.privatePhotos = items;
	}
	
	public List getPrivatePhotos(){
		return this.privatePhotos;
	}
	
	public AccountInfo getAccountInfo(){
		return this.accountInfo;
	}
	
	public LocationInfo getLocationInfo(){
		return this.locationInfo;
	}
	
	public ChatSettings getChatSettings(){
		return this.chatSettings;
	}
	
	public MatchInfo getMatchInfo(){
		return this.matchInfo;
	}
	
	public GiftInfo getGiftInfo(){
		return this.giftInfo;
	}
	
	public VipInfo getVipInfo(){
		return this.vipInfo;
	}
	
	public ChatUser getCurrentProfile(){
		return this.currentProfile;
	}
	
	
}
