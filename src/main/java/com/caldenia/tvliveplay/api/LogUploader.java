/*
 * Uploads a log file to ChannelConfig.authApiUrl plus uploadLog.action as a hand-built multipart
 * POST on a background thread. startUpload starts a LogUploadTask that calls uploadLogFile. That
 * method finds the file via findTodayLogFile, streams it, Base64-decodes the reply and passes it
 * to handleUploadResult. A result field of "0" sends message 0 to the LogUploadHandler created
 * with this object.
 */
package com.caldenia.tvliveplay.api;

import android.content.Context;
import android.os.Handler;
import android.util.Base64;

import com.caldenia.tvliveplay.base.ChannelConfig;
import com.velraNix.log.Logger;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 描述   : 日志上传
 */
public class LogUploader {
    public static String action = "uploadLog.action";
    //日志上传url
    private String uploadUrl = ChannelConfig.authApiUrl + action;

    Context context = null;
    /**
     * The no-argument Handler constructor binds to the looper of the thread constructing this
     * LogUploader, so construction needs a thread with a looper, such as the main thread.
     */
    private Handler handler = new LogUploadHandler(this);

    public LogUploader(Context ctx) {
        context = ctx;
    }

    public void startUpload() {
        new Thread(new LogUploadTask(this)).start();
    }

    /**
     * Runs on the LogUploadTask thread. A missing file only logs an error, and any I/O or decode
     * failure is caught and logged, so only success ever reaches the handler.
     */
    final void uploadLogFile() {
        File errorLogFile = findTodayLogFile();

        if (errorLogFile == null) {
            Logger.getInstance().error(Thread.currentThread().getStackTrace(), "errorLogFile is null");
            return;
        }

        Logger.getInstance().info(Thread.currentThread().getStackTrace(), "reqUrl:" + uploadUrl + "===fileName:" + errorLogFile.getName() + " filePath:" + errorLogFile.getAbsolutePath());
        try {
            URL url = new URL(uploadUrl);
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            conn.setDoOutput(true);//允许输出
            conn.setDoInput(true);
            // Chunked streaming with 1 MB chunks lets the file be sent without setting its length
            // up front.
            conn.setChunkedStreamingMode(1024 * 1024);
            conn.setRequestMethod("POST");
            conn.setRequestProperty("connection", "Keep-Alive");
            conn.setRequestProperty("Charsert", "UTF-8");

            //文件上传
            File file = new File(errorLogFile.getAbsolutePath());
            String BOUNDARY = "---------7d4a6d158c9"; // 定义数据分隔线
            conn.setRequestProperty("imei", ChannelConfig.accessToken);
            conn.setRequestProperty("user-agent", "Mozilla/4.0 (compatible; MSIE 6.0; Windows NT 5.1; SV1)");
            conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + BOUNDARY);

            // The body is an opening boundary line and a part header naming the file as field
            // file1. The file bytes follow, copied in 1024-byte blocks, then a CRLF. Last comes
            // end_data: CRLF, two dashes, the boundary, two dashes, CRLF.
            OutputStream out = new DataOutputStream(conn.getOutputStream());
            byte[] end_data = ("\r\n--" + BOUNDARY + "--\r\n").getBytes();// 定义最后数据分隔线
            StringBuilder sb = new StringBuilder();

            sb.append("--");
            sb.append(BOUNDARY);
            sb.append("\r\n");
            sb.append("Content-Disposition: form-data;name=\"file1\";filename=\"" + file.getName() + "\"\r\n");
            sb.append("Content-Type:application/octet-stream\r\n\r\n");

            byte[] data = sb.toString().getBytes();
            out.write(data);
            DataInputStream in = new DataInputStream(new FileInputStream(file));
            int bytes = 0;
            byte[] bufferOut = new byte[1024];
            while ((bytes = in.read(bufferOut)) != -1) {
                out.write(bufferOut, 0, bytes);
            }
            out.write("\r\n".getBytes());
            in.close();
            out.write(end_data);
            out.flush();
            out.close();
            int response = conn.getResponseCode();
            String errorMess = conn.getHeaderField("ERRORCODE");
            String errorText = conn.getHeaderField("ERRORMESSAGE");

            // The body is read via com.ab.f.x.a and Base64-decoded with flags 0, which is DEFAULT.
            // For an error status, getInputStream throws, and that lands in the catch below.
            String decoded = com.ab.f.x.a(conn.getInputStream());
            String result = new String(Base64.decode(decoded, 0));
            Logger.getInstance().info(Thread.currentThread().getStackTrace(), "responseCode:" + response + " result:" + result);

            handleUploadResult(result);
        } catch (Exception e) {
            Logger.getInstance().error(Thread.currentThread().getStackTrace(), e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Only a parsed result field equal to "0" triggers the success message. An empty result,
     * another code or invalid JSON is only logged.
     */
    private void handleUploadResult(String result) {
        if (com.ab.f.x.b(result)) {
            Logger.getInstance().error(Thread.currentThread().getStackTrace(), "uploadLogFile result is null");
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(result);
            String resultCode = jsonObject.getString("result");
            if (resultCode.equals("0")) {
                handler.sendEmptyMessage(0);
            }
        } catch (JSONException e) {
            Logger.getInstance().error(Thread.currentThread().getStackTrace(), "uploadLogFile json 转换异常");
        }
    }

    /**
     * Builds the expected path as the log directory directly followed by the yyyy-MM-dd string
     * from com.ab.f.j.c and .txt. For example, directory /x/log/ and date part D give
     * /x/log/D.txt, so getLogDir must end with a separator to match. Returns null when no entry
     * has that absolute path.
     */
    private File findTodayLogFile() {
        String path = Logger.getInstance().getLogDir();
        String dateStr = com.ab.f.j.c("yyyy-MM-dd");
        String todayLogFileName = path + dateStr + ".txt";
        File file = new File(path);
        File[] array = file.listFiles();
        for (int i = 0; i < array.length; i++) {
            File f = array[i];
            if (f.getAbsolutePath().equals(todayLogFileName)) {
                return array[i];
            }
        }
        return null;
    }
}
