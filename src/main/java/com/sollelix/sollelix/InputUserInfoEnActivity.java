/*
 * Shows the current profile in an editable form, scores how complete it is, and sends the edited
 * fields back as a list of field/value maps. onCreate binds the views and listeners and registers
 * this activity with DataManager as the AccountInfo receiver. It then fills the form through
 * showUserInfo when a current profile exists. onLabelsLoaded later swaps the tag grid content for
 * the chosen tags and keeps them in tags. submitUserInfo reads the values back from the views
 * rather than from userInfo, converts display text to codes through OptionMaps, reports the score
 * and sends the entries with ApiRequests.setProfile.
 */
package com.sollelix.sollelix;

import android.app.DatePickerDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sollelix.sollelix.adapter.UserTagGridAdapter;
import com.sollelix.sollelix.widget.AccountInfo;
import com.sollelix.sollelix.data.AppConfig;
import com.sollelix.sollelix.data.ApiRequests;
import com.sollelix.sollelix.data.DataSource;
import com.sollelix.sollelix.data.RequestFactory;
import com.sollelix.sollelix.options.OptionMaps;
import com.sollelix.sollelix.model.DataManager;
import com.sollelix.sollelix.model.Province;
import com.sollelix.sollelix.model.RequestParam;
import com.sollelix.sollelix.model.UserInfo;
import com.sollelix.sollelix.operation.OperationTracker;
import com.sollelix.sollelix.util.DateUtil;
import com.scr.dating.R;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Lets the current user edit their basic profile information and tags.
 */
public class InputUserInfoEnActivity extends BaseActivity implements AccountInfo{
    /**
     * Day of each month on which the next zodiac sign begins, indexed by month minus one; read
     * only by zodiacSignOf.
     */
    private static final int[] zodiacDayThresholds = new int[] { 20, 19, 21, 20,
            21, 22, 23, 23, 23, 24, 23, 22 };
    /**
     * Static, and filled from the constellation string array in onCreate, so zodiacSignOf can only
     * be used after an instance of this activity has been created.
     */
    private static String[] zodiacSigns;
    private static final String TAG = InputUserInfoActivity.class.getSimpleName();
    // components
    private GridView tagGrid; private ImageView backButton;
    EditText nicknameEdit; private EditText signEdit;
    TextView birthdayView, addressView; 
    private RelativeLayout tagLayout, tagGridLayout; private TextView moreView;
    TextView heightView, bodyTypeView, ethnicityView; 
    TextView faithView, educationView, incomeView, professionView;
    
    // datamanager
    protected AppConfig dataManager = AppConfig.getInstance();
    // repository
    protected DataSource repository = RequestFactory.getDataSource();
 
    // userform service
    protected ApiRequests userInfoService = new ApiRequests(repository);
    private Map extraInfo = new HashMap();
    /**
     * Reused buffer of field/value maps; submitUserInfo clears it at the start of every submit and
     * then hands it to setProfile.
     */
    private List infoEntries = new ArrayList();
    // the screen width
    private int screenWidth = 0;
    /** GridView adapter */
    UserTagGridAdapter tagAdapter;
    /** Selected province */
    Province selectedProvince = null;
    /** Birthday */
    Date birthday = null;
    /**
     * The profile taken from DataManager's current topic in onCreate; it may be null, in which
     * case the form stays unfilled.
     */
    UserInfo userInfo;
    /** The tag feature list that the user input when input extra info */
    List tags; 
    /**
     * Points added per filled field; showUserInfo and submitUserInfo each make eleven such checks,
     * so a fully filled profile scores 110.
     */
    int unitScore=10;
    /**
     * Attached to nicknameEdit in bindListeners.
     */
    TextWatcher nicknameWatcher=new NicknameWatcher(this);
    
