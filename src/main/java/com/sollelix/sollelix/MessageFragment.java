/*
 * Builds the message screen: a horizontal user row (section 1), a summary row (section 2) and a
 * sorted conversation list (section 0), all read from the local chat-user and rich-message stores.
 * onCreate registers a broadcast receiver and starts a background load thread. onCreateView binds
 * views, hides every row, attaches listeners and then runs refreshAll, in that order, because the
 * listeners and refreshes use the bound view fields. groupedMessages, keyed by section number,
 * holds fetched messages that saveSortedGroups persists and requestGroupDetails turns into
 * user-info requests. rebuildHeaders recomputes the app-wide header list and unread total, stores
 * them on the application object and sends three broadcasts.
 */
package com.sollelix.sollelix;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.sollelix.sollelix.adapter.MessageAdapter;
import com.sollelix.sollelix.adapter.UserHListAdapter;
import com.sollelix.sollelix.comparator.ChatTimeComparator;
import com.sollelix.sollelix.comparator.LatestTimeComparator;
import com.sollelix.sollelix.comparator.NameComparator;
import com.sollelix.sollelix.customview.HorizontalListView;
import com.sollelix.sollelix.data.ApiRequests;
import com.sollelix.sollelix.data.AppConfig;
import com.sollelix.sollelix.data.DataSource;
import com.sollelix.sollelix.data.RequestFactory;
import com.sollelix.sollelix.model.ChatMessage;
import com.sollelix.sollelix.model.ChatUser;
import com.sollelix.sollelix.model.DataManager;
import com.sollelix.sollelix.model.RequestParam;
import com.sollelix.sollelix.model.UpItem;
import com.sollelix.sollelix.operation.ChatUserStore;
import com.sollelix.sollelix.operation.EventTracker;
import com.sollelix.sollelix.operation.RecordSync;
import com.sollelix.sollelix.operation.RichMessageStore;
import com.sollelix.sollelix.util.Preferences;
import com.sollelix.sollelix.widget.MatchInfo;
import com.scr.dating.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

public class MessageFragment extends Fragment implements MatchInfo {
	/**
	 * The class's simple name, used as the page name in the analytics start and end calls in
	 * onResume and onPause.
	 */
	private static final String TAG = MessageFragment.class.getSimpleName();
	
	// ui elements
    private View rootView;
    private TextView userLeftView;
    ScrollView scrollView;
    RelativeLayout layout1, layout2;
    private RelativeLayout layout3;
    ListView listView;
    TextView firstCountView, secondCountView;
    private TextView thirdCountView;
    HorizontalListView horizontalListView;
    TextView secondInfoView;
    private TextView thirdInfoView;
    
    // adapters
    UserHListAdapter horizontalAdapter;
    MessageAdapter messageAdapter;
    
    // helper classes
    protected AppConfig cacheManager = AppConfig.getInstance();
    /**
     * The data source is created per fragment and passed to messageLoader, which sends the
     * user-info request in requestGroupDetails.
     */
    protected DataSource sessionStore = RequestFactory.createDataSource();
    protected ApiRequests messageLoader = new ApiRequests(sessionStore);
    private Map pendingMap = new HashMap();
    
    // data holders
    int unreadCount;
    /**
     * Keyed by Integer section numbers 0 to 3, each value a List of ChatMessage. saveSortedGroups
     * reads all four keys and attachGroupName reads key 0, so those keys must be present before
     * either runs.
     */
    Map groupedMessages = new HashMap();
    
    // other classes
    Activity activity;
    MessageReceiver messageReceiver;
    
    private int pageSize = 30;
    private long lastTimestamp = 0l;
    
    int offset = 0;
    
    /**
     * Copies a nickname onto the user from the first group-0 message whose user id matches the
     * user's id, stopping at that match. With an empty map or no match, the user is left
     * unchanged. The same object is returned either way, and a non-empty map without key 0 throws
     * NullPointerException.
     */
    public ChatUser attachGroupName(ChatUser user) {
    	if (groupedMessages.size() > 0) {
    		List matchMessages = (List)groupedMessages.get(0); 
			for (int i = 0;i < matchMessages.size();i++) {
				if (((ChatMessage)matchMessages.get(i)).getUserId() == user.getId()) {
					user.setName(((ChatMessage)matchMessages.get(i)).getNickname());
					break;
				}
			}
			return user;
		} else {
			return user;
		}
    }
    
