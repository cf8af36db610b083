/*
 * Static helpers that turn JSON arrays into ArrayLists of model objects, passing each element's
 * JSONObject to that model's constructor. The same rules hold in every parse method: a null array
 * gives null, an empty array gives an empty list, and a JSONException from any element aborts the
 * whole list. Two methods go the other way, writing a map of chat users to a JSONObject and a list
 * of chat messages to a JSONArray, with dates turned into strings by DateUtil.toTimestampString.
 * Field names in both directions come from FieldKey.
 */
package com.sollelix.sollelix.model;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.sollelix.sollelix.util.DateUtil;

public class JsonUtils {

	/**
	 * getString throws JSONException when an index has no usable value, so one bad element fails
	 * the whole call. Output order matches the array.
	 */
	public static ArrayList parseStrings(JSONArray jsonArray) throws JSONException {
		ArrayList items = null;
		if(jsonArray != null){
			items = new ArrayList();
			for(int idx = 0;idx < jsonArray.length();idx++){
				String item = jsonArray.getString(idx);
				items.add(item);
			}
		}
		return items;
	}
	
	/**
	 * getJSONObject throws if an element is not an object, so a mixed array yields no list at all.
	 * The per-element parsers that follow share this pattern.
	 */
	public static ArrayList parseGiftRecords(JSONArray jsonArray) throws JSONException {
		ArrayList items = null;
		if(jsonArray != null)
		{
			items = new ArrayList();
			for(int idx = 0;idx < jsonArray.length();idx++){
				GiftRecord item = new GiftRecord(jsonArray.getJSONObject(idx));
				items.add(item);
			}
		}
		
		return items;
	}
	
	public static ArrayList parseReplies(JSONArray jsonArray) throws JSONException {
		ArrayList items = null;
		if(jsonArray != null)
		{
			items = new ArrayList();
			for(int idx = 0;idx < jsonArray.length();idx++){
				CommentItem item = new CommentItem(jsonArray.getJSONObject(idx));
				items.add(item);
			}
		}
		
		return items;
	}
	
	/**
	 * Each element is handled by FeedItem's JSON constructor, so its null-field and "$"-trimming
	 * rules apply to every item.
	 */
	public static ArrayList parseFeedItems(JSONArray jsonArray) throws JSONException {
		ArrayList items = null;
		if(jsonArray != null)
		{
			items = new ArrayList();
			for(int idx = 0;idx < jsonArray.length();idx++){
				FeedItem item = new FeedItem(jsonArray.getJSONObject(idx));
				items.add(item);
			}
		}
		
		return items;
	}
	
	public static ArrayList parseBodyShows(JSONArray jsonArray) throws JSONException {
		ArrayList items = null;
		if(jsonArray != null)
		{
			items = new ArrayList();
			for(int idx = 0;idx < jsonArray.length();idx++){
				BodyShowItem item = new BodyShowItem(jsonArray.getJSONObject(idx));
				items.add(item);
			}
		}
		
		return items;
	}
	
	public static ArrayList parseCoinPriceItems(JSONArray jsonArray) throws JSONException {
		ArrayList items = null;
		if(jsonArray != null)
		{
			items = new ArrayList();
			for(int idx = 0;idx < jsonArray.length();idx++){
				CoinPriceItem item = new CoinPriceItem(jsonArray.getJSONObject(idx));
				items.add(item);
			}
		}
		
		return items;
	}
	
	public static ArrayList parseLikeCards(JSONArray jsonArray) throws JSONException {
		ArrayList items = null;
		if(jsonArray != null)
		{
			items = new ArrayList();
			for(int idx = 0;idx < jsonArray.length();idx++){
				LikeCard item = new LikeCard(jsonArray.getJSONObject(idx));
				items.add(item);
			}
		}
		
		return items;
	}
	
	public static ArrayList parseUsers(JSONArray jsonArray) throws JSONException {
		ArrayList items = null;
		if(jsonArray != null)
		{
			items = new ArrayList();
			for(int idx = 0;idx < jsonArray.length();idx++){
				UserInfo item = new UserInfo(jsonArray.getJSONObject(idx));
				items.add(item);
			}
		}
		
		return items;
	}
	
	public static ArrayList parsePhotoItems(JSONArray jsonArray) throws JSONException {
		ArrayList items = null;
		if(jsonArray != null)
		{
			items = new ArrayList();
			for(int idx = 0;idx < jsonArray.length();idx++){
				PhotoItem item = new PhotoItem(jsonArray.getJSONObject(idx));
				items.add(item);
			}
		}
		
		return items;
	}
	
	public static ArrayList parseBounties(JSONArray jsonArray) throws JSONException {
		ArrayList items = null;
		if(jsonArray != null)
		{
			items = new ArrayList();
			for(int idx = 0;idx < jsonArray.length();idx++){
				Bounty item = new Bounty(jsonArray.getJSONObject(idx));
				items.add(item);
			}
		}
		
		return items;
	}
	
	public static ArrayList parseCoinItems(JSONArray jsonArray) throws JSONException {
		ArrayList items = null;
		if(jsonArray != null)
		{
			items = new ArrayList();
			for(int idx = 0;idx < jsonArray.length();idx++){
				CoinItem item = new CoinItem(jsonArray.getJSONObject(idx));
				items.add(item);
			}
		}
		
		return items;
	}
	
	public static ArrayList parseVipPlans(JSONArray jsonArray) throws JSONException {
		ArrayList items = null;
		if(jsonArray != null)
		{
			items = new ArrayList();
			for(int idx = 0;idx < jsonArray.length();idx++){
				VipPlan item = new VipPlan(jsonArray.getJSONObject(idx));
				items.add(item);
			}
		}
		
		return items;
	}
	
