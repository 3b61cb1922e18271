/*
 * Maps result and tip codes to messages in a SparseArray that is filled once, when the class
 * loads. getMessageByCode looks a code up and builds a fallback text for codes that are not in the
 * table.
 */
package cn.lansatec.agr.code;

import android.util.SparseArray;

/**
 * 返回码与提示信息
 */
public class CwLiveCode {
    /**
     * Written only in the static block below, then read by getMessageByCode.
     */
    public static final SparseArray<String> MESSAGES = new SparseArray<>();

    static {
        MESSAGES.put(618, "活体检测成功");
        MESSAGES.put(607, "界面加载失败");
        MESSAGES.put(700, "未检测到人脸");
        MESSAGES.put(701, "检测到多张人脸");
        MESSAGES.put(702, "检测到更换人脸");
        MESSAGES.put(703, "检测超时");
        MESSAGES.put(704, "动作不规范或照片攻击");
        MESSAGES.put(705, "锁屏或切换到后台");
        MESSAGES.put(706, "人脸检测失败");
        MESSAGES.put(707, "检测到攻击");
        MESSAGES.put(708, "网络异常或其他攻击");
        MESSAGES.put(714, "检测失败");
        MESSAGES.put(716, "算法运行异常");
        MESSAGES.put(717, "不支持的界面");
        MESSAGES.put(720, "授权失败");
        MESSAGES.put(723, "人脸太远");
        MESSAGES.put(724, "人脸太近");
        MESSAGES.put(725, "人脸偏左");
        MESSAGES.put(726, "人脸偏上");
        MESSAGES.put(727, "人脸偏右");
        MESSAGES.put(728, "人脸偏下");
        MESSAGES.put(729, "人脸不稳定");
        MESSAGES.put(730, "人脸在框内");
        MESSAGES.put(731, "光线攻击");
        MESSAGES.put(732, "光线攻击");
        MESSAGES.put(735, "张嘴动作不规范");
        MESSAGES.put(736, "左转头动作不规范");
        MESSAGES.put(737, "右转头动作不规范");
        MESSAGES.put(740, "光线过强");
        MESSAGES.put(741, "光线不足");
        MESSAGES.put(742, "五官被遮挡");
        MESSAGES.put(743, "未获得相机权限，已取消");
        MESSAGES.put(30000, "设备已root");
        MESSAGES.put(30001, "不支持的界面");
        MESSAGES.put(30002, "没有相机权限");
        MESSAGES.put(-704, "包名错误");
    }

    /**
     * The message of a code; codes above 20000 are the front algorithm's tips.
     */
    public static String getMessageByCode(int code) {
        String message = MESSAGES.get(code);
        if (message != null) {
            return message;
        }
        // Fallback by range for codes missing from the table: 25000 gets the front-algorithm
        // prefix, while 800 or -1 gets the unknown-error prefix. The listed codes 30000 to 30002
        // are found in the table first.
        if (code > 20000) {
            return "前端算法提示" + code;
        }
        return "未知错误" + code;
    }
}
