/*
 * Runs the game as a Cocos2d-x activity backed by the native cocos2dcpp library. Around it sit
 * ads, analytics and cross-promotion. onCreate sets up config, ads and cross-promotion in order.
 * The lifecycle callbacks keep the banner and analytics sessions paused and resumed along with the
 * activity. The public methods take requests for toasts, the leaderboard, interstitials, banner
 * placement and the exit prompt. Each posts its work to mHandler, which was created with the
 * activity, so view and dialog work runs on that handler's thread whichever thread made the call.
 */
package com.talvodor.shooting.zombie;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.games.Games;
import com.jcyggame.crosspromotion.LogEx;
import com.jcyggame.crosspromotion.ZYCrossPromotion;
import com.cynevex.util.GameCenterUtils;
import com.cynevex.util.Utility;
import com.umeng.analytics.MobclickAgent;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

public class sniper extends Cocos2dxActivity {
	static 
	{
		// The native library is loaded when the class is loaded, before any instance is created.
		System.loadLibrary("cocos2dcpp");
	}
	
	/**
	 * Set in each onCreate, so it always refers to the most recently created activity. rtnActivity
	 * hands it out as a plain Object.
	 */
	public static FragmentActivity  actInstance; 
    private static final int LEADERBOARD_REQUESTCODE = 100;
    
    /**
     * Created in the field initializer, so it is bound to the thread that constructs the activity.
     */
    private Handler mHandler = new Handler();
    private AdView adView;
    private InterstitialAd interstitial;
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		actInstance = this;
		GameCenterUtils.init(this);
		MobclickAgent.updateOnlineConfig(this);
		MobclickAgent.setDebugMode(BuildConfig.DEBUG);
		
		// This must run before setupAds and the cross-promotion ad id. getAdmobId reads
		// Const.getContext, and without a context the channel lookup throws and only the Const
		// default id is returned.
		GameConfig.initialize(this);
		setupAds();
		setGameCenterEnable(false);
		
		LogEx.setDebug(true);
		ZYCrossPromotion.setCurrentContext(this);
		ZYCrossPromotion.setDefaultBannerAdId(GameConfig.getAdmobId());
		
		ZYCrossPromotion.init();
		//init exit view
		ZYCrossPromotion.requestExitCP();
		
