/*
 * Runs a full-screen camera for taking a photo or picking one from the album, then tells the rest
 * of the app through a broadcast chosen by WAY. onCreate reads the screen size, lays out the
 * views, sizes the preview surface to the screen and opens the camera through CameraManager with
 * this activity as its CameraCallback. It also shows the newest DCIM/Camera photo as the album
 * button's thumbnail. The camera reports back through startPreview, setFlashText, onPhotoTaken and
 * onPhotoError, and the last two post messages 1 and 0 to handler. An album pick returns through
 * onActivityResult and passes the file path and the same WAY to AlbumActivity.
 */
package com.sollelix.sollelix;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.Log;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sollelix.sollelix.customview.LoadingDialog;
import com.sollelix.sollelix.model.CameraImage;
import com.scr.dating.R;
import com.umeng.analytics.MobclickAgent;

import org.renvanix.util.CameraUtils;
import org.renvanix.camera.CameraCallback;
import org.renvanix.camera.CameraManager;
import org.renvanix.camera.preview.CameraSurfaceView;

public class CameraActivity extends BaseActivity implements CameraCallback {
	private static final String TAG = CameraActivity.class.getSimpleName();    

	private ImageView backButton;
	private ImageView turnButton;
	private LinearLayout flashLayout;
	private TextView flashInfo;
	
	private ImageView shutterButton;
	private ImageView albumButton;
	private CameraSurfaceView surfaceView;
	
	private RelativeLayout bottomLayout;
	CameraCallback photoListener;
	/**
	 * Intent WAY value; it picks the broadcast action in onPhotoTaken and is passed on to
	 * AlbumActivity.
	 */
	private int way=0;
    /**
     * Column order matters: findLastPhoto reads index 1 as the file path and index 3 as the row
     * id.
     */
    private final static String[] PROJECTION = new String[] {
        MediaStore.Images.Media.DISPLAY_NAME,
        MediaStore.Images.Media.DATA,
        MediaStore.Images.Media.LONGITUDE,
        MediaStore.Images.Media._ID,
        MediaStore.Images.Media.BUCKET_ID,
        MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
    };
	private int screenWidth=0;
	private int screenHeight=0;
	
	//预览比例
	float previewRatio=-1;
	int minWidth=300;
	int minHeight=300;
	Point previewSize=null;
	//保存拍照比例
	float scale=0;
	
	//相机工作线程
	Thread worker=new CameraWorkerThread(this);
	
	LoadingDialog loader=new LoadingDialog();
	public Handler handler=new CameraHandler(this);
	
	/**根据拍照尺寸与屏幕尺寸的比例计算矩形的尺寸
	 * @param width 矩形的宽度
	 * @param height 矩形的长度
	 * */
	final Point computePreviewSize(int width,int height){
		// Scales a rectangle by the smaller of two picture-to-screen ratios. The picture size's y
		// is used as the width and its x as the height.
		int displayWidth=CameraUtils.getScreenSize(this).x;
		int displayHeight=CameraUtils.getScreenSize(this).y;
		
		int width_real=CameraManager.getInstance().getPictureSize().y;
		int height_real=CameraManager.getInstance().getPictureSize().x;
		
		float width_scale=(float)width_real/(float)displayWidth;
		float height_scale=(float)height_real/(float)displayHeight;
		
		Log.i("CamDebug", "矩形拍照尺寸:width = " + width_scale + " h = " + height_scale);
        
        // Keeps the smaller factor; on a tie width_scale stays. Example: picture x=2400, y=1620 on
        // a 1080x1920 display gives 1.5 and 1.25, so 1.25 wins and 300x300 becomes 375x375.
        if(!(width_scale <= height_scale)){
    		width_scale = height_scale;
        }
        scale=width_scale;
        
        // The int casts truncate any fractional pixels.
        return new Point((int)(width * width_scale),(int)(height * width_scale));	
	}
	
