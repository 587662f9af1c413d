package com.dorvalia.decision.db.helper;

import static org.junit.Assert.*;

import com.dorvalia.decision.db.bean.StorageBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StorageQueryHelperTest {

    @Test
    public void saveReplacesByIdKeepsCreateOrderAndDeletes() {
        StorageQueryHelper helper = StorageQueryHelper.getInstance();
        int seeded = helper.getStorageList().size();
        StorageBean bean = new StorageBean("x1", "旧标题", "9000000000000", 0, 0, "", "[\"a\",\"b\"]");
        helper.saveStorage(bean);
        bean.setTitle("新标题");
        helper.saveStorage(bean);

        List<StorageBean> list = helper.getStorageList();
        assertEquals(seeded + 1, list.size());
        assertEquals("新标题", list.get(list.size() - 1).getTitle());
        assertEquals("新标题", helper.getStorageById("x1").getTitle());
        assertNull(helper.getStorageById(""));
        assertNull(helper.getStorageById(null));

        helper.deleteStorage(bean);
        assertNull(helper.getStorageById("x1"));
        assertEquals(seeded, helper.getStorageList().size());
    }
}
