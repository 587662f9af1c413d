package com.dorvalia.decision.view.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dorvalia.common.util.LogUtil;
import com.dorvalia.decision.AppConfig;
import com.dorvalia.decision.Constant;
import com.dorvalia.decision.R;
import com.dorvalia.decision.db.bean.StorageBean;
import com.dorvalia.decision.util.StringUtil;
import com.dorvalia.decision.util.UMUtil;
import com.dorvalia.decision.util.ad.AdUtil;
import com.dorvalia.decision.view.activity.base.BaseGameActivity;
import com.dorvalia.decision.widget.OnGameMultiClickListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Draw game. While running, a timer cycles the option text through the stored list. Pressing again
 * stops it and records the option shown at that moment.
 */
public class ActivityGameDraw extends BaseGameActivity {

    private ImageView ivOperate;
    private TextView tvOption,tvTitle;
    private boolean isLooping;

    private TimerTask loopTask;
    private Timer loopTimer;
    private long period = 50L;
    private List<String> dataList = new ArrayList<>();
    /**
     * Index of the option on display. The timer thread writes it and the handler reads it on the
     * main thread.
     */
    private int timerStep = 0;

    /**
     * The handler only shows the current index, and only while the draw runs, so a tick that was
     * already running when it stopped cannot change the pick shown. A bad index, such as any index
     * into an empty list, throws and is ignored here.
     */
    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            try {
                LogUtil.e(AppConfig.APP_TAG+TAG, "timerStep "+ timerStep);
                if (isLooping) tvOption.setText(dataList.get(timerStep));
            }catch (Exception ignored){

            }
        }
    };

    @Override
    protected int setLayout() {
        return R.layout.activity_game_draw;
    }

    @Override
    protected String getTvTitleStr() {
        return "抽奖游戏";
    }

    @Override
    protected int getGameType() {
        return Constant.Define.GAME_DRAW;
    }

    @Override
    protected void init() {
        setTitleBarTransparent();

        tvOption = findViewById(R.id.tvOption);
        ivOperate = findViewById(R.id.ivOperate);
        tvTitle = findViewById(R.id.tvTitle);

        StringUtil.changeFont(tvOption);
        StringUtil.changeFont(tvTitle);

        initOperate();
    }


    private void initTimer() {
        loopTimer = new Timer();
        loopTask = new TimerTask() {

            @Override
            public void run() {
                try {
                    // Wraps from the last index back to 0. With three options the sequence is
                    // 0,1,2,0,1,… at one step per tick.
                    if (timerStep >= dataList.size() - 1) {
                        timerStep = 0;
                    } else {
                        timerStep++;
                    }
                    mHandler.sendMessage( new Message());
                } catch (Exception e) {
                    LogUtil.e(AppConfig.APP_TAG+TAG, e.toString());
                }
            }
        };
        // First tick runs immediately, then one every period (50 ms).
        loopTimer.schedule(loopTask, 0, period);
    }

    private void initOperate() {
        ivOperate.setOnClickListener(new OnGameMultiClickListener() {
            @Override
            protected void doNext() {
                // Stopping counts the play and releases the timer before reading timerStep, so no
                // later scheduled tick moves it. The pick is read once, then recorded and shown.
                if(isLooping){
                    AdUtil.RewardUtil.addDayGameCount();
                    isLooping = false;
                    releaseTimer();
                    LogUtil.e(AppConfig.APP_TAG+TAG, "timerStep end" + timerStep);
                    String pick = dataList.get(timerStep);
                    addHistory(pick);
                    tvOption.setText(pick);
                    ivOperate.setSelected(false);
                    UMUtil.getInstance(ActivityGameDraw.this).functionAction("Game_ChouJiang_JieShu","抽奖游戏_点击停止");
                }else{
                    LogUtil.e(AppConfig.APP_TAG+TAG, "timerStep start"+timerStep);
                    // Starting does not reset timerStep, so the cycle resumes from where it last
                    // stopped.
                    initTimer();
                    isLooping = true;
                    ivOperate.setSelected(true);
                    UMUtil.getInstance(ActivityGameDraw.this).functionAction("Game_ChouJiang_KaiShi","抽奖游戏_点击开始");
                }
            }
        });
    }

    /**
     * Can be called repeatedly. Null fields are skipped and both are cleared.
     */
    private void releaseTimer(){
        if (null != loopTimer) {
            loopTimer.cancel();
        }
        loopTimer = null;
        if (null != loopTask) {
            loopTask.cancel();
        }
        loopTask = null;
    }

    @Override
    protected void onResume() {
        super.onResume();
        StorageBean storageBean = initStorageData();
        if(null != storageBean){
            // Each resume reloads the option list from storage and resets the display and the
            // index, which may lie past a shorter list. When nothing is stored, the previous list stays.
            dataList = new Gson().fromJson(storageBean.getDetailInfo(), new TypeToken<List<String>>() {}.getType());
            timerStep = 0;
            tvTitle.setText(storageBean.getTitle());
            tvOption.setText("？？？");
            initHistory(storageBean);
        }


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A draw left running is stopped with the screen.
        releaseTimer();
    }
}