    //修改用于预览的SurfaceView的尺寸
	@SuppressWarnings("deprecation")
	private void updatePreviewSize() {
		//获取屏幕尺寸
		ViewGroup.LayoutParams params = surfaceView.getLayoutParams();
		// The surface is stretched to the full screen size.
		Point p = CameraUtils.getScreenSize(this);
		params.width = p.x;
		params.height = p.y;
		//设置预览比例
		previewRatio=CameraUtils.getScreenAspectRatio(this);
		Log.e("CamDebug", "previewRage--"+previewRatio);
		surfaceView.setLayoutParams(params);
	}

	
	//获取最新的一个拍摄相片的路径
	private CameraImage findLastPhoto(){
		CameraImage ci=null;
		// Only photos under the external storage DCIM/Camera folder count.
		String path=Environment.getExternalStorageDirectory()+"/DCIM/Camera/";
		// Rows come newest first by DATE_TAKEN, so the first matching row is the latest camera
		// photo.
		Cursor c=MediaStore.Images.Media.query(this.getContentResolver(), MediaStore.Images.Media.EXTERNAL_CONTENT_URI, CameraActivity.PROJECTION, null, MediaStore.Images.Media.DATE_TAKEN + " DESC");
		while(c.moveToNext())
		{
	        String fileName = c.getString(1);
	        String id=c.getString(3);
	        if(fileName != null && fileName.startsWith(path)) {
	        	// The id is parsed from the _ID column so the thumbnail lookup can use it. If no
	        	// row matches, null is returned.
	        	ci=new CameraImage(Integer.valueOf(id),fileName);
	        	break;
	        }
		}
		c.close();
		return ci;
	}

	/*********************************************************************************************************************************
	 * 创建视图
	 ********************************************************************************************************************************/
    @Override
    protected void onCreate(Bundle savedInstanceState) {
    	requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        super.onCreate(savedInstanceState);
        
        setContentView(R.layout.activity_camera);
        way = getIntent().getIntExtra("WAY", 0);
    	WindowManager wm= (WindowManager)this.getSystemService(Context.WINDOW_SERVICE);
    	// The screen size is read before initViews, which uses it to size the bottom panel.
    	screenWidth=wm.getDefaultDisplay().getWidth();
    	screenHeight=wm.getDefaultDisplay().getHeight();
    	
    	Log.e("密度",getResources().getDisplayMetrics().density+"");
    	
    	this.photoListener=this;
    	
        // Registered as a secondary activity so finishSecondaryActivities can close it after a
        // photo is taken or on back.
        SolleLixApplication.getInstance().addSecondaryActivity(this);
    	
    	//初始化视图
    	this.initViews();
    	//定义监听事件
    	this.bindClicks();
    	//修改预览尺寸
    	this.updatePreviewSize();
    	//连接相机,此处绑定本Activity监听拍照事件
    	CameraManager.getInstance().openCamera(this);
    	
    	//加载缩略图
    	this.loadThumbnail();

    }
    
    public void initViews(){
    	backButton=(ImageView)this.findViewById(R.id.back);
    	turnButton=(ImageView)this.findViewById(R.id.camera_turn);
    	flashLayout=(LinearLayout)this.findViewById(R.id.camera_flash);
    	flashInfo=(TextView)this.findViewById(R.id.camera_flash_info);
       	bottomLayout=(RelativeLayout)this.findViewById(R.id.camera_bottom_layout);
    	shutterButton=(ImageView)this.findViewById(R.id.camera_shutter);
    	albumButton=(ImageView)this.findViewById(R.id.camera_album);
    	surfaceView =(CameraSurfaceView) findViewById(R.id.camera_surfaceview);
    	
      	RelativeLayout.LayoutParams params=(RelativeLayout.LayoutParams) bottomLayout.getLayoutParams();
    	// The bottom panel gets the height left after a screen-wide square and the title bar.
    	// Example: 1080x1920 with a 144-pixel title gives 696.
    	params.height=screenHeight-screenWidth-(int)this.getResources().getDimension(R.dimen.title_height);
    	params.width=screenWidth;
    	bottomLayout.setLayoutParams(params);
    }
    
    /**
     * 设置闪光灯文字 
     */
    @Override
    public void setFlashText(int value) {
    	// 0 is auto, 1 is on and 2 is off; any other value leaves the text unchanged.
    	switch (value) {
			case 0:
				flashInfo.setText(getResources().getString(R.string.camera_flash_auto));
				break;
			case 1:
				flashInfo.setText(getResources().getString(R.string.camera_flash_on));
				break;
			case 2:
				flashInfo.setText(getResources().getString(R.string.camera_flash_off));				
				break;
			default:
				break;
		}
    }
    
    //定义点击事件
    public void bindClicks(){
    	//返回按钮
    	backButton.setOnClickListener(new CameraBackClickListener(this));
    	//镜头切换
    	turnButton.setOnClickListener(new CameraTurnClickListener(this));
    	//闪光灯转换
    	flashLayout.setOnClickListener(new CameraFlashClickListener(this));
        //拍照
        shutterButton.setOnClickListener(new CameraShutterClickListener(this));
        //本地相册
        albumButton.setOnClickListener(new CameraAlbumClickListener(this));
    }
    
