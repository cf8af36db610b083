/*
 * Shows one conversation with the partner held by DataManager as the current profile. onCreate
 * binds views, attaches listener objects that each receive this activity, and sets the input bar
 * from the text and voice modes and the VIP level. It then reads stored messages in both
 * directions, sorts them, and either shows them or asks the server for older ones. Every server
 * request reuses the shared params map and passes its reply to a callback object. Photos move from
 * camera (request 1) or gallery (2) through a square crop (3) to an upload. A broadcast receiver
 * registered in onCreate is removed in onDestroy.
 */
package com.sollelix.sollelix;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.media.AudioRecord;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.sollelix.sollelix.adapter.ChatAdapter;
import com.sollelix.sollelix.chat.ChatSender;
import com.sollelix.sollelix.comparator.MessageComparator;
import com.sollelix.sollelix.customview.LoadingDialog;
import com.sollelix.sollelix.customview.SelectDialog;
import com.sollelix.sollelix.data.ApiRequests;
import com.sollelix.sollelix.data.AppConfig;
import com.sollelix.sollelix.data.DataSource;
import com.sollelix.sollelix.data.RequestFactory;
import com.sollelix.sollelix.model.ChatMessage;
import com.sollelix.sollelix.model.ChatUser;
import com.sollelix.sollelix.model.DataManager;
import com.sollelix.sollelix.model.FieldKey;
import com.sollelix.sollelix.model.RequestParam;
import com.sollelix.sollelix.model.ResponseData;
import com.sollelix.sollelix.model.UserInfo;
import com.sollelix.sollelix.operation.AppFileUtils;
import com.sollelix.sollelix.operation.RecordSync;
import com.sollelix.sollelix.operation.UserOperation;
import com.sollelix.sollelix.operation.VipManager;
import com.sollelix.sollelix.util.DateUtil;
import com.sollelix.sollelix.util.Preferences;
import com.sollelix.sollelix.widget.ChatSettings;
import com.scr.dating.R;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Conversation screen: loads history, sends/receives messages, manages the
 * recording pipeline, and wires up input controls.
 */
public class ChatActivity extends BaseActivity implements ChatSettings {
    /**
     * Used as the page name for the analytics start and end calls in onResume and onPause.
     */
    private static final String TAG = ChatActivity.class.getSimpleName();

    private ImageView backButton;
    private TextView userNameView;
    ImageView moreButton;
    private ImageView editLine;

    private RelativeLayout inputLayout;
    private RelativeLayout footerLayout;
    private Button askButton;

    ListView messageList;

    ChatAdapter messageAdapter;

    private ImageView addButton;
    EditText inputEdit;
    private ImageView submitButton;
    private Button sayButton;

    protected AppConfig userStore = AppConfig.getInstance();
    protected DataSource requestClient = RequestFactory.getDataSource();
    protected ApiRequests requestSender = new ApiRequests(requestClient);

    /**
     * Reused by every request method here; each clears it before adding its keys, so nothing from
     * the previous request is carried over.
     */
    private Map params = new HashMap();
    private long lastMessageId = 0;

    /**
     * Mode switches: textMode 0 makes the submit button show the add icon and any other value
     * shows the send icon; voiceMode 0 shows the text field and any other value shows the
     * hold-to-talk button.
     */
    int textMode = 0;
    int voiceMode = 0;

    /**
     * Display width in pixels, set in onCreate; half of it sizes adapter images and both sides of
     * the cropped photo.
     */
    int screenWidth = 0;

    ChatUser chatUser;
    RelativeLayout bottomLayout;

    /**
     * Raw list of ChatMessage objects shared with messageAdapter; loadMessages and addSentMessage
     * append to it.
     */
    List messages = new ArrayList();

    boolean pendingFlag = false;
    Dialog progressDialog = null;
    LoadingDialog loadingDialog;

    String[] dialogOptions;
    String selectedTitle = "";
    boolean isVip = false;

    Handler uiHandler = new ChatHandler(this);

    private TextWatcher inputWatcher = new ChatInputWatcher(this);

    int unreadCount = 0;

    MessageReceiver messageReceiver;
    /**
     * Sample rate in Hz.
     */
    int audioSampleRate = 8000;

    /**
     * Recording state shared with the VoiceRecordRunnable thread, which receives this activity:
     * startVoiceRecording opens recordStream at recordPath, and stopRecording clears recording.
     */
    AudioRecord audioRecord;
    FileOutputStream recordStream;
    boolean recording;
    String recordPath;

