package com.dorvalia.decision.db.helper;

import android.content.Context;
import android.text.TextUtils;

import com.dorvalia.decision.Constant;
import com.dorvalia.decision.MyApplication;
import com.dorvalia.decision.db.bean.StorageBean;
import com.dorvalia.decision.db.gen.DaoMaster;
import com.dorvalia.decision.db.gen.StorageBeanDao;

import org.greenrobot.greendao.identityscope.IdentityScopeType;

import java.util.List;

/**
 * Reads and writes the projects. One instance per application context: a new context (a new
 * Application) gets a new instance on its own database.
 */
public class StorageQueryHelper {

    private static StorageQueryHelper instance;

    private final Context context;
    private final DaoMaster.OpenHelper openHelper;
    private final StorageBeanDao storageBeanDao;

    private StorageQueryHelper(Context context) {
        this.context = context;
        openHelper = new DaoMaster.OpenHelper(context, Constant.DB_NAME);
        // No identity scope: every read reflects the table, not beans changed in memory elsewhere.
        storageBeanDao = new DaoMaster(openHelper.getWritableDb()).newSession(IdentityScopeType.None).getStorageBeanDao();
    }

    public static synchronized StorageQueryHelper getInstance() {
        Context context = MyApplication.getContext();
        if (instance == null || instance.context != context) {
            if (instance != null) {
                instance.openHelper.close();
            }
            instance = new StorageQueryHelper(context);
        }
        return instance;
    }

    public void insertList(List<StorageBean> list) {
        storageBeanDao.insertOrReplaceInTx(list);
    }

    /**
     * Every project, oldest create time first (ties by id).
     */
    public List<StorageBean> getStorageList() {
        return storageBeanDao.queryBuilder()
                .orderAsc(StorageBeanDao.Properties.CreateTime, StorageBeanDao.Properties.Id)
                .list();
    }

    // Inserts a new project or replaces the one with the same id
    public void saveStorage(StorageBean storageBean) {
        storageBeanDao.insertOrReplace(storageBean);
    }

    public void deleteStorage(StorageBean storageBean) {
        storageBeanDao.delete(storageBean);
    }

    /**
     * Null when the id is null/empty or no project has it.
     */
    public StorageBean getStorageById(String id) {
        if (TextUtils.isEmpty(id)) {
            return null;
        }
        return storageBeanDao.load(id);
    }
}
