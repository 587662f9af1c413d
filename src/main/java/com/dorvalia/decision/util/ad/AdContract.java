package com.dorvalia.decision.util.ad;

public interface AdContract {

    // Outcome of a reward video load
    interface IAdReward {
        void onLoadError(String errorMsg);

        void onLoadComplete();

        void onSkip();
    }
}
