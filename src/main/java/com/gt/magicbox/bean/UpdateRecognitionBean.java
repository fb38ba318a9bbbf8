/*
 * Empty marker; receivers match on its type only.
 */
package com.gt.magicbox.bean;

/**
 * 是否有人脸识别权限
 */
public class UpdateRecognitionBean
{
	public UpdateRecognitionBean(){}
}
