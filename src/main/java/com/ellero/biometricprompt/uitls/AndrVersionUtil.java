/*
 * Compares the running device's API level with fixed release codes; each check also returns true
 * on that exact level.
 */
package com.ellero.biometricprompt.uitls;

public class AndrVersionUtil {
    public static boolean isAboveAndrP() {
        return android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P;
    }

    public static boolean isAboveAndrM() {
        return android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M;
    }


}
