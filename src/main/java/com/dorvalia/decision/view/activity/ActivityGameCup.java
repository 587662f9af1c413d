/*
 * Dice-cup game screen with a two-step operate button. The isShaken flag picks the action: a press
 * shakes the cup over the three dice and rolls them while hidden, the next press hides the cup to
 * show the faces. Only the reveal counts a game for the day, so one shake-and-open pair counts
 * once.
 */
package com.dorvalia.decision.view.activity;

import android.animation.ObjectAnimator;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorvalia.decision.Constant;
import com.dorvalia.decision.R;
import com.dorvalia.decision.util.ad.AdUtil;
import com.dorvalia.decision.view.activity.base.BaseGameActivity;
import com.dorvalia.decision.widget.OnGameMultiClickListener;
import com.dorvalia.decision.widget.ViewDice;

import java.util.Random;

/**
 * Dice cup game. Three dice lie under the cup. One press shakes the cup and gives the dice new
 * hidden faces; the next lifts the cup and shows them.
 */
public class ActivityGameCup extends BaseGameActivity {

    private ViewDice[] dices;
    private View vCup;
    private ImageView ivOperate;
    private TextView tvOperate;
    /**
     * False means the next press shakes, true means it opens; each action flips it.
     */
    private boolean isShaken;
    private Random random = new Random();

    @Override
    protected int setLayout() {
        return R.layout.activity_game_cup;
    }

    @Override
    protected String getTvTitleStr() {
        return "骰盅";
    }

    @Override
    protected int getGameType() {
        return Constant.Define.GAME_CUP;
    }

    @Override
    protected void init() {
        setTitleBarTransparent();

        dices = new ViewDice[]{findViewById(R.id.vDice1), findViewById(R.id.vDice2), findViewById(R.id.vDice3)};
        vCup = findViewById(R.id.vCup);
        ivOperate = findViewById(R.id.ivOperate);
        tvOperate = findViewById(R.id.tvOperate);
        ivOperate.setOnClickListener(new OnGameMultiClickListener() {
            @Override
            protected void doNext() {
                if (isShaken) {
                    open();
                } else {
                    shake();
                }
            }
        });
    }

    private void shake() {
        vCup.setVisibility(View.VISIBLE);
        for (ViewDice dice : dices) {
            // nextInt(6) gives 0 to 5, so faces run 1 to 6.
            dice.setFace(random.nextInt(6) + 1);
        }
        // Wobbles the cup left and right by 12 degrees four times over 600 ms and ends upright at
        // 0.
        ObjectAnimator.ofFloat(vCup, "rotation", 0, -12, 12, -12, 12, 0).setDuration(600).start();
        isShaken = true;
        // Selected state switches the button's look while the cup is closed; the label changes
        // with it.
        ivOperate.setSelected(true);
        tvOperate.setText(R.string.game_cup_open);
    }

    private void open() {
        vCup.setVisibility(View.INVISIBLE);
        isShaken = false;
        ivOperate.setSelected(false);
        tvOperate.setText(R.string.game_cup_shake);
        AdUtil.RewardUtil.addDayGameCount();
    }
}
