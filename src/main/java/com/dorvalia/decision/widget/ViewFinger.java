/*
 * Multi-finger random picker: each finger on the layout gets a coloured ring that follows it, and
 * a highlight then cycles through the rings until it stops on a random one. onTouchEvent creates,
 * moves and drops rings, and reports onPrepareComplete or onWaiting through IFinger.
 * startCountDown runs a one-second Timer that reports 3 to 0 and then calls startLoop, whose 150
 * ms Timer highlights the rings and reports the winning index. Ring i in fingerList follows
 * pointer index i. isLooping freezes touch handling while a draw runs.
 */
package com.dorvalia.decision.widget;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.dorvalia.common.util.LogUtil;
import com.dorvalia.decision.AppConfig;
import com.dorvalia.decision.MyApplication;
import com.dorvalia.decision.R;
import com.dorvalia.decision.util.AnimationUtil;
import com.dorvalia.decision.util.SoundUtil;
import com.dorvalia.decision.util.SystemUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

public class ViewFinger extends RelativeLayout {
    private static String TAG = "ViewFinger";
    private Context context;

    private int maxPointCount = 5; //最大手指数量
    private int minPointCount = 2; //最小手指数量
    /**
     * Rings in pointer-index order: index i is moved by pointer index i in ACTION_MOVE and is the
     * index reported as the loop target.
     */
    List<ViewFingerItem> fingerList = new ArrayList<>();

    /**
     * One colour triple per palette entry, ordered light, dark, light, which createItem reads as
     * the dot line, outer ring and inner ring colours.
     */
    private List<List<Integer>> colorList = new ArrayList<>();

    /**
     * Width and height of each ring view in pixels; half of it is subtracted from the touch point
     * to centre a ring.
     */
    private int fingerViewSize = (int) getResources().getDimension(R.dimen.x200);

    private IFinger iFinger;

    private Timer countDownTimer;
    private TimerTask countDownTimerTask;
    /**
     * Next value handed to onCountingDown; removeAll and the end of the countdown set it back to
     * 3.
     */
    private int countDownTime = 3;
    /**
     * Keeps startCountDown from scheduling a second timer while one is running.
     */
    private boolean isCountingDown;
    private Timer loopTimer;
    private TimerTask loopTimerTask;
    private int loopPeriod = 150; //150毫秒
    /**
     * Ticks left in the current draw; when it reaches 0 the draw completes.
     */
    private int loopCount;
    private int loopTarget;
    /**
     * While true, touch events neither add nor remove rings, so fingers lifted mid-draw do not
     * disturb it.
     */
    private boolean isLooping;
    /**
     * Ring highlighted on the previous tick, which is un-highlighted when the next one lights up.
     */
    private ViewFingerItem lastLoopItem;

    private Uri touchDownSound;
    private Uri loopSound;
    private Uri loopSoundOk;

    public ViewFinger(Context context) {
        this(context, null);
    }

    public ViewFinger(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

        // android.resource URIs let SoundUtil play the raw sound resources by resource id.
        touchDownSound = Uri.parse("android.resource://" + SystemUtil.getPackageName(MyApplication.getContext()) + "/" + R.raw.music_sound_down);
        loopSound = Uri.parse("android.resource://" + SystemUtil.getPackageName(MyApplication.getContext()) + "/" + R.raw.music_sound_loop);
        loopSoundOk = Uri.parse("android.resource://" + SystemUtil.getPackageName(MyApplication.getContext()) + "/" + R.raw.music_sound_ok);

        initColor();
    }

