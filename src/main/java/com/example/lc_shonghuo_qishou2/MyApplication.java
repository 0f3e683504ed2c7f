/*
 * Sets up process-wide state when the app starts. It wraps one private SharedPreferences file in
 * Prefs and publishes it in the static mSharedPreferences, then initialises DialogX with the
 * application. Other classes read and write the login data, the guide flag and the footprints
 * through Prefs, so mSharedPreferences is null until onCreate has run.
 */
package com.example.lc_shonghuo_qishou2;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.kongzue.dialogx.DialogX;

public class MyApplication extends Application {

    /**
     * Static so activities and helpers reach the settings without a Context; it is assigned once
     * per process, in onCreate.
     */
    public static Prefs mSharedPreferences;

    @Override
    public void onCreate() {
        super.onCreate();
        mSharedPreferences = new Prefs(getSharedPreferences("lc_shonghuo_qishou2", Context.MODE_PRIVATE));
        DialogX.init(this);
    }

    /** The stored settings; a value never saved reads as "" (or false), never null. */
    public static class Prefs {
        private final SharedPreferences sp;

        Prefs(SharedPreferences sp) {
            this.sp = sp;
        }

        private String read(String key) {
            return sp.getString(key, "");
        }

        private void save(String key, String value) {
            // apply updates the in-memory values at once and writes to disk in the background, so
            // a read right after a save already sees the new value.
            sp.edit().putString(key, value).apply();
        }

        public boolean readIsGuide() {
            return sp.getBoolean("isGuide", false);
        }

        public void saveIsGuide(boolean isGuide) {
            sp.edit().putBoolean("isGuide", isGuide).apply();
        }

        /** The footprints: a JSON array of the courses opened, newest first. */
        public String readWodeZuji() { return read("wodeZuji"); }
        public void saveWodeZuji(String zuji) { save("wodeZuji", zuji); }
        public String readUserName() { return read("userName"); }
        public void saveUserName(String userName) { save("userName", userName); }
        public void saveUserID(String userId) { save("userId", userId); }
        public String readPhone() { return read("phone"); }
        public void savePhone(String phone) { save("phone", phone); }
        public String readUserSex() { return read("userSex"); }
        public void saveUserSex(String userSex) { save("userSex", userSex); }
        public String readToken() { return read("token"); }
        public void saveToken(String token) { save("token", token); }
    }
}
