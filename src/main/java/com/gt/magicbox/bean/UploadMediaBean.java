/*
 * Holds the options for one media selection request: the kind of media, limits on image count and
 * video length, flags for camera and album behaviour, and two mode codes. Every field has a
 * default, so a fresh instance already asks for type 3 with up to 9 images, videos of at most 15
 * seconds, every flag false and both modes at -1. Setters store values without checks, so nothing
 * in this class enforces ranges or combinations. The class is Serializable, so the whole request
 * can be passed as one object.
 */
package com.gt.magicbox.bean;

import java.io.Serializable;

/**
 * 选择上传的媒体
 */
public class UploadMediaBean implements Serializable
{
	/**
	 * Field initializers run before this empty body, so defaults such as maxImagesCount 9 and
	 * videoMaximumDuration 15 are already set when it returns.
	 */
	public UploadMediaBean(){}

	/**
	 * 默认上传3
	 * 1地图
	 * 2签名
	 * 3图片+视频
	 */
	private int type = 3;
	/**
	 * 拍照时是否允许拍摄视频
	 */
	private boolean allowTakeVideoWhenTakePhoto = false;
	/**
	 * 图片是否允许裁剪（单选图片才能裁剪）
	 */
	private boolean allowCrop = false;
	/**
	 * 视频最大拍摄时间（秒）默认15秒
	 */
	private double videoMaximumDuration = 15;
	/**
	 * 最大可选择的图片数默认为9张
	 */
	private int maxImagesCount = 9;
	/**
	 * 选择图片时是否允许拍照
	 */
	private boolean allowTakePictureWhenPickPhoto = false;
	/**
	 * 是否可选择多个视频
	 */
	private boolean allowPickingMultipleVideo = false;
	/**
	 * 从相册选择照片时，是否允许拍视频
	 */
	private boolean allowTakeVideoWhenPickPhoto = false;
	/**
	 * 允许选择GIF
	 */
	private boolean allowPickGif = false;
	/**
	 * 相机模式   0 高质量  1 低画质
	 */
	private int cameraMode = -1;
	/**
	 * 相册模式  0 仅视频 1 仅图片。 默认
	 */
	private int albumMode = -1;

	public boolean isAllowCrop()
	{
		return allowCrop;
	}

	/**
	 * Stored whatever maxImagesCount is; the single-image condition for cropping is not checked
	 * here.
	 */
	public void setAllowCrop(boolean allowCrop)
	{
		this.allowCrop = allowCrop;
	}

	public int getType()
	{
		return type;
	}

	/**
	 * Accepts any int; values other than 1, 2 and 3 fall outside the documented kinds.
	 */
	public void setType(int type)
	{
		this.type = type;
	}

	public boolean isAllowTakeVideoWhenTakePhoto()
	{
		return allowTakeVideoWhenTakePhoto;
	}

	public void setAllowTakeVideoWhenTakePhoto(boolean allowTakeVideoWhenTakePhoto)
	{
		this.allowTakeVideoWhenTakePhoto = allowTakeVideoWhenTakePhoto;
	}

	public double getVideoMaximumDuration()
	{
		return videoMaximumDuration;
	}

	/**
	 * Takes seconds as a double, so a value such as 7.5 is kept exactly; zero or negative values
	 * are accepted too.
	 */
	public void setVideoMaximumDuration(double videoMaximumDuration)
	{
		this.videoMaximumDuration = videoMaximumDuration;
	}

	public int getMaxImagesCount()
	{
		return maxImagesCount;
	}

	/**
	 * No bound is applied, so 0 or a negative count is stored as given.
	 */
	public void setMaxImagesCount(int maxImagesCount)
	{
		this.maxImagesCount = maxImagesCount;
	}

	public boolean isAllowPickingMultipleVideo()
	{
		return allowPickingMultipleVideo;
	}

	public void setAllowPickingMultipleVideo(boolean allowPickingMultipleVideo)
	{
		this.allowPickingMultipleVideo = allowPickingMultipleVideo;
	}

	public boolean isAllowTakePictureWhenPickPhoto()
	{
		return allowTakePictureWhenPickPhoto;
	}

	public void setAllowTakePictureWhenPickPhoto(boolean allowTakePictureWhenPickPhoto)
	{
		this.allowTakePictureWhenPickPhoto = allowTakePictureWhenPickPhoto;
	}

	public boolean isAllowTakeVideoWhenPickPhoto()
	{
		return allowTakeVideoWhenPickPhoto;
	}

	public void setAllowTakeVideoWhenPickPhoto(boolean allowTakeVideoWhenPickPhoto)
	{
		this.allowTakeVideoWhenPickPhoto = allowTakeVideoWhenPickPhoto;
	}

	public boolean isAllowPickGif()
	{
		return allowPickGif;
	}

	public void setAllowPickGif(boolean allowPickGif)
	{
		this.allowPickGif = allowPickGif;
	}

	public int getCameraMode()
	{
		return cameraMode;
	}

	/**
	 * The -1 default lies outside the documented values 0 and 1, so it shows that no camera mode
	 * has been chosen yet.
	 */
	public void setCameraMode(int cameraMode)
	{
		this.cameraMode = cameraMode;
	}

	public int getAlbumMode()
	{
		return albumMode;
	}

	/**
	 * As with cameraMode, -1 means no album mode has been assigned; other ints are stored
	 * unchecked.
	 */
	public void setAlbumMode(int albumMode)
	{
		this.albumMode = albumMode;
	}
}
