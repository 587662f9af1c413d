/*
 * Serializable record for one saved project: an id, a title, a creation-time string, an integer
 * type and color, a last pick, and a string holding the item-list content. The full constructor
 * fills every field at once, and StorageBeanDao uses it when reading a row; the no-arg constructor
 * leaves everything to the setters. Apart from the record, two static helpers keep the last chosen
 * project id for each game kind in shared preferences, picking one of three keys by the type.
 */
package com.dorvalia.decision.db.bean;

import com.dorvalia.common.util.SharedPreferenceUtil;
import com.dorvalia.decision.Constant;

import java.io.Serializable;

public class StorageBean  implements Serializable {

    /**
     * Fixed serialization version; changing it makes instances serialized under the old value fail
     * to deserialize.
     */
    static final long serialVersionUID =  42L;

    private String id;

    private String title; // 标题

    private String createTime; // 创建时间
    private int type; // 类型
    private int color; // 背景颜色

    private String lastPick; // 上次选项

    private String detailInfo; // 项目列表内容

    public String getId() {
        return this.id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCreateTime() {
        return this.createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getType() {
        return this.type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getColor() {
        return this.color;
    }

    public void setColor(int color) {
        this.color = color;
    }


    public String getLastPick() {
        return this.lastPick;
    }

    public void setLastPick(String lastPick) {
        this.lastPick = lastPick;
    }

    public String getDetailInfo() {
        return this.detailInfo;
    }

    public void setDetailInfo(String detailInfo) {
        this.detailInfo = detailInfo;
    }





    /**
     * Parameter order matches column positions 0 to 6 read in StorageBeanDao.readEntity; several
     * parameters are Strings, so reordering them would silently swap values instead of failing to
     * compile.
     */
    public StorageBean(String id, String title, String createTime, int type, int color, String lastPick, String detailInfo) {
        this.id = id;
        this.title = title;
        this.createTime = createTime;
        this.type = type;
        this.color = color;
        this.lastPick = lastPick;
        this.detailInfo = detailInfo;
    }



    public StorageBean() {
    }




    ////////////////////// 上次选中的项目 id 在 sp 里单独记录  /////////////////////////////

    public static String getLastChooseId(int type){
        // Stays null for any type other than the three handled kinds, while a handled kind passes
        // the empty string as its default, so callers may see either null or an empty string.
        String id = null;
        if(type == Constant.Define.GAME_WHEEL){
            id = (String) SharedPreferenceUtil.getParam(Constant.SharedPreferencesKey.sp_last_wheel_project_id, "");
        }else if(type == Constant.Define.GAME_DRAW){
            id = (String) SharedPreferenceUtil.getParam(Constant.SharedPreferencesKey.sp_last_draw_project_id, "");
        }else if(type == Constant.Define.GAME_CARD){
            id = (String) SharedPreferenceUtil.getParam(Constant.SharedPreferencesKey.sp_last_card_project_id, "");
        }
        return id;
    }

    /**
     * Writes the id under the key matching the type; for any other type nothing is stored and no
     * error is raised.
     */
    public static void setLastChooseId(int type, String id){
        if(type == Constant.Define.GAME_WHEEL){
            SharedPreferenceUtil.setParam(Constant.SharedPreferencesKey.sp_last_wheel_project_id, id);
        }else if(type == Constant.Define.GAME_DRAW){
            SharedPreferenceUtil.setParam(Constant.SharedPreferencesKey.sp_last_draw_project_id, id);
        }else if(type == Constant.Define.GAME_CARD){
            SharedPreferenceUtil.setParam(Constant.SharedPreferencesKey.sp_last_card_project_id, id);
        }
    }

}
