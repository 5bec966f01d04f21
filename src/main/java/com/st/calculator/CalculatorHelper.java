/*
 * Gives the calculator's OBB subdirectory path and runs a startup package-name check.
 * checkPackageName builds a decoder from the current package name, decodes a string resource and
 * compares it with that name. A mismatch, or any failure while decoding, schedules PostCheckTask
 * after a random delay.
 */
package com.st.calculator;

import android.os.Handler;

import java.io.File;
import java.util.Random;

import unnamed.StringDecoder;

public class CalculatorHelper {

    /**
     * 计算器obb文件所在目录
     */
    public static String getObbCalculatorPath() {
        // The directory is only named here, not created.
        return MainApp.getAppContext().getObbDir() + File.separator + "calculator";
    }

    /**
     * 解码资源字符串并与包名比较，不一致时延迟执行后续检查
     */
    public static void checkPackageName() {
        String pkg;
        StringDecoder decoder;
        try {
            pkg = MainApp.getAppContext().getPackageName();
            decoder = new StringDecoder(pkg);
        } catch (Exception e) {
            return;
        }
        if (!matchesPackage(decoder, pkg, math.calculator.all.in.one.R.string.op_0)) {
            final Handler handler = new Handler();
            // new Handler() binds to the calling thread's Looper, as MainApp.onCreate's main
            // thread has. The delay ranges from 0 to 199 ms.
            handler.postDelayed(new PostCheckTask(), new Random().nextInt(200));
        }
    }

    private static boolean matchesPackage(StringDecoder decoder, String packageName, int resId) {
        try {
            String realPkg = decoder.decode(MainApp.getAppContext().getString(resId));
            return packageName.equals(realPkg);
        } catch (Exception e) {
        }

        return false;
    }
}
