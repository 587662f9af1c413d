/*
 * Shows the stored decision projects in a list that does not scroll itself, and lets the user add,
 * edit, delete or pick one. The list is read on a background thread and handed to the main thread
 * through dataHandler, which applies it 100 ms later. The add button and each row's edit action
 * open ActivityProjectOperate for a result, and every return to this screen reloads the list
 * through onActivityResult. Delete asks for confirmation, then removes the project from storage
 * and from the local list. When launched in pick mode, tapping a row records its id as the last
 * choice for projectFrom and closes the screen. Without a launch bundle it shows a failure toast
 * and closes.
 */
package com.dorvalia.decision.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.dorvalia.common.util.OnMultiClickListener;
import com.dorvalia.common.util.ToastUtil;
import com.dorvalia.common.view.dialog.ICommonDialog;
import com.dorvalia.common.widght.RecyclerViewNoScroll;
import com.dorvalia.decision.Constant;
import com.dorvalia.decision.R;
import com.dorvalia.decision.db.bean.StorageBean;
import com.dorvalia.decision.db.helper.StorageQueryHelper;
import com.dorvalia.decision.util.DialogUtil;
import com.dorvalia.decision.util.UMUtil;
import com.dorvalia.decision.view.activity.base.BaseActivity;
import com.dorvalia.decision.view.adapter.AdapterProject;

import java.util.ArrayList;
import java.util.List;

public class ActivityProject extends BaseActivity {

    private RecyclerViewNoScroll rvProject;
    private AdapterProject projectAdapter;
    /**
     * The list the adapter displays. Positions passed to the adapter callbacks index into it, so
     * it must stay in the same order as what is shown.
     */
    private List<StorageBean> storageBeanList = new ArrayList<>();
    private boolean isFirstLoad = true;
    /**
     * Both values come from the launch bundle. Bundle.getInt returns 0 for a missing key, so a
     * caller that leaves PROJECT_FROM out gets 0.
     */
    private int projectType;
    private int projectFrom;

    /**
     * Replaced whole by the loader thread in initData and later read on the main thread by the
     * delayed runnable below.
     */
    private List<StorageBean> dataList = new ArrayList<>();

    /**
     * A Handler built with no Looper binds to the thread that creates it. This field is set up
     * when the activity is constructed on the main thread, so handleMessage runs there.
     */
    private Handler dataHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The inner Handler is also created on the main thread, so the list update runs there
            // 100 ms after the load finishes.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    updateList(dataList);
                }
            }, 100);
        }
    };

    @Override
    protected String getTvTitleStr() {
        return "决定项目";
    }

    @Override
    protected void getTvRightText(TextView tvRight) {
        tvRight.setText("添加选择");
        tvRight.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putInt(Constant.IntentKeys.STORAGE_OPERATE_TYPE, Constant.Define.STORAGE_OPERATE_ADD);
                // Request code 100. onActivityResult checks neither the request code nor the
                // result code.
                redirectToForResult(ActivityProjectOperate.class, bundle, 100);
                UMUtil.getInstance(ActivityProject.this).functionAction("JD_TianJia", "点击添加");
            }
        });
        tvRight.setVisibility(View.VISIBLE);
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_project;
    }

    @Override
    protected void init() {
        setTitleBarTransparent();
        rvProject = findViewById(R.id.rvProject);

        Bundle bundle = getIntent().getBundleExtra(Constant.IntentKeys.BUNDLE);
        if (bundle != null) {
            projectType = bundle.getInt(Constant.IntentKeys.PROJECT_TYPE);
            projectFrom = bundle.getInt(Constant.IntentKeys.PROJECT_FROM);

            // Turns off vertical scrolling in the layout manager, so the list never scrolls by
            // itself.
            rvProject.setLayoutManager(new LinearLayoutManager(this) {
                @Override
                public boolean canScrollVertically() {
                    //禁止滑动
                    return false;
                }
            });
            rvProject.setAdapter(projectAdapter = new AdapterProject(this));
            projectAdapter.setIProject(new AdapterProject.IProject() {
                @Override
                public void clickEdit(int position) {
                    Bundle bundle = new Bundle();
                    // The bean is looked up by the clicked position in the current list and passed
                    // whole to the edit screen.
                    bundle.putSerializable(Constant.IntentKeys.STORAGE_BEAN, storageBeanList.get(position));
                    bundle.putInt(Constant.IntentKeys.STORAGE_OPERATE_TYPE, Constant.Define.STORAGE_OPERATE_MODIFY);
                    redirectToForResult(ActivityProjectOperate.class, bundle, 100);
                    UMUtil.getInstance(ActivityProject.this).functionAction("JD_BianJi", "点击编辑");
                }

                @Override
                public void clickDelete(final int position) {
                    UMUtil.getInstance(ActivityProject.this).functionAction("JD_ShanChu", "点击删除");
                    DialogUtil.showCommonNotice(ActivityProject.this, "确定要删除该项目吗？", new ICommonDialog() {
                        @Override
                        public void onCancelPressed() {

                        }

                        @Override
                        public void onClosePressed() {

                        }

                        @Override
                        public void onSurePressed() {
                            // The order matters. The bean is fetched for the storage delete before
                            // the local list removes it at the same position. The same list is
                            // then handed back to the adapter to refresh the rows.
                            StorageQueryHelper.getInstance().deleteStorage(storageBeanList.get(position));
                            storageBeanList.remove(position);
                            projectAdapter.setDataList(storageBeanList);
                            ToastUtil.showToast("删除成功");
                            UMUtil.getInstance(ActivityProject.this).functionAction("JD_ShanChu_Chenggong", "点击删除成功");
                        }
                    });
                }

                @Override
                public void clickItem(int position) {
                    // Outside pick mode, a tap on a row does nothing.
                    if (projectType == Constant.Define.PROJECT_PICK) {
                        //选择项目
                        StorageBean.setLastChooseId(projectFrom, storageBeanList.get(position).getId());
                        back();
                    }
                }
            });
            initData();
            isFirstLoad = false;
        } else {
            ToastUtil.showToast(this, "加载失败！");
            back();
        }
    }

    private void initData() {
        // The loading dialog shown here is dismissed in updateList once the data arrives.
        DialogUtil.showLoading(this);
        new Thread(new Runnable() {
            @Override
            public void run() {
                dataList = StorageQueryHelper.getInstance().getStorageList();
                // The message carries no data. The handler only uses it as a signal and reads
                // dataList itself.
                dataHandler.sendMessage(new Message());
            }
        }).start();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads after every return, whatever the result, so a project saved or left unchanged in
        // the edit screen is re-read from storage.
        initData();
    }

    /**
     * 更新列表
     *
     * @param list 列表数据
     */
    private void updateList(List<StorageBean> list) {
        // Clears and refills the existing list instead of replacing it, so the adapter and the
        // click callbacks keep pointing at the same instance.
        storageBeanList.clear();
        storageBeanList.addAll(list);
        projectAdapter.setDataList(storageBeanList);
        DialogUtil.dismissLoading();
    }

}