    /**
     * Length of the text where ASCII characters count as half and other characters as one, rounded.
     */
    private long getTextLength(CharSequence value) {
    	// Sums half a unit per ASCII character and one unit per other character; for example "ab中"
    	// gives 0.5 + 0.5 + 1 = 2.
    	double valueLength = 0;
		for (int i = 0; i < value.length(); i++) {
			/* 获取一个字符 */
			char temp = value.charAt(i);
			/* ASCII characters count as half */
			if (temp > 0 && temp < 127) {
				// Only characters 1 to 126 count as half; the NUL character, 127 and everything
				// above count as one.
				valueLength += 0.5;
			} else {
				valueLength += 1;
			}
		}
		// Math.round rounds halves up, so "abc" (1.5) gives 2 and "a" (0.5) gives 1.
		valueLength=Math.round(valueLength);
		return (long) valueLength;
    }
    /**
     * Month is 1-based. Before the month's threshold day the month's own entry is used, and from
     * that day on the entry one place later. For example, month 3 day 20 is below the threshold of
     * 21 and gives zodiacSigns[2], while day 21 gives zodiacSigns[3].
     */
    public static String zodiacSignOf(int month, int day) {
        if (day < zodiacDayThresholds[month - 1]) {
            return zodiacSigns[month - 1];
        }
        return zodiacSigns[month];
    }
    /**
     * Opens a date picker at the stored birthday, or at today when none is stored;
     * BirthdaySetListener receives the chosen date.
     */
    final void showBirthdayPicker(){
    	Calendar cal = Calendar.getInstance();
    	if(birthday!=null){
    		cal.setTime(birthday);
    	}
    	// Calendar.MONTH is zero-based, which is what DatePickerDialog expects, so it is passed
    	// through unchanged.
    	DatePickerDialog picker = new DatePickerDialog(this, new BirthdaySetListener(this),  
		        cal.get(Calendar.YEAR), 
		        cal.get(Calendar.MONTH), 
		        cal.get(Calendar.DATE)); 
    	picker.show();
    }
    // bind all controls to the fields
    public void bindViews(){
        // Must run after setContentView, since findViewById searches the inflated layout;
        // bindListeners and showUserInfo both use these fields.
        tagGridLayout=(RelativeLayout)this.findViewById(R.id.tag_grid_layout);
        tagLayout=(RelativeLayout)this.findViewById(R.id.tag_layout);
        moreView=(TextView)this.findViewById(R.id.more);
        backButton = (ImageView)this.findViewById(R.id.back);
        nicknameEdit = (EditText)this.findViewById(R.id.nickname);
        tagGrid = (GridView)this.findViewById(R.id.tag_grid);
	    signEdit = (EditText)this.findViewById(R.id.sign);
    	
        birthdayView = (TextView)this.findViewById(R.id.birthday);
        
        addressView = (TextView)this.findViewById(R.id.address); 
        
        heightView = (TextView)this.findViewById(R.id.height);
        bodyTypeView = (TextView)this.findViewById(R.id.body_type);        
        ethnicityView = (TextView)this.findViewById(R.id.ethnicity);
			    
        faithView = (TextView)this.findViewById(R.id.faith);
        educationView = (TextView)this.findViewById(R.id.education);
        incomeView = (TextView)this.findViewById(R.id.annual_income);
	    professionView = (TextView)this.findViewById(R.id.profession);
       
    }       
    /**
     * Copies each profile field into its view while summing the completeness score. Every scored
     * field except nickname and height counts only when it differs from "Not Edit"; height always
     * counts. It also stores birthday and looks up selectedProvince, which submitUserInfo relies
     * on. The string getters are compared with equals directly, so each must return non-null.
     */
    public void showUserInfo(UserInfo user){
    	// at the same time, we calculate the score of user
    	int score = 0;
    	
		// the field: name, nickname
    	if (user.getNickname()!=null&&!user.getNickname().equals("")){
    		score += unitScore;
    	}
		nicknameEdit.setText(user.getNickname());
		// birthday, constellation
		birthdayView.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
		// The date is followed by a space and the constellation, giving the "date sign" text that
		// submitUserInfo splits apart.
		birthdayView.setText(DateUtil.formatDate(user.getBirthday()));
		if (!user.getConstellation().equals("Not Edit") 
				&& !user.getConstellation().equals("Not Edit")) {
			score += unitScore;
			birthdayView.append(" "
					+ user.getConstellation());
		}
		// address, province name
		if (!user.getProvinceName().equals("不限") && !user.getProvinceName().equals("不限")) {
			// Only a province name other than the fixed string compared above is scored and shown;
			// otherwise addressView keeps its layout text.
			score += unitScore;
			addressView.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);            
			addressView.setText(user.getProvinceName());
		}
		// height
		heightView.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
		// Height adds to the score without any check.
		score += unitScore;
		heightView.setText(String.valueOf(user.getHeight()));
		// description, sign
		if (!user.getDescription().equals("Not Edit") 
				&& !user.getDescription().equals("Not Edit")) {
			score += unitScore;
			signEdit.setText(user.getDescription());
		}
		// education
		if (!user.getEducation().equals("Not Edit") 
				&& !user.getEducation().equals("Not Edit")) {
			score += unitScore;
			educationView.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
			educationView.setText(user.getEducation());
		}
		// 保存用户生日
		birthday = user.getBirthday();
		// income
		if (!user.getIncome().equals("Not Edit") 
				&& !user.getIncome().equals("Not Edit")) {
			score += unitScore;
			incomeView.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
			incomeView.setText(user.getIncome());
		}
		// body type
		if (!user.getBodyType().equals("Not Edit") 
				&& !user.getBodyType().equals("Not Edit")) {
			score += unitScore;
			bodyTypeView.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
			bodyTypeView.setText(user.getBodyType());
		}
		// profession
		if (!user.getProfession().equals("Not Edit") 
				&& !user.getProfession().equals("Not Edit")) {
			score += unitScore;
			professionView.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
			professionView.setText(user.getProfession());
		}
		// ethnic
		if (!user.getEthnicity().equals("Not Edit") 
				&& !user.getEthnicity().equals("Not Edit")) {
			score += unitScore;
			ethnicityView.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
			ethnicityView.setText(user.getEthnicity());
		}
		// faith
		if (!user.getFaith().equals("Not Edit") 
				&& !user.getFaith().equals("Not Edit")) {
			score += unitScore;
			faithView.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
			faithView.setText(user.getFaith());
		}
		
