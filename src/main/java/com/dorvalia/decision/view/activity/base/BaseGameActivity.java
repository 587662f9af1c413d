package com.dorvalia.decision.view.activity.base;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.dorvalia.common.util.OnMultiClickListener;
import com.dorvalia.decision.Constant;
import com.dorvalia.decision.R;
import com.dorvalia.decision.db.bean.StorageBean;
import com.dorvalia.decision.db.helper.StorageQueryHelper;
import com.dorvalia.decision.view.activity.ActivityProject;

import java.util.List;

/**
 * Base of the game screens. Wheel, draw and card play over a stored project: the title bar offers
 * 切换项目 and the project's last pick is shown in tvHistory.
 */
public abstract class BaseGameActivity extends BaseActivity {

    private StorageBean storageBean;

    protected abstract int getGameType();

    @Override
    protected void getTvRightText(TextView tvRight) {
        // Only the games with projects have a last chosen id (null for the others).
        if (StorageBean.getLastChooseId(getGameType()) == null) {
            return;
        }
        tvRight.setText("切换项目");
        tvRight.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putInt(Constant.IntentKeys.PROJECT_TYPE, Constant.Define.PROJECT_PICK);
                bundle.putInt(Constant.IntentKeys.PROJECT_FROM, getGameType());
                redirectTo(ActivityProject.class, false, bundle);
            }
        });
        tvRight.setVisibility(View.VISIBLE);
    }

    /**
     * The project last chosen for this game. When it is gone, the first stored project becomes the
     * choice. Null for a game without projects or when nothing is stored.
     */
    protected StorageBean initStorageData() {
        String id = StorageBean.getLastChooseId(getGameType());
        if (id == null) {
            return null;
        }
        StorageBean bean = StorageQueryHelper.getInstance().getStorageById(id);
        if (bean == null) {
            List<StorageBean> list = StorageQueryHelper.getInstance().getStorageList();
            if (list.isEmpty()) {
                return null;
            }
            bean = list.get(0);
            StorageBean.setLastChooseId(getGameType(), bean.getId());
        }
        return bean;
    }

    /**
     * Shows the project's last pick; the project becomes the one addHistory writes to.
     */
    protected void initHistory(StorageBean bean) {
        storageBean = bean;
        showHistory(bean.getLastPick());
    }

    /**
     * Stores the result as the current project's last pick and shows it.
     */
    protected void addHistory(String result) {
        if (storageBean != null) {
            storageBean.setLastPick(result);
            StorageQueryHelper.getInstance().saveStorage(storageBean);
        }
        showHistory(result);
    }

    private void showHistory(String pick) {
        TextView tvHistory = findViewById(R.id.tvHistory);
        if (tvHistory == null) {
            return;
        }
        if (TextUtils.isEmpty(pick)) {
            tvHistory.setVisibility(View.GONE);
        } else {
            tvHistory.setText("上次结果：" + pick);
            tvHistory.setVisibility(View.VISIBLE);
        }
    }
}
