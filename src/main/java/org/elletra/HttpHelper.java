/*
 * Packs strings and JSON into packets whose first byte is a mode, optionally deflated and
 * AES/CTR-encrypted, and unpacks them again. postJson sends such a packet as Base64 text over a
 * URL connection and decodes the reply the same way. Encoding runs encodeJsonToBase64, then
 * encodeJson, encodeString and encodePacket, which compresses first and encrypts second;
 * decodePacket undoes the steps in reverse order. Both directions share two ciphers built once in
 * the static initializer. The other helpers stand alone: reading a stream fully, checking for a
 * running service, downsampling a bitmap resource toward a pixel budget, and formatting seconds as
 * minutes and seconds.
 */
package org.elletra;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningServiceInfo;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.Locale;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.InflaterOutputStream;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONObject;

public class HttpHelper {

    public static final String TAG = "Utility";
 
    /**
     * Modes are bit flags: value 1 asks for encryption and value 2 for compression, so 3 does
     * both; the mode is stored as the first byte of every packet.
     */
    public static final int MODE_PLAIN = 0;
    public static final int MODE_ENCRYPTED = 1;
    public static final int MODE_COMPRESSED = 2;
    public static final int MODE_COMPRESSED_ENCRYPTED = 3;

    // 32-byte AES key; set the real key here
    private static final byte[] AES_KEY = new byte[] {
        0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00,
        0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00
    };
    private static final byte[] AES_IV = new byte[] {
        (byte) 0xf1, (byte) 0xf2, (byte) 0xf3, (byte) 0xf4, (byte) 0xf5, (byte) 0xf6, (byte) 0xf7, (byte) 0xf8, 
        (byte) 0xf9, (byte) 0xfa, (byte) 0xfb, (byte) 0xfc, (byte) 0xfd, (byte) 0xfe, (byte) 0xff, (byte) 0xfe
    };

    /**
     * Chunk size readAll passes to each read call.
     */
    private static final int BUFFER_SIZE = 4096;