        // the tag list, shown in the grid
        // the grid width is the screen width minus the photo area
        int gridWidth = screenWidth - (int)this.getResources().getDimension(R.dimen.user_space_private_photo_height);
        // show the user's tags, or a placeholder tag when there are none
        if(user.getTags().size()>0){
        	// Each column is one third of gridWidth, so a row holds at most three tags. For
        	// example, a screenWidth of 1080 and a photo dimension of 180 give a gridWidth of 900
        	// and columns of 300.
        	tagAdapter = new UserTagGridAdapter(this, user.getTags(),gridWidth/3);
	        tagGrid.setAdapter(tagAdapter);
	        tagGrid.setColumnWidth(gridWidth / 3);
	        int h = 0;
	        int w = 0;
	        if(user.getTags().size()>0){
	            if(user.getTags().size()%3==0){
	            	// Rows are the tag count divided by three, rounded up, and the height is rows
	            	// times the item height. For example, 4 tags give 4/3 + 1 = 2 rows, and 6 tags
	            	// give 2 rows.
	            	h  = user.getTags().size()/3*(int)this.getResources().getDimension(R.dimen.user_space_tag_item_height);
	            }else{
	            	h  =(user.getTags().size()/3+1)*(int)this.getResources().getDimension(R.dimen.user_space_tag_item_height);
	            }
	            
	            // With fewer than three tags the grid shrinks to that many columns and that many
	            // thirds of gridWidth: 2 tags out of 900 give a width of 600. Otherwise it uses
	            // the full gridWidth and three columns.
	            if((user.getTags().size()/3)==0){
                    w = gridWidth*user.getTags().size()/3;
                    tagGrid.setNumColumns(user.getTags().size());
                }
                else{
                    w = (gridWidth*3)/3;
                    tagGrid.setNumColumns(3);
                }
	
	        }
	        // The cast requires the grid's parent to be a RelativeLayout.
	        RelativeLayout.LayoutParams lp=(RelativeLayout.LayoutParams)tagGrid.getLayoutParams();    
		    lp.width=w;
		    lp.height=h;
		    tagGrid.setLayoutParams(lp);
        }
        else{
        	// With no tags, a single "Tag?" entry is shown in one column, one third of gridWidth
        	// wide and one row high.
        	List originalTags=new ArrayList();
        	originalTags.add("Tag?");
        	tagAdapter = new UserTagGridAdapter(this, originalTags,gridWidth/3);
	        tagGrid.setAdapter(tagAdapter);
	        tagGrid.setColumnWidth(gridWidth / 3);
	        int h = 0;
	        int w = 0;
	        if(originalTags.size()>0){
	            if(originalTags.size()%3==0)
	            	h  = originalTags.size()/3*(int)this.getResources().getDimension(R.dimen.user_space_tag_item_height);
	            else
	            	h  =(originalTags.size()/3+1)*(int)this.getResources().getDimension(R.dimen.user_space_tag_item_height);                  
	                tagGrid.setNumColumns(1);
	        }								        
	        RelativeLayout.LayoutParams lp=(RelativeLayout.LayoutParams)tagGrid.getLayoutParams();    
		    lp.width=gridWidth/3;
		    lp.height=h;
		    tagGrid.setLayoutParams(lp);
        }
        // find user's province in list
		List list = SolleLixApplication.getInstance().getItemList();
		// Linear search of the app-wide item list for the first Province whose name matches. If
		// nothing matches, selectedProvince keeps its previous value. Every item must be a
		// Province, or the cast throws.
		for (int i=0; i<list.size(); i++) {
			if (((Province)list.get(i)).getName().equals(user.getProvinceName())) {
				selectedProvince =(Province) list.get(i);
				break;
			}
		}
		
