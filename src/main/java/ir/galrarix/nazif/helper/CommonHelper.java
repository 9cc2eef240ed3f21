/*
 * Logging and connectivity helpers: log and error write to Logcat under the ONKA tag, and their
 * varargs forms serialize each argument with Gson. printError expands a Throwable through error,
 * and two checks report network state, one from ConnectivityManager and one by running ping.
 */
package ir.galrarix.nazif.helper;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import com.google.gson.Gson;

public class CommonHelper {
    public static final String TAG = "ONKA";

    /**
     * Each argument becomes its Gson JSON plus a space, so strings appear quoted and null appears
     * as null; a call with a single String argument picks the String overload instead.
     */
    public static void log(Object... objects) {
        String str = "";
        for (int i = 0; i < objects.length; i++) {
            str += new Gson().toJson(objects[i]) + " ";
        }
        Log.i(TAG, str);
    }
    public static void log(String text) {
        Log.i(TAG, text == null ? " " : text);
    }

    public static void error(Object... objects) {
        String str = "";
        for (int i = 0; i < objects.length; i++) {
            str += new Gson().toJson(objects[i]) + " ";
        }
        Log.e(TAG, str);
        if (objects.length == 1) {
            if (objects[0] instanceof Throwable) {
            }
        }
    }

    public static void error(String text) {
        Log.e(TAG, text == null ? " " : text);
    }

    /**
     * Does nothing for a null throwable; otherwise it logs the message, then the cause's message
     * if present, then one error line per stack frame, and finally prints the trace.
     */
    public static void printError(String preText, Throwable throwable) {
        if (throwable == null)
            return;
        error(preText, throwable.getMessage());
        if (throwable.getCause() != null)
            error(preText, throwable.getCause().getMessage());
        if (throwable.getStackTrace() != null)
            for (int i = 0; i < throwable.getStackTrace().length; i++) {
                StackTraceElement stackTraceElement = throwable.getStackTrace()[i];
                error(preText, stackTraceElement.getClassName(), stackTraceElement.getMethodName(),
                        stackTraceElement.getLineNumber(), stackTraceElement.getFileName());
            }
        throwable.printStackTrace();
    }

    public static boolean isInternetConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo networkInfo = cm.getActiveNetworkInfo();

        // A connection that is only connecting gives false, because all three checks must report a
        // live link; a null active network also gives false.
        return networkInfo != null
                && networkInfo.isConnectedOrConnecting()
                && networkInfo.isConnected()
                && networkInfo.getState() == NetworkInfo.State.CONNECTED;
    }

    public static boolean isInternetPing() {
        int returnVal;
        try {
            // Blocks the caller until ping exits. Exit code 0 means a reply arrived, and any
            // exception, such as a missing binary or an interrupt, returns false.
            Process p1 = java.lang.Runtime.getRuntime().exec("ping -c 1 www.google.com");
            returnVal = p1.waitFor();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return returnVal == 0;
    }
}
