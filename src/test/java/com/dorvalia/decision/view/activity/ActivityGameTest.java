/*
 * Drives each game screen through Robolectric and checks what a play leaves behind: the picked
 * option, the stored last pick, the day's play count and the view state. Helpers load the
 * last-chosen StorageBean for a game type, parse its JSON option list with Gson and read text from
 * views. Timed games are advanced by sleeping in real time and idling the main looper until a
 * condition holds, with a wall-clock deadline that fails the test. Later tests cover switching
 * project mid-game, falling back when the chosen project is gone, the reward gate on the main
 * screen, and a notice shown on the first finger visit.
 */
package com.dorvalia.decision.view.activity;

import static com.dorvalia.testutil.Looping.await;
import static com.dorvalia.testutil.Looping.click;
import static com.dorvalia.testutil.Looping.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorvalia.common.view.dialog.DialogCommonNotice;
import com.dorvalia.decision.AppConfig;
import com.dorvalia.decision.Constant;
import com.dorvalia.decision.R;
import com.dorvalia.decision.db.bean.StorageBean;
import com.dorvalia.decision.db.helper.StorageQueryHelper;
import com.dorvalia.decision.util.DialogUtil;
import com.dorvalia.decision.util.ad.AdUtil;
import com.dorvalia.decision.view.dialog.DialogChoose;
import com.dorvalia.decision.widget.ViewDice;
import com.dorvalia.decision.widget.ViewFinger;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class ActivityGameTest {

    /**
     * Loads the StorageBean whose id is stored as the last choice for the game type;
     * getStorageById gives null for an id with no stored project.
     */
    private static StorageBean lastChoice(int gameType) {
        return StorageQueryHelper.getInstance().getStorageById(StorageBean.getLastChooseId(gameType));
    }

    /**
     * Parses the bean's detail info as a JSON array of strings, e.g. ["a","b"] gives a two-item
     * list; this is the option list the games choose from.
     */
    private static List<String> options(StorageBean bean) {
        return new Gson().fromJson(bean.getDetailInfo(), new TypeToken<List<String>>() {}.getType());
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The shown DialogChoose's info, checked under the title 结果. */
    private static String chosen() {
        // Takes the most recently created dialog; the assertion fails the test unless it is a
        // DialogChoose that is showing.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof DialogChoose && dialog.isShowing());
        assertEquals("结果", text(dialog.getWindow().getDecorView(), R.id.tvChooseTitle));
        return text(dialog.getWindow().getDecorView(), R.id.tvChooseInfo);
    }

    /** Starts the draw, waits until it shows one of the given options, then stops it. */
    private static String drawUntil(Activity a, Set<String> wanted) throws Exception {
        // The first click starts the draw, and 600 ms of looper time lets it begin cycling.
        click(a.findViewById(R.id.ivOperate));
        idle(600);
        // Polls in real time because the draw advances between idles; it fails after 5 s if none
        // of the wanted options appears.
        long end = System.currentTimeMillis() + 5000;
        while (!wanted.contains(text(a.getWindow().getDecorView(), R.id.tvOption))) {
            assertTrue(System.currentTimeMillis() < end);
            Thread.sleep(5);
            idle(0);
        }
        // A second click on the same button stops the draw; performClick must report a handled
        // click, and the text read after 100 ms of looper time is the option it stopped on.
        assertTrue(a.findViewById(R.id.ivOperate).performClick());
        idle(100);
        return text(a.getWindow().getDecorView(), R.id.tvOption);
    }

    @Test
    public void drawStopKeepsAnOptionAsLastPick() throws Exception {
        // The draw screen opens on this project, so its title and options are what the play must
        // use.
        StorageBean project = lastChoice(Constant.Define.GAME_DRAW);
        List<String> options = options(project);
        ActivityController<ActivityGameDraw> game = Robolectric.buildActivity(ActivityGameDraw.class).setup();
        Activity a = game.get();
        assertEquals(project.getTitle(), text(a.getWindow().getDecorView(), R.id.tvTitle));

        String pick = drawUntil(a, new HashSet<>(options));
        assertTrue(options.contains(pick));
        // Stopping stores the shown option as the project's last pick and shows it in the history
        // line.
        assertEquals(pick, lastChoice(Constant.Define.GAME_DRAW).getLastPick());
        assertEquals("上次结果：" + pick, text(a.getWindow().getDecorView(), R.id.tvHistory));
        // The day's count starts at zero here, so a single finished play gives 1.
        assertEquals(1, AdUtil.RewardUtil.getDayGameCount());

        // started again and left: the draw ends with the screen
        click(a.findViewById(R.id.ivOperate));
        // The controller takes the screen through pause, stop and destroy while the second draw is
        // still running.
        game.pause().stop().destroy();
        Thread.sleep(20);
        idle(0);
        // Sampled ten times 30 ms apart; a single distinct text across the samples shows nothing
        // kept changing the option after destroy.
        Set<String> shown = new HashSet<>();
        for (int i = 0; i < 10; i++) {
            Thread.sleep(30);
            idle(0);
            shown.add(text(a.getWindow().getDecorView(), R.id.tvOption));
        }
        assertEquals(1, shown.size());
    }

    @Test
    public void wheelStopsOnAnOption() {
        List<String> options = options(lastChoice(Constant.Define.GAME_WHEEL));
        // The wheel spins on a click and, within 3 s of looper time, stops and shows its result in
        // a DialogChoose.
        Activity a = Robolectric.buildActivity(ActivityGameWheel.class).setup().get();
        View ivOperate = a.findViewById(R.id.ivOperate);
        click(ivOperate);
        idle(3000);

        String pick = chosen();
        assertTrue(options.contains(pick));
        assertEquals(pick, lastChoice(Constant.Define.GAME_WHEEL).getLastPick());
        // The operate button's selected state is cleared once the spin has ended.
        assertFalse(ivOperate.isSelected());
        assertEquals(1, AdUtil.RewardUtil.getDayGameCount());
    }

    @Test
    public void cardTurnsToAnOptionAndShuffleTurnsAllDown() {
        List<String> options = options(lastChoice(Constant.Define.GAME_CARD));
        Activity a = Robolectric.buildActivity(ActivityGameCard.class).setup().get();
        ViewGroup glCard = a.findViewById(R.id.glCard);
        // The grid holds one card per option, each starting face down as ？; the third card is the
        // one turned.
        assertEquals(options.size(), glCard.getChildCount());
        TextView card = (TextView) glCard.getChildAt(2);
        assertEquals("？", card.getText().toString());
        click(card);

        String pick = chosen();
        // The turned card shows the same text as the result dialog.
        assertEquals(pick, card.getText().toString());
        assertTrue(options.contains(pick));
        assertEquals(pick, lastChoice(Constant.Define.GAME_CARD).getLastPick());
        assertEquals(1, AdUtil.RewardUtil.getDayGameCount());

        // Tapping the operate button shuffles and turns every card face down again.
        click(a.findViewById(R.id.ivOperate));
        for (int i = 0; i < glCard.getChildCount(); i++) {
            assertEquals("？", ((TextView) glCard.getChildAt(i)).getText().toString());
        }
    }

    @Test
    public void diceRollsFacesOneToSix() {
        AdUtil.RewardUtil.setAdShow(true); // many plays without the gate
        Activity a = Robolectric.buildActivity(ActivityGameDice.class).setup().get();
        // ViewDice exposes its current face, which is sampled after each roll.
        ViewDice dice = a.findViewById(R.id.vDice);
        Set<Integer> faces = new HashSet<>();
        // Twelve rolls with 1 s of looper time each; more than one distinct face shows the roll
        // varies, and each face must lie in 1 to 6.
        for (int i = 0; i < 12; i++) {
            click(a.findViewById(R.id.ivOperate));
            idle(1000);
            faces.add(dice.getFace());
        }
        assertTrue(faces.size() > 1);
        for (int face : faces) {
            assertTrue(face >= 1 && face <= 6);
        }
        // Each roll counts as a play, so twelve rolls give 12.
        assertEquals(12, AdUtil.RewardUtil.getDayGameCount());
    }

    @Test
    public void cupShakesHiddenThenLiftsToShowFaces() {
        AdUtil.RewardUtil.setAdShow(true);
        Activity a = Robolectric.buildActivity(ActivityGameCup.class).setup().get();
        View cup = a.findViewById(R.id.vCup);
        Set<Integer> faces = new HashSet<>();
        for (int i = 0; i < 6; i++) {
            // One button drives two steps: the first click shakes with the cup covering the dice
            // and relabels the button 开盅, the second lifts the cup so the three dice show.
            click(a.findViewById(R.id.ivOperate));
            assertEquals(View.VISIBLE, cup.getVisibility());
            assertEquals("开盅", text(a.getWindow().getDecorView(), R.id.tvOperate));
            click(a.findViewById(R.id.ivOperate));
            assertEquals(View.INVISIBLE, cup.getVisibility());
            // The faces of all three dice are collected after each lift, up to eighteen samples
            // over six rounds.
            for (int id : new int[]{R.id.vDice1, R.id.vDice2, R.id.vDice3}) {
                faces.add(((ViewDice) a.findViewById(id)).getFace());
            }
        }
        assertTrue(faces.size() > 1);
        for (int face : faces) {
            assertTrue(face >= 1 && face <= 6);
        }
        // Twelve clicks make six rounds and the count rises by one per round.
        assertEquals(6, AdUtil.RewardUtil.getDayGameCount());
    }

    /** An event with the pointers of the given ids, in order; a finger's x comes from its id. */
    private static MotionEvent touch(int action, int... ids) {
        // Places every listed pointer at y 300 and x = 100 + 150 × id, so id 0 is at 100, id 1 at
        // 250 and id 2 at 400; the same id always gets the same place, which lets a ring be
        // matched to its finger by position.
        int count = ids.length;
        MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[count];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; i++) {
            props[i] = new MotionEvent.PointerProperties();
            props[i].id = ids[i];
            props[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = 100 + 150 * ids[i];
            coords[i].y = 300;
        }
        long now = SystemClock.uptimeMillis();
        return MotionEvent.obtain(now, now, action, count, props, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    private static void twoFingersDown(ViewFinger v) {
        v.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 0));
        // ACTION_POINTER_DOWN with 1 shifted into the pointer-index bits marks the pointer at
        // array index 1, id 1, as the one going down.
        v.dispatchTouchEvent(touch(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 0, 1));
    }

    /**
     * Snapshots the ring children so they can still be checked after the view removes some of
     * them.
     */
    private static List<View> rings(ViewFinger v) {
        List<View> rings = new ArrayList<>();
        for (int i = 0; i < v.getChildCount(); i++) {
            rings.add(v.getChildAt(i));
        }
        return rings;
    }

    /** The ring left in the view is the one lit last; the removed ones are unlit. */
    private static void assertKeptRingLitLast(List<View> rings) {
        for (View ring : rings) {
            // Reflection reads the private showDotLine field, and getParent() tells the ring still
            // inside ViewFinger from the removed ones.
            Boolean lit = ReflectionHelpers.getField(ring, "showDotLine");
            assertEquals(ring.getParent() != null, lit);
        }
    }

    @Test
    public void fingerCountsDownAndPicksOneRingOrCancelsOnLift() throws Exception {
        Activity a = Robolectric.buildActivity(ActivityGameFinger.class).setup().get();
        ViewFinger finger = a.findViewById(R.id.vFinger);
        View countDown = a.findViewById(R.id.tvCountDown);
        View hint = a.findViewById(R.id.tvFingerHint);
        // Dialogs shown so far, so a new result dialog is detected by this count rising.
        int dialogs = ShadowDialog.getShownDialogs().size();

        // one of the two lifted during the countdown: no more ticks, no rings, the hint again
        twoFingersDown(finger);
        // Each finger down adds one ring child.
        assertEquals(2, finger.getChildCount());
        long end = System.currentTimeMillis() + 3000;
        // The countdown appears after a delay, so this polls in real time for up to 3 s.
        while (countDown.getVisibility() != View.VISIBLE) {
            assertTrue(System.currentTimeMillis() < end);
            Thread.sleep(20);
            idle(0);
        }
        assertEquals("3", ((TextView) countDown).getText().toString());
        // Lifts pointer index 1 (id 1) while id 0 stays down.
        finger.dispatchTouchEvent(touch(MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 0, 1));
        // Sleeps 1.3 s of real time and then idles, so any pending tick has run before the view
        // state is checked.
        Thread.sleep(1300);
        idle(0);
        assertEquals(View.GONE, countDown.getVisibility());
        assertEquals(View.VISIBLE, hint.getVisibility());
        assertEquals(0, finger.getChildCount());
        // Releasing the last finger ends the gesture, so the next twoFingersDown starts a fresh
        // one.
        finger.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, 0));

        // held: 3, 2, 1, then the rings cycle and one is kept and named
        twoFingersDown(finger);
        // Captured while both rings are still children, before the pick removes one.
        List<View> rings = rings(finger);
        end = System.currentTimeMillis() + 10000;
        // Polls for up to 10 s until a new dialog shows; the countdown and the ring cycling run in
        // between.
        while (ShadowDialog.getShownDialogs().size() == dialogs) {
            assertTrue(System.currentTimeMillis() < end);
            Thread.sleep(50);
            idle(0);
        }
        // The result names finger 1 or 2, the view keeps only the picked ring, and that ring is
        // the lit one.
        assertTrue(chosen().matches("第[12]个手指"));
        assertEquals(1, finger.getChildCount());
        assertKeptRingLitLast(rings);
        assertEquals(1, AdUtil.RewardUtil.getDayGameCount());
        // Closes the result dialog with its confirm button.
        ShadowDialog.getLatestDialog().findViewById(R.id.tvChooseSure).performClick();
    }

    @Test
    public void fingerRingsFollowTheirFingersWhenOneIsReplaced() throws Exception {
        Activity a = Robolectric.buildActivity(ActivityGameFinger.class).setup().get();
        ViewFinger finger = a.findViewById(R.id.vFinger);
        int dialogs = ShadowDialog.getShownDialogs().size();
        twoFingersDown(finger);
        // A third finger, id 2, comes down at pointer index 2.
        finger.dispatchTouchEvent(touch(MotionEvent.ACTION_POINTER_DOWN | (2 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 0, 1, 2));
        // the first finger lifts and a new one takes its pointer index 0
        finger.dispatchTouchEvent(touch(MotionEvent.ACTION_POINTER_UP, 0, 1, 2));
        // The new finger goes down at index 0 and reuses id 0, so its x is again 100.
        finger.dispatchTouchEvent(touch(MotionEvent.ACTION_POINTER_DOWN, 0, 1, 2));
        List<View> rings = rings(finger);
        // Still three rings: the replacement takes over a ring instead of adding a fourth.
        assertEquals(3, rings.size());
        float[] xs = new float[3];
        for (int i = 0; i < 3; i++) {
            xs[i] = rings.get(i).getX();
        }
        // A move with unchanged coordinates must leave every ring where it was; a ring bound to
        // the wrong pointer would jump to another finger's x.
        finger.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 0, 1, 2));
        for (int i = 0; i < 3; i++) {
            assertEquals(xs[i], rings.get(i).getX(), 0f);
        }

        // Waits for a new dialog and a single remaining ring.
        await(() -> ShadowDialog.getShownDialogs().size() > dialogs && finger.getChildCount() == 1);
        assertTrue(chosen().matches("第[123]个手指"));
        assertKeptRingLitLast(rings);
    }

    @Test
    public void switchProjectFromTheGame() throws Exception {
        // Relies on the first two stored projects, the second having fewer options than the first.
        List<StorageBean> all = StorageQueryHelper.getInstance().getStorageList();
        StorageBean first = all.get(0);
        StorageBean small = all.get(1);
        List<String> firstOptions = options(first);
        assertTrue(options(small).size() < firstOptions.size());

        ActivityController<ActivityGameDraw> game = Robolectric.buildActivity(ActivityGameDraw.class).setup();
        Activity a = game.get();
        // leave the draw on an option past the end of the smaller list
        Set<String> tail = new HashSet<>(firstOptions.subList(options(small).size(), firstOptions.size()));
        assertTrue(tail.contains(drawUntil(a, tail)));

        // tvRight on the draw screen opens the project list.
        TextView tvRight = a.findViewById(R.id.tvRight);
        assertEquals("切换项目", tvRight.getText().toString());
        click(tvRight);
        // Robolectric records the started intent instead of launching it, so the list is built
        // from that intent by hand.
        Intent intent = shadowOf(a).getNextStartedActivity();
        assertEquals(ActivityProject.class.getName(), intent.getComponent().getClassName());
        // The game is paused and stopped as if the list screen covered it.
        game.pause().stop();

        Activity list = Robolectric.buildActivity(ActivityProject.class, intent).setup().get();
        ViewGroup rv = list.findViewById(R.id.rvProject);
        View row = null;
        long end = System.currentTimeMillis() + 5000;
        // Rows come from an asynchronous load, so this polls up to 5 s for the row whose title
        // matches the smaller project.
        while (row == null) {
            assertTrue(System.currentTimeMillis() < end);
            Thread.sleep(20);
            idle(100);
            for (int i = 0; i < rv.getChildCount(); i++) {
                if (small.getTitle().equals(text(rv.getChildAt(i), R.id.tvProjectTitle))) {
                    row = rv.getChildAt(i);
                }
            }
        }
        // Tapping the row stores that project as the choice and closes the list.
        row.performClick();
        assertTrue(list.isFinishing());

        // On return the game must show the new project's title and reset the option text to ？？？.
        game.restart().resume();
        idle(0);
        assertEquals(small.getTitle(), text(a.getWindow().getDecorView(), R.id.tvTitle));
        assertEquals("？？？", text(a.getWindow().getDecorView(), R.id.tvOption));
        // a play runs over the new options (a stale index past them would throw)
        String pick = drawUntil(a, new HashSet<>(options(small)));
        assertTrue(options(small).contains(pick));
        // The pick is stored on the newly chosen, smaller project.
        assertEquals(pick, lastChoice(Constant.Define.GAME_DRAW).getLastPick());
    }

    @Test
    public void gameWithoutItsProjectFallsBackToTheFirst() {
        // Deleting the card game's chosen project leaves its stored last-choice id pointing at
        // nothing.
        StorageBean chosen = lastChoice(Constant.Define.GAME_CARD);
        StorageQueryHelper.getInstance().deleteStorage(chosen);
        StorageBean first = StorageQueryHelper.getInstance().getStorageList().get(0);
        Activity a = Robolectric.buildActivity(ActivityGameCard.class).setup().get();
        assertEquals(first.getTitle(), text(a.getWindow().getDecorView(), R.id.tvTitle));
        // The card screen opens on the first project instead and writes its id back as the new
        // last choice.
        assertEquals(first.getId(), StorageBean.getLastChooseId(Constant.Define.GAME_CARD));
        // games without projects have no 切换项目
        Activity dice = Robolectric.buildActivity(ActivityGameDice.class).setup().get();
        assertEquals(View.GONE, dice.findViewById(R.id.tvRight).getVisibility());
    }

    private static DialogCommonNotice shownNotice() {
        // Returns the latest dialog only when it is a showing DialogCommonNotice, else null, so
        // callers can assert either presence or absence.
        Dialog d = ShadowDialog.getLatestDialog();
        return d instanceof DialogCommonNotice && d.isShowing() ? (DialogCommonNotice) d : null;
    }

    @Test
    public void rewardGateAfterFivePlays() {
        // Records five plays for the day before the main screen opens.
        for (int i = 0; i < 5; i++) {
            AdUtil.RewardUtil.addDayGameCount();
        }
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        click(main.findViewById(R.id.ivGameWheel));
        DialogCommonNotice notice = shownNotice();
        assertNotNull(notice);
        assertEquals("观看一次视频，可以无限畅玩一整天", text(notice.getWindow().getDecorView(), R.id.tvNoticeMsg));
        // Cancelling the prompt starts no game.
        notice.findViewById(R.id.tvNoticeCancel).performClick();
        idle(100);
        assertNull(shadowOf(main).getNextStartedActivity());

        click(main.findViewById(R.id.ivGameWheel));
        notice = shownNotice();
        // Confirming runs the reward flow; after 500 ms of looper time the ad is marked watched
        // and the wheel game starts.
        notice.findViewById(R.id.tvNoticeSure).performClick();
        idle(500);
        assertTrue(AppConfig.getRewardStorage().isShowedAd());
        assertEquals(ActivityGameWheel.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // Once the ad is marked watched, another game starts with no new prompt, so the dialog
        // count stays the same.
        int dialogs = ShadowDialog.getShownDialogs().size();
        click(main.findViewById(R.id.ivGameDraw));
        assertEquals(ActivityGameDraw.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void rewardDialogReportsTheWatchedVideoEvenToALeftScreen() {
        // Collects callback names so the test can check which ones ran and how often.
        List<String> calls = new ArrayList<>();
        DialogUtil.IDialogReward reward = new DialogUtil.IDialogReward() {
            @Override
            public void onComplete() {
                calls.add("complete");
            }

            @Override
            public void onError() {
                calls.add("error");
            }
        };
        Activity first = Robolectric.buildActivity(MainActivity.class).setup().get();
        DialogUtil.showRewardDialog(first, reward);
        shownNotice().findViewById(R.id.tvNoticeSure).performClick();
        first.finish(); // left while the video loads
        idle(500);
        // Only onComplete ran, and once, even though the screen that opened the dialog finished
        // first.
        assertEquals(Arrays.asList("complete"), calls);

        // the prompt shows again
        DialogUtil.showRewardDialog(Robolectric.buildActivity(MainActivity.class).setup().get(), reward);
        assertNotNull(shownNotice());
    }

    @Test
    public void huaweiNoticeOnTheFirstFingerVisitOnly() {
        // Keeps the real brand so the finally block can restore the static field; otherwise the
        // override would leak into later tests.
        String brand = Build.BRAND;
        ReflectionHelpers.setStaticField(Build.class, "BRAND", "HUAWEI");
        try {
            // The first finger visit with this brand shows a notice whose message mentions 三指.
            Robolectric.buildActivity(ActivityGameFinger.class).setup();
            DialogCommonNotice notice = shownNotice();
            assertNotNull(notice);
            assertTrue(text(notice.getWindow().getDecorView(), R.id.tvNoticeMsg).contains("三指"));
            notice.findViewById(R.id.tvNoticeSure).performClick();
            // A second visit after the notice was confirmed shows no further dialog.
            int dialogs = ShadowDialog.getShownDialogs().size();
            Robolectric.buildActivity(ActivityGameFinger.class).setup();
            assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
        } finally {
            ReflectionHelpers.setStaticField(Build.class, "BRAND", brand);
        }
    }
}
