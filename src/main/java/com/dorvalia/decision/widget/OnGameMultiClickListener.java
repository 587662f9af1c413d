package com.dorvalia.decision.widget;

import android.view.View;

import com.dorvalia.common.util.OnMultiClickListener;
import com.dorvalia.decision.util.DialogUtil;
import com.dorvalia.decision.util.ad.AdUtil;

/**
 * Click listener of the game buttons. Past the day's free plays, it first asks for the reward
 * video and goes on once the dialog reports back.
 */
public abstract class OnGameMultiClickListener extends OnMultiClickListener {

    @Override
    public void onMultiClick(View v) {
        if (AdUtil.RewardUtil.needShowAd()) {
            DialogUtil.showRewardDialog(v.getContext(), new DialogUtil.IDialogReward() {
                @Override
                public void onComplete() {
                    doNext();
                }

                // DialogUtil reports a skipped video (and a load error) as onError.
                @Override
                public void onError() {
                    doNext();
                }
            });
        } else {
            doNext();
        }
    }

    protected abstract void doNext();
}