    /**
     * Estimates how many lines text fills in the input field: usable width is the display width
     * minus two bottom-bar heights minus the parent's left and right padding, and the measured
     * text width is divided by it and rounded up. For example 1300 px of text over 600 px of
     * usable width gives ceil(2.17) = 3.
     */
    int countLines(String text) {
        float textWidth = ((WindowManager) getSystemService(WINDOW_SERVICE)).getDefaultDisplay().getWidth()
                - (int) getResources().getDimension(R.dimen.bottom_select_bar_height) * 2;
        float paddingLeft = ((LinearLayout) inputEdit.getParent()).getPaddingLeft();
        float paddingRight = ((LinearLayout) inputEdit.getParent()).getPaddingRight();

        return (int) Math.ceil(inputEdit.getPaint().measureText(text) / (textWidth - paddingLeft - paddingRight));
    }

    /**
     * Converts dp to pixels, rounding to nearest through the +0.5 before truncation: at density
     * 1.5, 10 dp becomes 15.5 and then 15; at density 2.0 it becomes 20.
     */
    public int dpToPx(float dp) {
        float density = getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }

    /**
     * Requests the message list with empty params; LoadConversationCallback handles the reply.
     * onCreate calls this only for VIP users.
     */
    public void loadConversation() {
        params.clear();

        LoadConversationCallback callback = new LoadConversationCallback(this);
        requestSender.loadMessageList(params, this, callback);
    }

    /**
     * Sends a message whose content string comes from responseData, such as the result of an
     * upload. type is the content type, and the callback keeps both so it can act on the reply.
     */
    public void sendMessage(int type, ResponseData responseData) {
        params.clear();
        params.put(RequestParam.TOUSERID.toString(), chatUser.getUserId());

        params.put(RequestParam.CONTENT.toString(), responseData.getContent());
        params.put(RequestParam.CONTENTTYPE.toString(), type);

        MediaMessageSendCallback callback = new MediaMessageSendCallback(this, responseData, type);
        this.requestSender.sendMessage(this.params, this, callback);
    }

    /**
     * Sends tag as the message content with the given content type; TextMessageSendCallback
     * receives the same text and type.
     */
    public void sendTextMessage(int type, String tag) {
        this.params.clear();
        this.params.put(RequestParam.TOUSERID.toString(), this.chatUser.getUserId());
        this.params.put(RequestParam.CONTENT.toString(), tag);
        this.params.put(RequestParam.CONTENTTYPE.toString(), type);

        TextMessageSendCallback callback = new TextMessageSendCallback(this, tag, type);
        this.requestSender.sendMessage(this.params, this, callback);
    }

