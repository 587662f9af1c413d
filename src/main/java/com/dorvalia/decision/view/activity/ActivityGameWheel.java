/*
 * Spinning-wheel game screen over a stored project's options. Each resume, unless the wheel is
 * mid-spin, parses the project's options, puts them on the wheel and shows the title and last
 * pick. The operate button starts a spin when idle; the wheel's onStop gives the index of the
 * option under the pointer, which is counted, saved as the last pick and shown in a result dialog.
 */
package com.dorvalia.decision.view.activity;

import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dorvalia.decision.Constant;
import com.dorvalia.decision.R;
import com.dorvalia.decision.db.bean.StorageBean;
import com.dorvalia.decision.util.DialogUtil;
import com.dorvalia.decision.util.StringUtil;
import com.dorvalia.decision.util.ad.AdUtil;
import com.dorvalia.decision.view.activity.base.BaseGameActivity;
import com.dorvalia.decision.widget.OnGameMultiClickListener;
import com.dorvalia.decision.widget.ViewWheel;

import java.util.ArrayList;
import java.util.List;

/**
 * Wheel game. The project's options sit on a wheel; the operate button spins it and the option
 * under the pointer when it stops is the result.
 */
public class ActivityGameWheel extends BaseGameActivity {

    private ViewWheel vWheel;
    private ImageView ivOperate;
    private TextView tvTitle;
    private List<String> dataList = new ArrayList<>();

    @Override
    protected int setLayout() {
        return R.layout.activity_game_wheel;
    }

    @Override
    protected String getTvTitleStr() {
        return "大转盘";
    }

    @Override
    protected int getGameType() {
        return Constant.Define.GAME_WHEEL;
    }

    @Override
    protected void init() {
        setTitleBarTransparent();

        vWheel = findViewById(R.id.vWheel);
        ivOperate = findViewById(R.id.ivOperate);
        tvTitle = findViewById(R.id.tvTitle);
        StringUtil.changeFont(tvTitle);

        vWheel.setIWheel(new ViewWheel.IWheel() {
            @Override
            public void onStop(int index) {
                // Clearing the selected state re-enables the button's idle look for the next spin.
                ivOperate.setSelected(false);
                AdUtil.RewardUtil.addDayGameCount();
                // index refers to the list last given to setOptions, which is this same dataList.
                String option = dataList.get(index);
                addHistory(option);
                DialogUtil.showChooseDialog(ActivityGameWheel.this, "结果", option);
            }
        });
        ivOperate.setOnClickListener(new OnGameMultiClickListener() {
            @Override
            protected void doNext() {
                // Presses during a spin are ignored; isSpinning is the only guard.
                if (!vWheel.isSpinning()) {
                    ivOperate.setSelected(true);
                    vWheel.spin();
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        StorageBean storageBean = initStorageData();
        // Skipping the reload mid-spin keeps dataList matched to the wheel, so the stop index
        // still names the option that was spun.
        if (null != storageBean && !vWheel.isSpinning()) {
            dataList = new Gson().fromJson(storageBean.getDetailInfo(), new TypeToken<List<String>>() {}.getType());
            tvTitle.setText(storageBean.getTitle());
            vWheel.setOptions(dataList);
            initHistory(storageBean);
        }
    }
}