    /**
     * Orders chat users into buckets. Read users go to the saved bucket whatever their id, an
     * unread user with id 1 goes to the match bucket, and other unread users are bucketed by group
     * type 0 to 3; any other type is dropped. Every bucket except the id-1 bucket is sorted with
     * NameComparator, and the result is id 1, then types 3, 2, 1, 0, then read users. For example,
     * unread types 0, 3, 1 plus one read user come out as 3, 1, 0, read.
     */
    public List sortMessages(List messages) {
		List savedList = new ArrayList();
		List matchList = new ArrayList();
		List cupList = new ArrayList();
		List topicList = new ArrayList();
		List circleList = new ArrayList();
		List messageList = new ArrayList();
		List arrowList = new ArrayList();
		for (int i = 0;i < messages.size();i++) {
			ChatUser user = (ChatUser)messages.get(i);
			// Names are attached before bucketing, so the sorts below work on the updated users.
			user = attachGroupName(user);
			if (user.isRead()) {
				savedList.add(user);
				continue;
			}
			if (user.getId() == 1) {
				matchList.add(user);
			} else {
				switch (user.getGroupType()) {
					case 0: {
						arrowList.add(user);
						break;
					}
					case 1: {
						messageList.add(user);
						break;
					}
					case 2: {
						circleList.add(user);
						break;
					}
					case 3: {
						topicList.add(user);
						break;
					}
				}
			}
		}
		// The size checks only skip sorting empty buckets.
		NameComparator comparator = new NameComparator();
		if (arrowList.size() > 0) {
			Collections.sort(arrowList, comparator);
		}
		if (messageList.size() > 0) {
			Collections.sort(messageList,comparator);
		}
		if (circleList.size() > 0) {
			Collections.sort(circleList,comparator);
		}
		if (topicList.size() > 0) {
			Collections.sort(topicList,comparator);
		}
		if (savedList.size() > 0) {
			Collections.sort(savedList, comparator);
		}
		
		List resultList = new ArrayList();
		resultList.addAll(matchList);
		resultList.addAll(topicList);
		resultList.addAll(circleList);
		resultList.addAll(messageList);
		resultList.addAll(arrowList);
		resultList.addAll(savedList);
		
		return resultList;
	}
    
    /**
     * Refreshes sections 1, 0, 2 and 3, in that order, each ending in a scroll to the top; the
     * user-left view is hidden only for gender 1 with no coins left.
     */
    public void refreshAll() {
    	refreshSection(1);
		refreshSection(0);
		refreshSection(2);
		refreshSection(3);
		
		if (DataManager.getInstance().getCurrentTopic().getGender() == 1 && DataManager.getInstance().getCurrentTopic().getCoins() < 1) {
			userLeftView.setVisibility(View.INVISIBLE);
		}
		else {
			userLeftView.setVisibility(View.VISIBLE);
		}
		
		// layout1 is made focusable in touch mode so that requestFocus can take effect while the
		// device is in touch mode.
		this.layout1.setFocusable(true);
		this.layout1.setFocusableInTouchMode(true);
		this.layout1.requestFocus();
    }
    