    /** 预览 */
    @Override
    public void startPreview() {
        SurfaceHolder surfaceHolder = surfaceView.getSurfaceHolder();
        // Uses the ratio set in updatePreviewSize, so the preview matches the screen's aspect.
        CameraManager.getInstance().startPreview(surfaceHolder,previewRatio);
    }
    
	//加载缩略图
    public void loadThumbnail(){
    	CameraImage ci=this.findLastPhoto();
    	if(ci!=null) {
    		// Loads the small MICRO_KIND thumbnail by the image id found in findLastPhoto.
    		Bitmap photo=MediaStore.Images.Thumbnails.getThumbnail(this.getContentResolver(), ci.getId(),MediaStore.Images.Thumbnails.MICRO_KIND, null);
            albumButton.setImageBitmap(photo);
    	}else {
    		// GONE also frees the button's space when no camera photo exists.
    		albumButton.setVisibility(View.GONE);
    	}
    }

	@Override
	public void onPhotoTaken() {
		// Message 1 goes to the handler on success and 0 on error; CameraHandler decides what each
		// shows.
		this.handler.sendEmptyMessage(1);
		
		Intent intent = new Intent();
		// WAY 0 to 4 each map to one upload action. Any other value broadcasts the intent with no
		// action set.
		if (way == 0) {
			intent.setAction("com.sollelix.sollelix.UploadHead");
		}else if(way == 1) {
			intent.setAction("com.sollelix.sollelix.UploadPrivate");
		}else if(way == 2){
			intent.setAction("com.sollelix.sollelix.UploadBodyShow");
		}else if(way == 3) {
			intent.setAction("com.sollelix.sollelix.UploadPrivateList");
		}else if(way == 4) {
			intent.setAction("com.sollelix.sollelix.UploadHeadInfo");
		}
		
		this.sendBroadcast(intent);
        // Closes this screen together with the other secondary activities once the result is
        // announced.
        SolleLixApplication.getInstance().finishSecondaryActivities();
	}

	@Override
	public void onPhotoError() {
		this.handler.sendEmptyMessage(0);
	}
	//处理相册选择结果
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {  
	    // Request code 2 is the album pick. Without returned data, or a picked image without a
	    // file path, nothing is opened, but the call is still passed on to super.
	    if (requestCode == 2 && data != null && data.getData() != null) { 
			Uri uri = data.getData();
			String[] proj = { MediaStore.Images.Media.DATA };
			Cursor cursor = getContentResolver().query(uri, proj, null, null, null);  
	         String path = null;
	         // A path is taken only when the cursor has a row and the DATA column exists.
	         if (cursor.moveToFirst() && cursor.getColumnIndex(proj[0]) >= 0) {
	        	 path = cursor.getString(cursor.getColumnIndex(proj[0]));
	         }
	         cursor.close();
				
	        if (path != null) {
		        Intent intent=new Intent(this,AlbumActivity.class);
		        // AlbumActivity receives the same WAY so it can route the upload as onPhotoTaken
		        // would.
		        intent.putExtra("PATH",path);
				intent.putExtra("WAY",way);
		        this.startActivity(intent);
	        }
	    }  
	    super.onActivityResult(requestCode, resultCode, data);  
	}
	//退出
	@Override
	public void onDestroy() {
		// The camera is stopped before the activity is torn down.
		CameraManager.getInstance().stopCamera();
		super.onDestroy();
	}
	//退出
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
	    // Handles only the press of the back key: it stops the camera, closes the secondary
	    // activities, finishes and returns true so the default back handling does not also run.
	    // Other keys go to super.
	    if (keyCode == KeyEvent.KEYCODE_BACK
	            && event.getAction() == KeyEvent.ACTION_DOWN) {
	    	CameraManager.getInstance().stopCamera();
	        SolleLixApplication.getInstance().finishSecondaryActivities();
	        finish();
	        return true;
	    }
	    return super.onKeyDown(keyCode, event);
	}
	
	/*********************************************************************************************************************************
	 *停止显示(non-Javadoc)
	 ********************************************************************************************************************************/
	@Override
	public void onPause() {
	    super.onPause();
	    // Ends the analytics page view under this class's simple name, then pauses the session.
	    MobclickAgent.onPageEnd(TAG);
	    MobclickAgent.onPause(this);
	}
	
	/*********************************************************************************************************************************
	 *显示(non-Javadoc)
	 ********************************************************************************************************************************/
	@Override
	public void onResume() {
	    super.onResume();
	    // Resumes the analytics session, then starts the page view.
	    MobclickAgent.onPageStart(TAG);
	    MobclickAgent.onResume(this);
	}
	
}
