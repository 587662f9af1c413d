/*
 * Card-flip game screen over a stored project's options. Each resume loads the current project's
 * options from its JSON detail, shows the title and last pick, and deals one face-down card per
 * option in shuffled order. Tapping a card reveals its option once, counts a game for the day,
 * saves the option as the project's last pick and shows it in a result dialog. The operate button
 * redeals the same options.
 */
package com.dorvalia.decision.view.activity;

import android.view.LayoutInflater;
import android.widget.GridLayout;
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

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Card game. The project's options lie shuffled on face-down cards; a tapped card turns over and
 * its option is the result. The operate button shuffles again and turns every card down.
 */
public class ActivityGameCard extends BaseGameActivity {

    private GridLayout glCard;
    private ImageView ivOperate;
    private TextView tvTitle;
    /**
     * Replaced by the parsed project options on each resume; deal() only reads it.
     */
    private List<String> dataList = new ArrayList<>();

    @Override
    protected int setLayout() {
        return R.layout.activity_game_card;
    }

    @Override
    protected String getTvTitleStr() {
        return "翻卡片";
    }

    @Override
    protected int getGameType() {
        return Constant.Define.GAME_CARD;
    }

    @Override
    protected void init() {
        setTitleBarTransparent();

        glCard = findViewById(R.id.glCard);
        ivOperate = findViewById(R.id.ivOperate);
        tvTitle = findViewById(R.id.tvTitle);
        StringUtil.changeFont(tvTitle);

        ivOperate.setOnClickListener(new OnGameMultiClickListener() {
            @Override
            protected void doNext() {
                deal();
            }
        });
    }

    /**
     * Lays out one face-down card per option, in a new random order.
     */
    private void deal() {
        // Shuffles a copy, so the stored order in dataList is kept between deals.
        List<String> options = new ArrayList<>(dataList);
        Collections.shuffle(options);
        // Dropping the old cards also drops their turned state, so every new deal starts face
        // down.
        glCard.removeAllViews();
        for (final String option : options) {
            // Inflated against glCard without attaching, so the grid's layout params apply;
            // addView below attaches it.
            final TextView tvCard = (TextView) LayoutInflater.from(this).inflate(R.layout.item_game_card, glCard, false);
            tvCard.setOnClickListener(new OnGameMultiClickListener() {
                @Override
                protected void doNext() {
                    // A turned card stays up until the next deal.
                    if (tvCard.isSelected()) {
                        return;
                    }
                    tvCard.setSelected(true);
                    tvCard.setText(option);
                    AdUtil.RewardUtil.addDayGameCount();
                    addHistory(option);
                    DialogUtil.showChooseDialog(ActivityGameCard.this, "结果", option);
                }
            });
            glCard.addView(tvCard);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the return from the project picker, so a newly chosen
        // project is reloaded. When null, dataList and the cards on screen are left unchanged.
        StorageBean storageBean = initStorageData();
        if (null != storageBean) {
            dataList = new Gson().fromJson(storageBean.getDetailInfo(), new TypeToken<List<String>>() {}.getType());
            tvTitle.setText(storageBean.getTitle());
            initHistory(storageBean);
            // Dealing here means coming back to the screen reshuffles and turns all cards down.
            deal();
        }
    }
}
