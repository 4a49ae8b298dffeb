package org.elletra;

/**
 * Reply of the P2P engine's /ctrl/pts request, filled by Gson. The field names are the JSON keys.
 */
public class PtsResponse
{

	// 时移窗口的起点、当前点和终点
	private long startPts;
	private long curPts;
	private long endPts;

	/**
	 * A key missing from the JSON leaves its long field at 0.
	 */
	private long pts;

	// The callers read these and discard the values, so any JSON value is accepted.
	private Object offsets;
	/**
	 * A key missing from the JSON leaves its field null.
	 */
	private Object lengths;

	public long getStartPts()
	{
		return startPts;
	}

	public long getCurPts()
	{
		return curPts;
	}

	public long getEndPts()
	{
		return endPts;
	}

	public long getPts()
	{
		return pts;
	}

	public Object getOffsets()
	{
		return offsets;
	}

	public Object getLengths()
	{
		return lengths;
	}
}
