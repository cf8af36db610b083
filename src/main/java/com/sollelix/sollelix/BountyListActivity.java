/*
 * Lists bounties and lets the user claim one. onCreate inflates the layout, wires the back button
 * and calls loadBounties, which requests the list through a BountyLoadCallback. Selecting a bounty
 * through the BountyListener method sends a claim with that bounty's id through a
 * BountyAwardCallback. Both requests reuse one params map and clear it first.
 */
package com.sollelix.sollelix;

import android.os.Bundle;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ListView;

import com.sollelix.sollelix.adapter.BountyAdapter;
import com.sollelix.sollelix.data.ApiRequests;
import com.sollelix.sollelix.data.AppConfig;
import com.sollelix.sollelix.data.DataSource;
import com.sollelix.sollelix.data.RequestFactory;
import com.sollelix.sollelix.model.Bounty;
import com.sollelix.sollelix.model.RequestParam;
import com.sollelix.sollelix.widget.BountyListener;
import com.scr.dating.R;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

public class BountyListActivity extends BaseActivity implements BountyListener{
	private ImageView backButton;
	ListView listView;
	BountyAdapter bountyAdapter;
	BountyListener bountyListener;
	private static final String TAG = BountyListActivity.class.getSimpleName();    
    protected AppConfig config;
    protected DataSource dataSource;
    protected ApiRequests service;
    /**
     * Raw map reused by both requests.
     */
    private Map params;
    
    
    /**
     * Service objects are built at construction, so they exist before onCreate calls loadBounties.
     */
    public BountyListActivity(){
        this.config = AppConfig.getInstance();
        this.dataSource = RequestFactory.getDataSource();
        this.service = new ApiRequests(this.dataSource);
        this.params = new HashMap();
    }

	/*********************************************************************************************************************************
	 * 初始化视图控件
	 *********************************************************************************************************************************/
	public void initViews(){
		 this.backButton = (ImageView)findViewById(R.id.back);
		 this.listView = (ListView)findViewById(R.id.listView);
		 this.backButton.setOnClickListener(new BountyBackClickListener(this));
	}
	
	/*********************************************************************************************************************************
	 * 选择某一个悬赏
	 ********************************************************************************************************************************/
	@Override
	public void onBountySelected(Bounty data){
        // Clearing first keeps any key from an earlier request out of the claim.
        this.params.clear();
        this.params.put(RequestParam.BOUNTYID.toString(), data.getId());
        BountyAwardCallback callback = new BountyAwardCallback(this);
        // The claim outcome arrives through BountyAwardCallback, not as a return value.
        this.service.claim(this.params, this, callback);
	}
	
	/*********************************************************************************************************************************
	 * 加载奖励列表
	 ********************************************************************************************************************************/
	public void loadBounties(){
        // After clearing, the list request goes out with no parameters at all.
        this.params.clear();
        BountyLoadCallback bountyCallback = new BountyLoadCallback(this);
        this.service.loadBountyList( this.params, this, bountyCallback);
	}
	
	/*********************************************************************************************************************************
	 * 创建视图
	 ********************************************************************************************************************************/
    @Override
    protected void onCreate(Bundle savedInstanceState) {
    	 // Must come before setContentView, which runs just below.
    	 requestWindowFeature(Window.FEATURE_NO_TITLE);
    	 super.onCreate(savedInstanceState);
         // The layout must be set before initViews, whose findViewById calls read it.
         setContentView(R.layout.activity_bounty_list);
         this.bountyListener = this;
         // 初始化视图
         initViews();
         // 加载奖励列表
         this.loadBounties();
    }
	
	/*********************************************************************************************************************************
	 *停止显示(non-Javadoc)
	 ********************************************************************************************************************************/
	@Override
	public void onPause() {
	    super.onPause();
	    // Ends the analytics page view under this class's simple name before the session pause.
	    MobclickAgent.onPageEnd(TAG);
	    MobclickAgent.onPause(this);
	}
	
	/*********************************************************************************************************************************
	 *显示(non-Javadoc)
	 ********************************************************************************************************************************/
	@Override
	public void onResume() {
	    super.onResume();
	    // Records the session resume, then the page start, in the reverse order of onPause.
	    MobclickAgent.onPageStart(TAG);
	    MobclickAgent.onResume(this);
	}
}
