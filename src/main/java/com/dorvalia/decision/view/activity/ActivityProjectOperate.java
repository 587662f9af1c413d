/*
 * Creates a new project or edits an existing one: a title plus a list of option strings edited
 * through AdapterProjectOperate. The launch bundle picks the mode. Modify mode parses the stored
 * bean's JSON detail back into options and restores its title and colour. Add mode starts from an
 * empty list and asks the adapter to create a row. Saving needs a non-empty title and at least two
 * non-empty options. It stores them as a JSON array with the current time, sets result 1 and
 * closes. The add-row button stops at 20 options.
 */
package com.dorvalia.decision.view.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dorvalia.common.util.OnMultiClickListener;
import com.dorvalia.common.util.ToastUtil;
import com.dorvalia.common.widght.ClearEditText;
import com.dorvalia.common.widght.RecyclerViewNoScroll;
import com.dorvalia.decision.Constant;
import com.dorvalia.decision.R;
import com.dorvalia.decision.db.bean.StorageBean;
import com.dorvalia.decision.db.helper.StorageQueryHelper;
import com.dorvalia.decision.util.StringUtil;
import com.dorvalia.decision.util.UMUtil;
import com.dorvalia.decision.view.activity.base.BaseActivity;
import com.dorvalia.decision.view.adapter.AdapterProjectOperate;
import com.dorvalia.decision.widget.ViewCornerSpan;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class ActivityProjectOperate extends BaseActivity {

    private ClearEditText edTitle;
    private RecyclerViewNoScroll rvTag;
    private AdapterProjectOperate operateAdapter;
    private ViewCornerSpan vBg;
    private RelativeLayout rlBtn;
    private StorageBean storageBean;
    /**
     * Starts as the project1 colour. Modify mode replaces it with the stored colour; add mode
     * writes it into the new bean.
     */
    private int bgColor;
    private int operateType;

    @Override
    protected String getTvTitleStr() {
        if (operateType == Constant.Define.STORAGE_OPERATE_MODIFY) {
            return "修改项目";
        }
        return "新增项目";
    }

    @Override
    protected void getTvRightText(TextView tvRight) {
        tvRight.setText("保存");
        tvRight.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                // TextUtils.isEmpty catches both null and zero-length text. A title made only of
                // spaces passes this check.
                if (TextUtils.isEmpty(edTitle.getText()) || "".equals(edTitle.getText().toString())) {
                    ToastUtil.showToast(ActivityProjectOperate.this, "请填写标题");
                    return;
                }

                List<String> stringList = operateAdapter.getDataList();
                // Needs more than one row before filtering and more than one after null and ""
                // rows are dropped. For example, rows ["A","","B"] become ["A","B"], size 2, and
                // are saved, while ["A",""] becomes ["A"] and shows the toast.
                if (stringList != null && stringList.size() > 1) {
                    List<String> newList = new ArrayList<>();
                    for (int i = 0; i < stringList.size(); i++) {
                        if (stringList.get(i) != null && !"".equals(stringList.get(i))) {
                            newList.add(stringList.get(i));
                        }
                    }
                    if (newList.size() > 1) {
                        // Only add mode builds a fresh bean with a random UUID id and the current
                        // colour. Modify mode updates the bean received from the bundle and keeps
                        // its id and colour.
                        if (operateType == Constant.Define.STORAGE_OPERATE_ADD) {
                            storageBean = new StorageBean();
                            storageBean.setId(UUID.randomUUID().toString());
                            storageBean.setColor(bgColor);
                        }
                        // The creation time is overwritten on every save, as a millisecond string.
                        storageBean.setCreateTime("" + System.currentTimeMillis());
                        storageBean.setTitle(edTitle.getText().toString());
                        // Only the filtered options are stored, as a JSON array of strings, the
                        // same format init parses back with a TypeToken.
                        storageBean.setDetailInfo(new Gson().toJson(newList));
                        StorageQueryHelper.getInstance().saveStorage(storageBean);
                        UMUtil.getInstance(ActivityProjectOperate.this).functionAction("JD_BaoCun", "点击保存");
                        ToastUtil.showToast(ActivityProjectOperate.this, "保存成功");
                        // Result code 1. The project list reloads on return whatever the code is.
                        setResult(1);
                        back();
                    } else {
                        ToastUtil.showToast(ActivityProjectOperate.this, "请至少保留两组有效数据");
                    }
                } else {
                    ToastUtil.showToast(ActivityProjectOperate.this, "请至少保留两组有效数据");
                }
            }
        });
        tvRight.setVisibility(View.VISIBLE);
    }


    @Override
    protected int setLayout() {
        return R.layout.activity_project_operate;
    }

    @Override
    protected void init() {
        edTitle = findViewById(R.id.edTitle);
        rvTag = findViewById(R.id.rvTag);
        vBg = findViewById(R.id.vBg);
        rlBtn = findViewById(R.id.rlBtn);
        StringUtil.changeFont(edTitle);

        setTitleBarTransparent();

        initRecyclerView();

        Bundle bundle = getIntent().getBundleExtra(Constant.IntentKeys.BUNDLE);
        if (bundle != null) {
            operateType = bundle.getInt(Constant.IntentKeys.STORAGE_OPERATE_TYPE);
            // The default colour is set before the mode branch, so it stays in place if modify
            // mode has no bean or its JSON fails to parse.
            bgColor = getResources().getColor(R.color.project1);
            if (operateType == Constant.Define.STORAGE_OPERATE_MODIFY) {
                //修改
                storageBean = (StorageBean) bundle.getSerializable(Constant.IntentKeys.STORAGE_BEAN);
                if (storageBean != null) {
                    // If parsing throws, the exception is swallowed. The options, title and colour
                    // are then left as they were, so the screen opens with no rows and an empty
                    // title.
                    try {
                        String detailInfo = storageBean.getDetailInfo();
                        List<String> stringList = new Gson().fromJson(detailInfo, new TypeToken<List<String>>() {
                        }.getType());
                        operateAdapter.setDataList(stringList);
                        edTitle.setText(storageBean.getTitle());
                        bgColor = storageBean.getColor();
                    } catch (Exception e) {

                    }

                }
            } else {
                //新增
                List<String> stringList = new ArrayList<>();
                operateAdapter.setDataList(stringList);
                operateAdapter.createEmpty();
            }
            // The background view is built only after the final colour is known.
            vBg.showBorderDotLine(true).setBgColor(bgColor).build();
        } else {
            ToastUtil.showToast(this, "加载失败！");
            back();
        }

        // Runs even after back() in the no-bundle branch.
        initBtn();
    }

    private void initBtn() {
        rlBtn.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                // A tap is refused once the adapter holds 20 or more rows. Otherwise one more
                // empty row is added.
                if (operateAdapter.getDataList() != null && operateAdapter.getDataList().size() >= 20) {
                    ToastUtil.showToast(ActivityProjectOperate.this, "最多可编辑20项");
                    return;
                }
                operateAdapter.createEmpty();
            }
        });
    }

    private void initRecyclerView() {
        // The adapter is created here, before the bundle is read, because init passes the loaded
        // options to it straight away.
        rvTag.setAdapter(operateAdapter = new AdapterProjectOperate(this));
        rvTag.setLayoutManager(new LinearLayoutManager(this));
    }

}
