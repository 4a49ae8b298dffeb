/*
 * Process-wide singleton that drives the local P2P engine. init starts ElleTra with fixed
 * endpoints and a device id, and stop2 stops it. play and stopStream send control requests on
 * background tasks and then run the caller's callback.
 */
package org.elletra;

// 用于启动p2p服务的操作
public class P2PManager
{

	// p2p服务的tag
	public static final String TAG = "P2PService";

	private static P2PManager instance = null;

	public String streamId;

	public String url;

	public static P2PManager getInstance()
	{

		if (instance == null)
		{
			instance = new P2PManager();
		}
		return instance;

	}


	public void play(String streamId, Runnable runnable)
	{
		this.streamId = streamId;
		// Cleared so that a URL stored earlier by playFile is not kept for the new stream.
		url = null;
		new PlayTask(this, streamId, runnable).execute();
	}


	// 停止播放
	public void stopStream(Runnable onStopRunnable)
	{
		new StopTask(this,onStopRunnable).execute();
	}

	public void init()
	{
		System.out.println("#####p2pinit#####");
		ElleTra.getInstance().start(
				"p2p.example", "p2p.example",
				"p2p.example:21454"

				, com.ab.f.ag.a().replaceAll(":", "").trim(),
				"123456");
		// 设置调用P2P引擎打开日志开关
		ElleTra.getInstance().enableLogConsole();
	}

	// 关闭P2P服务
	public void stop2()
	{
		ElleTra.getInstance().stop();

	}

}