    /**
     * A message the server accepted from this user joins the stored record and the list.
     */
    void addSentMessage(int type, String content) {
        try {
            JSONObject json = new JSONObject();
            json.put(FieldKey.USERID.toString(), SolleLixApplication.getInstance().getCurrentUserId());
            json.put(FieldKey.TOUSERID.toString(), chatUser.getUserId());
            json.put(FieldKey.CONTENT.toString(), content);
            json.put(FieldKey.CONTENTTYPE.toString(), type);
            json.put(FieldKey.TIME.toString(), DateUtil.toTimestampString(null));
            // A message this user sent is stored as already read.
            json.put(FieldKey.ISREAD.toString(), true);
            ChatMessage message = new ChatMessage(json);
            // Persisted before it is added to the in-memory list. If building the JSON fails,
            // neither happens, but the list is still refreshed below.
            RecordSync.addMessages(SolleLixApplication.getAppContext(), Collections.singletonList(message));
            messages.add(message);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The adapter can still be null here, because loadMessages creates none when it takes the
        // server-history path.
        if (messageAdapter == null) {
            messageAdapter = new ChatAdapter(this, messages, chatUser, screenWidth / 2);
            messageList.setAdapter(messageAdapter);
        } else {
            messageAdapter.setItems(messages);
        }
        // Scrolls to the last row so the new message is visible.
        messageList.setSelection(messageList.getCount() - 1);
    }

    /**
     * Asks for up to 5 records with this partner that are older than beforeId;
     * LoadMessagesBeforeCallback handles the reply.
     */
    public void loadMessagesBefore(long beforeId) {
        this.params.clear();
        this.params.put(RequestParam.TOUSERID.toString(), this.chatUser.getUserId());
        this.params.put(RequestParam.MESSAGEIDBEFORE.toString(), beforeId);
        this.params.put(RequestParam.COUNT.toString(), 5);

        LoadMessagesBeforeCallback callback = new LoadMessagesBeforeCallback(this);
        this.requestSender.loadMessageRecords(this.params, this, callback);
    }

    /**
     * Starts the system crop action on sourceUri with a 1:1 aspect. The output is half the screen
     * width on each side (1080 px gives 540×540) and is written as JPEG to the crop file instead
     * of being returned in the intent. The result arrives as request code 3 in onActivityResult.
     */
    public void cropImage(Uri sourceUri) {
        File file = new File(AppFileUtils.getFilePath(AppFileUtils.CROP_IMAGE_FILE));
        Intent cropIntent = new Intent("com.android.camera.action.CROP");
        cropIntent.setDataAndType(sourceUri, "image/*");
        cropIntent.putExtra("crop", "true");
        cropIntent.putExtra("aspectX", 1);
        cropIntent.putExtra("aspectY", 1);
        cropIntent.putExtra("outputX", this.screenWidth / 2);
        cropIntent.putExtra("outputY", this.screenWidth / 2);
        cropIntent.putExtra("return-data", false);
        cropIntent.putExtra("output", Uri.fromFile(file));
        cropIntent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        this.startActivityForResult(cropIntent, 3);
    }

    /**
     * Does nothing when DataManager has no current topic. VIP level 1 or higher shows the text
     * input. Below that, a positive ask-for count shows the ask footer, with gender 0 choosing the
     * female text. A count of 0 or less is reset to 1 and the input is shown.
     */
    public void updateFooterState() {
        UserInfo currentUser = DataManager.getInstance().getCurrentTopic();

        if (currentUser != null) {
            if (currentUser.getVipLevel() >= 1) {
                this.footerLayout.setVisibility(View.INVISIBLE);
                this.inputLayout.setVisibility(View.VISIBLE);
                this.editLine.setVisibility(View.VISIBLE);
            } else {
                Context context = SolleLixApplication.getAppContext();
                int askForCount = UserOperation.getAskForCount(context);

                if (askForCount > 0) {
                    this.footerLayout.setVisibility(View.VISIBLE);
                    this.inputLayout.setVisibility(View.INVISIBLE);
                    this.editLine.setVisibility(View.INVISIBLE);

                    if (currentUser.getGender() == 0) {
                        this.askButton.setText(this.getResources().getString(R.string.chat_ask_for_female));
                    } else {
                        this.askButton.setText(this.getResources().getString(R.string.chat_ask_for_male));
                    }
                } else {
                    UserOperation.setAskForCount(1, SolleLixApplication.getAppContext());
                    this.footerLayout.setVisibility(View.INVISIBLE);
                    this.inputLayout.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Merges stored messages partner→me and me→partner, then sorts them with MessageComparator.
     * The list is not cleared first, so it appends to whatever messages already holds.
     */
    public void loadMessages() throws JSONException {
        messages.addAll(RecordSync.queryMessages(SolleLixApplication.getAppContext(), chatUser.getUserId(), SolleLixApplication.getInstance().getCurrentUserId()));
        messages.addAll(RecordSync.queryMessages(SolleLixApplication.getAppContext(), SolleLixApplication.getInstance().getCurrentUserId(), chatUser.getUserId()));
        MessageComparator comparator = new MessageComparator();
        Collections.sort(messages, comparator);

        if (chatUser != null && chatUser.hasMoreHistory()) {
            // Older history is fetched before the first message after sorting. With no local
            // messages, Long.MAX_VALUE is used, so any stored id counts as older. No adapter is
            // built in this branch.
            loadMessagesBefore(messages.isEmpty() ? Long.MAX_VALUE : ((ChatMessage) messages.get(0)).getMessageId());
        } else {
            messageAdapter = new ChatAdapter(this, messages, chatUser, screenWidth / 2);
            messageList.setAdapter(messageAdapter);
            // Logs the adapter's row count.
            Log.e("", "消息长度：" + messageAdapter.getCount());
            messageList.setSelection(messageList.getCount() - 1);
        }
    }

    /**
     * Must run after setContentView, because every lookup reads the inflated activity_chat layout.
     * It also clears the input and shows the partner's name when a partner is set.
     */
    public void bindViews() {
        bottomLayout = (RelativeLayout) findViewById(R.id.bottom_layout);
        editLine = (ImageView) findViewById(R.id.edit_line);

        inputLayout = (RelativeLayout) findViewById(R.id.input_layout);
        footerLayout = (RelativeLayout) findViewById(R.id.footer_layout);
        askButton = (Button) findViewById(R.id.askfor);

        backButton = (ImageView) findViewById(R.id.back);
        moreButton = (ImageView) findViewById(R.id.more);
        userNameView = (TextView) findViewById(R.id.user_name);

        messageList = (ListView) findViewById(R.id.listView1);
        submitButton = (ImageView) findViewById(R.id.submit);
        inputEdit = (EditText) findViewById(R.id.editText1);
        addButton = (ImageView) findViewById(R.id.add_icon);
        sayButton = (Button) findViewById(R.id.say);

        inputEdit.setText("");
        if (chatUser != null) {
            userNameView.setText(String.valueOf(chatUser.getUserName()));
        }
    }

    /**
     * Must follow bindViews, since every listener is attached to a view field filled there. Each
     * listener receives this activity so it can reach its fields and methods.
     */
    public void setListeners() {
        moreButton.setOnClickListener(new ChatMoreClickListener(this));

        askButton.setOnClickListener(new AskForClickListener(this));

        backButton.setOnClickListener(new ChatBackClickListener(this));

        inputEdit.addTextChangedListener(inputWatcher);

        inputEdit.setOnFocusChangeListener(new InputFocusChangeListener(this));

        submitButton.setOnClickListener(new SubmitClickListener(this));

        addButton.setOnClickListener(new AddIconClickListener(this));

        sayButton.setOnLongClickListener(new SayLongClickListener(this));

        sayButton.setOnTouchListener(new SayTouchListener(this));
    }

    /**
     * For VIP users, builds a list whose first entry is selectedTitle in place of
     * dialogOptions[0], followed by the remaining options; options [a, b, c] with title x give [x,
     * b, c]. Non-VIP users are sent to VipActivity with WAY 1 and LEVEL 1.
     */
    public void showVipOptions() {
        if (isVip) {
            List dialogList = new ArrayList();
            dialogList.add(selectedTitle);

            for (int i = 1; i < dialogOptions.length; i++) {
                dialogList.add(dialogOptions[i]);
            }

            new SelectDialog().showListDialog(this, null, dialogList, new ChatOptionSelectListener(this));
        } else {
            Intent intent = new Intent(this, VipActivity.class);
            intent.putExtra("WAY", 1);
            intent.putExtra("LEVEL", 1);
            startActivity(intent);
        }
    }

    /**
     * Sends the same empty-params list request as loadConversation, but hands the reply to
     * RefreshConversationCallback.
     */
    public void refreshConversation() {
        params.clear();
        RefreshConversationCallback callback = new RefreshConversationCallback(this);
        requestSender.loadMessageList(params, this, callback);
    }

    /**
     * Tries the market: URI first; if no installed app handles it, the ActivityNotFoundException
     * falls back to the web store page for the same package.
     */
    public void openAppStore() {
        String packageName = getPackageName();

        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
        }
    }

    /**
     * voiceMode 0 shows the text field and puts the media icon on the add button; otherwise the
     * hold-to-talk button and the keyboard icon are shown. Both branches give the add button the
     * same 10 dp side padding.
     */
    @SuppressLint("NewApi")
    public void updateInputToolbar() {
        int sidePadding;

        if (voiceMode == 0) {
            inputEdit.setVisibility(View.VISIBLE);
            sayButton.setVisibility(View.INVISIBLE);
            sidePadding = dpToPx(10.0f);
            addButton.setPadding(sidePadding, 0, sidePadding, 0);
            addButton.setImageDrawable(getResources().getDrawable(R.drawable.media_icon));
        } else {
            inputEdit.setVisibility(View.INVISIBLE);
            sayButton.setVisibility(View.VISIBLE);
            sidePadding = dpToPx(10.0f);
            addButton.setPadding(sidePadding, 0, sidePadding, 0);
            addButton.setImageDrawable(getResources().getDrawable(R.drawable.key_icon));
        }
    }

    /**
     * textMode 0 shows the add icon; otherwise the send icon is shown, using the English variant
     * only when the stored language is "en" (the default is "zh").
     */
    public void updateSendButton() {
        if (textMode == 0) {
            int leftRightPadding = dpToPx(10.0f);
            int topBottomPadding = 0;
            submitButton.setPadding(leftRightPadding, topBottomPadding, leftRightPadding, topBottomPadding);
            submitButton.setBackgroundColor(getResources().getColor(R.color.chat_input_back));
            submitButton.setImageDrawable(getResources().getDrawable(R.drawable.add_icon));
        } else {
            int leftRightPadding = dpToPx(10.0f);
            int topBottomPadding = 0;
            submitButton.setPadding(leftRightPadding, topBottomPadding, leftRightPadding, topBottomPadding);
            submitButton.setBackgroundColor(getResources().getColor(R.color.chat_input_back));

            if (Preferences.getString("language", "zh").equals("en")) {
                submitButton.setImageDrawable(getResources().getDrawable(R.drawable.send_e));
            } else {
                submitButton.setImageDrawable(getResources().getDrawable(R.drawable.send));
            }
        }
    }

    /**
     * Requires mounted external storage; otherwise it only shows a toast. If opening the record
     * file throws, the exception is only printed and the recording thread starts anyway.
     */
    public void startVoiceRecording() {
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            Toast.makeText(this, "請插入SD卡！", Toast.LENGTH_SHORT).show();
        } else {
            try {
                recordPath = AppFileUtils.getFilePath(AppFileUtils.RECORD_FILE);
                AppFileUtils.prepareFile(recordPath);
                recordStream = new FileOutputStream(recordPath);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }

            System.out.println("fos = " + recordStream);
            new Thread(new VoiceRecordRunnable(this)).start();
        }
    }

    /**
     * Only clears the flag; it neither closes recordStream nor waits for the recording thread.
     */
    public void stopRecording() {
        recording = false;
    }

    /**
     * ChatSettings callback; onCreate registers this activity with DataManager, and this reruns
     * the same three UI updates onCreate performs.
     */
    @Override
    public void onUserInfoChanged() {
        updateInputToolbar();
        updateSendButton();
        updateFooterState();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled results from any request code are dropped before super is called.
        if (resultCode == RESULT_CANCELED) {
            return;
        }

        // Handled before the null-data check because the camera photo is read from its fixed file,
        // not from the returned intent; it then goes on to the crop.
        if (requestCode == 1) {
            Uri imageUri = Uri.fromFile(new File(AppFileUtils.getFilePath(AppFileUtils.CAMERA_IMAGE_FILE)));
            cropImage(imageUri);
        }

        // The crop (3) writes to its file and may answer with no intent.
        if (data == null && requestCode != 3) {
            return;
        }

        // A gallery pick supplies its image URI in the intent, which is then cropped.
        if (requestCode == 2) {
            Uri imageUri = data.getData();
            cropImage(imageUri);
        }

        // The cropped file is uploaded to the partner with content type 5 while the loading dialog
        // is shown.
        if (requestCode == 3) {
            loadingDialog.show(this);
            ChatSender.sendToUser(this, AppFileUtils.getFilePath(AppFileUtils.CROP_IMAGE_FILE), 5, chatUser.getUserId(), new ChatImageUploadCallback(this));
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The no-title feature has to be requested before setContentView adds any content.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat);
        // Option labels read later by showVipOptions.
        dialogOptions = getResources().getStringArray(R.array.dialog_select_1);

        // Registers this activity so onUserInfoChanged is called on user updates.
        DataManager.getInstance().setChatSettings(this);
        WindowManager windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        SolleLixApplication.getInstance().addActivity(this);
        screenWidth = windowManager.getDefaultDisplay().getWidth();

        // The partner for this screen; onDestroy clears it in DataManager.
        chatUser = DataManager.getInstance().getCurrentProfile();

        loadingDialog = new LoadingDialog();
        // Views are bound before listeners and mode updates, because those use the view fields.
        bindViews();
        setListeners();
        updateInputToolbar();
        updateSendButton();
        updateFooterState();

        AppFileUtils.prepareFile((AppFileUtils.getFilePath(AppFileUtils.RECORD_FILE)));

        if (chatUser != null) {
            // A conversation with user id 1 has its whole input area and edit line hidden.
            if (chatUser.getUserId() == 1) {
                bottomLayout.setVisibility(View.GONE);
                editLine.setVisibility(View.GONE);
            }

            try {
                loadMessages();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // Read once per creation; showVipOptions and the conversation load below both depend on
        // it.
        isVip = VipManager.isVip(SolleLixApplication.getAppContext());

        if (isVip) {
            loadConversation();
        }

        // Started with this activity as its only argument.
        new ChatWorkerThread(this).start();

        messageReceiver = new MessageReceiver(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.sollelix.sollelix.MessageService.Sub");

        try {
            // A registration failure that throws IllegalArgumentException is ignored.
            registerReceiver(messageReceiver, filter);
        } catch (IllegalArgumentException e) {
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the partner so later readers of DataManager do not get this conversation.
        DataManager.getInstance().setCurrentProfile(null);

        try {
            // Android throws IllegalArgumentException when the receiver is not registered; it is
            // ignored.
            unregisterReceiver(messageReceiver);
        } catch (IllegalArgumentException e) {
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(TAG);
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(TAG);
        MobclickAgent.onResume(this);
    }
}