    /**
     * Created once and shared by every caller; if the static initializer throws, the trace is
     * printed and these stay null, so later encrypt or decrypt calls fail with
     * NullPointerException.
     */
    private static Cipher encryptCipher;
    private static Cipher decryptCipher;
    static {
        try {
            SecretKeySpec key = new SecretKeySpec(AES_KEY, "AES");
            IvParameterSpec iv = new IvParameterSpec(AES_IV);

            // The "BC" argument needs a provider registered under that name; CTR with NoPadding
            // keeps the output the same length as the input.
            encryptCipher = Cipher.getInstance("AES/CTR/NoPadding", "BC");
            encryptCipher.init(Cipher.ENCRYPT_MODE, key, iv);

            decryptCipher = Cipher.getInstance("AES/CTR/NoPadding", "BC");
            decryptCipher.init(Cipher.DECRYPT_MODE, key, iv);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * doFinal leaves the cipher back in its initialized state, so every call starts again from the
     * same key and IV; synchronized keeps two threads from using the shared cipher at once.
     */
    public static synchronized byte[] encryptAes(byte[] data, int offset, int length) throws Exception {
        return encryptCipher.doFinal(data, offset, length);
    }

    public static synchronized byte[] decryptAes(byte[] data, int offset, int length) throws Exception {
        return decryptCipher.doFinal(data, offset, length);
    }

    /**
     * Writes the low byte first (little-endian): 0x01020304 becomes {0x04, 0x03, 0x02, 0x01}.
     */
    public static byte[] intToBytes(int data) {
        byte[] result = new byte[4];

        for (int i = 0; i < result.length; i++) {
            result[i] = (byte)((data >> (i * 8)) & 0xFF);
        }

        return result;
    }

    /**
     * Inverse of intToBytes; reads only the first four bytes, so data needs at least four, and
     * {0x04, 0x03, 0x02, 0x01} gives back 0x01020304.
     */
    public static int bytesToInt(byte[] data) {
        int result = 0;
        for (int i = 0; i < 4; i++) {
            result += (data[i] & 0xFF) << (i * 8);
        }
        return result;
    }

    /**
     * Expects the layout deflate produces, a four-byte size header and then zlib data; the header
     * is skipped without being checked, and closing the stream flushes the last inflated bytes
     * into baos before it is read.
     */
    public static byte[] inflate(byte[] payload, int offset, int length) throws Exception {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        InflaterOutputStream inflater = new InflaterOutputStream(baos);

        inflater.write(payload, offset + 4 /* skip original size */, length - 4);
        inflater.close();
        
        return baos.toByteArray();
    }

    /**
     * Returns a four-byte little-endian size followed by the zlib stream; the size is
     * payload.length, the whole array's length, which equals length when encodePacket passes its
     * fresh array from offset 0. Closing the deflater finishes the stream before baos is read.
     */
    public static byte[] deflate(byte[] payload, int offset, int length) throws Exception {
        int uncompressedSize = payload.length;

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        DeflaterOutputStream deflater = new DeflaterOutputStream(baos);

        deflater.write(payload, offset, length);
        deflater.close();

        byte[] compressedPayload = baos.toByteArray();

        byte[] result = new byte[compressedPayload.length + 4];

        byte[] originalSize = intToBytes(uncompressedSize);
        System.arraycopy(originalSize, 0, result, 0, originalSize.length);
        System.arraycopy(compressedPayload, 0, result, 4, compressedPayload.length);

        return result;
    }

    /**
     * Base64.DEFAULT breaks the output into lines; decodeBase64String reads it back with the same
     * flag.
     */
    public static String encodeJsonToBase64(JSONObject json, int mode) throws Exception {
        byte[] payload = HttpHelper.encodeJson(json, mode);
        return Base64.encodeToString(payload, Base64.DEFAULT);
    }

    /**
     * getBytes uses the platform default charset, the same one new String(data) uses in
     * decodePacket.
     */
    public static byte[] encodeString(String data, int mode) throws Exception {
        byte[] b = data.getBytes();
        return encodePacket(b, 0, b.length, mode);
    }

    /**
     * toString(0) still puts line breaks between entries, so they are stripped to get one line;
     * newlines inside string values are escaped in JSON and are not affected.
     */
    public static byte[] encodeJson(JSONObject json, int mode) throws Exception {
        String data = json.toString(0).replace("\n", "");
        return encodeString(data, mode);
    }

    public static String decodeBase64String(String base64) throws Exception {
        byte[] packet = Base64.decode(base64, Base64.DEFAULT);
        return decodePacket(packet, 0, packet.length);
    }

    public static JSONObject decodeJson(String base64) throws Exception {
        String data = decodeBase64String(base64);
        return new JSONObject(data);
    }

    /**
     * Copies the slice first so deflate and the cipher see an array starting at index 0; any mode
     * above 3 yields null instead of a packet.
     */
    public static byte[] encodePacket(byte[] data, int offset, int length, int mode) throws Exception {
        if (mode > 3) {
            return null;
        }

        byte[] payload = new byte[length];
        System.arraycopy(data, offset, payload, 0, length);

        // Compression comes before encryption because decodePacket decrypts first and inflates
        // second; for mode 3 the result is the mode byte, then AES over the size header plus zlib
        // data.
        if ((mode & MODE_COMPRESSED) == MODE_COMPRESSED) {
            payload = deflate(payload, 0, payload.length);
        }

        if ((mode & MODE_ENCRYPTED) == MODE_ENCRYPTED) {
            payload = encryptAes(payload, 0, payload.length);
        }
        
        // Result is one mode byte then the payload, e.g. mode 0 with "{}" gives {0x00, '{', '}'}.
        byte[] result = new byte[payload.length + 1];
        result[0] = (byte) mode;
        System.arraycopy(payload, 0, result, 1, payload.length);

        return result;
    }
    
    public static String decodePacketToString(byte[] packet) throws Exception {
        return decodePacket(packet, 0, packet.length);
    }

    public static JSONObject decodePacketToJson(byte[] packet) throws Exception {
        String data = decodePacket(packet, 0, packet.length);
        return new JSONObject(data);
    }

    /**
     * A mode above 3 returns the empty JSON text "{}" instead of failing, so decodePacketToJson
     * then yields an empty object.
     */
    public static String decodePacket(byte[] packet, int offset, int length) throws Exception {
        int mode = packet[offset];
        if (mode > 3) {
            return "{}";
        }

        // A length of 0 makes this array size negative and throws.
        byte[] payload = new byte[length - 1];
        System.arraycopy(packet, offset + 1, payload, 0, length - 1);

        byte[] data;
        if ((mode & MODE_ENCRYPTED) == MODE_ENCRYPTED) {
            data = decryptAes(payload, 0, payload.length);
        } else {
            data = payload;
        }

        if ((mode & MODE_COMPRESSED) == MODE_COMPRESSED) {
            data = inflate(data, 0, data.length);
        }

        return new String(data);
    }

    /**
     * Sends the Base64 packet text as the request body and returns the decoded JSON reply, or null
     * when the reply body is empty.
     */
    public static JSONObject postJson(String urlString, JSONObject json, int mode) throws Exception {
        JSONObject result = null;

        URL url = new URL(urlString);
        URLConnection urlc = url.openConnection();
        // Only the connect timeout is set; reading the reply uses the connection's default read
        // timeout.
        urlc.setConnectTimeout(60 * 1000);

        OutputStream os = null;
        BufferedReader reader = null;
        try {
            // With a null json nothing is written and doOutput stays unset, so the connection only
            // reads the reply.
            if (json != null) {
                String data = HttpHelper.encodeJsonToBase64(json, mode);

                urlc.setDoInput(true);
                urlc.setDoOutput(true);

                os = urlc.getOutputStream();
                os.write(data.getBytes());
                os.flush();
            }
            
            // readLine drops line breaks, which joins the Base64 lines of the reply into one
            // string before decoding.
            reader = new BufferedReader(new InputStreamReader(urlc.getInputStream()));
            StringBuilder builder = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                builder.append(line);
            }

            if (builder.length() > 0) {
                result = decodeJson(builder.toString());
            }
        } finally {
            // Close failures are swallowed so they cannot replace an exception thrown in the try
            // block.
            try { if (os != null) os.close(); } catch (Exception e) {};
            try { if (reader != null) reader.close(); } catch (Exception e) {};
        }

        return result;
    }

    /**
     * Reads until end of stream and leaves the stream open for the caller to close.
     */
    public static byte[] readAll(InputStream is) throws IOException {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        byte[] b = new byte[BUFFER_SIZE];
        int numRead;
        while ((numRead = is.read(b, 0, BUFFER_SIZE)) != -1) {
            baos.write(b, 0, numRead);
        }
        return baos.toByteArray();
    }

    public static InputStream toInputStream(byte[] packet) throws Exception {
        return new ByteArrayInputStream(packet);
    }

	/**
	 * Compares full class names against every running service the ActivityManager reports and
	 * returns on the first match.
	 */
	public static boolean isServiceRunning(Context context, String className) {
	    ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
	    for (RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
	        if (service.service.getClassName().equals(className)) {
	            return true;
	        }
	    }
	    return false;
	}

	/**
	 * Decodes in two passes, bounds only and then a downsampled decode aimed at about 800*1024
	 * pixels, then rescales toward about 900*1024 pixels.
	 */
	public static Bitmap decodeSampledBitmap(Resources res, int resId) {
		Bitmap bitmap = null;

		BitmapFactory.Options options = new BitmapFactory.Options();

		// With inJustDecodeBounds set, decodeResource returns no bitmap but fills outWidth and
		// outHeight.
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeResource(res, resId, options);

		// Example: a 4000x3000 resource gets a sample size of 4, worked through in
		// computeSampleSize.
		options.inSampleSize = calculateInSampleSize(options, -1, 800 * 1024);

		options.inJustDecodeBounds = false;

		options.inDither = false;
		options.inTempStorage = new byte[16 * 1024];

		// Any exception while decoding or scaling leaves bitmap null, which is what the caller
		// gets.
		try {
		    Bitmap tmpBitmap = BitmapFactory.decodeResource(res, resId, options);

		    // After the second decode outWidth and outHeight hold the sampled size, 1000x750 in
		    // the example; scaleFactor is sqrt(921600/750000) ≈ 1.108, giving about 1108x831, so
		    // images under the budget are scaled up and ones over it scaled down.
		    final double scaleFactor = scaleFactor(options.outWidth * options.outHeight, 900 * 1024);
		    bitmap = Bitmap.createScaledBitmap(tmpBitmap,			
                    (int) (options.outWidth * scaleFactor),
                    (int) (options.outHeight * scaleFactor), true);

		    // createScaledBitmap can return the same object when the size does not change, so the
		    // source is recycled only when a new bitmap was made.
		    if (bitmap != tmpBitmap) {
		        tmpBitmap.recycle();
		    }
		} catch (Exception e) {}

		return bitmap;
	}

    /**
     * Square root because pixel count grows with the square of the side: halving the pixels scales
     * each side by about 0.707.
     */
    private static double scaleFactor(int actualPixels, int desiredPixels) {
        return Math.sqrt((double)desiredPixels / (double)actualPixels);
    }

    /**
     * Rounds the raw sample size up to a power of two when it is at most 8 (3 gives 4, 5 gives 8)
     * and up to a multiple of 8 beyond that (9 gives 16, 17 gives 24).
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqSize, int reqPixels) {
        int inSampleSize = computeSampleSize(options, reqSize, reqPixels);

        if (inSampleSize <= 8) {
            int roundedInSampleSize = 1;
            while (roundedInSampleSize < inSampleSize) {
                roundedInSampleSize <<= 1;
            }

            return roundedInSampleSize;
        } else {
            return (inSampleSize + 7) / 8 * 8;
        }
    }

    /**
     * -1 turns either limit off: reqPixels sets a lower bound so the sampled image fits the pixel
     * count, reqSize an upper bound so neither side drops below reqSize.
     */
    private static int computeSampleSize(BitmapFactory.Options options, int reqSize, int reqPixels) {
        double w = options.outWidth;
        double h = options.outHeight;

        // Example: 4000*3000 / 819200 ≈ 14.65, square root ≈ 3.83, ceiling 4.
        int lowerBound = (reqPixels == -1) ? 1
                : (int) Math.ceil(Math.sqrt(w * h / reqPixels));

        // With no side limit the upper bound is 128.
        int upperBound = (reqSize == -1) ? 128
                : (int) Math.min(Math.floor(w / reqSize), Math.floor(h / reqSize));

        // When the two limits conflict, the pixel limit wins.
        if (upperBound < lowerBound) {
            return lowerBound;
        }

        // Otherwise a side limit takes precedence, and a pixel limit on its own returns
        // lowerBound.
        if (reqPixels == -1 && reqSize == -1) {
            return 1;
        } else if (reqSize != -1) {
            return upperBound;
        } else {
            return lowerBound;
        }
    }

    /**
     * Minutes are not wrapped into hours: 125 gives "02:05" and 3725 gives "62:05".
     */
    public static String formatTime(int totalSeconds) {
        return String.format(Locale.getDefault(), "%02d:%02d", totalSeconds / 60, totalSeconds % 60);
    }

}