		// Reports the score of the loaded profile.
		OperationTracker.track(score, SolleLixApplication.getAppContext());
    }
    @Override
    public void onLabelsLoaded(List tagList){
    	this.tags = tagList;
    	tagGrid.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
    	int gridWidth = screenWidth - (int)this.getResources().getDimension(R.dimen.user_space_private_photo_height);
    	// without a loaded profile showUserInfo made no adapter, so the grid gets one here
    	if(tagAdapter==null){
    		tagAdapter = new UserTagGridAdapter(this, tagList, gridWidth/3);
    		tagGrid.setAdapter(tagAdapter);
    		tagGrid.setColumnWidth(gridWidth / 3);
    	}
    	if(tagList.size()>0){
        	// Replaces the adapter's items in place instead of creating a new adapter.
        	tagAdapter.setItems(tagList);
        	int h = 0;
            int w = 0;
            if(tagList.size()%3==0)
                    h = tagList.size()/3*(int)this.getResources().getDimension(R.dimen.user_space_tag_item_height);
            else
                    h = (tagList.size()/3+1)*(int)this.getResources().getDimension(R.dimen.user_space_tag_item_height);                                
            if((tagList.size()/3)==0){
            	w = (gridWidth*tagList.size())/3;
                tagGrid.setNumColumns(tagList.size());
            }else{
    			w = (gridWidth*3)/3;
                tagGrid.setNumColumns(3);
            }
            RelativeLayout.LayoutParams lp=(RelativeLayout.LayoutParams)tagGrid.getLayoutParams();    
    	    lp.height=h;
    	    lp.width=w;
    	    tagGrid.setLayoutParams(lp);
        }else{
        	// An empty list shows the "Tag?" entry, but tags stays empty, so submitUserInfo then
        	// sends no labels entry.
        	List originalTags=new ArrayList();
        	originalTags.add("Tag?");
	    	tagAdapter.setItems(originalTags);
	    	int h = 0;
	        int w = 0;
            if(originalTags.size()>0){
                if(originalTags.size()%3==0)
                	h  = originalTags.size()/3*(int)this.getResources().getDimension(R.dimen.user_space_tag_item_height);
                else            		
                	h = (originalTags.size()/3+1)*(int)this.getResources().getDimension(R.dimen.user_space_tag_item_height);
                tagGrid.setNumColumns(1);
            }
            RelativeLayout.LayoutParams lp=(RelativeLayout.LayoutParams)tagGrid.getLayoutParams();    
    	    lp.height=h;
            lp.width=gridWidth/3;
    	    tagGrid.setLayoutParams(lp);
        }
    	
    }
    // bind all listeners
    public void bindListeners() {
    	// Every listener is given this activity so it can reach the views and methods above.
    	nicknameEdit.addTextChangedListener(nicknameWatcher); 
    	moreView.setOnClickListener(new EnMoreClickListener(this));
    	tagGrid.setOnItemClickListener(new EnTagItemClickListener(this));
    	tagLayout.setOnClickListener(new EnTagLayoutClickListener(this));
    	birthdayView.setOnClickListener(new EnBirthdayClickListener(this));
    	backButton.setOnClickListener(new BackClickListener(this));    	
    	addressView.setOnClickListener(new EnAddressClickListener(this));
    	// when height clicked, show the height selecting list
    	heightView.setOnClickListener(new EnHeightClickListener(this));
    	bodyTypeView.setOnClickListener(new BodyTypeClickListener(this));
    	ethnicityView.setOnClickListener(new EthnicityClickListener(this));
    	faithView.setOnClickListener(new FaithClickListener(this));
    	educationView.setOnClickListener(new EnEducationClickListener(this));
    	incomeView.setOnClickListener(new EnIncomeClickListener(this));
    	professionView.setOnClickListener(new ProfessionClickListener(this));
    }
    /**
     * Builds one map per field, keyed by FIELD and VALUE, in a fixed order from the views' current
     * text. Name and description are always sent, even when empty. The other fields are sent only
     * when set. The score is recomputed here on its own, separately from showUserInfo.
     */
    public void submitUserInfo(){
    	infoEntries.clear();
    	int score = 0;
    	Map nameEntry = new HashMap();
    	nameEntry.put(RequestParam.FIELD.toString(), "name");
    	nameEntry.put(RequestParam.VALUE.toString(), nicknameEdit.getText().toString());
    	if(nicknameEdit.getText().toString()!=null&&!nicknameEdit.getText().toString().equals("")){
    		score+=unitScore;
    	}
    	infoEntries.add(nameEntry);
    	
    	Map birthdayEntry=new HashMap();
    	// Splits on single spaces, so "date sign" gives two parts. If the text holds only a date,
    	// there is one part and neither birthday nor constellation is sent.
    	String[] temp=this.birthdayView.getText().toString().trim().split("[ ]");    	
    	if(temp.length>=2){
    		birthdayEntry=new HashMap();
	    	birthdayEntry.put(RequestParam.FIELD.toString(), "birthday");
	    	birthdayEntry.put(RequestParam.VALUE.toString(), temp[0]);
	    	infoEntries.add(birthdayEntry);
	    	if(!temp[1].trim().equals("Not Edit")&&!temp[1].trim().equals("Not Edit")){
	    		score+=unitScore;
		    	birthdayEntry=new HashMap();
		    	birthdayEntry.put(RequestParam.FIELD.toString(), "constellation");
		    	birthdayEntry.put(RequestParam.VALUE.toString(), temp[1]);
		    	infoEntries.add(birthdayEntry);
	    	}
    	}
		
        // province
    	if(selectedProvince!=null){
    		// The province is sent as the code of selectedProvince, not as the displayed name.
    		score+=unitScore;
		    	Map provinceEntry = new HashMap();
		    	provinceEntry.put(RequestParam.FIELD.toString(), "province");
		    	provinceEntry.put(RequestParam.VALUE.toString(), selectedProvince.getCode());
		    	infoEntries.add(provinceEntry);
    	}
        // the height of the user
    	if(!heightView.getText().toString().isEmpty()&&!heightView.getText().toString().equals("Not Edit")
				&&!heightView.getText().toString().equals("Not Edit")){
    		score += unitScore;
	    	Map heightEntry = new HashMap();
	    	// Height is sent as its displayed text under the "heightFt" field, with no conversion.
	    	heightEntry.put(RequestParam.FIELD.toString(), "heightFt");
	    	heightEntry.put(RequestParam.VALUE.toString(), heightView.getText().toString());
	    	infoEntries.add(heightEntry);
    	}
    	// body type
    	if(!bodyTypeView.getText().toString().isEmpty()&&!bodyTypeView.getText().toString().equals("Not Edit")
				&&!bodyTypeView.getText().toString().equals("Not Edit")){
    		score += unitScore;
    		Map bodyEntry = new HashMap();
        	bodyEntry.put(RequestParam.FIELD.toString(), "BodyType");
        	// Display text is converted to its code through OptionMaps; text that is not a key in
        	// the map gives a null value.
        	bodyEntry.put(RequestParam.VALUE.toString(), OptionMaps.bodyTypeMap.get(bodyTypeView.getText().toString()));
        	infoEntries.add(bodyEntry);
    	}
    	// profession
    	if(!professionView.getText().toString().isEmpty()&&!professionView.getText().toString().trim().equals("Not Edit")
				&&!professionView.getText().toString().trim().equals("Not Edit")){
    		score += unitScore;
    		Map professionEntry = new HashMap();
    		professionEntry.put(RequestParam.FIELD.toString(), "work");
    		professionEntry.put(RequestParam.VALUE.toString(), OptionMaps.workMap.get(professionView.getText().toString()));
    		infoEntries.add(professionEntry);
    	}
    	// if the income is not empty and not the original value, include the value          
    	if(!incomeView.getText().toString().isEmpty()&&!incomeView.getText().toString().trim().equals("Not Edit")
				&&!incomeView.getText().toString().trim().equals("Not Edit")){
    		score += unitScore;
    		Map incomeEntry = new HashMap();
    		incomeEntry.put(RequestParam.FIELD.toString(), "income");
    		incomeEntry.put(RequestParam.VALUE.toString(), OptionMaps.incomeMap.get(incomeView.getText().toString()));
    		infoEntries.add(incomeEntry);
    	}
    	// if the degree is not empty and not the original value, include the value
    	if(!educationView.getText().toString().isEmpty()&&!educationView.getText().toString().trim().equals("Not Edit")
				&&!educationView.getText().toString().trim().equals("Not Edit")){
    		score += unitScore;
    		Map degreeEntry = new HashMap();
    		degreeEntry.put(RequestParam.FIELD.toString(), "education");
    		degreeEntry.put(RequestParam.VALUE.toString(), OptionMaps.educationMap.get(educationView.getText().toString()));
    		infoEntries.add(degreeEntry);
    	}
    	// if faith is not empty, include the value
    	if(!faithView.getText().toString().isEmpty()&&!faithView.getText().toString().trim().equals("Not Edit")
				&&!faithView.getText().toString().trim().equals("Not Edit")){
    		score += unitScore;
    		Map faithEntry = new HashMap();
    		faithEntry.put(RequestParam.FIELD.toString(), "Faith");
    		faithEntry.put(RequestParam.VALUE.toString(), OptionMaps.faithMap.get(faithView.getText().toString()));
    		infoEntries.add(faithEntry);
    	}
    	// if ethnic is not empty, include the value
    	if(!ethnicityView.getText().toString().isEmpty()&&!ethnicityView.getText().toString().trim().equals("Not Edit")
				&&!ethnicityView.getText().toString().trim().equals("Not Edit")){
    		score += unitScore;
    		Map ethnicEntry = new HashMap();
    		ethnicEntry.put(RequestParam.FIELD.toString(), "Ethnicity");
    		ethnicEntry.put(RequestParam.VALUE.toString(), OptionMaps.ethnicityMap.get(ethnicityView.getText().toString()));
    		infoEntries.add(ethnicEntry);
    	}
           // the description of user
        if(signEdit.getText().toString()!=null&&!signEdit.getText().toString().equals("")){
        	score += unitScore;
        }
    	Map signEntry = new HashMap();
    	signEntry.put(RequestParam.FIELD.toString(), "description");
    	signEntry.put(RequestParam.VALUE.toString(), signEdit.getText().toString());
    	infoEntries.add(signEntry);
    	
            // the user's tags, joined by commas
            if(tags!=null&&tags.size()>0){
                Map tagEntry=new HashMap();
                tagEntry.put(RequestParam.FIELD.toString(), "labels");
                String res="";
                // Gender 0 converts the tags through labelMap and any other gender through
                // otherLabelMap; DataManager's current topic must be non-null here.
                if(DataManager.getInstance().getCurrentTopic().getGender()==0){
                    for(int i=0;i<tags.size();i++){
                    	res+=OptionMaps.labelMap.get(tags.get(i))+",";
                    }
                }
                else{
                    for(int i=0;i<tags.size();i++){
                    	res+=OptionMaps.otherLabelMap.get(tags.get(i))+",";
                    }
                }
                // Drops the trailing comma left by the loop, so two tags coded a and b give "a,b".
                if(tags.size()>0)
                	res=res.substring(0,res.length()-1);
                tagEntry.put(RequestParam.VALUE.toString(), res);
                infoEntries.add(tagEntry);
            }
        // Logs each field/value pair before sending.
        for(int i=0;i<infoEntries.size();i++){
         	Map entry=(Map)infoEntries.get(i);
         	Log.e("打印",entry.get(RequestParam.FIELD.toString())+":"+entry.get(RequestParam.VALUE.toString()));
        }
        // Reports the score of the form as submitted.
        OperationTracker.track(score, SolleLixApplication.getAppContext());
        SubmitUserInfoCallback callback=new SubmitUserInfoCallback(this);
        // Sends all entries together; SubmitUserInfoCallback handles the response.
        userInfoService.setProfile(infoEntries, this,callback);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // requestWindowFeature has to come before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    	getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_input_user_info_en);
        // Loads the zodiac names into the static array used by zodiacSignOf.
        zodiacSigns=this.getResources().getStringArray(R.array.constellation);
           SolleLixApplication.getInstance().addActivity(this);
        // Registers this instance so onLabelsLoaded reaches it; onDestroy undoes this
        // registration.
        DataManager.getInstance().setAccountInfo(this);
        // get the width of the screen
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        // screenWidth must be set before showUserInfo, because both tag layouts subtract from it.
        screenWidth =wm.getDefaultDisplay().getWidth();
        bindViews();
        bindListeners();
    	// --- show the user's info
        userInfo=DataManager.getInstance().getCurrentTopic();
	    if(userInfo!=null)
	    	showUserInfo(userInfo);
    }
	@Override
	public void onPause() 
	{
		super.onPause();
		// Analytics page tracking, paired with the start calls in onResume.
		MobclickAgent.onPageEnd(TAG);
		MobclickAgent.onPause(this);
	}
	@Override
	public void onResume() 
	{
		super.onResume();
		MobclickAgent.onPageStart(TAG);
		MobclickAgent.onResume(this);
	}
	@Override
	protected void onDestroy() 
	{
		// Clears the registration only while it still points to this instance, so a newer instance
		// that registered itself is not dropped.
		if (DataManager.getInstance().getAccountInfo() == this) {
			DataManager.getInstance().setAccountInfo(null);
		}
		super.onDestroy();
	}
}