	public static ArrayList parseBlessings(JSONArray jsonArray) throws JSONException {
		ArrayList items = null;
		if(jsonArray != null)
		{
			items = new ArrayList();
			for(int idx = 0;idx < jsonArray.length();idx++){
				BlessingItem item = new BlessingItem(jsonArray.getJSONObject(idx));
				items.add(item);
			}
		}
		
		return items;
	}
	
	public static ArrayList parseLoveShows(JSONArray jsonArray) throws JSONException {
		ArrayList items = null;
		if(jsonArray != null)
		{
			items = new ArrayList();
			for(int idx = 0;idx < jsonArray.length();idx++){
				LoveShowItem item = new LoveShowItem(jsonArray.getJSONObject(idx));
				items.add(item);
			}
		}
		
		return items;
	}
	
	public static ArrayList parseChatUsers(JSONArray jsonArray) throws JSONException {
		ArrayList items = null;
		if(jsonArray != null)
		{
			items = new ArrayList();
			for(int idx = 0;idx < jsonArray.length();idx++){
				ChatUser item = new ChatUser(jsonArray.getJSONObject(idx));
				items.add(item);
			}
		}
		
		return items;
	}

	public static ArrayList parseProvinces(JSONArray jsonArray) throws JSONException {
		ArrayList items = null;
		if(jsonArray != null)
		{
			items = new ArrayList();
			for(int idx = 0;idx < jsonArray.length();idx++){
				Province item = new Province(jsonArray.getJSONObject(idx));
				items.add(item);
			}
		}
		
		return items;
		
	}

	/**
	 * Every value is cast to ChatUser, so a map holding other value types throws
	 * ClassCastException, while null values are skipped. Keys become strings by concatenation, so
	 * the Integer key 42 becomes "42". org.json's put drops a key when given a null value, so a
	 * user with a null name or icon URL is written without that field.
	 */
	public static JSONObject toJsonMap(Map map) throws JSONException {
		JSONObject jsonObject = new JSONObject();
		Iterator iterator = map.entrySet().iterator();
		while(iterator.hasNext()){
			Entry entry = (Entry) iterator.next();
			ChatUser user = (ChatUser)entry.getValue();
			if(user != null){
				JSONObject userObject = new JSONObject();
				userObject.put(FieldKey.AGE.toString(), user.getAge());
				userObject.put(FieldKey.AREA.toString(), user.getArea());
				userObject.put(FieldKey.GENDER.toString(), user.getGender());
				userObject.put(FieldKey.HEIGHT.toString(), user.getHeight());
				userObject.put(FieldKey.ICONURL.toString(), user.getIconUrl());
				userObject.put(FieldKey.LASTACTIVETIME.toString(), DateUtil.toTimestampString(user.getLastActiveTime()));
				userObject.put(FieldKey.NAME.toString(), user.getName());
				userObject.put(FieldKey.USERID.toString(), user.getUserId());
				userObject.put(FieldKey.VIPLEVEL.toString(), user.getVipLevel());
				userObject.put(FieldKey.WEIGHT.toString(), user.getWeight());
				userObject.put(FieldKey.TIME.toString(), DateUtil.toTimestampString(user.getTime()));
				userObject.put(FieldKey.ISREAD.toString(), user.getIsRead());
				userObject.put(FieldKey.MOREHISTORY.toString(), user.hasMoreHistory());
				userObject.put(FieldKey.HIDDEN.toString(), user.isHidden());
				// Later entries whose keys stringify the same overwrite earlier ones in the output
				// object.
				jsonObject.put(entry.getKey()+"", userObject);
				
			}
		}
		return jsonObject;
	}
	
	/**
	 * Returns null, not an empty array, for a null or empty list, so callers must check for null.
	 * Null elements are skipped, so the array can be shorter than the list. Each element is cast
	 * to ChatMessage.
	 */
	public static JSONArray toJsonArray(List messages) throws JSONException {
		if(messages != null && messages.size() > 0){
			JSONArray array = new JSONArray();
			for(int i = 0;i < messages.size();i++)
			{
				ChatMessage item = (ChatMessage)messages.get(i);
				if(item != null){
					JSONObject jsonObject = new JSONObject();
					jsonObject.put(FieldKey.CONTENT.toString(), item.getContent());
					jsonObject.put(FieldKey.MESSAGEID.toString(), item.getMessageId());
					jsonObject.put(FieldKey.TIME.toString(), DateUtil.toTimestampString(item.getTime()));
					jsonObject.put(FieldKey.USERID.toString(), item.getUserId());
					jsonObject.put(FieldKey.CONTENT.toString(), item.getContent());
					jsonObject.put(FieldKey.BEHAVIORTYPE.toString(), item.getBehaviorType());
					jsonObject.put(FieldKey.CONTENTTYPE.toString(), item.getContentType());
					jsonObject.put(FieldKey.TOUSERID.toString(), item.getToUserId());
					jsonObject.put(FieldKey.ISREAD.toString(), item.getIsRead());
					array.put(jsonObject);
				}
				
			}
			return array;
		}
		return null;
	}
	
	/**
	 * Unlike toJsonArray, an empty input array gives an empty list here; only a null array gives
	 * null.
	 */
	public static ArrayList parseChatMessages(JSONArray jsonArray) throws JSONException {
		if(jsonArray != null){
			ArrayList messages = new ArrayList();
			for(int idx = 0;idx < jsonArray.length();idx++){
				JSONObject jsonObject = jsonArray.getJSONObject(idx);
				ChatMessage item = new ChatMessage(jsonObject);
				messages.add(item);
			}
			return messages;
		}
		return null;
	}
	
}