    private void initColor() {
        List<Integer> colorListThin = new ArrayList<>();
        List<Integer> colorListDark = new ArrayList<>();

        // Each dark colour is paired with the light colour at the same index, so finger_light
        // needs at least as many entries as finger_dark.
        int[] darks = getResources().getIntArray(R.array.finger_dark);
        for (int i = 0; i < darks.length; i++) {
            colorListDark.add(darks[i]);
        }
        int[] lights = getResources().getIntArray(R.array.finger_light);
        for (int i = 0; i < lights.length; i++) {
            colorListThin.add(lights[i]);
        }

        for (int i = 0; i < colorListDark.size(); i++) {
            List<Integer> colors = new ArrayList<>();
            colors.add(colorListThin.get(i));
            colors.add(colorListDark.get(i));
            colors.add(colorListThin.get(i));
            colorList.add(colors);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int pointerCount = event.getPointerCount();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // While a draw is running, a new first finger must not wipe the rings.
                if (!isLooping) {
                    removeAll();
                }
                //第一个手指按下时先清空，之后与其他手指按下同样处理
            case MotionEvent.ACTION_POINTER_DOWN:
                if (!isLooping) {
                    if (AppConfig.isSoundOpen()) {
                        SoundUtil.startPlaySound(context, touchDownSound, false);
                    }
                    LogUtil.e(AppConfig.APP_TAG + TAG, "pointerCount:" + pointerCount + " event: ACTION_DOWN/ACTION_POINTER_DOWN action:" + event.getAction());
                    int nowDownId = event.getPointerId(event.getActionIndex());
                    // A sixth or later finger gets no ring. From two fingers on, onPrepareComplete
                    // fires again for each further finger.
                    if (pointerCount <= maxPointCount) {
                        createItem(event, nowDownId);
                        LogUtil.e(AppConfig.APP_TAG + TAG, "createItem: nowDownId = " + nowDownId);
                        //手指数量达到最小值，准备完成
                        if (pointerCount >= minPointCount) {
                            iFinger.onPrepareComplete();
                        }
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                // ACTION_UP means the last finger has left; outside a draw everything is reset and
                // the host is told to wait.
                int lastUpIndex = event.getActionIndex();
                LogUtil.e(AppConfig.APP_TAG + TAG, "pointerCount:" + pointerCount + " event: ACTION_POINTER_UP nowUpIndex:" + lastUpIndex + " ActionIndex:" + event.getActionIndex());
                if (!isLooping) {
                    releaseCountDownTimer();
                    releaseLoopTimer();
                    removeAll();
                    if (iFinger != null) {
                        iFinger.onWaiting();
                    }
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                int nowUpIndex = event.getActionIndex();
                LogUtil.e(AppConfig.APP_TAG + TAG, "pointerCount:" + pointerCount + " event: ACTION_POINTER_UP nowUpIndex:" + nowUpIndex + " ActionIndex:" + event.getActionIndex());
                if (!isLooping) {
                    // The ring at the lifted pointer's index is dropped, so later rings shift down
                    // just as the pointer indices do. An index with no ring throws, and the
                    // exception is ignored.
                    if (pointerCount <= maxPointCount) {
                        try {
                            removeView(fingerList.get(nowUpIndex));
                            fingerList.remove(nowUpIndex);
                        } catch (Exception e) {
                        }
                    }
                    // pointerCount still counts the lifted finger.
                    if (pointerCount - 1 < minPointCount) {
                        // Example: with 2 fingers down, lifting one gives pointerCount 2 and 2 − 1
                        // = 1 < 2, so the rings are cleared and onWaiting fires while one finger
                        // remains.
                        releaseCountDownTimer();
                        releaseLoopTimer();
                        removeAll();
                        if (iFinger != null) {
                            iFinger.onWaiting();
                        }
                    }
                }
                break;
            case MotionEvent.ACTION_MOVE:
                try {
                    // Only the first five pointers move rings. If there are fewer rings than
                    // pointers, get throws and the rest of this move is skipped.
                    for (int index = 0; index < (pointerCount > maxPointCount ? maxPointCount : pointerCount); index++) {
                        View view = fingerList.get(index);
                        if (view != null) {
                            try {
                                // Subtracting half the ring size centres the ring on the finger.
                                view.setX(event.getX(index) - fingerViewSize / 2);
                                view.setY(event.getY(index) - fingerViewSize / 2);
                            } catch (Exception e) {
                            }
                        }
                    }
                } catch (Exception e) {
                }
                break;
            default:
                break;
        }
        return true;
    }

    private void removeAll() {
        // Resets the draw state as well as the views, so the next touch starts from an empty, idle
        // widget.
        countDownTime = 3;
        isLooping = false;
        isCountingDown = false;
        fingerList.clear();
        removeAllViews();
    }

    private void createItem(MotionEvent event, int nowDownId) {
        ViewFingerItem viewFingerItem = new ViewFingerItem(context);
        // Colours are picked by the pointer's action index, so each touch slot has a fixed palette
        // entry; colorList needs at least five triples for five fingers.
        viewFingerItem
                .setDotLineColor(colorList.get(event.getActionIndex()).get(0))
                .setLargeColor(colorList.get(event.getActionIndex()).get(1))
                .setThinColor(colorList.get(event.getActionIndex()).get(2))
                .showBorderDotLine(false)
                .build();
        addView(viewFingerItem);
        viewFingerItem.setLayoutParams(new RelativeLayout.LayoutParams(fingerViewSize, fingerViewSize));
        // The pointer id is turned back into its current index, because indices shift as other
        // fingers lift.
        int nowDownIndex = event.findPointerIndex(nowDownId);
        viewFingerItem.setX(event.getX(nowDownIndex) - fingerViewSize / 2);
        viewFingerItem.setY(event.getY(nowDownIndex) - fingerViewSize / 2);
        // Stored at the pointer's index, so that ring i keeps following pointer index i.
        fingerList.add(Math.min(nowDownIndex, fingerList.size()), viewFingerItem);
        AnimationUtil.executeFingerAnim(viewFingerItem, 180F, 1.3F, 1000);
        SystemUtil.vibrate(context);
    }

    public void setIFinger(IFinger iFinger) {
        this.iFinger = iFinger;
    }

    /**
     * Reports 3, 2, 1 and 0 one second apart, the first at once. At 0 it starts the draw and
     * releases its own timer. The callbacks run on the Timer's thread.
     */
    public void startCountDown() {
        if (!isCountingDown) {
            isCountingDown = true;
            releaseCountDownTimer();
            countDownTimer = new Timer();
            countDownTimerTask = new TimerTask() {
                @Override
                public void run() {
                    if (iFinger != null) {
                        iFinger.onCountingDown(countDownTime);
                    }
                    if (countDownTime == 0) {
                        try {
                            // With no rings, Random.nextInt(0) in startLoop throws
                            // IllegalArgumentException; it is logged here and the countdown still
                            // resets.
                            startLoop();
                        } catch (Exception e) {
                            LogUtil.e(AppConfig.APP_TAG + TAG, e.toString());
                        } finally {
                            releaseCountDownTimer();
                            countDownTime = 3;
                            isCountingDown = false;
                        }
                    }
                    countDownTime--;
                }
            };
            countDownTimer.schedule(countDownTimerTask, 0, 1000);
        }
    }

    private void startLoop() {
        // The target is drawn uniformly from 0 to the ring count minus 1.
        loopTarget = new Random().nextInt(fingerList.size()); //设置命中目标
        LogUtil.e(AppConfig.APP_TAG + TAG, "startLoop  target:" + loopTarget);
        // The index steps backwards modulo the ring count and the last highlighted index is the
        // target. Example: 3 rings with target 2 give loopCount 26, so 26 highlight ticks plus
        // 1 completion tick, 27 × 150 ms ≈ 4 s.
        loopCount = fingerList.size() * 8 + loopTarget;
        isLooping = true;

        loopTimer = new Timer();
        loopTimerTask = new TimerTask() {
            @Override
            public void run() {
                // Completion tick: it reports the target, then on the UI thread removes every
                // other ring's view and shows the target's dashed border.
                if (loopCount == 0) {
                    LogUtil.e(AppConfig.APP_TAG + TAG, "onLoopComplete  target:" + loopTarget);
                    if (iFinger != null) {
                        iFinger.onLoopComplete(loopTarget);
                    }
                    ((Activity) context).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Removed rings stay in fingerList until removeAll on the next
                            // ACTION_DOWN clears the list.
                            for (int i = 0; i < fingerList.size(); i++) { //删除非目标点
                                if (loopTarget != i) {
                                    LogUtil.e(AppConfig.APP_TAG + TAG, "onLoopComplete  remove:" + i);
                                    removeView(fingerList.get(i));
                                } else { //显示目标点
                                    fingerList.get(i)
                                            .showBorderDotLine(true)
                                            .build();
                                }
                            }
                        }
                    });
                    if (AppConfig.isSoundOpen()) {
                        SoundUtil.startPlaySound(context, loopSoundOk, false);
                    }
                    // Clearing isLooping lets touch handling resume.
                    isLooping = false;
                    releaseLoopTimer();
                    lastLoopItem = null;
                } else {
                    // At loopCount 1 this reduces to loopTarget % size, the target itself. Example
                    // with 3 rings and target 2: loopCount 26 gives index 0, 25 gives 2, 24 gives
                    // 1, and 1 gives 2.
                    int current = (loopCount - 1 + loopTarget) % fingerList.size();
                    ViewFingerItem viewFingerItem = fingerList.get(current);
                    viewFingerItem.showBorderDotLine(true).build();
                    if (lastLoopItem != null) {
                        lastLoopItem.showBorderDotLine(false).build();
                    }
                    lastLoopItem = viewFingerItem;
                    LogUtil.e(AppConfig.APP_TAG + TAG, "onLooping  loopCount:" + loopCount + " current:" + current);
                }
                // The last highlight tick (loopCount 1) and the completion tick (0) vibrate for
                // 1000 ms; other ticks use the default vibration.
                if (loopCount <= 1) {
                    SystemUtil.vibrate(context, 1000);
                } else {
                    SystemUtil.vibrate(context);
                }
                // The loop sound plays on every tick, including the completion tick, where the
                // success sound has also just started.
                if (AppConfig.isSoundOpen()) {
                    SoundUtil.startPlaySound(context, loopSound, false);
                }
                loopCount--;
            }
        };
        loopTimer.schedule(loopTimerTask, 0, loopPeriod);
    }

    private void clearFingerAnimation(int current) {
        for (int i = 0; i < fingerList.size(); i++) {
            if (i != current) {
                fingerList.get(i).clearAnimation();
            }
        }
    }

    /**
     * Removes the ring views only; fingerList and the flags keep their values until removeAll
     * runs.
     */
    public void clearTouch() {
        removeAllViews();
    }

    /**
     * Cancels the timer and its task and nulls both; null fields are skipped, so repeated calls
     * have no further effect.
     */
    public void releaseLoopTimer() {
        if (loopTimer != null) {
            loopTimer.cancel();
        }
        loopTimer = null;
        if (loopTimerTask != null) {
            loopTimerTask.cancel();
        }
        loopTimerTask = null;
    }

    public void releaseCountDownTimer() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer = null;
        if (countDownTimerTask != null) {
            countDownTimerTask.cancel();
        }
        countDownTimerTask = null;
    }

    /**
     * Host callbacks: onPrepareComplete and onWaiting come from onTouchEvent on the UI thread,
     * while onCountingDown and onLoopComplete come from Timer threads.
     */
    public interface IFinger {

        public void onPrepareComplete();

        void onWaiting();

        void onCountingDown(int countDownTime);

        void onLoopComplete(int target);
    }
}
