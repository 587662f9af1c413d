/*
 * Dice-roll game screen. A press on the operate button marks it selected and posts rollTask on the
 * main-thread handler, which sets a random face and reposts itself until ROLL_STEPS faces have
 * shown. The final run clears the button's selected state, which both ends the roll and lets the
 * next press start one, and counts a game for the day.
 */
package com.dorvalia.decision.view.activity;

import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import com.dorvalia.decision.Constant;
import com.dorvalia.decision.R;
import com.dorvalia.decision.util.ad.AdUtil;
import com.dorvalia.decision.view.activity.base.BaseGameActivity;
import com.dorvalia.decision.widget.OnGameMultiClickListener;
import com.dorvalia.decision.widget.ViewDice;

import java.util.Random;

/**
 * Dice game. The operate button rolls the die: its face changes every 80 ms for 10 steps and the
 * last face is the result.
 */
public class ActivityGameDice extends BaseGameActivity {

    private static final int ROLL_STEPS = 10;
    /**
     * With 10 steps the roll lasts about 9 × 80 = 720 ms after the first face, which is shown at
     * once.
     */
    private static final long ROLL_PERIOD = 80L;

    private ViewDice vDice;
    private ImageView ivOperate;
    private Handler handler = new Handler(Looper.getMainLooper());
    private Random random = new Random();
    /**
     * Reset to 0 before each roll; counts faces shown so far.
     */
    private int rollStep;

    private Runnable rollTask = new Runnable() {
        @Override
        public void run() {
            vDice.setFace(random.nextInt(6) + 1);
            rollStep++;
            // Trace: the first run sets rollStep to 1 and reposts; the tenth sets it to 10, stops
            // and ends the roll.
            if (rollStep < ROLL_STEPS) {
                handler.postDelayed(this, ROLL_PERIOD);
            } else {
                ivOperate.setSelected(false);
                AdUtil.RewardUtil.addDayGameCount();
            }
        }
    };

    @Override
    protected int setLayout() {
        return R.layout.activity_game_dice;
    }

    @Override
    protected String getTvTitleStr() {
        return "扔骰子";
    }

    @Override
    protected int getGameType() {
        return Constant.Define.GAME_DICE;
    }

    @Override
    protected void init() {
        setTitleBarTransparent();

        vDice = findViewById(R.id.vDice);
        ivOperate = findViewById(R.id.ivOperate);
        ivOperate.setOnClickListener(new OnGameMultiClickListener() {
            @Override
            protected void doNext() {
                // A press while rolling is ignored.
                if (!ivOperate.isSelected()) {
                    ivOperate.setSelected(true);
                    rollStep = 0;
                    handler.post(rollTask);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes a pending step so the task does not touch views or count a game after the screen
        // is gone.
        handler.removeCallbacks(rollTask);
    }
}