	    //init popwindow
		ZYCrossPromotion.requestNewPopWindow();
	}
	
    @Override
    public Cocos2dxGLSurfaceView onCreateView() {
    	Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);
        // Sets 5/6/5 RGB bits, no alpha, a 16-bit depth buffer and an 8-bit stencil buffer.
        glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);

        return glSurfaceView;
    }
    
    private void setupAds() {
    	// A full-screen RelativeLayout is laid over the GL view, so the banner can be placed by
    	// layout rules. AdToTop and AdToBottom later switch those rules.
    	RelativeLayout proLayout = new RelativeLayout(this);
    	addContentView(proLayout, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
    	
    	// The banner starts top-centered, the same rules AdToTop sets.
    	RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		rlp.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
		rlp.addRule(RelativeLayout.CENTER_HORIZONTAL);
		
    	adView = new AdView(this);
        adView.setAdUnitId(GameConfig.getAdmobId());
        adView.setAdSize(AdSize.BANNER);
        proLayout.addView(adView, rlp);
        
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        
    	interstitial = new InterstitialAd(this);
        interstitial.setAdUnitId(GameConfig.getAdmobId());
        // Loading again after an ad closes or opens keeps a fresh interstitial ready for the next
        // openLevelOverAd.
        interstitial.setAdListener(new AdListener() {
			public void onAdClosed() {
				super.onAdClosed();
				interstitial.loadAd(new AdRequest.Builder().build());
			}

			public void onAdLoaded() {
				super.onAdLoaded();
			}

			public void onAdOpened() {
				super.onAdOpened();
				interstitial.loadAd(new AdRequest.Builder().build());
			}
        });
        // The first load starts here, so an interstitial may be ready by the first level end.
        interstitial.loadAd(new AdRequest.Builder().build());
    }
    
    protected void onPause() {
        // The banner is paused before the activity, and on resume it is resumed after it. Both
        // rely on adView already existing from onCreate.
        adView.pause();
    	super.onPause();
        MobclickAgent.onPause(this);
    }
    
    protected void onResume() {
    	super.onResume();
        adView.resume();
        MobclickAgent.onResume(this);
    }
    
    @Override
    public void onDestroy() {
        // Destroy the AdView.
        adView.destroy();
        // adView is destroyed before the activity is torn down.
        super.onDestroy();
    }
    
	@Override
	public void onSignInFailed() { }

	@Override
	public void onSignInSucceeded() { }

	public void submitScore(long score)
	{
		// When the player is not signed in, the score is dropped and not queued.
		if(isSignedIn())
			Games.Leaderboards.submitScoreImmediate(getApiClient(), getString(R.string.leaderboard_top_score),
	                score);
	}
	
	public void showToast(String msg)
	{
		mHandler.post(new Runnable() {

			@Override
			public void run() {
				// The toast is skipped when there is no application context. The resId overload
				// below follows the same pattern.
				if (getApplicationContext() != null) {
					Toast toast = Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT);
					toast.show();
				}
			}
			
		});
	}
	
	public void showToast(int resId)
	{
		mHandler.post(new Runnable() {

			@Override
			public void run() {
				if(getApplicationContext() != null)
				{
					Toast toast = Toast.makeText(getApplicationContext(), resId, Toast.LENGTH_SHORT);
					toast.show();
				}
			}
			
		});
				
	}
	
	
	
	/**
	 * 打开LeaderBoard界面,如果没登录,则登录后打开
	 */
	public void startLeaderboardOrBeginUserSignIn()
	{
		mHandler.post(new Runnable() {

			@Override
			public void run() {
				// When signed in, this opens the top-score leaderboard with request code 100.
				// Otherwise it only starts sign-in, and the leaderboard is not opened
				// automatically afterwards.
				if (isSignedIn()) {
					startActivityForResult(
							Games.Leaderboards.getLeaderboardIntent(getApiClient(),
									getString(R.string.leaderboard_top_score)),
									LEADERBOARD_REQUESTCODE);
				} else {
					beginUserInitiatedSignIn();
				}
			}
			
		});
		
	}
	
	/**
	 * 判断是否已登录
	 */
	public boolean isSignedInGameCetner()
	{
		return isSignedIn();
	}
	
	/**
	 * 判断是否支持服务
	 */
	public static boolean isGameCenterServicesAvailable()
	{
		return GameCenterUtils.isGooglePlayServicesAvailable();
	}
	
	public static Object rtnActivity()
	{
		return actInstance;
	}
	
	public void openMore()
	{
		mHandler.post(new Runnable() {

			@Override
			public void run() {
				Utility.openMarketMore();
			}
			
		});
		
	}
	
	public void openLevelOverAd()
	{
		
		mHandler.post(new Runnable() {

			@Override
			public void run() {
				// Shows the interstitial only if one has finished loading. Otherwise the call does
				// nothing.
				if (interstitial.isLoaded())
					interstitial.show();
			}
			
		});
		
	}
	
	public void AdToBottom()
	{
		mHandler.post(new Runnable() {

			@Override
			public void run() {
				RelativeLayout.LayoutParams rlp = (RelativeLayout.LayoutParams) adView.getLayoutParams();
		        // Passing 0 to addRule clears that rule. This removes the top and center anchors
		        // before bottom-left is set, so the two positions never stack up.
		        rlp.addRule(RelativeLayout.ALIGN_PARENT_TOP, 0);
		        rlp.addRule(RelativeLayout.CENTER_HORIZONTAL, 0);
				rlp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
				rlp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
				adView.setLayoutParams(rlp);
			}
			
		});
	}
	
	public void AdToTop()
	{
		mHandler.post(new Runnable() {

			@Override
			public void run() {
				RelativeLayout.LayoutParams rlp = (RelativeLayout.LayoutParams) adView.getLayoutParams();
		        // This is the reverse of AdToBottom: it clears the bottom-left anchors, then
		        // restores top-center.
		        rlp.addRule(RelativeLayout.ALIGN_PARENT_LEFT,0);
		        rlp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 0);
				rlp.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
				rlp.addRule(RelativeLayout.CENTER_HORIZONTAL);
				adView.setLayoutParams(rlp);
			}
			
		});
	}

	public void exitAlert(){
		mHandler.post(new Runnable() {

			@Override
			public void run() {
				// The exit cross-promotion is shown only when ZYCrossPromotion.onBackPressed
				// returns false.
				if (ZYCrossPromotion.onBackPressed() == false)
				{
					ZYCrossPromotion.showExitCP();
				}
			}
		});

	}

}
