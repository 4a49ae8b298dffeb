/*
 * Plain holder for video stream parameters: a PID, width, height, frame rate and cFmt, read and
 * set through accessors.
 */
package com.caldenia.tvliveplay.entities;

/**
 * 视频信息结构体
 */
public class PVIDEO_PARA_T
{
	public short getPid()
	{
		return pid;
	}

	public void setPid(short pid)
	{
		this.pid = pid;
	}

	public int getnVideoWidth()
	{
		return nVideoWidth;
	}

	public void setnVideoWidth(int nVideoWidth)
	{
		this.nVideoWidth = nVideoWidth;
	}

	public int getnVideoHeight()
	{
		return nVideoHeight;
	}

	public void setnVideoHeight(int nVideoHeight)
	{
		this.nVideoHeight = nVideoHeight;
	}

	public int getnFrameRate()
	{
		return nFrameRate;
	}

	public void setnFrameRate(int nFrameRate)
	{
		this.nFrameRate = nFrameRate;
	}

	public long getcFmt()
	{
		return cFmt;
	}

	public void setcFmt(long cFmt)
	{
		this.cFmt = cFmt;
	}

	/**
	 * The fields have package access, so classes in this package can bypass the accessors; pid is
	 * a signed short, so values above 32767 become negative when cast to it.
	 */
	short pid; // PID

	int nVideoWidth; // 视频宽度

	int nVideoHeight; // 视频高度

	int nFrameRate; // 帧率

	long cFmt; // 编码格式
}
