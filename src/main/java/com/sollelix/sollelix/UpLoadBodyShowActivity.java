/*
 * Composes a body-show post from a photo saved at the BODY_SHOW_PHOTO path, typed text and an
 * optional voice clip recorded to the BODY_SHOW_RECORDING file. submitBodyShow sends these to
 * requestClient.addBodyShow. onCreate prepares the recording file, creates the loading dialog,
 * then runs initViews and bindListeners. The listeners, uiHandler, RecordingThread and the request
 * callbacks are each handed this activity. startRecording opens the output file and starts a
 * RecordingThread, and stopRecording clears the recording flag. pendingParams is shared by both
 * request methods and cleared at the start of each.
 */
package com.sollelix.sollelix;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.AudioRecord;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.sollelix.sollelix.customview.LoadingDialog;
import com.sollelix.sollelix.data.AppConfig;
import com.sollelix.sollelix.data.ApiRequests;
import com.sollelix.sollelix.data.DataSource;
import com.sollelix.sollelix.data.RequestFactory;
import com.sollelix.sollelix.model.RequestParam;
import com.sollelix.sollelix.operation.AppFileUtils;
import com.scr.dating.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class UpLoadBodyShowActivity extends BaseActivity {
	
	private static final String logTag = UpLoadBodyShowActivity.class.getSimpleName();
	private ImageView backButton;
	private ImageView photoView;
	private TextView sendButton;
	LinearLayout voiceIconLayout;
	TextView voiceIconText;
	ImageView sayButtonIcon;
	ImageView editButtonIcon;
	TextView sayButton;
	TextView editButton;
	EditText inputEdit;
	Button recordButton;
	private int screenWidth;
	Date startTime, endTime;
	private String userName = "";
	protected AppConfig appState = AppConfig.getInstance();
	protected DataSource userSession = RequestFactory.getDataSource();
	protected ApiRequests requestClient = new ApiRequests(userSession);
	/**
	 * Reused for each request; holds only the keys of the latest one.
	 */
	private Map pendingParams = new HashMap();
	LoadingDialog popupView;
	String photoUrl = "";
	String recordingUrl = "";
	boolean hasRecording = false;
	@SuppressLint("HandlerLeak")
	Handler uiHandler = new UploadShowHandler(this);
	
	public void initViews() {
		
		voiceIconLayout = (LinearLayout)findViewById(R.id.voice_icon_layout);
		voiceIconText = (TextView)findViewById(R.id.voice_icon_text);
		sayButtonIcon = (ImageView)findViewById(R.id.say_button_icon);
		editButtonIcon = (ImageView)findViewById(R.id.edit_button_icon);
		recordButton = (Button)findViewById(R.id.record);
		
		backButton = (ImageView)findViewById(R.id.back);
		photoView = (ImageView)findViewById(R.id.photo);
		sendButton = (TextView)findViewById(R.id.send);
		sayButton = (TextView)findViewById(R.id.say_button);
		editButton = (TextView)findViewById(R.id.edit_button);
		inputEdit = (EditText)findViewById(R.id.input);
		
		// Starts in text mode: the input box is shown and the edit option highlighted, while the
		// record button and voice indicator stay hidden.
		sayButtonIcon.setVisibility(View.INVISIBLE);
		editButtonIcon.setVisibility(View.VISIBLE);
		inputEdit.setVisibility(View.VISIBLE);
		recordButton.setVisibility(View.GONE);
		voiceIconLayout.setVisibility(View.GONE);
		editButton.setTextColor(getResources().getColor(R.color.up_blue));
		
		// The photo is decoded only when the file exists; otherwise photoView keeps its layout
		// image.
		if(new File(AppFileUtils.getFilePath(AppFileUtils.BODY_SHOW_PHOTO)).exists()) {
			Bitmap bitmap = BitmapFactory.decodeFile(AppFileUtils.getFilePath(AppFileUtils.BODY_SHOW_PHOTO));
			photoView.setImageBitmap(bitmap);
		}
	}
	
	public void sendSayHi(long id) {
		// Cleared first so keys from an earlier request are not sent with this one.
		pendingParams.clear();
		pendingParams.put(RequestParam.USERCOUNT.toString(), 0);	
		pendingParams.put(RequestParam.bodyShowId.toString(), id);
		
		// The reply goes to UploadHelloCallback, which receives this activity.
		UploadHelloCallback helloCallback = new UploadHelloCallback(this); 
		requestClient.sendBatchAll(pendingParams, this, helloCallback); 
	}
	
	public void bindListeners() {
		recordButton.setOnLongClickListener(new UploadLongClickListener(this));
		recordButton.setOnTouchListener(new RecordTouchListener(this));
		sayButton.setOnClickListener(new UploadShowPanelListener(this));
		editButton.setOnClickListener(new UploadHidePanelListener(this));
		backButton.setOnClickListener(new UploadBackClickListener(this));
		sendButton.setOnClickListener(new SendClickListener(this));
	}
	
	public void submitBodyShow() {
		pendingParams.clear();
		// Sent with an empty title and the trimmed text. photoUrl and recordingUrl start as empty
		// strings and are sent as they stand at this moment.
		pendingParams.put(RequestParam.TITLE.toString(), "");	
		pendingParams.put(RequestParam.CONTENT.toString(), inputEdit.getText().toString().trim());
		pendingParams.put(RequestParam.PHOTOURL.toString(), photoUrl);
		pendingParams.put(RequestParam.RECORDINGURL.toString(), recordingUrl);
		
		UploadShowResultCallback callback = new UploadShowResultCallback(this);
		requestClient.addBodyShow(pendingParams, this, callback);
	}
	
	AudioRecord audioRecord;
	int sampleRate = 8000;
	boolean recording;
	FileOutputStream outputStream;
	String filePath;
	public void startRecording() {
		
		// Without mounted external storage, the user gets a toast and no recording starts.
		if(!Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
			Toast.makeText(UpLoadBodyShowActivity.this, "請插入SD卡！", Toast.LENGTH_SHORT).show();
		} else {
			try {
				// Opening a FileOutputStream without append truncates the file, so a new recording
				// replaces the previous one.
				AppFileUtils.prepareFile(AppFileUtils.getFilePath(AppFileUtils.BODY_SHOW_RECORDING));
				filePath = AppFileUtils.getFilePath(AppFileUtils.BODY_SHOW_RECORDING);
				outputStream = new FileOutputStream(filePath);
			} catch (FileNotFoundException e1) {
				e1.printStackTrace();
				// If the file cannot be opened, no thread starts and outputStream keeps its
				// previous value.
				return;
			}
			
			System.out.println("fos= " + outputStream);
			
			// Recording runs on its own thread so the UI thread is not blocked.
			new Thread(new RecordingThread(this)).start();
		}
	}
	
	boolean isFirst = true;
	
	public void stopRecording() {
		// Only clears the flag; the stream is not closed here.
		recording = false;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE); 
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_up_load_body_show);
		userName = getIntent().getStringExtra("NAME");
		// Prepares the recording file at startup as well as before each recording.
		AppFileUtils.prepareFile(AppFileUtils.getFilePath(AppFileUtils.BODY_SHOW_RECORDING));
		popupView = new LoadingDialog();
		
		initViews();
		bindListeners();
		
		screenWidth = ((WindowManager)getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth();
	}
	
	@Override
	public void onPause() {
	    super.onPause();  
	    com.umeng.analytics.MobclickAgent.onPageEnd(logTag);
	    com.umeng.analytics.MobclickAgent.onPause(this);
	}
	
	@Override
	public void onResume() {
	    super.onResume(); 
	    com.umeng.analytics.MobclickAgent.onPageStart(logTag);
	    com.umeng.analytics.MobclickAgent.onResume(this);
	}
}
