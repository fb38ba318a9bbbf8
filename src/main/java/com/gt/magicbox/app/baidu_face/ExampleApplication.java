package com.gt.magicbox.app.baidu_face;

import com.baidu.idl.face.platform.LivenessTypeEnum;

import java.util.ArrayList;
import java.util.List;

/**
 * 活体检测的设置：要做的动作与是否随机顺序
 */
public class ExampleApplication {
    public static List<LivenessTypeEnum> livenessList = new ArrayList<>();
    public static boolean isLivenessRandom = false;
}