	/**
	 * Redraws one section from the local stores, and only while the fragment is added. Positions
	 * other than 0, 1 and 2, such as the 3 that refreshAll passes, only post the scroll runnable.
	 * A JSONException is printed, and the section is drawn from whatever was read before it
	 * failed.
	 */
	public void refreshSection(int position) {
		if (isAdded()) {
			if (position == 1) {
				List onlineUsers = new ArrayList();
				int visibleCount = 0;
				try {
					onlineUsers = ChatUserStore.getChatUserList(SolleLixApplication.getAppContext(), 1);
					// The badge counts visible users while the row shows the full list, so the
					// badge can be lower than the row length. If this second read fails, the list
					// from the first call is still used.
					visibleCount = ChatUserStore.getVisibleChatUsers(SolleLixApplication.getAppContext(), 1).size();
				} catch (JSONException e) {
					e.printStackTrace();
				}
				if (visibleCount > 0) {
					firstCountView.setVisibility(View.VISIBLE);
					firstCountView.setText(visibleCount+"");
				} else {
					firstCountView.setVisibility(View.INVISIBLE);
				}
				// With an empty list, the row keeps its earlier visibility and adapter contents;
				// it is not hidden here.
				if (onlineUsers.size() > 0) {
					layout1.setVisibility(View.VISIBLE);
					// The adapter is created once and reused, so later refreshes only replace its
					// items.
					if (horizontalAdapter == null) {
						horizontalAdapter = new UserHListAdapter(activity, onlineUsers);
						horizontalListView.setAdapter(horizontalAdapter);
					} else {
						horizontalAdapter.setItems(onlineUsers);
					}
				}
			} else if (position == 2) {
				List unreadMessages = new ArrayList();
				try {
					unreadMessages = ChatUserStore.getChatUserList(SolleLixApplication.getAppContext(), 2);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				// Row 2 becomes visible only when section 2 has chat users. Its info text shows
				// the count of the first rich message and is left unchanged when there are none or
				// the read fails.
				if (unreadMessages.size() > 0) {
					List unreadRichMessages;
					try {
						unreadRichMessages = RichMessageStore.getRichMessages(SolleLixApplication.getAppContext(), 2);
						layout2.setVisibility(View.VISIBLE);
						secondCountView.setVisibility(View.INVISIBLE);
						if (unreadRichMessages.size() > 0) {
							secondInfoView.setText(((ChatMessage)unreadRichMessages.get(0)).getCount()+"");
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			} else if (position == 0) {
				List messageList = new ArrayList();
				try {
					// Section 0 users pass through sortMessages before reaching the adapter; if
					// the read fails, the adapter receives an empty list.
					messageList.addAll(sortMessages(ChatUserStore.getChatUserList(SolleLixApplication.getAppContext(), 0)));
				} catch (JSONException e) {
					e.printStackTrace();
				}
		    	if (messageAdapter == null) {
		        	messageAdapter = new MessageAdapter(activity,messageList);
		        	listView.setAdapter(messageAdapter);
		        } else {
		        	messageAdapter.setItems(messageList);
		        }
		    	// The list is given an explicit height that fits all of its rows, recalculated
		    	// after every change to its items.
		    	adjustListHeight();
			}
			scrollView.post(new MessageScrollPostRunnable(this));
		}
	}
	
	/**
	 * Attaches one listener per control, each holding this fragment; bindViews must have run
	 * first, or the view fields are null.
	 */
	public void bindListeners() {
		userLeftView.setOnClickListener(new ClearUnreadClickListener(this));
		layout1.setOnClickListener(new FirstGroupClickListener(this));
		horizontalListView.setOnItemClickListener(new HorizontalItemClickListener(this));
		horizontalListView.setOnClickListener(new HorizontalClickListener(this));
        layout2.setOnClickListener(new SecondGroupClickListener(this));  
        listView.setOnItemClickListener(new MessageItemClickListener(this)); 
	}
	
	/**
	 * Recomputes the shared header list with at most one UpItem per type: type 0 for unread rich
	 * messages in store 0, type 1 for visible section-1 users while store 1 is unread, type 3 from
	 * unread store-3 messages, and type 4 while a product id is recorded. A present type replaces
	 * the first item of that type or is appended, except that a new type-4 item is prepended; an
	 * absent type removes the first match. Section 1 first collapses every existing header.
	 */
	public void rebuildHeaders(int section) {
    	ArrayList headerList = SolleLixApplication.getInstance().getList();
    	if (section == 1) {
    		for (int i = 0;i < headerList.size();i++) {
        		UpItem current = (UpItem)headerList.get(i);
        		current.setExpanded(false);
        	}
    	}
    	// The total adds the rich-message count for type 0 and 1 for type 1; types 3 and 4 add
    	// nothing. For example, 3 unread messages plus visible section-1 users give 4.
    	int totalCount = 0;
    	try {
    		int richCount = RichMessageStore.countUnreadRichMessages(SolleLixApplication.getAppContext(), 0);
    		if (richCount > 0) {
    			totalCount += richCount;
    			UpItem upItem = new UpItem();
        		upItem.setType(0);
        		// Only English builds the phrase in code so that it can choose singular or plural,
        		// for example a count of 1 gives header_one_1 + " 1 message! " + header_one_2. Any
        		// other language, with "zh" as the default, places the bare count between the two
        		// strings.
        		if (Preferences.getString("language", "zh").equals("en")) {
            		if (richCount > 1) {
            			upItem.setTitle(activity.getResources().getString(R.string.header_one_1)+" "+ richCount + " messages! "+ activity.getResources().getString(R.string.header_one_2));
            		}
            		else {
            			upItem.setTitle(activity.getResources().getString(R.string.header_one_1)+" "+ richCount + " message! "+ activity.getResources().getString(R.string.header_one_2));
            		}
        		}
        		else {
        			upItem.setTitle(activity.getResources().getString(R.string.header_one_1) + " " + richCount + " " + activity.getResources().getString(R.string.header_one_2));
        		}
        		
        		// The search starts at the list size as a not-found marker, so the first item of
        		// the same type is replaced and otherwise the item is appended; later duplicates
        		// of that type are left alone.
        		int neededIndex = headerList.size();
        		for (int i = 0;i < headerList.size();i++) {
            		UpItem current = (UpItem)headerList.get(i);
            		if (current.getType() == upItem.getType()) {
            			neededIndex = i;
            			break;
            		}
            	}
        		if (neededIndex < headerList.size()) {
        			headerList.set(neededIndex, upItem);
        		} else {
        			headerList.add(upItem);
        		}
    		} else {
    			// With no unread rich messages, the first type-0 header, if there is one, is
    			// removed.
    			int removeIndex = headerList.size();
        		for (int i = 0;i < headerList.size();i++) {
            		UpItem current = (UpItem)headerList.get(i);
            		if (current.getType() == 0) {
            			removeIndex = i;
            			break;
            		}
            	}
        		if (removeIndex < headerList.size()) {
        			headerList.remove(removeIndex);
        		}        		
    		}

    		// A type-1 header exists only while store 1 is unread and at least one section-1 user
    		// is visible; in both other cases any type-1 header is dropped.
    		boolean isSecondSectionRead = RichMessageStore.isRichMessageRead(SolleLixApplication.getAppContext(), 1);
    		if (!isSecondSectionRead) {
    			int count = ChatUserStore.getVisibleChatUsers(SolleLixApplication.getAppContext(), 1).size();
        		if (count > 0) {
        			totalCount++;
        			UpItem upItem = new UpItem();
            		upItem.setType(1);
            		if (Preferences.getString("language", "zh").equals("en")) {
            			// In English the noun follows gender and count: gender 0 gives boy or boys
            			// and any other gender gives girl or girls, so a count of 2 with gender 0
            			// gives "2 boys " + header_two_2.
            			if (DataManager.getInstance().getCurrentTopic().getGender() == 0) {
            				if (count > 1) {
            					upItem.setTitle(count + " boys " + activity.getResources().getString(R.string.header_two_2));
            				} else {
            					upItem.setTitle(count + " boy " + activity.getResources().getString(R.string.header_two_2));
            				}
            				
            			}
            			else {
            				if (count > 1) {
            					upItem.setTitle(count + " girls " + activity.getResources().getString(R.string.header_two_2));
            				}
            				else {
            					upItem.setTitle(count + " girl " + activity.getResources().getString(R.string.header_two_2));
            				}
            			}
            		}
            		else {
            			upItem.setTitle(activity.getResources().getString(R.string.header_two_1) + " " + count + " " + activity.getResources().getString(R.string.header_two_2));
            		}
            		
            		int neededIndex = headerList.size();
            		for (int i = 0;i < headerList.size();i++) {
                		UpItem current = (UpItem)headerList.get(i);
                		if (current.getType() == upItem.getType()) {
                			neededIndex = i;
                			break;
                		}
                	}
            		if (neededIndex < headerList.size()) {
            			headerList.set(neededIndex, upItem);
            		} else {
            			headerList.add(upItem);
            		}
        		} else {
        			int removeIndex = headerList.size();
            		for (int i = 0;i < headerList.size();i++) {
                		UpItem current = (UpItem)headerList.get(i);
                		if (current.getType() == 1) {
                			removeIndex = i;
                			break;
                		}
                	}
            		if (removeIndex < headerList.size()) {
            			headerList.remove(removeIndex);
            		}    
        		}
    		} else {
    			int removeIndex = headerList.size();
        		for (int i = 0;i < headerList.size();i++) {
            		UpItem current = (UpItem)headerList.get(i);
            		if (current.getType() == 1) {
            			removeIndex = i;
            			break;
            		}
            	}
        		if (removeIndex < headerList.size()) {
        			headerList.remove(removeIndex);
        		} 
    		}
    		
    		List systemList = RichMessageStore.getUnreadRichMessages(SolleLixApplication.getAppContext(), 3);
    		
    		if (systemList.size() > 0) {
    			// After sorting with ChatTimeComparator, the item at index 0 supplies the title as
    			// its time and its count joined by a colon.
    			Collections.sort(systemList,new ChatTimeComparator());
    			UpItem upItem = new UpItem();
        		upItem.setType(3);
        		upItem.setTitle(((ChatMessage)systemList.get(0)).getTime() + ":" + ((ChatMessage)systemList.get(0)).getCount());
        		
        		int neededIndex = headerList.size();
        		for (int i = 0;i < headerList.size();i++) {
            		UpItem current = (UpItem)headerList.get(i);
            		if (current.getType() == upItem.getType()) {
            			neededIndex = i;
            			break;
            		}
            	}
        		if (neededIndex < headerList.size()) {
        			headerList.set(neededIndex, upItem);
        		} else {
        			headerList.add(upItem);
        		}
    		} else {
    			int removeIndex = headerList.size();
        		for (int i = 0;i < headerList.size();i++) {
            		UpItem current = (UpItem)headerList.get(i);
            		if (current.getType() == 3) {
            			removeIndex = i;
            			break;
            		}
            	}
        		if (removeIndex < headerList.size()) {
        			headerList.remove(removeIndex);
        		}
    		}
    		
    		String lastEvent = EventTracker.getProductId(SolleLixApplication.getAppContext());
    		// A non-empty product id adds or keeps the type-4 header; null or "" removes it.
    		if (lastEvent != null && !lastEvent.equals("")) {
    			UpItem upItem = new UpItem();
        		upItem.setType(4);
        		upItem.setTitle(activity.getResources().getString(R.string.header_four));
        		
        		int neededIndex = headerList.size();
        		for (int i = 0;i < headerList.size();i++) {
            		UpItem current = (UpItem)headerList.get(i);
            		if (current.getType() == upItem.getType()) {
            			neededIndex = i;
            			break;
            		}
            	}
        		if (neededIndex < headerList.size()) {
        			headerList.set(neededIndex, upItem);
        		} else {
        			// a new event header goes to the front of the list
        			ArrayList list = new ArrayList();
        			list.add(upItem);
        			for (int i = 0;i < headerList.size();i++) {
        				list.add((UpItem)headerList.get(i));
        			}
        			// From here headerList is a new list, and the application's list is replaced
        			// only by the setList call below.
        			headerList = list;
        		}
    		} else {
    			int removeIndex = headerList.size();
        		for (int i = 0;i < headerList.size();i++) {
            		UpItem current = (UpItem)headerList.get(i);
            		if (current.getType() == 4) {
            			removeIndex = i;
            			break;
            		}
            	}
        		if (removeIndex < headerList.size()) {
        			headerList.remove(removeIndex);
        		}
    		}
    	} catch (JSONException e) {
    		// A JSONException skips the remaining header steps, but the list and total built so
    		// far are still stored and broadcast.
    		e.printStackTrace();
    	}
    		
    	// The list and total are published through the application object before the three
    	// broadcasts; activity must be non-null here.
    	SolleLixApplication.getInstance().setList(headerList);
    	SolleLixApplication.getInstance().setCount(totalCount);
    		
    	Intent mainIntent = new Intent();  
    	mainIntent.setAction("com.sollelix.sollelix.Main");  
    	activity.sendBroadcast(mainIntent); 
    	
    	Intent bodyShowIntent = new Intent();
    	bodyShowIntent.setAction("com.sollelix.sollelix.BodyShow");
    	activity.sendBroadcast(bodyShowIntent);
    	
    	Intent userSpaceIntent = new Intent();
    	userSpaceIntent.setAction("com.sollelix.sollelix.UserSpace");
    	activity.sendBroadcast(userSpaceIntent);
	}
	
	/**
	 * Marks the user read, passes the adapter's own items back to it, saves the whole list as
	 * section 0, syncs the record between this user and the current user id, and then rebuilds
	 * headers. A null user does nothing, and messageAdapter must already exist. The read flag is
	 * saved only if the user is one of the adapter's items.
	 */
	@Override
	public void markMessageRead(ChatUser user) {
		if (user != null) {
			user.setRead(true);
			List messageList = messageAdapter.getItems();
			messageAdapter.setItems(messageList);

	    	try {
				ChatUserStore.saveChatUsers(messageList, SolleLixApplication.getAppContext(), 0);
				RecordSync.syncRecord(user.getId(), SolleLixApplication.getInstance().getCurrentUserId(), SolleLixApplication.getAppContext());
			} catch (JSONException e) {
				e.printStackTrace();
			}
	    	
	    	rebuildHeaders(0);
		}
	}
	
	/**
	 * Builds one map per message in the group for this type, each holding the sender's user id
	 * under RequestParam.ID, and sends them all in one user-info request handled by a
	 * TabLoadCallback for the same type. An empty group sends nothing, and a missing key throws
	 * NullPointerException.
	 */
	public void requestGroupDetails(int type) {
		List requestArrayList = new ArrayList();
    	List sectionMessages = (List)groupedMessages.get(type);
    	if (sectionMessages.size() > 0) {
        	String log = "";
        	for (int i = 0;i < sectionMessages.size();i++) {
        		Map param = new HashMap();
            	param.put(RequestParam.ID.toString(), ((ChatMessage)sectionMessages.get(i)).getUserId());
            	requestArrayList.add(param);
            	log += ((ChatMessage)sectionMessages.get(i)).getUserId() + " "; 
        	}
        	TabLoadCallback tabLoadCallback = new TabLoadCallback(this,type);
        	messageLoader.loadChatUserInfo(requestArrayList, activity, tabLoadCallback);
    	}
	}
	
	/**
	 * Sets the height to the item count times message_item_height plus one divider between each
	 * pair of rows, truncating each item height to whole pixels. Rows are not measured, so for
	 * example 4 rows of 60 px with 1 px dividers give 240 + 3 = 243 px.
	 */
	public void adjustListHeight() {
		int totalHeight = 0;
		
	    for (int i = 0; i < listView.getCount(); i++) {
	        totalHeight += (int)(activity.getResources().getDimension(R.dimen.message_item_height));
	    }
	    // With 0 items there is no divider, so the height is 0.
	    int divider = listView.getDividerHeight() * Math.max(listView.getCount() - 1, 0);
	    
	    ViewGroup.LayoutParams params = listView.getLayoutParams();
	    params.height = totalHeight + divider;
	    listView.setLayoutParams(params);
	}
	
    /**
     * Hides the badge for position 1, 2 or 3; any other position does nothing.
     */
    @Override
    public void hideCount(int position) {
    	if (position == 1) {
    		firstCountView.setVisibility(View.INVISIBLE);
    	} else if (position == 2) {
    		secondCountView.setVisibility(View.INVISIBLE);
    	} else if (position == 3) {
    		thirdCountView.setVisibility(View.INVISIBLE);
    	}
    }
    
    /**
     * Runs before refreshAll, so each row stays GONE until refreshSection finds content for it.
     */
    public void hideSections() {
    	layout1.setVisibility(View.GONE);
    	layout2.setVisibility(View.GONE);
    	layout3.setVisibility(View.GONE);
    }
    
    /**
     * Sorts each non-empty group 0 to 3 with ChatTimeComparator and saves it to the rich-message
     * store under the same number. It then sorts all groups together with LatestTimeComparator and
     * raises the stored last id to the first item's time in milliseconds when that time is larger.
     * All four keys must be present, and JSONException from the store passes to the caller.
     */
    public void saveSortedGroups() throws JSONException {
    	ChatTimeComparator comp = new ChatTimeComparator();
    	
    	if (((List)groupedMessages.get(0)).size() > 0) {
    		Collections.sort((List)groupedMessages.get(0), comp);
    		RichMessageStore.saveRichMessages((List)groupedMessages.get(0), SolleLixApplication.getAppContext(), 0);
    	}
    	
    	if (((List)groupedMessages.get(1)).size() > 0) {
    		Collections.sort((List)groupedMessages.get(1), comp);
        	RichMessageStore.saveRichMessages((List)groupedMessages.get(1), SolleLixApplication.getAppContext(), 1);
    	}
    	
    	if (((List)groupedMessages.get(2)).size() > 0) {
    		Collections.sort((List)groupedMessages.get(2), comp);
        	RichMessageStore.saveRichMessages((List)groupedMessages.get(2), SolleLixApplication.getAppContext(), 2);
    	}
    	
    	if (((List)groupedMessages.get(3)).size() > 0) {
    		Collections.sort((List)groupedMessages.get(3), comp);
        	RichMessageStore.saveRichMessages((List)groupedMessages.get(3), SolleLixApplication.getAppContext(), 3);
    	}
    	
    	List combinedList = new ArrayList();
    	combinedList.addAll((List)groupedMessages.get(0));
    	combinedList.addAll((List)groupedMessages.get(1));
    	combinedList.addAll((List)groupedMessages.get(2));
    	combinedList.addAll((List)groupedMessages.get(3));
    	
    	if (combinedList.size() > 0) {
    		Collections.sort(combinedList, new LatestTimeComparator());
    		// The stored id is never lowered here: stored 1000 with a first item at 1500 ms saves
    		// 1500, while a first item at 900 keeps 1000.
    		if (RichMessageStore.getLastId(SolleLixApplication.getAppContext()) < ((ChatMessage)combinedList.get(0)).getTime().getTime()) {
        		RichMessageStore.saveLastId(((ChatMessage)combinedList.get(0)).getTime().getTime(), SolleLixApplication.getAppContext());
        	}
    	}
    }
    
    /**
     * Applies the user-left visibility rule from refreshAll without redrawing any sections.
     */
    @Override
    public void updateLeftVisibility() {
		if (DataManager.getInstance().getCurrentTopic().getGender() == 1 && DataManager.getInstance().getCurrentTopic().getCoins() < 1) {
			userLeftView.setVisibility(View.INVISIBLE);
		}
		else {
			userLeftView.setVisibility(View.VISIBLE);
		}
	}
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
    	activity = getActivity();
    	messageReceiver = new MessageReceiver(this);
    	IntentFilter filter = new IntentFilter();
    	filter.addAction("com.sollelix.sollelix.MessageService");
    	filter.addAction("com.sollelix.sollelix.MessageRefresh");
    	filter.addAction("com.sollelix.sollelix.MessageRefreshCross");
    	try {
    		activity.registerReceiver(messageReceiver, filter);
    	} catch (IllegalArgumentException e) {}
    	// Loading runs on a separate thread, so onCreate returns without waiting for it.
    	MessageLoadThread loadThread = new MessageLoadThread(this);
    	loadThread.start();
    }
    
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
	    // Inflating with a null parent means the root's layout attributes are not resolved against
	    // container.
	    rootView = inflater.inflate(R.layout.fragment_message,null);
	    
	    // Registers this fragment as the MatchInfo target on the DataManager singleton, which
	    // exposes hideCount, markMessageRead and updateLeftVisibility through that interface.
	    DataManager.getInstance().setMatchInfo(this);
	    
	    bindViews();
	    hideSections();
	    bindListeners();
	    refreshAll();
	    
		return rootView;
	}
	
	/**
	 * The three rows share the number and info ids, so those children are looked up inside each
	 * row's own layout rather than in rootView.
	 */
	public void bindViews() {
		userLeftView = (TextView)rootView.findViewById(R.id.user_left);
	    scrollView = (ScrollView)rootView.findViewById(R.id.scrollView1);
	    layout1 = (RelativeLayout)rootView.findViewById(R.id.layout1);
	    layout2 = (RelativeLayout)rootView.findViewById(R.id.layout2);
	    layout3 = (RelativeLayout)rootView.findViewById(R.id.layout3);
	    listView = (ListView)rootView.findViewById(R.id.listview);
	    firstCountView = (TextView)layout1.findViewById(R.id.number);
	    secondCountView = (TextView)layout2.findViewById(R.id.number);
	    thirdCountView = (TextView)layout3.findViewById(R.id.number);
	    horizontalListView = (HorizontalListView)layout1.findViewById(R.id.h_listview);
	    secondInfoView = (TextView)layout2.findViewById(R.id.info);
	    thirdInfoView = (TextView)layout3.findViewById(R.id.info);
	    layout3.setVisibility(View.GONE);
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		try {
			// Unregistering a receiver that is not registered throws IllegalArgumentException, for
			// example after registration failed in onCreate; that exception is ignored.
			activity.unregisterReceiver(messageReceiver);
       } catch (IllegalArgumentException e) {}
	}

	@Override
    public void onPause() {
       super.onPause();
       // The page end here and the page start in onResume use the same TAG, so the two calls pair
       // up.
       com.umeng.analytics.MobclickAgent.onPageEnd(TAG);
    }
    
	@Override
    public void onResume() {
       super.onResume();
       com.umeng.analytics.MobclickAgent.onPageStart(TAG);
    }
	
}
